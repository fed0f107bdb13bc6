/*
 * Stand-in for the ad network SDK (no ad server is reached): see TTAdNative for how ads answer.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int INTERACTION_TYPE_DOWNLOAD = 4;
    int NETWORK_STATE_3G = 3;
    int NETWORK_STATE_WIFI = 4;
}
