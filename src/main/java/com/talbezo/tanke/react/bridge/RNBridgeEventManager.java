/*
 * React Native module "RNBridgeEventManager" whose static helpers push events to JS. Every event
 * is emitted under the single device event "SendEventToRN", with the real name carried in the
 * payload's "eventName" field. JS listeners therefore tell events apart by that field.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.util.StringUtils;

public class RNBridgeEventManager extends ReactContextBaseJavaModule {

    public RNBridgeEventManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBridgeEventManager";
    }

    public static void SendEventToRN(ReactContext reactContext, String eventName) {
        SendEventToRN(reactContext, eventName, null);
    }

    public static void SendEventToRN(ReactContext reactContext, String eventName, WritableMap params) {
        // Nothing is sent when there is no context or the event name is not valid text.
        if (reactContext != null && StringUtils.isValidText(eventName)) {
            WritableMap result = Arguments.createMap();
            if (params != null) {
                result.merge(params);
            }
            // Set after the merge, so it replaces any "eventName" key that came in params.
            result.putString("eventName", eventName);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("SendEventToRN", result);
        }
    }

}
