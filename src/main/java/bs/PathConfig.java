package bs;

import com.talbezo.tanke.app.TankeApplication;

import java.io.File;

/**
 * The folder of the resource files (images, media) of articles kept for offline reading, which
 * the downloads page (DownloadFragment) sums.
 */
public class PathConfig {

    public static String mediaDir = new File(TankeApplication.getInstance().getFilesDir(), "media")
            .getAbsolutePath() + File.separator;

    private PathConfig() {
    }
}
