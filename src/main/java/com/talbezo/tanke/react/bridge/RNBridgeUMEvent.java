/*
 * Exposes analytics logging to JavaScript as the native module RNBridgeUMEvent, forwarding each
 * call to EventTracker.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.talbezo.tanke.app.TankeApplication;

import app.model2.EventTracker;

public class RNBridgeUMEvent extends ReactContextBaseJavaModule
{

    public RNBridgeUMEvent(ReactApplicationContext reactContext) {

        super(reactContext);

    }

    @Override
    public String getName()
    {
        return "RNBridgeUMEvent";
    }

    @ReactMethod
    public void event(String event)
    {
        // Logs only the event name, against the application instance.
        EventTracker.logEvent(TankeApplication.instance(), event);
    }

    @ReactMethod
    public void eventWithLabel(String event, String label)
    {
        EventTracker.logEvent(TankeApplication.instance(), event);
    }

    @ReactMethod
    public void eventWithParams(String event, ReadableMap params)
    {
        // The ReadableMap is converted to a plain HashMap so EventTracker receives ordinary Java
        // values rather than bridge types.
        EventTracker.logEventWithParams(event, params.toHashMap());
    }

    @ReactMethod
    public void teaEventWithParams(String eventId,ReadableMap data){
        // Same forwarding as eventWithParams, under a separate JavaScript method name that takes
        // an event id.
        EventTracker.logEventWithParams(eventId, data.toHashMap());
    }

}
