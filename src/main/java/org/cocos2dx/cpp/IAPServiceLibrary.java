package org.cocos2dx.cpp;

/**
 * Billing results for the native game: setup, a completed purchase, and whether a product is
 * to be restored after a purchases sync.
 */
public class IAPServiceLibrary {
    public static native void onIAPSetupCompleted(boolean success);

    public static native void onPurchaseCompleted(String sku);

    public static native void onProductsSyncCompleted(String sku, boolean restore);
}
