/*
 * Forwards a toolbar tap to the activity's editor; it pairs with UndoClickListener, which calls
 * undo on the same editor.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Redoes the last undone edit.
 */
class RedoClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    RedoClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The editor is looked up at tap time.
        activity.editor.redo();
    }
}
