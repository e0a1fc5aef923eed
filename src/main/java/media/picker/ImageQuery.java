/*
 * Describes the MediaStore image query that the inherited load() runs: the external image content
 * URI, a projection of path, MIME type, bucket id, bucket name, date taken and size, a MIME-type
 * filter, and newest-first order. readItem turns each cursor row into a MediaInfo. The jpegPngOnly
 * flag switches both getSelection and getSelectionArgs, and these must stay in step because each ?
 * is bound to one argument, in order.
 */
package media.picker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.mivenia.picker.MediaInfo;

public class ImageQuery extends MediaQuery<MediaInfo> {
    /**
     * False unless set through the two-argument constructor; true narrows the filter from JPEG,
     * PNG and GIF to JPEG and PNG.
     */
    public boolean jpegPngOnly;

    public ImageQuery(Context ctx) {
        super(ctx);

    }

    public ImageQuery(Context ctx, boolean jpegPngOnly) {
        super(ctx);
        this.jpegPngOnly = jpegPngOnly;
    }

    /**
     * 子类实现
     */
    @Override
    public String getSortOrder() {
        return MediaStore.Images.Media.DATE_TAKEN + " desc";
    }

    /**
     * 子类实现
     */
    @Override
    public String[] getProjection() {

        return new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE};
    }

    /**
     * 子类实现
     */
    @Override
    public Uri getContentUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * 子类实现
     */
    @Override
    public String getSelection() {
        // The two placeholders here match the two arguments returned when jpegPngOnly is true; the
        // else branch has three placeholders for three arguments.
        if (jpegPngOnly) {
            return MediaStore.Images.ImageColumns.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? ";
        } else {
            return MediaStore.Images.ImageColumns.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?";
        }

    }

    /**
     * 子类实现
     */
    @Override
    public String[] getSelectionArgs() {
        if (jpegPngOnly) {
            return new String[]{"image/jpeg", "image/png"};
        } else {
            return new String[]{"image/jpeg", "image/png", "image/gif"};
        }
    }

    /**
     * 子类实现
     */
    @Override
    public MediaInfo readItem(Cursor c) {

        // Every column read here must appear in getProjection. getColumnIndex returns -1 for a
        // missing column, while SIZE uses getColumnIndexOrThrow and fails with
        // IllegalArgumentException instead.
        String path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
        String title = c.getString(c.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
        // The bucket id is what setMediaType stores; MediaGrouper reads it back through
        // getMediaType as the album key.
        Integer mediaType = c.getInt(c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
        // The bucket display name goes into thumbPath and becomes the album name in MediaGrouper.
        String thumbPath = c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
        // DATE_TAKEN lands in dateModified, the value that compareByDateTaken sorts on.
        long dateModified = c.getLong(c.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
        long size = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
        MediaInfo entry = new MediaInfo();
        entry.setPath(path);
        entry.setTitle(title);
        entry.setMediaType(mediaType);
        entry.setThumbPath(thumbPath);
        entry.setDateModified(dateModified);
        entry.setSize(size);
        return entry;
    }

}
