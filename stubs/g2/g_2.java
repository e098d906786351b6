/*
 * Stand-in for the Play Billing Library, as the game's code names it: PurchaseHistoryResponseListener.
 */
package g2;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface g_2 {
    void a(com.android.billingclient.api.c_2 billingResult, List<PurchaseHistoryRecord> records);
}
