/*
 * Stand-in for xUtils 2 (com.lidroid.xutils; no Maven registry serves it).
 */
package com.lidroid.xutils.http;

/** The answer of an HTTP request. */
public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
