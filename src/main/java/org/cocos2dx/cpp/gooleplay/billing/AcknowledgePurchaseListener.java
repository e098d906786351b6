package org.cocos2dx.cpp.gooleplay.billing;

import com.android.billingclient.api.c_2;

import g2.b_2;

import org.cocos2dx.cpp.utils.Tools;

/**
 * 确认购买的结果回调，只记录日志。
 */
public final class AcknowledgePurchaseListener implements b_2 {

    @Override
    public final void a(c_2 billingResult) {
        Tools.d("BillingLifecycle",
                "acknowledgePurchase: "
                        + billingResult.a
                        + " "
                        + billingResult.b);
    }
}
