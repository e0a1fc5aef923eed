/*
 * Binds the footer views directly onto a ListFooterItemViewBinder instance and wires its retry
 * button to the binder's onViewClicked. The constructor looks up every required id in source and
 * stores the results on the binder's own fields. It also keeps the retry view, so unbind can
 * detach that view's click listener as well as null the fields.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListFooterItemViewBinder_ViewBinding implements Unbinder {
    public ListFooterItemViewBinder target;

    /**
     * Kept so unbind can remove the listener set on this view; the binder's btnRetry field is
     * nulled first and can't serve that purpose.
     */
    public View btnRetryView;

    @UiThread
    public ListFooterItemViewBinder_ViewBinding(final ListFooterItemViewBinder target, View source) {
        this.target = target;

        target.footerTopLine = Utils.findRequiredView(source, R.id.footer_topLine, "field 'footerTopLine'");
        target.footerWaitView = Utils.findRequiredViewAsType(source, R.id.footer_waitView, "field 'footerWaitView'", ProgressBar.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.logoLeftLine = Utils.findRequiredView(source, R.id.logo_leftLine, "field 'logoLeftLine'");
        target.logoText = Utils.findRequiredViewAsType(source, R.id.logo_text, "field 'logoText'", TextView.class);
        target.logoRightLine = Utils.findRequiredView(source, R.id.logo_rightLine, "field 'logoRightLine'");
        target.llLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'llLogo'", LinearLayout.class);
        // Looked up once as a plain View so the same object both receives the click listener and
        // is cast for the field; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", HappyButton.class);
        btnRetryView = view;
        // ButterKnife's debouncing listener ignores further taps until the first one has been
        // handled on the main thread, so a fast double tap triggers a single retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured final target, so it still reaches the binder after
                // this.target is cleared, until unbind removes the listener.
                target.onViewClicked();
            }
        });
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
        target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
        target.rlFooter = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rlFooter'", RelativeLayout.class);
        target.footerRootView = Utils.findRequiredViewAsType(source, R.id.footer_root_view, "field 'footerRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListFooterItemViewBinder target = this.target;
        // Unbinding twice throws here rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.footerTopLine = null;
        target.footerWaitView = null;
        target.llLoading = null;
        target.logoLeftLine = null;
        target.logoText = null;
        target.logoRightLine = null;
        target.llLogo = null;
        target.btnRetry = null;
        target.tvLoadMore = null;
        target.llLoadMore = null;
        target.rlFooter = null;
        target.footerRootView = null;

        // Detaching the listener removes the view's reference to the binder, which the listener's
        // closure would otherwise hold.
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
    }
}
