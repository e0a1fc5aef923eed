/*
 * Base class for the IM fragments. Once the host activity exists, it caches the input method
 * service and the im_title_bar view from the fragment's layout. It then calls the subclass hooks
 * initViews and initData in that order, so both hooks can already use these fields.
 */
package com.valdazo.tanke.ui.im.chat;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.im.MyImTitleBar;

public abstract class MyImBaseFragment extends Fragment {

    protected MyImTitleBar titleBar;
    protected InputMethodManager inputMethodManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is null when the subclass layout has no im_title_bar, which is why showTitleBar and
        // hideTitleBar check it first.
        titleBar = (MyImTitleBar) getView().findViewById(R.id.im_title_bar);
        initViews();
        initData();
    }

    public void showTitleBar() {
        if (titleBar != null)
            titleBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        if (titleBar != null)
            titleBar.setVisibility(View.GONE);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // Skipped when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // A focused view is needed because the keyboard is hidden through that view's window
            // token.
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected abstract void initViews();

    protected abstract void initData();
}
