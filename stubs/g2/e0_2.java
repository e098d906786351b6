/*
 * Stand-in for the Play Billing Library, as the game's code names it: asks the store for the buy intent
 * of one SKU, for stores without extra buy params.
 */
package g2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class e0_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final String type;

    public e0_2(BillingClientImpl client, String productId, String type) {
        this.client = client;
        this.productId = productId;
        this.type = type;
    }

    @Override
    public Bundle call() throws Exception {
        return client.g.getBuyIntentExtraParams(3, client.e.getPackageName(), productId, type, null, null);
    }
}
