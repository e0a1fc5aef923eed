package com.valdazo.tanke.widget.searchview;

/**
 * Told when a search record (history, recommendation or completion) is picked: onSearch with
 * the text about to be searched (to keep it as history), then onRecordSelected with the record.
 */
public interface OnSearchRecordSelectListener {

    default void onSearch(String searchText) {
    }

    void onRecordSelected(String record);
}
