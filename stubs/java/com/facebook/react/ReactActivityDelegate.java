/*
 * Stand-in for the React Native host (com.facebook.react; the served 0.20.1 lacks the classes the
 * app uses, such as AsyncReactActivity). A plain stand-in with no JavaScript engine behind it.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/** Runs a React component inside an activity. */
public class ReactActivityDelegate {
    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    protected Activity getPlainActivity() {
        return activity;
    }
}
