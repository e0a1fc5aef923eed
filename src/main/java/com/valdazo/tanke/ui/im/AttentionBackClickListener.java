package com.valdazo.tanke.ui.im;

import android.view.View;

/** The navigation bar's back arrow closes the user list (finish returns the "at" result). */
class AttentionBackClickListener implements View.OnClickListener {

    private final AttentionUserInfoActivity activity;

    AttentionBackClickListener(AttentionUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
