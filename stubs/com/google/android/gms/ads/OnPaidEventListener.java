/*
 * Stand-in for the Google Mobile Ads SDK: OnPaidEventListener (an ad impression's value).
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
