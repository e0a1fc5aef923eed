/*
 * Binds the item_vip_area_flow layout: a LinearLayout root with a subtitle row, a subtitle text,
 * and a RecyclerView, grouped under a content container. inflate creates the tree and passes it to
 * bind. bind looks up the four required children in order and throws, naming the first one
 * missing.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemVipAreaFlowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Unlike a binding whose content container is its root, this llContent is a separate
     * descendant found by the ll_content ID.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llSubtitle;

    /**
     * Bound to rv_vip_flow. This binding only holds the RecyclerView. Its adapter and layout
     * manager are not set here.
     */
    @NonNull
    public final RecyclerView rvVipFlow;

    @NonNull
    public final TextView tvSubtitle;

    public ItemVipAreaFlowBinding(@NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.llContent = linearLayout2;
        this.llSubtitle = linearLayout3;
        this.rvVipFlow = recyclerView;
        this.tvSubtitle = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVipAreaFlowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVipAreaFlowBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater gets the parent only for layout params. The view is added to viewGroup only
        // when z is true, which then requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_vip_area_flow, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVipAreaFlowBinding bind(@NonNull View view) {
        // i records each ID before it is searched. For instance, a missing rv_vip_flow leaves i as
        // R.id.rv_vip_flow for the error below.
        int i = R.id.ll_content;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_content);
        if (linearLayout != null) {
            i = R.id.ll_subtitle;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_subtitle);
            if (linearLayout2 != null) {
                i = R.id.rv_vip_flow;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_vip_flow);
                if (recyclerView != null) {
                    i = R.id.tv_subtitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_subtitle);
                    if (textView != null) {
                        // The root is cast to LinearLayout without a check, so a different root
                        // type throws ClassCastException here.
                        return new ItemVipAreaFlowBinding((LinearLayout) view, linearLayout, linearLayout2, recyclerView, textView);
                    }
                }
            }
        }
        // getResourceName converts the last ID held by i into readable text for the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
