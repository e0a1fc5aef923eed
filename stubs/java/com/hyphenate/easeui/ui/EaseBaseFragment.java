/*
 * Stand-in for EaseUI (the Easemob IM UI kit, com.hyphenate.easeui; no Maven registry serves it).
 */
package com.hyphenate.easeui.ui;

import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/** Base of EaseUI fragments: subclasses find their views, then set them up. */
public abstract class EaseBaseFragment extends Fragment {
    protected InputMethodManager inputMethodManager;

    protected abstract void initView();

    protected abstract void setUpView();
}
