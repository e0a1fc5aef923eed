package com.valdazo.tanke.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.widget.searchview.OnSearchRecordSelectListener;

import java.util.ArrayList;
import java.util.List;

import app.model.HotKeyModel;
import app.model.HotKeyRepository;
import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * The list under the search box when it is emptied: the texts searched in this view (newest
 * first) followed by the server's hot keys (/v2/hotkeys through HotKeyRepository). Shown by
 * animateVisibility with the record list (SearchView.onTouch), which lists both itself, it shows
 * no line, so none shows twice. Tapping a line tells the listener (onSearch, then
 * onRecordSelected) with its text.
 */
public class SearchRecommendList extends LinearLayout {

    /** Searched texts kept at the top, newest first. */
    private static final int MAX_RECORDS = 5;

    public OnSearchRecordSelectListener listener;
    public final List<String> records = new ArrayList<>();
    public final List<String> hotKeys = new ArrayList<>();
    public boolean hotKeysRequested;
    /** False while the record list shown with this one lists the records and hot keys. */
    public boolean showLines;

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

    /** Puts a searched text at the top; an earlier copy of it moves up. */
    public void addSearchRecord(String text) {
        if (text == null || text.trim().length() == 0) {
            return;
        }
        records.remove(text);
        records.add(0, text);
        while (records.size() > MAX_RECORDS) {
            records.remove(records.size() - 1);
        }
        fillItems();
    }

    /** Shown with the record list (its lines are the record list's) or hidden. */
    public void animateVisibility(boolean show) {
        if (show) {
            showLines = false;
            fillItems();
            setAlpha(0f);
            super.setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(200).start();
        } else {
            animate().cancel();
            setVisibility(GONE);
        }
    }

    /** Shown alone (the box emptied): its lines, the hot keys asked for the first time. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            setAlpha(1f);
            showLines = true;
            loadHotKeys();
            fillItems();
        }
    }

    public void applyTheme() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(ThemeManager.textBlack);
            }
        }
        setBackgroundColor(ThemeManager.bgWhite);
    }

    public void loadHotKeys() {
        if (hotKeysRequested) {
            return;
        }
        hotKeysRequested = true;
        new HotKeyRepository().fetchHotKeys(new HotKeyRepository.HotKeysCallback() {
            @Override
            public void onHotKeysLoaded(ArrayList<HotKeyModel> keys, ArrayList<TopicDetailModel> tags) {
                hotKeys.clear();
                for (HotKeyModel key : keys) {
                    if (key.getText() != null && key.getText().length() > 0) {
                        hotKeys.add(key.getText());
                    }
                }
                fillItems();
            }

            @Override
            public void onHotTags(ArrayList<com.talbezo.tanke.bean.HotTag> hotTags) {
            }

            @Override
            public void onGetHotKeysListError(int errCode) {
                // asked again the next time the list is shown
                hotKeysRequested = false;
            }

            @Override
            public void onGetHotKeysListCancel() {
                hotKeysRequested = false;
            }
        });
    }

    /** One line per record, then one per hot key not already among the records. */
    public void fillItems() {
        removeAllViews();
        if (!showLines) {
            return;
        }
        List<String> lines = new ArrayList<>(records);
        for (String key : hotKeys) {
            if (!lines.contains(key)) {
                lines.add(key);
            }
        }
        for (final String line : lines) {
            TextView item = new TextView(getContext());
            item.setText(line);
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            int padding = CommonUtils.dpToPx(15);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSearch(line);
                        listener.onRecordSelected(line);
                    }
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        applyTheme();
    }
}
