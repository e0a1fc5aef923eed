/*
 * Forwards each tap to the activity's editor field, which is read at tap time, so it must be
 * assigned before the first tap.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Centres the paragraph.
 */
class AlignCenterClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    AlignCenterClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignCenter();
    }
}
