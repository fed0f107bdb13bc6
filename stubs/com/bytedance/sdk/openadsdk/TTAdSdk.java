/*
 * Stand-in for the ad network SDK (no ad server is reached): see TTAdNative for how ads answer.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        if (config.debug) {
            Log.d("TTAdSdk", "init appId:" + config.appId + " appName:" + config.appName);
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
