/*
 * React Native module "RNBridgeAttendance". When JS reports a successful check-in, it records the
 * attendance and stores the returned gold amount as the balance in AppPrefs. A failed report
 * changes nothing.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.util.AppPrefs;

public class RNBridgeAttendance extends ReactContextBaseJavaModule {

    public RNBridgeAttendance(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBridgeAttendance";
    }

    @ReactMethod
    public void attendanceSuccess(boolean success, int gold) {
        if (success) {
            AppPrefs.recordAttendance();
            AppPrefs.setDudianbiBalance(gold);
        }
    }

}
