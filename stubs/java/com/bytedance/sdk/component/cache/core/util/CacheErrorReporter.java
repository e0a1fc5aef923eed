/*
 * Stand-in for the Pangle SDK's cache component (com.bytedance.sdk.component.cache, shipped
 * inside com.pangle.cn:ads-sdk-pro; no Maven registry serves it), for the dispatcher classes of
 * that component that stand in the tree (com.bytedance.sdk.component.cache.dispatch).
 * Reports are kept in memory (no SDK server).
 */
package com.bytedance.sdk.component.cache.core.util;

import com.bytedance.sdk.component.cache.api.RequestConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects cache errors. */
public final class CacheErrorReporter {
    private static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<String>());

    private CacheErrorReporter() {
    }

    public static void report(int code, int count, RequestConfig config) {
        REPORTS.add(code + " x" + count);
    }

    public static List<String> getReports() {
        return new ArrayList<>(REPORTS);
    }
}
