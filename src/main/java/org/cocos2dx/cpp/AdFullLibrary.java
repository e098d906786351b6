/*
 * Loads and shows AdMob interstitials for a Cocos2d-x activity, falling back from a first ad unit
 * to a secondary one. loadFullAd checks its guards and calls load(), which posts to the UI thread
 * a request to InterstitialAd.load for the current unit, with FullLoadListener receiving the
 * result. A failure retries the same unit up to MAX_LOAD_FULL_TRY_TIMES and then switches to the
 * secondary unit. Success marks an ad as ready and posts a FullAdLoadedRunnable. showFullAd shows
 * the ad held for the current unit. FullShowListener notifies the engine on the GL thread when
 * that ad closes or fails to show, then starts the next load.
 */
package org.cocos2dx.cpp;

import android.os.Build;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.cocos2dx.cpp.utils.Tools;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AdFullLibrary {
    private static String TAG = AdFullLibrary.class.getSimpleName();
    public static int MAX_FULL_TOTAL_FAIL_TIMES = 20;
    public static int MAX_LOAD_BANNER_TRY_TIMES;

    private Cocos2dxActivity mContext;
    private FullCheckListener mFullCheckListener;
    private boolean mIsAdmobSupport = true;
    /**
     * Counts rounds in which the secondary unit also failed. Any successful load resets it, and
     * loadFullAd stops once it reaches MAX_FULL_TOTAL_FAIL_TIMES.
     */
    private int m_FullTotalFailTimes = 0;
    private String mFirstAdmobId = null;
    private String mSecondAdmobId = null;

    InterstitialAd mFirstAdmobUnit = null;
    InterstitialAd mSecondAdmobUnit = null;
    /**
     * 1 selects the first unit id and ad, 2 the secondary. loadFullAd and showFullAd set it back
     * to 1.
     */
    int mCurrentUsedId = 1;

    // interstitial
    public static int MAX_LOAD_FULL_TRY_TIMES = 0;
    /**
     * Counts retries for the current unit. It is reset to 0 only when switching to the secondary
     * unit.
     */
    private int m_FullLoadTimes = 0;
    /**
     * True while a loaded ad is waiting to be shown. onAdLoaded sets it, and showFullAd and load
     * failures clear it.
     */
    private boolean m_isFullAdFinished = false;
    private FullLoadListener mFullLoadListener = new FullLoadListener();
    FullShowListener mFullShowListener = new FullShowListener();
    /**
     * This flag is static, so one load in progress blocks loadFullAd on every instance until a
     * success or a final failure clears it.
     */
    private static boolean mIsFullAdLoading = false;

    public AdFullLibrary(Cocos2dxActivity context, String admodId) {
        mContext = context;
        mFirstAdmobId = admodId;
        mIsAdmobSupport = !Tools.isExcludeDevice();
    }

    public void loadFullAd() {
        Tools.d(TAG, "ad doRequestFullAd: " +  mIsAdmobSupport);
        if (!mIsAdmobSupport) {
            return;
        }
        // After 20 failed rounds by default, this instance attempts no more loads.
        if (m_FullTotalFailTimes >= MAX_FULL_TOTAL_FAIL_TIMES) {
            Tools.d(TAG, "ad Match the full ads total fail times!");
            return;
        }

        // An ad is already waiting, so another one is not loaded.
        if (m_isFullAdFinished) {
            return;
        }
        if (mIsFullAdLoading) {
            return;
        }
        mCurrentUsedId = 1;
        mIsFullAdLoading = true;
        Tools.d(TAG, "ad doRequestFullAd start");
        load();
    }

    private void load() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A request is made only when no ad is held for the selected unit, so an ad
                    // that is already kept is not replaced.
                    if (mCurrentUsedId == 1) {
                        if (mFirstAdmobUnit == null) {
                            AdRequest.Builder builder = new AdRequest.Builder();
                            // Create an ad request.
                            AdRequest adRequest = builder.build();
                            // Load a full ad request.
                            InterstitialAd.load(mContext,
                                    mFirstAdmobId,
                                    adRequest,
                                    mFullLoadListener);
                        }
                    } else {
                        if (mSecondAdmobUnit == null) {
                            AdRequest.Builder builder = new AdRequest.Builder();
                            // Create an ad request.
                            AdRequest adRequest = builder.build();
                            // Load a full ad request.
                            InterstitialAd.load(mContext,
                                    mSecondAdmobId,
                                    adRequest,
                                    mFullLoadListener);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks if a full ad is loaded.
     *
     * @return <code>true</code> if a full ad is loaded and ready to be shown,
     * <code>false</code> otherwise.
     */
    public boolean isFullAdLoaded() {
        return m_isFullAdFinished;
    }

    public void setFullCheckListener(FullCheckListener listener) {
    }

    public void setSecondaryUnitIds(String secondAdmobId) {
        mSecondAdmobId = secondAdmobId;
    }

    public interface FullCheckListener {
    }

    public void showFullAd() {
        // The flag is checked again on the UI thread because the state can change between this
        // call and the posted runnable.
        if (!m_isFullAdFinished) {
            return;
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_isFullAdFinished) {
                    if (mCurrentUsedId == 1 && mFirstAdmobUnit != null) {
                        mFirstAdmobUnit.show(mContext);
                        // The reference is dropped right after show, so the same ad object is not
                        // shown again.
                        mFirstAdmobUnit = null;
                    } else if (mCurrentUsedId == 2 && mSecondAdmobUnit != null){
                        mSecondAdmobUnit.show(mContext);
                        mSecondAdmobUnit = null;
                    }
                }
                // The flag is cleared even when no ad object was present, so it does not block the
                // next loadFullAd.
                m_isFullAdFinished = false;
                mCurrentUsedId = 1;
            }
        });
    }

    private String getAdapterName(String adapterClassName) {
        // Takes the simple class name and cuts it at the last "Adapter". For example,
        // "a.b.FooAdapter" gives "Foo". A name without a dot or without "Adapter" gives "unknow".
        int startIndex = adapterClassName.lastIndexOf("."); // Get the index of the last "."
        if (startIndex > -1) {
            // adapterNameA is <Network_Name>Adapter
            final String adapterNameA = adapterClassName.substring(startIndex + 1);
            int secondStartIndex = adapterNameA.lastIndexOf("Adapter"); // Last index of Adapter
            if (secondStartIndex > -1) { // If Adapter is within the substring
                // Return the network name (substring up to "Adapter")
                return adapterNameA.substring(0, secondStartIndex);
            } else {
                return "unknow"; // Can't find the adapter
            }
        } else {
            return "unknow"; // Can't find the adapter
        }
    }

    private static boolean isExcludeBannerAdsDevice() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            return true;
        }

        return false;
    }

    public final class FullShowListener extends FullScreenContentCallback {
        @Override
        public final void onAdDismissedFullScreenContent() {
            Tools.d(TAG, "full ad was dismissed.");
            closed();
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            Tools.d(TAG, "full ad failed to show.");
            closed();
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            Tools.d(TAG, "full ad was shown.");
        }

        private void closed() {
            // The engine callback runs on the GL thread, while the reload goes through loadFullAd
            // like any other load.
            mContext.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    FunctionLibrary.onInterstitialClosed();
                }
            });
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadFullAd();
                }
            });
        }
    }

    public final class FullLoadListener extends InterstitialAdLoadCallback {
        AdFullLibrary library() {
            return AdFullLibrary.this;
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError adError) {
            Tools.e("QQQ ", "Error: load full ad " + adError.getMessage());

            m_isFullAdFinished = false;
            // With a secondary unit set, a first-unit failure leaves mIsFullAdLoading true, so the
            // fallback below belongs to the same round. Without a secondary unit, the round ends
            // here.
            if (mSecondAdmobId != null && !mSecondAdmobId.isEmpty()) {
                if (mCurrentUsedId == 1) {
                    mFirstAdmobUnit = null;
                } else {
                    mIsFullAdLoading = false;
                    mSecondAdmobUnit = null;
                }
            } else {
                mIsFullAdLoading = false;
                mFirstAdmobUnit = null;
            }
            // With the default of 0 tries, the else branch runs at once. For example, the first
            // unit fails and the code switches to unit 2 and loads it. If unit 2 also fails,
            // m_FullTotalFailTimes rises by 1, mIsFullAdLoading is false, and nothing more loads
            // until loadFullAd is called again.
            if (m_FullLoadTimes < MAX_LOAD_FULL_TRY_TIMES) {
                m_FullLoadTimes++;
                Tools.d(TAG, "full ad try to load " +  m_FullLoadTimes + " time...");
                load();
            } else {
                if (mCurrentUsedId == 2) {
                    // Only rounds that ended on the secondary unit are counted, so with no
                    // secondary id this count stays at 0.
                    m_FullTotalFailTimes++;
                }
                if (mCurrentUsedId != 2 && mSecondAdmobId != null && !mSecondAdmobId.isEmpty()) {
                    mCurrentUsedId = 2;
                    m_FullLoadTimes = 0;
                    Tools.d(TAG, "full ad change to secondary unit ...");
                    load();
                }
            }
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {

            final String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
            String networkNameAbbr = getAdapterName(adapterClassName);
            Tools.d(TAG, "InterstitialAd.onAdLoaded:" + networkNameAbbr);
            // Success resets the failure count and the loading flag so that later rounds can
            // start.
            m_FullTotalFailTimes = 0;
            mIsFullAdLoading = false;
            m_isFullAdFinished = true;

            // Further handling of the loaded ad continues on the UI thread in
            // FullAdLoadedRunnable, which receives this listener and the ad.
            mContext.runOnUiThread(new FullAdLoadedRunnable(this, ad));
        }
    }

}
