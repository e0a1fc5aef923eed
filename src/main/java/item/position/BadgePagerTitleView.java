/*
 * Wraps an inner title view and an optional badge as FrameLayout children, rebuilding both
 * whenever either is replaced. Selection, size and scroll callbacks go straight to the inner
 * title. A selection also drops the badge when autoCancelBadge is set. After the normal layout,
 * onLayout moves the badge to positions taken from the rules. The content-bound getters report the
 * inner title's values when it supplies them.
 */
package item.position;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ui.adapter.ContentBounds;
import ui.adapter.ScrollListener;

/**
 * Tab title that wraps an inner title view and may show a badge view over it. The badge is placed
 * by the X and Y rules (anchor plus offset); with auto-cancel on, selecting the tab removes it.
 */
public class BadgePagerTitleView extends FrameLayout implements ContentBounds {
    /**
     * Held as a ScrollListener; it becomes a child only when it is also a View, otherwise it just
     * receives the forwarded callbacks.
     */
    public ScrollListener innerPagerTitleView;
    public View badgeView;
    public boolean autoCancelBadge = true;
    public PositionedItem xBadgeRule;
    public PositionedItem yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onItemSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onItemSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            // Null goes through setBadgeView, which re-adds only the inner title.
            setBadgeView(null);
        }
    }

    @Override
    public void onItemSizeChanged(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onItemSizeChanged(index, totalCount);
        }
    }

    @Override
    public void onItemScrolled(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onItemScrolled(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onItemDrawn(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onItemDrawn(index, totalCount, leavePercent, leftToRight);
        }
    }

    /**
     * Moves the badge to the anchor of each rule plus its offset, measured on the inner title.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing moves unless both an inner View and a badge exist; a null rule leaves that axis
        // where FrameLayout put it.
        if (innerPagerTitleView instanceof View && badgeView != null) {
            View inner = (View) innerPagerTitleView;
            if (xBadgeRule != null) {
                int x = anchorValue(inner, xBadgeRule.getItem()) + xBadgeRule.getPosition();
                // Offsets by the difference so the badge's left edge lands on x; e.g. CENTER_X on
                // a 100px-wide title with offset 10 gives x = 60, moving a badge at left 0 right
                // by 60.
                badgeView.offsetLeftAndRight(x - badgeView.getLeft());
            }
            if (yBadgeRule != null) {
                int y = anchorValue(inner, yBadgeRule.getItem()) + yBadgeRule.getPosition();
                badgeView.offsetTopAndBottom(y - badgeView.getTop());
            }
        }
    }

    private static int anchorValue(View inner, BadgeAnchor anchor) {
        // TOP reads the inner view's top within this frame; any other anchor gives half the inner
        // view's width.
        return anchor == BadgeAnchor.TOP ? inner.getTop() : inner.getWidth() / 2;
    }

    @Override
    public int getContentLeft() {
        if (innerPagerTitleView instanceof ContentBounds) {
            // This frame's left is added to the inner content left; the top and bottom getters
            // pass the inner values on unchanged.
            return getLeft() + ((ContentBounds) innerPagerTitleView).getContentLeft();
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (innerPagerTitleView instanceof ContentBounds) {
            return ((ContentBounds) innerPagerTitleView).getContentTop();
        }
        return getTop();
    }

    @Override
    public int getContentRight() {
        if (innerPagerTitleView instanceof ContentBounds) {
            return getLeft() + ((ContentBounds) innerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (innerPagerTitleView instanceof ContentBounds) {
            return ((ContentBounds) innerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }

    public void setInnerPagerTitleView(ScrollListener innerPagerTitleView) {
        // The same instance returns early, so the children are not torn down and re-added.
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        this.innerPagerTitleView = innerPagerTitleView;
        addChildren();
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        this.badgeView = badgeView;
        addChildren();
    }

    private void addChildren() {
        // Clearing first keeps the order fixed, inner title then badge, so FrameLayout draws the
        // badge on top.
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            // WRAP_CONTENT keeps the badge's own size; onLayout then sets its position.
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public void setXBadgeRule(PositionedItem xBadgeRule) {
        this.xBadgeRule = xBadgeRule;
    }

    public void setYBadgeRule(PositionedItem yBadgeRule) {
        this.yBadgeRule = yBadgeRule;
    }
}
