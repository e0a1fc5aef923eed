/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.exoplayer.scheduler;

/** Restarts the download service when its requirements are met. */
public interface Scheduler {
    boolean schedule(Requirements requirements, String servicePackage, String serviceAction);

    boolean cancel();
}
