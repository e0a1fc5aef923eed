package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Makes the paragraph a heading of level 5.
 */
class Heading5ClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    Heading5ClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setHeading(5);
    }
}
