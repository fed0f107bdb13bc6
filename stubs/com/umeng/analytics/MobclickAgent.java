/*
 * Stand-in for the Umeng analytics SDK (nothing is sent anywhere): it records each event, with its
 * label or attributes, under the app key given to UMU3DCommonSDK.init, and logs it while logging is
 * on. An event without a context, or before init, is dropped with an error line.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMU3DCommonSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "UMLog";
    /** The events kept, oldest first. */
    public static final List<Event> recorded = new ArrayList<>();

    public enum EScenarioType {
        E_DUM_GAME
    }

    public static final class Event {
        public final Context context;
        public final String appKey;
        public final String id;
        public final String label;
        public final Map<String, String> attributes;

        Event(Context context, String appKey, String id, String label, Map<String, String> attributes) {
            this.context = context;
            this.appKey = appKey;
            this.id = id;
            this.label = label;
            this.attributes = attributes;
        }
    }

    /** The stand-in records every scenario alike. */
    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record(context, eventId, null, attributes);
    }

    protected static void record(Context context, String eventId, String label, Map<String, String> attributes) {
        String appKey = UMU3DCommonSDK.getAppKey();
        if (context == null || appKey == null) {
            Log.e(TAG, "event " + eventId + " dropped: " + (context == null ? "no context" : "the SDK is not initialised"));
            return;
        }
        recorded.add(new Event(context, appKey, eventId, label, attributes));
        if (UMU3DCommonSDK.isLog()) {
            Log.i(TAG, "event " + eventId + " label:" + label + " attributes:" + attributes + " appkey:" + appKey);
        }
    }
}
