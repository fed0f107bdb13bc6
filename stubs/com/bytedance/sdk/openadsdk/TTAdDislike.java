/*
 * Stand-in for the ad network SDK (no ad server is reached): see TTAdNative for how ads answer.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
