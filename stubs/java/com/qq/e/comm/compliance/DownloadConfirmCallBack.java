/*
 * Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e.union:union; no Maven registry serves it).
 */
package com.qq.e.comm.compliance;

/** The user's answer to a download confirmation. */
public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
