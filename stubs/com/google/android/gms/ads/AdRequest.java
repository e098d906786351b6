/*
 * Stand-in for the Google Mobile Ads SDK: AdRequest, built with AdRequest.Builder. With no ad
 * server here, send (used by the stand-in's ad formats) answers on the main looper: an empty unit
 * id is an invalid request, a device without an active network gets a network error, and any
 * other request is filled with a fresh response.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import java.util.function.Consumer;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public void send(Context context, String adUnitId, Consumer<ResponseInfo> onFilled,
                     Consumer<LoadAdError> onFailed) {
        Handler main = new Handler(Looper.getMainLooper());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> onFailed.accept(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST,
                    "Invalid request: missing ad unit id.")));
        } else if (network == null || !network.isConnected()) {
            main.post(() -> onFailed.accept(new LoadAdError(LoadAdError.ERROR_CODE_NETWORK_ERROR,
                    "Network error.")));
        } else {
            main.post(() -> onFilled.accept(new ResponseInfo(UUID.randomUUID().toString())));
        }
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
