package com.valdazo.tanke.ui.mywritepage;

import com.talbezo.tanke.app.TankeApplication;

import java.io.File;

/**
 * Folders of the writing pages: draftDir holds the pictures of local drafts (cleared with the
 * cache on the settings page).
 */
public class WriteDirs {

    public static String draftDir = new File(TankeApplication.getInstance().getFilesDir(), "draft").getPath() + File.separator;

    private WriteDirs() {
    }
}
