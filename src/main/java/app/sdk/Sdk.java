/*
 * Static entry point that starts the SDK once per process and then forwards events, extra
 * parameters, crash handlers and tasks to shared state. init and initWithTrace fix some flags and
 * end in initCore. initCore sets up SdkState, registers a ReportUploader when remote reporting is
 * on, and records the feature flags. It then posts the log database, monitor and optional flush
 * work to the main dispatcher.
 */
package app.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

import boot.Bootstrap;
import core.Dispatcher;
import event.EventManager;
import event.ReportUploader;
import logdb.LogDbManager;
import monitor.Monitor;
import process.ProcessUtils;
import task.Task;
import task.TaskRunner;
import trace.Flusher;

public final class Sdk {

    /**
     * Set once initCore finishes its setup; every later init call then returns at once.
     */
    public static boolean initialized = false;
    public static boolean asyncEnabled = false;
    public static boolean traceEnabled = false;
    public static boolean crashEnabled = false;

    public static synchronized void init(@NonNull Context context, 
            @NonNull SdkParams params, 
            boolean enabledRemote,
            boolean enabledPageTrace
        ) {
        // Crash tracking is always off on this path, since false goes in as enabledTrack.
        initWithTrace(context, params, enabledRemote, false, enabledPageTrace);
    }

    public static synchronized void initWithTrace(@NonNull Context context,
            @NonNull SdkParams params,
            boolean enabledRemote,
            boolean enabledTrack,
            boolean enabledPageTrace) {
        initCore(context, params, enabledRemote, enabledRemote, enabledTrack, enabledPageTrace);
    }

    public static synchronized void initCore(
            @NonNull Context context,
            @NonNull SdkParams params,
            boolean enabledRemote,
            boolean enabledLocal,
            boolean enabledTrack,
            boolean enabledPageTrace) {
        // Because the method is synchronized, this flag turns repeated or concurrent calls into
        // no-ops after the first full setup.
        if (initialized) {
            return;
        }
        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("params must be not null.");
        }
        // SdkState keeps the application context rather than the caller's context.
        final Context appContext = context instanceof Application ? context : context.getApplicationContext();
        // In a secondary process it returns before initialized is set, so nothing is started
        // there.
        if (ProcessUtils.isOtherProcess(appContext)) {
            return;
        }
        SdkState.init(appContext, params);
        Bootstrap.prepare(appContext);
        // asyncEnabled becomes true when either remote or local reporting is requested, but only
        // remote adds the uploader.
        if (enabledRemote || enabledLocal) {
            final EventManager eventManager = EventManager.getInstance();
            if (enabledRemote) {
                eventManager.addListener(new ReportUploader(appContext));
            }
            asyncEnabled = true;
        }
        crashEnabled = enabledTrack;
        initialized = true;
        traceEnabled = enabledPageTrace;
        // Deferred to the main dispatcher; the runnable captures appContext and enabledPageTrace
        // for later use.
        Dispatcher.main().post(new Runnable() {
            @Override
            public void run() {
                LogDbManager.getInstance().init(appContext);
                Monitor.start(appContext);
                if (enabledPageTrace) {
                    Flusher.get(appContext).flush();
                }
            }
        });
    }

    public static void setCrashHandler(CrashHandler handler) {
        SdkState.getRegistry().setCrashHandler(handler);
    }

    @Deprecated
    public static void logEvent(String tag) {
        // Events are dropped while the store reports it is not ready.
        if (!SdkState.getStore().isReady()) {
            return;
        }
        EventManager.logEvent(tag);
    }

    public static void addParams(Map<? extends String, ? extends String> params) {
        // Null or empty maps are ignored; others merge into the registry extras.
        if (params == null || params.isEmpty()) {
            return;
        }
        SdkState.getRegistry().putExtras(params);
    }

    /**
     * The task is handed to TaskRunner from a runnable posted to the main dispatcher.
     */
    public static void dispatchTask(Task task) {
        Dispatcher.main().post(new Runnable() {
            @Override
            public void run() {
                TaskRunner.execute(task);
            }
        });
    }
}
