/*
 * Stand-in for the Qiniu Android SDK (com.qiniu:qiniu-android-sdk; no Maven registry serves it).
 */
package com.qiniu.android.common;

/** A fixed upload region. */
public class FixedZone {
    /** East China. */
    public static final FixedZone zone0 = new FixedZone("upload.qiniup.com");

    private final String upHost;

    public FixedZone(String upHost) {
        this.upHost = upHost;
    }

    public String getUpHost() {
        return upHost;
    }
}
