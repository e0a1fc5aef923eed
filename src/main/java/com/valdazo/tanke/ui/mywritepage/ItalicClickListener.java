/*
 * Reads the activity's editor on each tap and calls it; the editor field must be set before the
 * first tap, since nothing is cached here.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Italic on the selection.
 */
class ItalicClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    ItalicClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setItalic();
    }
}
