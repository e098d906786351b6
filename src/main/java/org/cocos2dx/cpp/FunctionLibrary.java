package org.cocos2dx.cpp;

import org.cocos2dx.cpp.sdk.FirebaseDelegate;

/**
 * General calls between the Java side and the native game.
 */
public class FunctionLibrary {
    public static native void onInterstitialClosed();

    public static void doEventByName(String name) {
        FirebaseDelegate.getInstance().doEventByName(name);
    }
}
