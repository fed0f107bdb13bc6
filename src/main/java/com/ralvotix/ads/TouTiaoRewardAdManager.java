/*
 * Loads and shows a rewarded video ad with the same single-slot flow as the interstitial manager.
 * LoadAd posts loadAd to the UI thread, onRewardVideoAdLoad stores the ad, onRewardVideoCached
 * sets isLoad and reports onAdLoadFinish, and ShowAd plays the ad once and clears it. InitAds must
 * run first so that mTTAdNative is set from TTAdManagerHolder, which throws if the SDK is not
 * initialised. Events from the ad are forwarded to TTAdManagerHolder.requestCallback tagged
 * Reward.
 */
package com.ralvotix.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.UnityPlayer;

public class TouTiaoRewardAdManager {
    private static String TAG = "[TouTiao] RewardVideoAdActivity";
    private static TTAdNative mTTAdNative;
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Readiness flag; ShowAd needs both this flag and a stored ad.
     */
    private static boolean isLoad = false;

    public static void InitAds() {
        InitToutiao();
    }

    public static void InitToutiao() {
        mTTAdNative = TTAdManagerHolder.getmTTAdNative();
        isLoad = false;
    }

    public static void ShowAd() {
        Log.d(TAG, "ShowAd");
        // Does nothing, and sends no callback, unless an ad has been both loaded and cached.
        if (mttRewardVideoAd != null && isLoad) {
            Log.d(TAG, "TouTiaoShowAd Start");
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mttRewardVideoAd.showRewardVideoAd(UnityPlayer.currentActivity);
                    // Each ad plays once; the game has to call LoadAd again before the next show.
                    mttRewardVideoAd = null;
                    isLoad = false;
                }
            });
        }
    }

    public static void LoadAd(String id) {
        Log.d(TAG, "TouTiaoLoadAd");
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Requests the RewardId slot with vertical orientation.
                loadAd(TTAdManagerHolder.RewardId, TTAdConstant.VERTICAL);
            }
        });
    }

    /**
     * Builds the request with a fixed reward name, an amount of 3, a user id and a media extra,
     * all the same on every call, then registers listeners for load and cache.
     */
    private static void loadAd(String codeId, int orientation) {
        //创建激励视频广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                // Load failures reach the game as onError tagged Reward.
                TTAdManagerHolder.requestCallback.onError(RequestCallback.Reward,message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "onRewardVideoCached");
                isLoad = true;
                TTAdManagerHolder.requestCallback.onAdLoadFinish(RequestCallback.Reward,TTAdManagerHolder.RewardId);
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.d(TAG, "onRewardVideoAdLoad");
                // A new load replaces any stored ad and clears readiness until its video is
                // cached.
                mttRewardVideoAd = ad;
                isLoad = false;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onAdShow");
                        TTAdManagerHolder.requestCallback.onAdShow(RequestCallback.Reward);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "onAdVideoBarClick");
                        TTAdManagerHolder.requestCallback.onAdVideoBarClick(RequestCallback.Reward);
                    }

                    @Override
                    public void onAdClose() {
                        // Reports RewardId as the view type; the game learns the ad ended only
                        // here or through onSkippedVideo, since completion and reward verification
                        // are only logged.
                        TTAdManagerHolder.requestCallback.onAdClose(RequestCallback.Reward,TTAdManagerHolder.RewardId);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "onVideoError");
                        // Playback errors are reported through onError with the fixed message
                        // "onVideoError".
                        TTAdManagerHolder.requestCallback.onError(RequestCallback.Reward,"onVideoError");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The verification result, amount and name are logged only and are not
                        // passed to requestCallback.
                        Log.d(TAG, "onRewardVerify" + rewardVerify);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo");
                        TTAdManagerHolder.requestCallback.onSkippedVideo(RequestCallback.Reward);
                    }
                });

            }
        });
    }

    /**
     * True only between onRewardVideoCached and the next ShowAd, loaded ad or InitToutiao.
     */
    public static boolean TouTiaoIsReady() {
        return isLoad;
    }

}
