/*
 * Copies the footer row's child views into an ItemViewHolder's fields and clears them again. The
 * constructor looks up each layout id in the source view and stores the cast result on the target
 * holder. Unbind later nulls the same fields, so each instance binds one holder once and may be
 * unbound once.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.HappyButton;

import butterknife.internal.Utils;

public class ListFooterItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    public ListFooterItemViewBinder.ItemViewHolder target;

    @UiThread
    public ListFooterItemViewBinder$ItemViewHolder_ViewBinding(ListFooterItemViewBinder.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from source
        // or the view is not of the given class, so the footer layout must contain all twelve ids.
        target.llFooterRootView = Utils.findRequiredViewAsType(source, R.id.footer_root_view, "field 'llFooterRootView'", LinearLayout.class);
        // footerTopLine, logoLeftLine and logoRightLine are kept as plain View, so for them only
        // the id's presence is checked, not the view's type.
        target.footerTopLine = Utils.findRequiredView(source, R.id.footer_topLine, "field 'footerTopLine'");
        target.footerWaitView = Utils.findRequiredViewAsType(source, R.id.footer_waitView, "field 'footerWaitView'", ProgressBar.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.logoText = Utils.findRequiredViewAsType(source, R.id.logo_text, "field 'logoText'", TextView.class);
        target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", HappyButton.class);
        target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
        target.logoLeftLine = Utils.findRequiredView(source, R.id.logo_leftLine, "field 'logoLeftLine'");
        target.logoRightLine = Utils.findRequiredView(source, R.id.logo_rightLine, "field 'logoRightLine'");
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListFooterItemViewBinder.ItemViewHolder target = this.target;
        // A second unbind call throws here rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call sees the binding as
        // released.
        this.target = null;

        target.llFooterRootView = null;
        target.footerTopLine = null;
        target.footerWaitView = null;
        target.llLoading = null;
        target.logoText = null;
        target.llLogo = null;
        target.btnRetry = null;
        target.llLoadMore = null;
        target.rlFooter = null;
        target.logoLeftLine = null;
        target.logoRightLine = null;
        target.tvLoadMore = null;
    }
}
