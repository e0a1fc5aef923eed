/*
 * An EditText that shows a 14dp clear icon in its right compound-drawable slot only while it has
 * focus and holds text. Releasing a touch inside that icon's horizontal band empties the text and
 * notifies an optional OnClearListener. It also offers a one-second horizontal shake animation.
 * The background is picked from the night-theme flag once, at construction.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * 自定义EditText<br>
 * 功能：<br>
 * 1、显示删除小图<br>
 */
public class ClearEditText extends androidx.appcompat.widget.AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 是否获得焦点
     */
    public boolean hasFocus;
    /**
     * 删除按钮的引用
     */
    public Drawable clearIcon;
    /**
     * 删除按钮的监听事件
     */
    public OnClearListener clearListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's default EditText styling.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // 设置背景
        setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.edit_text_bg_line_night : R.drawable.edit_text_bg_line);

        // Slots are ordered left, top, right, bottom; an icon already set on the right is reused,
        // otherwise the default close icon is loaded.
        Drawable[] drawables = this.getCompoundDrawables();

        clearIcon = drawables[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.icon_sign_close);
        }
        // Bounds must be set because setCompoundDrawables draws each drawable at its own bounds.
        clearIcon.setBounds(0, 0, CommonUtils.dpToPx(14), CommonUtils.dpToPx(14));
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        this.setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

    }

    /**
     * 输入内容改变的时候出发的方法
     */
    public void afterTextChanged(Editable s) {
    }

    /**
     * 添加的动画，晃动
     *
     * @param counts：1秒钟晃动多少下
     */
    public static Animation createShakeAnimation(int counts) {
        // CycleInterpolator turns this into a sine swing between -10 and +10 pixels, repeated
        // counts times over the 1000 ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void shake() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 输入文字之前的状态
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 焦点改变的时候回调的方法
     */
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon appears only if there is already text.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 输入内容变化的时候回调的方法
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes made while unfocused, such as setText from code, leave the icon as it is.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件<br>
     * 当我们按下的位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 -
     * 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right slot holds the icon only while it is visible, so taps clear the text only
            // when the icon is shown.
            if (getCompoundDrawables()[2] != null) {
                boolean isClean = false;
                // The band runs from the icon's left edge to the right padding, and vertical
                // position is ignored; with width 600, paddingRight 16 and totalPaddingRight 58, a
                // release at 542 < x < 584 clears the text.
                if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                    isClean = true;
                }
                if (isClean) {
                    // Emptying the text triggers onTextChanged, which hides the icon when the
                    // field has focus.
                    this.setText("");
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                }
            }
        }
        // The event still goes to the superclass, so cursor and focus handling carry on as normal.
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除图标的显示与隐藏
     *
     * @param visible：显示还是隐藏
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The other three slots are read back and passed through, so only the right drawable
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 设置删除图标的监听事件
     */
    public void setListener(OnClearListener listener) {
        this.clearListener = listener;
    }

    /**
     * 删除按钮的监听接口
     */
    public interface OnClearListener {
        public void onClear();
    }

}
