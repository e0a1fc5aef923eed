/*
 * Renders a discovery section of three vertical series cards and four text rows, filled from the
 * "newManualBooks" and "newBooks" entries of a HashMap. The constructor looks up the views, gives
 * the cards the series style and makes this holder the click listener for every card and row.
 * setData stores the map and fills or hides the views. onClick reads the same stored map, turns
 * the tapped view into a list entry, logs analytics events and opens the series page, so setData
 * must run before any click. onComplete reapplies theme colors to the text and the lines.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotBooks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotSeries;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import app.model.DataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.util.CommonUtils;
import app.util.ThemeManager;

import app.model2.EventTracker;

public class DiscoveryNewBooks extends RecyclerView.ViewHolder implements DataCallback, View.OnClickListener {

    public TextView title;
    public View divider, horizontalLine, verticalLine;
    public List<HotBookVerticalItem> verticalItems;
    public ConstraintLayout layout;
    public List<TextView> bottomTitles;

    public Context context;

    /**
     * Hash of the map last rendered, zero until setData first runs; a zero value never triggers
     * the skip.
     */
    public int dataHash;
    /**
     * The object from the last setData call, read back as a HashMap by onClick.
     */
    public Object data;

    public DiscoveryNewBooks(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).setOnClickListener(this);
        }

        for (int i = 0; i < bottomTitles.size(); i++) {
            bottomTitles.get(i).setOnClickListener(this);
        }
    }

    private void bindViews(View itemView) {
        layout = itemView.findViewById(R.id.layout_discovery_new_books);
        title = itemView.findViewById(R.id.tv_hot_new_books);

        verticalItems = new ArrayList<>();
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_1));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_2));
        verticalItems.add((HotBookVerticalItem) itemView.findViewById(R.id.sh_hot_books_vertical_item_3));

        // Row order matters: the four rows become positions 3 to 6 in onClick and elements 0 to 3
        // of "newBooks" in setData.
        bottomTitles = new ArrayList<>();
        bottomTitles.add((TextView) itemView.findViewById(R.id.tv_hot_new_books_bottom_1));
        bottomTitles.add((TextView) itemView.findViewById(R.id.tv_hot_new_books_bottom_2));
        bottomTitles.add((TextView) itemView.findViewById(R.id.tv_hot_new_books_bottom_3));
        bottomTitles.add((TextView) itemView.findViewById(R.id.tv_hot_new_books_bottom_4));

        divider = itemView.findViewById(R.id.v_discovery_hot_divide);
        horizontalLine = itemView.findViewById(R.id.v_hot_new_books_hor_line);
        verticalLine = itemView.findViewById(R.id.v_hot_new_books_ver_line);
        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).useSeriesStyle();
        }
    }

    @Override
    public void onComplete() {
        title.setTextColor(ThemeManager.textBlack);

        for (int i = 0; i < verticalItems.size(); i++) {
            verticalItems.get(i).refreshTheme();
        }

        for (int i = 0; i < bottomTitles.size(); i++) {
            bottomTitles.get(i).setTextColor(ThemeManager.subTextDarkGray);
        }

        divider.setBackgroundColor(ThemeManager.underBgGray);
        horizontalLine.setBackgroundColor(ThemeManager.underBgGray);
        verticalLine.setBackgroundColor(ThemeManager.underBgGray);
    }

    @Override
    public void onClick(View v) {
        EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {{put("AreaName", "潜力新作");}});
        EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {{put("function", "潜力新作");}});
        HashMap dataMap = (HashMap) this.data;
        int index;
        // Cards are positions 0 to 2 and text rows are 3 to 6. Any other view id returns before
        // the per-item event or any page opens, though the two section events above are already
        // logged.
        switch (v.getId()) {
            case R.id.sh_hot_books_vertical_item_1:
                index = 0;
                break;
            case R.id.sh_hot_books_vertical_item_2:
                index = 1;
                break;
            case R.id.sh_hot_books_vertical_item_3:
                index = 2;
                break;
            case R.id.tv_hot_new_books_bottom_1:
                index = 3;
                break;
            case R.id.tv_hot_new_books_bottom_2:
                index = 4;
                break;
            case R.id.tv_hot_new_books_bottom_3:
                index = 5;
                break;
            case R.id.tv_hot_new_books_bottom_4:
                index = 6;
                break;
            default:
                return;
        }

        // The logged number is the position plus one, so the first text row logs "4".
        final String no = String.valueOf(index + 1);
        EventTracker.logEventWithParams("NewBook",  new HashMap<String, String>() {{put("StoryNO", "连载"+no);}});

        List<HotSeries> hotSeriesList;
        int bookId = 0;
        String recomSource = "";
        // Cards read newManualBooks at their position, and rows read newBooks at position - 3, so
        // the second row (position 4) reads element 1.
        if (index >= 0 && index < 3) {
            hotSeriesList = (List<HotSeries>)dataMap.get("newManualBooks");
            bookId = hotSeriesList.get(index).getBookId();
            recomSource = hotSeriesList.get(index).getRcmdSource();
        } else {
            hotSeriesList = (List<HotSeries>)dataMap.get("newBooks");
            bookId = hotSeriesList.get(index - 3).getBookId();
            recomSource = hotSeriesList.get(index - 3).getRcmdSource();
        }
        // A zero book id or a null context skips the series page; the events above are still
        // logged.
        if (bookId != 0 && context != null) {
            // The static channel id lives on app.util.EventTracker, not the imported app.model2
            // logging class, and is set just before the series page starts.
            app.util.EventTracker.channelId = -5;
            Intent intent = new Intent();
            intent.putExtra("bookId", bookId);
            intent.putExtra("rcmdSource", recomSource);
            intent.setClass(context, SeriesPageActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void setData(Object o) {
        // Returns early when the object's hashCode equals the stored nonzero hash. A HashMap's
        // hash comes from its entries, so a map with unchanged contents is not redrawn.
        int hash = o.hashCode();
        if (dataHash != 0 && dataHash == hash) {
            return;
        }
        dataHash = hash;
        data = o;

        HashMap hashMap = (HashMap)o;

        List<HotSeries> hotSeries = (List<HotSeries>)hashMap.get("newManualBooks");
        if (hotSeries != null && hotSeries.size() > 0) {
            // At most three manual books are shown; with two, the third card takes the else
            // branch.
            int displayCount = Math.min(hotSeries.size(), verticalItems.size());
            for (int i = 0; i < verticalItems.size(); i++) {
                HotBookVerticalItem item = verticalItems.get(i);
                if (i < displayCount) {
                    if (item.getVisibility() != View.VISIBLE) {
                        item.setVisibility(View.VISIBLE);
                    }
                    item.setData(hotSeries.get(i));
                } else {
                    // INVISIBLE keeps the unused card's space so the other cards stay in place.
                    // Only a null or empty list collapses all three with GONE.
                    item.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            for (int i = 0; i < verticalItems.size(); i++) {
                HotBookVerticalItem item = verticalItems.get(i);
                item.setVisibility(View.GONE);
            }
        }

        hotSeries = (List<HotSeries>)hashMap.get("newBooks");
        if (hotSeries != null && hotSeries.size() > 0) {
            // Up to four rows get text; with a list of six, all four rows are filled and the
            // remaining entries are never shown.
            int displayCount = Math.min(hotSeries.size(), bottomTitles.size());
            for (int i = 0; i < bottomTitles.size(); i++) {
                TextView item = bottomTitles.get(i);
                if (i < displayCount) {
                    if (item.getVisibility() != View.VISIBLE) {
                        item.setVisibility(View.VISIBLE);
                    }
                    HotSeries series = hotSeries.get(i);
                    String bookName = series.getBookName();
                    String cateName = series.getCategoryName();
                    // Each row reads book name, bullet, category name. For a book "A" in category
                    // "B" the text is "A • B", and the keyword " • B" is passed to
                    // highlightKeyword with subTextMediumGray as the highlight color.
                    String title = bookName + " • " + cateName;
                    String keyWord = " • " + cateName;
                    CharSequence highLightText = CommonUtils.highlightKeyword(title, keyWord, ThemeManager.subTextMediumGray);
                    item.setText(highLightText);
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // A null or empty newBooks list collapses all four rows.
            for (int i = 0; i < bottomTitles.size(); i++) {
                TextView item = bottomTitles.get(i);
                item.setVisibility(View.GONE);
            }
        }
    }
}
