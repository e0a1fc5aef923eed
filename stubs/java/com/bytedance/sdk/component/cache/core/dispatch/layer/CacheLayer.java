/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 */
package com.bytedance.sdk.component.cache.core.dispatch.layer;

import com.bytedance.sdk.component.cache.api.CacheRequest;
import com.bytedance.sdk.component.cache.dispatch.CacheQueryStrategy;
import com.bytedance.sdk.component.cache.dispatch.CacheResult;

import java.util.List;

/** One layer of the cache. */
public abstract class CacheLayer extends CacheQueryStrategy {
    public abstract void store(CacheRequest request);

    public abstract CacheResult lookup(int cacheType, List<CacheRequest> lookupList, int scene);
}
