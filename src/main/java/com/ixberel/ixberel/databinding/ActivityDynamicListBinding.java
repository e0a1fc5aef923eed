/*
 * Gives typed, non-null access to the views of the activity_dynamic_list layout. It follows the
 * same flow as the other bindings: inflate creates the view tree, optionally adds it to a parent
 * by hand, and hands the root to bind. bind resolves the sixteen required IDs one after another
 * and builds the binding only when all are present. The first absent ID stops the search and is
 * reported by its resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for activity_dynamic_list.xml.
 */
public final class ActivityDynamicListBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot; bind passes the same object here as it passes for
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ImageView headerAvatar;

    @NonNull
    public final ImageView topBarBack;

    @NonNull
    public final ImageView topBarConfirm;

    @NonNull
    public final LinearLayout topBarBackLayout;

    @NonNull
    public final RoundFrameLayout headerAvatarFrame;

    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * Filled by casting the root rather than by an ID lookup, so it is always the same object as
     * root.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final RecyclerView dynamicList;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView headerNickname;

    @NonNull
    public final TextView topBarTitle;

    /**
     * Assigns each argument as given without validating it; only bind guarantees that none is null
     * and that all come from one inflated tree.
     */
    public ActivityDynamicListBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View headerDivider,
            @NonNull ImageView headerImage, @NonNull ImageView headerAvatar,
            @NonNull ImageView topBarBack, @NonNull ImageView topBarConfirm,
            @NonNull LinearLayout topBarBackLayout, @NonNull RoundFrameLayout headerAvatarFrame,
            @NonNull RelativeLayout headerContainer, @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout topBar, @NonNull RecyclerView dynamicList,
            @NonNull ClassicsHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView headerNickname, @NonNull TextView topBarTitle) {
        this.root = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headerDivider = headerDivider;
        this.headerImage = headerImage;
        this.headerAvatar = headerAvatar;
        this.topBarBack = topBarBack;
        this.topBarConfirm = topBarConfirm;
        this.topBarBackLayout = topBarBackLayout;
        this.headerAvatarFrame = headerAvatarFrame;
        this.headerContainer = headerContainer;
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.dynamicList = dynamicList;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.headerNickname = headerNickname;
        this.topBarTitle = topBarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root typed as RelativeLayout, so callers can use it as a layout without a
        // cast.
        return root;
    }

    @NonNull
    public static ActivityDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root comes back detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the returned view is the layout's root rather
        // than the parent; the parent, when given, is still used to build suitable layout params.
        View root = inflater.inflate(R.layout.activity_dynamic_list, parent, false);
        if (attachToParent) {
            // Attaching here requires a non-null parent; calling with attachToParent true and a
            // null parent fails at this line and never reaches bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicListBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the error path after it can still read the ID that
        // failed.
        int id;
        // Any missing view breaks out to the error code below; the binding is only returned from
        // inside this block.
        missingId: {
            id = R.id.abl_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Uses the same ctl ID as the detail binding; lookups search only within this
            // rootView, so the two trees never mix.
            id = R.id.ctl;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.header_divider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.iv_header_avatar;
            ImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (headerAvatar == null) {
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

            id = R.id.ll_top_bar_back;
            LinearLayout topBarBackLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBarBackLayout == null) {
                break missingId;
            }

            id = R.id.rfl_header_avatar;
            RoundFrameLayout headerAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerAvatarFrame == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            // The root itself stands in for rootLayout; if the root is not a RelativeLayout this
            // cast throws ClassCastException once the ten lookups before it have succeeded.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rl_top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.rv_dynamic;
            RecyclerView dynamicList = ViewBindings.findChildViewById(rootView, id);
            if (dynamicList == null) {
                break missingId;
            }

            // The refresh header is looked up before the refresh layout, so a layout missing both
            // reports smart_refresh_header, not smart_refresh_layout.
            id = R.id.smart_refresh_header;
            ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_header_nickname;
            TextView headerNickname = ViewBindings.findChildViewById(rootView, id);
            if (headerNickname == null) {
                break missingId;
            }

            id = R.id.tv_top_bar_title;
            TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (topBarTitle == null) {
                break missingId;
            }

            // Reached only when all 16 lookups succeeded; rootView is cast again for the root
            // slot, so root and rootLayout hold the same object.
            return new ActivityDynamicListBinding((RelativeLayout) rootView, appBar, collapsingToolbar,
                    headerDivider, headerImage, headerAvatar, topBarBack, topBarConfirm,
                    topBarBackLayout, headerAvatarFrame, headerContainer, rootLayout, topBar,
                    dynamicList, refreshHeader, refreshLayout, headerNickname, topBarTitle);
        }
        // id is the ID of the lookup that broke out of the block. For example, if rv_dynamic is
        // absent, the message ends with a name of the form package:id/rv_dynamic.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException with the resource name appended; only
        // the first missing ID in lookup order appears.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
