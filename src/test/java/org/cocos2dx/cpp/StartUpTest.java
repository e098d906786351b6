/*
 * Checks the two splash activities and two Tools helpers, and gives the other test classes
 * reflective access to static fields through readStatic and writeStatic. Each splash test builds a
 * splash, runs the main looper for two seconds, and expects the splash to be finishing and to have
 * started AppActivity. setUp clears mIsAppStarted on both splash classes and turns AdMob support
 * off, so the consent tests can see what the splash run sets it to.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2dx.cpp.ads.AdsJniHelper;
import org.cocos2dx.cpp.utils.Tools;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Reads a static field by name whatever its access; get(null) works because the field is
     * static. A misspelt name throws NoSuchFieldException.
     */
    public static Object readStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Writes a static field by name; the other tests use it to reset singletons and flags between
     * tests.
     */
    public static void writeStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void setUp() throws Exception {
        // mIsAppStarted is static in each splash class, so both are reset before every test.
        writeStatic(org.cocos2dx.cpp.view.StartUpActivity.class, "mIsAppStarted", false);
        writeStatic(org.cocos2dx.cpp.utils.view.StartUpActivity.class, "mIsAppStarted", false);
        // AdMob starts off, so the checks after a splash run see the value that the consent step
        // left.
        AdsJniHelper.setSupportAdmob(false);
    }

    /** Runs the splash until it has opened the next activity; returns that intent. */
    private static Intent runSplash(Class<? extends Activity> splash) {
        Activity activity = Robolectric.buildActivity(splash).setup().get();
        // Nothing is started while the splash is being created; the next activity comes only after
        // its wait.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Two seconds covers the splash's wait. After it, the splash must be finishing and must
        // have started the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashGathersConsentThenOpensAppActivity() throws Exception {
        Intent next = runSplash(org.cocos2dx.cpp.view.StartUpActivity.class);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, readStatic(AdsJniHelper.class, "mSupportAdmob"));
        assertNotNull(Robolectric.buildActivity(AppActivity.class, next).setup().get());
    }

    @Test
    public void consentFailureWithoutNetworkStillOpensAppActivity() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the consent step fails. The splash must still open AppActivity
        // but leave AdMob off.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent next = runSplash(org.cocos2dx.cpp.view.StartUpActivity.class);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, readStatic(AdsJniHelper.class, "mSupportAdmob"));
    }

    @Test
    public void olderSplashOpensAppActivityAfterItsDelay() {
        Intent next = runSplash(org.cocos2dx.cpp.utils.view.StartUpActivity.class);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deviceIdIsUpperCaseMd5OfAndroidId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The device id is derived from android_id, so setting it to abc fixes the expected value.
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "abc");
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Tools.getDeviceID(activity));
    }

    @Test
    public void adapterNameRules() {
        assertEquals("AdMob", Tools.getAdapterName("com.google.ads.mediation.AdMobAdapter"));
        // A bare class name with no package gives unknow, and so does a name of another form.
        assertEquals("unknow", Tools.getAdapterName("AdMobAdapter"));
        assertEquals("unknow", Tools.getAdapterName("com.x.Mediation"));
        // isExcludeDevice is false on the Robolectric device.
        assertFalse(Tools.isExcludeDevice());
    }
}
