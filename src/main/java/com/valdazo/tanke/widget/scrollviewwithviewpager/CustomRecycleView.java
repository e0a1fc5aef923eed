/*
 * A RecyclerView that scrolls and lays out as its parent does but logs each touch step through
 * AppLog. Each of the three touch hooks logs the incoming action, calls the RecyclerView
 * implementation, then logs the returned value. The log therefore shows the order in which one
 * event passes through dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent. On construction
 * it also computes and logs a height taken from the screen height.
 */
package com.valdazo.tanke.widget.scrollviewwithviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppLog;
import app.util.CommonUtils;

public class CustomRecycleView extends RecyclerView {

    /**
     * Converted with dpToPx and subtracted from the screen height in initHeight.
     */
    public static final int DEFAULT_OFFSET = 0; //dp
    public static final String TAG = "RecyclerView";
    public int height;

    public CustomRecycleView(Context context) {
        super(context);
        initHeight();
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeight();
    }

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeight();
    }

    private void initHeight() {
        // Each constructor runs this after super, when getContext() is available; within this
        // class the result is only stored and logged.
        this.height = CommonUtils.getScreenHeight(getContext()) - CommonUtils
                .dpToPx(DEFAULT_OFFSET);
        AppLog.errorWithCaller(TAG + "-- height = " + height);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Measures exactly as RecyclerView does; the height field plays no part in measuring here.
        super.onMeasure(widthSpec, heightSpec);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // getAction() keeps the pointer index bits, so multi-touch actions such as a second finger
        // going down (ACTION_POINTER_DOWN with index 1, 0x105) match no case and are logged only
        // after super returns.
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                AppLog.errorWithCaller(TAG + "-- dispatchTouchEvent " + "action:ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                AppLog.errorWithCaller(TAG + "-- dispatchTouchEvent" + " action:ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                AppLog.errorWithCaller(TAG + "-- dispatchTouchEvent" + " " + "action:ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                AppLog.errorWithCaller(TAG + "-- dispatchTouchEvent" + " " + "action:ACTION_CANCEL");
                break;
        }

        // The RecyclerView result is returned unchanged, so the logging never changes which view
        // handles the event.
        final boolean eat = super.dispatchTouchEvent(e);

        AppLog.errorWithCaller(
                TAG + " dispatchTouchEvent [" + action + "] test.................return:" + eat);
        return eat;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                AppLog.errorWithCaller(TAG + "-- onInterceptTouchEvent"+ " action:ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                AppLog.errorWithCaller(TAG + "-- onInterceptTouchEvent" + " action:ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                AppLog.errorWithCaller(TAG + "-- onInterceptTouchEvent" + " " +
                        "action:ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                AppLog.errorWithCaller(TAG + "-- onInterceptTouchEvent" + " " +
                        "action:ACTION_CANCEL");
                break;
        }
        // Returning true here takes the gesture away from child views; this value comes straight
        // from RecyclerView.
        final boolean eat = super.onInterceptTouchEvent(e);

        AppLog.errorWithCaller(TAG + " onInterceptTouchEvent " + "[" + action
                + "] test.................return:" + eat);
        return eat;

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                AppLog.errorWithCaller(TAG + "-- onTouchEvent "+ "action:ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                AppLog.errorWithCaller(TAG + "-- onTouchEvent"+ " action:ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                AppLog.errorWithCaller(TAG + "-- onTouchEvent" + " " +
                        "action:ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                AppLog.errorWithCaller(TAG + "-- onTouchEvent" + " " +
                        "action:ACTION_CANCEL");
                break;
        }

                // A true result keeps this view receiving the rest of the gesture; the
                // RecyclerView result is passed on as it is.
                final boolean eat = super.onTouchEvent(e);

        AppLog.errorWithCaller(
                TAG + " onTouchEvent [" + action + "] test.................return:" + eat);
        return eat;

    }

}
