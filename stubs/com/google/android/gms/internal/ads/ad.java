/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: the reward item handed to
 * OnUserEarnedRewardListener.
 */
package com.google.android.gms.internal.ads;

public class ad {
}
