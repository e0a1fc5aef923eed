/*
 * Lays out a list row as the adapter's content view at full row width, with a horizontal strip of
 * menu buttons placed just past its right edge, so raising the row's horizontal scroll offset up
 * to the strip's width reveals the buttons. The list drives that offset directly during a drag
 * through setMenuOffset, and on release animates it with the Scroller, which computeScroll
 * advances frame by frame. Button taps go to one listener with the button's index in the menu.
 */
package com.valdazo.tanke.widget.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.AbsListView;
import android.widget.Scroller;

/**
 * One row of a SwipeMenuListView: the adapter's own row view, with the row's swipe menu laid out
 * to its right. Dragging the row left scrolls the menu into view.
 */
public class SwipeMenuItemView extends ViewGroup {

    /** Told when a menu button is tapped: the row, its menu and the button's index. */
    interface OnMenuButtonClickListener {
        void onMenuButtonClick(SwipeMenuItemView view, SwipeMenu menu, int index);
    }

    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    /**
     * Adapter position, rewritten on every bind so a recycled row reports the item it now shows.
     */
    private int position;
    private final Scroller scroller;
    private OnMenuButtonClickListener buttonClickListener;

    public SwipeMenuItemView(Context context, View contentView, SwipeMenu menu) {
        super(context);
        scroller = new Scroller(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView);
        setContentView(contentView);
        setMenu(menu);
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        // The early return keeps a recycled row's content in place when the adapter hands back the
        // same convertView it was given.
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            // A view can have only one parent, so content still held elsewhere is detached first;
            // otherwise addView would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0);
        }
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    void setMenu(SwipeMenu menu) {
        this.menu = menu;
        // Buttons are rebuilt from scratch, so a second call replaces all old buttons; a null menu
        // leaves an empty strip of width 0.
        menuView.removeAllViews();
        if (menu == null) {
            return;
        }
        int index = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            menuView.addView(createButton(item, index++));
        }
    }

    private View createButton(SwipeMenuItem item, final int index) {
        LinearLayout button = new LinearLayout(getContext());
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER);
        button.setBackground(item.getBackground());
        button.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            button.addView(icon);
        }
        if (item.getTitle() != null && item.getTitle().length() > 0) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            title.setTextColor(item.getTitleColor());
            button.addView(title);
        }
        // The fields are read at tap time, so a listener set after the button was built still gets
        // the tap, along with whatever menu the row holds then.
        button.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onMenuButtonClick(this, menu, index);
            }
        });
        return button;
    }

    void setOnMenuButtonClickListener(OnMenuButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    /** Width of the menu in pixels, 0 when the row has no buttons. */
    public int getMenuWidth() {
        // Measured width, so it is also 0 before the first measure pass.
        return menuView.getMeasuredWidth();
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Shows the menu by the given number of pixels (clamped to the menu's width). */
    void setMenuOffset(int offset) {
        // Stops any running animation first, or the next computeScroll frame would overwrite the
        // drag position.
        scroller.forceFinished(true);
        // Example: with a 240 px menu, an offset of 300 gives 240 and -20 gives 0, so the content
        // never moves right or past the menu.
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    public void smoothOpenMenu() {
        startScroll(getMenuWidth());
    }

    public void smoothCloseMenu() {
        startScroll(0);
    }

    public void closeMenu() {
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    private void startScroll(int target) {
        scroller.forceFinished(true);
        // Animates from the current offset over 200 ms; e.g. from 90 to an open 240 it scrolls by
        // +150.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            // A fixed positive layout height is kept exactly; match_parent, wrap_content or
            // missing params measure the content unbounded, and the row takes the height it
            // reports.
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            height = contentView.getMeasuredHeight();
        }
        // The strip gets its natural width from the buttons but exactly the content's height, so
        // the buttons fill the row vertically.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            contentView.layout(0, 0, width, height);
        }
        // Placed past the visible area: e.g. row width 1080 and menu 240 puts it at 1080 to 1320,
        // which a scroll offset of 240 brings fully into view.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
    }
}
