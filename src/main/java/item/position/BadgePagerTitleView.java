package item.position;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ui.adapter.ContentBounds;
import ui.adapter.ScrollListener;

/**
 * A pager title that wraps another title view and lays a badge view over it. The x rule places
 * the badge's left edge and the y rule its top edge, each at an anchor of the inner title plus an
 * offset in pixels. With autoCancelBadge (the default) the badge is removed once its tab is
 * selected. Page changes and content bounds are passed on to the inner title.
 */
public class BadgePagerTitleView extends FrameLayout implements ContentBounds {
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
     * The badge is moved after the frame has laid out its children, so it follows the inner
     * title's size. TOP is the inner title's top, CENTER_X half its width.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (innerPagerTitleView instanceof View && badgeView != null) {
            View inner = (View) innerPagerTitleView;
            if (xBadgeRule != null) {
                int x = anchorValue(inner, xBadgeRule.getItem()) + xBadgeRule.getPosition();
                badgeView.offsetLeftAndRight(x - badgeView.getLeft());
            }
            if (yBadgeRule != null) {
                int y = anchorValue(inner, yBadgeRule.getItem()) + yBadgeRule.getPosition();
                badgeView.offsetTopAndBottom(y - badgeView.getTop());
            }
        }
    }

    private static int anchorValue(View inner, BadgeAnchor anchor) {
        switch (anchor) {
            case TOP:
                return inner.getTop();
            case CENTER_X:
            default:
                return inner.getWidth() / 2;
        }
    }

    @Override
    public int getContentLeft() {
        if (innerPagerTitleView instanceof ContentBounds) {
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

    /**
     * The inner title fills the frame; a badge set before stays on top of it.
     */
    public void setInnerPagerTitleView(ScrollListener innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        this.innerPagerTitleView = innerPagerTitleView;
        addChildren();
    }

    /**
     * A null badge removes the current one.
     */
    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        this.badgeView = badgeView;
        addChildren();
    }

    private void addChildren() {
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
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
