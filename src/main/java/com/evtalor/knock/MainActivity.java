/*
 * Hosts the Unity player. onCreate stores itself as a static context, gets the vibrator service
 * and this package's PackageInfo, starts billing setup, initializes splash ads and initializes
 * AppLog. Its public instance methods give the game flag values, splash and banner display,
 * vibration, version data and ways to close. Billing results pass through onActivityResult to
 * GoogleBillingService first, and onDestroy releases the billing helper. Methods that read
 * vibrator or packInfo depend on onCreate having set them.
 */
package com.evtalor.knock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.ralvotix.ads.RequestCallback;
import com.ralvotix.ads.SplashAdManager;
import com.ralvotix.ads.TTAdManagerHolder;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    private boolean isAdTest = false;


    private boolean isAdjustTest = false;
    private boolean isAdjustLog = false;

    private static boolean isAdDebug = false; //AB测试 Debug

    private boolean isFireBaseDebug = false;

    Vibrator vibrator;
    LinearLayout layout;
    /**
     * Set to this activity in onCreate; getContext returns null before that.
     */
    private static Context mContext;
    /**
     * Stays null if the package lookup in onCreate fails; getVersion, getBuildId and getPackName
     * read it, so they need that lookup to have succeeded.
     */
    PackageInfo packInfo = null;


    public static Context getContext(){
        return mContext;
    }

    //============================================================================
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        mContext = this;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        try {
            packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MainActivity", "no package info", e);
        }
        // Billing setup is asynchronous: purchases are refused until its callback marks it ready,
        // and with no network it returns at once.
        GoogleBillingService.googleBillingServiceInit(this);
        SplashAdManager.Init();

        // 第一个参数为 APPID，第二个参数为渠道名
        InitConfig config = new InitConfig(AppApplication.appLogId, "toutiao");
        // 私有参数，如果需要保证 Uri 不变，则需要指定参数值。参数和参数值与您创建的应用配置相关，请勿随意设置。
        config.setUriConfig(0);
        // 日志打印设置，请在 init 之前调用。上线前请设为 false。
        AppLog.setEnableLog(false);
        config.setEnablePlay(true);


        // 如果您的应用包含多个进程，您需要在每个进程中都调用此方法来初始化 appLog sdk
        AppLog.init(this, config);

    }

//=============================A/B实验入口================================================================

    //是否是AB测试环境
    public static boolean getIsAdStaticDebug() {
        // Same flag as getIsAdDebug, but readable without an activity instance.
        return isAdDebug;
    }

    public boolean getIsAdDebug() {
        return isAdDebug;
    }

    public boolean getIsAdTest() {
        return isAdTest;
    }

    public boolean getIsUmTest() {
        return AppApplication.isUmTest;
    }

    public boolean getIsUmDebug() {
        return AppApplication.isUmDebug;
    }

    public String getUmAppkey() {
        return AppApplication.umAppkey;
    }


    /**
     * Hands the callback to the ad holder together with its AppId and a fixed app name.
     */
    public void ADSDKInit(RequestCallback adListener) {
        TTAdManagerHolder.ADSDKInit(adListener, TTAdManagerHolder.AppId, "KnockEmAll");
    }


    /**
     * 展示启动屏
     */

    public void ShowSplash() {
        // Splash display is posted to the UI thread, where view work must run; if the caller is
        // already on it, runOnUiThread runs the task at once.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashAdManager.ShowSplashAd();
            }
        });
    }
