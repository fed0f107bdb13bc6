/*
 * Loads one splash ad and lets the game attach or detach its view over the current Unity activity.
 * Init takes the shared native loader from TTAdManagerHolder, so TTAdManagerHolder.init must
 * already have run or it throws, and then starts the load. onSplashAdLoad stores the view in
 * splashView, which ShowSplashAd adds and RemoveAd detaches and clears. The SDK's error, timeout,
 * skip and time-over callbacks all end in RemoveAd, so whichever ends the ad first leaves
 * splashView null.
 */
package com.ralvotix.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.unity3d.player.UnityPlayer;

public class SplashAdManager {
    /**
     * Passed as the load timeout in milliseconds to loadSplashAd; onTimeout handles its expiry.
     */
    private static final int AD_TIME_OUT = 3000;
    private static TTAdNative mTTAdNative;
    /**
     * Set only by onSplashAdLoad and cleared only by RemoveAd; null means there is nothing to
     * show.
     */
    private static View splashView;
    private static String TAG = "[TouTiao] SplashActivity";
    public static void Init(){
        mTTAdNative = TTAdManagerHolder.getmTTAdNative();
        // Skipped when the holder is initialised but holds no loader, so no request is made.
        if(mTTAdNative!=null)
            loadSplashAd();
    }
    /**
     * Does nothing until the load has finished, so a call made before onSplashAdLoad shows nothing
     * and is not retried later; otherwise the view is added full-screen on top of the activity's
     * existing content.
     */
    public static void ShowSplashAd(){
        if(splashView!=null){
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //width
                    ViewGroup.LayoutParams.MATCH_PARENT); //height
            params.setMargins(0,0,0,0);
            UnityPlayer.currentActivity.addContentView(splashView,params);
            Log.d(TAG,"开屏广告展示");
        }
    }

    /**
     * Nulls the view after detaching so a second call, from skip and then time-over, is a no-op;
     * a view that was never shown is only dropped.
     */
    public static void RemoveAd(){
        if(splashView!=null){
            if(splashView.getParent()!=null)
                ((ViewGroup)splashView.getParent()).removeView(splashView);
            splashView=null;
        }
    }
    private static void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(TTAdManagerHolder.SplashId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int i, String s) {
                Log.d(TAG,s);
                // Drops any view left by an earlier load, so a failed request never leaves a stale
                // ad for ShowSplashAd.
                RemoveAd();
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.d(TAG,"开屏广告请求超时");
                RemoveAd();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d(TAG,"开屏广告请求成功");
                // A null ad leaves splashView unchanged, so ShowSplashAd still does nothing.
                if (ttSplashAd == null) {
                    return;
                }
                splashView=ttSplashAd.getSplashView();
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG,"onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG,"onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG,"onAdSkip");
                        RemoveAd();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG,"onAdTimeOver");
                        RemoveAd();
                    }
                });

                // The download listener is attached only to ads whose click starts an app
                // download; hasShow flips to true on the first active download event and stays
                // true.
                if(ttSplashAd.getInteractionType()== TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }

            }
        },AD_TIME_OUT);
    }
}
