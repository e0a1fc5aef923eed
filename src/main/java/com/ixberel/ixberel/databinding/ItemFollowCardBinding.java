/*
 * Holds typed references to the views of the item_follow_card layout, which is inflated straight
 * into a caller's container rather than under its own root. inflate adds the layout's contents to
 * parent and then runs bind on parent itself, so parent becomes the binding's root. bind looks up
 * nine ids in a fixed order and stops at the first one missing with a NullPointerException that
 * names it. Because the root is typed as a plain View, bind casts nothing at the top level.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * Binding for {@code item_follow_card.xml}.
 * <p>
 * The views are bound within the {@code parent} passed to {@link #inflate},
 * which also serves as the root.
 */
public final class ItemFollowCardBinding implements ViewBinding {
    /**
     * The view given to bind; after inflate this is the caller's parent, not a view created from
     * the layout.
     */
    @NonNull
    public final View rootView;

    /**
     * Held as a plain View, so any view class under this id is accepted.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivDot;
    @NonNull
    public final ImageView ivTopicProgressing;
    @NonNull
    public final LinearLayout llTopicProgressing;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTopicProgressing;

    /**
     * Only stores the references; all lookups are done in bind.
     */
    public ItemFollowCardBinding(@NonNull View rootView, @NonNull View divider,
                                 @NonNull ImageView ivAvatar, @NonNull ImageView ivDot,
                                 @NonNull ImageView ivTopicProgressing,
                                 @NonNull LinearLayout llTopicProgressing,
                                 @NonNull TextView tvDesc, @NonNull TextView tvFollow,
                                 @NonNull TextView tvTitle,
                                 @NonNull TextView tvTopicProgressing) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivAvatar = ivAvatar;
        this.ivDot = ivDot;
        this.ivTopicProgressing = ivTopicProgressing;
        this.llTopicProgressing = llTopicProgressing;
        this.tvDesc = tvDesc;
        this.tvFollow = tvFollow;
        this.tvTitle = tvTitle;
        this.tvTopicProgressing = tvTopicProgressing;
    }

    @Override
    @NonNull
    public View getRoot() {
        // After inflate this returns the parent passed in, so adding it to another container would
        // move the caller's own view.
        return rootView;
    }

    /** Inflates the layout into the supplied {@code parent} and binds to the parent. */
    @NonNull
    public static ItemFollowCardBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        // Checked before inflating, so nothing is created when parent is null, and the exception
        // message is just "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's contents to parent because parent is
        // non-null; the view it returns is not kept.
        inflater.inflate(R.layout.item_follow_card, parent);
        // Lookups run over all of parent's children, not only the ones just inflated, so the first
        // view found with a matching id is the one bound.
        return bind(parent);
    }

    /**
     * rootView may be any View; a View that is not a ViewGroup has no children, so the first
     * lookup fails at R.id.divider.
     */
    @NonNull
    public static ItemFollowCardBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        // id is set before every search, so a break leaves the failing id in it.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_dot;
            ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.iv_topic_progressing;
            ImageView ivTopicProgressing = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicProgressing == null) {
                break missingId;
            }

            id = R.id.ll_topic_progressing;
            LinearLayout llTopicProgressing = ViewBindings.findChildViewById(rootView, id);
            if (llTopicProgressing == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_topic_progressing;
            TextView tvTopicProgressing = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicProgressing == null) {
                break missingId;
            }

            // rootView is stored uncast, so unlike the other bindings no ClassCastException can
            // come from the root here.
            return new ItemFollowCardBinding(rootView, divider, ivAvatar, ivDot,
                    ivTopicProgressing, llTopicProgressing, tvDesc, tvFollow, tvTitle,
                    tvTopicProgressing);
        }
        // Reached only through a break; getResourceName gives the package:type/entry name of that
        // id, for example one ending in id/tv_follow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
