/*
 * Stand-in for the Play Billing Library, as the game's code names it: the fixed billing results
 * the client hands back, each with the response code of the case that raises it.
 */
package com.android.billingclient.api;

public final class d_2 {
    public static final BillingResult b = new BillingResult(-2, "Client does not support acknowledging purchases.");
    public static final BillingResult c = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult d = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult e = new BillingResult(5, "The list of SKUs can't be empty.");
    public static final BillingResult f = new BillingResult(5, "SKU type can't be empty.");
    public static final BillingResult h = new BillingResult(-2, "Client does not support extra params.");
    public static final BillingResult i = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult j = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult k = new BillingResult(0, "");
    public static final BillingResult l = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult m = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult n = new BillingResult(-2, "Client does not support subscriptions.");
    public static final BillingResult p = new BillingResult(-2, "Client does not support multi-item purchases.");
    public static final BillingResult q = new BillingResult(-2, "Client does not support offer_id_token.");
    public static final BillingResult r = new BillingResult(-2, "Client does not support ProductDetails.");

    private d_2() {
    }
}
