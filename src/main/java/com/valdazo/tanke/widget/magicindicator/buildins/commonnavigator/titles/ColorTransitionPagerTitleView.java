/*
 * Page title text whose color shifts between the normal and selected colors as a page scrolls in
 * or out, and which can switch to bold while selected. onEnter and onLeave run the scroll fraction
 * through the start or end interpolator and pass the result, with the two colors, to
 * ColorEvaluator. onSelected and onDeselected do nothing, so the final look depends on the last
 * enter or leave call.
 */
package com.valdazo.tanke.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import evaluator.ColorEvaluator;

/**
 * 颜色渐变的title
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    /**
     * Read by updateTypeface. It stays false until enableBoldSelected is called, and nothing here
     * sets it back to false.
     */
    public boolean boldSelected;
    public Interpolator startInterpolator = new LinearInterpolator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Normal color is the start and selected color the end, the reverse of onLeave. The
        // typeface switches to the selected form at any enterPercent, not only at 1.
        setTextColor(((Integer) ColorEvaluator.evaluate(startInterpolator.getInterpolation(enterPercent), getNormalColor(), getSelectedColor())).intValue());
        updateTypeface(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(((Integer) ColorEvaluator.evaluate(endInterpolator.getInterpolation(leavePercent), getSelectedColor(), getNormalColor())).intValue());
        updateTypeface(false);
    }


    public Interpolator endInterpolator = new LinearInterpolator();

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void enableBoldSelected() {
        boldSelected = true;
    }

    /**
     * Without boldSelected both states use DEFAULT, so entering and leaving then look the same in
     * weight.
     */
    public final void updateTypeface(boolean isSelected) {
        if (boldSelected) {
            setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        } else {
            setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * 离开时颜色渐变的插值器，为空时使用线性插值器
     */
    public void setEndInterpolator(Interpolator interpolator) {
        // Null is replaced so onLeave always has an interpolator to call getInterpolation on.
        endInterpolator = interpolator;
        if (endInterpolator == null) {
            endInterpolator = new LinearInterpolator();
        }
    }

    /**
     * 进入时颜色渐变的插值器，为空时使用线性插值器
     */
    public void setStartInterpolator(Interpolator interpolator) {
        // Same null rule as setEndInterpolator, here protecting the getInterpolation call in
        // onEnter.
        startInterpolator = interpolator;
        if (startInterpolator == null) {
            startInterpolator = new LinearInterpolator();
        }
    }
}
