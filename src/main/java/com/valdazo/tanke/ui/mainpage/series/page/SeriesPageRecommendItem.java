/*
 * Builds a vertical block that holds a horizontal list of recommended books and two "more" links,
 * and reports exposure analytics for the books the user sees. Construction inflates the layout,
 * binds the views, sets up the list and applies the theme colours. Callers then chain setBooks,
 * setMoreVisible and setListener and finish with render, which hands the data to the adapter.
 * Exposure events go out for the first three books on render, and again for every fully visible
 * book each time the list stops scrolling. Touch events also tell the swipe-back container whether
 * a gesture is inside the horizontal list.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import app.util.ContentTextHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.valdazo.tanke.ui.vipArea.VipAreaContentAdapter;
import com.valdazo.tanke.widget.LinearItemDecoration;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

import java.util.List;

import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.Analytics;
import app.util.ThemeManager;

public class SeriesPageRecommendItem extends LinearLayout {
    @BindView(R.id.tv_category_more)
    TextView tvCategoryMore;
    @BindView(R.id.tv_recommend_more)
    TextView tvRecommendMore;
    @BindView(R.id.divider_recommend)
    View dividerRecommend;
    @BindView(R.id.rv_recommend_book)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.v_green_flag)
    View vFlag;

    /**
     * Created in initRecycler during construction, so it is non-null unless a caller replaces it.
     */
    public VipAreaContentAdapter adapter;

    public Context context;
    public boolean moreVisible;
    /**
     * Read by render and also by the scroll listener, which indexes it by adapter position, so it
     * should be the same list that render last passed to the adapter.
     */
    public List<VipAreaBookInfoModel> books;
    /**
     * May stay null, in which case both click handlers do nothing.
     */
    public RecommendActionCallback listener;

    /**
     * Implemented by the host to react to taps on the two "more" links; each tap arrives through a
     * debounced listener.
     */
    public interface RecommendActionCallback {
        void onCategoryMoreClick();

        void onRecommendMoreClick();
    }

    public SeriesPageRecommendItem(Context context) {
        super(context);
        initView(context);
    }

    public SeriesPageRecommendItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SeriesPageRecommendItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Applies the values stored by the setters, since the setters alone change nothing on screen.
     * Only the category link's visibility follows moreVisible.
     */
    public SeriesPageRecommendItem render() {
        if (moreVisible) {
            tvCategoryMore.setVisibility(VISIBLE);
        } else {
            tvCategoryMore.setVisibility(GONE);
        }
        if (adapter != null) {
            adapter.setItems(books);
            // exposure
            if (books != null && !books.isEmpty()) {
                // Reports at most the first three books: 5 books give indices 0 to 2, and 2 books
                // give 0 and 1.
                for (int i = 0; i < Math.min(3, books.size()); i++) {
                    reportExposure(books.get(i));
                }
            }
        }
        return this;
    }


    /**
     * Runs for every touch event before the children see it, so the swipe-back flag is refreshed
     * on each down, move and up.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 标记触摸点是否落在横向推荐列表内
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        boolean inRange = ContentTextHelper.isPointInView(rvRecommend, x, y);
        // Set before the event is passed on, so the swipe-back handling already knows whether the
        // touch lies within the horizontal list.
        SwipeBackLayout.setIsHorizontalScroll(inRange);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Relies on context and rvRecommend, which initView sets before it calls this method.
     */
    public final void initRecycler() {
        adapter = new VipAreaContentAdapter(context, 8);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(4);

        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.addItemDecoration(new LinearItemDecoration(12, 0));
        rvRecommend.setAdapter(adapter);

        rvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvRecommend.getLayoutManager();
                    if (linearLayoutManager != null) {
                        // These return -1 when no item is fully visible, and the check below
                        // rejects that case.
                        int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        // Rejects -1 positions and positions past the end of books. For example,
                        // first 1 and last 3 with 10 books reports items 1, 2 and 3. The same
                        // books are reported again each time the list comes to rest.
                        if (books != null && books.size() > lastVisibleItem && firstVisibleItem >= 0
                                && lastVisibleItem >= firstVisibleItem) {

                            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                                VipAreaBookInfoModel itemData = books.get(i);
                                reportExposure(itemData);
                            }
                        }
                    }
                }
            }
        });
    }

    public final void initView(Context context) {
        // Stored before initRecycler, which builds the adapter from this field.
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as the parent attaches the layout's views to this view. Binding must
        // happen before any bound view is used below.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.item_series_page_recommend, this));
        setOrientation(LinearLayout.VERTICAL);

        initRecycler();

        Drawable arrowRight = CommonUtils.getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_zhankai_right_night : R.drawable.icon_zhankai_right);
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the arrow
        // would have no size.
        arrowRight.setBounds(0, 0, CommonUtils.dpToPx(8.0F), CommonUtils.dpToPx(14.0F));
        tvCategoryMore.setCompoundDrawables(null, null, arrowRight, null);
        tvCategoryMore.setCompoundDrawablePadding(CommonUtils.dpToPx(4.0F));
        tvCategoryMore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (listener != null) {
                    listener.onCategoryMoreClick();
                }
            }
        });

        tvRecommendMore.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (listener != null) {
                    listener.onRecommendMoreClick();
                }
            }
        });

        applyTheme();
    }

    /**
     * Reads the current theme values on each call, so it can be called again after a theme switch.
     */
    public void applyTheme() {
        setBackgroundColor(ContentTextHelper.getInputBgColor());
        dividerRecommend.setBackgroundColor(ThemeManager.underBgGray);
        tvCategoryMore.setTextColor(ContentTextHelper.getQuaternaryColor());
        tvRecommendMore.setTextColor(ContentTextHelper.getMinorTextColor());
        tvRecommendTitle.setTextColor(ContentTextHelper.getHintColor());
        vFlag.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#02dfbd"), 0, 0, CommonUtils.dpToPx(2.0F)));
    }

    /**
     * Null books are skipped. The payload joins the user, series, algorithm and source values with
     * commas, followed by a fixed trailing field.
     */
    public final void reportExposure(VipAreaBookInfoModel bookInfo) {
        if (bookInfo != null) {
            String extraInfo = bookInfo.getUserId() + "," + bookInfo.getSeriesId() + "," + bookInfo.getAlgId() + "," + bookInfo.getRcmdSource() + ",2";
            Analytics.reportEvent("1213", extraInfo);
        }
    }

    /**
     * Each setter returns this so the setters can be chained ahead of render.
     */
    public SeriesPageRecommendItem setMoreVisible(boolean moreVisible) {
        this.moreVisible = moreVisible;
        return this;
    }

    public SeriesPageRecommendItem setBooks(List<VipAreaBookInfoModel> books) {
        this.books = books;
        return this;
    }

    public SeriesPageRecommendItem setListener(RecommendActionCallback listener) {
        this.listener = listener;
        return this;
    }
}
