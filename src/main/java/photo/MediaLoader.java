/*
 * Queries MediaStore's external images with one projection and a newest-first order. getAllPhotos
 * and getAlbumPhotos share query, which turns each row into an ImageInfo. getAlbums walks the same
 * rows and folds them per bucket into AlbumInfo entries. A null cursor yields an empty list, and
 * each cursor is closed even when reading it throws.
 */
package photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the MediaStore, newest first: all of them, those of one
 * album (bucket), or the list of albums. Runs the queries on the calling thread.
 */
public class MediaLoader {

    /**
     * Rows are read by index, so this order matters: column 0 is taken as the file path and column
     * 1 as the bucket name.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };
    private static final String ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";

    private final ContentResolver resolver;

    public MediaLoader(Context context) {
        this.resolver = context.getContentResolver();
    }

    public List<ImageInfo> getAllPhotos() {
        return query(null, null);
    }

    public List<ImageInfo> getAlbumPhotos(String albumName) {
        // The filter matches the bucket display name, so folders that share a name come back
        // together.
        return query(MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{albumName});
    }

    /** The albums, each with its newest picture as cover; the first is selected. */
    public List<AlbumInfo> getAlbums() {
        // LinkedHashMap keeps albums in the order their newest picture appears.
        Map<String, AlbumInfo> albums = new LinkedHashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, ORDER);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    String bucket = cursor.getString(1);
                    AlbumInfo album = albums.get(bucket);
                    if (album == null) {
                        // Rows arrive newest first, so a bucket's first row sets its cover, and
                        // isEmpty() is true only for the first bucket. For rows A/x, B/y, A/z, the
                        // result is A (cover x, count 2, selected) followed by B (cover y, count
                        // 1).
                        albums.put(bucket, new AlbumInfo(bucket, path, 1, albums.isEmpty()));
                    } else {
                        album.increaseCount();
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(albums.values());
    }

    private List<ImageInfo> query(String selection, String[] args) {
        List<ImageInfo> photos = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection, args, ORDER);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    photos.add(new ImageInfo(cursor.getString(0)));
                }
            } finally {
                cursor.close();
            }
        }
        return photos;
    }
}
