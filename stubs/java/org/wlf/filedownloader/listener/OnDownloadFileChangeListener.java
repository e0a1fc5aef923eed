/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/** Changes to the recorded downloads. */
public interface OnDownloadFileChangeListener {
    /** What changed in an update. */
    enum Type {
        DOWNLOADED_SIZE,
        SAVE_DIR,
        SAVE_FILE_NAME,
        OTHER
    }

    void onDownloadFileCreated(DownloadFileInfo info);

    void onDownloadFileUpdated(DownloadFileInfo info, Type type);

    void onDownloadFileDeleted(DownloadFileInfo info);
}
