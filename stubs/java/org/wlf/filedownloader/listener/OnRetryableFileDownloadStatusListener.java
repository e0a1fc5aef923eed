/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/** Download status, including retries. */
public interface OnRetryableFileDownloadStatusListener extends OnFileDownloadStatusListener {
    void onFileDownloadStatusRetrying(DownloadFileInfo info, int retryTimes);
}
