/*
 * Binds the item_video_list layout to typed fields. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up the four required children by ID and either builds the
 * binding or throws, naming the first ID it could not find. The root view itself must be a
 * LinearLayout.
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

public final class ItemVideoListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView desc;

    @NonNull
    public final LinearLayout llVideoInfo;

    @NonNull
    public final TextView title;

    public ItemVideoListBinding(@NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2,
            @NonNull TextView textView, @NonNull TextView textView2) {
        // The order of the constructor arguments matters: bind passes the cover image, the info
        // container, then the two text views, so the fourth argument becomes desc and the fifth
        // becomes title.
        this.rootView = linearLayout;
        this.cover = imageView;
        this.llVideoInfo = linearLayout2;
        // desc holds the view with ID tv_video_brief, not one named after "desc".
        this.desc = textView;
        this.title = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVideoListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVideoListBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the inflater size the root from the
        // parent's layout params without adding it. Adding it is left to the explicit addView
        // below.
        View inflate = layoutInflater.inflate(R.layout.item_video_list, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVideoListBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so the exception below names the first
        // missing child. For example, if the cover and info views are found but tv_video_brief is
        // absent, i ends as R.id.tv_video_brief.
        int i = R.id.iv_video_cover;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_video_cover);
        if (imageView != null) {
            i = R.id.ll_video_info;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_video_info);
            if (linearLayout != null) {
                i = R.id.tv_video_brief;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_brief);
                if (textView != null) {
                    i = R.id.tv_video_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_title);
                    if (textView2 != null) {
                        // The root is cast without a check, so a root that is not a LinearLayout
                        // fails with ClassCastException instead of the missing-view error.
                        return new ItemVideoListBinding((LinearLayout) view, imageView, linearLayout, textView, textView2);
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its "package:id/name" text, which makes the
        // failure point to the layout entry that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
