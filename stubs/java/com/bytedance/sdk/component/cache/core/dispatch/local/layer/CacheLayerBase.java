/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 * The local (on-device) layers: working layers that keep entries in memory by key.
 */
package com.bytedance.sdk.component.cache.core.dispatch.local.layer;

import android.content.Context;

import com.bytedance.sdk.component.cache.api.CacheRequest;
import com.bytedance.sdk.component.cache.api.RequestConfig;
import com.bytedance.sdk.component.cache.core.storage.source.CacheSource;
import com.bytedance.sdk.component.cache.dispatch.CacheResult;

import java.util.List;

/** A local cache layer over one source. */
public class CacheLayerBase extends com.bytedance.sdk.component.cache.core.dispatch.layer.CacheLayerBase {
    protected final Context context;

    public CacheLayerBase(Context context, CacheSource source, RequestConfig config) {
        super(source, null, config);
        this.context = context;
    }

    public CacheResult lookup(int cacheType, List<CacheRequest> lookupList) {
        return lookup(cacheType, lookupList, 0);
    }

    /** The entries like {@code request} that this layer holds. */
    public List<CacheRequest> fetchFromLayer(int scene, int type, CacheRequest request, boolean deep) {
        return fetchList(type, request, deep, null, String.valueOf(scene));
    }
}
