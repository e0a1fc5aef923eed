package com.valdazo.tanke.ui.im;

import android.view.View;

import com.hyphenate.EMConnectionListener;

/**
 * The chat connection: while it is down the list shows its error row; when it is back the row
 * hides. The SDK calls back off the main thread.
 */
class ImConnectionListener implements EMConnectionListener {

    private final MyImList fragment;

    ImConnectionListener(MyImList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        show(false);
    }

    @Override
    public void onDisconnected(int errorCode) {
        show(true);
    }

    private void show(final boolean error) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(() -> {
            if (fragment.errorLayout != null) {
                fragment.errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
            }
        });
    }
}
