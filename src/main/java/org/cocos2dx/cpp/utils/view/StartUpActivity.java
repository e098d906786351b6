/*
 * Splash screen that shows a layout, hides the system bars and hands off to AppActivity after a
 * short delay. A static flag records that the splash already ran in this process, so later
 * creations skip the delay and forward straight on, as new intents do. Each path finishes this
 * activity after starting AppActivity.
 */
package org.cocos2dx.cpp.utils.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import bts.kpop.piano.music.tiles.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class StartUpActivity extends Activity {
	/**
	 * Static, so it outlives activity recreation and stays true for the life of the process once
	 * set.
	 */
	private static boolean mIsAppStarted = false;

	// Applies immersive fullscreen UI flags, read and set via reflection.
	public void hideVirtualButton() {

		try {
			int layoutHideNavigation = Cocos2dxReflectionHelper
					.getConstantValue(View.class,
							"SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
			int layoutFullscreen = Cocos2dxReflectionHelper.getConstantValue(
					View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
			int hideNavigation = Cocos2dxReflectionHelper.getConstantValue(
					View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
			int fullscreen = Cocos2dxReflectionHelper.getConstantValue(
					View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
			int immersiveSticky = Cocos2dxReflectionHelper.getConstantValue(
					View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
			int layoutStable = Cocos2dxReflectionHelper.getConstantValue(
					View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
			// The six flag constants are combined with bitwise OR into one value for
			// setSystemUiVisibility on the decor view.
			int newUiOptions = (layoutHideNavigation | layoutFullscreen | hideNavigation | fullscreen | immersiveSticky | layoutStable);
			Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow()
					.getDecorView(), "setSystemUiVisibility",
					new Class[] { int.class }, new Object[] { newUiOptions });
		} catch (NullPointerException localNullPointerException) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash_activity);

		// Only the first creation in a process waits; later ones start AppActivity at once and
		// return before hiding the bars.
		if (mIsAppStarted) {
			startActivity(new Intent(StartUpActivity.this, AppActivity.class));			
			finish();
			return;
		} else {
			mIsAppStarted = true;
		}
		hideVirtualButton();

		// Built on the main thread, so the callback runs on the main looper 500 ms later;
		// overridePendingTransition(0, 0) removes the switch animation.
		new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				startActivity(new Intent(StartUpActivity.this, AppActivity.class));
				StartUpActivity.this.overridePendingTransition(0, 0);
				finish();
				return false;
			}
		}).sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		startActivity(new Intent(StartUpActivity.this, AppActivity.class));
		finish();
	}
}
