/*
 * Shows a full-screen splash, asks Google's User Messaging Platform for ad consent, passes on
 * whether ads may be requested to the native ad helper, then opens AppActivity and finishes. A
 * static flag makes the consent pass run only on the first creation in a process; later creations
 * or new intents jump straight to AppActivity. The main-thread handler is created in onCreate and
 * must exist before any consent callback runs, since both callbacks post through it.
 */
package org.cocos2dx.cpp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.calrodex.gamesdk.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Date;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.ads.AdsJniHelper;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;

/**
 * Splash screen that hands off to AppActivity. The start-up path posts message 1, which gathers
 * consent; both consent callbacks then post message 0, 500 ms later, through mDelayInitHandler.
 */
public class StartUpActivity extends Activity implements Handler.Callback {
    private final static String TAG = "LaunchActivity";
    private Handler mDelayInitHandler = null;
    private ConsentInformation consentInformation;
    /**
     * Static, so it outlives recreation of this activity within the same process; it is set in
     * onCreate and never reset in this class.
     */
    private static boolean mIsAppStarted = false;

    /**
     * First requests a consent info update; on success the form is loaded and shown only if
     * required. Both the form callback and the request-failure callback schedule message 0, so the
     * game launches whether consent succeeds or fails.
     */
    private void initializeUMP() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setAdMobAppId(getString(R.string.admob_app_id))
                .setTagForUnderAgeOfConsent(false)
                .build();
        Date date = new Date();
        Log.i(TAG, "当前系统时间" + date.toString());
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this,
                        (FormError loadAndShowError) -> {
                            // Consent has been gathered.
                            if (loadAndShowError != null) {
                                Log.i(TAG,String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                            }
                            // Read after the form step finishes, even when it reported an error,
                            // so the ad flag reflects whatever consent state the platform holds at
                            // that point.
                            boolean canReq = consentInformation.canRequestAds();
                            Log.i(TAG,"loadAndShowConsentFormIfRequired canReq = " + canReq);
                            AdsJniHelper.setSupportAdmob(canReq);
                            mDelayInitHandler.sendEmptyMessageDelayed(0, 500);
                            Date date2 = new Date();
                            Log.i(TAG, "当前系统时间" + date2.toString());
                        }
                ),
                (FormError requestConsentError) -> {
                    // Consent gathering failed.
                    Log.e(TAG,requestConsentError.getMessage());
                    mDelayInitHandler.sendEmptyMessageDelayed(0, 500);
                    Date date3 = new Date();
                    Log.i(TAG, "当前系统时间" + date3.toString());
                });
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Message 0 launches the game and message 1 starts consent; any other value does nothing.
        // Returning false lets the Handler's own handleMessage run as well.
        if (msg.what == 0) {
            Intent intent = new Intent(this, AppActivity.class);
            startActivity(intent);
            // Passing 0 for both animations swaps the splash for AppActivity with no transition.
            overridePendingTransition(0,0);
            finish();
        } else if (msg.what == 1) {
            initializeUMP();
        }
        return false;
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideVirtualButton() {
        // The flag values and setSystemUiVisibility are reached by name through reflection. A
        // NullPointerException is swallowed, so the splash still shows, just without the immersive
        // mode.
        try {
            int SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
            int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            int SYSTEM_UI_FLAG_HIDE_NAVIGATION = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            int SYSTEM_UI_FLAG_FULLSCREEN = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
            int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            int SYSTEM_UI_FLAG_LAYOUT_STABLE = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            // Together the six flags lay content out behind the system bars, hide the status and
            // navigation bars, and keep them hidden after a swipe briefly reveals them.
            int uiOptions = SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;


            Cocos2dxReflectionHelper.invokeInstanceMethod(
                    this.getWindow().getDecorView(),
                    "setSystemUiVisibility",
                    new Class[]{Integer.TYPE},
                    new Object[]{uiOptions});
        } catch (NullPointerException e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(bts.kpop.piano.music.tiles.R.layout.layout_splash_activity);

        // On any creation after the first in this process, consent and the splash delay are
        // skipped. The return keeps the handler from being created, so no messages are scheduled.
        if(mIsAppStarted) {
            Intent intent = new Intent(this, AppActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        mIsAppStarted = true;

        hideVirtualButton();

        // Bound to the main looper so handleMessage, including startActivity and the consent form,
        // runs on the UI thread.
        mDelayInitHandler = new Handler(Looper.getMainLooper(),this);
        mDelayInitHandler.sendEmptyMessageDelayed(1, 500);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent sent to this splash opens AppActivity at once and closes the splash.
        super.onNewIntent(intent);

        Intent intent2 = new Intent(this, AppActivity.class);
        startActivity(intent2);
        finish();
    }
}
