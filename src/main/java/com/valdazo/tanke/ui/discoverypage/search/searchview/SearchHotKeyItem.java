/*
 * One row of the hot-search list, showing two ranked hot keys side by side; the right pair is
 * hidden when it has no item. bind stores both items and ranks and sets the texts, and
 * updateRankColors picks rank colours from the stored ranks. A tap on either the rank or the text
 * of one side logs that rank and forwards that side's HotKeyModel to the listener.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixberel.ixberel.R;

import app.model.HotKeyModel;
import app.model2.EventTracker;
import app.util.ThemeManager;

import java.util.HashMap;

/**
 * 热点搜索的条目
 */

public class SearchHotKeyItem extends ConstraintLayout implements View.OnClickListener {

    public TextView rankLeftView;
    public TextView hotKeyLeftView;
    public TextView rankRightView;
    public TextView hotKeyRightView;
    public OnHotKeyClickListener listener;
    public HotKeyModel leftItem;
    public HotKeyModel rightItem;
    /**
     * Ranks as passed to bind; both updateRankColors and the click event read them.
     */
    public int leftRank;
    public int rightRank;

    public SearchHotKeyItem(Context context) {
        super(context);
        initViews();
    }

    public SearchHotKeyItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.search_hot_key_item, this);
        rankLeftView = rootView.findViewById(R.id.tv_rank_left);
        hotKeyLeftView = rootView.findViewById(R.id.tv_hotkey_left);
        rankRightView = rootView.findViewById(R.id.tv_rank_right);
        hotKeyRightView = rootView.findViewById(R.id.tv_hotkey_right);
        rankLeftView.setOnClickListener(this);
        hotKeyLeftView.setOnClickListener(this);
        rankRightView.setOnClickListener(this);
        hotKeyRightView.setOnClickListener(this);
    }
    /** 根据 ThemeManager 动态更新文本颜色（不变色项） */
    public void updateRankColors() {
        // 左侧
        if (leftRank == 1) {
            // Rank 1 or 3 on the left and rank 2 on the right get the fixed accent colour. Rows
            // are bound as 1/2, 3/4 and so on, so this marks the top three; every other rank
            // follows the theme.
            rankLeftView.setTextColor(Color.parseColor("#FF6A42"));
        } else if (leftRank == 3) {
            rankLeftView.setTextColor(Color.parseColor("#FF6A42"));
        } else {
            rankLeftView.setTextColor(ThemeManager.textColorC0to37);
        }
        // 右侧
        if (rightRank == 2) {
            rankRightView.setTextColor(Color.parseColor("#FF6A42"));
        } else {
            rankRightView.setTextColor(ThemeManager.textColorC0to37);
        }
        // 热搜文本颜色（主题自适应）
        hotKeyLeftView.setTextColor(ThemeManager.textBlack);
        hotKeyRightView.setTextColor(ThemeManager.textBlack);
    }

    /** 绑定一行中左右两个热点词，右侧可为空 */
    public void bind(int leftInt, HotKeyModel leftItem, int rightInt, HotKeyModel rightItem) {
        // leftItem must be non-null because its text is read. A null rightItem hides the right
        // rank and text. Ranks are shown as given, so bind(5, a, 6, null) shows only 5.
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.leftRank = leftInt;
        this.rightRank = rightInt;
        rankLeftView.setText(String.valueOf(leftInt));
        hotKeyLeftView.setText(leftItem.getText());
        if (rightItem != null) {
            rankRightView.setVisibility(VISIBLE);
            hotKeyRightView.setVisibility(VISIBLE);
            rankRightView.setText(String.valueOf(rightInt));
            hotKeyRightView.setText(rightItem.getText());
        } else {
            rankRightView.setVisibility(GONE);
            hotKeyRightView.setVisibility(GONE);
        }
        // Colours depend on the new ranks, so they are recomputed on every bind.
        updateRankColors();
    }

    @Override
    public void onClick(View v) {
        HotKeyModel currentItem = null;
        int currentRank = 0;
        // The rank view and text view of one side lead to the same item. An unknown id leaves the
        // item null and the rank 0, and both are still forwarded.
        switch (v.getId()) {
            case R.id.tv_rank_left:
            case R.id.tv_hotkey_left:
                currentItem = leftItem;
                currentRank = leftRank;
                break;
            case R.id.tv_rank_right:
            case R.id.tv_hotkey_right:
                currentItem = rightItem;
                currentRank = rightRank;
                break;
            default:
        }
        // The click is logged only when a listener is set.
        if (listener != null) {
            // Copied to an effectively final local so the anonymous map initialiser can read it.
            int finalCurrentRank = currentRank;
            HashMap<String, String> params = new HashMap<String, String>() {{
                put("position", String.valueOf(finalCurrentRank));
            }};
            EventTracker.logEventWithParams("hotsearchlist", params);
            listener.onHotKeyClick(currentItem);
        }
    }

    public void setListener(OnHotKeyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by SearchHotKeysView, which attaches itself to each row it creates.
     */
    public interface OnHotKeyClickListener {
        void onHotKeyClick(HotKeyModel item);
    }
}
