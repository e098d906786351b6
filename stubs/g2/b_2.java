/*
 * Stand-in for the Play Billing Library, as the game's code names it: AcknowledgePurchaseResponseListener.
 */
package g2;

public interface b_2 {
    void a(com.android.billingclient.api.c_2 billingResult);
}
