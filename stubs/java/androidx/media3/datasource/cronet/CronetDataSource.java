/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 * It reads through URLConnection instead of Cronet.
 */
package androidx.media3.datasource.cronet;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import org.chromium.net.CronetEngine;

import java.util.concurrent.Executor;

/** Reads over HTTP with Cronet. */
public final class CronetDataSource {
    private CronetDataSource() {
    }

    /** Makes data sources for the engine. */
    public static final class Factory implements DataSource.Factory {
        public Factory(CronetEngine cronetEngine, Executor executor) {
        }

        @Override
        public DataSource createDataSource() {
            return new DefaultHttpDataSource();
        }
    }
}
