/*
 * Static facade over up to three rewarded-ad providers: a primary AdmobRewardedLibrary, a second
 * AdmobRewardedLibrary and a VungleAdsLibrary, each guarded by its own initialized flag.
 * initRewardedAds has to run first, because it stores the activity that the add methods pass to
 * their providers and that the shared listener posts through. Every provider reports to that one
 * listener, which moves each event onto the GL thread and into a native method. Showing and the
 * loaded check try the providers in a fixed order (primary Admob, second Admob, Vungle), while
 * lifecycle calls are forwarded only to the Admob providers.
 */
package org.cocos2dx.cpp.reward;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * RewardedAdsLibrary:
 * 管理 google admob, unity, vungle rewarded ads
 */

public class RewardedAdsLibrary {

    /**
     * Set only by initRewardedAds; addVungleAds and addSecondAdmobAds hand this to their
     * provider's init, so they depend on it being set first.
     */
    private static Cocos2dxActivity mActivity   = null;
    private static AdmobRewardedLibrary mAdmobRewardLibrary = null;
    private static AdmobRewardedLibrary mSecondAdmobLibrary = null;

    /**
     * Each flag is set just before its provider field is assigned, and every call site checks the
     * flag before touching that field, so a false flag means the field may still be null.
     */
    private static boolean mIsAdmobInitialized  = false;
    private static boolean mIsSecondAdmobInitialized  = false;
    private static boolean mIsUnityAdsInitialized = false;
    private static boolean mIsVungleInitialized = false;

    private static VungleAdsLibrary mVungleAdsLibrary = null;

    //将广告事件转发到 GL 线程上的 native 回调
    private static IRewardedVideo.RewardedListener myListener = new IRewardedVideo.RewardedListener() {
        @Override
        public void onAdLoaded() {
            // Provider events can arrive on other threads, for example from Vungle's UI-thread
            // runnables, so each native call is queued onto the Cocos2d-x GL thread instead of
            // being made directly.
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    RewardedAdsLibrary.onNativeRewardedAdLoaded();
                }
            });
        }

        @Override
        public void onAdViewed() {
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    RewardedAdsLibrary.onRewardedAdViewed();
                }
            });
        }

        @Override
        public void onAdCanceled() {

            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    RewardedAdsLibrary.onRewardedAdCanceled();
                }
            });

        }

        @Override
        public void onAdClicked() {

            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    RewardedAdsLibrary.onRewardedAdClicked();
                }
            });

        }
    };

    /**
     * Must be the first call, since it stores the activity used by the listener and by the later
     * add methods; it also creates and starts the primary Admob provider for the given placement.
     */
    public static void initRewardedAds(Cocos2dxActivity activity, String placementID) {
        mActivity = activity;
        mIsAdmobInitialized = true;

        mAdmobRewardLibrary = new AdmobRewardedLibrary();
        mAdmobRewardLibrary.init(activity, placementID);
        mAdmobRewardLibrary.setRewardedListener(myListener);
    }

    public static void addUnityAds(String gameId, String placementId) {
        mIsUnityAdsInitialized = true;
    }

    public static void addVungleAds(String appId, String placementId) {
        mIsVungleInitialized = true;

        mVungleAdsLibrary = new VungleAdsLibrary();
        mVungleAdsLibrary.init(mActivity, appId, placementId);
        mVungleAdsLibrary.setRewardedListener(myListener);

    }

    public static void addSecondAdmobAds(String placementId) {
        mIsSecondAdmobInitialized = true;

        mSecondAdmobLibrary = new AdmobRewardedLibrary();
        mSecondAdmobLibrary.init(mActivity, placementId);
        mSecondAdmobLibrary.setRewardedListener(myListener);
    }

    /**
     * Shows at most one ad, from the first provider in priority order whose ad is loaded; if none
     * is loaded the call does nothing and no listener event follows.
     */
    public static void showReardedAd() {

        if (mIsAdmobInitialized && mAdmobRewardLibrary.isRewardedAdLoaded()) {
            mAdmobRewardLibrary.showReardedAd();
        } else if (mIsSecondAdmobInitialized && mSecondAdmobLibrary.isRewardedAdLoaded()) {
            mSecondAdmobLibrary.showReardedAd();
        } else if (mIsVungleInitialized && mVungleAdsLibrary.isRewardedAdLoaded()) {
            mVungleAdsLibrary.showReardedAd();
        }
    }

    /**
     * Because && short-circuits, a provider whose flag is false is never dereferenced; the result
     * is true as soon as any one provider reports a loaded ad.
     */
    public static boolean isRewardedAdLoaded() {
        return (mIsAdmobInitialized && mAdmobRewardLibrary.isRewardedAdLoaded()) ||
               (mIsSecondAdmobInitialized && mSecondAdmobLibrary.isRewardedAdLoaded()) ||
               (mIsVungleInitialized && mVungleAdsLibrary.isRewardedAdLoaded());
    }

    /**
     * Vungle is left out here because its init success callback already calls requestAds on its
     * own.
     */
    public static void startLoadAds() {
        if (mIsAdmobInitialized) mAdmobRewardLibrary.requestAds();
        if (mIsSecondAdmobInitialized) mSecondAdmobLibrary.requestAds();
    }

    public static void requestAds() {
        if (mIsAdmobInitialized) mAdmobRewardLibrary.requestAds();
        if (mIsSecondAdmobInitialized) mSecondAdmobLibrary.requestAds();
        if (mIsVungleInitialized) mVungleAdsLibrary.requestAds();
    }

    /**
     * Vungle is not forwarded; its lifecycle methods have empty bodies.
     */
    public static void onActivityResume(){
        if (mIsAdmobInitialized) mAdmobRewardLibrary.onActivityResume();
        if (mIsSecondAdmobInitialized) mSecondAdmobLibrary.onActivityResume();
    }
    public static void onActivityPause(){
        if (mIsAdmobInitialized) mAdmobRewardLibrary.onActivityPause();
        if (mIsSecondAdmobInitialized) mSecondAdmobLibrary.onActivityPause();
    }
    public static void onActivityDestroy(){
        if (mIsAdmobInitialized) mAdmobRewardLibrary.onActivityDestroy();
        if (mIsSecondAdmobInitialized) mSecondAdmobLibrary.onActivityDestroy();
    }

    /**
     * Implemented in native code and reached only through the GL-thread runnables in the listener
     * above.
     */
    public static native void onNativeRewardedAdLoaded();
    public static native void onRewardedAdCanceled();
    public static native void onRewardedAdViewed();
    public static native void onRewardedAdClicked();

}
