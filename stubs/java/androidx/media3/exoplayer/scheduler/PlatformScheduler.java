/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 * The job is kept in memory; nothing restarts the service here.
 */
package androidx.media3.exoplayer.scheduler;

import android.content.Context;

/** A scheduler over JobScheduler. */
public final class PlatformScheduler implements Scheduler {
    private final int jobId;
    private Requirements scheduled;

    public PlatformScheduler(Context context, int jobId) {
        this.jobId = jobId;
    }

    @Override
    public boolean schedule(Requirements requirements, String servicePackage, String serviceAction) {
        scheduled = requirements;
        return true;
    }

    @Override
    public boolean cancel() {
        scheduled = null;
        return true;
    }
}
