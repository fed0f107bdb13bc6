/*
 * Stand-in for the Unity engine's UnityPlayer: no engine runs here. It keeps the activity that
 * hosts the game and logs each message sent to the game, so a run or a test sees what it was told.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Nothing reaches the game, unlike Unity.
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }
}
