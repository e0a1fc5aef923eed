/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 * A working layer that keeps entries in memory by key.
 */
package com.bytedance.sdk.component.cache.core.dispatch.layer;

import com.bytedance.sdk.component.cache.api.CacheRequest;
import com.bytedance.sdk.component.cache.api.RequestConfig;
import com.bytedance.sdk.component.cache.core.storage.source.CacheSource;
import com.bytedance.sdk.component.cache.dispatch.CacheResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/** A cache layer over one source. */
public class CacheLayerBase extends CacheLayer {
    protected final CacheSource source;
    protected final Queue<String> ioQueue;
    protected final RequestConfig config;
    private final Map<String, CacheRequest> entries = new LinkedHashMap<>();

    public CacheLayerBase(CacheSource source, Queue<String> ioQueue, RequestConfig config) {
        this.source = source;
        this.ioQueue = ioQueue;
        this.config = config;
    }

    @Override
    public synchronized void store(CacheRequest request) {
        entries.put(request.getKey(), request);
        if (ioQueue != null) {
            ioQueue.offer(request.getKey());
        }
    }

    @Override
    public synchronized CacheResult lookup(int cacheType, List<CacheRequest> lookupList, int scene) {
        CacheResult result = new CacheResult();
        if (lookupList != null) {
            for (CacheRequest r : lookupList) {
                if (r != null && entries.containsKey(r.getKey())) {
                    result.setKey(r.getKey());
                    result.setHit(true);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<CacheRequest> queryList(int type, CacheRequest request, boolean deep,
            List<String> includes, String scene) {
        List<CacheRequest> out = new ArrayList<>();
        for (CacheRequest r : entries.values()) {
            if ((request == null || request.getKey() == null || request.getKey().equals(r.getKey()))
                    && (includes == null || includes.isEmpty() || includes.contains(r.getKey()))) {
                out.add(r);
            }
        }
        return out;
    }

    @Override
    public synchronized boolean queryFlag(int type, String scene, CacheRequest request) {
        return request != null && entries.containsKey(request.getKey());
    }

    @Override
    public boolean accepts(CacheRequest request) {
        return request != null && request.getKey() != null;
    }

    @Override
    public boolean supports(String scene) {
        return true;
    }
}
