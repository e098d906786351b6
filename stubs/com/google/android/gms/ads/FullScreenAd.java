/*
 * Stand-in for the Google Mobile Ads SDK: what its full-screen ads (interstitial, rewarded) share.
 * A show, on the main looper, runs the full-screen callback's shown, the impression's paid event
 * (no estimate: value 0), what the ad type adds (the reward), then dismissed; over an activity that
 * is finishing or destroyed (the app is not in the foreground) it runs failed to show instead.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback fullScreenContentCallback = null;
    private OnPaidEventListener onPaidEventListener = null;

    protected FullScreenAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    protected void present(Activity activity, Runnable beforeDismissed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(
                            AdError.ERROR_CODE_APP_NOT_FOREGROUND,
                            "The ad can not be shown when app is not in foreground."));
                }
                return;
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(new AdValue(AdValue.PRECISION_UNKNOWN, "USD", 0));
            }
            beforeDismissed.run();
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
