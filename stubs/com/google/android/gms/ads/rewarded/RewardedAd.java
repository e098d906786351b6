/*
 * Stand-in for the Google Mobile Ads SDK: RewardedAd. load sends the request and hands the filled
 * ad or the error to the callback; show runs the full-screen sequence (FullScreenAd) with the
 * reward before dismissed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedAd extends FullScreenAd {
    RewardedAd(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        request.send(context, adUnitId, info -> callback.onAdLoaded(new RewardedAd(info)),
                callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        present(activity, () -> rewardListener.onUserEarnedReward(new RewardItem() { }));
    }
}
