/*
 * Stand-in for the Google Mobile Ads SDK: InterstitialAd. load sends the request and hands the
 * filled ad or the error to the callback; show, on the main looper, runs the full-screen callback's
 * shown, the impression's paid event (no estimate: value 0) and dismissed.
 */
package q3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.s_2;

import g3.AdRequest;
import g3.AdValue;
import g3.OnPaidEventListener;
import g3.ResponseInfo;

public class InterstitialAd {
    private final ResponseInfo responseInfo;
    private s_2 fullScreenContentCallback = null;
    private OnPaidEventListener onPaidEventListener = null;

    protected InterstitialAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            AdLoadCallback<InterstitialAd> callback) {
        request.send(context, adUnitId, info -> callback.onAdLoaded(new InterstitialAd(info)),
                callback::onAdFailedToLoad);
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(s_2 callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.h();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(new AdValue(AdValue.PRECISION_UNKNOWN, "USD", 0));
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.e();
            }
        });
    }
}
