/*
 * A LinearLayout that swallows every ACTION_MOVE at dispatch, so neither it nor its children
 * receive drags, while down, up and all other actions pass through the normal LinearLayout
 * dispatch.
 */
package com.valdazo.tanke.ui.otherpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class TouchLinealayout extends LinearLayout {
    public TouchLinealayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinealayout(Context context) {
        super(context);
    }

    public TouchLinealayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 移动事件不再分发
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning false reports the move as unhandled to the parent, and
            // super.dispatchTouchEvent never runs for it, so child views never see it.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
