/*
 * Stand-in for the Play Billing Library, as the game's code names it: BillingFlowParams
 * (SKU package-name flag a, account id b, profile id c, subscription update d, product details
 * e, SKU details f, personalized offer g), its ProductDetailsParams (a_2) and
 * SubscriptionUpdateParams (b_3).
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.c4_2;

import java.util.ArrayList;

public class b_2 {
    public boolean a;
    public String b;
    public String c;
    public b_3 d;
    public c4_2 e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public static class a_2 {
    }

    public static class b_3 {
        public String a;
        public String b;
        public int c;
        public int d;
    }
}
