/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/** Status of downloads. */
public interface OnFileDownloadStatusListener {
    void onFileDownloadStatusWaiting(DownloadFileInfo info);

    void onFileDownloadStatusPreparing(DownloadFileInfo info);

    void onFileDownloadStatusPrepared(DownloadFileInfo info);

    void onFileDownloadStatusDownloading(DownloadFileInfo info, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusPaused(DownloadFileInfo info);

    void onFileDownloadStatusCompleted(DownloadFileInfo info);

    void onFileDownloadStatusFailed(String url, DownloadFileInfo info, FileDownloadStatusFailReason failReason);

    /** Why a download failed. */
    class FileDownloadStatusFailReason extends Exception {
        public static final String TYPE_URL_ILLEGAL = FileDownloadStatusFailReason.class.getName() + "_TYPE_URL_ILLEGAL";
        public static final String TYPE_STORAGE_SPACE_IS_FULL = FileDownloadStatusFailReason.class.getName() + "_TYPE_STORAGE_SPACE_IS_FULL";
        public static final String TYPE_UNKNOWN = FileDownloadStatusFailReason.class.getName() + "_TYPE_UNKNOWN";

        private final String url;
        private final String type;

        public FileDownloadStatusFailReason(String url, String message, String type) {
            super(message);
            this.url = url;
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
