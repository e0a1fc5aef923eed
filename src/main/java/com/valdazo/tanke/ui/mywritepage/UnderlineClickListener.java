/*
 * Forwards a toolbar tap to the editor held by the activity it was built with.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Underlines the selection.
 */
class UnderlineClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    UnderlineClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The editor is read from the activity on each tap.
        activity.editor.setUnderline();
    }
}
