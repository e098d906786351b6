/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: InterstitialAd (static b
 * load, f(activity) show, a() its ResponseInfo).
 */
package q3;

import android.app.Activity;
import android.content.Context;

import g3.AdRequest;
import g3.ResponseInfo;

public class a_2 extends InterstitialAd {
    a_2(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void b(Context context, String adUnitId, AdRequest request, b_2<a_2> callback) {
        request.send(context, adUnitId, info -> callback.onAdLoaded(new a_2(info)),
                callback::onAdFailedToLoad);
    }

    public ResponseInfo a() {
        return getResponseInfo();
    }

    public void f(Activity activity) {
        show(activity);
    }
}
