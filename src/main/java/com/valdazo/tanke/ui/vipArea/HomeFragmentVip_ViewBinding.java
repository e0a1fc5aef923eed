/*
 * Wires HomeFragmentVip's views and its click handler. The constructor looks up each required view
 * in the inflated layout and stores it in the fragment's field. It also routes taps on the search,
 * sign-in and bookshelf views to onViewClicked. unbind reverses all of this and may run only once
 * per binding.
 */
package com.valdazo.tanke.ui.vipArea;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;

public class HomeFragmentVip_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    public HomeFragmentVip target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    public View llSearchView;
    public View rlSignInView;
    public View rlBookshelfView;

    @UiThread
    public HomeFragmentVip_ViewBinding(final HomeFragmentVip target, View source) {
        this.target = target;

        // The description string names the field in the failure raised when the id is missing from
        // source or the view has a different type.
        target.rvVipArea = Utils.findRequiredViewAsType(source, R.id.rv_vip_area, "field 'rvVipArea'", RecyclerView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
        View view;
        // Click views are found untyped first so the same reference serves both the cast field and
        // the listener.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sign_in, "field 'rlSignIn' and method 'onViewClicked'");
        target.rlSignIn = Utils.castView(view, R.id.rl_sign_in, "field 'rlSignIn'", RelativeLayout.class);
        rlSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bookshelf, "field 'rlBookshelf' and method 'onViewClicked'");
        target.rlBookshelf = Utils.castView(view, R.id.rl_bookshelf, "field 'rlBookshelf'", RelativeLayout.class);
        rlBookshelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
        target.ivBookshelf = Utils.findRequiredViewAsType(source, R.id.iv_bookshelf, "field 'ivBookshelf'", ImageView.class);
        target.ivTopbarDivider = Utils.findRequiredViewAsType(source, R.id.iv_topbar_divider, "field 'ivTopbarDivider'", ImageView.class);
        target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_vip_root_view, "field 'flRootView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragmentVip target = this.target;
        if (target == null) {
            // A second unbind fails at once instead of touching views that were already released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, fragment code that reads these fields must expect null, as rebuildList does.
        target.rvVipArea = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.llSearch = null;
        target.rlSignIn = null;
        target.rlBookshelf = null;
        target.llTopBar = null;
        target.ivBookshelf = null;
        target.ivTopbarDivider = null;
        target.flRootView = null;

        llSearchView.setOnClickListener(null);
        llSearchView = null;
        rlSignInView.setOnClickListener(null);
        rlSignInView = null;
        rlBookshelfView.setOnClickListener(null);
        rlBookshelfView = null;
    }
}
