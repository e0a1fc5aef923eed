/*
 * Horizontal strip of past search terms. setSearchHistory replaces the strip's contents with one
 * clickable chip per SearchRecord and stores the record as the chip's view tag. The shared
 * itemClickListener reads that tag back and hands the record to the OnHistoryClickListener.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.HistoryTagContainer;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SearchRecord;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.util.ThemeManager;

@SuppressLint("NewApi")
public class SearchHistoryScrollView extends HorizontalScrollView {

    public Context context;
    public LinearLayout historyContainer;
    public OnHistoryClickListener listener;

    /**
     * One listener serves all chips and relies on each chip's tag being the SearchRecord set in
     * setSearchHistory. Clicks are ignored while no listener is set.
     */
    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                SearchRecord item = (SearchRecord)v.getTag();
                listener.onHistoryClick(item);
            }
        }
    };

    public SearchHistoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        onLayout();
        onAttach();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.search_history_scroll_view, this);
        historyContainer = this.findViewById(R.id.ll_search_history);
    }

    public final void onLayout() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    /** Sets the listener notified when a history item is clicked */
    public void setListener(OnHistoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Existing chips are cleared first, so repeated calls do not stack. items must not be null; an
     * empty list leaves the strip blank.
     */
    public void setSearchHistory(ArrayList<SearchRecord> items) {
        historyContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            HistoryTagContainer itemContainer = new HistoryTagContainer(getContext());
            SearchRecord item = items.get(i);
            TextView tag = createHistoryTag(item.getRecord());
            // Lets the text view show the wrapper's pressed state, so its selector background
            // reacts when the wrapper is tapped.
            tag.setDuplicateParentStateEnabled(true);
            itemContainer.addView(tag);
            // Each wrapper is 26dp tall with 5dp on each side, which leaves 10dp between
            // neighbouring chips.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(26));
            params.setMargins(CommonUtils.dpToPx(5), 0, CommonUtils.dpToPx(5), 0);
            itemContainer.setLayoutParams(params);
            itemContainer.setTag(item);
            itemContainer.setOnClickListener(itemClickListener);
            historyContainer.addView(itemContainer);
        }
    }

    /**
     * Builds a single-line, centred, 13sp label that is 26dp tall with 12dp side padding, coloured
     * by ThemeManager's selector and colour list.
     */
    public final TextView createHistoryTag(String text) {
        TextView ret = new TextView(context);
        int h = CommonUtils.dpToPx(26);
        ret.setHeight(h);
        ret.setGravity(Gravity.CENTER);
        ret.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = CommonUtils.dpToPx(12);
        ret.setPadding(padding, 0, padding, 0);
        // Tag button background
        ret.setBackground(ThemeManager.createTabButtonSelector());
        ret.setTextColor(ThemeManager.createColorListAlt2());
        ret.setText(text);
        ret.setSingleLine();
        return ret;
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(SearchRecord item);
    }

}
