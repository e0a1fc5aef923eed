/*
 * Stand-in for the React Native host (com.facebook.react; the served 0.20.1 lacks the classes the
 * app uses, such as AsyncReactActivity). A plain stand-in with no JavaScript engine behind it.
 */
package com.facebook.react.uimanager;

import android.view.View;

/** Makes the native views of one JavaScript component. */
public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Makes a view for the component. */
    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }
}
