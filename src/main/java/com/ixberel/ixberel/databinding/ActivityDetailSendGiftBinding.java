/*
 * Holds typed references to the views of the activity_detail_send_gift layout: a RelativeLayout
 * root holding a MagicIndicator, a ViewPager, an inner RelativeLayout and two plain views. inflate
 * creates the tree and passes it to bind. bind looks up the five children in a fixed order, and
 * only when all are present does it cast the root and construct the holder. If any child is
 * missing, bind fails with a message naming that child's resource id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class ActivityDetailSendGiftBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Bound from R.id.v_back_cover_black.
     */
    @NonNull
    public final View backCoverBlack;
    /**
     * Bound from R.id.rl_send_gift_root. Despite the id, it is a child found beneath the root, not
     * the root itself, which is held in rootView.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * Bound from R.id.activity_send_gift_indicatorl.
     */
    @NonNull
    public final MagicIndicator indicator;
    /**
     * Bound from R.id.v_send_gift_divide.
     */
    @NonNull
    public final View sendGiftDivider;
    /**
     * Bound from R.id.activity_send_gift_viewpager.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are taken by position, with contentLayout after the indicator and pager and the
     * two plain views last. Swapping the two plain Views compiles but binds them crosswise.
     */
    public ActivityDetailSendGiftBinding(@NonNull RelativeLayout rootView,
            @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager,
            @NonNull RelativeLayout contentLayout, @NonNull View backCoverBlack,
            @NonNull View sendGiftDivider) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.contentLayout = contentLayout;
        this.backCoverBlack = backCoverBlack;
        this.sendGiftDivider = sendGiftDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailSendGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done separately, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_detail_send_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailSendGiftBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        // The lookup order runs indicator, pager, inner layout, cover and divider. If several
        // views are missing, only the first in this order is reported.
        missingId: {
            id = R.id.activity_send_gift_indicatorl;
            MagicIndicator activitySendGiftIndicatorl = ViewBindings.findChildViewById(rootView, id);
            if (activitySendGiftIndicatorl == null) {
                break missingId;
            }

            id = R.id.activity_send_gift_viewpager;
            ViewPager activitySendGiftViewpager = ViewBindings.findChildViewById(rootView, id);
            if (activitySendGiftViewpager == null) {
                break missingId;
            }

            id = R.id.rl_send_gift_root;
            RelativeLayout rlSendGiftRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlSendGiftRoot == null) {
                break missingId;
            }

            id = R.id.v_back_cover_black;
            View vBackCoverBlack = ViewBindings.findChildViewById(rootView, id);
            if (vBackCoverBlack == null) {
                break missingId;
            }

            id = R.id.v_send_gift_divide;
            View vSendGiftDivide = ViewBindings.findChildViewById(rootView, id);
            if (vSendGiftDivide == null) {
                break missingId;
            }

            // The root is cast after all five lookups succeed, so a wrong root type surfaces only
            // as a ClassCastException once the children are present.
            return new ActivityDetailSendGiftBinding((RelativeLayout) rootView, activitySendGiftIndicatorl,
                    activitySendGiftViewpager, rlSendGiftRoot, vBackCoverBlack, vSendGiftDivide);
        }
        // The message carries the full resource name, for example ending in id/v_send_gift_divide
        // when only the divider is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
