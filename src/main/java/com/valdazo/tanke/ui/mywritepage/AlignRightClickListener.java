/*
 * Each tap calls the editor held by the activity at that moment; the listener itself keeps no
 * state beyond that activity reference.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Aligns the paragraph right.
 */
class AlignRightClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    AlignRightClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignRight();
    }
}
