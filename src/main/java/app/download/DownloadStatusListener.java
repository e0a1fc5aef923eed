/*
 * Listener notified, with no arguments, when a download's status changes.
 */
package app.download;

public interface DownloadStatusListener {
    void onDownLoadStatusChange();
}
