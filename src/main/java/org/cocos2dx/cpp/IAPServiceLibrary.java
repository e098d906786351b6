package org.cocos2dx.cpp;

import org.cocos2dx.cpp.gooleplay.billing.BillingClientLifecycle;
import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Play billing for the native game: the static calls forward to BillingClientLifecycle's instance,
 * and the natives tell the game about setup, a completed purchase, and whether a product is to be
 * restored after a purchases sync.
 */
public class IAPServiceLibrary {
    private static BillingClientLifecycle mBilling;

    public static void init(Cocos2dxActivity activity) {
        mBilling = BillingClientLifecycle.getInstance(activity);
    }

    public static void start(String[] skus, double[] prices) {
        List<Double> priceList = new ArrayList<>();
        for (double price : prices) {
            priceList.add(price);
        }
        mBilling.init(Arrays.asList(skus), priceList);
        mBilling.start();
    }

    public static void startPurchase(String sku) {
        mBilling.startPurchase(sku);
    }

    public static void queryPurchasesAsync(int index) {
        mBilling.queryPurchasesAsync(index);
    }

    public static void destroy() {
        mBilling.destroy();
    }

    public static native void onIAPSetupCompleted(boolean success);

    public static native void onPurchaseCompleted(String sku);

    public static native void onProductsSyncCompleted(String sku, boolean restore);
}
