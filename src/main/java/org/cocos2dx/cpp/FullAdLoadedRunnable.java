package org.cocos2dx.cpp;

/**
 * Run on the UI thread after an interstitial loads: puts the ad in the slot of the unit in use and
 * hands it the library's full-screen callback.
 */
public final class FullAdLoadedRunnable implements Runnable {
    private final AdFullLibrary.FullLoadListener listener;
    private final q3.a_2 ad;

    public FullAdLoadedRunnable(AdFullLibrary.FullLoadListener listener, q3.a_2 ad) {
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
