/*
 * Holds permission names as string constants in a nested permission class, one for this app and
 * one platform permission.
 */
package com.evdevex.hanyu;

/** Permission definitions goes here. */
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.evdevex.hanyu.permission.JPUSH_MESSAGE";
        public static final String WRITE_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
    }
}
