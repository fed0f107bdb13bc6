/*
 * Wraps a static IabHelper to run Google Play in-app and subscription purchases, and reports
 * outcomes to the Unity object "CallbackHandler". googleBillingServiceInit must run first: it
 * builds the helper only when a network is present, and its asynchronous setup callback sets
 * initGoogleOK. queryInventory, googlePay and handleActivityResult check that flag before doing
 * anything. googlePay records the SKU and payload and launches the flow with RC_REQUEST. The
 * activity result returns through handleActivityResult into purchaseFinishedListener, which
 * consumes in-app items (consumeFinishedListener then reports GooglePaySuccess) and reports
 * subscriptions as GoogleVipSuccess. onDestroy disposes the helper.
 */
package com.evtalor.knock;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillingService {
    // The helper object
    private static IabHelper mHelper;
    /**
     * Set only from the setup callback, so it stays false while setup is pending or after setup
     * failed.
     */
    static boolean initGoogleOK = false;

    /**
     * The app-specific public key from the Google Play developer console.
     */

    static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Must match the case in handleActivityResult, or purchase results are not routed to the
     * helper.
     */
    static final int RC_REQUEST = 10001; // arbitrary request code

    /**
     * Expected developer payload for the purchase in progress; googlePay sets it and
     * purchaseFinishedListener compares against it.
     */
    private static String payload = "";

    /**
     * SKU from the latest googlePay call; failure messages carry it, and a finished purchase is
     * acted on only when its SKU equals this value.
     */
    private static String SKU_consume = "";

    /**
     * Prefix of the payload: for product "coins_100" the payload becomes "hippogamecoins_100".
     */
    static final String buyKey = "hippogame";


    public static void googleBillingServiceInit(Context context) {
        try {
            // With no network the helper is never created, so every later billing call returns
            // early until this method runs again.
            if (!CommonCoreUtil.isNetworkConnected(context)) {
                Log.i("[GoogleBillingService]", "无网络环境 初始化失败 ");
                return;
            }

            mHelper = new IabHelper(context, base64EncodedPublicKey);


            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {

                    if (result == null) { return; }
                    if (!result.isSuccess()) {

                        Log.i("[onIabSetupFinished]", "googleBillingServiceInit: 初始化失败: " + result);
                        return;
                    }


                    Log.i("[onIabSetupFinished]", "googleBillingServiceInit: 初始化成功: " + result);
                    initGoogleOK = true;




                }


            });

        } catch (Exception e) {
            Log.i("[GoogleBillingService]", "OnPrintLog" + e.toString());
        }

    }


    /**
     * Set by queryInventory and read in its callback, so the callback walks the array from the
     * most recent call.
     */
    static String[] Sku_ConsumeList;

    public static void queryInventory(String[] localProductIdArray) {
        if (mHelper == null || !initGoogleOK)return;
        // This check also gates in-app items: without subscription support, nothing is queried at
        // all.
        if (!mHelper.subscriptionsSupported()) return;

        Log.i("[googlePay]：", "查询库存失败：queryInventory");
        List<String> additionalSkuList = new ArrayList<>();

        Sku_ConsumeList =  localProductIdArray;

        for (int i = 0; i < Sku_ConsumeList.length; i++) {
            additionalSkuList.add(Sku_ConsumeList[i]);
        }


        mHelper.queryInventoryAsync(false, additionalSkuList, new IabHelper.QueryInventoryFinishedListener() {

            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                if (result.isFailure()) {
                    Log.i("[googlePay]：", "查询库存失败：queryInventory" + result);
                    return;
                } else {
                    for (int i = 0; i < Sku_ConsumeList.length; i++) {
                        Purchase cProduct_A = inventory.getPurchase(Sku_ConsumeList[i]);

                        // A SKU the user does not own has no purchase and is skipped.
                        if (cProduct_A == null) continue;


                        if (cProduct_A.getItemType().equals(IabHelper.ITEM_TYPE_INAPP)) {
                            // Owned in-app items are consumed here, and the consume callback then
                            // reports GooglePaySuccess for each one.
                            mHelper.consumeAsync(cProduct_A, consumeFinishedListener);
                        }

                        if (cProduct_A.getItemType().equals(IabHelper.ITEM_TYPE_SUBS)) {
                            // Owned subscriptions are reported as sku|purchaseTime; for example,
                            // sku "vip" with time 1234 gives "vip|1234".
                            String cOrderInfo = cProduct_A.getSku() + "|" + cProduct_A.getPurchaseTime();
                            UnityPlayer.UnitySendMessage("CallbackHandler", "GoogleVipSuccess", cOrderInfo);
                        }


                    }
                }
            }
        });
    }




    static IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {


        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                // Handle error
                Toast.makeText(UnityPlayer.currentActivity, "PURCHASE FAIL", Toast.LENGTH_SHORT).show();
                UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePayFail", SKU_consume);
                return;
            } else if (!payload.equals(purchase.getDeveloperPayload())) {
                Toast.makeText(UnityPlayer.currentActivity, "PURCHASE FAIL", Toast.LENGTH_SHORT).show();
                UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePayFail", SKU_consume);
                return;
            } else {
                Log.i("[googlePay]", "Purchase finished: " + result + ", purchase:" + purchase + "getPurchaseTime" + purchase.getPurchaseTime());

                // A purchase for any other SKU is ignored, and no message is sent to the game.
                if (purchase.getSku().equals(SKU_consume)) {
                    if (purchase.getItemType().equals(IabHelper.ITEM_TYPE_INAPP)) {
                        mHelper.consumeAsync(purchase, consumeFinishedListener);
                    }

                    if (purchase.getItemType().equals(IabHelper.ITEM_TYPE_SUBS)) {
                        // Subscriptions are not consumed; for example, sku "vip", time 1234 and
                        // order "A1" give "vip|1234|A1".
                        String cOrderInfo = purchase.getSku() + "|" + purchase.getPurchaseTime() + "|" + purchase.getOrderId();

                        UnityPlayer.UnitySendMessage("CallbackHandler", "GoogleVipSuccess", cOrderInfo);
                        Toast.makeText(UnityPlayer.currentActivity, "PURCHASE SUCCESS", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };


    static IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            if (result.isSuccess()) {
                // Only a successful consume reaches the game, as sku|orderId; a failed consume is
                // only logged.
                String cOrderInfo = purchase.getSku() + "|" + purchase.getOrderId();
                UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePaySuccess", cOrderInfo);
                Toast.makeText(UnityPlayer.currentActivity, "PURCHASE SUCCESS", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("[googlePay]", "Error while" + "consuming:" + result);
            }
        }
    };


    public static void googlePay(String productId, String productType) {
        // Stored before the checks so that the fail messages below carry this productId.
        SKU_consume = productId;

        if ((mHelper == null) || !initGoogleOK) {
            Toast.makeText(UnityPlayer.currentActivity, "PURCHASE FAIL", Toast.LENGTH_SHORT).show();
            UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePayFail", SKU_consume);
            return;

        }

        // Failing this check refuses in-app purchases as well as subscriptions.
        if (!mHelper.subscriptionsSupported()) {
            Toast.makeText(UnityPlayer.currentActivity, "PURCHASE FAIL", Toast.LENGTH_SHORT).show();
            UnityPlayer.UnitySendMessage("CallbackHandler", "GooglePayFail", SKU_consume);
            return;
        }


        // Recomputed per purchase so the listener can match the returned payload against this
        // productId.
        payload = buyKey + productId;

        // productType must equal one of the helper's item-type constants; any other value launches
        // nothing and sends no message.
        if (productType.equals(IabHelper.ITEM_TYPE_INAPP)) {
            mHelper.launchPurchaseFlow(UnityPlayer.currentActivity, productId, RC_REQUEST, purchaseFinishedListener, payload);
        }

        if (productType.equals(IabHelper.ITEM_TYPE_SUBS)) {
            //订阅跟消耗品最大的区别是调用的是launchSubscriptionPurchaseFlow而不是launchPurchaseFlow
            mHelper.launchSubscriptionPurchaseFlow(UnityPlayer.currentActivity, productId, RC_REQUEST, purchaseFinishedListener, payload);
        }
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false makes the activity pass the result to its default handling whenever
        // billing is not ready.
        if ((mHelper == null) || !initGoogleOK) return false;
        // Pass on the activity result to the helper for handling
        switch (requestCode) {
            case RC_REQUEST:
                // False when the helper does not recognise the result, so the activity still falls
                // back to its default handling.
                if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                    return false;
                }

                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Disposal errors are only printed, and the helper is cleared either way, so later billing
     * calls return early.
     */
    public static void onDestroy() {
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mHelper = null;
        Log.i("[googlePay]", "onDestroy" + mHelper);
    }
}
