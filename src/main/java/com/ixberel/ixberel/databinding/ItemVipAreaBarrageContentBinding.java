/*
 * Binds the item_vip_area_barrage_content layout: a LinearLayout root with an icon image and a
 * title text. inflate builds the tree and passes the root to bind. bind resolves the two children
 * in order and throws, naming the first missing ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemVipAreaBarrageContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBarrageIcon;

    @NonNull
    public final TextView tvBarrageTitle;

    public ItemVipAreaBarrageContentBinding(@NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.ivBarrageIcon = imageView;
        this.tvBarrageTitle = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVipAreaBarrageContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVipAreaBarrageContentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so attaching happens only through addView when z is true, which
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_vip_area_barrage_content, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVipAreaBarrageContentBinding bind(@NonNull View view) {
        // i follows the current lookup. If the icon is found but tv_barrage_title is not, i is
        // R.id.tv_barrage_title in the error message.
        int i = R.id.iv_barrage_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_barrage_icon);
        if (imageView != null) {
            i = R.id.tv_barrage_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_barrage_title);
            if (textView != null) {
                // Returned only when both children exist. The root is cast to LinearLayout without
                // a check.
                return new ItemVipAreaBarrageContentBinding((LinearLayout) view, imageView, textView);
            }
        }
        // getResourceName gives the "package:id/name" text of whichever ID i last held.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
