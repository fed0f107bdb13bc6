/*
 * Loads and shows a full-screen video ad, one at a time. LoadAd runs loadAd on the UI thread.
 * onFullScreenVideoAdLoad stores the ad, and onFullScreenVideoCached marks it ready through isLoad
 * and reports onAdLoadFinish. ShowAd plays the ad and clears both fields, so each ad is shown at
 * most once. InitAds must run before LoadAd so that mTTAdNative holds the holder's loader.
 */
package com.ralvotix.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.unity3d.player.UnityPlayer;

public class TouTiaoInterstitialAdManager {
    private static TTFullScreenVideoAd mttFullVideoAd;//全屏视频广告
    private static String TAG = "[TouTiao] InterstitialAdActivity";
    /**
     * Readiness flag that ShowAd checks together with mttFullVideoAd; both must hold for a show.
     */
    private static boolean isLoad=false;
    private static TTAdNative mTTAdNative;
    public static void InitAds(){
        InitToutiao();
        isLoad=false;
    }

    public static void ShowAd()
    {
        // Checked on the calling thread, so a show is posted only when a cached ad exists;
        // otherwise ShowAd does nothing and sends no callback.
        if(mttFullVideoAd!=null && isLoad)
        {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run()
                {
                    mttFullVideoAd.showFullScreenVideoAd(UnityPlayer.currentActivity);
                    // Cleared right after the show so a second ShowAd cannot replay the same ad;
                    // the game must call LoadAd again.
                    mttFullVideoAd=null;
                    isLoad=false;
                }
            });
        }
    }

    public static void LoadAd(String id)
    {
        Log.d(TAG,"TouTiaoLoadAd");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run()
            {
                // Requests the InstertialId slot with vertical orientation.
                loadAd(TTAdManagerHolder.InstertialId, TTAdConstant.VERTICAL);
            }
        });
    }

    /**
     * True only between onFullScreenVideoCached and the next ShowAd, loaded ad or InitToutiao.
     */
    public static boolean TouTiaoIsReady()
    {
        return isLoad;
    }

    public  static void InitToutiao() {
        mTTAdNative = TTAdManagerHolder.getmTTAdNative();
        isLoad=false;
    }


    private static void loadAd(String codeId, int orientation) {
        //创建full screen video广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError:" + message);
                // Load failures reach the game as onError tagged Interstitial, with the SDK
                // message.
                TTAdManagerHolder.requestCallback.onError(RequestCallback.Interstitial,message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.i(TAG, "onFullScreenVideoAdLoad");
                // A new load overwrites any earlier ad; it is not ready until it is cached.
                mttFullVideoAd = ad;
                isLoad=false;
                //video广告交互监听
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "onAdShow");
                        TTAdManagerHolder.requestCallback.onAdShow(RequestCallback.Interstitial);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                        TTAdManagerHolder.requestCallback.onAdVideoBarClick(RequestCallback.Interstitial);
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                        // The close reports InstertialId as the view type, matching the id sent
                        // with onAdLoadFinish.
                        TTAdManagerHolder.requestCallback.onAdClose(RequestCallback.Interstitial,TTAdManagerHolder.InstertialId);
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion is only logged; the game learns the ad ended through
                        // onAdClose or onSkippedVideo.
                        Log.i(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                        TTAdManagerHolder.requestCallback.onSkippedVideo(RequestCallback.Interstitial);
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i(TAG, "onFullScreenVideoCached");
                // Readiness waits for the video to be cached locally, not just for the ad to load,
                // so TouTiaoIsReady turns true only here.
                isLoad=true;
                TTAdManagerHolder.requestCallback.onAdLoadFinish(RequestCallback.Interstitial,TTAdManagerHolder.InstertialId);
            }
        });
    }
}
