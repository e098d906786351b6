/*
 * Stand-in for the Play Billing Library, as the game's code names it: BillingClientStateListener.
 */
package g2;

public interface d_2 {
    void onBillingSetupFinished(com.android.billingclient.api.c_2 billingResult);

    void onBillingServiceDisconnected();
}
