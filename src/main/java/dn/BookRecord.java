package dn;

/**
 * A downloaded book's state on this device (bv.BookManager): its download status, 0 when none.
 */
public class BookRecord {

    private final int status;

    public BookRecord(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
