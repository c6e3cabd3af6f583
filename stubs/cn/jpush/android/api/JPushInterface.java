package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush host SDK (not served): keeps whether push was started and whether it is stopped. */
public class JPushInterface {
    private static boolean initialized;
    private static boolean stopped;

    public static void init(Context context) {
        initialized = true;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }
}
