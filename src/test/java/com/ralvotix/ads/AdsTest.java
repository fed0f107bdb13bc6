/*
 * Checks the ad managers from the game's side. Before each test, an activity is started and ads
 * are initialised with a callback that records every event as a short string in heard. Tests clear
 * heard before a step and compare it with the expected sequence after. Ad unit ids are static
 * fields on TTAdManagerHolder that some tests blank to force load errors, so their values are
 * saved per instance and written back in stop(). Views are found in the activity's content frame
 * and clicked by their button text.
 */
package com.ralvotix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtalor.knock.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<String> heard = new ArrayList<>();
    private final RequestCallback callback = new RequestCallback() {
        // Error entries keep only the ad type, so the expected lists do not depend on the error
        // message.
        public void onError(String adType, String message) { heard.add("onError " + adType); }
        public void onAdLoadFinish(String adType, String viewType) { heard.add("onAdLoadFinish " + adType + " " + viewType); }
        public void onAdInitSuccess() { heard.add("onAdInitSuccess"); }
        public void onAdShow(String adType) { heard.add("onAdShow " + adType); }
        public void onAdVideoBarClick(String adType) { heard.add("onAdVideoBarClick " + adType); }
        public void onAdClose(String adType, String viewType) { heard.add("onAdClose " + adType + " " + viewType); }
        public void onSkippedVideo(String adType) { heard.add("onSkippedVideo " + adType); }
    };
    /**
     * JUnit makes a new instance for each test, so these fields hold the ids as they stand before
     * that test changes any.
     */
    private final String rewardId = TTAdManagerHolder.RewardId;
    private final String interstitialId = TTAdManagerHolder.InstertialId;
    private final String splashId = TTAdManagerHolder.SplashId;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ViewGroup content;

    @Before
    public void startAndInitAds() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        content = activity.findViewById(android.R.id.content);
        // Because this runs in @Before, heard already holds onAdInitSuccess when a test begins,
        // which is why most tests clear it first.
        activity.ADSDKInit(callback);
    }

    @After
    public void stop() {
        controller.destroy();
        TTAdManagerHolder.RewardId = rewardId;
        TTAdManagerHolder.InstertialId = interstitialId;
        TTAdManagerHolder.SplashId = splashId;
    }

    @Test
    public void adsInitAnswersInitSuccess() {
        assertEquals(List.of("onAdInitSuccess"), heard);
    }

    @Test
    public void rewardVideoLoadsShowsOnceAndCloses() {
        heard.clear();
        TouTiaoRewardAdManager.LoadAd("reward");
        // TTAdNative answers on the calling thread, so the load event, the ad type plus the unit
        // id, is in heard as soon as LoadAd returns.
        assertEquals(List.of("onAdLoadFinish Reward " + rewardId), heard);
        assertTrue(TouTiaoRewardAdManager.TouTiaoIsReady());

        heard.clear();
        // Showing plays the video through and closes it, which uses the ad up: TouTiaoIsReady
        // turns false and a second ShowAd sends nothing.
        TouTiaoRewardAdManager.ShowAd();
        assertEquals(List.of("onAdShow Reward", "onAdClose Reward " + rewardId), heard);
        assertFalse(TouTiaoRewardAdManager.TouTiaoIsReady());

        heard.clear();
        TouTiaoRewardAdManager.ShowAd();
        assertTrue(heard.isEmpty());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        heard.clear();
        TouTiaoInterstitialAdManager.LoadAd("interstitial");
        assertEquals(List.of("onAdLoadFinish Interstitial " + interstitialId), heard);
        assertTrue(TouTiaoInterstitialAdManager.TouTiaoIsReady());

        heard.clear();
        TouTiaoInterstitialAdManager.ShowAd();
        assertEquals(List.of("onAdShow Interstitial", "onAdClose Interstitial " + interstitialId), heard);
        assertFalse(TouTiaoInterstitialAdManager.TouTiaoIsReady());
    }

    @Test
    public void loadErrorsReachTheGameWithTheirAdType() {
        // Empty code ids make the loader call onError. The expected order follows the call order,
        // reward then interstitial.
        TTAdManagerHolder.RewardId = "";
        TTAdManagerHolder.InstertialId = "";
        heard.clear();
        TouTiaoRewardAdManager.LoadAd("reward");
        TouTiaoInterstitialAdManager.LoadAd("interstitial");
        assertEquals(List.of("onError Reward", "onError Interstitial"), heard);
        assertFalse(TouTiaoRewardAdManager.TouTiaoIsReady());
    }

    @Test
    public void bannerLoadsThenShowsAtTheBottomAndItsCloseButtonRemovesIt() {
        heard.clear();
        // The first ShowAd only loads. The second attaches the view as the last child of content,
        // centred at the bottom.
        TouTiaoBannerAdManager.ShowAd();
        assertEquals(List.of("onAdLoadFinish Banner " + TTAdManagerHolder.BannerId), heard);

        heard.clear();
        TouTiaoBannerAdManager.ShowAd();
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(List.of("onAdShow Banner"), heard);

        TouTiaoBannerAdManager.RemoveAd();
        assertNull(banner.getParent());

        // After RemoveAd, ShowAd puts the same view back, so the loaded ad survives a remove.
        TouTiaoBannerAdManager.ShowAd();
        assertSame(content, banner.getParent());
        heard.clear();
        // Close goes to the dislike callback, which is expected to detach the banner and report
        // onAdClose with the banner id.
        click(banner, "Close");
        assertNull(banner.getParent());
        assertEquals(List.of("onAdClose Banner " + TTAdManagerHolder.BannerId), heard);

        // A new LoadAd while a banner is showing is expected to take the old view off the screen.
        TouTiaoBannerAdManager.ShowAd();
        TouTiaoBannerAdManager.LoadAd("banner");
        assertNull(banner.getParent());
    }

    @Test
    public void splashShowsOverTheGameUntilSkippedAndOnlyOnce() {
        // ShowSplash adds one child and Skip removes it. A second ShowSplash on the same activity
        // adds nothing, so the splash shows only once per activity.
        int before = content.getChildCount();
        activity.ShowSplash();
        assertEquals(before + 1, content.getChildCount());

        click(content.getChildAt(before), "Skip");
        assertEquals(before, content.getChildCount());

        activity.ShowSplash();
        assertEquals(before, content.getChildCount());

        // Two more activities are built, the second with an empty splash id. These lines pass as
        // long as startup does not throw with or without a splash.
        Robolectric.buildActivity(MainActivity.class).setup();
        TTAdManagerHolder.SplashId = "";
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case, and
     * the first match is clicked. With no match get(0) throws, and performClick returns false when
     * the view has no click listener.
     */
    private static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
    }
}
