package app.http;

import android.net.http.HttpEngine;

/**
 * Readies the platform HttpEngine (API 34 and above) before MediaCacheManager builds one: asking
 * for its version loads the engine's implementation once, so the first build does not pay for it.
 */
public final class HttpEngineSupport {

    private static String version;

    public static synchronized void prepare() {
        if (version == null) {
            version = HttpEngine.getVersionString();
        }
    }
}
