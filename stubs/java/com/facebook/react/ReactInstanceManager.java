/*
 * Stand-in for the React Native host (com.facebook.react; the served 0.20.1 lacks the classes the
 * app uses, such as AsyncReactActivity). A plain stand-in with no JavaScript engine behind it.
 * It makes the React context and the packages' native modules; no bundle is run.
 */
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/** Holds one React instance. */
public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private final List<NativeModule> nativeModules = new ArrayList<>();

    public ReactInstanceManager(Context context, List<ReactPackage> packages) {
        reactContext = new ReactApplicationContext(context);
        if (packages != null) {
            for (ReactPackage p : packages) {
                nativeModules.addAll(p.createNativeModules(reactContext));
            }
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }
}
