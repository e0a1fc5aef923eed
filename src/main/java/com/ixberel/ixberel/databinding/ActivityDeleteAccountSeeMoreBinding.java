/*
 * Holds typed references to the views of the activity_delete_account_see_more layout. The flow is
 * the same as elsewhere: inflate builds the tree and passes it to bind, bind resolves every
 * required child, and the constructor stores them. Several ids, such as the navigation view, the
 * cancel and next-step texts, the conditions title and its divider, share their names and field
 * names with the delete-account notice layout. Both layouts therefore bind these views under the
 * same fields. The root ConstraintLayout is stored as both rootView and container.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityDeleteAccountSeeMoreBinding implements ViewBinding {
    /**
     * When built by bind, this is the same instance as container.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final UINavigationView seeMoreNavigation;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Bound from R.id.tv_condition_notice.
     */
    @NonNull
    public final TextView conditionNotice;
    /**
     * Bound from R.id.tv_condition_tip_1, and paired by number with tipPoint1, which binds
     * R.id.v_fit_conditions_tip_point_1.
     */
    @NonNull
    public final TextView conditionTip1;
    /**
     * Bound from R.id.tv_condition_tip_2, and paired by number with tipPoint2.
     */
    @NonNull
    public final TextView conditionTip2;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView nextStepText;
    @NonNull
    public final TextView fitConditionsTitle;
    /**
     * Bound from R.id.v_bottom_bg.
     */
    @NonNull
    public final View bottomBackground;
    /**
     * Bound from R.id.v_bottom_transform_cover.
     */
    @NonNull
    public final View bottomTransformCover;
    @NonNull
    public final View tipPoint1;
    @NonNull
    public final View tipPoint2;
    /**
     * Bound from R.id.v_fit_conditions_title_divide, the same id that the notice layout binds to
     * its own fitConditionsDivider.
     */
    @NonNull
    public final View fitConditionsDivider;

    /**
     * The parameters are assigned by position, and several of them share a type: nine are plain
     * View or TextView. Swapping two of the same type compiles but binds the wrong views, so
     * callers must follow this exact order, as bind does.
     */
    public ActivityDeleteAccountSeeMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull UINavigationView seeMoreNavigation, @NonNull ConstraintLayout container,
            @NonNull TextView conditionNotice, @NonNull TextView conditionTip1, @NonNull TextView conditionTip2,
            @NonNull TextView cancelText, @NonNull TextView nextStepText, @NonNull TextView fitConditionsTitle,
            @NonNull View bottomBackground, @NonNull View bottomTransformCover, @NonNull View tipPoint1,
            @NonNull View tipPoint2, @NonNull View fitConditionsDivider) {
        this.rootView = rootView;
        this.seeMoreNavigation = seeMoreNavigation;
        this.container = container;
        this.conditionNotice = conditionNotice;
        this.conditionTip1 = conditionTip1;
        this.conditionTip2 = conditionTip2;
        this.cancelText = cancelText;
        this.nextStepText = nextStepText;
        this.fitConditionsTitle = fitConditionsTitle;
        this.bottomBackground = bottomBackground;
        this.bottomTransformCover = bottomTransformCover;
        this.tipPoint1 = tipPoint1;
        this.tipPoint2 = tipPoint2;
        this.fitConditionsDivider = fitConditionsDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can derive layout params; attachment is left
        // to the check below. A true attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_delete_account_see_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteAccountSeeMoreBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // The twelve child lookups run in a fixed order. Because id is updated before each one, a
        // break leaves it naming the first child that is absent, and later children are never
        // searched.
        missingId: {
            id = R.id.nv_delete_account_see_more;
            UINavigationView nvDeleteAccountSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (nvDeleteAccountSeeMore == null) {
                break missingId;
            }

            // The root is cast after the navigation lookup succeeds, so a missing navigation view
            // is reported ahead of a ClassCastException for a root that is not a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.tv_condition_notice;
            TextView tvConditionNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionNotice == null) {
                break missingId;
            }

            id = R.id.tv_condition_tip_1;
            TextView tvConditionTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionTip1 == null) {
                break missingId;
            }

            id = R.id.tv_condition_tip_2;
            TextView tvConditionTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionTip2 == null) {
                break missingId;
            }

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

            id = R.id.v_bottom_bg;
            View vBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (vBottomBg == null) {
                break missingId;
            }

            id = R.id.v_bottom_transform_cover;
            View vBottomTransformCover = ViewBindings.findChildViewById(rootView, id);
            if (vBottomTransformCover == null) {
                break missingId;
            }

            id = R.id.v_fit_conditions_tip_point_1;
            View vFitConditionsTipPoint1 = ViewBindings.findChildViewById(rootView, id);
            if (vFitConditionsTipPoint1 == null) {
                break missingId;
            }

            id = R.id.v_fit_conditions_tip_point_2;
            View vFitConditionsTipPoint2 = ViewBindings.findChildViewById(rootView, id);
            if (vFitConditionsTipPoint2 == null) {
                break missingId;
            }

            id = R.id.v_fit_conditions_title_divide;
            View vFitConditionsTitleDivide = ViewBindings.findChildViewById(rootView, id);
            if (vFitConditionsTitleDivide == null) {
                break missingId;
            }

            return new ActivityDeleteAccountSeeMoreBinding(container, nvDeleteAccountSeeMore,
                    container, tvConditionNotice, tvConditionTip1, tvConditionTip2, tvDeleteAccountCancel,
                    tvDeleteAccountNextStep, tvFitConditionsTitle, vBottomBg, vBottomTransformCover,
                    vFitConditionsTipPoint1, vFitConditionsTipPoint2, vFitConditionsTitleDivide);
        }
        // The message carries the full package:type/entry name, so for example a layout without
        // the second tip point fails naming id/v_fit_conditions_tip_point_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
