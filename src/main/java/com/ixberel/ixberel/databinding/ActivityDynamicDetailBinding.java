/*
 * Binds the views of the activity_dynamic_detail layout to typed, non-null fields so callers can
 * reach them without their own lookups. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or call bind on a view tree they already hold. bind
 * looks up each required child by its ID in a fixed order and stops at the first one it cannot
 * find, throwing with that ID's resource name. Only when every lookup succeeds does it call the
 * constructor, so a binding returned by bind never holds a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdazo.tanke.widget.ItemDynamicCard;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

/**
 * ViewBinding for activity_dynamic_detail.xml.
 */
public final class ActivityDynamicDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind passes the same object here as it
     * passes for rootLayout, so both fields always refer to one view.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final MagicIndicator commentIndicator;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ItemDynamicCard dynamicCardHeader;

    @NonNull
    public final View indicatorDivider;

    @NonNull
    public final ImageView bottomAvatar;

    @NonNull
    public final ImageView bottomBarShadow;

    @NonNull
    public final ImageView topBarBack;

    @NonNull
    public final ImageView topBarConfirm;

    @NonNull
    public final ImageView topBarShadow;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final LinearLayout topBarBackLayout;

    @NonNull
    public final View photoMask;

    @NonNull
    public final RoundFrameLayout bottomAvatarFrame;

    @NonNull
    public final RelativeLayout bottomBarContainer;

    @NonNull
    public final RelativeLayout indicatorContainer;

    /**
     * Not found by ID: bind fills this by casting the root view itself, so it is the same object
     * as root.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView bottomHint;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView errorTipsText;

    @NonNull
    public final TextView topBarTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Stores each argument as given, with no checks of its own; bind is what guarantees that no
     * argument is null, so code calling this directly must pass views from one matching tree
     * itself.
     */
    public ActivityDynamicDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MagicIndicator commentIndicator, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ItemDynamicCard dynamicCardHeader, @NonNull View indicatorDivider, @NonNull ImageView bottomAvatar, @NonNull ImageView bottomBarShadow, @NonNull ImageView topBarBack, @NonNull ImageView topBarConfirm, @NonNull ImageView topBarShadow, @NonNull LinearLayout bottomBar, @NonNull LinearLayout header, @NonNull LinearLayout indicatorLayout, @NonNull LinearLayout topBarBackLayout, @NonNull View photoMask, @NonNull RoundFrameLayout bottomAvatarFrame, @NonNull RelativeLayout bottomBarContainer, @NonNull RelativeLayout indicatorContainer, @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout topBar, @NonNull TextView bottomHint, @NonNull TextView commentText, @NonNull TextView errorTipsText, @NonNull TextView topBarTitle, @NonNull ViewPager viewPager) {
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.commentIndicator = commentIndicator;
        this.collapsingToolbar = collapsingToolbar;
        this.dynamicCardHeader = dynamicCardHeader;
        this.indicatorDivider = indicatorDivider;
        this.bottomAvatar = bottomAvatar;
        this.bottomBarShadow = bottomBarShadow;
        this.topBarBack = topBarBack;
        this.topBarConfirm = topBarConfirm;
        this.topBarShadow = topBarShadow;
        this.bottomBar = bottomBar;
        this.header = header;
        this.indicatorLayout = indicatorLayout;
        this.topBarBackLayout = topBarBackLayout;
        this.photoMask = photoMask;
        this.bottomAvatarFrame = bottomAvatarFrame;
        this.bottomBarContainer = bottomBarContainer;
        this.indicatorContainer = indicatorContainer;
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.bottomHint = bottomHint;
        this.commentText = commentText;
        this.errorTipsText = errorTipsText;
        this.topBarTitle = topBarTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root as a RelativeLayout, narrower than the View type the ViewBinding
        // interface declares, so callers can use layout methods without casting.
        return root;
    }

    @NonNull
    public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the new root is neither attached nor given layout
        // params from a parent; the caller decides where it goes, for example through
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked to attach, because
        // LayoutInflater returns the parent rather than the new root when it attaches. Passing the
        // parent still lets the inflater build layout params suited to the parent's type.
        View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
        if (attachToParent) {
            // Attaches by hand so that bind below gets the layout's own root; parent must be
            // non-null whenever attachToParent is true, or this call fails before any binding is
            // made.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value survives a break and still names the
        // view that could not be found.
        int id;
        // Every failed lookup breaks out of this block to the error code after it; the only way to
        // return a binding is the return at the end of the block.
        missingId: {
            // Each step sets id before searching, so on a break id always holds the ID that just
            // failed, never an earlier one.
            id = R.id.app_bar_layout;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants, so views nested inside the app bar or collapsing toolbar are still
            // found.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.comment_indicator;
            MagicIndicator commentIndicator = ViewBindings.findChildViewById(rootView, id);
            if (commentIndicator == null) {
                break missingId;
            }

            id = R.id.ctl;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.dynamic_card_header;
            ItemDynamicCard dynamicCardHeader = ViewBindings.findChildViewById(rootView, id);
            if (dynamicCardHeader == null) {
                break missingId;
            }

            id = R.id.indicator_divider;
            View indicatorDivider = ViewBindings.findChildViewById(rootView, id);
            if (indicatorDivider == null) {
                break missingId;
            }

            id = R.id.iv_bottom_avatar;
            ImageView bottomAvatar = ViewBindings.findChildViewById(rootView, id);
            if (bottomAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bottom_bar_shadow;
            ImageView bottomBarShadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarShadow == null) {
                break missingId;
            }

            id = R.id.iv_top_bar_back;
            ImageView topBarBack = ViewBindings.findChildViewById(rootView, id);
            if (topBarBack == null) {
                break missingId;
            }

            id = R.id.iv_top_bar_confirm;
            ImageView topBarConfirm = ViewBindings.findChildViewById(rootView, id);
            if (topBarConfirm == null) {
                break missingId;
            }

            id = R.id.iv_top_bar_shadow;
            ImageView topBarShadow = ViewBindings.findChildViewById(rootView, id);
            if (topBarShadow == null) {
                break missingId;
            }

            id = R.id.ll_bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.ll_header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.ll_top_bar_back;
            LinearLayout topBarBackLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBarBackLayout == null) {
                break missingId;
            }

            id = R.id.photo_mask;
            View photoMask = ViewBindings.findChildViewById(rootView, id);
            if (photoMask == null) {
                break missingId;
            }

            id = R.id.rfl_bottom_avatar;
            RoundFrameLayout bottomAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomAvatarFrame == null) {
                break missingId;
            }

            id = R.id.rl_bottom_bar;
            RelativeLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarContainer == null) {
                break missingId;
            }

            id = R.id.rl_indicator;
            RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            // rootLayout is not looked up; it is rootView cast to RelativeLayout. If the root is
            // some other type this throws ClassCastException, but only after the seventeen lookups
            // before it have all succeeded.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rl_top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_bottom_hint;
            TextView bottomHint = ViewBindings.findChildViewById(rootView, id);
            if (bottomHint == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = R.id.tv_dynamic_error_tips;
            TextView errorTipsText = ViewBindings.findChildViewById(rootView, id);
            if (errorTipsText == null) {
                break missingId;
            }

            id = R.id.tv_top_bar_title;
            TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (topBarTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all 24 ID lookups have returned non-null views; the same cast
            // rootView fills both the root and the rootLayout slots.
            return new ActivityDynamicDetailBinding((RelativeLayout) rootView, appBarLayout, commentIndicator,
                    collapsingToolbar, dynamicCardHeader, indicatorDivider, bottomAvatar,
                    bottomBarShadow, topBarBack, topBarConfirm, topBarShadow, bottomBar,
                    header, indicatorLayout, topBarBackLayout, photoMask, bottomAvatarFrame,
                    bottomBarContainer, indicatorContainer, rootLayout, topBar, bottomHint,
                    commentText, errorTipsText, topBarTitle, viewPager);
        }
        // id holds the last ID tried. For example, if every view up to iv_top_bar_shadow is found
        // but ll_bottom_bar is absent, id is R.id.ll_bottom_bar, and getResourceName returns a
        // name of the form package:type/entry ending in id/ll_bottom_bar.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that resource name. Because
        // lookups run in a fixed order, a layout that lacks several IDs reports only the first of
        // them in that order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
