/*
 * Friend settings screen with three controls. A checkbox reflects a flag held statically in
 * ContentHelpAct.isclick, and opening the screen applies the ringer mode that matches the flag. A
 * report row opens the report screen for this friend. A clear row asks the server to delete all
 * chat messages with them. The checkbox listener only writes the flag, so the device ringer
 * changes only when init runs again on a later visit.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.http.ContentHelpAct;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;

import java.util.HashMap;

public class FriendsSettingAct extends BaseActivity implements View.OnClickListener {


    /**
     * 静音
     */
    public static final int RINGER_MODE_SILENT = AudioManager.RINGER_MODE_SILENT;
    /**
     * 震动
     */
    public static final int RINGER_MODE_VIBRATE = AudioManager.RINGER_MODE_VIBRATE;
    /**
     * 有声音
     */
    public static final int RINGER_MODE_NORMAL = AudioManager.RINGER_MODE_NORMAL;
    /**
     * The friend's id from the "touid" extra; sent as "fuid" when deleting and passed on as "uid"
     * to the report screen.
     */
    private String uid;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_friends_setting);
        initTitleText("", "");
        initTitleIcon("好友设置", 1, 0);
        uid = getIntent().getStringExtra("touid");
        init();
    }

    private void init() {


        checkBox = (CheckBox) findViewById(R.id.check_switch);
        // Both branches store isChecked unchanged; nothing here touches the AudioManager.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {


                if (isChecked == true) {
                    ContentHelpAct.isclick = isChecked;

                } else {
                    ContentHelpAct.isclick = isChecked;

                }

            }
        });

        // The listener is already attached, so setChecked here also fires it and writes the same
        // value back into the flag.
        if (ContentHelpAct.isclick == true) {
            changeratingstar(this, RINGER_MODE_SILENT);
            checkBox.setChecked(true);
        } else {
            changeratingstar(this, RINGER_MODE_NORMAL);
            checkBox.setChecked(false);
        }


        findViewById(R.id.relayout_jubao).setOnClickListener(this);
        findViewById(R.id.relayout_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relayout_clear:
                delete();
                break;
            case R.id.relayout_jubao:
                Intent intent = new Intent();
                intent.setClass(this, JuBaoActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts uid, token and fuid; on success only the server's info message is shown, and no local
     * state changes.
     */
    private void delete() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("fuid", uid);
        HttpSender sender = new HttpSender("http://backend.example/app/opportunity/home/delChatMessage", "删除所有聊天", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
            }
        });
        sender.send();
    }

    //设置振动
    private void changeratingstar(Context context, int ringetMode) {
        // Each mode sets the ringer mode plus separate vibrate settings for ringer and
        // notification. For example, RINGER_MODE_VIBRATE gives a silent ringer with ringer
        // vibration off and notification vibration on. Case 3 gives a silent ringer with both
        // vibrations on, and any other value changes nothing.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (ringetMode) {
            case RINGER_MODE_SILENT:
                am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
                break;
            case RINGER_MODE_VIBRATE:
                am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
                break;
            case RINGER_MODE_NORMAL:
                am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
                break;
            case 3:
                am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
                break;
            default:
                break;
        }
    }
}
