/*
 * Stand-in for the Umeng common SDK's Unity entry: it keeps the app key and the logging switch.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMU3DCommonSDK {
    private static String appKey;
    private static boolean log;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // Channel and the other arguments are ignored here.
        appKey = appkey;
    }

    public static void setLog(boolean enable) {
        log = enable;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isLog() {
        return log;
    }
}
