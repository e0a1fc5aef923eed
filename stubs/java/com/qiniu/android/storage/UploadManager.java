/*
 * Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk; no Maven registry serves it).
 * The app only makes the manager; no upload is started through it.
 */
package com.qiniu.android.storage;

/** Uploads files to Qiniu storage. */
public class UploadManager {
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public Configuration getConfiguration() {
        return config;
    }
}
