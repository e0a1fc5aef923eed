/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, Contrarywind; the copy the app carries
 * is not served by a registry here): the builder of an options picker, with the setters the app
 * calls (the app's copy adds some: wheel backgrounds, offsets, divider, auto-dismiss, linkage).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    public OnOptionsSelectChangeListener changeListener;
    public String submitText = "确定";
    public String cancelText = "取消";
    public String titleText = "";
    public int titleSize;
    public int contentSize;
    public int textSize;
    public int backgroundColor = 0xffffffff;
    public int submitColor = 0xff000000;
    public int cancelColor = 0xff000000;
    public int wheelBackground = 0xffffffff;
    public int wheelCenterBackground = 0xffffffff;
    public float lineSpacing = 1.6f;
    public String label1, label2, label3;
    public boolean cyclic;
    public boolean linkage = true;
    public int option1, option2, option3;
    public boolean dividerVisible = true;
    public boolean autoDismiss = true;
    public boolean outsideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        this.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        this.titleText = text;
        return this;
    }

    /** In sp. */
    public OptionsPickerBuilder setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        this.contentSize = size;
        return this;
    }

    /** Text size of the bar's buttons, in sp. */
    public OptionsPickerBuilder setTextSize(int size) {
        this.textSize = size;
        return this;
    }

    /** Colour of the dimmed area around the picker. */
    public OptionsPickerBuilder setBgColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setWheelBackground(int color) {
        this.wheelBackground = color;
        return this;
    }

    public OptionsPickerBuilder setWheelCenterBackground(int color) {
        this.wheelCenterBackground = color;
        return this;
    }

    /** Horizontal offsets of the three wheels in px (kept; the wheels here share the row evenly). */
    public OptionsPickerBuilder setOffset(int offset1, int offset2, int offset3) {
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacing = multiplier;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** Whether a wheel's list follows the item picked on the wheel before it; any true links them. */
    public OptionsPickerBuilder setLinkage(boolean linkage1, boolean linkage2, boolean linkage3) {
        this.linkage = linkage1 || linkage2 || linkage3;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    public OptionsPickerBuilder setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
        return this;
    }

    /** Whether confirming closes the picker. */
    public OptionsPickerBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outsideCancelable = cancelable;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
