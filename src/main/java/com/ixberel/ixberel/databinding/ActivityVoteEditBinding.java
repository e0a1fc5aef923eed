/*
 * Gives typed access to the vote editing layout. Its relative root holds a title edit text, back
 * and expiry-date controls, an add-option row, option and delete containers, a scroll view and
 * several text labels. The inflate methods build the tree and pass its root to bind. bind fetches
 * seventeen children by id in a fixed order and stops at the first one missing. The constructor
 * stores the nineteen references bind hands it, and two of them, rootView and rlVoteEditContent,
 * are the same root object.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.AutoHideKeyboardScrollView;

/**
 * Every field is final and set only in the constructor, so the references stay fixed for the life
 * of the binding.
 */
public final class ActivityVoteEditBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText etVoteTitle;

    @NonNull
    public final ImageView ivVoteEditBack;

    @NonNull
    public final ImageView ivVoteEditShadow;

    @NonNull
    public final ImageView ivVoteExpiryDate;

    @NonNull
    public final LinearLayout llAddOption;

    @NonNull
    public final LinearLayout llVoteDeleteContainer;

    @NonNull
    public final LinearLayout llVoteEditBack;

    @NonNull
    public final LinearLayout llVoteExpireDateContainer;

    @NonNull
    public final LinearLayout llVoteExpiryDate;

    @NonNull
    public final LinearLayout llVoteOptionsContainer;

    /**
     * Declared as a RelativeLayout, so the view with id nv_vote_edit must be a RelativeLayout.
     * Otherwise the cast in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout nvVoteEdit;

    /**
     * Not looked up by id: bind fills it with the root view, so it is the same object as rootView.
     */
    @NonNull
    public final RelativeLayout rlVoteEditContent;

    /**
     * Typed as the custom scroll view, so the view with id scroll_view must be that class for the
     * cast in bind to succeed.
     */
    @NonNull
    public final AutoHideKeyboardScrollView scrollView;

    @NonNull
    public final TextView tvAddOption;

    @NonNull
    public final TextView tvVoteConfirm;

    @NonNull
    public final TextView tvVoteEditTitle;

    @NonNull
    public final TextView tvVoteExpiryDate;

    @NonNull
    public final TextView tvVoteExpiryDateTitle;

    /**
     * Stores each argument as given, with no checks. The non-null guarantee comes from bind, which
     * calls this only after every lookup has succeeded.
     */
    public ActivityVoteEditBinding(@NonNull RelativeLayout rootView,
                                   @NonNull EditText etVoteTitle,
                                   @NonNull ImageView ivVoteEditBack, @NonNull ImageView ivVoteEditShadow,
                                   @NonNull ImageView ivVoteExpiryDate,
                                   @NonNull LinearLayout llAddOption,
                                   @NonNull LinearLayout llVoteDeleteContainer,
                                   @NonNull LinearLayout llVoteEditBack,
                                   @NonNull LinearLayout llVoteExpireDateContainer,
                                   @NonNull LinearLayout llVoteExpiryDate,
                                   @NonNull LinearLayout llVoteOptionsContainer,
                                   @NonNull RelativeLayout nvVoteEdit,
                                   @NonNull RelativeLayout rlVoteEditContent,
                                   @NonNull AutoHideKeyboardScrollView scrollView,
                                   @NonNull TextView tvAddOption, @NonNull TextView tvVoteConfirm,
                                   @NonNull TextView tvVoteEditTitle,
                                   @NonNull TextView tvVoteExpiryDate,
                                   @NonNull TextView tvVoteExpiryDateTitle) {
        this.rootView = rootView;
        this.etVoteTitle = etVoteTitle;
        this.ivVoteEditBack = ivVoteEditBack;
        this.ivVoteEditShadow = ivVoteEditShadow;
        this.ivVoteExpiryDate = ivVoteExpiryDate;
        this.llAddOption = llAddOption;
        this.llVoteDeleteContainer = llVoteDeleteContainer;
        this.llVoteEditBack = llVoteEditBack;
        this.llVoteExpireDateContainer = llVoteExpireDateContainer;
        this.llVoteExpiryDate = llVoteExpiryDate;
        this.llVoteOptionsContainer = llVoteOptionsContainer;
        this.nvVoteEdit = nvVoteEdit;
        this.rlVoteEditContent = rlVoteEditContent;
        this.scrollView = scrollView;
        this.tvAddOption = tvAddOption;
        this.tvVoteConfirm = tvVoteConfirm;
        this.tvVoteEditTitle = tvVoteEditTitle;
        this.tvVoteExpiryDate = tvVoteExpiryDate;
        this.tvVoteExpiryDateTitle = tvVoteExpiryDateTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoteEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoteEditBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root, not the parent, is what bind receives. A
        // given parent only shapes the layout parameters.
        View root = inflater.inflate(R.layout.activity_vote_edit, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoteEditBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its id.
        int id;
        // Lookups run top to bottom, and the first miss skips every lookup after it. For example,
        // if et_vote_title through iv_vote_expiry_date are found but ll_add_option is missing, the
        // break leaves id as R.id.ll_add_option, and the remaining ids are never searched.
        missingId: {
            // id is assigned before each lookup, not after, so a break always reports the view
            // that failed and not the one checked before it.
            id = R.id.et_vote_title;
            EditText etVoteTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etVoteTitle == null) {
                break missingId;
            }

            id = R.id.iv_vote_edit_back;
            ImageView ivVoteEditBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVoteEditBack == null) {
                break missingId;
            }

            id = R.id.iv_vote_edit_shadow;
            ImageView ivVoteEditShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVoteEditShadow == null) {
                break missingId;
            }

            id = R.id.iv_vote_expiry_date;
            ImageView ivVoteExpiryDate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVoteExpiryDate == null) {
                break missingId;
            }

            id = R.id.ll_add_option;
            LinearLayout llAddOption = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAddOption == null) {
                break missingId;
            }

            id = R.id.ll_vote_delete_container;
            LinearLayout llVoteDeleteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVoteDeleteContainer == null) {
                break missingId;
            }

            id = R.id.ll_vote_edit_back;
            LinearLayout llVoteEditBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVoteEditBack == null) {
                break missingId;
            }

            id = R.id.ll_vote_expire_date_container;
            LinearLayout llVoteExpireDateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVoteExpireDateContainer == null) {
                break missingId;
            }

            id = R.id.ll_vote_expiry_date;
            LinearLayout llVoteExpiryDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVoteExpiryDate == null) {
                break missingId;
            }

            id = R.id.ll_vote_options_container;
            LinearLayout llVoteOptionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llVoteOptionsContainer == null) {
                break missingId;
            }

            id = R.id.nv_vote_edit;
            RelativeLayout nvVoteEdit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (nvVoteEdit == null) {
                break missingId;
            }

            // The root is reused here instead of being looked up. This step has no null check and
            // does not touch id, so a later failure, such as a missing scroll_view, still reports
            // its own id.
            RelativeLayout rlVoteEditContent = (RelativeLayout) rootView;

            id = R.id.scroll_view;
            // The cast fails with ClassCastException, not with the missing-view message, if a view
            // with this id exists but is not the custom scroll view.
            AutoHideKeyboardScrollView scrollView =
                    (AutoHideKeyboardScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_add_option;
            TextView tvAddOption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddOption == null) {
                break missingId;
            }

            id = R.id.tv_vote_confirm;
            TextView tvVoteConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoteConfirm == null) {
                break missingId;
            }

            id = R.id.tv_vote_edit_title;
            TextView tvVoteEditTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoteEditTitle == null) {
                break missingId;
            }

            id = R.id.tv_vote_expiry_date;
            TextView tvVoteExpiryDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoteExpiryDate == null) {
                break missingId;
            }

            id = R.id.tv_vote_expiry_date_title;
            TextView tvVoteExpiryDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVoteExpiryDateTitle == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. Many parameters
            // share a type, such as the six LinearLayouts and the five TextViews, so a swap would
            // still compile but store the wrong views in the fields.
            return new ActivityVoteEditBinding((RelativeLayout) rootView, etVoteTitle, ivVoteEditBack,
                    ivVoteEditShadow, ivVoteExpiryDate, llAddOption, llVoteDeleteContainer,
                    llVoteEditBack, llVoteExpireDateContainer, llVoteExpiryDate,
                    llVoteOptionsContainer, nvVoteEdit, rlVoteEditContent, scrollView, tvAddOption,
                    tvVoteConfirm, tvVoteEditTitle, tvVoteExpiryDate, tvVoteExpiryDateTitle);
        }
        // Reached only through a break. The message ends with the resource name of the id stored
        // just before that break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
