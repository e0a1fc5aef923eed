/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 */
package com.bytedance.sdk.component.cache.core.storage.source;

/** A place entries are kept (memory, disk, database, file). */
public interface CacheSource {
    /** The source's name, e.g. "memory". */
    String getName();
}
