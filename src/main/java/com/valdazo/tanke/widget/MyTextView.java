/*
 * A TextView that calls MyTextViewListener.onDrawn after each draw and reports double taps by
 * timing successive ACTION_DOWN events. Exceptions from drawing or from the listener are caught
 * and printed. FLAG_ENABLED is a constant true, so the double-tap path and performClick always
 * behave as enabled.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import report.OnDoubleClickListener;
import app.report.MyTextViewListener;

import app.util.CommonUtils;

/**
 * 通用listener的textview
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getLineHeights() {
        // Average line height: 2dp is added to the view height and the sum is divided by the
        // current line count.
        return ((float) (this.getHeight() + CommonUtils.dpToPx(2.0F)) / (float) this.getLineCount());
    }

    public MyTextViewListener myTextViewListener;

    public void setMyTextViewListener(MyTextViewListener myTextViewListener) {
        this.myTextViewListener = myTextViewListener;
    }

    public MyTextViewListener getMyTextViewListener() {
        return myTextViewListener;
    }

    public void clearListener() {
        // Removes only the draw listener; the double-tap listener stays.
        myTextViewListener = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (myTextViewListener != null) {
                myTextViewListener.onDrawn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static final boolean FLAG_ENABLED = true;

    /**
     * 双击响应间隔 单位毫秒
     */
    public int doubleClickInterval = 180;
    public long lastClickTime;

    public OnDoubleClickListener doubleClickListener;

    public void setOnDoubleClickListener(OnDoubleClickListener doubleClickListener) {
        if (FLAG_ENABLED) {
            this.doubleClickListener = doubleClickListener;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (FLAG_ENABLED && event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // For example, downs at 1000 and 1150 ms are 150 ms apart, under 180, so they count as
            // a double tap. With a listener set, its result is returned and lastClickTime is not
            // updated, so a third down at 1300 ms compares against 1000 and counts as a single
            // tap.
            if (now - lastClickTime < doubleClickInterval) {
                if (this.doubleClickListener != null) {
                    return this.doubleClickListener.onDoubleClick(event);
                }
            }
            lastClickTime = now;
        }

        return super.onTouchEvent(event);
    }

    public boolean performClick() {
        if (FLAG_ENABLED) {
            return super.performClick();
        }

        return false;
    }


}
