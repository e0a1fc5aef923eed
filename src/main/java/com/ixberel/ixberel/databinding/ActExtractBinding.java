/*
 * Gives typed, direct access to the views of the act_extract layout: the root plus seven
 * descendants, each held in a final field. inflate builds the view tree from the layout and passes
 * it to bind, and bind can also be called on a tree built elsewhere. bind looks up each required
 * view by id in a fixed order and throws as soon as one is absent, so every field of a returned
 * instance is non-null. Nothing is kept besides these view references.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActExtractBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView extraCancelButton;

    @NonNull
    public final TextView extraConfirmButton;

    @NonNull
    public final RelativeLayout extraLayoutContain;

    @NonNull
    public final TextView extraMoneyAll;

    @NonNull
    public final TextView extraTaxTips;

    @NonNull
    public final TextView extraTitleTip;

    @NonNull
    public final RelativeLayout extractMoneyUp;

    /**
     * Refers to the same object as rootView, since bind passes the cast root view for both
     * constructor arguments.
     */
    @NonNull
    public final RelativeLayout root;

    public ActExtractBinding(@NonNull RelativeLayout rootView, @NonNull TextView extraCancelButton,
            @NonNull TextView extraConfirmButton, @NonNull RelativeLayout extraLayoutContain,
            @NonNull TextView extraMoneyAll, @NonNull TextView extraTaxTips, @NonNull TextView extraTitleTip,
            @NonNull RelativeLayout extractMoneyUp, @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.extraCancelButton = extraCancelButton;
        this.extraConfirmButton = extraConfirmButton;
        this.extraLayoutContain = extraLayoutContain;
        this.extraMoneyAll = extraMoneyAll;
        this.extraTaxTips = extraTaxTips;
        this.extraTitleTip = extraTitleTip;
        this.extractMoneyUp = extractMoneyUp;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActExtractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout parameters for the root from it, while
        // attachToRoot stays false so the view is added at most once, by the step below; parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.act_extract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActExtractBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out of this block leaves id
        // holding the first view that was not found; later lookups are skipped and only that one
        // is reported.
        missingId: {
            id = R.id.extra_cancel_butn;
            TextView extraCancelButn = ViewBindings.findChildViewById(rootView, id);
            if (extraCancelButn == null) {
                break missingId;
            }

            id = R.id.extra_confirm_btn;
            TextView extraConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (extraConfirmBtn == null) {
                break missingId;
            }

            id = R.id.extra_layout_contain;
            RelativeLayout extraLayoutContain = ViewBindings.findChildViewById(rootView, id);
            if (extraLayoutContain == null) {
                break missingId;
            }

            id = R.id.extra_moneyall;
            TextView extraMoneyall = ViewBindings.findChildViewById(rootView, id);
            if (extraMoneyall == null) {
                break missingId;
            }

            id = R.id.extra_tax_tips;
            TextView extraTaxTips = ViewBindings.findChildViewById(rootView, id);
            if (extraTaxTips == null) {
                break missingId;
            }

            id = R.id.extra_titletip;
            TextView extraTitletip = ViewBindings.findChildViewById(rootView, id);
            if (extraTitletip == null) {
                break missingId;
            }

            id = R.id.extract_moneyup;
            RelativeLayout extractMoneyup = ViewBindings.findChildViewById(rootView, id);
            if (extractMoneyup == null) {
                break missingId;
            }

            // The root view must itself be a RelativeLayout; any other type throws
            // ClassCastException here instead of the missing-view error.
            RelativeLayout root = (RelativeLayout) rootView;

            return new ActExtractBinding((RelativeLayout) rootView, extraCancelButn, extraConfirmBtn,
                    extraLayoutContain, extraMoneyall, extraTaxTips, extraTitletip, extractMoneyup, root);
        }
        // getResourceName gives the qualified name in package:type/entry form, so a missing
        // extra_confirm_btn produces a message ending in "id/extra_confirm_btn".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
