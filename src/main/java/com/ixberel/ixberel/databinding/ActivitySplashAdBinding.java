/*
 * Binds the activity_splash_ad layout to a holder of final view references. inflate or
 * inflateAndAttach creates the tree and calls bind. bind checks three children in a fixed order
 * and returns a holder only when all three exist; otherwise it throws, naming the first missing
 * id. getRoot hands back the root, which is also stored as contentLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ActivitySplashAdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView adClose;

    @NonNull
    public final AppCompatImageView adBottomLogo;

    @NonNull
    public final View blankBackground;

    /**
     * The closeImage argument goes to adClose and splashImage goes to adBottomLogo. bind fills
     * these from the ids iv_ad_close and iv_splash_ad, in that order.
     */
    public ActivitySplashAdBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatImageView closeImage,
            @NonNull AppCompatImageView splashImage,
            @NonNull View blankBackground
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.adClose = closeImage;
        this.adBottomLogo = splashImage;
        this.blankBackground = blankBackground;
    }

    @NonNull
    public static ActivitySplashAdBinding bind(@NonNull View view) {
        // The root is cast first, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked.
        ConstraintLayout layout = (ConstraintLayout) view;
        // The lookups nest so that each runs only if the previous one succeeded. For example, when
        // iv_ad_close is missing, iv_splash_ad and v_splash_blank_bg are never searched.
        int id = R.id.iv_ad_close;
        AppCompatImageView closeImage = ViewBindings.findChildViewById(view, id);
        if (closeImage != null) {
            id = R.id.iv_splash_ad;
            AppCompatImageView splashImage = ViewBindings.findChildViewById(view, id);
            if (splashImage != null) {
                id = R.id.v_splash_blank_bg;
                // Typed as plain View, so any widget class carrying v_splash_blank_bg passes; only
                // its absence fails.
                View blankBackground = ViewBindings.findChildViewById(view, id);
                if (blankBackground != null) {
                    return new ActivitySplashAdBinding(
                            layout, layout, closeImage, splashImage, blankBackground
                    );
                }
            }
        }
        // Reached only from a failed check. id then holds the last id assigned, which is the one
        // that returned null.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }

    @NonNull
    public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashAdBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attach
    ) {
        // The parent builds layout parameters without receiving the view; the separate addView
        // keeps attaching optional.
        View view = inflater.inflate(R.layout.activity_splash_ad, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
