package org.cocos2dx.cpp.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

//等待超时后自动调用
public final class RewardTimeoutRunnable implements Runnable
{
    public final OnUserEarnedRewardListener listener;
    public final FullScreenContentCallback callback;
    public RewardTimeoutRunnable(UserEarnedRewardListener listener, RewardedAdCallback callback)
    {
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Grants the reward before the dismissal, so the dismissal handling that follows reports "ok".
     */
    @Override
    public void run()
    {
        //超时后按获得奖励并关闭广告处理
        listener.onUserEarnedReward(null);
        callback.onAdDismissedFullScreenContent();
    }
}
