/*
 * Draws one rounded bar whose ends are interpolated on every onPageScrolled call between the
 * bounds of the title at position and those of the next title. The bounds list comes from
 * onPagesChanged and is shared with the navigator, which refills it after each layout; until it
 * has entries, scroll calls are ignored. The mode picks which edges are used. Two interpolators
 * move the left and right ends separately, and the colour blends between the colours of the two
 * pages.
 */
package com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import ui.adapter.PageChangeListener;
import ui.geometry.LayoutBounds;

/**
 * 直线viewpager指示器，带颜色渐变
 *
 * A line under the titles that follows the pager's scroll from one title to the next. Its colour
 * moves through the colours set, one per page.
 */
public class LinePagerIndicator extends View implements PageChangeListener {
    /** line width = title width - 2 * xOffset */
    public static final int MODE_MATCH_EDGE = 0;
    /** line width = title content width - 2 * xOffset */
    public static final int MODE_WRAP_CONTENT = 1;
    /** line width = lineWidth */
    public static final int MODE_EXACTLY = 2;

    /**
     * Defaults to 0, which is MODE_MATCH_EDGE.
     */
    public int mode;
    /**
     * Applied to the offset for the left end, while the end interpolator drives the right end;
     * different curves stretch the bar during a scroll.
     */
    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();
    public float yOffset;
    public float lineHeight;
    public float xOffset;
    public float lineWidth;
    public float roundRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until onPagesChanged runs.
     */
    public List<LayoutBounds> positionDataList;
    public List<Integer> colors;
    /**
     * Written by onPageScrolled and drawn as it stands by onDraw. It is all zeros before the first
     * scroll, so nothing visible is drawn.
     */
    public final RectF lineRect = new RectF();
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults converted from dp: the bar is 3 dp high, and 10 dp wide in MODE_EXACTLY.
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionAt needs at least one entry for its out-of-range case.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        if (colors != null && colors.size() > 0) {
            // Colours repeat by page: with 3 colours, position 4 at offset 0.5 blends colors[1]
            // and colors[2] halfway. abs keeps a negative position in range.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }
        LayoutBounds current = positionAt(position);
        LayoutBounds next = positionAt(position + 1);
        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mode == MODE_MATCH_EDGE) {
            leftX = current.left + xOffset;
            nextLeftX = next.left + xOffset;
            rightX = current.right - xOffset;
            nextRightX = next.right - xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            leftX = current.startX + xOffset;
            nextLeftX = next.startX + xOffset;
            rightX = current.endX - xOffset;
            nextRightX = next.endX - xOffset;
        } else {
            // Fixed width, centred: a title at left 100 and 80 wide, with lineWidth 30, gives a
            // bar from 125 to 155.
            leftX = current.left + (current.getWidth() - lineWidth) / 2;
            nextLeftX = next.left + (next.getWidth() - lineWidth) / 2;
            rightX = current.left + (current.getWidth() + lineWidth) / 2;
            nextRightX = next.left + (next.getWidth() + lineWidth) / 2;
        }
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // The vertical place depends only on this view's height: the bar sits yOffset above the
        // bottom.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        // Redraws with the new rectangle.
        invalidate();
    }

    /**
     * The bounds of the title at index; past either end a title of the same size is imagined
     * next to the last one, so the line can move out of the row.
     */
    public final LayoutBounds positionAt(int index) {
        int size = positionDataList.size();
        if (index >= 0 && index < size) {
            return positionDataList.get(index);
        }
        // Past the end the last title is copied and shifted; before the start, the first title is.
        LayoutBounds ref = index < 0 ? positionDataList.get(0) : positionDataList.get(size - 1);
        // With 3 titles, index 4 gives shift = (4 - 3 + 1) * the last title's width, so 2 widths;
        // index -1 gives -1 width from the first title.
        int shift = (index < 0 ? index : index - size + 1) * ref.getWidth();
        LayoutBounds result = new LayoutBounds();
        result.left = ref.left + shift;
        result.top = ref.top;
        result.right = ref.right + shift;
        result.bottom = ref.bottom;
        result.startX = ref.startX + shift;
        result.startY = ref.startY;
        result.endX = ref.endX + shift;
        result.endY = ref.endY;
        return result;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPagesChanged(List<LayoutBounds> pageLayouts) {
        // Kept by reference, so later refills of the navigator's list show up here without another
        // call.
        positionDataList = pageLayouts;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        // Wraps the varargs array as a fixed-size list.
        this.colors = Arrays.asList(colors);
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getMode() {
        return mode;
    }

    /**
     * MODE_MATCH_EDGE, MODE_WRAP_CONTENT or MODE_EXACTLY; any other value is refused.
     */
    public void setMode(int mode) {
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            // Unknown modes throw, so setMode stores only one of the three constants.
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
