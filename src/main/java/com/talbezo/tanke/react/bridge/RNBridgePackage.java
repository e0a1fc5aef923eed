/*
 * Registers the app's React Native bridge: one view manager, exposed to JavaScript as RNImageView,
 * and a fixed list of native modules, each built with the same ReactApplicationContext. React
 * Native calls both factory methods when it sets up the package. Each call builds new instances in
 * a new list, so no module object is shared between calls.
 */
package com.talbezo.tanke.react.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class RNBridgePackage implements ReactPackage {

    @Override

    public List<ViewManager> createViewManagers(

            ReactApplicationContext reactContext) {

        // Only the image view manager is provided here; the name its getName returns is the
        // component name JavaScript uses.
        List<ViewManager> modules = new ArrayList<>();

        modules.add(new RNImageViewManager());


        return modules;

    }


    @Override

    public List<NativeModule> createNativeModules(

            ReactApplicationContext reactContext) {

        // Each module is handed the same context passed in here.
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new RNBridgeNetParams(reactContext));

        modules.add(new RNBridgeAlertViewManager(reactContext));

        modules.add(new RNBridgeNetUserInfo(reactContext));

        modules.add(new RNBridgeNotificationUtil(reactContext));

        modules.add(new RNBridgeImageUtil(reactContext));

        modules.add(new RNBridgeShareUtil(reactContext));

        modules.add(new RNBridgeDialogUtil(reactContext));

        modules.add(new RNBridgeReportNative(reactContext));

        modules.add(new RNBridgeUMEvent(reactContext));

        modules.add(new RNBridgeLog(reactContext));

        modules.add(new RNBridgeNavigation(reactContext));

        modules.add(new RNBridgeThemeUtil(reactContext));

        modules.add(new RNBridgeStorageUtil(reactContext));

        modules.add(new RNBridgePSAlertView(reactContext));

        modules.add(new RNBridgeAttendance(reactContext));

        modules.add(new RNBridgeADUtil(reactContext));

        modules.add(new RNBridgeEventManager(reactContext));

        modules.add(new RNBridgePushNative(reactContext));


        return modules;

    }

}
