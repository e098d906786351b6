/*
 * Stand-in for the Play Billing Library, as the game's code names it: PurchasesResponseListener.
 */
package g2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2 {
    void a(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases);
}
