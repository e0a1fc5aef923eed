/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 */
package org.wlf.filedownloader.file_download.base;

/** HTTP failure types. */
public class HttpFailReason {
    public static final String TYPE_NETWORK_DENIED = HttpFailReason.class.getName() + "_TYPE_NETWORK_DENIED";
    public static final String TYPE_NETWORK_TIMEOUT = HttpFailReason.class.getName() + "_TYPE_NETWORK_TIMEOUT";
    public static final String TYPE_BAD_HTTP_RESPONSE_CODE = HttpFailReason.class.getName() + "_TYPE_BAD_HTTP_RESPONSE_CODE";
}
