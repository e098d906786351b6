/*
 * Stand-in for the Play Billing Library: BillingClient. queryPurchasesAsync asks for in-app purchases, without the product type the library takes.
 */
package com.android.billingclient.api;

public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract void queryPurchasesAsync(PurchasesResponseListener listener);
}
