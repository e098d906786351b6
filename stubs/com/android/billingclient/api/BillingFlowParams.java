/*
 * Stand-in for the Play Billing Library: BillingFlowParams, with fields as the game's code sets them
 * (SKU package-name flag a, account id b, profile id c, subscription update d, product details
 * e, SKU details f, personalized offer g), its ProductDetailsParams and SubscriptionUpdateParams.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.c4_2;

import java.util.ArrayList;

public class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public c4_2 e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public static class ProductDetailsParams {
    }

    public static class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
