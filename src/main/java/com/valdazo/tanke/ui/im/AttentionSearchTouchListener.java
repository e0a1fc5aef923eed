package com.valdazo.tanke.ui.im;

import android.view.MotionEvent;
import android.view.View;

/** Touching the search input opens the search (cancel button and dim background). */
class AttentionSearchTouchListener implements View.OnTouchListener {

    private final AttentionUserInfoActivity activity;

    AttentionSearchTouchListener(AttentionUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.setSearchVisible(true);
        }
        return false;
    }
}