//=============================ADJustSDK入口代码================================================================

    public void initAdjust() {

    }


    public String getGoogleAdsID() {
        return "";
    }


    public boolean isABTestKey(String key, String value) {

        return false;
    }


    public String getABTestValue(String key) {
        return "1";

    }

    public void adjustEvent(String eventName) {

    }

    public void adjustEventParam(String eventName, String[] key, String[] value) {

    }

    public void fireBaseOnEvent(String EventName, String[] key, String[] values) {

    }


    public void OnPringLog(String str) {
    }


    public String getChannel() {
        return "Android";
    }



    //=============================游戏关闭操作================================================================
    public void closeActivity(Activity activity) {
        // A null activity does nothing. Otherwise the game first receives CloseGame through
        // CallbackHandler, then the activity ends. On API 21 and up, finishAndRemoveTask also
        // removes the task from the recents list.
        if (activity != null) {
            //给U3D传递关闭事件
            UnityPlayer.UnitySendMessage("CallbackHandler", "CloseGame", "");
            // 释放资源
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }
            return;
        }
    }

    public void closeGame() {
        // finish only schedules the activity's teardown; System.exit then ends the whole process.
        finish();
        System.exit(0);
    }

    //=============================横幅入口================================================================


    int requestID;
    boolean isLoad = false;
    int Id;
    Object adObj;
    int showID = 0;

    //请求
    public void request(int key) {
        requestID = key;          //将Request代码 请求类型保存 type
    }

    //广告是否被加载
    public boolean isLoadedAD(int key) {
        isLoad = false;
        if (key == 1) {
            isLoad = false;

        } else {
            Id = key;
            isLoad = false;
        }
        return isLoad;
    }



    public void ShowAD(int key) {
        showID = key;
    }



    public String TestStr(int mNum) {
        OnPringLog("TestTrue");
        return mNum + "";
    }

    public void showVibratorNoDelay(long time) {
        // time is a duration in milliseconds.
        vibrator.vibrate(time);
    }


    public void addBanner(Object m_AdObj) {
        OnPringLog("Banner=============="+m_AdObj);
        // m_AdObj must be a View, because it is cast to View when added; the layout work runs on
        // the UI thread.
        adObj = m_AdObj;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The bottom-aligned container is created once and reused across calls.
                if (layout == null)
                    layout = new LinearLayout(UnityPlayer.currentActivity.getApplicationContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.BOTTOM);
                // The container is attached only when it has no parent, so repeated calls never
                // add it twice, and a container detached by removeBanner is attached again.
                if (layout.getParent() == null)
                    UnityPlayer.currentActivity.addContentView(layout, new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Clearing before adding keeps only the newest banner view in the container.
                layout.removeAllViews();
                layout.addView((View) m_AdObj, new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        });
    }

    public void removeBanner() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnPringLog("Bannerremove++++++++++++");
                adObj = null;
                if (layout != null) {
                    ViewGroup pView = (ViewGroup) layout.getParent();
                    if (pView != null) {
                        // Detaching the container is what lets the next addBanner attach it again
                        // through its parent check.
                        pView.removeView(layout);

                    }

                    layout.removeAllViews();
                }
            }
        });
        // Runs at once on the calling thread, so requestID becomes 1 possibly before the posted
        // removal has run.
        request(1); //请求 Banner

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // handleActivityResult returns true only for RC_REQUEST results that the billing helper
        // handled; every other result goes to the Unity activity.
        if (!GoogleBillingService.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes and clears the billing helper, so billing calls made later return early.
        GoogleBillingService.onDestroy();
    }


    //测试环境用的deviceId,mac地址
    public static String[] getTestDeviceInfo(Context context) {
        // A slot stays null when context is null or when its lookup throws; the exception is
        // ignored and the array is still returned.
        String[] deviceInfo = new String[2];
        try {
            if (context != null) {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
                Log.d("[snow]", "=================== deviceInfo[0] = " + deviceInfo[0] + " ,deviceInfo[1]=" + deviceInfo[1]);
            }
        } catch (Exception e) {

        }
        return deviceInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public boolean showVibrator(long[] pattern) {
        // Repeat index -1 plays the pattern once; the pattern alternates off and on durations in
        // milliseconds, starting with a delay.
        vibrator.vibrate(pattern, -1);
        return true;
    }

    public boolean cancelVibrator() {
        vibrator.cancel();
        return true;
    }

    public String getVersion() {
        return packInfo.versionName;
    }

    public String getBuildId() {
        // From API 28 getLongVersionCode joins versionCodeMajor with versionCode; for example,
        // versionCode 12 with no major gives "12". Older releases read the int field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//api=28
            return String.valueOf(packInfo.getLongVersionCode());
        }

        return String.valueOf(packInfo.versionCode);
    }

    public String getPackName() {
        return packInfo.packageName;
    }

}
