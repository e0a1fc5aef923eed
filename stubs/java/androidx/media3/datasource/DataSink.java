/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.datasource;

/** Writes media data (e.g. into a cache). */
public interface DataSink {
    /** Makes DataSinks. */
    interface Factory {
        DataSink createDataSink();
    }
}
