/*
 * Leaves a 44dp gap above each item that the HeaderProvider marks as a header, then paints a
 * header view into that gap. getItemOffsets reserves the space. onDraw lays out the provider's
 * view off-screen at screen width by 44dp, turns it into a drawing-cache bitmap and draws it
 * behind the items, just above that child's top. onDrawOver is empty and each header is placed
 * relative to its own child, so headers scroll with their items. Without a callback, neither a gap
 * nor a header appears.
 */
package com.valdazo.tanke.ui.money;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talbezo.tanke.app.TankeApplication;

import app.util.CommonUtils;

/**
 * Draws a 44dp header view above every item that the provider marks as a header position.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    public HeaderProvider callback;

    public void setCallback(HeaderProvider callback) {
        this.callback = callback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildLayoutPosition(view);
        if (callback != null && callback.isHeaderPosition(pos)) {
            // Only the top inset is set; left, right and bottom stay at the values the superclass
            // call left.
            outRect.set(0, CommonUtils.dpToPx(44.0F), 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (callback == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getRight();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int pos = parent.getChildAdapterPosition(child);
            // Runs for each attached child on every draw pass, so a visible header view is
            // measured, laid out and rasterized again on each frame.
            if (callback.isHeaderPosition(pos)) {
                View header = callback.getHeaderView(pos);
                // A null view leaves the reserved 44dp gap empty, because getItemOffsets asked
                // only isHeaderPosition.
                if (header != null) {
                    int top = child.getTop();
                    // The header is never attached to the RecyclerView, so it is sized by hand
                    // here: exact screen width by 44dp, then laid out at the origin, so its
                    // drawing cache has that size.
                    header.setLayoutParams(new ViewGroup.LayoutParams(CommonUtils.getScreenWidth(TankeApplication
                            .getInstance()), CommonUtils.dpToPx(44.0F)));
                    header.setDrawingCacheEnabled(true);
                    header.measure(View.MeasureSpec.makeMeasureSpec(CommonUtils.getScreenWidth(TankeApplication
                            .getInstance()), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(CommonUtils
                            .dpToPx(44.0F), View.MeasureSpec.EXACTLY));
                    header.layout(0, 0, CommonUtils.getScreenWidth(TankeApplication.getInstance()), CommonUtils.dpToPx(44.0F));
                    header.buildDrawingCache();
                    // Drawn at the list's left padding, 44dp above the child's top, which is the
                    // gap getItemOffsets reserved.
                    c.drawBitmap(header.getDrawingCache(), left, top - CommonUtils.dpToPx(44.0F), null);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * Supplies header views for adapter positions.
     */
    public interface HeaderProvider {
        /**
         * Called with layout positions from getItemOffsets and with adapter positions from onDraw.
         */
        boolean isHeaderPosition(int pos);

        View getHeaderView(int pos);
    }
}
