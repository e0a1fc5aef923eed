/*
 * Stand-in for reactmodules.ReactModulePackage, a React Native library package that app.react.MainApplication registers with
 * the React host. No registry serves it and no JavaScript engine runs here: its modules answer
 * only JavaScript, so the package gives the host no modules and no view managers.
 */
package reactmodules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/** A React Native package of native modules for JavaScript. */
public class ReactModulePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
