/*
 * Stand-in for media3-datasource-cronet (the rest of Media3 is served; this module is not).
 */
package androidx.media3.datasource.cronet;

import android.content.Context;

import org.chromium.net.CronetEngine;

/** Cronet helpers. */
public final class CronetUtil {
    private CronetUtil() {
    }

    /** Builds a Cronet engine, or null when no Cronet provider is present (as here). */
    public static CronetEngine buildCronetEngine(Context context) {
        return null;
    }
}
