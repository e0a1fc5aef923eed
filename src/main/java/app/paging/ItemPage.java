/*
 * Holds one page of SubjectPageInfo items with its total and page number; getItems and setItems
 * never leave items null, substituting an empty list.
 */
package app.paging;

import app.feed.SubjectPageInfo;

import java.util.ArrayList;

public class ItemPage {
    public ArrayList<SubjectPageInfo> items;
    public int total;
    public int pageNo;

    public ArrayList<SubjectPageInfo> getItems() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        return this.items;
    }

    /**
     * Returns the stored pageNo; this class has no separate end flag.
     */
    public int getIsEnd() {
        return this.pageNo;
    }

    public int getTotal() {
        return this.total;
    }

    public void setItems(ArrayList<SubjectPageInfo> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
