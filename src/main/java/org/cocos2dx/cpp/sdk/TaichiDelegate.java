/*
 * Turns each ad impression's revenue into Firebase events. It sends a raw revenue event tagged
 * with country and ad level, threshold events when the day's running total crosses
 * remote-configured values, and a total event each time the accumulated sum reaches 0.01. Both
 * running totals persist in Cocos2dxHelper storage across launches. initWithActivity must run
 * before any revenue is logged, because every logging path uses the analytics handle it sets.
 */
package org.cocos2dx.cpp.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

import org.cocos2dx.cpp.utils.Tools;
import org.cocos2dx.lib.Cocos2dxHelper;

public class TaichiDelegate {
    private static TaichiDelegate instance;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String mCountryCode = "";
    /**
     * Stays -1 until setCountryCode runs.
     */
    private int mAdLevel = -1;
    private static String TAG = "TaichiDelegate";

    public static TaichiDelegate getInstance() {
        if (instance == null) {
            instance = new TaichiDelegate();
        }
        return instance;
    }

    public void initWithActivity(Activity activity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void setCountryCode(String countryCode, int adLevel) {
        this.mCountryCode = countryCode;
        this.mAdLevel = adLevel;
    }

    // admob自己回调的广告引起的收益
    public void logAdImpressionRevenue(AdValue adValue) {
        // Converts micros to currency units: 1500 micros becomes 0.0015.
        double doubleValue = adValue.getValueMicros() / 1000000.0d;
        Bundle bundle = new Bundle();
        bundle.putDouble("value", doubleValue);
        bundle.putString("currency", adValue.getCurrencyCode());
        bundle.putInt("precisionType", adValue.getPrecisionType());

        bundle.putString("CountryCode", this.mCountryCode);
        bundle.putInt("Ad_Level", this.mAdLevel);

        this.mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);
        Tools.d(TAG, "custom event : logAdImpressionRevenue " + bundle);

        logTaichiTcpaFirebaseAdRevenueEvent(doubleValue);
        logTaichiTroasFirebaseAdRevenueEvent(doubleValue);
    }

    // 累计价值（Top 50%,40%,30%,20%,10%）
    private void logTaichiTcpaFirebaseAdRevenueEvent(double d) {
        String str = "AdLTV_OneDay_Top10Percent";
        String str2 = "AdLTV_OneDay_Top20Percent";
        String str3 = "AdLTV_OneDay_Top30Percent";
        String str4 = "AdLTV_OneDay_Top40Percent";
        String str5 = "AdLTV_OneDay_Top50Percent";
        float preVal;
        // The thresholds are checked from Top50Percent to Top10Percent, each one on its own, so
        // one impression can fire several events.
        String[] strArr = new String[]{str5, str4, str3, str2, str};



        // The running total starts over when the stored day of the year differs from today.
        int ocLastCalYDay = Cocos2dxHelper.getIntegerForKey("TaichiLastYDay", 0);
        int currentYDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Today's day is stored before the cache is read, so only the first impression of a new
        // day starts from zero.
        Cocos2dxHelper.setIntegerForKey("TaichiLastYDay", currentYDay);

        preVal = 0.0f;
        if (ocLastCalYDay == currentYDay) {
            preVal = Cocos2dxHelper.getFloatForKey("TaichitCPAOnedayAdRevenueCache", 0.0f);
        }
        // Example: preVal 0.9 and d 0.2 give curVal 1.1; a threshold of 1.0, which is also the
        // getter's fallback when unset, then fires with value 1.0.
        float curVal = (float) d + preVal;

        for (int i = 0; i < 5; i++) {

            double threshhold = FirebaseDelegate.getInstance().getDoubleRemoteConfig(strArr[i]);
            // The event carries the threshold, not the revenue, and fires only at the impression
            // that lifts the total from below the threshold to at or above it.
            if (preVal < threshhold && curVal >= threshhold) {
                Bundle bundle = new Bundle();
                bundle.putDouble("value", threshhold);
                bundle.putString("currency", "USD");
                this.mFirebaseAnalytics.logEvent(strArr[i], bundle);
                Tools.d(TAG, "custom event : Taichi Event 2.5 send" + bundle);
            } else {
                Tools.d(TAG, "logTaichiAC2.5: Fail, threshold:" + threshhold + " preVal:" + preVal + " curVal:" + curVal);
            }
        }
        Cocos2dxHelper.setFloatForKey("TaichitCPAOnedayAdRevenueCache", curVal);
    }

    //ROAS
    private void logTaichiTroasFirebaseAdRevenueEvent(double d) {
        // This cache is never reset by day; it is reset only when an event is sent.
        float preVal = Cocos2dxHelper.getFloatForKey("TaichiTroasCache", 0.0f);
        float val = (float) (preVal + d);

        Tools.d(TAG, "custom event : Taichi Event 3.0 preVal " + preVal);
        Tools.d(TAG, "custom event : Taichi Event 3.0 addVal " + d);

        // Example: 0.004 + 0.003 = 0.007 is saved; a following 0.005 makes 0.012, which is sent
        // and resets the cache to 0.
        if (val >= 0.01) {
            Cocos2dxHelper.setFloatForKey("TaichiTroasCache", 0.0f);
            Bundle bundle = new Bundle();
            bundle.putDouble("value", val);
            bundle.putString("currency", "USD");
            this.mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", bundle);
            Tools.d(TAG, "custom event : Taichi Event 3.0 send" + bundle);
        } else {
            Cocos2dxHelper.setFloatForKey("TaichiTroasCache", val);
            Tools.d(TAG, "custom event : Taichi Event 3.0 save");
        }

    }
}
