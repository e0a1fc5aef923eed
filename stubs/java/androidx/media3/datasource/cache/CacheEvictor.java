/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.datasource.cache;

/** Decides what a cache removes. */
public interface CacheEvictor {
    /** Whether the cache must be told of every span (false: nothing is evicted). */
    boolean requiresCacheSpanTouches();
}
