/*
 * Stand-in for the AppLog analytics SDK's settings: the app id and channel it starts with.
 */
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /** The stand-in reports nowhere, so it has no URIs to choose. */
    public void setUriConfig(int uriConfig) {
    }

    /** The stand-in tracks no play time. */
    public void setEnablePlay(boolean enable) {
    }
}
