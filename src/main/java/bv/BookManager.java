package bv;

import app.database.migration.AccountManager;
import app.series.download.SeriesDownloadInfo;
import dn.BookRecord;

/**
 * The books kept on this device for reading offline: a book's record is its download's status
 * (SeriesDownloadInfo), or null when it was never downloaded.
 */
public class BookManager {

    private static final BookManager INSTANCE = new BookManager();

    public static BookManager getInstance() {
        return INSTANCE;
    }

    public BookRecord getBookRecord(int bookId) {
        SeriesDownloadInfo info = AccountManager.getInstance().getDownloadInfo(bookId);
        return info == null ? null : new BookRecord(info.getDownLoadStatus());
    }
}
