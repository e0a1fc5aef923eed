package com.valdazo.tanke.ui.otherpage;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.article.view.ScrollListener;

/**
 * A tab page of a profile page whose list scrolls under the page's shared header. The page hands
 * itself in as scrollListener, the tab reports its list's scrolling to it, and the page calls the
 * tab's adjustScroll to line a tab up with the header when it is shown.
 */
public abstract class ScrollTabHolderFragment extends Fragment implements ScrollListener {

    public ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Hooks for when the tab is refreshed or selected; a tab overrides those it needs. */
    public void onPageRefresh() {
    }

    public void onPageSelected() {
    }

    public <V extends View> V findView(View parent, int viewId) {
        return parent.findViewById(viewId);
    }
}
