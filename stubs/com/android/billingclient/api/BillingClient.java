/*
 * Stand-in for the Play Billing Library: BillingClient. isReady is a, as the game's code calls it;
 * queryPurchasesAsync asks for in-app purchases, without the product type the library takes.
 */
package com.android.billingclient.api;

public abstract class BillingClient {
    public abstract boolean a();

    public abstract void queryPurchasesAsync(PurchasesResponseListener listener);
}
