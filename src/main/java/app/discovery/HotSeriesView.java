/*
 * Shows a horizontal gallery of series, with an optional trailing "查看更多" ("see more") tile.
 * setSeries() stores the list, keyword and hasMore flag, then calls refreshSeries().
 * refreshSeries() shows or hides the section, appends the tile when hasMore is false, and builds a
 * new gallery adapter. Taps on the tile open DiscoveryMoreActivity with the keyword. Taps on a
 * series log an event and open its series page.
 */
package app.discovery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotSeries;
import com.valdazo.tanke.ui.discoverypage.hot.hotBooks.HotSeriesGalleryAdapter;
import com.valdazo.tanke.ui.discoverypage.more.DiscoveryMoreActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.HashMap;
import java.util.List;

import app.model2.EventTracker;
import app.util.ThemeManager;

public class HotSeriesView extends LinearLayout implements View.OnClickListener {
    public List<HotSeries> series = null;
    /**
     * Only created when the RecyclerView is found, so without it no tile is ever appended.
     */
    public HotSeries moreItem;
    /**
     * A boxed Boolean; refreshSeries() unboxes it with !hasMore, so it must not be set to null.
     */
    public Boolean hasMore = false;
    public Context context;
    public View contentView;
    public LinearLayout containerLayout;
    public LinearLayout seriesLayout;
    public TextView descView;
    public RecyclerView recyclerView;
    public HotSeriesGalleryAdapter adapter;

    /**
     * Only onFirstShow() changes this, and nothing in this class reads it afterwards.
     */
    public boolean firstLoad = true;
    public String keyword;

    public HotSeriesView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initData();
        initLayout();
        applyTheme();
    }

    public final void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_discovery_books, this);
        containerLayout = (LinearLayout) contentView.findViewById(R.id.ll_series);
        seriesLayout = (LinearLayout) contentView.findViewById(R.id.ll_series_layout);
        descView = (TextView) contentView.findViewById(R.id.tv_series_desc);
        recyclerView = contentView.findViewById(R.id.rv_series);
        // The horizontal layout manager must be set before an adapter is attached, which
        // refreshSeries() does later.
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            moreItem = new HotSeries();
            moreItem.setItemType(2);
            moreItem.setBookName("查看更多");
        }
    }

    public final void initData() {

    }

    public final void initLayout() {

    }


    /**
     * Flips firstLoad to false once, and only when the container and context are both present.
     */
    public final void onFirstShow(boolean isFirst) {
        if (firstLoad && containerLayout != null && context != null) {
            this.firstLoad = false;
        }
    }


    /* 刷新书籍列表 */
    public final void refreshSeries() {
        // Without the container nothing happens, not even hiding.
        if (containerLayout != null) {

            if (series != null && series.size() > 0) {
                containerLayout.setVisibility(View.VISIBLE);
                if (recyclerView != null) {
                    // The tile is added to the caller's list itself, so that list must support
                    // add(). contains() stops a second tile when the same list is refreshed again.
                    if (!hasMore && moreItem != null && !series.contains(moreItem)) {
                        series.add(moreItem);
                    }
                    // A new adapter is built on every refresh, passing mode 1, and it replaces the
                    // earlier one along with its click listener.
                    adapter = new HotSeriesGalleryAdapter(context, series, 1);
                    adapter.setOnItemClickListener(new HotSeriesGalleryAdapter.OnItemClickListener() {
                        @Override
                        public void onMoreClick() {
                            if (context != null) {
                                Intent intent = new Intent(context, DiscoveryMoreActivity.class);
                                intent.putExtra("currentKeyword", keyword);
                                // Search type 4 tells the more screen which kind of results to
                                // list, together with the current keyword.
                                intent.putExtra("currentSearchType", 4);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onSeriesClick(int seriesId) {
                            // An id of 0 is ignored; any other id, negative ones included, opens
                            // the series page.
                            if (seriesId != 0) {
                                if (context != null) {
                                    // Only the results-click event is logged here, while
                                    // HotKeyListView logs two events for a series tap.
                                    EventTracker.logEventWithParams("searchresultsclick", new HashMap<String, String>() {{
                                        put("position", "搜索结果");
                                    }});

                                    Intent multiSelectSeriesIntent = new Intent();
                                    multiSelectSeriesIntent.setClass(context, SeriesPageActivity.class);
                                    multiSelectSeriesIntent.putExtra("bookId", seriesId);
                                    context.startActivity(multiSelectSeriesIntent);
                                }
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                }
            } else {
                containerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * notifyDataSetChanged() makes the RecyclerView rebind its rows, so they pick up the current
     * theme colors.
     */
    public void applyTheme() {
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (descView != null) {
            descView.setTextColor(ThemeManager.textBlack);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Must be called with a list that can grow when hasMore is false.
     */
    public void setSeries(List<HotSeries> series, String keyword, boolean hasMore) {
        this.series = series;
        this.keyword = keyword;
        this.hasMore = hasMore;
        refreshSeries();
    }

    @Override
    public void onClick(View v) {

    }
}
