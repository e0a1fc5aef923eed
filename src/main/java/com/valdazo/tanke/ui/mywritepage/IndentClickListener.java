/*
 * Each tap calls the activity's current editor; nothing is stored here except the activity, whose
 * editor field must be set first.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Indents the paragraph.
 */
class IndentClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    IndentClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setIndent();
    }
}
