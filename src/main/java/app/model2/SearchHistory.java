/*
 * Wraps a list of SearchRecord entries behind a getter and setter; records is null until
 * setRecords is called.
 */
package app.model2;

import com.talbezo.tanke.bean.SearchRecord;

import java.util.ArrayList;

public class SearchHistory {
    public ArrayList<SearchRecord> records;

    public ArrayList<SearchRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<SearchRecord> records) {
        this.records = records;
    }
}
