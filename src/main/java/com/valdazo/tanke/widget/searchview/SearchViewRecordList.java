/*
 * Shows SearchRecord rows plus a footer in one ListView, in one of two modes. loadHistory fills it
 * from the AccountManager store and wires removals through RecordRemoveListener. setSearchResults
 * replaces it with records built from four keyword lists, wired through ResultItemListener, and
 * hides the footer. saveKeyword, moveToTop, deleteRecord and clearHistory change the store and
 * whichever adapter is current, and they depend on historyStore, which loadHistory sets.
 * SearchView slides the list with animateList and resizes it with adjustForKeyboard and
 * restoreHeight.
 */
package com.valdazo.tanke.widget.searchview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SearchRecord;
import app.database.migration.AccountManager;
import app.util.ThemeManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SearchViewRecordList extends RelativeLayout {

    @ViewInject(R.id.record_list)
    private ListView recordListView;

    private TextView footerView;

    private Context context;

    @ViewInject(R.id.ll_search_view_record_list)
    private LinearLayout containerLayout;

    SearchRecordAdapter recordAdapter;
    OnSearchRecordSelectListener selectListener;
    /**
     * Set by loadHistory; the history methods below assume it has run, which the constructor
     * ensures.
     */
    private AccountManager historyStore;

    private Animation showAnimation;
    private Animation hideAnimation;

    public interface TransformListener {
        void onTransform(int displacement);
    }

    public TransformListener transformListener;

    public SearchViewRecordList(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initViews();
        initListeners();

        loadHistory();
    }

    /**
     * On API 11 and later, up slides the list from 1000px below into place over 350ms, and down
     * slides it 2000px down over 400ms and attaches a HideAnimationListener. On earlier versions,
     * nothing happens.
     */
    public void animateList(boolean up) {
        if (isHoneycombOrLater()) {
            if (up) {
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(recordListView, "translationY", 1000, 0);
                set.play(animator);
                set.setDuration(350);
                set.start();
            } else {
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(recordListView, "translationY", 0, 2000);
                set.play(animator);
                set.setDuration(400);
                set.addListener(new HideAnimationListener(this));
                set.start();
            }
        }
    }

    public void setOnTransformListener2(TransformListener listener) {
        this.transformListener = listener;

    }

    private void initViews() {
        ViewUtils.inject(this, LayoutInflater.from(context).inflate(R.layout.search_view_record_list, this));
        // The footer is inflated with no parent and added before the constructor's loadHistory
        // sets the first adapter, which ListView before API 19 requires for addFooterView.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.search_view_record_list_footer, null);
        footerView = (TextView) v.findViewById(R.id.record_list_footer);
        recordListView.addFooterView(v);
    }

    public void applyTheme() {
        if (footerView != null) {
            footerView.setTextColor(ThemeManager.textColor);
        }
        if (recordListView != null) {
            recordListView.setBackgroundColor(ThemeManager.listBackground);
            recordListView.setDivider(new ColorDrawable(ThemeManager.dividerColor));
            recordListView.setDividerHeight(1);
        }
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(ThemeManager.listBackground);
        }
    }

    private void initListeners() {
        recordListView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Reads all stored records and builds a fresh adapter on each call, which also ends results
     * mode and re-evaluates the footer.
     */
    public void loadHistory() {
        historyStore = AccountManager.getInstance(context);
        List<SearchRecord> list = historyStore.getSearchRecords();
        recordAdapter = new SearchRecordAdapter(context, R.id.search_records_list, list,
                new RecordRemoveListener(this));
        recordListView.setAdapter(recordAdapter);

        updateFooter();
    }

    public void setOnSearchRecordSelectListener(OnSearchRecordSelectListener listener) {
        this.selectListener = listener;
    }

    private void updateFooter() {
        // Counts only adapter rows, not the footer, so an empty history hides the footer.
        if (recordAdapter.getCount() == 0) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A keyword already in the store changes nothing, not even its position. A new one is stored
     * and inserted at position 0 of the current adapter, so the newest sits first.
     */
    public void saveKeyword(String keyword) {
        if (historyStore.findSearchRecord(keyword) == null) {
            SearchRecord record = new SearchRecord();
            record.keyword = keyword;
            record.timestamp = System.currentTimeMillis();
            historyStore.addSearchRecord(record);
            recordAdapter.insert(record, 0);
            recordAdapter.notifyDataSetChanged();

            updateFooter();
        }
    }

    /**
     * Removing before inserting at 0 keeps the record from appearing twice; the new timestamp is
     * written back to the store.
     */
    public void moveToTop(SearchRecord record) {
        recordAdapter.remove(record);
        record.timestamp = System.currentTimeMillis();
        recordAdapter.insert(record, 0);
        historyStore.updateSearchRecord(record);
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * The store deletes by keyword, the adapter by the record object.
     */
    public void deleteRecord(SearchRecord record) {
        historyStore.deleteSearchRecord(record.keyword);
        recordAdapter.remove(record);
        recordAdapter.notifyDataSetChanged();

        updateFooter();
    }

    public void clearHistory() {
        historyStore.clearSearchRecords();
        recordAdapter.clear();
        recordAdapter.notifyDataSetChanged();

        updateFooter();
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Rows are grouped as type 1, then 2, 3 and 4, whatever the parameter order, and each carries
     * keywordDiff as its category. A null list throws NullPointerException in its loop; empty
     * lists add no rows.
     */
    public void setSearchResults(List<String> type3Keywords, List<String> type2Keywords, List<String> type1Keywords, List<String> type4Keywords, String keywordDiff) {
        List<SearchRecord> list = new ArrayList<SearchRecord>();
        for (String str : type1Keywords) {
            SearchRecord record = new SearchRecord();
            record.keyword = str;
            record.timestamp = System.currentTimeMillis();
            record.category = keywordDiff;
            record.type = 1;
            list.add(record);
        }
        for (String str : type2Keywords) {
            SearchRecord record = new SearchRecord();
            record.keyword = str;
            record.timestamp = System.currentTimeMillis();
            record.category = keywordDiff;
            record.type = 2;
            list.add(record);
        }
        for (String str : type3Keywords) {
            SearchRecord record = new SearchRecord();
            record.keyword = str;
            record.timestamp = System.currentTimeMillis();
            record.category = keywordDiff;
            record.type = 3;
            list.add(record);
        }
        for (String str : type4Keywords) {
            SearchRecord record = new SearchRecord();
            record.keyword = str;
            record.timestamp = System.currentTimeMillis();
            record.category = keywordDiff;
            record.type = 4;
            list.add(record);
        }
        // The footer stays hidden in results mode until loadHistory runs again.
        footerView.setVisibility(View.GONE);
        recordAdapter = new SearchRecordAdapter(context,R.id.search_records_list,list,new ResultItemListener(this));
        recordListView.setAdapter(recordAdapter);
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Shrinks the list by the keyboard height only if what remains, times 1.3, exceeds that
     * height. A 1200 container with a 500 keyboard gives 700, and 910 > 500, so the list shrinks.
     * An 800 container gives 300, and 390 < 500, so the height is left unchanged. The cast needs
     * the list inside a LinearLayout.
     */
    public void adjustForKeyboard(int keyboardHeight) {
        if (recordListView != null && containerLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recordListView.getLayoutParams();
            if (params != null) {
                int listHeight = containerLayout.getHeight();
                if ((listHeight - keyboardHeight) * 1.3 > keyboardHeight) {
                    params.height = listHeight - keyboardHeight;
                }
                recordListView.setLayoutParams(params);
            }
        }
    }

    public void restoreHeight(int keyboardHeight) {
        if (recordListView != null && containerLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recordListView.getLayoutParams();
            if (params != null) {
                params.height = containerLayout.getHeight();
                recordListView.setLayoutParams(params);
            }
        }
    }
}
