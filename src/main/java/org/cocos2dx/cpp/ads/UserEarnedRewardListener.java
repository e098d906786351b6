/*
 * Marks a rewarded show as earned and reports the revenue stored for its response id. A null
 * reward item means the timeout runnable granted the reward, which is recorded as an abnormal
 * close.
 */
package org.cocos2dx.cpp.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.cocos2dx.cpp.utils.Tools;

public final class UserEarnedRewardListener implements OnUserEarnedRewardListener
{
    public final AdmobAds admobAds;
    public final String rewardId;

    public UserEarnedRewardListener(AdmobAds admobAds, String rewardId)
    {
        this.admobAds = admobAds;
        this.rewardId = rewardId;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem)
    {
        // Handle the reward.
        Tools.d("AdmobAds", "RewardedAd.onUserEarnedReward rid:" + rewardId);
        if(rewardItem != null)
        {
            admobAds.mRewardNormalClosed = true;
        }
        else
        {
            admobAds.mRewardNormalClosed = false;
        }
        admobAds.mEarnRewardState = true;
        // Revenue is reported at most once per response id, because the entry is removed after
        // reporting; if no revenue was paid yet, nothing is reported.
        AdValue adValue = admobAds.adValueMap.get(rewardId);
        if (adValue != null)
        {
            admobAds.doPaidEvent(adValue);
            admobAds.adValueMap.remove(rewardId);
        }
    }
}
