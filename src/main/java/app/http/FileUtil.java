/*
 * Helpers over the files in a media folder: listing them oldest first, deleting the oldest beyond
 * a count on a background thread, and deleting by relative name. Both the pruning and the deletion
 * take that folder from MusicPlayerConfig.getMusicPlayerPath, and listFiles passes straight
 * through to listFilesSortedByModified. Also reports free bytes on a volume and flattens a stack
 * trace to text.
 */
package app.http;

import android.content.Context;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.MusicPlayerConfig;
import app.util.FileUtils;

public class FileUtil {
    public final static String logTag = "h";
    public static List listFiles(String path) {
        return listFilesSortedByModified(path);
    }

    /**
     * Runs on a new thread and returns at once. Because the list is oldest first, it deletes from
     * the front until maxFiles remain; for example, 5 files and maxFiles 3 removes the two oldest.
     * A maxFiles of zero or less removes every entry.
     */
    public static void trimCacheFiles(final Context context, final int maxFiles) {
        new Thread(){
            public void run(){
                List files = listFiles(MusicPlayerConfig.getMusicPlayerPath(context));
                while (files.size() > maxFiles) {
                    ((File)files.get(0)).delete();
                    // The entry is dropped even if delete failed, so the list shrinks on every
                    // pass and the loop ends.
                    files.remove(0);
                }
            }
        }.start();
    }

    public static long getAvailableBytes(String dir) {
        StatFs stat = new StatFs(dir);
        stat.getBlockCount();
        // Both factors are widened to long before multiplying. For example, 1,000,000 blocks of
        // 4096 bytes is 4,096,000,000, which is past the int range.
        return ((((long)stat.getAvailableBlocks()) * ((long)stat.getBlockSize())));
    }

    /**
     * Builds one line per frame in the form Class.method, two spaces, the line number, then "line"
     * and CRLF. It returns an empty string when the trace has no frames.
     */
    public static String getStackTraceString(Exception e) {
        StackTraceElement[] stackTrace = e.getStackTrace();
        String result = "";
        for (int i = 0; i < stackTrace.length; i++) {
            result += stackTrace[i].getClassName() + "." + stackTrace[i].getMethodName() + "  " + stackTrace[i].getLineNumber() + "line\r\n";
        }
        return result;
    }

    public static void delete(Context context, String url) {
        java.lang.String musicPlayerDir = MusicPlayerConfig.getMusicPlayerPath(context);
        // No separator is inserted, so url needs its own leading separator to land inside the
        // folder.
        FileUtils.deleteFile(musicPlayerDir + url);
    }

    /**
     * Lists only the direct entries of path, subdirectories included, in ascending lastModified
     * order.
     */
    public static List<File> listFilesSortedByModified(String path) {
        List<File> fileEntryList = new ArrayList<>();
        java.io.File[] fileList = new java.io.File(path).listFiles();
        // listFiles gives null when path is missing, is not a directory, or cannot be read, and
        // all of these yield an empty list.
        if (fileList == null || fileList.length == 0) {
            return fileEntryList;
        }
        java.util.Arrays.sort(fileList, new java.util.Comparator<java.io.File>() {
            public int compare(java.io.File lhs, java.io.File rhs) {
                return Long.valueOf(lhs.lastModified()).compareTo(Long.valueOf(rhs.lastModified()));
            }
        });
        for (int i = 0; i < fileList.length; i++) {
            fileEntryList.add(fileList[i]);
        }
        return fileEntryList;
    }
}
