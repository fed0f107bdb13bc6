/*
 * Runs the game's side of a session end to end and prints instead of asserting. Ad callbacks are
 * echoed to stdout, and ShadowLog.stream sends log lines there too, so both appear together in
 * call order. No assert is made, so the run fails only if a call throws.
 */
package com.evtalor.knock;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvotix.ads.RequestCallback;
import com.ralvotix.ads.TouTiaoBannerAdManager;
import com.ralvotix.ads.TouTiaoInterstitialAdManager;
import com.ralvotix.ads.TouTiaoRewardAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: Robolectric hosts the app from its manifest and this example plays the game's part,
 * calling in as Unity would and printing what it hears back. Run it with
 * mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void playTheGamesPart() {
        // Set before the activity is built, so log lines from startup are printed as well.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Every callback prints its arguments, so each later call shows which events it caused,
        // such as onAdLoadFinish after LoadAd.
        activity.ADSDKInit(new RequestCallback() {
            public void onError(String adType, String message) { System.out.println("game heard: onError " + adType + " " + message); }
            public void onAdLoadFinish(String adType, String viewType) { System.out.println("game heard: onAdLoadFinish " + adType + " " + viewType); }
            public void onAdInitSuccess() { System.out.println("game heard: onAdInitSuccess"); }
            public void onAdShow(String adType) { System.out.println("game heard: onAdShow " + adType); }
            public void onAdVideoBarClick(String adType) { System.out.println("game heard: onAdVideoBarClick " + adType); }
            public void onAdClose(String adType, String viewType) { System.out.println("game heard: onAdClose " + adType + " " + viewType); }
            public void onSkippedVideo(String adType) { System.out.println("game heard: onSkippedVideo " + adType); }
        });

        TouTiaoRewardAdManager.LoadAd("reward");
        System.out.println("reward ready: " + TouTiaoRewardAdManager.TouTiaoIsReady());
        TouTiaoRewardAdManager.ShowAd();

        // The first ShowAd loads the banner and the second shows it, the same two-call order
        // AdsTest checks.
        TouTiaoBannerAdManager.ShowAd();
        TouTiaoBannerAdManager.ShowAd();

        TouTiaoInterstitialAdManager.LoadAd("interstitial");
        TouTiaoInterstitialAdManager.ShowAd();

        // The splash posts its time-over on the main looper after 3000 ms. Advancing five seconds
        // runs onAdTimeOver without waiting in real time.
        activity.ShowSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // setPays(true) is never called here, so this purchase takes the unpaid path and the game
        // is expected to hear GooglePayFail.
        CommonCoreUtil.googlePayUtil("coins_100", "inapp");
        System.out.println("version: " + activity.getVersion());
    }
}
