package dn;

import app.database.migration.AccountManager;

/**
 * Reports how many of a downloaded book's chapters are kept on this device (of the chapters the
 * book page lists), then that the count is done.
 */
public class ChapterUpdater {

    private static final ChapterUpdater INSTANCE = new ChapterUpdater();

    public static ChapterUpdater getInstance() {
        return INSTANCE;
    }

    public void update(int bookId, int total, ChapterUpdateListener listener, boolean notifyProgress, boolean force) {
        if (notifyProgress) {
            listener.onProgress(AccountManager.getInstance().getLoadedChapterCount(bookId), total);
        }
        listener.onComplete();
    }
}
