/*
 * Sets up process-wide state when the application starts. It stores the application context for
 * the static getContext, then initializes the ad SDK. It then starts analytics through
 * UMSdkManager with channel "toutiao", unless isUmTest is true.
 */
package com.evtalor.knock;

import android.app.Application;
import android.content.Context;

import com.ralvotix.ads.TTAdManagerHolder;

public class AppApplication extends Application {

    static public boolean isUmTest = false;
    public static boolean isUmDebug = false;
    private static Context mContext;

    public static String umAppkey = "YOUR_UMENG_APPKEY";

    public static String appLogId = "YOUR_APPLOG_APP_ID";

    private UMSdkManager umSdk;


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // 初始化穿山甲SDK
        TTAdManagerHolder.init(this);

        //友盟
        if (!isUmTest){
            umSdk = new UMSdkManager();
            // 初始化友盟统计系统初始化
            umSdk.init(this, umAppkey, "toutiao");
        }

    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
}
