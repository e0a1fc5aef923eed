/*
 * A RecyclerView row holder that shows a title, a "more" link and a horizontally scrolling strip
 * of article cards. The host drives it through the DataCallback pair. setData builds a new
 * HotMojuGalleryAdapter whenever the list changes and routes card taps to openArticle. onComplete
 * recolours the header from ThemeManager and, through refreshAllHolders, every card the current
 * adapter has built. Tapping the more text or the more icon opens MediaVipActivity with fgmType 3
 * and logs two analytics events.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotMoju;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;

import app.model.DataCallback;

import java.util.HashMap;
import java.util.List;

import app.article.ArticleSummary;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;

import app.model2.EventTracker;

public class DiscoveryHotMojus extends RecyclerView.ViewHolder implements View.OnClickListener, DataCallback {

    public Context context;

    public ConstraintLayout rootLayout; // 根布局
    public RecyclerView recyclerView; // 热门魔剧
    public TextView titleView;
    public ImageView moreIconView;
    public TextView moreTextView;
    public View dividerView; // 分割线

    public HotMojuGalleryAdapter adapter;

    /**
     * initViews must run before bindClickListeners, because the listeners are attached to views
     * that initViews looks up.
     */
    public DiscoveryHotMojus(Context context, View itemView) {
        super(itemView);
        this.context = context;
        initViews(itemView);
        bindClickListeners();
    }

    private void bindClickListeners() {
        moreTextView.setOnClickListener(this);
        moreIconView.setOnClickListener(this);
    }

    private void initViews(View itemView) {
        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_discovery_hot_mojus);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_hot_moju);
        titleView = (TextView) itemView.findViewById(R.id.tv_hot_moju);
        moreIconView = (ImageView) itemView.findViewById(R.id.iv_go_more_moju);
        moreTextView = (TextView) itemView.findViewById(R.id.tv_more_moju);
        dividerView = itemView.findViewById(R.id.v_discovery_hot_divide);

        // A horizontal LinearLayoutManager keeps the cards in one row that scrolls sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // Only adapter position 0 gets a 16dp left inset. Later cards are spaced by the
                // 16dp right padding that the adapter gives each card root.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = CommonUtils.dpToPx(16f);
                }
            }
        });

    }

    @Override
    public void onComplete() {
        titleView.setTextColor(ThemeManager.textBlack);
        moreTextView.setTextColor(ThemeManager.subTextLightGray);
        moreIconView.setBackgroundResource(ThemeManager.iconSearchMoreId);
        // The adapter is null until the first setData. A theme refresh before any data arrives
        // therefore only recolours the header and the divider.
        if (adapter != null) {
            adapter.refreshAllHolders();
        }
        dividerView.setBackgroundColor(ThemeManager.underBgGray);
    }

    @Override
    public void onClick(View v) {
        // The same handler serves both the text and the icon, so v is not inspected.
        Intent intent = new Intent();
        intent.setClass(context, MediaVipActivity.class);
        intent.putExtra("fgmType", 3);
        context.startActivity(intent);

        // 统计：更多魔剧
        EventTracker.logEventWithParams("MojuClick", new HashMap<String, String>() {
            {
                put("FunctionName", "更多魔剧");
            }
        });
        EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
            {
                put("function", "精彩魔剧");
            }
        });
    }

    /**
     * Holds the hashCode of the last bound data, and 0 means nothing has been bound yet.
     */
    public int dataHash;

    @Override
    public void setData(Object data) {
        // 数据未变化时不重复绑定
        int hash = data.hashCode();
        // For a List the hash is built from its elements. A new list whose elements are equal to
        // the bound ones therefore returns early and keeps the current adapter and scroll
        // position. A list whose hash is 0 always passes this check.
        if (dataHash == 0 || dataHash != hash) {
            dataHash = hash;
        } else {
            return;
        }

        // Only the List part of this cast is checked at runtime. Each element must be an
        // ArticleSummary, or the adapter fails when it reads it.
        List<ArticleSummary> mojus = (List<ArticleSummary>) data;
        // Each distinct data set gets a fresh adapter. Holders kept by the previous adapter are no
        // longer reached by onComplete.
        adapter = new HotMojuGalleryAdapter(context, mojus);
        adapter.setItemClickListener(new HotMojuGalleryAdapter.StoryClickListener() {
            @Override
            public void onItemClick(int articleId, int contentType, int index, String rcmdSource) {
                // An articleId of 0 makes the tap do nothing and log nothing.
                if (articleId != 0 && context != null) {
                    HashMap m = new HashMap();
                    // Content type 2 is the same value the adapter uses to show the interactive
                    // marker on a card.
                    boolean isPlus = (contentType == 2) ? true : false;
                    m.put("isPlus", isPlus);
                    m.put("appSceneType", 242);
                    m.put("rcmdSource", rcmdSource);
                    // The content type is stored per article id before the article is opened.
                    AppPrefs.setArticleContentType(articleId, contentType);
                    CommonUtils.openArticle(context, articleId, 0, m);

                    // 精彩魔剧点击统计
                    EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {
                        {
                            put("AreaName", "精彩魔剧");
                        }
                    });
                    EventTracker.logEventWithParams("MojuClick", new HashMap<String, String>() {
                        {
                            // index is the zero-based adapter position, so the first card logs the
                            // number 1 appended to the label.
                            put("StoryNO", "魔剧" + (index + 1));
                        }
                    });
                }
            }
        });
        // The click listener is set before the adapter is attached, so every card bound from now
        // on gets a click handler.
        recyclerView.setAdapter(adapter);
    }
}
