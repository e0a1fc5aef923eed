/*
 * Implements a wrapping row layout. setItemSpacing and setMaxLines set its geometry, and
 * setAdapter or TagAdapter.notifyDataChanged rebuild its children through reloadViews. onMeasure
 * adds up row heights to size the layout, and onLayout places the children using the same
 * row-breaking test. Rows beyond maxLines add nothing to the height, and their children are laid
 * out with zero size.
 */
package com.reyzarc.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, wrapping to a new row when one is full. Items
 * are spaced by the horizontal and vertical spacing (dp). The children come from a TagAdapter.
 */
public class TagLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;
    private TagAdapter<?> adapter;
    /**
     * Integer.MAX_VALUE here means the number of rows is unlimited.
     */
    private int maxLines = Integer.MAX_VALUE;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Space between items in a row and between rows, in dp. */
    public TagLayout setItemSpacing(int horizontalDp, int verticalDp) {
        float density = getResources().getDisplayMetrics().density;
        // The added 0.5 rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, which becomes
        // 14.
        this.horizontalSpacing = (int) (horizontalDp * density + 0.5f);
        this.verticalSpacing = (int) (verticalDp * density + 0.5f);
        requestLayout();
        return this;
    }

    /** At most this many rows are shown; tags that do not fit are left out. */
    public TagLayout setMaxLines(int maxLines) {
        // Zero or a negative value removes the limit.
        this.maxLines = maxLines > 0 ? maxLines : Integer.MAX_VALUE;
        requestLayout();
        return this;
    }

    public TagLayout setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // Attaching lets the adapter's notifyDataChanged call back into reloadViews.
            adapter.attach(this);
        }
        reloadViews();
        return this;
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void reloadViews() {
        // Every reload discards all existing children and asks the adapter for new views. A null
        // adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        TagAdapter raw = adapter;
        for (int i = 0; i < raw.getCount(); i++) {
            View view = raw.getView(this, raw.getItem(i), i);
            // Null views are skipped, so a child's index can differ from its adapter position.
            if (view != null) {
                addView(view);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, and all children stay in a single row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean firstLine = true;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this layout's padding from the specs before measuring the
            // child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Example with maxWidth 300, spacing 10 and children 120, 100 and 90 wide: the rows
            // grow to 120 and then 230. For the third child, needed is 330, which exceeds 300, so
            // it starts a second row with lineWidth 90.
            int needed = lineWidth == 0 ? cw : lineWidth + horizontalSpacing + cw;
            // The lineWidth check means a child wider than maxWidth on its own still takes a row
            // by itself instead of being pushed further.
            if (lineWidth > 0 && needed > maxWidth) {
                // Once the next row would exceed maxLines, measuring stops, and the children after
                // this point are not measured.
                if (++lines > maxLines) {
                    break;
                }
                // Vertical spacing is added only before rows after the first one.
                height += (firstLine ? 0 : verticalSpacing) + lineHeight;
                firstLine = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Adds the row still open when the loop ends. With no visible children, the height stays
        // 0.
        if (lineWidth > 0) {
            height += (firstLine ? 0 : verticalSpacing) + lineHeight;
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // EXACTLY takes the given width, AT_MOST caps the content width at the given size, and
        // UNSPECIFIED takes the content width as it is.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge available to children, inside the padding and in this layout's own
        // coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Equivalent to the test in onMeasure, because x already includes the spacing after
            // the previous child. The condition x > paddingLeft means the row already holds a
            // child.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                if (++lines > maxLines) {
                    // An overflowing child gets zero size. Setting x to maxRight makes any later
                    // child with a non-zero width fail the fit test too, and lines stays above
                    // maxLines, so those children are hidden as well.
                    child.layout(0, 0, 0, 0);
                    x = maxRight;
                    continue;
                }
                x = getPaddingLeft();
                // The next row starts below the tallest child of the previous row plus the
                // vertical spacing.
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
