package org.cocos2dx.cpp;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Run on the UI thread after an interstitial loads: puts the ad in the slot of the unit in use and
 * hands it the library's full-screen callback.
 */
public final class FullAdLoadedRunnable implements Runnable {
    private final AdFullLibrary.FullLoadListener listener;
    private final InterstitialAd ad;

    public FullAdLoadedRunnable(AdFullLibrary.FullLoadListener listener, InterstitialAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        AdFullLibrary library = listener.library();
        if (library.mCurrentUsedId == 1) {
            library.mFirstAdmobUnit = ad;
        } else {
            library.mSecondAdmobUnit = ad;
        }
        ad.setFullScreenContentCallback(library.mFullShowListener);
    }
}
