package config;

import com.talbezo.tanke.app.TankeApplication;

import java.io.File;

/**
 * The app's cache folders that "clear the cache" (ClearCachActivity) measures and empties: images,
 * data and temporary files, under the app's cache folder.
 */
public class CachePaths {

    public static String imageDir = dir("images");
    public static String dataDir = dir("data");
    public static String tempDir = dir("temp");

    private CachePaths() {
    }

    private static String dir(String name) {
        return new File(TankeApplication.getInstance().getCacheDir(), name).getAbsolutePath() + File.separator;
    }
}
