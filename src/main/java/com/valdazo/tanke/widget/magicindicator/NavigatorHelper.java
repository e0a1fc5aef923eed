/*
 * Turns the pager's position, offset and scroll state into enter, leave, select and deselect calls
 * on one listener. It remembers for each item how far it has been left and whether it was
 * deselected, so repeated callbacks send a change only when needed. onPageScrollStateChanged must
 * run before onPageScrolled for the new state to apply. While the pager moves, only the pair of
 * items around the scroll position gets fractional values, and at rest the current item is fully
 * entered and selected while every other item is fully left and deselected.
 */
package com.valdazo.tanke.widget.magicindicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns a pager's scroll callbacks into per-item events for a navigator: which item is entered
 * or left and by how much, and which item is selected or deselected.
 */
public class NavigatorHelper {
    /**
     * True once an item was reported deselected. Items never seen read as false, so they are
     * deselected on first sight.
     */
    public final SparseBooleanArray deselectedItems = new SparseBooleanArray();
    /**
     * Last leave fraction sent for each item, from 0 to 1; an enter of p stores 1 - p. Missing
     * items read as 0, so a forced full leave happens only once per item.
     */
    public final SparseArray<Float> leavedPercents = new SparseArray<>();
    public int totalCount;
    public int currentIndex;
    public int lastIndex;
    /**
     * position + offset from the previous scroll callback. Comparing it with the new sum gives the
     * direction: 1.3 then 1.5 is left to right.
     */
    public float lastPositionOffsetSum;
    /**
     * Last value from onPageScrollStateChanged. It decides whether onPageScrolled takes the moving
     * or the resting branch, and whether dispatches are filtered.
     */
    public int scrollState;
    public OnNavigatorScrollListener listener;

    public interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    public void setNavigatorScrollListener(OnNavigatorScrollListener listener) {
        this.listener = listener;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float currentPositionOffsetSum = position + positionOffset;
        boolean leftToRight = lastPositionOffsetSum <= currentPositionOffsetSum;
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            // The sum is unchanged while moving, so nothing happened and lastPositionOffsetSum is
            // not updated.
            if (currentPositionOffsetSum == lastPositionOffsetSum) {
                return;
            }
            int nextPosition = position + 1;
            boolean normalDispatch = true;
            // Offset 0 while moving forward means the pager has just landed on position, so the
            // pair is position and the one before it. Landing on 2 gives leave 1 by 1.0 and enter
            // 2 by 1.0.
            if (positionOffset == 0.0f && leftToRight) {
                nextPosition = position - 1;
                normalDispatch = false;
            }
            for (int i = 0; i < totalCount; i++) {
                if (i == position || i == nextPosition) {
                    continue;
                }
                // Items outside the pair that are not yet fully left get one forced leave of 1.0.
                if (leavedPercents.get(i, 0.0f) != 1.0f) {
                    dispatchOnLeave(i, 1.0f, leftToRight, true);
                }
            }
            if (normalDispatch) {
                if (leftToRight) {
                    // Forward: at position 1 with offset 0.3, item 1 is left by 0.3 and item 2 is
                    // entered by 0.3.
                    dispatchOnLeave(position, positionOffset, true, false);
                    dispatchOnEnter(nextPosition, positionOffset, true, false);
                } else {
                    // Backward: at position 1 with offset 0.7, item 2 is left by 0.3 and item 1 is
                    // entered by 0.3.
                    dispatchOnLeave(nextPosition, 1.0f - positionOffset, false, false);
                    dispatchOnEnter(position, 1.0f - positionOffset, false, false);
                }
            } else {
                dispatchOnLeave(nextPosition, 1.0f - positionOffset, true, false);
                dispatchOnEnter(position, 1.0f - positionOffset, true, false);
            }
        } else {
            // At rest every item but the current one is fully left and deselected.
            for (int i = 0; i < totalCount; i++) {
                if (i == currentIndex) {
                    continue;
                }
                if (!deselectedItems.get(i)) {
                    dispatchOnDeselected(i);
                }
                if (leavedPercents.get(i, 0.0f) != 1.0f) {
                    dispatchOnLeave(i, 1.0f, false, true);
                }
            }
            dispatchOnEnter(currentIndex, 1.0f, false, true);
            dispatchOnSelected(currentIndex);
        }
        // Stored after both branches, but not on the early return above.
        lastPositionOffsetSum = currentPositionOffsetSum;
    }

    public final void dispatchOnEnter(int index, float enterPercent, boolean leftToRight, boolean force) {
        // Outside a drag only the current item or a forced call gets through, so settling does not
        // enter other items again.
        if (index == currentIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING || force) {
            if (listener != null) {
                listener.onEnter(index, totalCount, enterPercent, leftToRight);
            }
            leavedPercents.put(index, 1.0f - enterPercent);
        }
    }

    public final void dispatchOnLeave(int index, float leavePercent, boolean leftToRight, boolean force) {
        // Outside a drag, a leave reaches only the previous item, a neighbour of the current item
        // that is not yet fully left, or a forced call.
        if (index == lastIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING
                || ((index == currentIndex - 1 || index == currentIndex + 1) && leavedPercents.get(index, 0.0f) != 1.0f)
                || force) {
            if (listener != null) {
                listener.onLeave(index, totalCount, leavePercent, leftToRight);
            }
            leavedPercents.put(index, leavePercent);
        }
    }

    public final void dispatchOnSelected(int index) {
        if (listener != null) {
            listener.onSelected(index, totalCount);
        }
        deselectedItems.put(index, false);
    }

    public final void dispatchOnDeselected(int index) {
        if (listener != null) {
            listener.onDeselected(index, totalCount);
        }
        deselectedItems.put(index, true);
    }

    public void onPageSelected(int position) {
        // Kept for the leave filter in dispatchOnLeave.
        lastIndex = currentIndex;
        currentIndex = position;
        // The new item is selected first, then each other item not yet marked deselected is
        // deselected once.
        dispatchOnSelected(currentIndex);
        for (int i = 0; i < totalCount; i++) {
            if (i != currentIndex && !deselectedItems.get(i)) {
                dispatchOnDeselected(i);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Both maps are cleared, so every item is reported afresh after the count changes.
        deselectedItems.clear();
        leavedPercents.clear();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollState() {
        return scrollState;
    }
}
