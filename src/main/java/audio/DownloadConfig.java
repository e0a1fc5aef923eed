package audio;

import com.talbezo.tanke.app.TankeApplication;

import java.io.File;

/**
 * Where downloaded audio is kept: downloadDir, the app's files folder "download/" (ends with a
 * separator, so a task's file name is appended to it).
 */
public class DownloadConfig {

    public static String downloadDir = new File(TankeApplication.getInstance().getFilesDir(), "download")
            .getAbsolutePath() + File.separator;

    private DownloadConfig() {
    }
}
