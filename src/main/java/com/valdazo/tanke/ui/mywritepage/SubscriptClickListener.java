/*
 * Forwards a toolbar tap to the activity's editor; SuperscriptClickListener does the same for
 * superscript.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Subscript on the selection.
 */
class SubscriptClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    SubscriptClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The editor is read per tap.
        activity.editor.setSubscript();
    }
}
