/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 */
package com.bytedance.sdk.component.cache.core.dispatch.local.layer;

import android.content.Context;

import com.bytedance.sdk.component.cache.api.RequestConfig;
import com.bytedance.sdk.component.cache.core.storage.source.CacheSource;

/** A local cache layer (kept in memory here). */
public class DiskCacheLayer extends CacheLayerBase {
    public DiskCacheLayer(Context context, CacheSource source, RequestConfig config) {
        super(context, source, config);
    }
}
