/*
 * Binds the item_vip_area_content layout: a LinearLayout root containing a background image and a
 * cover image, each wrapped in a RoundFrameLayout, plus four text views. inflate creates the tree
 * and calls bind. bind resolves the eight required children in a fixed order, throwing on the
 * first one missing. The root serves as both rootView and llContent.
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
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemVipAreaContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivContentBg;

    @NonNull
    public final ImageView ivContentCover;

    /**
     * llContent is the same object as rootView, because bind passes the root for both, so no
     * separate ll_content child is looked up.
     */
    @NonNull
    public final LinearLayout llContent;

    /**
     * Bound to rfl_content_bg, which must be a RoundFrameLayout from the com.valdazo.tanke widget
     * package.
     */
    @NonNull
    public final RoundFrameLayout rflContentBg;

    @NonNull
    public final RoundFrameLayout rflContentCover;

    /**
     * Bound to tv_content_audience_amount.
     */
    @NonNull
    public final TextView tvContentAudienceAmount;

    @NonNull
    public final TextView tvContentDesc;

    @NonNull
    public final TextView tvContentTitle;

    @NonNull
    public final TextView tvContentType;

    /**
     * The parameter order must match the argument list in bind: root, two images, root again, two
     * round frames, then the text views in audience, desc, title, type order.
     */
    public ItemVipAreaContentBinding(@NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout2, @NonNull RoundFrameLayout roundFrameLayout,
            @NonNull RoundFrameLayout roundFrameLayout2, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.ivContentBg = imageView;
        this.ivContentCover = imageView2;
        this.llContent = linearLayout2;
        this.rflContentBg = roundFrameLayout;
        this.rflContentCover = roundFrameLayout2;
        this.tvContentAudienceAmount = textView;
        this.tvContentDesc = textView2;
        this.tvContentTitle = textView3;
        this.tvContentType = textView4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVipAreaContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVipAreaContentBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only informs layout params. addView below attaches
        // the view when z is true, and viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_vip_area_content, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVipAreaContentBinding bind(@NonNull View view) {
        // i is set before each lookup so the thrown message names the child that came back null.
        int i = R.id.iv_content_bg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_content_bg);
        if (imageView != null) {
            i = R.id.iv_content_cover;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_content_cover);
            if (imageView2 != null) {
                // The root cast comes after the two image lookups. A root of the wrong type
                // therefore throws ClassCastException only once both images are found. If an image
                // is missing, the missing-view exception is raised first.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.rfl_content_bg;
                RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(view, R.id.rfl_content_bg);
                if (roundFrameLayout != null) {
                    i = R.id.rfl_content_cover;
                    RoundFrameLayout roundFrameLayout2 = (RoundFrameLayout) ViewBindings.findChildViewById(view, R.id.rfl_content_cover);
                    if (roundFrameLayout2 != null) {
                        // If the round frames are found but tv_content_audience_amount is not, i
                        // stays R.id.tv_content_audience_amount and that name appears in the
                        // message.
                        i = R.id.tv_content_audience_amount;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content_audience_amount);
                        if (textView != null) {
                            i = R.id.tv_content_desc;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content_desc);
                            if (textView2 != null) {
                                i = R.id.tv_content_title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content_title);
                                if (textView3 != null) {
                                    i = R.id.tv_content_type;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content_type);
                                    if (textView4 != null) {
                                        // linearLayout is passed twice, as rootView and as
                                        // llContent.
                                        return new ItemVipAreaContentBinding(linearLayout, imageView, imageView2, linearLayout, roundFrameLayout, roundFrameLayout2, textView, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on the first null lookup, with i naming that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
