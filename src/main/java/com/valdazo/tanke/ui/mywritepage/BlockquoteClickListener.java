/*
 * On each tap calls the editor the activity holds at that moment; the editor field must already be
 * assigned when the first tap comes.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.view.View;

/**
 * RichEditorActivity's toolbar: Makes the paragraph a quote.
 */
class BlockquoteClickListener implements View.OnClickListener {

    private final RichEditorActivity activity;

    BlockquoteClickListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setBlockquote();
    }
}
