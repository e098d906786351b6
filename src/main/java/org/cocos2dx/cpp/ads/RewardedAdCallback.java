/*
 * Handles the end of a rewarded ad shown by AdmobAds. It reports success or failure to native code
 * from the earned flag, promotes any waiting ad, and restarts loading. When a show fails and a
 * waiting ad exists, it calls showRewardAds again.
 */
package org.cocos2dx.cpp.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.cocos2dx.cpp.utils.Tools;

public final class RewardedAdCallback extends FullScreenContentCallback
{
    public final AdmobAds admobAds;
    public final boolean retryOnFail;

    public RewardedAdCallback(AdmobAds admobAds, boolean retryOnFail)
    {
        this.admobAds = admobAds;
        this.retryOnFail = retryOnFail;
    }

    @Override
    public void onAdShowedFullScreenContent()
    {
        // Called when ad is shown.
        Tools.d("AdmobAds", "Reward.onAdShowedFullScreenContent");
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        // Called when ad is dismissed.
        Tools.d("AdmobAds", "RewardedAd.onAdDismissedFullScreenContent");

        // Cancels the timeout first, so a real dismissal is not handled a second time by the
        // timeout runnable.
        admobAds.removeEarnRewardDelay();
        // The reward listener runs before dismissal, so the flag is already set when the user
        // earned the reward.
        if (admobAds.mEarnRewardState)
        {
            AdsJniHelper.closeRewardAds(0, "ok");
        }
        else
        {
            AdsJniHelper.closeRewardAds(1, "fail");
        }
        // Promotes the waiting ad, if any, and clears the ready flag so delayLoadAds loads a
        // replacement.
        admobAds.mRewardedAd = admobAds.mRewardedAdNext;
        admobAds.mRewardedAdNext = null;
        admobAds.mRewardAdsReadyState = false;
        admobAds.mWaitShowing = false;
        admobAds.delayLoadAds();
        if (admobAds.mEarnRewardHandler != null && admobAds.mEarnRewardRunnable != null)
        {
            admobAds.mEarnRewardHandler.removeCallbacks(admobAds.mEarnRewardRunnable);
            admobAds.mEarnRewardHandler = null;
            admobAds.mEarnRewardRunnable = null;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        // Called when ad fails to show.
        Tools.d("AdmobAds", "RewardedAd.onAdFailedToShowFullScreenContent");

        admobAds.removeEarnRewardDelay();
        admobAds.mRewardedAd = admobAds.mRewardedAdNext;
        admobAds.mRewardedAdNext = null;
        admobAds.mRewardAdsReadyState = false;
        // mWaitShowing stays true while the waiting ad is shown, and it is cleared before
        // showRewardAds runs again only when no ad is waiting.
        if (admobAds.mRewardedAd != null)
        {
            admobAds.showRewardAds(retryOnFail);
        }
        else
        {
            admobAds.mWaitShowing = false;
            admobAds.delayLoadAds();
            AdsJniHelper.closeRewardAds(1, "fail");
        }
    }
}
