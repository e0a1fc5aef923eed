package com.valdazo.tanke.ui.im.chat;

import android.view.View;

/** A tap on the big image closes the viewer (as back does). */
class ImageClickListener implements View.OnClickListener {

    private final MyImShowBigImageActivity activity;

    ImageClickListener(MyImShowBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
