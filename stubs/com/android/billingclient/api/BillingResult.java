/*
 * Stand-in for the Play Billing Library: BillingResult (response code a, debug message b, as the
 * game's code reads them).
 */
package com.android.billingclient.api;

public class BillingResult {
    public int a;
    public String b = "";

    public BillingResult() {
    }

    public BillingResult(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
