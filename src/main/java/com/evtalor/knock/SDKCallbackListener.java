/*
 * Callbacks for SDK initialization, ad request, loading, display, clicks, closing, video playback,
 * rewards and errors.
 */
package com.evtalor.knock;

public interface SDKCallbackListener {
    void OnInit();


    void ADIsLoaded();
    void OnADRequest();
    void OnAdLoaded();
    void OnAdShow();
    void OnAdClose();

    void OnAdClick();

    void OnVideoPlayStart ();

    void OnVideoReward();

    //展示错误
    void onAdError(int error,String msg);

}
