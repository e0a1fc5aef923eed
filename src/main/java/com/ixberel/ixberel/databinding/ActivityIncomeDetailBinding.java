/*
 * Holds typed references to the views of the activity_income_detail layout: a navigation view, a
 * header layout with its title text, a RecyclerView list, a total income text and a divider view.
 * inflate always ends in bind. bind casts the root to ConstraintLayout, looks up the six ids in a
 * fixed order, and throws naming the first one it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityIncomeDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divideLineView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView headerTitleText;
    @NonNull
    public final RecyclerView incomeDetailList;
    @NonNull
    public final UINavigationView navigationView;
    /**
     * Refers to the same object as contentLayout, since bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView totalIncomeText;

    /**
     * Parameter order differs from field order; the call in bind must match it argument for
     * argument.
     */
    public ActivityIncomeDetailBinding(@NonNull ConstraintLayout rl, @NonNull ConstraintLayout contentLayout, @NonNull UINavigationView navigationView, @NonNull RelativeLayout headerLayout, @NonNull RecyclerView incomeDetailList, @NonNull TextView headerTitleText, @NonNull TextView totalIncomeText, @NonNull View divideLineView) {
        this.rootLayout = rl;
        this.contentLayout = contentLayout;
        this.navigationView = navigationView;
        this.headerLayout = headerLayout;
        this.incomeDetailList = incomeDetailList;
        this.headerTitleText = headerTitleText;
        this.totalIncomeText = totalIncomeText;
        this.divideLineView = divideLineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attachToParent true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_income_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIncomeDetailBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any id is checked.
        ConstraintLayout rl = (ConstraintLayout) rootView;
        // i tracks the id being looked up so the throw below can name it; with rv_income_detail
        // absent, the message names rv_income_detail even if later ids are absent too.
        int i = R.id.nv_income_detail;
        UINavigationView navigationView = (UINavigationView) ViewBindings.findChildViewById(rootView, i);
        if (navigationView != null) {
            i = R.id.rl_income_detail_header;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
            if (headerLayout != null) {
                i = R.id.rv_income_detail;
                RecyclerView incomeDetailList = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                if (incomeDetailList != null) {
                    i = R.id.tv_header_title;
                    TextView headerTitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (headerTitleText != null) {
                        i = R.id.tv_total_income;
                        TextView totalIncomeText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (totalIncomeText != null) {
                            i = R.id.v_divide_line;
                            // Kept as a plain View, so no cast applies and any view type under
                            // v_divide_line is accepted.
                            View divideLineView = ViewBindings.findChildViewById(rootView, i);
                            if (divideLineView != null) {
                                return new ActivityIncomeDetailBinding(rl, rl, navigationView, headerLayout, incomeDetailList, headerTitleText, totalIncomeText, divideLineView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
