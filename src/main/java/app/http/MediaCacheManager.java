/*
 * Lazily creates and holds process-wide Media3 objects for playback and downloading: a database
 * provider, a base folder, a SimpleCache, an HTTP data source factory, a cache-backed data source
 * factory, and the DownloadManager with its tracker and notification helper. Each getter builds
 * its object on first call and reuses it after that. They call one another, so the cache pulls in
 * the base folder and the database provider, and the data source factory pulls in the HTTP factory
 * and the cache. The synchronized getters lock the class, so each object is built once.
 * createMediaItem and removeDownload read the download fields directly and only act on them once
 * initDownloadManager has run.
 */
package app.http;

import android.content.Context;
import android.net.Uri;
import android.net.http.HttpEngine;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpEngineDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.cronet.CronetDataSource;
import androidx.media3.datasource.cronet.CronetUtil;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

import download.DownloadTracker;

public final class MediaCacheManager {
    /**
     * Set only by getDataSourceFactory and returned on every later call.
     */
    public static DataSource.Factory cacheDataSourceFactory;
    public static final boolean logEnabled = true;
    public static final String logTag = "MediaUtil";

    @OptIn(markerClass = UnstableApi.class) 
    public static CacheDataSource.Factory createCacheDataSourceFactory(DataSource.Factory upstreamFactory, Cache cache) {
        // A null write sink makes the cache read-only for this factory. Playback reads content
        // already in the cache but never adds streamed bytes to it. If a cache read fails,
        // FLAG_IGNORE_CACHE_ON_ERROR sends the rest of the request to upstream.
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    /**
     * Cached after the first getBaseDir call, so later storage changes do not move it.
     */
    public static File baseDir;
    public static DatabaseProvider databaseProvider;
    /**
     * Kept as a single instance because SimpleCache does not allow two instances over the same
     * folder.
     */
    public static Cache mediaCache;
    public static DataSource.Factory httpDataSourceFactory;
    public static final String cacheDirName = "MusicPlayer";
    public static DownloadManager downloadManager;
    public static DownloadNotificationHelper notificationHelper;
    public static DownloadTracker downloadTracker;
    public static final String downloadChannelId = "download_channel";

    @OptIn(markerClass = UnstableApi.class) 
    public static RenderersFactory createRenderersFactory(Context context, boolean preferExtensionRenderer) {
        // With isExtensionEnabled returning false, this resolves to EXTENSION_RENDERER_MODE_OFF
        // whatever preferExtensionRenderer is.
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode =
                MediaCacheManager.isExtensionEnabled()
                        ? (preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(extensionRendererMode);
    }

    static public boolean isExtensionEnabled() {
        return false;
    }

    @OptIn(markerClass = UnstableApi.class) 
    static public synchronized void initDownloadManager(Context context) {
        if (MediaCacheManager.downloadManager == null) {
            MediaCacheManager.downloadManager =
                    new DownloadManager(
                            context,
                            getDatabaseProvider(context),
                            getMediaCache(context),
                            getHttpDataSourceFactory(context),
                            Executors.newFixedThreadPool(6));
            MediaCacheManager.downloadTracker = new DownloadTracker(context, getHttpDataSourceFactory(context), MediaCacheManager.downloadManager);
        }
    }

    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (MediaCacheManager.cacheDataSourceFactory == null) {
            // The application context is used so that a static field does not keep a caller's
            // Activity alive.
            context = context.getApplicationContext();
            // DefaultDataSource reads local URIs such as files and content itself and sends
            // network URIs to the HTTP factory. The cache layer then wraps the whole thing.
            DefaultDataSource.Factory upstreamFactory =
                    new DefaultDataSource.Factory(context, getHttpDataSourceFactory(context));
            MediaCacheManager.cacheDataSourceFactory =
                    MediaCacheManager.createCacheDataSourceFactory(upstreamFactory, MediaCacheManager.getMediaCache(context));
        }
        return MediaCacheManager.cacheDataSourceFactory;
    }

    /**
     * Sums file lengths by recursing into subfolders. A folder whose listing is null counts as 0.
     */
    static public long getFolderSize(File folder) {
        File[] files = folder.listFiles();
        long size = 0;
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else if (file.isDirectory()) {
                    size += getFolderSize(file);
                }
            }
        }
        return size;
    }

    /**
     * Measures everything under the base folder, not just the cache subfolder. It returns 0 when
     * that folder is missing.
     */
    static public long getCacheSize(Context context) {
        File folder = getBaseDir(context);
        long size = 0;
        if (folder == null || !folder.exists()) {
            return size;
        }

        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                } else if (file.isDirectory()) {
                    size += getFolderSize(file);
                }
            }
        }
        return size;
    }

    @OptIn(markerClass = UnstableApi.class) 
    static synchronized public DownloadManager getDownloadManager(Context context) {
        // Calling initDownloadManager here means callers never see a null manager.
        MediaCacheManager.initDownloadManager(context);
        return MediaCacheManager.downloadManager;
    }

    @OptIn(markerClass = UnstableApi.class) 
    static synchronized public DownloadNotificationHelper getNotificationHelper(Context context) {
        if (MediaCacheManager.notificationHelper == null) {
            MediaCacheManager.notificationHelper = new DownloadNotificationHelper(context, downloadChannelId);
        }
        return MediaCacheManager.notificationHelper;
    }

    static synchronized public DownloadTracker getDownloadTracker(Context context) {
        MediaCacheManager.initDownloadManager(context);
        return MediaCacheManager.downloadTracker;
    }

    @OptIn(markerClass = UnstableApi.class) 
    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (MediaCacheManager.databaseProvider == null) {
            MediaCacheManager.databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return MediaCacheManager.databaseProvider;
    }
    public static synchronized File getBaseDir(Context context) {
        if (MediaCacheManager.baseDir == null) {
            // getExternalFilesDir gives null when shared storage is not available. In that case
            // app-internal storage is used.
            MediaCacheManager.baseDir = context.getExternalFilesDir(null);
            if (MediaCacheManager.baseDir == null) {
                MediaCacheManager.baseDir = context.getFilesDir();
            }
        }
        return MediaCacheManager.baseDir;
    }

    @OptIn(markerClass = UnstableApi.class) 
    public static synchronized Cache getMediaCache(Context context) {
        if (MediaCacheManager.mediaCache == null) {
            // The cache lives in the cacheDirName subfolder of the base folder.
            File cacheDir = new File(getBaseDir(context), cacheDirName);

            MediaCacheManager.mediaCache = new SimpleCache(
                    cacheDir,
                    new NoOpCacheEvictor(),
                    getDatabaseProvider(context));
        }
        return MediaCacheManager.mediaCache;
    }

    @OptIn(markerClass = UnstableApi.class) 
    public static synchronized DataSource.Factory getHttpDataSourceFactory(Context context) {
        if(MediaCacheManager.httpDataSourceFactory != null) {
            return MediaCacheManager.httpDataSourceFactory;
        }
        Context appContext = context.getApplicationContext();

        // On API 34 and above the platform HttpEngine is used. Below that, Cronet is tried first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            HttpEngineSupport.prepare();
            HttpEngine httpEngine =
                        HttpEngineFactory.newHttpEngineBuilder(appContext)
                                .build();
            MediaCacheManager.httpDataSourceFactory = new HttpEngineDataSource.Factory(httpEngine, Executors.newSingleThreadExecutor());

        } else {
            CronetEngine cronetEngine = CronetUtil.buildCronetEngine(appContext);
            // CronetUtil.buildCronetEngine gives null when no Cronet provider is available, which
            // triggers the plain HTTP fallback.
            if (cronetEngine != null) {
                MediaCacheManager.httpDataSourceFactory =
                        new CronetDataSource.Factory(cronetEngine, Executors.newSingleThreadExecutor());
            } else {
                CookieManager cookieManager = new CookieManager();
                // This installs a process-wide default CookieHandler that accepts cookies only
                // from the server that set them. It affects every HttpURLConnection in the app.
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                CookieHandler.setDefault(cookieManager);
                MediaCacheManager.httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            }
        }
        return MediaCacheManager.httpDataSourceFactory;
    }

    /**
     * The raw path is used as both the URI and the title. When the tracker knows a download for
     * this URI, the item is rewritten so playback uses the downloaded data.
     */
    public static MediaItem createMediaItem(String path) {
        Uri uri = Uri.parse(path);
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(uri)
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(path).build())
                .build();
        DownloadTracker tracker = MediaCacheManager.downloadTracker;
        if (tracker != null) {
            return applyDownloadRequest(mediaItem, tracker.getDownloadRequest(uri));
        }
        return mediaItem;
    }

    @OptIn(markerClass = UnstableApi.class) 
    public static MediaItem applyDownloadRequest(MediaItem mediaItem, @Nullable DownloadRequest downloadRequest) {
        // A null request leaves the item as it is, so an item with no download plays as a normal
        // stream.
        if (downloadRequest == null) {
            return mediaItem;
        }
        MediaItem.Builder builder = mediaItem.buildUpon();
        // The request's id, URI, custom cache key, MIME type and stream keys replace the item's
        // own. This way the cache-backed data source finds the downloaded bytes under the same
        // key.
        builder
                .setMediaId(downloadRequest.id)
                .setUri(downloadRequest.uri)
                .setCustomCacheKey(downloadRequest.customCacheKey)
                .setMimeType(downloadRequest.mimeType)
                .setStreamKeys(downloadRequest.streamKeys);
        // localConfiguration is present here because createMediaItem always sets a URI. Any
        // existing DRM configuration gets the request's offline key set id.
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        if (drmConfiguration != null) {
            builder.setDrmConfiguration(
                    drmConfiguration.buildUpon().setKeySetId(downloadRequest.keySetId).build());
        }
        return builder.build();
    }

    public static void doNothing() {
        
    }

    @OptIn(markerClass = UnstableApi.class) 
    static public void removeDownload(String downloadId) {
        // Does nothing when the id is null or the manager has not been created yet. It never
        // creates the manager itself.
        if (downloadId != null) {
            DownloadManager manager = MediaCacheManager.downloadManager;
            if (manager != null) {
                manager.removeDownload(downloadId);
            }
        }
    }
}
