/*
 * Stand-in for Google's User Messaging Platform (UMP) SDK: ConsentForm, only for its
 * OnConsentFormDismissedListener.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
