package com.valdazo.tanke.ui.im.chat;

import android.view.View;

/** A long press on the big image offers to save it. */
class ImageLongClickListener implements View.OnLongClickListener {

    private final MyImShowBigImageActivity activity;

    ImageLongClickListener(MyImShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showSaveDialog(activity);
        return true;
    }
}
