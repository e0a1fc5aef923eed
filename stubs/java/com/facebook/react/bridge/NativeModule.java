/*
 * Stand-in for the React Native host (com.facebook.react; the served 0.20.1 lacks the classes the
 * app uses, such as AsyncReactActivity). A plain stand-in with no JavaScript engine behind it.
 */
package com.facebook.react.bridge;

/** A Java module exposed to JavaScript. */
public interface NativeModule {
    String getName();

    void initialize();
}
