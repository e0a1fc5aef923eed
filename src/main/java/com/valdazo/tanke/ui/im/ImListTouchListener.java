package com.valdazo.tanke.ui.im;

import android.view.MotionEvent;
import android.view.View;

/** Touching the conversation list hides the soft keyboard; the touch goes on to the list. */
class ImListTouchListener implements View.OnTouchListener {

    private final MyImList fragment;

    ImListTouchListener(MyImList fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideSoftKeyboard();
        return false;
    }
}
