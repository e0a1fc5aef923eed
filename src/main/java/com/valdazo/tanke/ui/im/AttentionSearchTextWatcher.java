package com.valdazo.tanke.ui.im;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in the user search: the clear button shows while there is text, and each change runs
 * the search (AttentionUserInfoActivity.search, which ignores empty text).
 */
class AttentionSearchTextWatcher implements TextWatcher {

    private final AttentionUserInfoActivity activity;

    AttentionSearchTextWatcher(AttentionUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        activity.searchKeyword = text;
        activity.searchDelete.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        activity.searchResultList.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        activity.search(text);
    }
}
