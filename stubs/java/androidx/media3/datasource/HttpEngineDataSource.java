/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 * It reads through URLConnection instead of the platform HttpEngine.
 */
package androidx.media3.datasource;

import android.net.http.HttpEngine;

import java.util.concurrent.Executor;

/** Reads over HTTP with the platform HttpEngine (API 34+). */
public final class HttpEngineDataSource {
    private HttpEngineDataSource() {
    }

    /** Makes data sources for the engine. */
    public static final class Factory implements DataSource.Factory {
        public Factory(HttpEngine httpEngine, Executor executor) {
        }

        @Override
        public DataSource createDataSource() {
            return new DefaultHttpDataSource();
        }
    }
}
