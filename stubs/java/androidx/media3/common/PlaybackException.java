/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.common;

/** A playback error. */
public class PlaybackException extends Exception {
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_IO_FILE_NOT_FOUND = 2005;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
