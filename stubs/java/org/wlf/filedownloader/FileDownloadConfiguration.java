/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 */
package org.wlf.filedownloader;

import android.content.Context;

import java.io.File;

/** Settings of FileDownloader. */
public class FileDownloadConfiguration {
    final String fileDownloadDir;
    final int downloadTaskSize;
    final int retryDownloadTimes;
    final boolean debugMode;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder b) {
        fileDownloadDir = b.fileDownloadDir;
        downloadTaskSize = b.downloadTaskSize;
        retryDownloadTimes = b.retryDownloadTimes;
        debugMode = b.debugMode;
        connectTimeout = b.connectTimeout;
    }

    public String getFileDownloadDir() {
        return fileDownloadDir;
    }

    /** Builds a configuration. */
    public static class Builder {
        private String fileDownloadDir;
        private int downloadTaskSize = 2;
        private int retryDownloadTimes;
        private boolean debugMode;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            File dir = context.getExternalFilesDir(null);
            fileDownloadDir = new File(dir != null ? dir : context.getFilesDir(), "file_downloader").getAbsolutePath();
        }

        public Builder configFileDownloadDir(String dir) {
            fileDownloadDir = dir;
            return this;
        }

        public Builder configDownloadTaskSize(int size) {
            downloadTaskSize = size;
            return this;
        }

        public Builder configRetryDownloadTimes(int times) {
            retryDownloadTimes = times;
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public Builder configConnectTimeout(int timeoutMs) {
            connectTimeout = timeoutMs;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
