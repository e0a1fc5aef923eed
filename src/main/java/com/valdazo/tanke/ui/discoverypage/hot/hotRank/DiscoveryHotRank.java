/*
 * A row holder for a ranking section, with two pairs of tabs above a three-row horizontal grid of
 * book items. setData reads hotRanks, articleType and showType from a HashMap and builds a new
 * DiscoveryHotRankListAdapter. It then restyles both tab pairs and the list padding to match the
 * selection. Tab taps change no state here. They are forwarded to tabListener as article type 2 or
 * 3 and rank type 0 or 1, and the new selection only shows once a later setData supplies a changed
 * map. Item taps come back through onItemClick, which opens a series or subject page according to
 * article type.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotRank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import app.model.DataCallback;

import java.util.HashMap;
import java.util.List;

import app.book2.BookItem;
import app.util.ConstraintBuilder;
import app.util.CommonUtils;
import app.util.ThemeManager;

import app.model2.EventTracker;

public class DiscoveryHotRank extends RecyclerView.ViewHolder implements DataCallback, View.OnClickListener, DiscoveryHotRankListAdapter.ItemClickListener {
    public Context context;

    public ConstraintLayout rootLayout; //根布局
    public TextView seriesTab; // 连载
    public TextView subjectTab; // 专题
    public TextView yuepiaoTab; // 月票榜
    public TextView bannianTab;
    public View cursorView; // 游标

    public RecyclerView recyclerView; // 列表
    public View dividerView; // 分割线

    public DiscoveryHotRankListAdapter adapter;
    public TabSwitchListener tabListener;

    /**
     * As in the other holder, views are looked up before the click listeners are attached.
     */
    public DiscoveryHotRank(Context context, View itemView) {
        super(itemView);
        this.context = context;
        initViews(itemView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        seriesTab.setOnClickListener(this);
        subjectTab.setOnClickListener(this);
        yuepiaoTab.setOnClickListener(this);
        bannianTab.setOnClickListener(this);
    }

    private void initViews(View itemView) {
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_discovery_hot_rank);

        seriesTab = (TextView) itemView.findViewById(R.id.tv_hot_rank_series);
        subjectTab = (TextView) itemView.findViewById(R.id.tv_hot_rank_subject);
        cursorView = itemView.findViewById(R.id.v_hot_rank_cursor);
        yuepiaoTab = (TextView) itemView.findViewById(R.id.tv_hot_rank_yuepiao);
        bannianTab = (TextView) itemView.findViewById(R.id.tv_hot_rank_bannian);
        // The initial look matches the selected state that updateRankTabs gives rank type 0, until
        // setData applies the real selection.
        yuepiaoTab.setBackground(ThemeManager.createSolidStrokeDrawable(
                ThemeManager.zeroValue,

                ThemeManager.lightGreen,
                1, CommonUtils.dpToPx(10f)));

        dividerView = itemView.findViewById(R.id.v_discovery_hot_divide);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_hot_rank);

        // With three rows laid out horizontally, positions fill each column from top to bottom.
        // Positions 0 to 2 form the first column, 3 to 5 the second, and so on.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // Position 8 is the bottom cell of the third column. Its 46dp right offset leaves
                // a gap after that column.
                if (parent.getChildAdapterPosition(view) == 8) {
                    outRect.right = CommonUtils.dpToPx(46f);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        // Each item holder reruns its own onComplete. The divider is then recoloured here.
        if (adapter != null) {
            adapter.refreshHolders();
        }
        dividerView.setBackgroundColor(ThemeManager.underBgGray);
    }

    @Override
    public void onItemClick(int articleType, int id, String rcmdSource) {
        // 点击专题/连载，统计次数数据
        EventTracker.logEventWithParams("discover_function", new HashMap<String, String>(){
            {
                // This event is logged for every item tap, including tap types that open nothing.
                put("function", "榜单缩略");
            }
        });

        // Type 2 opens a series page keyed by bookId. Type 3 opens a subject page keyed by
        // subjectInfoPageObjectId. Any other type only logs the event.
        if (articleType == 2) {
            Intent intent = new Intent();
            intent.putExtra("bookId", id);
            intent.putExtra("rcmdSource", rcmdSource);
            intent.setClass(context, SeriesPageActivity.class);
            context.startActivity(intent);
        } else if (articleType == 3) {
            Intent intent = new Intent();
            intent.putExtra("rcmdSource", rcmdSource);
            intent.putExtra("subjectInfoPageObjectId", id);
            intent.setClass(context, SubjectInfoPageActivity.class);
            context.startActivity(intent);
        }
    }

    public final void updateTopTabs(int selectedArticleType) {
        // The cursor's anchor and width are collected on the connector and take effect only when
        // apply is called at the end.
        ConstraintBuilder builder = new ConstraintBuilder(rootLayout);
        ConstraintBuilder.Connector connector = builder.getBuilder();

        // Type 2 selects the series tab. Every other value selects the subject tab.
        if (selectedArticleType == 2) {
            seriesTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            seriesTab.setTypeface(Typeface.DEFAULT_BOLD);
            seriesTab.setTextColor(ThemeManager.textBlack);

            subjectTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            subjectTab.setTypeface(Typeface.DEFAULT);
            subjectTab.setTextColor(ThemeManager.subTextMediumGray);

            // The text is measured after the 20sp bold style has been set, so the cursor fits the
            // selected tab's final size. Its width is the text width plus 8dp.
            int width = (int) seriesTab.getPaint().measureText(seriesTab.getText().toString());
            connector.connectStartToStart(R.id.v_hot_rank_cursor, R.id.tv_hot_rank_series);
            connector.setWidth(R.id.v_hot_rank_cursor, width + CommonUtils.dpToPx(8f));
        } else {
            seriesTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            seriesTab.setTypeface(Typeface.DEFAULT);
            seriesTab.setTextColor(ThemeManager.subTextMediumGray);

            subjectTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            subjectTab.setTypeface(Typeface.DEFAULT_BOLD);
            subjectTab.setTextColor(ThemeManager.textBlack);

            connector.connectStartToStart(R.id.v_hot_rank_cursor, R.id.tv_hot_rank_subject);
            // This is measured after the subject tab has been enlarged, for the same reason as in
            // the series branch.
            int width = (int) subjectTab.getPaint().measureText(subjectTab.getText().toString());
            connector.setWidth(R.id.v_hot_rank_cursor, width + CommonUtils.dpToPx(8f));
        }

        connector.apply();
    }

    public final void updateRankTabs(int selectedRankType) {
        // Rank type 0 highlights the yuepiao tab. Every other value highlights the bannian tab and
        // clears the yuepiao background.
        if (selectedRankType == 0) {
            yuepiaoTab.setTextColor(ThemeManager.darkGreen);
            yuepiaoTab.setBackground(ThemeManager.createSolidStrokeDrawable(
                    ThemeManager.zeroValue,
                    ThemeManager.lightGreen,
                    1, CommonUtils.dpToPx(10f)));

            bannianTab.setTextColor(ThemeManager.textBlack);
            bannianTab.setBackground(null);
        } else {
            yuepiaoTab.setTextColor(ThemeManager.textBlack);
            yuepiaoTab.setBackground(null);

            bannianTab.setTextColor(ThemeManager.darkGreen);
            bannianTab.setBackground(ThemeManager.createSolidStrokeDrawable(
                    ThemeManager.zeroValue,
                    ThemeManager.lightGreen,
                    1, CommonUtils.dpToPx(10f)));
        }
    }

    @Override
    public void onClick(View v) {
        // tabListener must be assigned by the host before any tab is tapped, because this holder
        // never sets it.
        switch (v.getId()) {
            case R.id.tv_hot_rank_series :
                tabListener.onArticleTypeSelected(2);
                break;
            case R.id.tv_hot_rank_subject :
                tabListener.onArticleTypeSelected(3);
                break;
            case R.id.tv_hot_rank_bannian :
                tabListener.onRankTypeSelected(1);
                break;
            case R.id.tv_hot_rank_yuepiao :
                tabListener.onRankTypeSelected(0);
                break;
        }
    }

    /**
     * Holds the hashCode of the last bound map, and 0 means nothing has been bound yet.
     */
    public int dataHash;
    @Override
    public void setData(Object data) {
        // 数据未变化时不重复绑定
        int hash = data.hashCode();
        // A HashMap's hash is the sum of its entry hashes. A map with an equal list, article type
        // and show type therefore skips rebinding, while changing any one of them rebinds.
        if (dataHash == 0 || dataHash != hash) {
            dataHash = hash;
        } else {
            return;
        }

        HashMap mData = (HashMap) data;
        List<BookItem> items = (List<BookItem>) mData.get("hotRanks");
        // These casts unbox Integer values, so both keys must be present and hold Integer values.
        int selectedArticleType = (int) mData.get("articleType");
        int selectedRankType = (int) mData.get("showType");

        // The adapter is rebuilt and the list padding reset before the tabs are restyled, so all
        // three follow the same map.
        adapter = new DiscoveryHotRankListAdapter(context, items, selectedArticleType, selectedRankType);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        updateTopTabs(selectedArticleType);
        updateRankTabs(selectedRankType);

        if (selectedArticleType == 2) {
            // Only the bottom padding changes: 13dp for series and 12dp otherwise. The other three
            // sides keep their current values.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), CommonUtils.dpToPx(13f));
        } else {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), CommonUtils.dpToPx(12f));
        }
    }

    public interface TabSwitchListener {
        /**
         * Receives 2 for the series tab and 3 for the subject tab.
         */
        void onArticleTypeSelected(int newType);
        /**
         * Receives 0 for the yuepiao tab and 1 for the bannian tab.
         */
        void onRankTypeSelected(int newType);
    }

}
