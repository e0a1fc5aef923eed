/*
 * Shows one discovery floor as a horizontally scrolling grid of up to three rows, with a title and
 * a "more" link, and loads further items from DiscoveryApi when the user scrolls to the end.
 * setData binds a Floor, resets the paging state, and installs a fresh
 * DiscoveryFloorGridListAdapter and scroll listener. The listener calls requestFloorObjects, which
 * appends each page to that same adapter, raises loadedCount, and sets noMore once a page comes
 * back short. onComplete re-applies theme colours, and onClick opens DetailActivity for the
 * floor's own object id.
 */
package com.valdazo.tanke.ui.discoverypage.hot.cunchujihua;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ResponseCallback;
import api.Result;

import app.api.DiscoveryApi;
import app.floor.Floor;
import app.floor.FloorObject;
import app.model.DataCallback;
import app.util.CommonUtils;
import app.util.ThemeManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

public class DiscoveryFloorGrid extends RecyclerView.ViewHolder implements DataCallback, View.OnClickListener {
    public Context context;
    public DiscoveryFloorGridListAdapter adapter;
    public TextView titleView, moreView;
    public ImageView moreIcon;
    public View dividerView;
    public RecyclerView floorList;
    public Floor floorData;  //对应的楼层数据
    /**
     * Sent with the floor id to DiscoveryApi.getFloorDetail. It is reset to 15 on every new bind
     * and raised by the size of each appended page.
     */
    public int loadedCount = 15;
    /**
     * Hash of the last bound data. 0 means nothing has been bound yet, so the first bind is never
     * skipped.
     */
    public int lastHash;
    /**
     * Once true, the scroll listener stops requesting pages until setData binds new data.
     */
    public boolean noMore;
    /**
     * Blocks a second request while one is in flight. setData clears it so a new floor can page
     * right away.
     */
    private boolean loading;
    /**
     * Kept so setData can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public DiscoveryFloorGrid(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        bindListeners();
    }

    private void bindViews(View view) {
        floorList = view.findViewById(R.id.rv_hot_cunchujihua);
        titleView = view.findViewById(R.id.tv_hot_cunchujihua);
        moreView = view.findViewById(R.id.tv_more_chucunjihua);
        moreIcon = view.findViewById(R.id.iv_go_more_cunchujihua);
        dividerView = view.findViewById(R.id.v_discovery_hot_divide);
    }

    private void bindListeners() {
        moreView.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
    }

    /**
     * Skips rebinding when the new data has the same hashCode as the last bind, unless that hash
     * is 0. Otherwise it resets paging and rebuilds the layout manager, listener and adapter.
     */
    @Override
    public void setData(Object data) {
        if (data == null) {
            return;
        }

        // 数据未变化时不重新绑定
        int newHash = data.hashCode();
        if (lastHash != 0 && lastHash == newHash) {
            return;
        }
        lastHash = newHash;
        loadedCount = 15;
        loading = false;

        floorData = (Floor) data;
        int size = floorData.getArticleCount();
        // A floor of 15 or fewer articles never pages. 16 articles leave noMore false, so reaching
        // the end triggers a request.
        noMore = size <= 15;
        // An empty floor drops the adapter but keeps the old scroll listener. That listener
        // returns at once because noMore is true here (0 ≤ 15).
        if (size == 0) {
            adapter = null;
            floorList.setAdapter(null);
            int moreVisibility = floorData.getObjectId() > 0 ? View.VISIBLE : View.GONE;
            moreIcon.setVisibility(moreVisibility);
            moreView.setVisibility(moreVisibility);
            titleView.setText(floorData.getName());
            return;
        }

        // In a horizontal grid the span count is the number of rows: 2 articles give 2 rows, 40
        // give 3.
        int spanCount = Math.min(3, size);
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false);
        floorList.setLayoutManager(layoutManager);

