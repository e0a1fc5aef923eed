/*
 * Holds only the activity and, on every tap, calls its current editor; the editor field must be
 * set before the first tap arrives.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Aligns the paragraph left.
 */
class AlignLeftClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    AlignLeftClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignLeft();
    }
}
