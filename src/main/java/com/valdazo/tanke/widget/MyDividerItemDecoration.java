/*
 * Draws a divider under each RecyclerView item except the last, using either a drawable resource
 * or a solid color. getItemOffsets reserves dividerHeight pixels below every item but the
 * adapter's last. onDrawOver paints the divider into that gap, inset on each side by the list
 * padding plus sidePadding.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;

/**
 * 分割线decoration
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;
    public int dividerHeight;
    public int sidePadding = CommonUtils.dpToPx(16.0F);

    public MyDividerItemDecoration(Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        // The default is the line_divider drawable at 0.5dp.
        dividerHeight = CommonUtils.dpToPx(0.5f);
    }

    public MyDividerItemDecoration(Context context, @DrawableRes int resId, float height) {
        divider = ContextCompat.getDrawable(context, resId);
        dividerHeight = CommonUtils.dpToPx(height);
    }

    /**
     * Unlike the other constructors, height here is taken as raw pixels, not dp.
     */
    public MyDividerItemDecoration(Context context, int height, @ColorInt int color) {
        dividerHeight = height;
        GradientDrawable div = new GradientDrawable();
        div.setColor(color);
        divider = div;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 最后一项不添加divider
        boolean isLastItem = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        // The adapter position is compared with the adapter's item count, not with the number
        // of attached children.
        outRect.set(0, 0, 0, isLastItem ? 0 : dividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getPaddingLeft() + sidePadding;
        int right = parent.getWidth() - parent.getPaddingRight() - sidePadding;

        final int childCount = parent.getChildCount();
        // Skips the last attached child, counted among the views currently laid out rather than by
        // adapter position.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts at the child's bottom margin edge and fills the dividerHeight gap
            // reserved by getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
