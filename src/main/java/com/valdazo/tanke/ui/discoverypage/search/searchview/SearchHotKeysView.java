/*
 * Lays out a hot-search list as rows of two SearchHotKeyItem views and relays their clicks, with
 * one more logged event, to its own OnHotKeyClickListener. The items list mirrors the rows added
 * to rootLayout so that refreshColors can recolour them.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;

import app.model.HotKeyModel;
import app.model2.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHotKeysView extends RelativeLayout implements SearchHotKeyItem.OnHotKeyClickListener {

    public OnHotKeyClickListener listener;
    public LinearLayout rootLayout;
    public List<SearchHotKeyItem> items = new ArrayList<>();

    public SearchHotKeysView(Context context) {
        super(context);
        initViews();
    }

    public SearchHotKeysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_hot_keys_view, this);
        rootLayout = findViewById(R.id.cl_hot_keys_root);
    }

    /** 刷新所有热点词子项颜色 */
    public void refreshColors() {
        for (SearchHotKeyItem item : items) {
            item.updateRankColors();
        }
    }

    /** 每行放两个热点词 */
    public void setData(List<HotKeyModel> sources) {
        // The list and the layout are cleared together so they stay in step.
        items.clear();
        rootLayout.removeAllViews();
        // Sources are paired by index: element i goes left with rank i+1, and element i+1 goes
        // right with rank i+2. Five sources give rows 1/2, 3/4 and 5 on its own.
        for (int i = 0; i < sources.size(); i += 2) {
            SearchHotKeyItem item = new SearchHotKeyItem(getContext());
            item.setListener(this);
            rootLayout.addView(item);
            if (i + 1 < sources.size()) {
                item.bind(i + 1, sources.get(i), i + 2, sources.get(i + 1));
            } else {
                // An odd last element gets a hidden right side; its rank i+2 is stored but never
                // shown.
                item.bind(i + 1, sources.get(i), i + 2, null);
            }
            items.add(item);
        }
    }

    @Override
    public void onHotKeyClick(HotKeyModel item) {
        // The row has already logged its own rank event; this adds a scene event, but only when a
        // listener is set.
        if (listener != null) {
            HashMap<String, String> params = new HashMap<String, String>() {{
                put("scene", "实时热搜列表");
            }};
            EventTracker.logEventWithParams("hotsearchclick", params);
            listener.onHotKeyClick(item);
        }
    }

    public void setListener(OnHotKeyClickListener listener) {
        this.listener = listener;
    }

    public interface OnHotKeyClickListener {
        void onHotKeyClick(HotKeyModel item);
    }
}
