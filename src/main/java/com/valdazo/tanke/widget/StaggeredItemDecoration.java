/*
 * Supplies per-item insets for a RecyclerView laid out by StaggeredGridLayoutManager, reading each
 * item's span from its layout params. Full-span items get no inset at all. Every other item gets
 * the spacing on exactly one horizontal side, chosen from its span index, and a bottom inset of
 * zero.
 */
package com.valdazo.tanke.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount = 2;

    public StaggeredItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public StaggeredItemDecoration(int spacing, int spanCount){
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the RecyclerView to use StaggeredGridLayoutManager; other layout
        // params would throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = layoutParams.getSpanIndex();

        if (layoutParams.isFullSpan()) {
            //为通栏Item
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        } else {
            // With the default spanCount of 2, span 0 gets left = spacing and span 1 gets right =
            // spacing, so both columns are padded on their outer edges; with spanCount 3, only
            // span 0 pads on the left and spans 1 and 2 both pad on the right.
            if (spanIndex % spanCount == 0) {
                //为双列的左列Item
                outRect.right = 0;
                outRect.left = spacing;
            } else {
                //为双列的右列Item
                outRect.left = 0;
                outRect.right = spacing;
            }
            //为双列的垂直方向
            outRect.bottom = 0;
        }
    }
}
