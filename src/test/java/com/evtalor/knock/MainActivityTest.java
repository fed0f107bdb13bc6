/*
 * Drives MainActivity and CommonCoreUtil under Robolectric and checks what reaches the game, the
 * system services and the view tree. Messages to the game are read back from log lines tagged
 * UnityPlayer.TAG, toasts come from ShadowToast, and analytics come from MobclickAgent.recorded.
 * Device, vibrator, package and signature data are put into Robolectric shadows before the call
 * that reads them. Each test builds its own activity through start(), and stop() destroys it and
 * sets IabHelper.setPays back to false, so a test that never calls setPays(true) sees the unpaid
 * path.
 */
package com.evtalor.knock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set only by start(). Every test calls start() first, because stop() destroys this controller
     * and would throw on null otherwise.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void stop() {
        // setPays is static state on IabHelper, so without this reset a paying test would leave
        // later tests paying too.
        IabHelper.setPays(false);
        controller.destroy();
    }

    /**
     * Gives each message sent to the game with its "UnitySendMessage " prefix cut off, so
     * "UnitySendMessage CallbackHandler.CloseGame()" becomes "CallbackHandler.CloseGame()".
     * Robolectric clears ShadowLog between tests, so the list holds only this test's messages.
     */
    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream()
                .map(log -> log.msg.replace("UnitySendMessage ", ""))
                .collect(Collectors.toList());
    }

    @Test
    public void unpaidPurchaseFailsAndTellsTheGame() {
        start();
        // With setPays still false, one attempt is expected to toast "PURCHASE FAIL" and send
        // exactly one GooglePayFail carrying the sku.
        CommonCoreUtil.googlePayUtil("gems_100", IabHelper.ITEM_TYPE_INAPP);
        assertEquals("PURCHASE FAIL", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("CallbackHandler.GooglePayFail(gems_100)"), unityMessages());
    }

    @Test
    public void paidItemIsConsumedAndPaidSubscriptionGrantsVip() {
        start();
        IabHelper.setPays(true);
        CommonCoreUtil.googlePayUtil("gems_100", IabHelper.ITEM_TYPE_INAPP);
        CommonCoreUtil.googlePayUtil("vip_month", IabHelper.ITEM_TYPE_SUBS);

        List<String> messages = unityMessages();
        assertEquals(2, messages.size());
        // The order id is only known to be "order." plus digits, so a pattern is used and "|" is
        // escaped, since unescaped it means alternation; for example
        // "CallbackHandler.GooglePaySuccess(gems_100|order.17)" passes.
        assertTrue(messages.get(0), messages.get(0).matches("CallbackHandler\\.GooglePaySuccess\\(gems_100\\|order\\.\\d+\\)"));
        // A subscription message carries one more numeric field between the sku and the order id,
        // as in "GoogleVipSuccess(vip_month|5|order.3)".
        assertTrue(messages.get(1), messages.get(1).matches("CallbackHandler\\.GoogleVipSuccess\\(vip_month\\|\\d+\\|order\\.\\d+\\)"));
        // Only the latest toast is checked, which is the one from the subscription.
        assertEquals("PURCHASE SUCCESS", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoNetworkAtStartBillingDoesNotStart() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is taken away before start(), because the claim is about billing setup at
        // startup: even after setPays(true), the later purchase is expected to fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        IabHelper.setPays(true);
        CommonCoreUtil.googlePayUtil("gems_100", IabHelper.ITEM_TYPE_INAPP);
        assertEquals(List.of("CallbackHandler.GooglePayFail(gems_100)"), unityMessages());
    }

    @Test
    public void restoreConsumesOwnedItemsAndGrantsOwnedSubscriptions() {
        MainActivity activity = start();
        IabHelper.setPays(true);
        // A second IabHelper on the same activity buys gems_owned and vip_owned through its own
        // empty listeners. The test relies on those purchases being seen as owned when
        // CommonCoreUtil queries the inventory.
        IabHelper store = new IabHelper(activity, "key");
        store.startSetup(result -> { });
        store.launchPurchaseFlow(activity, "gems_owned", 1, (result, purchase) -> { }, "");
        store.launchSubscriptionPurchaseFlow(activity, "vip_owned", 1, (result, purchase) -> { }, "");

        // never_bought has no purchase and is expected to send nothing, hence exactly two
        // messages. First comes the consumed item's GooglePaySuccess with an order id, then the
        // subscription's GoogleVipSuccess with a number and no order id.
        CommonCoreUtil.googleQueryInventoryAsync("", new String[]{"gems_owned", "vip_owned", "never_bought"});
        List<String> messages = unityMessages();
        assertEquals(2, messages.size());
        assertTrue(messages.get(0), messages.get(0).matches("CallbackHandler\\.GooglePaySuccess\\(gems_owned\\|order\\.\\d+\\)"));
        assertTrue(messages.get(1), messages.get(1).matches("CallbackHandler\\.GoogleVipSuccess\\(vip_owned\\|\\d+\\)"));
    }

    @Test
    public void analyticsEventsCarryTheirContextAndDeviceInfoComesFromTheSystem() {
        MainActivity activity = start();
        UMSdkManager analytics = new UMSdkManager();
        analytics.init(activity, "test-key", "test");
        analytics.Event("level_end", "3");
        // The last entry of recorded is the one Event just added, whatever init or the activity
        // recorded before it.
        MobclickAgent.Event event = MobclickAgent.recorded.get(MobclickAgent.recorded.size() - 1);
        assertSame(activity, event.context);
        assertEquals("test-key", event.appKey);
        assertEquals("level_end", event.id);
        assertEquals("3", event.label);

        // The ANDROID_ID and a Wi-Fi connection with a known MAC are both set before
        // getTestDeviceInfo runs. The expected array holds them in that order, id first.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("0a:1b:2c:3d:4e:5f");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        assertArrayEquals(new String[]{"device-42", "0a:1b:2c:3d:4e:5f"}, MainActivity.getTestDeviceInfo(activity));
    }

    @Test
    public void vibrationReachesTheSystemVibrator() {
        MainActivity activity = start();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // A single 200 ms buzz is expected. showVibrator and cancelVibrator each return true, and
        // the pattern reaches the vibrator unchanged: wait 0, buzz 100, pause 50, buzz 100.
        activity.showVibratorNoDelay(200);
        assertTrue(vibrator.isVibrating());
        assertEquals(200, vibrator.getMilliseconds());

        long[] pattern = {0, 100, 50, 100};
        assertTrue(activity.showVibrator(pattern));
        assertArrayEquals(pattern, vibrator.getPattern());

        assertTrue(activity.cancelVibrator());
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void appInfoComesFromTheManifest() {
        MainActivity activity = start();
        // The values are expected to come from the manifest Robolectric loads for the app.
        assertEquals("1.0", activity.getVersion());
        assertEquals("1", activity.getBuildId());
        assertEquals("com.evtalor.knock", activity.getPackName());
    }

    @Test
    public void signatureIsCorrectOnlyForTheSha1OfTheInstalledOne() throws Exception {
        MainActivity activity = start();
        PackageManager packageManager = activity.getPackageManager();
        PackageInfo info = packageManager.getPackageInfo(activity.getPackageName(), 0);
        // installPackage registers the edited info again, so getPackageInfo for this package then
        // returns this one signature.
        info.signatures = new Signature[]{new Signature("3082a1b2c3d4")};
        shadowOf(packageManager).installPackage(info);

        // The accepted string is the SHA-1 of the installed signature as upper-case hex pairs,
        // each followed by a colon, trailing colon included. Any other string, here a short one,
        // is rejected.
        assertTrue(SignatureCorrect.getSignIsCorrect("14:34:18:EF:37:19:9A:61:04:36:E5:4B:A4:63:C1:1F:D9:1D:41:CC:", activity));
        assertFalse(SignatureCorrect.getSignIsCorrect("00:11:22:33:", activity));
    }

    @Test
    public void bannerBridgeAddsTheViewAtTheBottomAndRemovesIt() {
        MainActivity activity = start();
        View ad = new View(activity);
        // addBanner is expected to wrap the view in a LinearLayout placed directly in the content
        // frame. Masking keeps only the vertical bits, so BOTTOM|CENTER_HORIZONTAL still compares
        // equal to BOTTOM.
        activity.addBanner(ad);
        LinearLayout holder = (LinearLayout) ad.getParent();
        assertSame(activity.findViewById(android.R.id.content), holder.getParent());
        assertEquals(Gravity.BOTTOM, holder.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        // Adding the same view again must leave it in the same holder rather than build a second
        // one.
        activity.addBanner(ad);
        assertSame(holder, ad.getParent());

        // Removal must detach both the view and its holder.
        activity.removeBanner();
        assertNull(ad.getParent());
        assertNull(holder.getParent());
    }

    @Test
    public void closeActivityTellsTheGameAndFinishes() {
        MainActivity activity = start();
        // The game must hear CloseGame, and isFinishing turns true once finish() has been called,
        // though the activity lives until it is destroyed.
        activity.closeActivity(activity);
        assertEquals(List.of("CallbackHandler.CloseGame()"), unityMessages());
        assertTrue(activity.isFinishing());
    }
}
