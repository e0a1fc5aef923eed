/*
 * Forwards a toolbar tap to the activity's editor; RedoClickListener calls redo on the same
 * editor.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Undoes the last edit.
 */
class UndoClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    UndoClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The editor is looked up at tap time.
        activity.editor.undo();
    }
}
