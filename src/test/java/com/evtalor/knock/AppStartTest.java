/*
 * Checks in one Robolectric run that bringing up MainActivity makes the application class named in
 * the manifest, registers the activity as the one UnityPlayer reports as current, and leaves the
 * ad loader created.
 */
package com.evtalor.knock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralvotix.ads.TTAdManagerHolder;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startingMainActivityCreatesTheApplicationFromTheManifestAndInitialisesAds() {
        // setup() runs create, start, postCreate, resume and visible in order, so everything the
        // activity does at startup is done before the asserts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertSame(controller.get(), UnityPlayer.currentActivity);
        assertNotNull(TTAdManagerHolder.getmTTAdNative());
        controller.destroy();
    }
}
