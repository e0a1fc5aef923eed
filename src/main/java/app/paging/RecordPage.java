/*
 * Holds one page of BookInfo records with a total and page number; getRecords and setRecords never
 * leave records null, substituting an empty ArrayList.
 */
package app.paging;

import app.bookinfo.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class RecordPage {
    public List<BookInfo> records;
    public int total;
    public int pageNo;

    public List<BookInfo> getRecords() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }

    /**
     * Returns the stored pageNo; no separate end flag exists.
     */
    public int getIsEnd() {
        return pageNo;
    }

    public int getTotal() {
        return total;
    }

    public void setRecords(List<BookInfo> records) {
        if (records != null) {
            this.records = records;
        } else {
            this.records = new ArrayList<>();
        }
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
