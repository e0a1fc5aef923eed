/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

/** Outcome of renaming a downloaded file. */
public interface OnRenameDownloadFileListener {
    void onRenameDownloadFilePrepared(DownloadFileInfo info);

    void onRenameDownloadFileSuccess(DownloadFileInfo info);

    void onRenameDownloadFileFailed(DownloadFileInfo info, RenameDownloadFileFailReason failReason);

    /** Why a rename failed. */
    class RenameDownloadFileFailReason extends Exception {
        public RenameDownloadFileFailReason(String message) {
            super(message);
        }
    }
}
