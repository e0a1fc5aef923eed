/*
 * Holds the column names and the create and drop SQL for a table of single media files keyed by
 * url, not by audioId, so several rows can share one audioId. Every INTEGER column, audioId
 * included, defaults to -1 when an insert leaves it out, and the duration is stored as text. The
 * class has only static constants plus one INSTANCE.
 */
package app.db2;

import org.jetbrains.annotations.NotNull;

public final class SingleMediaFileSchema {

    @NotNull
    public static final String TABLE_NAME = "SingleMediaFileTable";

    @NotNull
    public static final String AUDIO_ID = "audioId";

    @NotNull
    public static final String URL = "url";

    @NotNull
    public static final String ENCODE = "encode";

    @NotNull
    public static final String TITLE = "title";

    @NotNull
    public static final String FILE_INDEX = "fileIndex";

    @NotNull
    public static final String FILE_NAME = "fileName";

    @NotNull
    public static final String FILE_SIZE = "fileSize";

    @NotNull
    public static final String FILE_PATH = "filePath";

    @NotNull
    public static final String NET_FILE_SIZE = "netFileSize";

    @NotNull
    public static final String DURATION = "duration";

    @NotNull
    public static final String HAS_PLAYED = "hasPlayed";

    @NotNull
    public static final String IS_DOWNLOAD = "isDownLoad";

    @NotNull
    public static final String DOWNLOAD_PART_SIZE = "downloadPartSize";

    @NotNull
    public static final String IS_PAUSE = "isPause";

    @NotNull
    public static final String IS_CLICK_PAUSE = "isClickPause";


    /**
     * url is the primary key, so inserting a second row for the same url conflicts. A -1 default
     * lets readers tell an unset value from a real 0 for flags such as hasPlayed or isDownLoad.
     */
    @NotNull
    public static final String CREATE_TABLE_SQL = "create table IF NOT EXISTS "
            + SingleMediaFileSchema.TABLE_NAME
            + " (" + SingleMediaFileSchema.AUDIO_ID + " INTEGER default -1 "
            + ", " + SingleMediaFileSchema.URL + " VARCHAR PRIMARY KEY "
            + ", " + SingleMediaFileSchema.ENCODE + " VARCHAR "
            + ", " + SingleMediaFileSchema.TITLE + " VARCHAR "
            + ", " + SingleMediaFileSchema.FILE_INDEX + " INTEGER default -1 "
            + ", " + SingleMediaFileSchema.FILE_NAME + " VARCHAR "
            + ", " + SingleMediaFileSchema.FILE_SIZE + " INTEGER default -1 "
            + ", " + SingleMediaFileSchema.FILE_PATH + " VARCHAR "
            + ", " + SingleMediaFileSchema.NET_FILE_SIZE + " INTEGER default -1 "
            + ", " + SingleMediaFileSchema.DURATION + " VARCHAR "
            + ", " + SingleMediaFileSchema.HAS_PLAYED + " INTEGER default -1 "
            + ", " + SingleMediaFileSchema.IS_DOWNLOAD + " INTEGER default -1 "
            + ", " + SingleMediaFileSchema.DOWNLOAD_PART_SIZE + " INTEGER default -1 "
            + ", " + SingleMediaFileSchema.IS_PAUSE + " INTEGER default -1 "
            + ", " + SingleMediaFileSchema.IS_CLICK_PAUSE + " INTEGER default -1 "
            + ");";

    /**
     * Run this before CREATE_TABLE_SQL when the columns change, because the create is skipped
     * while the old table exists.
     */
    @NotNull
    public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
            + SingleMediaFileSchema.TABLE_NAME;

    /**
     * Shared instance of a class that has no state; all its values are reachable through the
     * static fields.
     */
    @NotNull
    public static final SingleMediaFileSchema INSTANCE = new SingleMediaFileSchema();

}
