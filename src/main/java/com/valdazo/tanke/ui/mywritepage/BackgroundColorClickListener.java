/*
 * Each tap applies the fixed Color.YELLOW through the activity's current editor; the colour is a
 * constant, so the user picks nothing and every tap sets the same yellow.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.graphics.Color;
import android.view.View;

/**
 * RichEditorActivity's toolbar: Marks the selection with a yellow background.
 */
class BackgroundColorClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    BackgroundColorClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setTextBackgroundColor(Color.YELLOW);
    }
}
