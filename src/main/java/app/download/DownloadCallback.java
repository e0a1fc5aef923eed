/*
 * Listener reporting download progress as a percent per key, completion, and errors with a retry
 * flag.
 */
package app.download;

// 下载状态回调接口
public interface DownloadCallback {
    void onDownLoadStatusChange(); // 下载状态改变

    void onDownLoadPercentChange(String key, int percent); // 下载进度改变

    void onDownLoadSuccess(String key); // 下载完成

    void onDownLoadError(String key, boolean isReTry); // 下载错误
}
