/*
 * Binds the act_loading layout: a RelativeLayout root and ten descendants (one ImageView, one
 * LinearLayout, five RelativeLayouts and three TextViews), each held in a final field. inflate
 * builds the tree from the layout and hands it to bind, and bind also accepts a tree inflated
 * elsewhere. bind casts the root first, then resolves the ten ids in a fixed order and throws on
 * the first one missing, so every field of a returned instance is non-null. The field names differ
 * from the layout ids, so the id to search for in the layout is the one used in bind.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActLoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both arguments.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView advertisementImage;

    @NonNull
    public final RelativeLayout advertisementLayoutRoot;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final RelativeLayout adButton;

    /**
     * Filled from rl_ad_button_bg, a separate view from adButton, which comes from rl_ad_button.
     */
    @NonNull
    public final RelativeLayout adButtonBackground;

    @NonNull
    public final RelativeLayout skipButton;

    /**
     * Filled from rl_skip_button_bg; skipButton holds rl_skip_button.
     */
    @NonNull
    public final RelativeLayout skipButtonBackground;

    @NonNull
    public final TextView adTipsText;

    @NonNull
    public final TextView overAdText;

    @NonNull
    public final TextView skipSecondText;

    /**
     * Stores the given views unchanged; bind is the path that checks they are non-null and come
     * from this layout.
     */
    public ActLoadingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
            @NonNull ImageView advertisementImage,
            @NonNull RelativeLayout advertisementLayoutRoot, @NonNull LinearLayout adContainer,
            @NonNull RelativeLayout adButton, @NonNull RelativeLayout adButtonBackground,
            @NonNull RelativeLayout skipButton, @NonNull RelativeLayout skipButtonBackground,
            @NonNull TextView adTipsText, @NonNull TextView overAdText,
            @NonNull TextView skipSecondText) {
        this.rootView = rootView;
        this.root = root;
        this.advertisementImage = advertisementImage;
        this.advertisementLayoutRoot = advertisementLayoutRoot;
        this.adContainer = adContainer;
        this.adButton = adButton;
        this.adButtonBackground = adButtonBackground;
        this.skipButton = skipButton;
        this.skipButtonBackground = skipButtonBackground;
        this.adTipsText = adTipsText;
        this.overAdText = overAdText;
        this.skipSecondText = skipSecondText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the root is attached only by the addView below, at most
        // once; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.act_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching so that a break leaves id naming the first
        // missing view; of the ten lookups only that one is reported.
        missingId: {
            // Cast before any lookup: a root that is not a RelativeLayout throws
            // ClassCastException before any id is checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.imageview_advertisement;
            ImageView imageviewAdvertisement = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAdvertisement == null) {
                break missingId;
            }

            id = R.id.imageview_advertisement_layout_root;
            RelativeLayout imageviewAdvertisementLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAdvertisementLayoutRoot == null) {
                break missingId;
            }

            id = R.id.ll_ad_container;
            LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAdContainer == null) {
                break missingId;
            }

            id = R.id.rl_ad_button;
            RelativeLayout rlAdButton = ViewBindings.findChildViewById(rootView, id);
            if (rlAdButton == null) {
                break missingId;
            }

            id = R.id.rl_ad_button_bg;
            RelativeLayout rlAdButtonBg = ViewBindings.findChildViewById(rootView, id);
            if (rlAdButtonBg == null) {
                break missingId;
            }

            id = R.id.rl_skip_button;
            RelativeLayout rlSkipButton = ViewBindings.findChildViewById(rootView, id);
            if (rlSkipButton == null) {
                break missingId;
            }

            id = R.id.rl_skip_button_bg;
            RelativeLayout rlSkipButtonBg = ViewBindings.findChildViewById(rootView, id);
            if (rlSkipButtonBg == null) {
                break missingId;
            }

            id = R.id.tv_ad_tips;
            TextView tvAdTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAdTips == null) {
                break missingId;
            }

            id = R.id.tv_over_ad;
            TextView tvOverAd = ViewBindings.findChildViewById(rootView, id);
            if (tvOverAd == null) {
                break missingId;
            }

            id = R.id.tv_skip_second;
            TextView tvSkipSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipSecond == null) {
                break missingId;
            }

            // Arguments are positional and several share a type, such as the five RelativeLayouts
            // and three TextViews, so reordering them would still compile while binding the wrong
            // views to fields.
            return new ActLoadingBinding((RelativeLayout) rootView, root, imageviewAdvertisement,
                    imageviewAdvertisementLayoutRoot, llAdContainer, rlAdButton,
                    rlAdButtonBg, rlSkipButton, rlSkipButtonBg, tvAdTips, tvOverAd,
                    tvSkipSecond);
        }
        // For a missing tv_over_ad the message ends in "id/tv_over_ad", and tv_skip_second is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
