/*
 * Stand-in for the Google Mobile Ads SDK: AdListener, the banner view's events.
 */
package g3;

public abstract class AdListener {
    public void onAdClicked() {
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
