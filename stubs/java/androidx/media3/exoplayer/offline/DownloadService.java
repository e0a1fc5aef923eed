/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 * The service asks the subclass for its manager when started and downloads nothing itself.
 */
package androidx.media3.exoplayer.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.List;

/** A service that runs downloads. */
public abstract class DownloadService extends Service {
    public static final long DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL = 1000;

    private final int foregroundNotificationId;
    private final String channelId;
    private DownloadManager downloadManager;

    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
            String channelId, int channelNameResourceId, int channelDescriptionResourceId) {
        this.foregroundNotificationId = foregroundNotificationId;
        this.channelId = channelId;
    }

    protected abstract DownloadManager getDownloadManager();

    protected abstract Scheduler getScheduler();

    protected abstract Notification getForegroundNotification(List<Download> downloads, int notMetRequirements);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (downloadManager == null) {
            downloadManager = getDownloadManager();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
