/*
 * Stand-in for the Google Mobile Ads SDK: ResponseInfo of a filled request. Without mediation
 * the AdMob network fills every ad.
 */
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
