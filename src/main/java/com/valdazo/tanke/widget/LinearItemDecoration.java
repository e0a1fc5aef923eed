/*
 * Adds a fixed dp gap between the items of a linear RecyclerView.
 */
package com.valdazo.tanke.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.util.CommonUtils;

/**
 * 线性布局RecyclerView Item间隔
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Source retention means only lint checks the argument; at runtime, a value other than 0 or 1
     * matches no case and adds no offset.
     */
    @IntDef({HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * space(dp)
     */
    public int spacing;

    /**
     * 水平或垂直
     */
    public int orientation;

    /**
     * constructor，只能传入Dp的值
     */
    public LinearItemDecoration(int spacing, @Direction int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (orientation) {
            case HORIZONTAL:
                // Every item, including the last one, gets the gap on its right, so the row also
                // ends with spacing.
                outRect.right = CommonUtils.dpToPx(spacing);
                break;
            case VERTICAL:
                // 跳过第一条
                if (parent.getChildLayoutPosition(view) == 0) {
                    return;
                }
                outRect.top = CommonUtils.dpToPx(spacing);
                break;

        }
    }
}
