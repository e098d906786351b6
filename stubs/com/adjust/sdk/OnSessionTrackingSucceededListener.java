/*
 * Stand-in for the Adjust SDK: OnSessionTrackingSucceededListener.
 */
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData);
}
