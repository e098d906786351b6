/*
 * Stand-in for Google's User Messaging Platform (UMP) SDK: ConsentInformation. An update
 * succeeds when the device has an active network and fails with an INTERNET_ERROR FormError
 * without one; callbacks come on the main looper. After a successful update ads may be
 * requested; that state is kept in the app's preferences, as the SDK keeps it on the device.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private static final String PREFS = "ump_consent";
    private static final String KEY_CAN_REQUEST_ADS = "can_request_ads";
    private final Context context;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        Handler main = new Handler(Looper.getMainLooper());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            main.post(() -> onFailure.onConsentInfoUpdateFailure(
                    new FormError(FormError.ErrorCode.INTERNET_ERROR, "No internet connection.")));
            return;
        }
        String appId = params.appId != null ? params.appId : manifestAppId();
        if (appId == null || appId.isEmpty()) {
            main.post(() -> onFailure.onConsentInfoUpdateFailure(
                    new FormError(FormError.ErrorCode.INTERNAL_ERROR, "Missing application id.")));
            return;
        }
        prefs().edit().putBoolean(KEY_CAN_REQUEST_ADS, true).apply();
        main.post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** The AdMob app id in the manifest, which the SDK reads when the parameters give none. */
    private String manifestAppId() {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("com.google.android.gms.ads.APPLICATION_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean canRequestAds() {
        return prefs().getBoolean(KEY_CAN_REQUEST_ADS, false);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
