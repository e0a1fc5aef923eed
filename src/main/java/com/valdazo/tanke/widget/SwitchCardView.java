/*
 * Frame that holds a single child, the adapter's view for the current card index. Setting an
 * adapter or any change of its data resets the index to the adapter's start position and rebuilds
 * the child; a mostly horizontal fling moves to the next index, wrapping around, and rebuilds it
 * again. The swipe detector sees touch events before the cards do.
 */
package com.valdazo.tanke.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valdazo.tanke.ui.mainchoice.newuser.DialogCardAdapter;

import app.util.ThemeManager;

/**
 * Shows the cards of its adapter one at a time, starting with the adapter's start card; a sideways
 * swipe switches to the next card (the last one to the first again), and a card's own tap stays
 * the card's.
 */
public class SwitchCardView extends FrameLayout {

    private DialogCardAdapter adapter;
    private int current;
    private final GestureDetector swipes;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            current = adapter.getStartPosition();
            showCard();
        }
    };

    public SwitchCardView(Context context) {
        this(context, null);
    }

    public SwitchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling only switches with an adapter of two or more cards, and only when it is
                // faster sideways than up or down.
                if (adapter == null || adapter.getCount() < 2 || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Wraps around: with 3 cards, index 2 goes to 0.
                current = (current + 1) % adapter.getCount();
                showCard();
                return true;
            }
        });
    }

    public void setAdapter(DialogCardAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is detached so its later changes no longer reset this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            observer.onChanged();
        }
    }

    public void applyTheme() {
        setBackgroundColor(ThemeManager.themeColorSurface);
        showCard();
    }

    private void showCard() {
        // The child shown before is offered to the adapter for reuse.
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        // A start position at or past the card count leaves the view empty.
        if (adapter != null && current < adapter.getCount()) {
            addView(adapter.getView(current, old, this));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipes.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipes.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
