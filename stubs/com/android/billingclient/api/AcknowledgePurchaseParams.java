/*
 * Stand-in for the Play Billing Library: AcknowledgePurchaseParams (purchase token a, as the game's
 * code sets it).
 */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;
}
