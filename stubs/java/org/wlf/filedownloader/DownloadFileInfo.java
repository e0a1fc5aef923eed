/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 */
package org.wlf.filedownloader;

import java.io.File;

/** One download: its URL, target file and progress. */
public class DownloadFileInfo {
    private final String url;
    private final String fileDir;
    private String fileName;
    volatile long downloadedSizeLong;
    volatile long fileSizeLong = -1;
    volatile int status;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return new File(fileDir, fileName).getAbsolutePath();
    }

    public long getDownloadedSizeLong() {
        return downloadedSizeLong;
    }

    /** The total size, or -1 while unknown. */
    public long getFileSizeLong() {
        return fileSizeLong;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DownloadFileInfo{url='" + url + "', filePath='" + getFilePath() + "', downloaded="
                + downloadedSizeLong + ", size=" + fileSizeLong + ", status=" + status + "}";
    }
}
