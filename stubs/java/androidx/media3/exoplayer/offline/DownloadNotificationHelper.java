/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.exoplayer.offline;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

/** Builds download notifications. */
public final class DownloadNotificationHelper {
    private final String channelId;

    public DownloadNotificationHelper(Context context, String channelId) {
        this.channelId = channelId;
    }

    /** A progress notification for the downloads. */
    public Notification buildProgressNotification(Context context, int smallIcon, PendingIntent contentIntent,
            String message, List<Download> downloads, int notMetRequirements) {
        int done = 0;
        for (Download d : downloads) {
            if (d.state == Download.STATE_COMPLETED) {
                done++;
            }
        }
        return new Notification.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentIntent(contentIntent)
                .setContentText(message)
                .setProgress(downloads.size(), done, false)
                .setOngoing(true)
                .build();
    }
}
