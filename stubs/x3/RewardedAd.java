/*
 * Stand-in for the Google Mobile Ads SDK: RewardedAd. load sends the request and hands the filled
 * ad or the error to the callback; show runs the full-screen sequence (g3.FullScreenAd) with the
 * reward before dismissed.
 */
package x3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.ad;

import g3.AdRequest;
import g3.FullScreenAd;
import g3.OnUserEarnedRewardListener;
import g3.ResponseInfo;

import q3.AdLoadCallback;

public class RewardedAd extends FullScreenAd {
    RewardedAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            AdLoadCallback<RewardedAd> callback) {
        request.send(context, adUnitId, info -> callback.onAdLoaded(new RewardedAd(info)),
                callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        present(activity, () -> rewardListener.onUserEarnedReward(new ad()));
    }
}
