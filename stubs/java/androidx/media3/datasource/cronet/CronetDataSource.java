/*
 * Stand-in for media3-datasource-cronet (the rest of Media3 is served; this module is not).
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
            return new DefaultHttpDataSource.Factory().createDataSource();
        }
    }
}
