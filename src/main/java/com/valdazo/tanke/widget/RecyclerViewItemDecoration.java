/*
 * Adds spacing around RecyclerView items for linear, grid and staggered-grid layouts, chosen by
 * the layoutType passed in. getItemOffsets reads the current span count from the layout manager on
 * each call and sends the item to one of three offset methods. For TYPE_GRID, a zero spacing (left
 * by the constructor that takes separate horizontal and vertical spacing) selects
 * applyGridOffsets, while a non-zero spacing reuses the staggered split. The casts expect the
 * RecyclerView's layout manager to match layoutType.
 */
package com.valdazo.tanke.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 万能的分割线
 * 支持 Linear、Grid、Staggered Grid
 * Grid 与 Staggered Grid 自动计算 span_count
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    // 网格间距, 列表间距
    public int horizontalSpacing, verticalSpacing, spanCount, spacing, layoutType;
    /**
     * Leading adapter positions counted as headers. The staggered path gives them no offsets and
     * starts counting columns after them.
     */
    public int headerCount = 0;
    /**
     * In applyStaggeredOffsets this flag chooses which offset scheme is used. The constructors
     * that take spacing without a boolean set it to true, and the spacing-pair constructor leaves
     * it false.
     */
    public boolean reverseLayout;

    /**
     * Leaves spacing at 0, which sends TYPE_GRID to applyGridOffsets. The linear path then adds no
     * offsets, because it uses only spacing.
     */
    public RecyclerViewItemDecoration(int horizontalSpacing, int verticalSpacing, int headerCount, int layoutType) {

        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.headerCount = headerCount;
        this.layoutType = layoutType;

    }

    public RecyclerViewItemDecoration(int spacing, boolean reverseLayout, int layoutType) {
        this(spacing, 0, reverseLayout, layoutType);
    }

    public RecyclerViewItemDecoration(int spacing, int headerCount, boolean reverseLayout, int layoutType) {
        this.spacing = spacing;
        this.headerCount = headerCount;
        this.reverseLayout = reverseLayout;
        this.layoutType = layoutType;

    }

    public RecyclerViewItemDecoration(int spacing, int headerCount, int layoutType) {
        this(spacing, headerCount, true, layoutType);
    }

    public RecyclerViewItemDecoration(int spacing, int layoutType) {
        this(spacing, 0, true, layoutType);
    }

    public static final int TYPE_LINEAR = 0;
    public static final int TYPE_GRID = 1;
    public static final int TYPE_STAGGERED = 2;

    /**
     * Source-only annotation that carries a layout type; it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutManager {
        int type() default TYPE_LINEAR;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (layoutType) {
            case TYPE_LINEAR:
                applyLinearOffsets(outRect, view, parent, state);
                break;
            case TYPE_GRID:
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (spacing == 0) {
                    applyGridOffsets(outRect, view, parent, state);
                } else {
                    applyStaggeredOffsets(outRect, view, parent, state);
                }
                break;
            case TYPE_STAGGERED:
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                applyStaggeredOffsets(outRect, view, parent, state);
                break;
        }

    }

    /**
     * Every item gets spacing on the left, right and bottom, and only position 0 also gets it on
     * top, so neighbours are separated by one spacing rather than two.
     */
    public final void applyLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }


    public final void applyStaggeredOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int p = parent.getChildAdapterPosition(view);
        int child = p - headerCount;
        int column = 0;
        // child is negative only at header positions. Those items get no offsets at all.
        if (child < 0) {
            return;
        } else {
            column = child % spanCount;
        }

        // Example with spacing 12 and 3 columns: columns 0, 1 and 2 get left offsets of 12, 8 and
        // 4 and right offsets of 4, 8 and 12. The outer edges get the full spacing, and each gap
        // between columns adds up to 12. Items in the first row also get top spacing, and every
        // item gets bottom spacing.
        if (reverseLayout) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (child < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (child >= spanCount) {
                outRect.top = spacing;
            }
        }

    }


    public final void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        // columns is the number of items in the last, partial row, and 0 means the last row is
        // full. Example: 10 items over 3 spans gives 1, so only position 9 gets a bottom offset; 9
        // items give 0, so positions 6, 7 and 8 do.
        int columns = itemCount % layoutManager.getSpanCount();

        int child = parent.getChildAdapterPosition(view);
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            if (columns == 0 && child > (itemCount - layoutManager.getSpanCount() - 1)) {
                outRect.bottom = verticalSpacing;
            } else if (columns != 0 && child > (itemCount - columns - 1)) {
                outRect.bottom = verticalSpacing;
            }
            int left = (child + 1 - headerCount) % layoutManager.getSpanCount();

            // Every item gets vertical spacing above it and half the horizontal spacing on each
            // side, so each gap between columns is one full horizontal spacing.
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
        } else {
            // In horizontal orientation the roles swap. Items in the last column get right
            // spacing, and items at the end of a span (positions 2, 5, 8 with 3 spans) get bottom
            // spacing.
            if (columns == 0 && child > (itemCount - layoutManager.getSpanCount() - 1)) {
                outRect.right = horizontalSpacing;
            } else if (columns != 0 && child > (itemCount - columns - 1)) {
                outRect.right = horizontalSpacing;
            }
            if ((child + 1) % layoutManager.getSpanCount() == 0) {
                outRect.bottom = verticalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }
}
