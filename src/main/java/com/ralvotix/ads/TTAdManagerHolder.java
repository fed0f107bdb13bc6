/*
 * Holds the process-wide ad SDK state: the init flag, the single native loader, the ad slot ids
 * and the game's RequestCallback. init must run first, because get and getmTTAdNative throw until
 * doInit has set sInit. ADSDKInit then stores the callback, which the banner, interstitial and
 * reward managers read when forwarding events, and posts their setup to the UI thread.
 */
package com.ralvotix.ads;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evtalor.knock.MainActivity;
import com.unity3d.player.UnityPlayer;

public class TTAdManagerHolder {

    private static boolean sInit;
    private static TTAdNative mTTAdNative;
    /**
     * Read by the banner, interstitial and reward listeners without a null check, so ADSDKInit
     * must set it before any of their loads start.
     */
    public static RequestCallback requestCallback;
    public static String BannerId = "YOUR_BANNER_CODE_ID";
    public static String RewardId = "YOUR_REWARD_CODE_ID";
    public static String InstertialId = "YOUR_INTERSTITIAL_CODE_ID";
    public static String SplashId = "YOUR_SPLASH_CODE_ID";

    public static String AppId = "YOUR_APP_ID";
    private static String AppName = "KnockEmAll";
    /**
     * Returns the SDK's manager only after init; otherwise fails fast with a RuntimeException.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static TTAdNative getmTTAdNative()
    {
        if(!sInit)
        {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return mTTAdNative;
    }

    public static void ADSDKInit(final RequestCallback requestCallback, final String appId, final String appName)
    {
        TTAdManagerHolder.requestCallback = requestCallback;
        // The permission request and manager setup run later on the UI thread, while InitSuccess
        // below runs at once on the calling thread without waiting for them.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdSdk.getAdManager().requestPermissionIfNecessary(UnityPlayer.currentActivity.getApplicationContext());
                TouTiaoRewardAdManager.InitAds();
                TouTiaoInterstitialAdManager.InitAds();
                TouTiaoBannerAdManager.InitAds();
            }
        });
        InitSuccess();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        // Repeat calls do nothing once sInit is set, so the SDK is initialised and the loader
        // created only once per process.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            if (mTTAdNative == null) {
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
            }
            sInit = true;
        }
    }
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AppName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(MainActivity.getIsAdStaticDebug()) //调试模式由MainActivity决定，可以通过日志排查问题
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build();
    }

    public static void InitSuccess() {
        Log.d("TeaAgent", "Init Finish" + TTAdSdk.getAdManager().getSDKVersion() + " AppId:" + AppId + " AppName:" + AppName);
        // Throws NullPointerException if requestCallback is null, so InitSuccess only works after
        // a callback has been stored.
        requestCallback.onAdInitSuccess();
    }
}
