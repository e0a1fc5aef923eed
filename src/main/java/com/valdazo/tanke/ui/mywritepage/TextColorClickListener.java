/*
 * Forwards a toolbar tap to the activity's editor with a fixed colour.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.graphics.Color;
import android.view.View;

/**
 * RichEditorActivity's toolbar: Colours the selection red.
 */
class TextColorClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    TextColorClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The colour is the fixed Color.RED constant, so each tap applies the same value.
        activity.editor.setTextColor(Color.RED);
    }
}
