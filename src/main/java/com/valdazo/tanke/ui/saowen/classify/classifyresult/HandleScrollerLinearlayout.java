package com.valdazo.tanke.ui.saowen.classify.classifyresult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

/**
 * While a finger is down on this layout, the static SwipeBackLayout flag stays true. It is reset
 * on ACTION_UP or ACTION_CANCEL, or at once if this layout does not take the gesture.
 */
public class HandleScrollerLinearlayout extends LinearLayout {
    public HandleScrollerLinearlayout(Context context) {
        super(context);
    }

    public HandleScrollerLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                SwipeBackLayout.setIsHorizontalScroll(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SwipeBackLayout.setIsHorizontalScroll(false);
                break;
            default:
                break;
        }
        // The event still reaches normal LinearLayout handling, so the flag never consumes touches
        // itself.
        boolean handled = super.onTouchEvent(event);
        if (!handled && event.getAction() == MotionEvent.ACTION_DOWN) {
            SwipeBackLayout.setIsHorizontalScroll(false);
        }
        return handled;
    }
}
