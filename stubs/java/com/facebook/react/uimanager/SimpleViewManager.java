/*
 * Stand-in for the React Native host (com.facebook.react; the served 0.20.1 lacks the classes the
 * app uses, such as AsyncReactActivity). A plain stand-in with no JavaScript engine behind it.
 */
package com.facebook.react.uimanager;

import android.view.View;

/** A view manager for views without children. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T, Object> {
}
