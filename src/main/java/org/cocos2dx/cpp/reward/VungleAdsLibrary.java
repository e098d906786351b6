/*
 * Adapts the Vungle SDK to IRewardedVideo. init starts the SDK asynchronously, and only its
 * success callback sets mIsInitialized and requests the first ad. Three flags gate the work:
 * mIsInitialized blocks everything until the SDK is up, mIsRequesting keeps a second load from
 * starting while one is pending, and mIsReady marks a loaded ad that showReardedAd may play. The
 * load and play callbacks update these flags and relay results to the listener. After an ad ends,
 * readiness is cleared and the next ad is requested at once; after a play error, readiness is only
 * cleared.
 */
package org.cocos2dx.cpp.reward;

import android.util.Log;

import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class VungleAdsLibrary implements IRewardedVideo {

    public static String Tag = "reward_ads_vungle";

    private Cocos2dxActivity mActivity;
    private String mAppId;
    private String mReferenceId;
    private RewardedListener mRewardListener = null;
    /**
     * True from a successful load until that ad ends, fails to play, or a later load fails.
     */
    private boolean mIsReady = false;
    private boolean mIsInitialized = false;
    /**
     * Set inside the UI-thread runnable and cleared by either load callback, or right away when
     * loadAd throws.
     */
    private boolean mIsRequesting = false;


    public void init(Cocos2dxActivity activity, String appId, String placementId) {
        //开始读取配置，初始化
        mActivity = activity;
        mAppId = appId;
        mReferenceId = placementId;

        // Any exception thrown by init is swallowed, which leaves mIsInitialized false, so this
        // provider never loads or shows.
        try {
            // The SDK gets the application context and answers later through this callback, so
            // requestAds and showReardedAd do nothing until onSuccess runs.
            Vungle.init(mAppId, mActivity.getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    // Initialization has succeeded and SDK is ready to load an ad or play one if there's one(can be cached) already
                    Log.i(Tag, "Rewarded Ads[Vungle] Initialize Success!");
                    mIsInitialized = true;
                    requestAds();
                }

                @Override
                public void onError(Throwable cause) {
                    // Initialization error
                    Log.i(Tag, "Rewarded Ads[Vungle] Initialize onError:" + cause.getMessage());

                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    // After initialization, if there's a new available cached ad, SDK will notify user by this call back.
                    // This callback is optional and you can opt not to implement this.
                }

            });

        } catch (Exception e) {

        }

    }

    @Override
    public void setRewardedListener(RewardedListener rl) {
        mRewardListener = rl;
    }

    @Override
    public boolean isRewardedAdLoaded() {
        return mIsInitialized & mIsReady;
    }

    @Override
    public void showReardedAd() {
        if (mIsInitialized && mIsReady) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(Tag, "Rewarded Ads[Vungle] showRewarded Ads!");

                    try {
                        Vungle.playAd(mReferenceId, null, vunglePlayAdCallback);
                    } catch (Exception e) {
                        // A throwing playAd is reported as a cancel; mIsReady stays true, so the
                        // same cached ad can be offered again.
                        if (mRewardListener != null) mRewardListener.onAdCanceled();
                    }

                }
            });
        }
    }

    @Override
    public void requestAds() {
        // The check runs on the caller's thread, and the SDK call is posted to the UI thread.
        if (mIsInitialized && !mIsReady && !mIsRequesting) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(Tag, "Rewarded Ads[Vungle] request Ads!");

                    mIsRequesting = true;
                    try {
                        Vungle.loadAd(mReferenceId, vungleLoadAdCallback);
                    } catch (Exception e) {
                        // Clearing the flag lets a later requestAds try again.
                        mIsRequesting = false;
                    }
                }
            });
        }
    }

    /**
     * These three methods do nothing; they exist only to satisfy IRewardedVideo.
     */
    @Override
    public void onActivityResume(){}
    @Override
    public void onActivityPause(){}
    @Override
    public void onActivityDestroy(){}


    private final LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementID) {
            // The flags are updated before the listener is notified, so a listener that queries
            // isRewardedAdLoaded gets true.
            mIsReady = true;
            mIsRequesting = false;
            Log.i(Tag, "Rewarded Ads[Vungle] LoadAd onAdLoad");
            if (mRewardListener != null) {
                mRewardListener.onAdLoaded();
            }
        }

        @Override
        public void onError(String placementID, Throwable cause) {
            // Nobody is notified of a load failure; with both flags cleared, the next requestAds
            // call starts a new load.
            mIsReady = false;
            mIsRequesting = false;

            Log.i(Tag, "Rewarded Ads[Vungle] LoadAd onError");
        }
    };

    //PlayAd会去播放视频
    private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementID) {

        }

        @Override
        public void onAdEnd(String placementID, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.i(Tag, "Rewarded Ads[Vungle] PlayAd onAdEnd!");

            // wasSuccessfulView alone decides between viewed (the reward case) and canceled.
            if (wasSuccessfulView && mRewardListener != null) {
                mRewardListener.onAdViewed();
            } else if (!wasSuccessfulView && mRewardListener != null) {
                mRewardListener.onAdCanceled();
            }

            // mIsReady must be cleared first, because requestAds refuses to load while it is true;
            // in this order the next ad is queued automatically.
            mIsReady = false;
            requestAds();
        }

        @Override
        public void onError(String placementID, Throwable cause) {
            Log.i(Tag, "Rewarded Ads[Vungle] PlayAd onError!");
            // A playback error clears readiness and reports a cancel but does not request a new
            // ad, so the next ad waits for an outside requestAds call.
            mIsReady = false;

            if (mRewardListener != null) {
                mRewardListener.onAdCanceled();
            }
        }
    };



}
