package dp;

import com.talbezo.tanke.app.TankeApplication;

/**
 * The folder whose free space the downloads page (DownloadFragment) shows: the app's files
 * folder, on the storage downloads are written to.
 */
public class MediaPathConfig {

    public static String cacheDir = TankeApplication.getInstance().getFilesDir().getAbsolutePath();

    private MediaPathConfig() {
    }
}
