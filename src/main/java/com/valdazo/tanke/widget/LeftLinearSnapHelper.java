/*
 * Snaps a RecyclerView so that an item lines up just past the list's start edge instead of in the
 * centre. findSnapView picks the child whose decorated start lies nearest the start position.
 * calculateDistanceToFinalSnap then returns how far to scroll so that this child's start ends up
 * 6dp beyond the start edge on each axis that can scroll. The OrientationHelpers are created
 * lazily and cached in the two fields for reuse across calls.
 */
package com.valdazo.tanke.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

public class LeftLinearSnapHelper extends LinearSnapHelper {
    /**
     * Created on first use by getVerticalHelper and reused for all later calls.
     */
    @Nullable
    public OrientationHelper verticalHelper;

    @Nullable
    public OrientationHelper horizontalHelper;

    @Override
    @Nullable
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // out[0] holds the horizontal distance and out[1] the vertical one; an axis that cannot
        // scroll gets 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToAlignedPosition(layoutManager, targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToAlignedPosition(layoutManager, targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    // 计算到对齐位置的距离
    public final int distanceToAlignedPosition(RecyclerView.LayoutManager layoutManager,
                                               View targetView,
                                               OrientationHelper helper) {
        // With clipToPadding, start is the padded content edge; without it, distances are measured
        // from the RecyclerView's own edge at 0.
        int start = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        // Example: a child starting at 100px with 20px padding, on a screen where 6dp is 18px,
        // gives 100-20-18=62; scrolling 62px leaves its start at 38px, which is 18px past the
        // padding.
        return helper.getDecoratedStart(targetView) - start - CommonUtils.dpToPx(6);
    }

    @Override
    @Nullable
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // A vertically scrolling layout is measured along y; any other layout is measured along x.
        if (layoutManager.canScrollVertically()) {
            return findClosestChild(layoutManager, getVerticalHelper(layoutManager));
        } else {
            return findClosestChild(layoutManager, getHorizontalHelper(layoutManager));
        }
    }

    public final View findClosestChild(RecyclerView.LayoutManager layoutManager,
                                       OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();

        View closestChild = null;
        // With no children there is nothing to snap to, and a null result leaves the scroll where
        // it stopped.
        if (childCount == 0) {
            return null;
        }
        int start = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;

        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);

            // The distance is taken to the start edge itself, not to the 6dp offset, so ties and
            // near ties are judged without that offset.
            int absDistance = Math.abs(childStart - start);

            // A strict comparison means the earliest child wins when two are equally close.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                      int velocityY) {
        // Fling targets are left to LinearSnapHelper; only the final alignment differs.
        return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }

    @NonNull
    public final OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @NonNull
    public final OrientationHelper getHorizontalHelper(
            @NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
