package com.calrodex.gamesdk.GDPR;

import org.cocos2dx.cpp.sdk.GDPRManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Gdpr初始化类
 */

public class GdprSdk {

    /**
     * Every method in this class forwards to GDPRManager's instance and keeps no state of its own.
     */
    public static GdprSdk init(Cocos2dxActivity activity, boolean isTestMode) {
        GDPRManager.getInstance().init(activity);
        return new GdprSdk();
    }


    /**
     * 是否GDPR国家
     */
    public static boolean isGDPRCountry() {
        return GDPRManager.getInstance().isGDPRCountry();
    }

    public static int getAdLevels() {
        return GDPRManager.getInstance().getAdLevel();
    }


    //开始GDPR请求
    public static void startGDPR() {
        GDPRManager.getInstance().startGDPR();
    }
    //更新GDPR
    public static void updateGDPR(){
        GDPRManager.getInstance().updateGDPR();
    }
    /**
     * Implemented in native code, so renaming this class, its package or this method breaks the
     * JNI binding.
     */
    public static native void onGDPRShowed(boolean result);
}
