/*
 * Stand-in for the Google Mobile Ads SDK: OnUserEarnedRewardListener.
 */
package g3;

import com.google.android.gms.internal.ads.ad;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(ad rewardItem);
}
