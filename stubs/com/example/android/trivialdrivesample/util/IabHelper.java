/*
 * Stand-in for the Google Play billing helper: no store is reached. Setup succeeds, subscriptions
 * are supported, and the items bought stay owned on this device until consumed. A purchase flow
 * answers at once and answers unpaid, unless a test's own call to setPays(true) lets it pay.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers setup, purchases, inventory queries and consumes at once on the calling thread, from a
 * static map of owned purchases that every instance shares, whereas the real helper reaches the
 * Play billing service and reports a purchase later through handleActivityResult.
 */
public class IabHelper {
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";
    private static final int RESULT_OK = 0;
    private static final int RESULT_USER_CANCELED = 1;
    private static final int RESULT_ITEM_NOT_OWNED = 8;
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static boolean pays;
    private static int orders;
    private boolean setupDone;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Both arguments are ignored here; the real helper keeps the key to verify each purchase's
     * signature.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: whether the purchase flows pay. No run sets it. */
    public static void setPays(boolean pays) {
        IabHelper.pays = pays;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(RESULT_OK, "Setup successful."));
    }

    public boolean subscriptionsSupported() {
        // A fixed true here; the real helper asks the billing service during setup.
        return true;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        purchase(ITEM_TYPE_INAPP, sku, listener, extraData);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
                                               OnIabPurchaseFinishedListener listener, String extraData) {
        purchase(ITEM_TYPE_SUBS, sku, listener, extraData);
    }

    private void purchase(String itemType, String sku, OnIabPurchaseFinishedListener listener, String payload) {
        checkSetupDone();
        if (!pays) {
            listener.onIabPurchaseFinished(new IabResult(RESULT_USER_CANCELED, "Purchase not paid."), null);
            return;
        }
        Purchase purchase = new Purchase(itemType, sku, "order." + (++orders), System.currentTimeMillis(), payload);
        owned.put(sku, purchase);
        listener.onIabPurchaseFinished(new IabResult(RESULT_OK, "Success"), purchase);
    }

    /** The flows answer at once, so no request is ever left waiting for an activity result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    QueryInventoryFinishedListener listener) {
        checkSetupDone();
        listener.onQueryInventoryFinished(new IabResult(RESULT_OK, "Inventory refresh successful."),
                new Inventory(new LinkedHashMap<>(owned)));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkSetupDone();
        if (owned.remove(purchase.getSku()) == null) {
            listener.onConsumeFinished(purchase, new IabResult(RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
            return;
        }
        listener.onConsumeFinished(purchase, new IabResult(RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    public void dispose() {
        setupDone = false;
    }

    private void checkSetupDone() {
        if (!setupDone) {
            throw new IllegalStateException("IabHelper is not set up or was disposed of.");
        }
    }
}
