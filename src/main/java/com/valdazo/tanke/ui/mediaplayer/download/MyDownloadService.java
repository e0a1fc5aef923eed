/*
 * Runs Media3's background download service. It takes the download manager and notification helper
 * from MediaCacheManager and shows a progress notification while downloads run in the foreground.
 * On API 21 and above it hands the service a PlatformScheduler, backed by JobScheduler, so Media3
 * can start the service again once download requirements are met.
 */
package com.valdazo.tanke.ui.mediaplayer.download;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import com.ixberel.ixberel.R;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Requirements;
import androidx.media3.exoplayer.scheduler.Scheduler;

import java.util.List;

import app.http.MediaCacheManager;

@OptIn(markerClass = UnstableApi.class)
public class MyDownloadService extends DownloadService {
    /**
     * JOB_ID names the PlatformScheduler job and FOREGROUND_NOTIFICATION_ID the foreground
     * notification; job ids and notification ids are separate, so sharing the value 1 does not
     * clash.
     */
    public static final int JOB_ID = 1;
    public static final int FOREGROUND_NOTIFICATION_ID = 1;

    public MyDownloadService() {
        // Passes the foreground notification id, Media3's default refresh interval for that
        // notification, the channel id and the channel name resource; a description resource of 0
        // gives the channel no description.
        super(
                FOREGROUND_NOTIFICATION_ID,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                "download_channel",
                R.string.exo_download_notification_channel_name,
                /* channelDescriptionResourceId= */ 0);
    }

    @Override
    public DownloadManager getDownloadManager() {
        // The manager and helper come from MediaCacheManager rather than being built here, and
        // each call of this method adds one more DownloadChangeListener holding them, with mode 2.
        DownloadManager downloadManager =
                MediaCacheManager.getDownloadManager(this);
        DownloadNotificationHelper downloadNotificationHelper =
                MediaCacheManager.getNotificationHelper(this);
        downloadManager.addListener(
                new DownloadChangeListener(
                        this, downloadNotificationHelper, 2));
        return downloadManager;
    }

    @Override
    public Scheduler getScheduler() {
        // Below API 21 no scheduler is returned, so Media3 has nothing to restart the service when
        // a requirement such as network is met again while it is stopped.
        return Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    public Notification getForegroundNotification(
            List<Download> downloads, @Requirements.RequirementFlags int notMetRequirements) {
        // Builds the notification through the same helper, with no tap action and no custom
        // message; the download list supplies the progress and notMetRequirements lets the text
        // show what the downloads are waiting for.
        return MediaCacheManager.getNotificationHelper(/* context= */ this)
                .buildProgressNotification(
                        /* context= */ this,
                        com.ixberel.ixberel.R.drawable.icon_player_download_unclick,
                        /* contentIntent= */ null,
                        /* message= */ null,
                        downloads,
                        notMetRequirements);
    }

    /**
     * Listener added to the download manager. It keeps the application context and
     * the notification helper but does not react to download changes.
     */
    public static final class DownloadChangeListener implements DownloadManager.Listener {

        public final Context applicationContext;
        public final DownloadNotificationHelper notificationHelper;

        public int mode;

        public DownloadChangeListener(
                Context context, DownloadNotificationHelper notificationHelper, int mode) {
            // Make sure that we hold on to the application context, rather than a service context.
            applicationContext = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            this.mode = mode;
        }

        @Override
        public void onDownloadChanged(
                DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
        }
    }
}
