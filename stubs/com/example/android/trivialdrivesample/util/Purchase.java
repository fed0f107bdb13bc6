/*
 * Stand-in for the Google Play billing helper's purchase record.
 */
package com.example.android.trivialdrivesample.util;

/**
 * Holds the fields it is given; the real class parses them from the store's JSON and also carries
 * a signature and token.
 */
public class Purchase {
    private final String itemType;
    private final String sku;
    private final String orderId;
    private final long purchaseTime;
    private final String developerPayload;

    Purchase(String itemType, String sku, String orderId, long purchaseTime, String developerPayload) {
        this.itemType = itemType;
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "):" + sku + " order " + orderId;
    }
}
