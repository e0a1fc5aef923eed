/*
 * Builds an ordered list of cache layers from a RequestConfig and passes each cache operation to
 * that list. The constructor decides which layers exist and in what order, and every layer shares
 * the same ioQueue and config. store writes to every layer. lookup, fetchAll and contains walk the
 * list from front to back and stop at the first layer that answers.
 */
package com.bytedance.sdk.component.cache.dispatch;

import com.bytedance.sdk.component.cache.api.CacheRequest;
import com.bytedance.sdk.component.cache.api.RequestConfig;
import com.bytedance.sdk.component.cache.core.config.CacheSupportChecker;
import com.bytedance.sdk.component.cache.core.dispatch.layer.CacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.layer.CacheLayerBase;
import com.bytedance.sdk.component.cache.core.dispatch.layer.DatabaseCacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.layer.DiskCacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.layer.FileCacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.layer.MemoryCacheLayer;
import com.bytedance.sdk.component.cache.core.dispatch.layer.SqlCacheLayer;
import com.bytedance.sdk.component.cache.core.storage.source.CacheSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * 缓存分发器：将缓存操作依次分发到配置中启用的各缓存层。
 */
public class CacheDispatcher implements CacheHandler {
    /**
     * Only the constructor fills this list, and its order sets the order of every later walk, so
     * earlier layers win on reads.
     */
    private List<CacheLayer> layers = new ArrayList<>();

    public CacheDispatcher(Queue<String> ioQueue, RequestConfig config) {
        if (CacheSupportChecker.isMemoryEnabled(config)) {
            layers.add(new MemoryCacheLayer(config.getMemoryCache(), ioQueue, config));
        }
        if (CacheSupportChecker.isDiskEnabled(config)) {
            // The disk layer uses the primary disk when one is set and the default disk otherwise;
            // the database and SQL layers below always use the default disk.
            CacheSource temp = config.getPrimaryDisk() != null ?
                config.getPrimaryDisk() : config.getDefaultDisk();
            layers.add(new DiskCacheLayer(temp, ioQueue, config));
        }
        if (CacheSupportChecker.isDatabaseEnabled(config)) {
            layers.add(new DatabaseCacheLayer(config.getDefaultDisk(), ioQueue, config));
        }
        if (CacheSupportChecker.isSqlEnabled(config)) {
            layers.add(new SqlCacheLayer(config.getDefaultDisk(), ioQueue, config));
        }
        // 自定义缓存
        if (CacheSupportChecker.isCustomEnabled(config)) {
            layers.add(new CacheLayerBase(config.getBaseCache(), ioQueue, config));
        }
        if (CacheSupportChecker.isFileEnabled(config)) {
            layers.add(new FileCacheLayer(config.getFileDir(), ioQueue, config));
        }
    }

    @Override
    public List<CacheRequest> fetchOne(
        int cacheType, CacheRequest request, boolean deep, String scene) {
        return null;
    }

    @Override
    public void store(CacheRequest cacheRequest) {
        // There is no null check or catch here, so a layer that throws ends the loop: later layers
        // miss the write and the exception reaches the caller.
        for (CacheLayer layer : layers) {
            layer.store(cacheRequest);
        }
    }

    @Override
    public CacheResult lookup(int cacheType, List<CacheRequest> lookupList, int scene) {
        // Stays null when no layer is enabled.
        CacheResult result = null;
        for (CacheLayer layer : layers) {
            result = layer.lookup(cacheType, lookupList, scene);
            // The first hit wins; if no layer hits, the last layer's result is returned.
            if (result.isHit()) {
                break;
            }
        }
        return result;
    }

    @Override
    public List<CacheRequest> fetchAll(
        int cacheType, CacheRequest request, boolean deep, List<String> includes) {
        for (CacheLayer layer : layers) {
            // Every layer is asked with the scene "get"; a null or empty list moves on to the next
            // layer, and null is returned when all come back empty.
            List<CacheRequest> targets = layer.fetchList(
                cacheType, request, deep, includes, "get");
            if (targets != null && targets.size() != 0) {
                return targets;
            }
        }
        return null;
    }

    @Override
    public boolean contains(int cacheType, String scene, CacheRequest request) {
        for (CacheLayer layer : layers) {
            // Returns true as soon as one layer reports the target, and false when every layer
            // says no or no layer is enabled.
            if (layer.check(cacheType, scene, request)) {
                return true;
            }
        }
        return false;
    }
}
