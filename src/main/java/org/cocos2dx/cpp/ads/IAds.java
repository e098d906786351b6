package org.cocos2dx.cpp.ads;

/**
 * An ad implementation that AdsJniHelper forwards the native game's requests to.
 */
public interface IAds {
    void initAds();

    boolean isBannerAdsLoaded();

    boolean isInterstitialAdsLoaded();

    boolean isRewardAdsLoaded();

    void loadBannerAds();

    void loadInterstitialAds();

    void loadRewardAds();

    void showBannerAds(boolean visible);

    void showInterstitialAds();

    void showRewardAds(boolean retryOnFail);
}
