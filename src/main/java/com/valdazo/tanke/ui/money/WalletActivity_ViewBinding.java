/*
 * Binds each view field of WalletActivity by id and wires five clickable ids to its onViewClicked.
 * The constructor looks everything up under the source view, casts to the declared type, and
 * attaches a debouncing click listener where a method is bound, keeping those views in fields.
 * unbind clears the activity's fields and those listeners, and a second call throws.
 */
package com.valdazo.tanke.ui.money;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the click listeners can forward to the activity; null afterwards marks
     * the binding as cleared.
     */
    public WalletActivity target;

    /**
     * Views with click listeners are kept so unbind can detach them; rlIndicator and tvWithdraw
     * are also assigned to activity fields, while the other three are bound only for clicks.
     */
    public View rlIndicatorView;
    public View tvWithdrawView;
    public View llNavBackView;
    public View llNavOperationView;
    public View llAuthorSettlementLinkView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is absent or the view has a different type, so a
        // layout change that drops or retypes one of these views fails at bind time.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
        target.llNavBar = Utils.findRequiredViewAsType(source, R.id.ll_nav_bar, "field 'llNavBar'", LinearLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.headerMask = Utils.findRequiredView(source, R.id.header_mask, "field 'headerMask'");
        view = Utils.findRequiredView(source, R.id.rl_indicator, "field 'rlIndicator' and method 'onViewClicked'");
        target.rlIndicator = Utils.castView(view, R.id.rl_indicator, "field 'rlIndicator'", RelativeLayout.class);
        rlIndicatorView = view;
        // ButterKnife's debouncing listener drops clicks that arrive too quickly after one already
        // handled, so double taps don't start screens twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvWithdrawAvailable = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_available, "field 'tvWithdrawAvailable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvIncomeStatus = Utils.findRequiredViewAsType(source, R.id.tv_income_status, "field 'tvIncomeStatus'", TextView.class);
        target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
        target.llItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'llItemContainer'", LinearLayout.class);
        target.walletDivider = Utils.findRequiredView(source, R.id.wallet_divider, "field 'walletDivider'");
        target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
        target.tvIncomeDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_detail_title, "field 'tvIncomeDetailTitle'", TextView.class);
        target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
        target.indicatorDivider = Utils.findRequiredView(source, R.id.indicator_divider, "field 'indicatorDivider'");
        target.ivIncomeDetail = Utils.findRequiredViewAsType(source, R.id.iv_income_detail, "field 'ivIncomeDetail'", ImageView.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.ivNavBack = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'ivNavBack'", ImageView.class);
        target.ivNavOperation = Utils.findRequiredViewAsType(source, R.id.iv_nav_operation, "field 'ivNavOperation'", ImageView.class);
        target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
        // These three ids are bound only for clicks, so they are found without a type cast and no
        // activity field is set.
        view = Utils.findRequiredView(source, R.id.ll_nav_back, "method 'onViewClicked'");
        llNavBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nav_operation, "method 'onViewClicked'");
        llNavOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_author_settlement_link, "method 'onViewClicked'");
        llAuthorSettlementLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) {
            // Clearing target first makes any repeat call fail here rather than work on an
            // activity that has already been released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llContent = null;
        target.llIncome = null;
        target.llNavBar = null;
        target.tvTips = null;
        target.ivHeader = null;
        target.headerMask = null;
        target.rlIndicator = null;
        target.tvWithdrawAvailable = null;
        target.tvWithdraw = null;
        target.tvIncomeStatus = null;
        target.tvTotalIncome = null;
        target.llItemContainer = null;
        target.walletDivider = null;
        target.tvTipsTitle = null;
        target.tvIncomeDetailTitle = null;
        target.itemDivider = null;
        target.indicatorDivider = null;
        target.ivIncomeDetail = null;
        target.flRoot = null;
        target.scrollView = null;
        target.ivNavBack = null;
        target.ivNavOperation = null;
        target.tvNavTitle = null;

        // Detaching the listeners drops their references to the activity, which they reach through
        // the target captured when the binding was constructed.
        rlIndicatorView.setOnClickListener(null);
        rlIndicatorView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        llNavBackView.setOnClickListener(null);
        llNavBackView = null;
        llNavOperationView.setOnClickListener(null);
        llNavOperationView = null;
        llAuthorSettlementLinkView.setOnClickListener(null);
        llAuthorSettlementLinkView = null;
    }
}
