/*
 * Process-wide static state for the SDK. It holds the hook registry, the reporter and application
 * context set by init, a store, and a lazily built tracker. It also holds channel, bucket, session
 * id and a value map. The registry and store exist from class load, while the reporter and context
 * stay null until init runs.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import core.Reporter;
import core.Store;
import core.Tracker;

public final class SdkState {

    public static HookRegistry registry = new HookRegistry();
    @SuppressLint("StaticFieldLeak")
    public static Reporter reporter;
    public static Context appContext;
    public static String channel = "default";
    public static Store store = new Store();
    public static boolean enabled = false;
    public static volatile Tracker tracker = null;

    public static volatile int bucket = 0;
    public static volatile String sessionId;
    /**
     * Null until something assigns it.
     */
    public static volatile ConcurrentHashMap<Integer, String> valueMap = null;

    public static HookRegistry getRegistry() {
        return registry;
    }

    public static Reporter getReporter() {
        return reporter;
    }

    /**
     * Milliseconds since the epoch when init ran; 0 before that.
     */
    public static long initTime = 0;

    public static void init(Context context, SdkParams params) {
        initTime = System.currentTimeMillis();
        appContext = context;
        reporter = new Reporter(context, params);
    }

    public static long getInitTime() {
        return initTime;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Builds the Tracker on first use with double-checked locking, using the context stored by
     * init; tracker is volatile so other threads see the fully built instance.
     */
    public static Tracker getTracker() {
        if (tracker == null) {
            synchronized (SdkState.class) {
                if (tracker == null) {
                    tracker = new Tracker(appContext);
                }
            }
        }
        return tracker;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getChannel() {
        return channel;
    }

    public static int getBucket() {
        return bucket;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static Store getStore() {
        return store;
    }

    public static ConcurrentHashMap<Integer, String> getValueMap() {
        return valueMap;
    }
}
