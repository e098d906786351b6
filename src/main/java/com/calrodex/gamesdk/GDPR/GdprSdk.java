package com.calrodex.gamesdk.GDPR;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Gdpr初始化类
 */

public class GdprSdk {

    /**
     * Every method in this class forwards to GdprManager and keeps no state of its own.
     */
    public static GdprSdk init(Cocos2dxActivity activity, boolean isTestMode) {
        return GdprManager.init(activity, isTestMode);
    }


    /**
     * 是否GDPR国家
     */
    public static boolean isGDPRCountry() {
        return GdprManager.isGDPRCountry();
    }

    public static int getAdLevels() {
        return GdprManager.getAdLevels();
    }


    //开始GDPR请求
    public static void startGDPR() {
        GdprManager.startGDPR();
    }
    //更新GDPR
    public static void updateGDPR(){
        GdprManager.updateGDPR();
    }
    /**
     * Implemented in native code, so renaming this class, its package or this method breaks the
     * JNI binding.
     */
    public static native void onGDPRShowed(boolean result);
}
