/*
 * Stand-in for the Google Mobile Ads SDK: OnPaidEventListener (an ad impression's value).
 */
package g3;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
