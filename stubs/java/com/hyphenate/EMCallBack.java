/*
 * Stand-in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat; no Maven registry serves
 * it). A small working replacement that keeps conversations and messages in memory (no IM
 * server).
 */
package com.hyphenate;

/** Outcome of an asynchronous IM call. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
