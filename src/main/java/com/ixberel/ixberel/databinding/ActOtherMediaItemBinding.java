/*
 * Binds the act_other_media_item layout: a RelativeLayout root with three ImageViews, a
 * MyRoundImageView, a nested RelativeLayout and four TextViews. inflate builds the tree from the
 * layout and passes it to bind, and bind also accepts a tree inflated elsewhere. bind resolves the
 * nine ids in a fixed order, casting the root midway, and throws on the first missing view, so a
 * returned instance has no null fields. Field names differ from the ids, so the id used in bind is
 * the one to find in the layout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.roundimageview.MyRoundImageView;

public final class ActOtherMediaItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final ImageView bottomImage2;

    /**
     * Filled from iv_other_media_imageview; the lookup result is assigned as a MyRoundImageView,
     * so a view of another type under this id throws ClassCastException in bind.
     */
    @NonNull
    public final MyRoundImageView mediaImage;

    @NonNull
    public final ImageView playButtonImage;

    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Same object as rootView; bind passes the cast root in both positions.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final TextView bottomText;

    @NonNull
    public final TextView bottomTimeText;

    /**
     * Filled from the id tv_other_media_brife.
     */
    @NonNull
    public final TextView briefText;

    @NonNull
    public final TextView titleText;

    public ActOtherMediaItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bottomImage, @NonNull ImageView bottomImage2,
            @NonNull MyRoundImageView mediaImage, @NonNull ImageView playButtonImage,
            @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout rootContainer,
            @NonNull TextView bottomText, @NonNull TextView bottomTimeText,
            @NonNull TextView briefText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomImage = bottomImage;
        this.bottomImage2 = bottomImage2;
        this.mediaImage = mediaImage;
        this.playButtonImage = playButtonImage;
        this.bottomLayout = bottomLayout;
        this.rootContainer = rootContainer;
        this.bottomText = bottomText;
        this.bottomTimeText = bottomTimeText;
        this.briefText = briefText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActOtherMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActOtherMediaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving a parent with attachToParent false yields a view whose layout parameters come
        // from that parent but which is not yet added to it; attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.act_other_media_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActOtherMediaItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so a break leaves id naming the first missing
        // view and skips the rest.
        missingId: {
            id = R.id.iv_other_media_bottom;
            ImageView ivOtherMediaBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherMediaBottom == null) {
                break missingId;
            }

            id = R.id.iv_other_media_bottom2;
            ImageView ivOtherMediaBottom2 = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherMediaBottom2 == null) {
                break missingId;
            }

            id = R.id.iv_other_media_imageview;
            MyRoundImageView ivOtherMediaImageview = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherMediaImageview == null) {
                break missingId;
            }

            id = R.id.iv_other_media_playbutton;
            ImageView ivOtherMediaPlaybutton = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherMediaPlaybutton == null) {
                break missingId;
            }

            id = R.id.other_media_bottom_layout;
            RelativeLayout otherMediaBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherMediaBottomLayout == null) {
                break missingId;
            }

            // The cast comes after the first five lookups; a root that is not a RelativeLayout
            // throws ClassCastException here, before the TextViews are checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.tv_other_media_bottom;
            TextView tvOtherMediaBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherMediaBottom == null) {
                break missingId;
            }

            id = R.id.tv_other_media_bottom_time;
            TextView tvOtherMediaBottomTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherMediaBottomTime == null) {
                break missingId;
            }

            id = R.id.tv_other_media_brife;
            TextView tvOtherMediaBrife = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherMediaBrife == null) {
                break missingId;
            }

            id = R.id.tv_other_media_title;
            TextView tvOtherMediaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherMediaTitle == null) {
                break missingId;
            }

            // Arguments are positional and many share a type, such as the four TextViews, so
            // swapping two would still compile but bind the wrong views.
            return new ActOtherMediaItemBinding((RelativeLayout) rootView, ivOtherMediaBottom,
                    ivOtherMediaBottom2, ivOtherMediaImageview, ivOtherMediaPlaybutton,
                    otherMediaBottomLayout, root, tvOtherMediaBottom, tvOtherMediaBottomTime,
                    tvOtherMediaBrife, tvOtherMediaTitle);
        }
        // If tv_other_media_bottom_time is missing the message ends in
        // "id/tv_other_media_bottom_time" and the two later TextViews are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
