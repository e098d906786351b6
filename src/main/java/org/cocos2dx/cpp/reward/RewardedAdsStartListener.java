/*
 * Callback interface whose only method, onAdStarted, takes no arguments and returns nothing.
 */
package org.cocos2dx.cpp.reward;

public interface RewardedAdsStartListener
{
    public void onAdStarted();
}
