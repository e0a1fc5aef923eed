/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.common;

/** Identifies one stream of an adaptive media item. */
public final class StreamKey {
    public final int periodIndex;
    public final int groupIndex;
    public final int streamIndex;

    public StreamKey(int periodIndex, int groupIndex, int streamIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.streamIndex = streamIndex;
    }
}
