/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 */
package com.bytedance.sdk.component.cache.core.dispatch.layer;

import com.bytedance.sdk.component.cache.api.RequestConfig;
import com.bytedance.sdk.component.cache.core.storage.source.CacheSource;

import java.util.Queue;

/** A cache layer (kept in memory here). */
public class FileCacheLayer extends CacheLayerBase {
    public FileCacheLayer(CacheSource source, Queue<String> ioQueue, RequestConfig config) {
        super(source, ioQueue, config);
    }
}
