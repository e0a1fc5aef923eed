/*
 * Forwards a toolbar tap to the activity's editor; SubscriptClickListener does the same for
 * subscript.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Superscript on the selection.
 */
class SuperscriptClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    SuperscriptClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The editor is read per tap.
        activity.editor.setSuperscript();
    }
}
