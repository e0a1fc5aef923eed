/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 * It keeps files under its folder (one instance per folder, as Media3 requires).
 */
package androidx.media3.datasource.cache;

import androidx.media3.database.DatabaseProvider;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** A cache in one folder. */
public final class SimpleCache implements Cache {
    private static final Set<String> LOCKED = new HashSet<>();

    private final File cacheDir;
    private final CacheEvictor evictor;
    private boolean released;

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        synchronized (LOCKED) {
            if (!LOCKED.add(cacheDir.getAbsolutePath())) {
                throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
            }
        }
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }

    @Override
    public File getCacheDir() {
        return cacheDir;
    }

    @Override
    public long getCacheSpace() {
        return size(cacheDir);
    }

    private static long size(File f) {
        File[] files = f.listFiles();
        long n = 0;
        if (files != null) {
            for (File c : files) {
                n += c.isDirectory() ? size(c) : c.length();
            }
        }
        return n;
    }

    @Override
    public void release() {
        if (!released) {
            released = true;
            synchronized (LOCKED) {
                LOCKED.remove(cacheDir.getAbsolutePath());
            }
        }
    }
}
