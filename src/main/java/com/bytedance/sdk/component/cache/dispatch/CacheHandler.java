package com.bytedance.sdk.component.cache.dispatch;

import com.bytedance.sdk.component.cache.api.CacheRequest;

import java.util.List;

/**
 * 缓存处理器接口，定义缓存的查询与存储接口
 */
public interface CacheHandler {

    /**
     * 按指定类型查询缓存
     */
    List<CacheRequest> fetchOne(
        int cacheType, CacheRequest request, boolean deep, String scene);

    /**
     * 将缓存请求存储到缓存中
     */
    void store(CacheRequest cacheRequest);

    /**
     * 查找缓存响应信息
     */
    CacheResult lookup(int cacheType, List<CacheRequest> lookupList, int scene);

    /**
     * 从缓存中获取数据列表
     */
    List<CacheRequest> fetchAll(
        int cacheType, CacheRequest request, boolean deep, List<String> includes);

    /**
     * 检查缓存中是否包含目标
     */
    boolean contains(int cacheType, String scene, CacheRequest request);
}
