/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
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
