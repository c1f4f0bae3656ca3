/*
 * Holds one MediaRecorder and one MediaPlayer in static fields that the whole app shares, so only
 * one recording and one playback exist at a time. startRecord always stops the earlier recording
 * first, then records from the microphone into a new file named after the current time.
 * listenVoice works like a switch: called while something plays, it stops playback and reports
 * cancle instead of playing the new url. Playback starts when the asynchronous prepare finishes.
 * It ends with back on completion, or with cancle on an error or a stop.
 */
package com.evdevex.hanyu.tool;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.impl.StaticString;

import java.io.File;

/**
 * 录音与播放语音
 */
public class VoiceTools {

    /**
     * Null whenever no recording is running, including after a failed start.
     */
    private static MediaRecorder recorder;
    /**
     * Null whenever nothing is playing. isOverPlay and the switch in listenVoice both rely on
     * this.
     */
    private static MediaPlayer player;
    /**
     * The callback of the most recent listenVoice call. A new playback replaces it.
     */
    private static ListenOverBack listen;
    /**
     * Set before the recorder starts, so it names the file of the most recent attempt.
     */
    private static String voiceName;

    public interface ListenOverBack {
        // 播放被停止或失败
        void cancle();

        // 播放完毕
        void back();
    }

    // amr: 录为 amr 格式
    public static void startRecord(boolean amr) {
        // Ends any running recording so its file is finished before the recorder field is
        // replaced.
        stopRecord();
        new File(StaticString.VOICEPATH).mkdirs();
        // The file name is the current time in milliseconds plus ".amr" or ".3gp", for example
        // VOICEPATH + "1700000000000.amr".
        voiceName = StaticString.VOICEPATH + System.currentTimeMillis() + (amr ? ".amr" : ".3gp");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(amr ? MediaRecorder.OutputFormat.AMR_NB : MediaRecorder.OutputFormat.THREE_GPP);
            // Both formats use the AMR narrowband encoder. Only the container differs.
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceName);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The failed recorder is released and cleared, so a later stopRecord does not try to
            // stop it.
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Does nothing when no recording is running, so calling it twice is harmless.
     */
    public static void stopRecord() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when stop comes right after start. The exception is printed and the
                // recorder is still released.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    // 最后一次录音的文件路径
    public static String getVoiceName() {
        return voiceName;
    }

    // 没有在播放时为 true
    public static boolean isOverPlay() {
        // True before the first playback and again after completion, an error or a stop.
        return player == null;
    }

    // 正在播放时停止播放，否则播放 url
    public static void listenVoice(String url, ListenOverBack back) {
        // A second tap while playing only stops playback. The url of this call is ignored.
        if (player != null) {
            stopPlay();
            return;
        }
        // Must be set before anything can fail, because stopPlay reports to it.
        listen = back;
        player = new MediaPlayer();
        try {
            player.setDataSource(HttpSender.server(url));
            // prepareAsync returns at once, so playback starts here when preparing is done, not in
            // listenVoice.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Clears the field before calling back, so back can start a new playback at once.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    player.release();
                    player = null;
                    listen.back();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlay();
                    // Returning true marks the error as handled, so MediaPlayer does not call the
                    // completion listener afterwards.
                    return true;
                }
            });
            // Preparing runs in the background. A bad url or server shows up later, in the error
            // listener.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    /**
     * Releases the player and reports cancle. It is used for a manual stop, a playback error and a
     * failed setup.
     */
    private static void stopPlay() {
        player.release();
        player = null;
        listen.cancle();
    }
}
