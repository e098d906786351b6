/*
 * Stand-in for the Google Mobile Ads SDK: AdLoadCallback of a full-screen ad load.
 */
package q3;

import g3.LoadAdError;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
