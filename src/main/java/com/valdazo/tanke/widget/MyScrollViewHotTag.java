/*
 * A ScrollView that passes each touch event to observeTouch before standard dispatch. observeTouch
 * takes no action for any action type, so scrolling behaves as in ScrollView.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollViewHotTag extends ScrollView {

    public MyScrollViewHotTag(Context context) {
        super(context);
    }

    public MyScrollViewHotTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void observeTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            default:
                break;
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        observeTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Overrides inflation completion with an empty body, so nothing runs once the children are
     * inflated.
     */
    @Override
    public void onFinishInflate() {
    }
}
