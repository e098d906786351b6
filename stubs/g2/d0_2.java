/*
 * Stand-in for the Play Billing Library, as the game's code names it: asks the store for the buy intent
 * of one SKU with the flow's extra params (store API version apiVersion).
 */
package g2;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public class d0_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final String productId;
    private final String type;
    private final Bundle extraParams;

    public d0_2(BillingClientImpl client, int apiVersion, String productId, String type,
                BillingFlowParams flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.type = type;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return client.g.getBuyIntentExtraParams(apiVersion, client.e.getPackageName(), productId, type, null, extraParams);
    }
}
