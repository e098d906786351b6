/*
 * Stand-in for the Play Billing Library: PurchaseHistoryRecord, a purchase from the store's
 * history as its JSON (a) and signature (b).
 */
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    public final String a;
    public final String b;

    public PurchaseHistoryRecord(String json, String signature) {
        a = json;
        b = signature;
    }
}
