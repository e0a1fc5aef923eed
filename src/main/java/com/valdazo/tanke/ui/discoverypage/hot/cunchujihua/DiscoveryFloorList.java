/*
 * Shows one horizontally scrolling floor of the discovery page: a title, a divider and a row of
 * cards backed by DiscoveryFloorListListAdapter. setData binds a Floor, builds a fresh adapter and
 * resets paging. The scroll listener calls requestFloors when scrolling stops on the last card,
 * and each successful page is appended to the current adapter. loading, loadOffset and
 * loadFinished hold the paging state, and the adapter reference acts as a token that drops replies
 * to requests made for an earlier floor.
 */
package com.valdazo.tanke.ui.discoverypage.hot.cunchujihua;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.floor.Floor;
import app.model.DataCallback;
import app.util.ThemeManager;

import api.Result;
import api.ResponseCallback;

import app.api.DiscoveryApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;

import java.util.ArrayList;
import java.util.List;

import app.floor.FloorObject;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

public class DiscoveryFloorList extends RecyclerView.ViewHolder implements DataCallback {
    public Context context;
    public Floor floorInfo;
    public TextView titleView;
    public View divider;
    public RecyclerView recyclerView;
    /**
     * Hash of the last bound data; 0 means nothing is bound yet, so a Floor whose hash is 0 is
     * rebound on every setData call.
     */
    public int dataHash;
    /**
     * Offset for the next page request: 15 right after setData, then grown by each page's size.
     */
    public int loadOffset = 15;
    /**
     * True when the floor has at most 15 articles or a page returned fewer than 10 items; no
     * requests are made until the next setData.
     */
    public boolean loadFinished;
    private boolean loading;
    public DiscoveryFloorListListAdapter adapter;

    public DiscoveryFloorList(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_hot_jingxuan);
        titleView = view.findViewById(R.id.tv_hot_jingxuan);
        divider = view.findViewById(R.id.v_discovery_hot_divide);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // 停止滑动且最后一项可见时加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (!loadFinished && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
                        // This is the last index, not the count; with an empty adapter it is -1,
                        // the same as the NO_POSITION returned when nothing is visible, so only
                        // the child-count check blocks a request then.
                        int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
                        int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                        int mVisibleItemCount = recyclerView.getChildCount();
                        if (!loadFinished && lastVisibleItem == totalItemCount && mVisibleItemCount > 0) {
                            requestFloors();
                        }
                    }
                }
            }
        });
    }

    private void requestFloors() {
        if (loading) return;
        loading = true;
        // If setData replaces the adapter before the reply arrives, both callbacks ignore the
        // reply and leave loading as setData reset it.
        final DiscoveryFloorListListAdapter requestAdapter = adapter;
        DiscoveryApi.getFloorDetail(floorInfo.getFloorId(), loadOffset, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                if (adapter == requestAdapter) {
                    loading = false;
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                if (adapter != requestAdapter) return;
                // A reply that lacks success or floorObjects still clears loading and leaves
                // loadFinished alone, so the next idle scroll at the end retries the same offset.
                loading = false;
                JSONObject rs = JSON.parseObject(result.data);
                if (rs != null && rs.containsKey("success") && rs.getBooleanValue("success")
                        && rs.containsKey("floorObjects")) {
                    JSONArray jsonArray = rs.getJSONArray("floorObjects");
                    if (jsonArray != null) {
                        List<FloorObject> floorObjectList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject floorJson = jsonArray.getJSONObject(i);
                            floorObjectList.add(new FloorObject(floorJson));
                        }
                        if (adapter != null) {
                            adapter.appendItems(floorObjectList);
                            // Example: after the first 15, a page of 10 moves the offset to 25 and
                            // paging goes on; a page of 4 moves it to 29 and ends paging.
                            loadOffset += floorObjectList.size();
                            if (floorObjectList.size() < 10) {
                                loadFinished = true;
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onComplete() {
        // Reads the current ThemeManager colors and also recolors every card created so far.
        titleView.setTextColor(ThemeManager.textBlack);
        divider.setBackgroundColor(ThemeManager.underBgGray);
        if (adapter != null) {
            adapter.refreshTextColors();
        }
    }

    @Override
    public void setData(Object data) {
        // Null is ignored; otherwise data must be a Floor or the cast below throws. A hash equal
        // to the last one skips rebinding and keeps the scroll position and loaded pages.
        if (data == null) return;
        int hash = data.hashCode();
        if (dataHash != 0 && dataHash == hash) {
            return;
        }
        dataHash = hash;
        floorInfo = (Floor) data;
        // The new adapter below also invalidates any request in flight, because it no longer
        // matches the adapter that request captured.
        loadOffset = 15;
        loading = false;
        loadFinished = floorInfo.getArticleCount() <= 15;
        adapter = new DiscoveryFloorListListAdapter(context, floorInfo, floorInfo.getFloorObjectList());
        recyclerView.setAdapter(adapter);
        titleView.setText(floorInfo.getName());
    }
}
