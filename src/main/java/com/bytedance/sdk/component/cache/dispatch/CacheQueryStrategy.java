/*
 * Decides whether a query runs by checking the cache type first and the request second. A
 * supported type goes straight to the abstract query; otherwise the subclass's accepts decides,
 * and when it refuses, no query runs.
 */
package com.bytedance.sdk.component.cache.dispatch;

import com.bytedance.sdk.component.cache.api.CacheRequest;
import com.bytedance.sdk.component.cache.core.util.CacheTypeChecker;

import java.util.List;

/**
 * 缓存查询策略：缓存类型受支持或请求被当前实现接受时才执行查询。
 */
public abstract class CacheQueryStrategy {

    /**
     * 查询缓存
     *
     * @return 查询结果；类型不受支持且请求不被接受时返回 null
     */
    public List<CacheRequest> fetchList(int type, CacheRequest request,
                                        boolean deep, List<String> includes, String scene) {
        // The type check comes first, so accepts is never called for a supported type.
        if (CacheTypeChecker.isSupportedType(type)) {
            return queryList(type, request, deep, includes, scene);
        }
        if (accepts(request)) {
            return queryList(type, request, deep, includes, scene);
        }
        return null;
    }

    /**
     * 判断是否有缓存，只判断
     *
     * @return true 有缓存 false 无缓存
     */
    public boolean check(int type, String scene, CacheRequest request) {
        // For a supported type, supports(scene) alone gives the answer; queryFlag and the request
        // are used only on the accepts path.
        if (CacheTypeChecker.isSupportedType(type)) {
            return supports(scene);
        }
        if (accepts(request)) {
            return queryFlag(type, scene, request);
        }
        return false;
    }

    public abstract List<CacheRequest> queryList(
        int type, CacheRequest request, boolean deep, List<String> includes, String scene);

    public abstract boolean queryFlag(int type, String scene, CacheRequest request);

    public abstract boolean accepts(CacheRequest request);

    public abstract boolean supports(String scene);
}
