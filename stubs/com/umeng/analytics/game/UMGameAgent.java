/*
 * Stand-in for the Umeng game analytics SDK: its events are recorded as MobclickAgent's are.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        record(context, eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(context, eventId, label, null);
    }
}
