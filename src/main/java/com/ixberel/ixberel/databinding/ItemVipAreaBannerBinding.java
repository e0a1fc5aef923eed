/*
 * Binds the item_vip_area_banner layout, whose LinearLayout root holds a single ScaleViewPager
 * with ID vp_banner. inflate creates the tree and defers to bind. bind either returns the binding
 * or throws when the pager is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.vipArea.ScaleViewPager;

public final class ItemVipAreaBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ScaleViewPager vpBanner;

    public ItemVipAreaBannerBinding(@NonNull LinearLayout linearLayout,
            @NonNull ScaleViewPager scaleViewPager) {
        this.rootView = linearLayout;
        this.vpBanner = scaleViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVipAreaBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVipAreaBannerBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the view is added to viewGroup only by the addView below when
        // z is true. viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.item_vip_area_banner, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVipAreaBannerBinding bind(@NonNull View view) {
        // There is only one required child, so no running ID variable is kept. The failure message
        // uses R.id.vp_banner directly.
        ScaleViewPager scaleViewPager = (ScaleViewPager) ViewBindings.findChildViewById(view, R.id.vp_banner);
        if (scaleViewPager != null) {
            // The root is cast to LinearLayout without a check.
            return new ItemVipAreaBannerBinding((LinearLayout) view, scaleViewPager);
        }
        // Reached only when vp_banner is not found under the root.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.vp_banner)));
    }
}
