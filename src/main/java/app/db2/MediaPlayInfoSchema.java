/*
 * Holds the column names and the create and drop SQL for a play record table with one row per
 * audioId. audioId here is an INTEGER key, while the media file info table stores it as text.
 */
package app.db2;

public class MediaPlayInfoSchema {
    public static final String TABLE_NAME = "MediaPlayInfoRecordTable";

    public static final String FILE_NAME = "fileName";

    public static final String URL = "url";

    public static final String PLAY_INDEX = "playIndex";

    public static final String LAST_OFFSET_TIME = "lastOffSetTime";

    public static final String FILE_PATH = "filePath";

    public static final String AUDIO_ID = "audioId";

    public static final String TOTAL_DURATION = "totalDuration";


    /**
     * As in the file table, IF NOT EXISTS means schema changes here reach only a table created
     * fresh. When an insert leaves them out, lastOffSetTime and playIndex start at 0.
     */
    public static String CREATE_TABLE_SQL = "create table IF NOT EXISTS "
            + MediaPlayInfoSchema.TABLE_NAME
            + " (" + MediaPlayInfoSchema.FILE_NAME + " VARCHAR"
            + " , " + MediaPlayInfoSchema.URL + " VARCHAR"
            + " , " + MediaPlayInfoSchema.FILE_PATH + " VARCHAR"
            + " , " + MediaPlayInfoSchema.LAST_OFFSET_TIME + " INTEGER default 0"
            + " , " + MediaPlayInfoSchema.AUDIO_ID + " INTEGER PRIMARY KEY"
            + " , " + MediaPlayInfoSchema.TOTAL_DURATION + " INTEGER"
            + " , " + MediaPlayInfoSchema.PLAY_INDEX + " INTEGER default 0"
            + ");";

    /**
     * Dropping removes the table together with every stored record.
     */
    public static String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + MediaPlayInfoSchema.TABLE_NAME;
}
