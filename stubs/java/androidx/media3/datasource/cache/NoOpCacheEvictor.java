/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.datasource.cache;

/** Never removes anything. */
public final class NoOpCacheEvictor implements CacheEvictor {
    @Override
    public boolean requiresCacheSpanTouches() {
        return false;
    }
}
