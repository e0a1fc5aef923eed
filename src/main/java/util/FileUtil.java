package util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the photo picker and the video player.
 */
public class FileUtil {

    /**
     * A new empty file for a camera photo in the app's pictures folder, named by the time taken.
     */
    public static File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_";
        return File.createTempFile(name, ".jpg", dir);
    }

    /**
     * The folder where played videos are cached (created when missing).
     */
    public static String getVideoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "videoCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
