/*
 * Every tap inserts the same fixed address and title through the activity's current editor;
 * nothing is asked of the user, and no state is kept here.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Inserts a link at the caret.
 */
class InsertLinkClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    InsertLinkClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.insertLink("https://cdn.example/", "cdn.example");
    }
}
