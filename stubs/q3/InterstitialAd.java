/*
 * Stand-in for the Google Mobile Ads SDK: InterstitialAd. load sends the request and hands the
 * filled ad or the error to the callback; show runs the full-screen sequence (g3.FullScreenAd).
 */
package q3;

import android.app.Activity;
import android.content.Context;

import g3.AdRequest;
import g3.FullScreenAd;
import g3.ResponseInfo;

public class InterstitialAd extends FullScreenAd {
    protected InterstitialAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            AdLoadCallback<InterstitialAd> callback) {
        request.send(context, adUnitId, info -> callback.onAdLoaded(new InterstitialAd(info)),
                callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(activity, () -> { });
    }
}
