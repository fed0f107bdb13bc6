package com.evtalor.knock;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMU3DCommonSDK;

import java.util.Map;

/**
 * Event methods use the context stored by init, so init must run first.
 */
public class UMSdkManager {
    private UMGameAgent agent;
    private Context appActivity;

    /**
     * On Init.
     */
    public void init(Context appActivity, String appkey, String channel) {
        this.appActivity = appActivity;

        //统计模式
        MobclickAgent.setScenarioType(appActivity, MobclickAgent.EScenarioType.E_DUM_GAME);
        //配置Umeng信息，设备类型 1 为手机
        UMU3DCommonSDK.init(appActivity,    appkey,   channel, 1, "YOUR_UMENG_PUSH_SECRET");
        //友盟日志开关
        UMU3DCommonSDK.setLog(true);

    }


    /**
     * On Event.
     *
     * @param eventIDorName the event idor name
     */
    public void Event(String eventIDorName) {
        UMGameAgent.onEvent(appActivity, eventIDorName);

    }

    /**
     * On Event.
     *
     * @param eventID  the event id
     * @param labelStr the label str
     */
    public void Event(String eventID, String labelStr) {
        UMGameAgent.onEvent(appActivity, eventID, labelStr);
    }

    /**
     * 带事件参数所有的
     */
    public static void onEvent(Context context,String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context,eventId,map);
    }


}
