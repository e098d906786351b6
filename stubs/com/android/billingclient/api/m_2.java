/*
 * Stand-in for the Play Billing Library's internal log records, as the game's code names them (the
 * game's obfuscator had put them under androidx.lifecycle): f is a failure (reason, operation,
 * result), j a successful operation.
 */
package com.android.billingclient.api;

public final class m_2 {
    private m_2() {
    }

    public static String f(int reason, int operation, BillingResult result) {
        return "operation " + operation + " failed, reason " + reason + ": " + result;
    }

    public static String j(int operation) {
        return "operation " + operation + " done";
    }
}
