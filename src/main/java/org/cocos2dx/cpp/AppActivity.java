package org.cocos2dx.cpp;

import android.os.Bundle;

import com.calrodex.gamesdk.GDPR.GdprSdk;

import org.cocos2dx.cpp.ads.AdmobAds;
import org.cocos2dx.cpp.ads.AdsJniHelper;
import org.cocos2dx.cpp.sdk.AdjustDelegate;
import org.cocos2dx.cpp.sdk.FirebaseDelegate;
import org.cocos2dx.cpp.sdk.TaichiDelegate;
import org.cocos2dx.cpp.utils.Tools;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine runs the game, and this creates the Java services that the
 * native game calls and sets them going.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsJniHelper.init(this, new AdmobAds(this, mFrameLayout));
        FirebaseDelegate.getInstance().init(this);
        TaichiDelegate.getInstance().initWithActivity(this);
        AdjustDelegate.getInstance().init(getApplication(), ADJUST_APP_TOKEN);
        GdprSdk.init(this, Tools.getIsTestMode());
        IAPServiceLibrary.init(this);
    }
}
