/*
 * Stand-in for the React Native host (com.facebook.react; the served 0.20.1 lacks the classes the
 * app uses, such as AsyncReactActivity). A plain stand-in with no JavaScript engine behind it.
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

/** Device events. */
public class DeviceEventManagerModule {
    /** Sends an event to JavaScript listeners. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
