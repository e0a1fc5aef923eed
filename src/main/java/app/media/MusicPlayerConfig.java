/*
 * Gathers constants for a music player: cache and chunk sizes, retry and timeout limits, HTTP
 * header names and Range value pieces, playback state codes, play modes and action strings, plus
 * the directory where its files live.
 */
package app.media;

import android.content.Context;

import java.io.File;

public class MusicPlayerConfig {
    /**
     * Equals 50 * 1024 * 1024, and CHUNK_SIZE below equals 2 * 1024 * 1024.
     */
    public static final int MAX_CACHE_SIZE = 52428800;
    public static final int CHUNK_SIZE = 2097152;
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * 300000 ms is five minutes.
     */
    public static final int TIMEOUT_MILLIS = 300000;
    public static final String CONTENT_RANGE = "Content-Range";
    public static final String CONTENT_LENGTH = "Content-Length";
    public static final String RANGE = "Range";
    public static final String HOST = "Host";
    public static final String USER_AGENT = "User-Agent";
    /**
     * Starts a request Range value such as "bytes=0-", while BYTES_RANGE_PREFIX starts a
     * Content-Range value such as "bytes 0-99/1000".
     */
    public static final String BYTES_PREFIX = "bytes=";
    public static final String BYTES_FROM_START = "bytes=0-";
    public static final String BYTES_RANGE_PREFIX = "bytes ";
    public static final String LINE_BREAK = "\r\n";
    /**
     * Two line breaks in a row end an HTTP header block.
     */
    public static final String HEADER_END = "\r\n\r\n";
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int MODE_SEQUENTIAL = 0;
    public static final int MODE_SINGLE_LOOP = 1;
    public static final int MODE_RANDOM = 2;
    public static final int MODE_LIST_LOOP = 3;
    public static final String ACTION_PREV = "action_prv";
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_NEXT = "action_next";
    public static final String ACTION_CANCEL_BUTTON = "action_cancel_button";
    public static final String ACTION_PLAY_BUTTON = "action_play_button";

    // Prefers external app storage and falls back to internal storage
    public static final String getMusicPlayerPath(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable.
        File dir = context.getExternalFilesDir((String)null);
        if (dir == null) {
            dir = context.getFilesDir();
        }

        // The path ends with a slash so a file name can be appended directly; the directory is not
        // created here.
        return dir.getPath() + "/MusicPlayer/";
    }
}
