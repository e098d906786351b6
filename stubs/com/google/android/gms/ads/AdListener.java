/*
 * Stand-in for the Google Mobile Ads SDK: AdListener, the banner view's events. Nothing opens or
 * closes a banner here, so only loaded and failed to load are ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
