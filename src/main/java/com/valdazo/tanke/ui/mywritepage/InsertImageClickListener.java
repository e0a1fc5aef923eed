package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Inserts a picture (the address the editor's background comes from) at the caret.
 */
class InsertImageClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    InsertImageClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.insertImage("https://cdn.example/art/chip.jpg", "chip");
    }
}
