/*
 * Mutable holder for hooks, exposed by SdkState as one static instance. It keeps per-module
 * parameter providers, extra string parameters, lists of start, event, end and error hooks, and an
 * optional crash handler. Getters return the live collections, so callers change the registry
 * directly. The hook lists are copy-on-write, so iteration works on a snapshot while other threads
 * add hooks.
 */
package app.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HookRegistry {

    // 各模块参数提供者
    public Map<HttpEngineModule, List<ParamProvider>> providers = new HashMap<>();

    // 额外参数
    public Map<String, String> extras = new HashMap<>();

    // 钩子列表
    public final List<Object> startHooks = new CopyOnWriteArrayList<>();
    public final List<Object> eventHooks = new CopyOnWriteArrayList<>();
    public final List<Object> endHooks = new CopyOnWriteArrayList<>();
    public final List<Object> errorHooks = new CopyOnWriteArrayList<>();

    // 崩溃处理回调
    public CrashHandler crashHandler = null;

    @NonNull
    public List<Object> getEventHooks() {
        return eventHooks;
    }

    /**
     * Returns null when no provider list was put for the module.
     */
    @Nullable
    public List<ParamProvider> getProviders(HttpEngineModule module) {
        return providers.get(module);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setCrashHandler(CrashHandler handler) {
        this.crashHandler = handler;
    }

    /**
     * Merges the map into extras; a key already present takes the new value.
     */
    public void putExtras(Map<? extends String, ? extends String> map) {
        extras.putAll(map);
    }

    @Nullable
    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    @NonNull
    public List<Object> getErrorHooks() {
        return errorHooks;
    }
}
