/*
 * Bridges native game code and an IAds implementation through static methods and native callbacks.
 * Each load or show request first checks that an ads object is stored, then posts the IAds call to
 * the Android UI thread. Each completion method posts the matching native callback to the cocos2d
 * GL thread. The loaded queries answer on the calling thread and return false while no ads object
 * is stored. init must run first, because every posting method uses the stored activity.
 */
package org.cocos2dx.cpp.ads;

import org.cocos2dx.cpp.utils.Tools;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AdsJniHelper {
    static String TAG = "AdsJniHelper";

    /**
     * These are native callbacks; code 0 with "ok" reports a successful init and code 1 with
     * "fail" a rejected one, and the close methods forward whatever status and message they are
     * given.
     */
    private static native void onInitAdsCompleted(int code, String msg);

    private static native void onBannerAdsShowed();

    private static native void onRewardAdsLoaded();

    private static native void onRewardAdsClosed(int code, String msg);

    private static native void onRewardAdsChangeState();

    private static native void onRewardAdsClicked();

    private static native void onInterstitialAdsLoaded();

    private static native void onInterstitialAdsClosed(int code, String msg);

    private static native void onInterstitialAdsClicked();

    private static native void onAdsClicked(String adType);

    /**
     * Supplies both thread queues: runOnUiThread for IAds calls and runOnGLThread for native
     * callbacks.
     */
    private static Cocos2dxActivity mActivity;
    private static IAds mAds;
    // Whether ads may be requested (the consent result); true until told otherwise.
    private static boolean mSupportAdmob = true;

    /**
     * On a null activity or ads object this reports code 1 at once on the caller's thread and
     * leaves any earlier state untouched; otherwise it only stores both, and initAds must follow
     * to start the ads object.
     */
    public static void init(Cocos2dxActivity activity, IAds ads) {
        if (activity == null || ads == null) {
            onInitAdsCompleted(1, "fail");
            return;
        }
        mActivity = activity;
        mAds = ads;
    }

    /**
     * Only initAds reads this flag; load and show requests still go through after it is set to
     * false.
     */
    public static void setSupportAdmob(boolean supportAdmob) {
        mSupportAdmob = supportAdmob;
    }

    /**
     * Returns silently until init has stored an activity, and while ads may not be requested.
     */
    public static void initAds() {
        if (mActivity == null || !mSupportAdmob)
            return;

        if (mAds != null) {
            mAds.initAds();
        }
    }

    /**
     * Reports code 0 back to native code on the GL thread; it expects init to have stored an
     * activity.
     */
    public static void initAdsCompleted() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onInitAdsCompleted(0, "ok");
            }
        });
    }

    public static void loadBannerAds() {
        if (mAds == null) {
            return;
        }
        // The null check runs on the caller's thread before posting, and mAds is then read again
        // inside the Runnable on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAds.loadBannerAds();
            }
        });
    }

    public static void setTestMode(boolean isTestMode) {
        Tools.setIsTestMode(isTestMode);
    }

    public static void showBannerAds(boolean show) {
        if (mAds == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Runnable captures the show flag and applies it later on the UI thread.
                mAds.showBannerAds(show);
            }
        });
    }

    public static void showBannerCompleted() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onBannerAdsShowed();
            }
        });
    }

    public static void loadRewardAds() {
        if (mAds == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAds.loadRewardAds();
            }
        });
    }

    public static void doRewardAdsLoaded() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onRewardAdsLoaded();
            }
        });
    }

    public static void showRewardAds(boolean retryOnFail) {
        if (mAds == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // retryOnFail is passed through unchanged; the IAds implementation decides what it
                // does.
                mAds.showRewardAds(retryOnFail);
            }
        });
    }

    public static void doRewardAdsClicked() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onRewardAdsClicked();
            }
        });
    }

    /**
     * Answers on the caller's thread without posting, and returns false while no ads object is
     * stored.
     */
    public static boolean isRewardAdsLoaded() {
        if (mAds != null) {
            return mAds.isRewardAdsLoaded();
        }
        return false;

    }

    /**
     * Forwards status and error to native code exactly as given, after the hop to the GL thread.
     */
    public static void closeRewardAds(int status, String error) {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onRewardAdsClosed(status, error);
            }
        });
    }

    public static void loadInterstitialAds() {
        if (mAds == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAds.loadInterstitialAds();
            }
        });
    }

    public static void doInterstitialAdsLoaded() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onInterstitialAdsLoaded();
            }
        });
    }

    public static boolean isBannerAdsLoaded() {
        if (mAds != null) {
            return mAds.isBannerAdsLoaded();
        }
        return false;
    }

    public static boolean isInterstitialAdsLoaded() {
        if (mAds != null) {
            return mAds.isInterstitialAdsLoaded();
        }
        return false;
    }

    public static void showInterstitialAds() {
        if (mAds == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAds.showInterstitialAds();
            }
        });
    }

    public static void doInterstitialAdsClicked() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onInterstitialAdsClicked();
            }
        });
    }

    /**
     * Same hop as closeRewardAds, but into the interstitial native callback.
     */
    public static void closeInterstitialAds(int status, String error) {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onInterstitialAdsClosed(status, error);
            }
        });
    }
}
