/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 */
package com.bytedance.sdk.component.cache.api;

import android.content.Context;

import com.bytedance.sdk.component.cache.core.storage.source.CacheSource;

/** Which cache layers are on, and their sources. */
public class RequestConfig {
    public static final int LAYER_MEMORY = 1;
    public static final int LAYER_DISK = 1 << 1;
    public static final int LAYER_DATABASE = 1 << 2;
    public static final int LAYER_SQL = 1 << 3;
    public static final int LAYER_CUSTOM = 1 << 4;
    public static final int LAYER_FILE = 1 << 5;

    private final Context context;
    private final int layers;
    private final CacheSource memoryCache;
    private final CacheSource primaryDisk;
    private final CacheSource defaultDisk;
    private final CacheSource baseCache;
    private final CacheSource fileDir;

    public RequestConfig(Context context, int layers, CacheSource memoryCache, CacheSource primaryDisk,
            CacheSource defaultDisk, CacheSource baseCache, CacheSource fileDir) {
        this.context = context;
        this.layers = layers;
        this.memoryCache = memoryCache;
        this.primaryDisk = primaryDisk;
        this.defaultDisk = defaultDisk;
        this.baseCache = baseCache;
        this.fileDir = fileDir;
    }

    public Context getContext() {
        return context;
    }

    /** The LAYER_ flags that are on. */
    public int getLayers() {
        return layers;
    }

    public CacheSource getMemoryCache() {
        return memoryCache;
    }

    public CacheSource getPrimaryDisk() {
        return primaryDisk;
    }

    public CacheSource getDefaultDisk() {
        return defaultDisk;
    }

    public CacheSource getBaseCache() {
        return baseCache;
    }

    public CacheSource getFileDir() {
        return fileDir;
    }
}
