/*
 * Stand-in for the Play Billing Library, as the game's code names it: BillingResult
 * (response code a, debug message b).
 */
package com.android.billingclient.api;

public class c_2 {
    public int a;
    public String b = "";

    public c_2() {
    }

    public c_2(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
