/*
 * Forwards a toolbar tap to the editor held by the activity passed in at construction.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Strikes the selection through.
 */
class StrikethroughClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    StrikethroughClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The editor is fetched from the activity on each tap.
        activity.editor.setStrikeThrough();
    }
}
