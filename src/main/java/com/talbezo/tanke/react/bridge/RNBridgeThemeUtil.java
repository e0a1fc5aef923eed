/*
 * Reads and sets the night theme for JavaScript: getTheme returns ThemeManager's static
 * isNightTheme flag through a callback, and setTheme maps true to 1 and false to 0 before
 * ThemeManager.setThemeAndBroadcast applies it on the top activity.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.config4.ActivityStack;
import app.util.ThemeManager;

public class RNBridgeThemeUtil extends ReactContextBaseJavaModule {

	public RNBridgeThemeUtil(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return "RNBridgeThemeUtil";
	}
	
	@ReactMethod
	public void getTheme(Callback callback) {
		callback.invoke(ThemeManager.isNightTheme);
	}
	
	@ReactMethod
	public void setTheme(boolean isNightTheme) {
		ThemeManager.setThemeAndBroadcast(ActivityStack.getTopActivity(), isNightTheme ? 1 : 0); 
	}

}
