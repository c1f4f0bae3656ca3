/*
 * Builds the app's storage paths under a "hanyu" folder on external storage: one folder for
 * pictures and one for voice recordings. init creates both folders.
 */
package com.evdevex.hanyu.impl;

import android.os.Environment;

import java.io.File;

/**
 * 本地文件目录
 */
public class StaticString {

    /**
     * Computed once, when the class loads; the two paths below are built from it and end in "/" so
     * file names can be appended directly.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory() + "/hanyu/";
    // 图片保存目录
    public static String PICTUREPATH = ROOT + "picture/";
    // 录音目录
    public static String VOICEPATH = ROOT + "voice/";

    /**
     * mkdirs returns false when a folder already exists, and the result is ignored, so calling
     * this again is harmless.
     */
    public static void init() {
        new File(PICTUREPATH).mkdirs();
        new File(VOICEPATH).mkdirs();
    }
}
