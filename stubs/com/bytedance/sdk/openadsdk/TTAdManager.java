/*
 * Stand-in for the ad network SDK (no ad server is reached): see TTAdNative for how ads answer.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    /** The stand-in needs no runtime permission, so it asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * A fixed text here, where the SDK returns its own version.
     */
    public String getSDKVersion() {
        return "stand-in";
    }
}
