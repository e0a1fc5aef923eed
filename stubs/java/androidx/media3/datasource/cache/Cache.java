/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.datasource.cache;

import java.io.File;

/** A media cache. */
public interface Cache {
    /** The folder the cache keeps its files in. */
    File getCacheDir();

    /** Bytes held by the cache. */
    long getCacheSpace();

    void release();
}
