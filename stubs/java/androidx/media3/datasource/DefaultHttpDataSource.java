/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 * It reads through URLConnection (http, https or file URLs).
 */
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Reads over HTTP with URLConnection. */
public class DefaultHttpDataSource implements DataSource {
    @Override
    public InputStream open(Uri uri) throws IOException {
        return new URL(uri.toString()).openStream();
    }

    /** Makes DefaultHttpDataSources. */
    public static final class Factory implements DataSource.Factory {
        @Override
        public DataSource createDataSource() {
            return new DefaultHttpDataSource();
        }
    }
}
