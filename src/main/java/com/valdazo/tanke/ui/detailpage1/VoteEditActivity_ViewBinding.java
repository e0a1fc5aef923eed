/*
 * Connects VoteEditActivity's @BindView fields and its onViewClicked handler to the inflated
 * views, and undoes both in unbind. The constructor looks up each id under a root view, the
 * window's decor view by default, with required lookups that fail with the quoted field
 * description when a view is missing or has the wrong type. Views that also carry a click handler
 * are kept in their own fields so unbind can remove their listeners.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.AutoHideKeyboardScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VoteEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    public VoteEditActivity target;

    /**
     * Clickable views kept apart from the activity's fields so unbind can still reach them after
     * those fields are cleared.
     */
    public View viewConfirm;

    public View viewAddOption;

    public View viewExpiryDate;

    public View viewBack;

    @UiThread
    public VoteEditActivity_ViewBinding(VoteEditActivity target) {
        // Searches the whole window, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoteEditActivity_ViewBinding(final VoteEditActivity target, View source) {
        this.target = target;

        View view;
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nv_vote_edit, "field 'navigationView'", RelativeLayout.class);
        target.llOptionsContainer = Utils.findRequiredViewAsType(source, R.id.ll_vote_options_container, "field 'llOptionsContainer'", LinearLayout.class);
        target.llDeleteContainer = Utils.findRequiredViewAsType(source, R.id.ll_vote_delete_container, "field 'llDeleteContainer'", LinearLayout.class);
        target.etVoteTitle = Utils.findRequiredViewAsType(source, R.id.et_vote_title, "field 'etVoteTitle'", EditText.class);
        // Found as a plain View first so the same reference serves both as the listener host and,
        // after the cast, as the typed field.
        view = Utils.findRequiredView(source, R.id.tv_vote_confirm, "field 'tvVoteConfirm' and method 'onViewClicked'");
        target.tvVoteConfirm = Utils.castView(view, R.id.tv_vote_confirm, "field 'tvVoteConfirm'", TextView.class);
        viewConfirm = view;
        // All four click targets route to the single onViewClicked, which branches on the view id.
        // Each one is wrapped in a DebouncingOnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvAddOption = Utils.findRequiredViewAsType(source, R.id.tv_add_option, "field 'tvAddOption'", TextView.class);
        // The add-option row is both a bound field and a click source, handled like the confirm
        // button.
        view = Utils.findRequiredView(source, R.id.ll_add_option, "field 'llAddOption' and method 'onViewClicked'");
        target.llAddOption = Utils.castView(view, R.id.ll_add_option, "field 'llAddOption'", LinearLayout.class);
        viewAddOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The expiry row routes its taps to onViewClicked, which toggles the dropdown.
        view = Utils.findRequiredView(source, R.id.ll_vote_expiry_date, "field 'llExpiryDate' and method 'onViewClicked'");
        target.llExpiryDate = Utils.castView(view, R.id.ll_vote_expiry_date, "field 'llExpiryDate'", LinearLayout.class);
        viewExpiryDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llExpiryDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_vote_expire_date_container, "field 'llExpiryDateContainer'", LinearLayout.class);
        target.tvExpiryDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_vote_expiry_date_title, "field 'tvExpiryDateTitle'", TextView.class);
        target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_vote_expiry_date, "field 'tvExpiryDate'", TextView.class);
        target.ivExpiryDate = Utils.findRequiredViewAsType(source, R.id.iv_vote_expiry_date, "field 'ivExpiryDate'", ImageView.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        // The back row also goes through onViewClicked, which finishes the activity.
        view = Utils.findRequiredView(source, R.id.ll_vote_edit_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_vote_edit_back, "field 'llBack'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_vote_edit_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_vote_edit_title, "field 'tvTitle'", TextView.class);
        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_vote_edit_shadow, "field 'ivShadow'", ImageView.class);
        // Last lookup; the scroll view must be the custom AutoHideKeyboardScrollView type or the
        // cast fails.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", AutoHideKeyboardScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteEditActivity target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationView = null;
        target.llOptionsContainer = null;
        target.llDeleteContainer = null;
        target.etVoteTitle = null;
        target.tvVoteConfirm = null;
        target.tvAddOption = null;
        target.llAddOption = null;
        target.llExpiryDate = null;
        target.llExpiryDateContainer = null;
        target.tvExpiryDateTitle = null;
        target.tvExpiryDate = null;
        target.ivExpiryDate = null;
        target.rlRootView = null;
        target.llBack = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivShadow = null;
        target.scrollView = null;

        // Listeners are detached so the views no longer call into the activity after unbinding.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewAddOption.setOnClickListener(null);
        viewAddOption = null;
        viewExpiryDate.setOnClickListener(null);
        viewExpiryDate = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
