package com.valdazo.tanke.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valdazo.tanke.widget.searchview.OnSearchRecordSelectListener;

import app.util.ThemeManager;

/**
 * The list under the search box before anything is typed. The texts searched and the server's
 * hot keys are the record list's (SearchViewRecordList, shown with this one): this list holds
 * nothing of them, so none shows twice.
 */
public class SearchRecommendList extends LinearLayout {

    public OnSearchRecordSelectListener listener;

    public SearchRecommendList(Context context) {
        this(context, null);
    }

    public SearchRecommendList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSearchRecordSelectListener(OnSearchRecordSelectListener listener) {
        this.listener = listener;
    }

    /** The record list keeps the searched text (SearchView.onSearch saves it there). */
    public void addSearchRecord(String text) {
    }

    public void animateVisibility(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void applyTheme() {
        setBackgroundColor(ThemeManager.bgWhite);
    }
}
