/*
 * Loads a template banner ad and attaches its rendered view to the bottom of the Unity activity. A
 * load goes loadExpressAd, then onNativeExpressAdLoad, then render, then onRenderSuccess, which
 * stores the view in mBannerView. ShowAd attaches that view and RemoveAd detaches it, with
 * isHasShow tracking whether it is currently in the view tree. ShowAd, LoadAd and RemoveAd post
 * their work to the UI thread, and InitAds must run before any of them so that mTTAdNative is set.
 * SDK events are forwarded to TTAdManagerHolder.requestCallback tagged Banner.
 */
package com.ralvotix.ads;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class TouTiaoBannerAdManager {
    private static TTNativeExpressAd mTTAd;
    private static TTAdNative mTTAdNative;
    private static String TAG = "[TouTiao] BannerAdActivity";
    /**
     * Latest rendered banner view; it survives RemoveAd, so the banner can be shown again without
     * a new request.
     */
    private static View mBannerView;
    /**
     * True only while mBannerView is attached by ShowAd; it stops the view from being added twice
     * or detached when it is not attached.
     */
    private static boolean isHasShow=false;
    public static void InitAds(){
        InitToutiao();
    }

    public static void InitToutiao() {
        mTTAdNative = TTAdManagerHolder.getmTTAdNative();
    }

    public static void ShowAd() {
        Log.i(TAG, "ShowAd");

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run()
            {
                // With no rendered view yet, ShowAd only starts a load, so the banner appears on a
                // later ShowAd that runs after onRenderSuccess.
                if (mBannerView==null)
                {
                    loadExpressAd(TTAdManagerHolder.BannerId);
                }
                else if(!isHasShow){
                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Full width, content height, pinned bottom-centre over the game.
                    params.gravity = Gravity.CENTER | Gravity.BOTTOM;
                    UnityPlayer.currentActivity.addContentView(mBannerView, params);
                    isHasShow=true;
                }
            }
        });
    }

    public static void LoadAd(String id) {
        Log.i(TAG, "LoadAd id:"+id);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run()
            {
                loadExpressAd(TTAdManagerHolder.BannerId);
            }
        });
    }

    public static void RemoveAd() {
        Log.i(TAG, "RemoveAd");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run()
            {
                // Detaches the view but keeps mBannerView, so ShowAd can re-attach the same view.
                if((mBannerView!=null) && isHasShow)
                {
                    ((ViewGroup)mBannerView.getParent()).removeView(mBannerView);
                    isHasShow=false;
                }
            }
        });
    }




    private static void  loadExpressAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(640, 60) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                TTAdManagerHolder.requestCallback.onError(RequestCallback.Banner,message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is dropped silently, with no callback to the game.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Reported before rendering, so when the game reacts mBannerView may still be null
                // or hold the previous view.
                TTAdManagerHolder.requestCallback.onAdLoadFinish(RequestCallback.Banner,TTAdManagerHolder.BannerId);
                // Only the first ad is used, matching the request count of 1.
                mTTAd = ads.get(0);
                mTTAd.setSlideIntervalTime(30*1000);//广告刷新时间 间隔30s
                bindAdListener(mTTAd);
                mTTAd.render();//调用render开始渲染广告
                Log.d(TAG, "onNativeExpressAdLoad");
            }
        });
    }
    /**
     * 和模板广告交互的监听器
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(TAG, "onAdClicked");
                TTAdManagerHolder.requestCallback.onAdVideoBarClick(RequestCallback.Banner);
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(TAG, "onAdShow");
                TTAdManagerHolder.requestCallback.onAdShow(RequestCallback.Banner);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i(TAG, "onRenderFail:" + msg);
                TTAdManagerHolder.requestCallback.onError(RequestCallback.Banner,msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i(TAG, "onRenderSuccess");
                //返回view的宽高 单位 dp
                if ((mBannerView != null) && isHasShow) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
                // A fresh render replaces the old view: an attached old view is detached first and
                // isHasShow is reset, so the new banner stays hidden until the next ShowAd.
                mBannerView = view;
                isHasShow=false;
            }
        });
        bindDislike(ad,false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }
    private static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(UnityPlayer.currentActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                Log.i(TAG, "onSelected:");
                // Disliking the ad hides the banner through RemoveAd, which posts to the UI
                // thread, and then reports a close with BannerId as the view type.
                RemoveAd();
                TTAdManagerHolder.requestCallback.onAdClose(RequestCallback.Banner,TTAdManagerHolder.BannerId);
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel:");
            }
        });
    }
}
