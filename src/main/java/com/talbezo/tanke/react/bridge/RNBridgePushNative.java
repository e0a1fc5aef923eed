/*
 * Lets JavaScript close a native screen: goBack finishes the activity at index 0 of
 * ActivityStack's history list and removes it from that list, and does nothing when the list is
 * empty.
 */
package com.talbezo.tanke.react.bridge;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.List;

import app.config4.ActivityStack;

public class RNBridgePushNative extends ReactContextBaseJavaModule {

	public RNBridgePushNative(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return "RNBridgePushNative";
	}
	
	@ReactMethod
	public void goBack(boolean animated) {

		List<Activity> list = ActivityStack.getActivityHistory();
		if (list.size() > 0) {
			Activity currentActivity = list.get(0);
			currentActivity.finish();
			list.remove(0);
		}
	}
}
