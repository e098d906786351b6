/*
 * Stand-in for the Google Mobile Ads SDK: InterstitialAd. load sends the request and hands the
 * filled ad or the error to the callback; show runs the full-screen sequence (FullScreenAd).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd extends FullScreenAd {
    protected InterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        request.send(context, adUnitId, info -> callback.onAdLoaded(new InterstitialAd(info)),
                callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(activity, () -> { });
    }
}
