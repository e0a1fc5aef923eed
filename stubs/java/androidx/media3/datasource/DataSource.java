/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Reads media data. */
public interface DataSource {
    /** Makes DataSources. */
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the data at {@code uri}. */
    InputStream open(Uri uri) throws IOException;
}
