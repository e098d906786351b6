/*
 * Stand-in for the Google Mobile Ads SDK: RewardItem, the reward handed to
 * OnUserEarnedRewardListener (no amount or type is read here).
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
