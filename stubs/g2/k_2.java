/*
 * Stand-in for the Play Billing Library, as the game's code names it: SkuDetailsResponseListener.
 */
package g2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface k_2 {
    void onSkuDetailsResponse(com.android.billingclient.api.c_2 billingResult, List<SkuDetails> skuDetailsList);
}
