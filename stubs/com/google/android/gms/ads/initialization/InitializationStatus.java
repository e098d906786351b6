/*
 * Stand-in for the Google Mobile Ads SDK: InitializationStatus (no adapter states are kept here).
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
