/*
 * Stand-in for the Google Mobile Ads SDK: RewardedAd. load sends the request and hands the filled
 * ad or the error to the callback; show, on the main looper, runs the full-screen callback's shown,
 * the impression's paid event (no estimate: value 0), the reward and dismissed.
 */
package x3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.s_2;

import com.google.android.gms.internal.ads.ad;

import g3.AdRequest;
import g3.AdValue;
import g3.OnPaidEventListener;
import g3.OnUserEarnedRewardListener;
import g3.ResponseInfo;

import q3.AdLoadCallback;

public class RewardedAd {
    private final ResponseInfo responseInfo;
    private s_2 fullScreenContentCallback = null;
    private OnPaidEventListener onPaidEventListener = null;

    RewardedAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            AdLoadCallback<RewardedAd> callback) {
        request.send(context, adUnitId, info -> callback.onAdLoaded(new RewardedAd(info)),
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

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.h();
            }
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(new AdValue(AdValue.PRECISION_UNKNOWN, "USD", 0));
            }
            rewardListener.onUserEarnedReward(new ad());
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.e();
            }
        });
    }
}
