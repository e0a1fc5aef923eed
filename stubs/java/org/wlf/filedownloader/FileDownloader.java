/*
 * Stand-in for FileDownloader (wlfcolin file-downloader, org.wlf.filedownloader; no Maven registry
 * serves it). The app names it under shrunk names (lm.*, wm.*, xm.*), which are pointed here.
 * A small working replacement: start() copies the URL (http(s) or file on this machine) to the
 * configured folder on a background thread, reporting status to the registered listeners on
 * the main thread; downloads are recorded in memory.
 */
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.file_download.base.HttpFailReason;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDeleteDownloadFilesListener;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.OnRenameDownloadFileListener;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads files. */
public final class FileDownloader {
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_COMPLETED = 3;
    public static final int STATUS_ERROR = 4;

    private static FileDownloadConfiguration configuration;
    private static ExecutorService executor;
    /**
     * Records live only in this map and are lost when the process ends, unlike the library, which
     * keeps its download records in a database.
     */
    private static final Map<String, DownloadFileInfo> FILES = new LinkedHashMap<>();
    private static final List<OnFileDownloadStatusListener> STATUS_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<OnDownloadFileChangeListener> CHANGE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration config) {
        configuration = config;
        executor = Executors.newFixedThreadPool(Math.max(1, config.downloadTaskSize));
    }

    public static synchronized boolean isInit() {
        return configuration != null;
    }

    public static synchronized List<DownloadFileInfo> getDownloadFiles() {
        return new ArrayList<>(FILES.values());
    }

    public static synchronized DownloadFileInfo getDownloadFile(String url) {
        return FILES.get(url);
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !STATUS_LISTENERS.contains(listener)) {
            STATUS_LISTENERS.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        STATUS_LISTENERS.remove(listener);
    }

    public static void registerDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        if (listener != null && !CHANGE_LISTENERS.contains(listener)) {
            CHANGE_LISTENERS.add(listener);
        }
    }

    public static void unregisterDownloadFileChangeListener(OnDownloadFileChangeListener listener) {
        CHANGE_LISTENERS.remove(listener);
    }

    /** Starts (or restarts) downloading {@code url} into the configured folder. */
    public static void start(final String url) {
        final DownloadFileInfo info;
        final boolean created;
        synchronized (FileDownloader.class) {
            if (configuration == null) {
                throw new IllegalStateException("FileDownloader is not init");
            }
            DownloadFileInfo existing = FILES.get(url);
            created = existing == null;
            info = created ? new DownloadFileInfo(url, configuration.fileDownloadDir, nameOf(url)) : existing;
            FILES.put(url, info);
            info.status = STATUS_WAITING;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (created) {
                    for (OnDownloadFileChangeListener l : CHANGE_LISTENERS) {
                        l.onDownloadFileCreated(info);
                    }
                }
                for (OnFileDownloadStatusListener l : STATUS_LISTENERS) {
                    l.onFileDownloadStatusWaiting(info);
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    private static void download(final DownloadFileInfo info) {
        int attempts = configuration.retryDownloadTimes + 1;
        FileDownloadStatusFailReason reason = null;
        for (int i = 0; i < attempts; i++) {
            if (i > 0) {
                final int retry = i;
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnFileDownloadStatusListener l : STATUS_LISTENERS) {
                            if (l instanceof OnRetryableFileDownloadStatusListener) {
                                ((OnRetryableFileDownloadStatusListener) l).onFileDownloadStatusRetrying(info, retry);
                            }
                        }
                    }
                });
            }
            reason = copy(info);
            if (reason == null || FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(reason.getType())) {
                break;
            }
        }
        final FileDownloadStatusFailReason failReason = reason;
        info.status = failReason == null ? STATUS_COMPLETED : STATUS_ERROR;
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : STATUS_LISTENERS) {
                    if (failReason == null) {
                        l.onFileDownloadStatusCompleted(info);
                    } else {
                        l.onFileDownloadStatusFailed(info.getUrl(), info, failReason);
                    }
                }
            }
        });
    }

    /** Copies the URL to the file; answers null on success, else why it failed. */
    private static FileDownloadStatusFailReason copy(final DownloadFileInfo info) {
        URLConnection conn;
        try {
            conn = new URL(info.getUrl()).openConnection();
        } catch (IOException | IllegalArgumentException e) {
            return new FileDownloadStatusFailReason(info.getUrl(), String.valueOf(e), FileDownloadStatusFailReason.TYPE_URL_ILLEGAL);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener l : STATUS_LISTENERS) {
                    l.onFileDownloadStatusPreparing(info);
                }
            }
        });
        conn.setConnectTimeout(configuration.connectTimeout);
        conn.setReadTimeout(configuration.connectTimeout);
        File file = new File(info.getFilePath());
        file.getParentFile().mkdirs();
        long start = System.currentTimeMillis();
        // Each attempt, including a retry or a restart of a known URL, rewrites the file from byte
        // zero and sends no Range request. The library resumes from the bytes already downloaded.
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            if (conn instanceof HttpURLConnection && ((HttpURLConnection) conn).getResponseCode() >= 300) {
                return new FileDownloadStatusFailReason(info.getUrl(), "HTTP " + ((HttpURLConnection) conn).getResponseCode(),
                        HttpFailReason.TYPE_BAD_HTTP_RESPONSE_CODE);
            }
            info.fileSizeLong = conn.getContentLengthLong();
            info.downloadedSizeLong = 0;
            info.status = STATUS_DOWNLOADING;
            post(new Runnable() {
                @Override
                public void run() {
                    for (OnFileDownloadStatusListener l : STATUS_LISTENERS) {
                        l.onFileDownloadStatusPrepared(info);
                    }
                }
            });
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                info.downloadedSizeLong += n;
                long ms = Math.max(1, System.currentTimeMillis() - start);
                final float speedKbS = info.downloadedSizeLong / 1024f / (ms / 1000f);
                final long remainingS = info.fileSizeLong > 0 && speedKbS > 0
                        ? (long) ((info.fileSizeLong - info.downloadedSizeLong) / 1024f / speedKbS) : -1;
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnFileDownloadStatusListener l : STATUS_LISTENERS) {
                            l.onFileDownloadStatusDownloading(info, speedKbS, remainingS);
                        }
                    }
                });
            }
            if (info.fileSizeLong < 0) {
                info.fileSizeLong = info.downloadedSizeLong;
            }
            return null;
        } catch (SocketTimeoutException e) {
            return new FileDownloadStatusFailReason(info.getUrl(), String.valueOf(e), HttpFailReason.TYPE_NETWORK_TIMEOUT);
        } catch (IOException e) {
            String type = file.getParentFile().getUsableSpace() <= 0
                    ? FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL : HttpFailReason.TYPE_NETWORK_DENIED;
            return new FileDownloadStatusFailReason(info.getUrl(), String.valueOf(e), type);
        }
    }

    /** Deletes the record of {@code url}, and its file when {@code deleteDownloadedFile}. */
    public static void delete(String url, boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        final DownloadFileInfo info;
        synchronized (FileDownloader.class) {
            info = FILES.remove(url);
        }
        final boolean ok = info != null && (!deleteDownloadedFile || !new File(info.getFilePath()).exists()
                || new File(info.getFilePath()).delete());
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDeleteDownloadFilePrepared(info);
                    if (ok) {
                        listener.onDeleteDownloadFileSuccess(info);
                    } else {
                        listener.onDeleteDownloadFileFailed(info,
                                new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason("cannot delete"));
                    }
                }
                if (info != null) {
                    for (OnDownloadFileChangeListener l : CHANGE_LISTENERS) {
                        l.onDownloadFileDeleted(info);
                    }
                }
            }
        });
    }

    /** Deletes several downloads. */
    public static void delete(List<String> urls, boolean deleteDownloadedFile, final OnDeleteDownloadFilesListener listener) {
        final List<DownloadFileInfo> toDelete = new ArrayList<>();
        final List<DownloadFileInfo> deleted = new ArrayList<>();
        for (String url : urls) {
            DownloadFileInfo info = getDownloadFile(url);
            if (info != null) {
                toDelete.add(info);
                delete(url, deleteDownloadedFile, (OnDeleteDownloadFileListener) null);
                if (!deleteDownloadedFile || !new File(info.getFilePath()).exists()) {
                    deleted.add(info);
                }
            }
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDeleteDownloadFilesCompleted(toDelete, deleted);
                }
            });
        }
    }

    /** Renames the downloaded file of {@code url} (keeping its suffix unless {@code includedSuffix}). */
    public static void rename(String url, String newFileName, boolean includedSuffix,
            final OnRenameDownloadFileListener listener) {
        final DownloadFileInfo info = getDownloadFile(url);
        boolean ok = false;
        if (info != null) {
            String name = newFileName;
            String old = info.getFileName();
            if (!includedSuffix && old.lastIndexOf('.') > 0) {
                name = newFileName + old.substring(old.lastIndexOf('.'));
            }
            File from = new File(info.getFilePath());
            File to = new File(info.getFileDir(), name);
            ok = from.renameTo(to);
            if (ok) {
                info.setFileName(name);
            }
        }
        final boolean success = ok;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRenameDownloadFilePrepared(info);
                if (success) {
                    listener.onRenameDownloadFileSuccess(info);
                    for (OnDownloadFileChangeListener l : CHANGE_LISTENERS) {
                        l.onDownloadFileUpdated(info, OnDownloadFileChangeListener.Type.SAVE_FILE_NAME);
                    }
                } else {
                    listener.onRenameDownloadFileFailed(info,
                            new OnRenameDownloadFileListener.RenameDownloadFileFailReason("cannot rename"));
                }
            }
        });
    }

    private static String nameOf(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download_" + Math.abs(url.hashCode()) : name;
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
