/*
 * Stand-in for the React Native host (com.facebook.react; the served 0.20.1 lacks the classes the
 * app uses, such as AsyncReactActivity). A plain stand-in with no JavaScript engine behind it.
 * AsyncReactActivity (from the split-bundle loader the app used) opens one component from its
 * own script. Without an engine the page stays empty; the launch options and the React context
 * are still made, so native modules and events work. As the app's copy of the loader did, the
 * page runs through the app's delegate (app.react.MainActivityDelegate), which hands it the
 * launch options and the React host of app.react.MainApplication with the app's packages.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.react.MainActivityDelegate;

/** An activity that runs one React component from its own script. */
public abstract class AsyncReactActivity extends Activity {
    /** Where the component's script is read from. */
    public enum ScriptType {
        ASSET,
        FILE,
        NETWORK
    }

    private ReactInstanceManager instanceManager;
    private Bundle launchOptions;

    protected abstract String getMainComponentName();

    protected abstract String getScriptPath();

    protected abstract ScriptType getScriptPathType();

    protected Bundle getLaunchOptions() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactActivityDelegate delegate = createReactActivityDelegate();
        instanceManager = delegate.getReactInstanceManager();
        instanceManager.getCurrentReactContext().setCurrentActivity(this);
        launchOptions = delegate.getLaunchOptions();
        setContentView(new FrameLayout(this));
    }

    /** The delegate the page runs through, given this page's launch options. */
    protected ReactActivityDelegate createReactActivityDelegate() {
        MainActivityDelegate delegate = new MainActivityDelegate(this, getMainComponentName());
        delegate.setLaunchOptions(getLaunchOptions());
        return delegate;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return instanceManager;
    }

    /** The launch options handed to the component when the page was made. */
    public Bundle getStartedLaunchOptions() {
        return launchOptions;
    }
}
