/*
 * Holds a lazily created, process-wide React Native host, built once from the Application given to
 * setApplication. The host runs with developer support off, registers a fixed set of eight
 * packages, and loads its JavaScript from a bundled asset. setApplication must run before the
 * first getReactNativeHost call, because the host takes its Application from the weak reference at
 * construction.
 */
package app.react;

import android.app.Application;

import file.transfer.ReactSubjectPackage;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.talbezo.tanke.react.bridge.RNBridgePackage;
import com.imagepicker.ImagePickerPackage;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import reactmodules.ReactModulePackage;
import nativemodules.ReactNativeModulePackage;
import reactbridge.ReactBridgePackage;
import splitIndex.ReactImagePackage;

public class MainApplication implements ReactApplication {
    public static final boolean IS_DEBUG = true;
    public static MainApplication instance;
    public WeakReference<Application> applicationRef;
    public ReactNativeHost reactNativeHost;

    /**
     * Double-checked locking ensures concurrent first calls share one instance.
     */
    public static MainApplication getInstance() {
        if (instance == null) {
            synchronized (MainApplication.class) {
                if (instance == null) {
                    instance = new MainApplication();
                }
            }
        }
        return instance;
    }

    public Application getApplication() {
        // Returns null once the Application has been garbage collected, since only a weak
        // reference is kept.
        return applicationRef.get();
    }

    public void setApplication(Application application) {
        this.applicationRef = new WeakReference<>(application);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // The host is created once and cached, so later setApplication calls do not change the
        // Application it uses.
        if (reactNativeHost == null) {
            reactNativeHost = new ReactNativeHost(this.getApplication()) {
                @Override
                public boolean getUseDeveloperSupport() {
                    return false;
                }

                @Override
                public List<ReactPackage> getPackages() {
                    // Package order is preserved in the list handed to React Native when it
                    // registers native modules.
                    List<ReactPackage> packages = Arrays.asList(
                            new MainReactPackage(),
                            new ReactNativeModulePackage(),
                            new RNBridgePackage()
                            , new ImagePickerPackage()
                            , new ReactImagePackage()
	    		    	, new ReactModulePackage()
	    		    	, new ReactSubjectPackage()
	    		    	, new ReactBridgePackage()
                    );

                    return packages;
                }

                @Override
                public String getBundleAssetName() {
                    // The JavaScript bundle is read from this asset name instead of a development
                    // server, which matches developer support being off.
                    return "platform.android.bundle";
                }
            };
        }
        return reactNativeHost;
    }
}
