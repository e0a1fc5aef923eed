/*
 * A FrameLayout that hides the soft keyboard whenever a touch starts anywhere inside it, then
 * dispatches the event normally so its children still receive it.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.util.AppLog;
import app.util.CommonUtils;

/**
 * 按下时收起软键盘
 */

public class TopicSearchResultList extends FrameLayout {

    public Context context;

    public TopicSearchResultList(Context context) {
        super(context);
        bindContext(context);
    }

    public TopicSearchResultList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        bindContext(context);
    }

    public TopicSearchResultList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindContext(context);
    }

    public final void bindContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs the action of every touch event that passes through, not only presses.
        AppLog.error("devuser", "--->" + ev.getAction());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            AppLog.error("devuser", "--->---------------down-->" + ev.getAction());
            CommonUtils.hideSoftInput(context);
        }

        // Returns the normal dispatch result, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }
}
