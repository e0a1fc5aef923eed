/*
 * Holds typed references to the views of the activity_delete_account_notice layout, so callers can
 * reach them without looking them up again. Either inflate overload builds the view tree and
 * passes it to bind; bind resolves each required child by id and constructs the holder, and it can
 * also be called on a tree that is already inflated. Bind stores the root ConstraintLayout twice,
 * as rootView and as container. Every field is final, so the references never change after
 * construction.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityDeleteAccountNoticeBinding implements ViewBinding {
    /**
     * When built by bind, this is the same instance as container, because bind passes the cast
     * root for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Bound from R.id.v_fit_conditions_title_divide. Field names here differ from the layout ids,
     * so bind is where the mapping between them is defined.
     */
    @NonNull
    public final View fitConditionsDivider;
    @NonNull
    public final TextView fitConditionsTitle;
    @NonNull
    public final TextView nextStepText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView noticeAgreeText;
    @NonNull
    public final TextView noticeContent;
    /**
     * Bound from R.id.iv_notice_agree.
     */
    @NonNull
    public final ImageView noticeAgreeIcon;
    /**
     * Bound from R.id.nv_delete_account_see_more.
     */
    @NonNull
    public final UINavigationView seeMoreNavigation;
    /**
     * Bound from R.id.v_notice_transform_cover.
     */
    @NonNull
    public final View transformCover;

    /**
     * The parameters are in a different order from the field declarations, and the fields are
     * assigned by position. Any caller must follow this signature exactly, as bind does when it
     * passes the root first as rootView and again as container.
     */
    public ActivityDeleteAccountNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView noticeAgreeIcon,
            @NonNull UINavigationView seeMoreNavigation, @NonNull ConstraintLayout container,
            @NonNull TextView cancelText, @NonNull TextView nextStepText, @NonNull TextView fitConditionsTitle,
            @NonNull TextView noticeAgreeText, @NonNull TextView noticeContent, @NonNull View fitConditionsDivider,
            @NonNull View transformCover) {
        this.rootView = rootView;
        this.noticeAgreeIcon = noticeAgreeIcon;
        this.seeMoreNavigation = seeMoreNavigation;
        this.container = container;
        this.cancelText = cancelText;
        this.nextStepText = nextStepText;
        this.fitConditionsTitle = fitConditionsTitle;
        this.noticeAgreeText = noticeAgreeText;
        this.noticeContent = noticeContent;
        this.fitConditionsDivider = fitConditionsDivider;
        this.transformCover = transformCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflated root gets no parent-derived layout params and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it. Passing false keeps the
        // return value as the inflated root rather than the parent, and attaching is then done by
        // hand. A true attachToParent needs a non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.activity_delete_account_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteAccountNoticeBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // Each lookup stores its id before searching, so after a break, id holds the view that was
        // not found. Reaching the return means all nine children resolved.
        missingId: {
            id = R.id.iv_notice_agree;
            ImageView ivNoticeAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivNoticeAgree == null) {
                break missingId;
            }

            id = R.id.nv_delete_account_see_more;
            UINavigationView nvDeleteAccountSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (nvDeleteAccountSeeMore == null) {
                break missingId;
            }

            // The cast runs after two lookups, so a missing icon or navigation view is reported
            // before a root of the wrong type would throw ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.tv_delete_account_cancel;
            TextView tvDeleteAccountCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccountCancel == null) {
                break missingId;
            }

            id = R.id.tv_delete_account_next_step;
            TextView tvDeleteAccountNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteAccountNextStep == null) {
                break missingId;
            }

            id = R.id.tv_fit_conditions_title;
            TextView tvFitConditionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFitConditionsTitle == null) {
                break missingId;
            }

            id = R.id.tv_notice_agree;
            TextView tvNoticeAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeAgree == null) {
                break missingId;
            }

            id = R.id.tv_notice_content;
            TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeContent == null) {
                break missingId;
            }

            id = R.id.v_fit_conditions_title_divide;
            View vFitConditionsTitleDivide = ViewBindings.findChildViewById(rootView, id);
            if (vFitConditionsTitleDivide == null) {
                break missingId;
            }

            id = R.id.v_notice_transform_cover;
            View vNoticeTransformCover = ViewBindings.findChildViewById(rootView, id);
            if (vNoticeTransformCover == null) {
                break missingId;
            }

            return new ActivityDeleteAccountNoticeBinding(container, ivNoticeAgree, nvDeleteAccountSeeMore,
                    container, tvDeleteAccountCancel, tvDeleteAccountNextStep, tvFitConditionsTitle, tvNoticeAgree,
                    tvNoticeContent, vFitConditionsTitleDivide, vNoticeTransformCover);
        }
        // getResourceName gives the full package:type/entry form, so the message ends in
        // id/tv_notice_content when that lookup was the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
