/*
 * Hosts a React Native screen whose host comes from the MainApplication singleton, with optional
 * launch options set before the app loads.
 */
package app.react;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;

import javax.annotation.Nullable;

public class MainActivityDelegate extends ReactActivityDelegate {

    public Bundle launchOptions;

    /**
     * Call this before the React app loads so the base delegate can read the options through
     * getLaunchOptions.
     */
    public void setLaunchOptions(Bundle launchOptions) {
        this.launchOptions = launchOptions;
    }

    public MainActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Nullable
    @Override
    public Bundle getLaunchOptions() {
        return launchOptions;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return MainApplication.getInstance().getReactNativeHost();
    }
}
