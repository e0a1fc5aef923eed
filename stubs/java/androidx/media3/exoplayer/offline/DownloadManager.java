/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 * Downloads are recorded in memory; removing one tells the listeners.
 */
package androidx.media3.exoplayer.offline;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/** Keeps the list of downloads. */
public final class DownloadManager {
    /** Download events; every method has an empty default. */
    public interface Listener {
        default void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        }

        default void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        }
    }

    private final Map<String, Download> downloads = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public DownloadManager(Context context, DatabaseProvider databaseProvider, Cache cache,
            DataSource.Factory upstreamFactory, Executor executor) {
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized List<Download> getCurrentDownloads() {
        return new ArrayList<>(downloads.values());
    }

    /** Forgets the download with this id and tells the listeners. */
    public void removeDownload(String id) {
        Download removed;
        synchronized (this) {
            removed = downloads.remove(id);
        }
        if (removed != null) {
            Download gone = new Download(removed.request, Download.STATE_REMOVING);
            for (Listener l : listeners) {
                l.onDownloadRemoved(this, gone);
            }
        }
    }
}
