/*
 * Loads and shows banner, interstitial and rewarded ads through the Google Mobile Ads SDK for a
 * Cocos2d-x activity, and reports the results to native code through AdsJniHelper. The load
 * methods only mark a type as allowed. After initAds' completion callback sets mAdsCompleted,
 * delayLoadAds starts one missing type at a time, five seconds later on the UI thread. Every load
 * callback clears mWaitLoading and calls delayLoadAds again, so the chain runs until no allowed
 * type is missing. Show methods consume the held ad, guard with mWaitShowing, and on dismissal or
 * failure clear the ready state and restart loading. RewardedAdCallback and
 * UserEarnedRewardListener finish rewarded shows by reading and writing this class's
 * package-private fields.
 */
package org.cocos2dx.cpp.ads;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.sdk.TaichiDelegate;
import org.cocos2dx.cpp.utils.Tools;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AdmobAds implements IAds
{
    private final String TAG = "AdmobAds";
    protected Cocos2dxActivity mActivity = null;
    protected FrameLayout mFrameLayout = null;

    /**
     * Ad unit ids, fixed in the constructor by test mode and passed to every load request.
     */
    private String mBannerId = null;
    private String mInterstitialId = null;
    private String mRewardId = null;

    /**
     * The banner view in mFrameLayout; each banner load destroys it and creates a new one.
     */
    private AdView bannerView;

    /**
     * Set by a successful interstitial load and cleared when the ad is dismissed or fails to show,
     * so a non-null value means an ad can be shown.
     */
    private InterstitialAd mInterstitialAd = null;
    /**
     * The rewarded ad that showRewardAds plays and isRewardAdsLoaded tests; a load fills it only
     * while it is null.
     */
    RewardedAd mRewardedAd = null;
    /**
     * Promoted into mRewardedAd by RewardedAdCallback after a dismissal or a failed show, then
     * reset to null.
     */
    RewardedAd mRewardedAdNext = null;

    /**
     * Ready flags are set in the load callbacks and cleared after a full-screen ad closes;
     * delayLoadAds skips any type whose flag is true.
     */
    private boolean mBannerAdsReadyState = false;
    private boolean mInterstitalAdsReadyState = false;
    boolean mRewardAdsReadyState = false;

    /**
     * Allow flags are set by the matching load method; delayLoadAds never loads a type whose flag
     * is false.
     */
    private boolean mBannerAdsAllowState = false;
    private boolean mInterstitalAdsAllowState = false;
    private boolean mRewardAdsAllowState = false;

    //是否正在显示广告，如果这个变量是true，其他调用无效，等回调设置成false后才能继续调用显示广告接口
    boolean mWaitShowing = false;
    /**
     * Reset to false by each showRewardAds and set by UserEarnedRewardListener; the dismissal
     * callback reads it to report "ok" or "fail".
     */
    boolean mEarnRewardState = false;
    /**
     * Handler and runnable for the rewarded timeout are always set together and cleared together,
     * so both must be null before a new timeout is armed.
     */
    Handler mEarnRewardHandler = null;
    Runnable mEarnRewardRunnable = null;

    //是否是正常关闭的激励式视频广告
    boolean mRewardNormalClosed = true;

    /**
     * Keeps the activity for SDK calls and the layout that will host the banner view.
     */
    public AdmobAds(Cocos2dxActivity activity, FrameLayout layout)
    {
        mActivity = activity;
        mFrameLayout = layout;

        if(Tools.getIsTestMode())
        {
            mBannerId = "ca-app-pub-3940256099942544/6300978111";
            mInterstitialId = "ca-app-pub-3940256099942544/1033173712";
            mRewardId = "ca-app-pub-3940256099942544/5224354917";
        }
        else
        {
            mBannerId = "YOUR_ADMOB_BANNER_UNIT_ID";
            mInterstitialId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
            mRewardId = "YOUR_ADMOB_REWARDED_UNIT_ID";
        }
    }

    /**
     * Set only in the SDK initialization callback; until then the load methods only record allow
     * flags.
     */
    private boolean mAdsCompleted = false;

    @Override
    public void initAds()
    {
        if(mAdsCompleted){
            return;
        }
        Log.i(TAG, "initAds");

        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i(TAG, "onInitializationComplete");

                // Any load requested before this point only set an allow flag, so loading starts
                // here if any type was requested.
                mAdsCompleted = true;
                AdsJniHelper.initAdsCompleted();
                if(mBannerAdsAllowState || mInterstitalAdsAllowState || mRewardAdsAllowState)
                {
                    delayLoadAds();
                }
            }
        });
        //admobs测试id
        if(Tools.getIsTestMode())
        {
            // In test mode this device's id is registered as a test device, so its requests are
            // served as test ads.
            List<String> testDeviceIds = Arrays.asList(Tools.getDeviceID(mActivity));

            List<String> TEST_DEVICE_HASHED_IDS = new ArrayList<>();
            TEST_DEVICE_HASHED_IDS.clear();
            if(testDeviceIds != null){
                TEST_DEVICE_HASHED_IDS.addAll(testDeviceIds); //调用一次添加测试ID即可
            }
            RequestConfiguration.Builder builder =
                    new RequestConfiguration.Builder();
            builder =  builder.setTestDeviceIds(TEST_DEVICE_HASHED_IDS);
            RequestConfiguration config = builder.build();
            MobileAds.setRequestConfiguration(config);
        }
    }

    /**
     * True from the moment a pass is scheduled until the started load reports back, or until a
     * pass finds nothing to load.
     */
    private boolean mWaitLoading = false;
    //同一时间只允许一个加载
    final void delayLoadAds()
    {
        //如果正在等待，过一会再加载
        if(mWaitLoading)
        {
            Tools.d(TAG, "delayLoadAds: Fail, mWaitLoading == true");
            return;
        }
        // Set before the delay, so any other call made during the five seconds, or while a load is
        // in flight, returns at once.
        mWaitLoading = true;

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The posted runnable runs five seconds later, so the activity reference is
                // checked again at that point.
                if(mActivity == null)
                {
                    Tools.d(TAG, "delayLoadAds: Fail, mActivity == null");
                    return;
                }
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Walks at most three types, starting from mNextAdsType and wrapping
                        // around, and starts the first type that is allowed but not ready.
                        boolean findState = false;
                        int i = 0;
                        int adsType = mNextAdsType;
                        // Example: mNextAdsType is 1, the interstitial is ready and the rewarded
                        // ad is allowed but not ready; adsType 1 is skipped and becomes 2, the
                        // reward load starts, and mNextAdsType becomes (2+1)%3 = 0.
                        for(i = 0; i < mMaxAdsTypeCount; i++)
                        {
                            if(adsType == 0 && mBannerAdsAllowState && (!mBannerAdsReadyState)){
                                startLoadBannerAds();
                                findState = true;
                                break;
                            }
                            else if(adsType == 1 && mInterstitalAdsAllowState && (!mInterstitalAdsReadyState)){
                                startLoadInterstitalAds();
                                findState = true;
                                break;
                            }
                            else if(adsType == 2 && mRewardAdsAllowState && (!mRewardAdsReadyState)){
                                startLoadRewardAds();
                                findState = true;
                                break;
                            }
                            adsType += 1;
                            adsType %= mMaxAdsTypeCount;
                        }
                        // Advancing past the type just started rotates the next pass through the
                        // others. When nothing is found, mWaitLoading is cleared without a
                        // callback, which ends the chain.
                        if(findState){
                            //跳到下一个
                            mNextAdsType = (adsType + 1) % mMaxAdsTypeCount;
                        }else{
                            Tools.d(TAG, "all ads already load finish!111");
                            mWaitLoading = false;
                        }
                    }
                });
            }
        }, 5000L);
    }

    /**
     * Banner and interstitial revenue is reported as soon as it is paid; rewarded revenue goes
     * through adValueMap and is reported only when a reward is earned.
     */
    final void doPaidEvent(AdValue adValue){
        TaichiDelegate.getInstance().logAdImpressionRevenue(adValue);
    }

    /**
     * The screen width is converted from pixels to density-independent units for the adaptive
     * size; for example, 1080 pixels at density 2.75 gives (int)392.7 = 392.
     */
    private AdSize getAdSize(){
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return  AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth);
    }
    /**
     * Takes the simple class name after the last dot and cuts it at the last "Adapter"; for
     * example, "a.b.FooAdapter" gives "Foo". A name with no dot, or with no "Adapter", gives
     * "unknow".
     */
    private String getAdapterName(String adapterClassName){
        int index = adapterClassName.lastIndexOf(".");
        if(index > -1){
            String className = adapterClassName.substring(index + 1);
            index = className.lastIndexOf("Adapter");
            if(index > -1){
                return className.substring(0, index);
            }
        }
        return "unknow";
    }

    /**
     * Cancels a pending reward timeout and clears both fields, so a later showRewardAds can arm a
     * new one.
     */
    final void removeEarnRewardDelay(){
        if(mEarnRewardHandler != null && mEarnRewardRunnable != null)
        {
            mEarnRewardHandler.removeCallbacks(mEarnRewardRunnable);
            mEarnRewardHandler = null;
            mEarnRewardRunnable = null;
        }
    }

    /**
     * Type codes used by delayLoadAds: 0 banner, 1 interstitial, 2 rewarded.
     */
    private int mNextAdsType = 0;
    private final int mMaxAdsTypeCount = 3;
    private void startLoadBannerAds()
    {
        Tools.d(TAG, "startLoadBannerAds");
        // The previous view loses its listener and is removed and destroyed first, so the layout
        // never holds two banners and stale callbacks cannot fire.
        if(bannerView != null)
        {
            bannerView.setAdListener(null);
            mFrameLayout.removeView(bannerView);
            bannerView.destroy();
            bannerView = null;
        }

        bannerView = new AdView(mActivity);
        bannerView.setVisibility(View.GONE);
        bannerView.setAdSize(getAdSize());
        bannerView.setAdUnitId(mBannerId);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Anchored at the bottom centre of the frame layout.
        adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bannerView.setLayoutParams(adParams);

        bannerView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Tools.d(TAG, "onBannerAdLoadFailed:" + error);
                // A failed load frees the loader and retries through the same five-second delay.
                mWaitLoading = false;
                delayLoadAds();
            }

            @Override
            public void onAdImpression() {
                ResponseInfo responseInfo = bannerView.getResponseInfo();
                Tools.d(TAG, "banner onAdImpression: id" + responseInfo.getResponseId());
            }

            @Override
            public void onAdLoaded() {
                // Applies the last visibility passed to showBannerAds, so a show or hide requested
                // before the load finished still takes effect.
                Tools.d(TAG, "onBannerAdLoaded:");
                // 显示广告
                showBannerAds(mBannerVisible);
                AdsJniHelper.showBannerCompleted();
                // Once the banner is ready, delayLoadAds skips it.
                mBannerAdsReadyState = true;
                mWaitLoading = false;
                delayLoadAds();
            }

            @Override
            public void onAdOpened() {
                Tools.d(TAG, "banner onAdOpened:");
            }

            @Override
            public void onAdClicked() {
                Tools.d(TAG, "banner onAdsClicked");
            }

        });



        // Keep hidden until shown.
        bannerView.setVisibility(View.GONE);

        // Add this ad view to our view layout.
        mFrameLayout.addView(bannerView);
        // Banner revenue is forwarded at once through doPaidEvent.
        bannerView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                Tools.d(TAG, "onPaidEvent bannerView");
                doPaidEvent(adValue);
            }
        });

        // Create an ad request
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();

        // Start loading the ad.
        bannerView.loadAd(adRequest);
    }

    /**
     * On success the ad is stored and native code is told; on either result the loader is freed
     * and the next pass is scheduled.
     */
    private void startLoadInterstitalAds()
    {
        Tools.d(TAG, "startLoadInterstitalAds");
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        InterstitialAd.load(mActivity, mInterstitialId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Tools.i(TAG, "startLoadInterstitalAds.onAdFailedToLoad:" + loadAdError);
                        // The interstitial ready flag stays false here, so a later pass tries this
                        // type again.
                        mInterstitialAd = null;
                        mWaitLoading = false;
                        delayLoadAds();
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        AdsJniHelper.doInterstitialAdsLoaded();

                        mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                Tools.d(TAG, "onPaidEvent interstitialAd");
                                doPaidEvent(adValue);
                            }
                        });
                        ResponseInfo responseInfo = mInterstitialAd.getResponseInfo();
                        Tools.i(TAG, "startLoadInterstitalAds.onAdLoaded id:" + responseInfo.getResponseId());
                        // Ready is set only after the paid listener is attached, which places the
                        // ad in the state showInterstitialAds expects.
                        mInterstitalAdsReadyState = true;
                        mWaitLoading = false;
                        delayLoadAds();
                    }
                });
    }

    /**
     * Loads a rewarded ad and defers its revenue until the user earns the reward.
     */
    private void startLoadRewardAds()
    {
        Tools.d(TAG, "startLoadRewardAds");
        // Create AdRequest instance
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();


        RewardedAd.load(mActivity, mRewardId,
                adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Tools.i(TAG, "startLoadRewardAds.onAdFailedToLoad:" + loadAdError);
                        // A failure leaves any rewarded ad already held untouched.
                        mWaitLoading = false;
                        delayLoadAds();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mWaitLoading = false;
                        ResponseInfo responseInfo = rewardedAd.getResponseInfo();
                        Tools.d(TAG, "RewardedAd.onAdLoaded rid:" + responseInfo.getResponseId());
                        // 收益在获得奖励时再上报
                        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                Tools.d(TAG, "onPaidEvent rewardedAd");
                                // Revenue is stored under the ad's response id;
                                // UserEarnedRewardListener reports it and removes the entry when
                                // the reward is granted.
                                adValueMap.put(responseInfo.getResponseId(), adValue);
                            }
                        });
                        // A newly loaded ad is stored and announced only when no rewarded ad is
                        // held; the ready flag is set only on this branch.
                        if(mRewardedAd == null){
                            mRewardedAd = rewardedAd;
                            mRewardAdsReadyState = true;
                            AdsJniHelper.doRewardAdsLoaded();
                        }
                        // Scheduled on both branches, so the loading chain continues for the other
                        // types.
                        delayLoadAds();
                    }
                });
    }
    /**
     * Maps a rewarded response id to the revenue paid for it, waiting until that ad's reward is
     * earned.
     */
    Map<String, AdValue> adValueMap = new HashMap<>();


    /**
     * Last visibility requested through showBannerAds, applied again when a banner finishes
     * loading.
     */
    boolean mBannerVisible = false;
    @Override
    public boolean isBannerAdsLoaded() {
        return mAdsCompleted && mBannerAdsAllowState && mBannerAdsReadyState;
    }
    @Override
    public boolean isInterstitialAdsLoaded() {
        return mAdsCompleted && mInterstitalAdsAllowState && mInterstitalAdsReadyState;
    }
    @Override
    public boolean isRewardAdsLoaded() {
        // Tests the held ad object rather than the ready flag, because the reward callbacks may
        // refill mRewardedAd from mRewardedAdNext.
        return mAdsCompleted && mRewardAdsAllowState && (mRewardedAd != null);
    }

    @Override
    public void loadBannerAds() {
        Tools.d(TAG, "loadBannerAds");
        mBannerAdsAllowState = true;
        // Before initialization completes, only the allow flag is recorded; the completion
        // callback starts the loading later.
        if((!mBannerAdsReadyState) && mAdsCompleted)
        {
            delayLoadAds();
        }
    }

    @Override
    public void loadInterstitialAds() {
        Tools.d(TAG, "loadInterstitialAds");
        mInterstitalAdsAllowState = true;
        if((!mInterstitalAdsReadyState) && mAdsCompleted)
        {
            delayLoadAds();
        }
    }

    @Override
    public void loadRewardAds() {
        Tools.d(TAG, "loadRewardAds");
        mRewardAdsAllowState = true;
        if((!mRewardAdsReadyState) && mAdsCompleted)
        {
            delayLoadAds();
        }
    }
    @Override
    public void showBannerAds(boolean visible) {
        // With no banner view yet, only the requested visibility is kept in mBannerVisible.
        if(bannerView != null)
        {
            if(visible)
            {
                bannerView.setVisibility(View.VISIBLE);
            }
            else
            {
                bannerView.setVisibility(View.GONE);
            }
        }
        mBannerVisible = visible;
    }

    @Override
    public void showInterstitialAds() {
        // Fails at once with code 1 when no interstitial is held or another full-screen ad is
        // showing.
        if(mInterstitialAd == null || mWaitShowing)
        {
            Tools.d(TAG, "showInterstitialAds Fail: mInterstitialAd = null || mWaitShowing = true");
            AdsJniHelper.closeInterstitialAds(1, "fail");
        }
        else
        {
            Tools.d(TAG, "showInterstitialAds start show");
            // Blocks any other interstitial or rewarded show until this ad is dismissed or fails.
            mWaitShowing = true;
            //获取广告的提供平台
            String mediation = mInterstitialAd.getResponseInfo().getMediationAdapterClassName();
            String adxPlatform = getAdapterName(mediation);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Tools.d(TAG, "InterstitialAd.onAdShowedFullScreenContent");
                    // Counts interstitial shows in persistent Cocos2dx storage under
                    // "ad_fullscreen_count", starting from 0.
                    int count = Cocos2dxHelper.getIntegerForKey("ad_fullscreen_count", 0);
                    count = count + 1;
                    Cocos2dxHelper.setIntegerForKey("ad_fullscreen_count", count);
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Tools.d(TAG, "InterstitialAd.onAdDismissedFullScreenContent");

                    // The ad is used up, so it is dropped, the ready flag cleared and loading
                    // restarted for a replacement.
                    AdsJniHelper.closeInterstitialAds(0, "ok");
                    mInterstitialAd = null;
                    mInterstitalAdsReadyState = false;
                    mWaitShowing = false;
                    delayLoadAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Tools.d(TAG, "InterstitialAd.onAdFailedToShowFullScreenContent");

                    // The failure path runs the same reset as dismissal but reports code 1.
                    AdsJniHelper.closeInterstitialAds(1, "fail");
                    mInterstitialAd = null;
                    mInterstitalAdsReadyState = false;
                    mWaitShowing = false;
                    delayLoadAds();
                }

            });
            mInterstitialAd.show(mActivity);
        }
    }

    @Override
    public void showRewardAds(final boolean retryOnFail) {
        //等待视频播完才请求下一个
        if(mWaitShowing)
        {
            // Returns without any closeRewardAds call while another full-screen ad is showing.
            return;
        }
        if((!mRewardAdsAllowState) || mRewardedAd == null)
        {
            Tools.d(TAG, "RewardedAd.The rewarded ad wasn't loaded yet.");
            AdsJniHelper.closeRewardAds(1, "fail");
            return;
        }

        // The earned flag is reset so that only a reward granted during this show yields "ok".
        mWaitShowing = true;
        mEarnRewardState = false;
        //获取广告的提供商
        String rewardId = mRewardedAd.getResponseInfo().getResponseId();
        String mediation = mRewardedAd.getResponseInfo().getMediationAdapterClassName();
        // The mediation adapter name decides whether a timeout is armed.
        String adxPlatform = getAdapterName(mediation);

        // The callback and listener share this instance and change its fields directly.
        RewardedAdCallback callback = new RewardedAdCallback(this,retryOnFail);
        UserEarnedRewardListener userEarnedRewardListener = new UserEarnedRewardListener(this, rewardId);

        //Unity需要检测是否正常结束
        if(adxPlatform.equals("Unity"))
        {
            // Only one timeout is armed at a time; after 25 seconds it grants the reward with a
            // null item and then runs the dismissal handling.
            if((mEarnRewardHandler == null) && (mEarnRewardRunnable == null))
            {
                mEarnRewardRunnable = new RewardTimeoutRunnable(userEarnedRewardListener, callback);
                mEarnRewardHandler = new Handler();
                mEarnRewardHandler.postDelayed(mEarnRewardRunnable, 25000);
            }
        }

        // Assign the callback to the rewarded ad and show the ad to the user.
        mRewardedAd.setFullScreenContentCallback(callback);
        // The listener is passed the same response id that the paid listener used as its
        // adValueMap key.
        mRewardedAd.show(mActivity, userEarnedRewardListener);
    }
}
