/*
 * Stand-in for xUtils 2 (com.lidroid.xutils; no Maven registry serves it).
 */
package com.lidroid.xutils.exception;

/** A failed HTTP request, with its status code (0 when none came back). */
public class HttpException extends Exception {
    private int exceptionCode;

    public HttpException() {
    }

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
