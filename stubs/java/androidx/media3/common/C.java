/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.common;

/** Media3 constants. */
public final class C {
    /** A time that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
