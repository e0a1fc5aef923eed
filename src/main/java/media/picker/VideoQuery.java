/*
 * Describes the MediaStore video query that the inherited load() runs: the external video content
 * URI, a projection of path, MIME type, bucket id, bucket name, duration, date taken and size, no
 * filter, and newest-first order. readItem maps each cursor row into a MediaInfo with the same
 * field layout ImageQuery uses, so MediaGrouper can treat both alike.
 */
package media.picker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.mivenia.picker.MediaInfo;

public class VideoQuery extends MediaQuery<MediaInfo> {

    public Context context;

    public VideoQuery(Context ctx) {
        super(ctx);
        context = ctx;
    }

    /**
     * 子类实现
     */
    @Override
    public String getSortOrder() {
        return MediaStore.Video.Media.DATE_TAKEN + " desc";
    }

    /**
     * 子类实现
     */
    @Override
    public String[] getProjection() {

        return new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.SIZE};
    }

    /**
     * 子类实现
     */
    @Override
    public Uri getContentUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * 子类实现
     */
    @Override
    public String getSelection() {
        // A null selection and null arguments mean no WHERE clause, so every video row is returned
        // whatever its MIME type.
        return null;
    }

    /**
     * 子类实现
     */
    @Override
    public String[] getSelectionArgs() {
        return null;
    }

    /**
     * 子类实现
     */
    @Override
    public MediaInfo readItem(Cursor c) {

        // Every column read here must be in getProjection. getColumnIndex yields -1 for a missing
        // column, while SIZE uses getColumnIndexOrThrow.
        String path = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA));
        String title = c.getString(c.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
        Integer mediaType = c.getInt(c.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
        String thumbPath = c.getString(c.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
        // The duration is what setDateAdded stores here.
        long date_added = c.getLong(c.getColumnIndex(MediaStore.Video.Media.DURATION));
        // DATE_TAKEN goes into dateModified, the value that compareByDateTaken sorts on.
        long dateModified = c.getLong(c.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
        long size = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
        MediaInfo entry = new MediaInfo();
        entry.setPath(path);
        entry.setTitle(title);
        entry.setMediaType(mediaType);
        entry.setThumbPath(thumbPath);
        entry.setDateAdded(date_added);
        entry.setDateModified(dateModified);
        entry.setSize(size);
        return entry;
    }
}
