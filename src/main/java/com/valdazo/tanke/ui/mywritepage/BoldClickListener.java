/*
 * Keeps just the activity and reads its editor on every tap, so the editor must exist before the
 * toolbar can be used.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Bold on the selection.
 */
class BoldClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    BoldClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setBold();
    }
}
