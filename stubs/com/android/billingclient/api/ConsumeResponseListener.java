/*
 * Stand-in for the Play Billing Library: ConsumeResponseListener. The game's code takes only the
 * result (the library's callback also passes the purchase token).
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult);
}