        // 避免重复添加 ItemDecoration
        if (floorList.getItemDecorationCount() == 0) {
            floorList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.bottom = CommonUtils.dpToPx(12);
                }
            });
        }

        if (scrollListener != null) {
            floorList.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Checks only when scrolling settles, not on every frame.
                if (noMore || newState != RecyclerView.SCROLL_STATE_IDLE) return;
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof GridLayoutManager) {
                    GridLayoutManager manager = (GridLayoutManager) lm;
                    int totalItemCount = recyclerView.getAdapter().getItemCount();
                    int lastVisibleItem = manager.findLastVisibleItemPosition();
                    int visibleItemCount = recyclerView.getChildCount();
                    if (noMore) return;

                    // 判断是否滚动到最后一项
                    if (lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0) {
                        //滑到底部
                        requestFloorObjects();
                    }
                }
            }
        };
        floorList.addOnScrollListener(scrollListener);

        // The adapter works on the floor's own object list, and requestFloorObjects later appends
        // to it through appendItems.
        adapter = new DiscoveryFloorGridListAdapter(context, floorData, floorData.getFloorObjectList());

        floorList.setAdapter(adapter);

        if (floorData.getObjectId() > 0) {
            moreIcon.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreIcon.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
        }

        titleView.setText(floorData.getName());
    }

    /**
     * requestAdapter records which adapter this request belongs to. If setData installs another
     * adapter before the reply, the reply changes neither loading nor the list, and setData has
     * already reset loading for the new floor.
     */
    private void requestFloorObjects() {
        if (loading) return;
        loading = true;
        final DiscoveryFloorGridListAdapter requestAdapter = adapter;
        DiscoveryApi.getFloorDetail(floorData.getFloorId(), loadedCount, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMsg) {
                if (adapter == requestAdapter) {
                    loading = false;
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                // loading is cleared before parsing, so a failed or unsuccessful reply still
                // allows the next scroll-to-end to retry.
                if (adapter == requestAdapter) {
                    loading = false;
                }
                JSONObject root = JSON.parseObject(result.data);
                // Only a reply whose "success" is true and that carries a non-null "floorObjects"
                // array goes on to be appended.
                if (root == null || !root.containsKey("success") || !root.getBoolean("success")) {
                    return;
                }

                if (!root.containsKey("floorObjects")) {
                    return;
                }
                JSONArray floorObjects = root.getJSONArray("floorObjects");
                if (floorObjects == null) {
                    return;
                }
                List<FloorObject> floorObjectList = new ArrayList<>();
                for (int i = 0; i < floorObjects.size(); i++) {
                    JSONObject objectJson = floorObjects.getJSONObject(i);
                    FloorObject floorObject = new FloorObject(objectJson);
                    floorObjectList.add(floorObject);
                }

                // A page under 10 items ends paging. For example, 7 items appended after the first
                // 15 set loadedCount to 22 and noMore to true.
                if (adapter != null && adapter == requestAdapter) {
                    adapter.appendItems(floorObjectList);
                    int additionalCount = floorObjectList.size();
                    loadedCount += additionalCount;
                    if (additionalCount < 10) {
                        noMore = true;
                    }
                }
            }
        });
    }

    /**
     * Re-applies ThemeManager colours to the header views and lets the adapter recolour the cards
     * it has created.
     */
    @Override
    public void onComplete() {
        titleView.setTextColor(ThemeManager.textBlack);
        dividerView.setBackgroundColor(ThemeManager.underBgGray);

        if (adapter != null) {
            adapter.refreshTextColors();
        }

        moreView.setTextColor(ThemeManager.subTextLightGray);
        moreIcon.setBackgroundResource(ThemeManager.iconSearchMoreId);
    }

    /**
     * Both the "more" text and its icon open DetailActivity for the floor's object id, with
     * articleType 1 and appSceneType 342.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_go_more_cunchujihua || viewId == R.id.tv_more_chucunjihua) {
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("articleId", floorData.getObjectId());
            intent.putExtra("articleType", 1);
            intent.putExtra("appSceneType", 342);
            CommonUtils.startActivitySafely(intent);
        }
    }
}
