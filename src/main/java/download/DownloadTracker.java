package download;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import app.db2.MediaCacheDao;

import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.SingleMediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.download.MyDownloadService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the state of the audio downloads of the DownloadManager (one download per audio file,
 * keyed by its url), answers whether an audio is downloaded or downloading, starts downloads
 * through MyDownloadService and tells the registered listeners when a download changes.
 */
@OptIn(markerClass = UnstableApi.class)
public class DownloadTracker {

    /** Told when any download starts, progresses to another state, ends or is removed. */
    public interface DownloadListener2 {
        void onDownloadsStateChanged();
    }

    private final Context context;
    private final DataSource.Factory httpDataSourceFactory;
    private final CopyOnWriteArraySet<DownloadListener2> listeners = new CopyOnWriteArraySet<>();
    private final HashMap<Uri, Download> downloads = new HashMap<>();
    private final DownloadIndex downloadIndex;

    public DownloadTracker(Context context, DataSource.Factory httpDataSourceFactory, DownloadManager downloadManager) {
        this.context = context.getApplicationContext();
        this.httpDataSourceFactory = httpDataSourceFactory;
        downloadIndex = downloadManager.getDownloadIndex();
        downloadManager.addListener(new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(DownloadManager manager, Download download, @Nullable Exception finalException) {
                downloads.put(download.request.uri, download);
                notifyListeners();
            }

            @Override
            public void onDownloadRemoved(DownloadManager manager, Download download) {
                downloads.remove(download.request.uri);
                notifyListeners();
            }
        });
        loadDownloads();
    }

    public void addListener(DownloadListener2 listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    /** Whether the file at url has been downloaded completely. */
    public boolean isDownloaded(String url) {
        if (url == null) {
            return false;
        }
        Download download = downloads.get(Uri.parse(url));
        return download != null && download.state == Download.STATE_COMPLETED;
    }

    /** Whether every file of the audio has been downloaded (an audio without files is not). */
    public boolean isDownloaded(MediaFileInfo info) {
        List<SingleMediaFileInfo> files = filesOf(info);
        if (files.isEmpty()) {
            return false;
        }
        for (SingleMediaFileInfo file : files) {
            if (!isDownloaded(file.getUrl())) {
                return false;
            }
        }
        return true;
    }

    /** Whether a file of the audio is queued or being downloaded. */
    public boolean isDownloading(MediaFileInfo info) {
        for (SingleMediaFileInfo file : filesOf(info)) {
            if (file.getUrl() == null) {
                continue;
            }
            Download download = downloads.get(Uri.parse(file.getUrl()));
            if (download != null && (download.state == Download.STATE_QUEUED
                    || download.state == Download.STATE_DOWNLOADING
                    || download.state == Download.STATE_RESTARTING)) {
                return true;
            }
        }
        return false;
    }

    /** The request of the download of uri, so that playback reads the downloaded data; else null. */
    @Nullable
    public DownloadRequest getDownloadRequest(Uri uri) {
        Download download = downloads.get(uri);
        return download != null && download.state != Download.STATE_FAILED ? download.request : null;
    }

    /**
     * Downloads the files of the audio that are neither downloaded nor on the way. The audio files
     * are plain (progressive) media, so each request is made from its url directly; the renderers
     * only matter to adaptive streams, which have tracks to choose. Each file is kept in the media
     * cache as the player keeps it (MediaPlayerManager2.setMediaInfo), since the downloads page
     * lists an audio by its kept files (MediaCacheDao.getLocalMediaFileInfos), played or not.
     */
    public void download(MediaFileInfo info, RenderersFactory renderersFactory) {
        for (SingleMediaFileInfo file : filesOf(info)) {
            String url = file.getUrl();
            if (url == null || url.length() == 0) {
                continue;
            }
            MediaCacheDao.getInstance().saveSingleMediaFile(file);
            Uri uri = Uri.parse(url);
            Download download = downloads.get(uri);
            if (download != null && download.state != Download.STATE_FAILED) {
                continue;
            }
            DownloadRequest request = new DownloadRequest.Builder(url, uri).build();
            DownloadService.sendAddDownload(context, MyDownloadService.class, request, false);
        }
    }

    private static List<SingleMediaFileInfo> filesOf(MediaFileInfo info) {
        List<SingleMediaFileInfo> files = info == null ? null : info.getMediaFiles();
        return files == null ? new ArrayList<SingleMediaFileInfo>() : files;
    }

    private void notifyListeners() {
        for (DownloadListener2 listener : listeners) {
            listener.onDownloadsStateChanged();
        }
    }

    private void loadDownloads() {
        try (DownloadCursor cursor = downloadIndex.getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
