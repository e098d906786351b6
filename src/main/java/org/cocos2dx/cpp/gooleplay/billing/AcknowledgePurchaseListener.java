/*
 * Logs the result fields a and b of each acknowledge request under the BillingLifecycle tag;
 * acknowledgePurchase makes one per request and also calls it directly on its local failures.
 */
package org.cocos2dx.cpp.gooleplay.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import org.cocos2dx.cpp.utils.Tools;

/**
 * 确认购买的结果回调，只记录日志。
 */
public final class AcknowledgePurchaseListener implements AcknowledgePurchaseResponseListener {

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Tools.d("BillingLifecycle",
                "acknowledgePurchase: "
                        + billingResult.a
                        + " "
                        + billingResult.b);
    }
}
