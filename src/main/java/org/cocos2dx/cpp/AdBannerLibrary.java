/*
 * Shows one AdMob banner inside a host FrameLayout of a Cocos2d-x activity, and can fall back to a
 * secondary ad unit. loadBannerAd starts loading once, and requestBanner then builds an AdView on
 * the UI thread, sizes it as an anchored adaptive banner, attaches it to the frame and requests an
 * ad. Calls to show, position and align the banner are stored in fields and applied on the UI
 * thread. BannerAdListener applies them again when the first ad arrives. A failure on the first
 * unit rebuilds the view once with the secondary unit, and closing an ad tears the view down and
 * builds a new one.
 */
package org.cocos2dx.cpp;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.cocos2dx.cpp.utils.Tools;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AdBannerLibrary {
    private static String TAG = AdBannerLibrary.class.getSimpleName();
    public static int MAX_FULL_TOTAL_FAIL_TIMES = 20;
    public static int MAX_LOAD_FULL_TRY_TIMES;

    private Cocos2dxActivity mContext;
    private BannerCheckListener mBannerCheckListener;
    private BannerAdListener mBannerListener;
    private boolean mIsAdmobSupport = true;

    private FrameLayout m_frameTarget = null;
    private FrameLayout.LayoutParams m_layoutInfo;

    private String mFirstAdmobId = null;
    private String mSecondAdmobId = null;
    private AdView m_adView = null; // show admob ad
    /**
     * Selects which unit id requestBanner uses: 1 for the first id, 2 for the secondary. It is set
     * to 2 on the first failure and is not set back to 1 here, so later rebuilds keep the
     * secondary unit.
     */
    private int mCurrentUsedId = 1;

    // banner
    private boolean m_isBannerAtTop = false;
    private boolean m_isBannerLoaded = false;
    private boolean m_bannerVisible = false;
    private boolean mIsBannerStartLoaded = false;
    public static int MAX_LOAD_BANNER_TRY_TIMES = 0;
    private int m_BannerLoadTimes = 0;
    private AdSize m_BannerAdSize = AdSize.BANNER;
    /**
     * This horizontal gravity is OR-ed with TOP or BOTTOM whenever the layout is updated. It stays
     * CENTER_HORIZONTAL until setHorizontalAlignment changes it.
     */
    private int m_HorizontalPos = Gravity.CENTER_HORIZONTAL;

    public AdBannerLibrary(Cocos2dxActivity context, FrameLayout frame, String admodId) {
        mContext = context;
        m_frameTarget = frame;
        mBannerListener = new BannerAdListener();
        mFirstAdmobId = admodId;
        // Devices reported by Tools.isExcludeDevice never load banners, because loadBannerAd
        // returns early when this is false.
        mIsAdmobSupport = !Tools.isExcludeDevice();
    }

    public void showBannerAd(boolean visible) {
        // The requested visibility is stored before the guards. A call made before loading starts
        // is still honoured when requestBanner calls showBannerAd with the stored value.
        m_bannerVisible = visible;
        if (!mIsBannerStartLoaded) {
            return;
        }
        if (m_adView == null) {
            return;
        }

        Tools.d(TAG, "ad setBannerVisible: " +  m_bannerVisible);
        // Visibility must change on the UI thread. The view is checked again there because it can
        // be cleared before the runnable runs.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_adView != null) {
                    m_adView.setVisibility(m_bannerVisible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void loadBannerAd() {
        Tools.d(TAG, "ad startLoadAds: " +  mIsAdmobSupport);
        if (!mIsAdmobSupport) {
            return;
        }
        if (mIsBannerStartLoaded) {
            return;
        }
        // The flag is set before the id check, so loading starts at most once per instance. With a
        // null or empty first id no view is ever created, and later calls still stop at the flag
        // check.
        mIsBannerStartLoaded = true;

        Tools.d(TAG, "ad startLoadAds start");
        if (mFirstAdmobId != null && !mFirstAdmobId.isEmpty()) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestBanner(true);
                }
            });
        }
    }

    public void setBannerCheckListener(BannerCheckListener listener) {
    }

    private static boolean isExcludeBannerAdsDevice() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            return true;
        }

        return false;
    }

    public interface BannerCheckListener {
    }

    private static AdRequest getAdRequest(boolean personalizedAds) {
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    private AdSize getBannerAdSize() {
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Adaptive banners take a width in density-independent pixels. For example, 1080 px at
        // density 2.625 gives 411.43, which the cast truncates to 411 dp.
        int adWidth = (int) (widthPixels / density);

        // The size is kept in m_BannerAdSize so that getBannerWidth can report its pixel width
        // later.
        m_BannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
        Tools.d(TAG, String.format("ad getBannerAdSize: width:%d, height:%d ",
                m_BannerAdSize.getWidth(), m_BannerAdSize.getHeight()));
        return m_BannerAdSize;
    }

    private void requestBanner(boolean init) {
        try {
            if (init) {
                // A rebuild detaches the listener before removing and destroying the old view, so
                // the discarded view no longer reports to BannerAdListener.
                if (m_adView != null) {
                    m_adView.setAdListener(null);
                    m_frameTarget.removeView(m_adView);
                    m_adView.destroy();
                    m_adView = null;
                }
                m_adView = new AdView(mContext);
                m_adView.setAdUnitId(mCurrentUsedId == 1 ? mFirstAdmobId : mSecondAdmobId);
                m_adView.setAdSize(getBannerAdSize());
                // The layout height comes from getBannerViewHeight, a fixed 50 dp plus one pixel,
                // and not from the height of the adaptive size.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int)getBannerViewHeight());
                // This first gravity is replaced by the stored top/bottom edge and horizontal
                // choice once the first ad loads.
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
                m_layoutInfo = lp;
                m_adView.setLayoutParams(m_layoutInfo);
                m_adView.setAdListener(mBannerListener);
                m_frameTarget.addView(m_adView);
                // Applies any visibility that was requested before the view existed.
                showBannerAd(m_bannerVisible);
            }
            // With init false, only this step runs: the existing view requests another ad.
            AdRequest noAdsAdRequest = getAdRequest(false);
            m_adView.loadAd(noAdsAdRequest);
        } catch (Throwable e) {}
    }

    private void updateLayout(FrameLayout.LayoutParams params) {
        if (m_adView != null) {
            m_adView.setLayoutParams(params);
        }
    }

    public void setBannerIsTop(final boolean isTop) {
        // Unlike showBannerAd, a call made before loadBannerAd is dropped without storing the
        // edge.
        if (!mIsBannerStartLoaded) {
            return;
        }
        this.m_isBannerAtTop = isTop;

        if (m_adView == null) {
            return;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gravity is rebuilt from both stored parts, so the horizontal alignment survives
                // when only the vertical edge changes.
                m_layoutInfo.gravity = m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM;
                m_layoutInfo.gravity |= m_HorizontalPos;
                updateLayout(m_layoutInfo);
            }
        });
    }

    public float getBannerHeight() {
        return getBannerViewHeight();
    }
    public float getBannerViewHeight() {
        Resources r = mContext.getApplicationContext().getResources();
        float density = r.getDisplayMetrics().density;
        // This height is in pixels. For example, density 3.0 gives 50 * 3.0 + 1 = 151.0.
        float height = 50 *density;
        height += 1.0f;

        Tools.d("QQQ", "getBannerViewHeight " + height);
        return height;
    }

    public float getBannerWidth() {
        float width = 0;

        // Returns 0 until a view has been created. After that, the adaptive width from
        // getBannerAdSize is converted back to pixels.
        if (mContext == null || m_adView == null) {
            return width;
        }

        return m_BannerAdSize.getWidthInPixels(mContext);
    }

    public void setHorizontalAlignment(final int horizontalAlignment) {
        // A call made before loadBannerAd is dropped, so the default CENTER_HORIZONTAL stays in
        // effect.
        if (!mIsBannerStartLoaded) {
            return;
        }

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0: left, 1: center, 2: right, 3: stretched across
                switch (horizontalAlignment)
                {
                    case 0:
                        m_HorizontalPos = Gravity.LEFT;
                        updateLayout(m_layoutInfo);
                        break;
                    case 1:
                        m_HorizontalPos = Gravity.CENTER;
                        break;
                    case 2:
                        m_HorizontalPos = Gravity.RIGHT;
                        break;
                    case 3:
                        m_HorizontalPos = Gravity.FILL_HORIZONTAL;
                        break;
                }

                // Values outside 0..3 leave the previous horizontal position unchanged. The
                // position is stored before the view check, so the load callback can still use it.
                if (m_adView == null) {
                    return;
                }
                m_layoutInfo.gravity = m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM;
                m_layoutInfo.gravity |= m_HorizontalPos;
                updateLayout(m_layoutInfo);
            }
        });
    }

    public void setSecondaryUnitIds(String secondAdmobId) {
        mSecondAdmobId = secondAdmobId;
    }

    public boolean isBannerLoaded() {
        return m_isBannerLoaded;
    }

    public void onPause() {
        if (m_adView != null) {
            m_adView.pause();
        }
    }

    public void onResume() {
        if (m_adView != null) {
            m_adView.resume();
        }
    }

    public void onDestroy() {
        if (!mIsBannerStartLoaded) {
            // If loading never started, no view exists and there is nothing to release.
            return;
        }

        if (m_adView != null) {
            m_adView.setAdListener(null);
            m_frameTarget.removeView(m_adView);
            m_adView.destroy();
            m_adView = null;
        }
    }

    public final class BannerAdListener extends AdListener
    {
        @Override
        public final void onAdLoaded() {
            // m_isBannerLoaded is set on the first success and not cleared in this class. Gravity
            // and visibility are therefore reapplied only for the first ad received.
            if(m_isBannerLoaded){
                return;
            }
            m_isBannerLoaded = true;
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Tools.d(TAG, String.format("ad banner recv for unit id: %s !",
                            m_adView.getAdUnitId()));
                    m_frameTarget.requestLayout();
                    // The stored vertical edge and horizontal alignment replace the view's
                    // initial gravity.
                    m_layoutInfo.gravity = m_isBannerAtTop ? Gravity.TOP : Gravity.BOTTOM;
                    m_layoutInfo.gravity |= m_HorizontalPos;
                    m_adView.setLayoutParams(m_layoutInfo);
                    // Visibility is applied again because it may have been requested while the
                    // view was loading.
                    showBannerAd(m_bannerVisible);
                }
            });
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError error) {
            // Once a banner has loaded, later failures are ignored.
            if(m_isBannerLoaded){
                return;
            }

            Tools.e("QQQ", "Banner load Ads Fail: " + error.toString());
            // The fallback happens only once. After switching to unit 2, a further failure leaves
            // the banner unloaded and makes no more requests.
            if (mCurrentUsedId != 2 && mSecondAdmobId != null && !mSecondAdmobId.isEmpty()) {
                mCurrentUsedId = 2;
                Tools.d(TAG, "ad change to secondary banner unit ...");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestBanner(true);
                    }
                });
            }
        }

        @Override
        public final void onAdOpened() {

        }

        @Override
        public final void onAdClosed() {
            // onDestroy removes and destroys the current view. requestBanner(true) then builds a
            // fresh one for the unit currently selected, using the stored visibility.
            onDestroy();
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestBanner(true);
                }
            });
        }

        @Override
        public final void onAdClicked() {
        }
    }

}
