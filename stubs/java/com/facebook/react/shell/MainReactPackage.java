/*
 * Stand-in for the React Native host (com.facebook.react; the served 0.20.1 lacks the classes the
 * app uses, such as AsyncReactActivity). A plain stand-in with no JavaScript engine behind it.
 * React Native's own core modules live in the engine, which is not here: the package is empty.
 */
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** React Native's core package. */
public class MainReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
