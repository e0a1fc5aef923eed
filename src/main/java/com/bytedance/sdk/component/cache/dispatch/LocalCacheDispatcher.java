/*
 * Builds a list of local cache layers, each created with the Android Context, a cache source and
 * the RequestConfig, and dispatches cache operations over that list in build order. Each enabled
 * layer is also stored in its own source and handler fields. Reads stop at the first layer that
 * answers. store stamps the request once, writes it to every layer, and reports any failure
 * instead of throwing.
 */
package com.bytedance.sdk.component.cache.dispatch;

import android.content.Context;

import com.bytedance.sdk.component.cache.api.CacheRequest;
import com.bytedance.sdk.component.cache.api.RequestConfig;
import com.bytedance.sdk.component.cache.core.config.CacheErrorCodes;
import com.bytedance.sdk.component.cache.core.config.CacheSupportChecker;
import com.bytedance.sdk.component.cache.core.dispatch.local.layer.CacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.local.layer.CacheLayerBase;
import com.bytedance.sdk.component.cache.core.dispatch.local.layer.DatabaseCacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.local.layer.DiskCacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.local.layer.FileCacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.local.layer.ResourceCacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.local.layer.SqlCacheLayer;
import com.bytedance.sdk.component.cache.core.storage.source.CacheSource;
import com.bytedance.sdk.component.cache.core.util.CacheErrorReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 Context 创建各缓存层的分发器；存储时写入时间戳，失败时上报错误。
 */
public class LocalCacheDispatcher implements CacheHandler {
    /**
     * The order follows the constructor's checks (memory, disk, database, SQL, custom, file), and
     * reads give earlier layers priority.
     */
    private List<CacheLayerBase> layers;
    /**
     * Kept so that store can pass it to the error reporter.
     */
    private RequestConfig config;

    // 内存缓存
    private CacheSource sourceLayer;
    private DiskCacheLayer sourceHandler;
    // 数据缓存
    private CacheSource fallbackLayer;
    private DatabaseCacheLayer fallbackHandler;
    // SQL缓存
    private CacheSource diskLayer;
    private SqlCacheLayer diskHandler;
    // 文件缓存
    private CacheSource fileLayer;
    private FileCacheLayer fileHandler;
    // 自定义或基础缓存
    private CacheSource dbLayer;
    private CacheLayer dbHandler;
    private CacheSource sqlLayer;
    private ResourceCacheLayer sqlHandler;

    public LocalCacheDispatcher(RequestConfig config) {
        this.layers = new ArrayList<>();
        this.config = config;
        Context context = config.getContext();
        if (CacheSupportChecker.isMemoryEnabled(config)) {
            this.sourceLayer = this.config.getMemoryCache();
            this.sourceHandler = new DiskCacheLayer(context, sourceLayer, this.config);
            layers.add(sourceHandler);
        }
        if (CacheSupportChecker.isDiskEnabled(config)) {
            // The primary disk is used when it is set; otherwise the default disk is used.
            if (this.config.getPrimaryDisk() != null) {
                this.fallbackLayer = this.config.getPrimaryDisk();
            } else {
                this.fallbackLayer = this.config.getDefaultDisk();
            }
            this.fallbackHandler = new DatabaseCacheLayer(context, fallbackLayer, this.config);
            layers.add(fallbackHandler);
        }
        if (CacheSupportChecker.isDatabaseEnabled(config)) {
            // This layer and the one built under isSqlEnabled are both built on the default disk
            // source.
            this.diskLayer = this.config.getDefaultDisk();
            this.diskHandler = new SqlCacheLayer(context, diskLayer, this.config);
            layers.add(diskHandler);
        }
        if (CacheSupportChecker.isSqlEnabled(config)) {
            this.fileLayer = this.config.getDefaultDisk();
            this.fileHandler = new FileCacheLayer(context, fileLayer, this.config);
            layers.add(fileHandler);
        }
        // 自定义缓存
        if (CacheSupportChecker.isCustomEnabled(config)) {
            this.dbLayer = this.config.getBaseCache();
            this.dbHandler = new CacheLayer(context, dbLayer, this.config);
            layers.add(dbHandler);
        }

        if (CacheSupportChecker.isFileEnabled(config)) {
            // This layer takes its source from the configured file directory.
            this.sqlLayer = this.config.getFileDir();
            this.sqlHandler = new ResourceCacheLayer(context, sqlLayer, this.config);
            layers.add(sqlHandler);
        }
    }

    @Override
    public List<CacheRequest> fetchOne(
        int cacheType, CacheRequest request, boolean deep, String scene) {
        return null;
    }

    @Override
    public void store(CacheRequest cacheRequest) {
        // A null request is ignored, and no error is reported.
        if (cacheRequest == null) {
            return;
        }
        try {
            // The timestamp is set once before the loop, so every layer stores the same time.
            cacheRequest.setTimestamp(System.currentTimeMillis());
            // A layer that throws ends the loop, so layers after it never receive the request.
            for (CacheLayerBase layer : layers) {
                layer.store(cacheRequest);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheErrorReporter.report(
                    CacheErrorCodes.STORE_FAILED.getCode(), 1, config);
        }
    }

    @Override
    public CacheResult lookup(int cacheType, List<CacheRequest> lookupList, int scene) {
        // Stays null when no layer is enabled; the scene argument is never passed to the layers.
        CacheResult result = null;
        for (CacheLayerBase layer : layers) {
            result = layer.lookup(cacheType, lookupList);
            // Stops at the first hit; if no layer hits, the last layer's miss is returned.
            if (result.isHit()) {
                break;
            }
        }
        return result;
    }

    /**
     * Not part of CacheHandler. It returns the first non-empty list and null otherwise; the layers
     * take scene before type, the reverse of this method's parameter order.
     */
    public List<CacheRequest> fetchFromLayers(CacheRequest request, int type, int scene, boolean d) {
        for (CacheLayerBase layer : layers) {
            List<CacheRequest> targets = layer.fetchFromLayer(scene, type, request, d);
            if (targets != null && targets.size() != 0) {
                return targets;
            }
        }
        return null;
    }


    @Override
    public List<CacheRequest> fetchAll(
        int cacheType, CacheRequest request, boolean deep, List<String> includes) {
        for (CacheLayerBase layer : layers) {
            // Follows the same first-non-empty rule as fetchFromLayers and passes the scene string
            // "db" to every layer.
            List<CacheRequest> targets = layer.fetchList(
                cacheType, request, deep, includes, "db");
            if (targets != null && targets.size() != 0) {
                return targets;
            }
        }
        return null;
    }

    @Override
    public boolean contains(int cacheType, String scene, CacheRequest request) {
        for (CacheLayerBase layer : layers) {
            // Returns true at the first layer that reports the target, and false if no layer does
            // or no layer is enabled.
            if (layer.check(cacheType, scene, request)) {
                return true;
            }
        }
        return false;
    }
}
