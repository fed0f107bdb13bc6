/*
 * Stand-in for the AppLog analytics SDK (nothing is sent anywhere): it keeps the config it is
 * started with and logs the start while logging is on.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    private static boolean enableLog;
    private static InitConfig config;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        if (enableLog) {
            Log.i("AppLog", "started " + context.getPackageName() + " appId:" + config.appId + " channel:" + config.channel);
        }
    }
}
