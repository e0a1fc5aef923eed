/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

import java.util.List;

/** Outcome of deleting several downloads. */
public interface OnDeleteDownloadFilesListener {
    void onDeleteDownloadFilesCompleted(List<DownloadFileInfo> toDelete, List<DownloadFileInfo> deleted);
}
