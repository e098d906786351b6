/*
 * A singleton that reads the default locale's country once and checks it against EeaCountrySet,
 * then drives a j_2 instance through start and update forms. init hands the activity and this
 * object to it, and startGDPR and updateGDPR post a_2 or b_2 Runnables onto the UI thread. The k_2
 * overrides log Firebase events and then call the native onCompleted. mIsUpdate records which form
 * ran last, so the overrides pick the matching event names.
 */
package org.cocos2dx.cpp.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import h6.a_2;
import h6.b_2;
import h6.j_2;
import h6.k_2;

import java.util.Locale;

import org.cocos2dx.cpp.utils.Tools;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GDPRManager implements k_2 {
    private static GDPRManager instance = null;
    private final j_2 mGDPRDelegate;
    private boolean mIsUpdate;
    private boolean mIsGDPRCountry;

    private String mCountryCode;

    /**
     * The country is read only here. For example, a default locale with country de gives "DE",
     * which is a GDPR country; a locale with no country gives "" and false.
     */
    private GDPRManager() {
        mGDPRDelegate = new j_2();
        mIsUpdate = false;
        mIsGDPRCountry = false;

        mCountryCode = "";

        Locale locale = Locale.getDefault();
        mCountryCode = locale.getCountry();
        mCountryCode = mCountryCode.toUpperCase();

        EeaCountrySet eea = new EeaCountrySet();
        mIsGDPRCountry = eea.contains(mCountryCode);
        Log.i("GdprManager", "CountryCode:" + mCountryCode + " " + mIsGDPRCountry);

    }

    public static GDPRManager getInstance() {

        if (instance == null) {
            instance = new GDPRManager();
        }
        return instance;
    }

    /**
     * Pushes the country and the j_2 ad level to TaichiDelegate now, and again in onGDPRCompleted;
     * setTestMode must run before this for the device ID to be set.
     */
    public void init(Activity activity) {
        TaichiDelegate.getInstance().setCountryCode(this.mCountryCode, mGDPRDelegate.d.a);
        Log.i("GdprManager", "\u521d\u59cb\u5316GDPR");
        mGDPRDelegate.a = activity;
        mGDPRDelegate.c = this;
        if (Tools.getIsTestMode()) {
            mGDPRDelegate.e = Tools.getDeviceID(activity);
        }
    }

    public boolean isGDPRCountry() {
        return mIsGDPRCountry;
    }

    /**
     * The start event is logged even when init has not run, though the form is then not posted.
     */
    public void startGDPR() {
        mIsUpdate = false;
        FirebaseDelegate.getInstance().doEventByName("gdpr_start_form");
        Activity activity = mGDPRDelegate.a;
        if (activity == null) {
            Log.e("GdprManager", "startGDPR: GDPRSDK is not inited");
        } else {
            activity.runOnUiThread(new a_2(mGDPRDelegate));
        }
    }

    public void updateGDPR() {
        mIsUpdate = true;
        FirebaseDelegate.getInstance().doEventByName("gdpr_update_form");
        Activity activity = mGDPRDelegate.a;
        if (activity != null) {
            activity.runOnUiThread(new b_2(mGDPRDelegate));
        }
    }

    private void doLogEvent(String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("gdpr_user_country", this.mCountryCode);
        bundle.putBoolean("gdpr_is_country", mIsGDPRCountry);
        bundle.putInt("Ad_Level", mGDPRDelegate.d.a);

        FirebaseDelegate.getInstance().doEventByBundle(eventName, bundle);
    }

    public static native void onCompleted(boolean isPurchasedUser);

    public int getAdLevel() {
        return mGDPRDelegate.d.a;
    }

    /**
     * The start-finish event is logged once per install, guarded by the stored "show_cmp" flag, so
     * a later start completion logs nothing; every update completion logs its event.
     */
    @Override
    public void onGDPRCompleted(boolean startPayment) {

        if (mIsUpdate) {
            doLogEvent("gdpr_update_form_finish");
        } else {
            if (!Cocos2dxHelper.getBoolForKey("show_cmp", false)){
                Cocos2dxHelper.setBoolForKey("show_cmp", true);
                doLogEvent("gdpr_start_form_finish");
            }
        }

        TaichiDelegate.getInstance().setCountryCode(this.mCountryCode, mGDPRDelegate.d.a);
        onCompleted(startPayment);
    }

    @Override
    public void onGDPRFailure() {

        if (!mIsUpdate) {
            doLogEvent("gdpr_start_form_exception");
        } else {
            doLogEvent("gdpr_update_form_exception");
        }
        // A failure still ends in onCompleted, always with true.
        GDPRManager.onCompleted(true);
    }
}
