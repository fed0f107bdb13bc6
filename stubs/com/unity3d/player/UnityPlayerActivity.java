/*
 * Stand-in for the Unity engine's host activity: it registers itself as UnityPlayer.currentActivity
 * and shows a plain solid-colour view where the game would draw.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        View game = new View(this);
        game.setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
        setContentView(game);
    }
}
