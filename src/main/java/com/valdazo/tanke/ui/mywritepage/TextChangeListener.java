package com.valdazo.tanke.ui.mywritepage;

import jp.wasabeef.richeditor.RichEditor;

/**
 * RichEditorActivity: shows the editor's text (its HTML) in the preview as it changes.
 */
class TextChangeListener implements RichEditor.OnTextChangeListener {

    private final RichEditorActivity activity;

    TextChangeListener(RichEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChange(String text) {
        activity.previewView.setText(text);
    }
}
