/*
 * Contract the banner, interstitial and reward managers use to report ad events to the game; each
 * event names its ad kind with one of these three constants.
 */
package com.ralvotix.ads;

public interface RequestCallback {
    String Banner="Banner";
    String Interstitial="Interstitial";
    String Reward="Reward";
    void onError(String adType, String message);
    void onAdLoadFinish(String adType, String viewType);
    void onAdInitSuccess();
    void onAdShow(String adType);
    void onAdVideoBarClick(String adType);
    void onAdClose(String adType, String viewType);
    void onSkippedVideo(String adType);
}
