/*
 * Binds the item_video_player layout to typed fields for a player item. That layout has a cover, a
 * play-status icon, a seek bar with a duration label, a title, and a back-navigation bar. It also
 * has avatar, follow, like, comment and share controls. inflate creates the tree and calls bind.
 * bind casts the root to FrameLayout and then resolves eighteen required children in a fixed
 * order, stopping at the first one missing. Because the root cast happens before any lookup, a
 * layout whose root is not a FrameLayout fails with ClassCastException before any ID is checked.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

public final class ItemVideoPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * bottomLayout is the same object as rootView, because bind passes the root frame for both
     * constructor arguments. Changing its layout params or children therefore changes the whole
     * item.
     */
    @NonNull
    public final FrameLayout bottomLayout;

    /**
     * Bound to the child with ID iv_avatar. Its round container is rflAvatar.
     */
    @NonNull
    public final ImageView avatar;

    /**
     * Bound to iv_comment. Its count label is commentNum and its container is commentLayout.
     */
    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final ImageView cover;

    /**
     * Bound to iv_follow.
     */
    @NonNull
    public final ImageView followIcon;

    @NonNull
    public final ImageView ivNavBack;

    @NonNull
    public final ImageView ivPlayStatus;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivZan;

    /**
     * Bound to ll_comment.
     */
    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final LinearLayout llNavBack;

    /**
     * Bound to ll_nav_back_bar, which is distinct from llNavBack (ll_nav_back). Both are required.
     */
    @NonNull
    public final LinearLayout llNavBackBar;

    @NonNull
    public final LinearLayout llZan;

    /**
     * A RoundFrameLayout from the com.valdazo.tanke widget package. The layout must declare
     * rfl_avatar with this exact type, or the cast in bind fails.
     */
    @NonNull
    public final RoundFrameLayout rflAvatar;

    @NonNull
    public final SeekBar seekBar;

    /**
     * Bound to tv_comment_num.
     */
    @NonNull
    public final TextView commentNum;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvVideoTitle;

    @NonNull
    public final TextView tvZanNum;

    /**
     * The constructor only stores references. The parameter order must match the argument list in
     * bind, which passes the root twice and then the views in lookup order.
     */
    public ItemVideoPlayerBinding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
            @NonNull ImageView avatar, @NonNull ImageView commentIcon,
            @NonNull ImageView cover, @NonNull ImageView followIcon,
            @NonNull ImageView ivNavBack, @NonNull ImageView ivPlayStatus,
            @NonNull ImageView ivShare, @NonNull ImageView ivZan,
            @NonNull LinearLayout commentLayout, @NonNull LinearLayout llNavBack,
            @NonNull LinearLayout llNavBackBar, @NonNull LinearLayout llZan,
            @NonNull RoundFrameLayout rflAvatar, @NonNull SeekBar seekBar,
            @NonNull TextView commentNum, @NonNull TextView tvDuration,
            @NonNull TextView tvVideoTitle, @NonNull TextView tvZanNum) {
        this.rootView = frameLayout;
        this.bottomLayout = frameLayout2;
        this.avatar = avatar;
        this.commentIcon = commentIcon;
        this.cover = cover;
        this.followIcon = followIcon;
        this.ivNavBack = ivNavBack;
        this.ivPlayStatus = ivPlayStatus;
        this.ivShare = ivShare;
        this.ivZan = ivZan;
        this.commentLayout = commentLayout;
        this.llNavBack = llNavBack;
        this.llNavBackBar = llNavBackBar;
        this.llZan = llZan;
        this.rflAvatar = rflAvatar;
        this.seekBar = seekBar;
        this.commentNum = commentNum;
        this.tvDuration = tvDuration;
        this.tvVideoTitle = tvVideoTitle;
        this.tvZanNum = tvZanNum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemVideoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemVideoPlayerBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is given only for layout-param resolution. attachToRoot is false, so the
        // explicit addView below decides whether the view is attached.
        View inflate = layoutInflater.inflate(R.layout.item_video_player, viewGroup, false);
        // When z is true, viewGroup must be non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemVideoPlayerBinding bind(@NonNull View view) {
        // The root is cast up front. It is used both as rootView and as bottomLayout.
        FrameLayout frameLayout = (FrameLayout) view;
        // i is reassigned before each lookup, so on failure it still holds the ID that returned
        // null. If every lookup up to seek_bar succeeds and tv_comment_num is missing, i is
        // R.id.tv_comment_num when the exception is built.
        int i = R.id.iv_avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
        if (imageView != null) {
            i = R.id.iv_comment;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_comment);
            if (imageView2 != null) {
                i = R.id.iv_cover;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_cover);
                if (imageView3 != null) {
                    i = R.id.iv_follow;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_follow);
                    if (imageView4 != null) {
                        i = R.id.iv_nav_back;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_nav_back);
                        if (imageView5 != null) {
                            i = R.id.iv_play_status;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_play_status);
                            if (imageView6 != null) {
                                i = R.id.iv_share;
                                ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_share);
                                if (imageView7 != null) {
                                    i = R.id.iv_zan;
                                    // The like icon is iv_zan. Its count is tv_zan_num and its
                                    // container is ll_zan, looked up further down.
                                    ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_zan);
                                    if (imageView8 != null) {
                                        i = R.id.ll_comment;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_comment);
                                        if (linearLayout != null) {
                                            i = R.id.ll_nav_back;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_nav_back);
                                            if (linearLayout2 != null) {
                                                i = R.id.ll_nav_back_bar;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_nav_back_bar);
                                                if (linearLayout3 != null) {
                                                    i = R.id.ll_zan;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_zan);
                                                    if (linearLayout4 != null) {
                                                        i = R.id.rfl_avatar;
                                                        RoundFrameLayout roundFrameLayout = (RoundFrameLayout) ViewBindings.findChildViewById(view, R.id.rfl_avatar);
                                                        if (roundFrameLayout != null) {
                                                            i = R.id.seek_bar;
                                                            // A child with ID seek_bar must be a SeekBar, not
                                                            // just any View, or the cast throws
                                                            // ClassCastException.
                                                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.seek_bar);
                                                            if (seekBar != null) {
                                                                i = R.id.tv_comment_num;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_comment_num);
                                                                if (textView != null) {
                                                                    i = R.id.tv_duration;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_duration);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tv_video_title;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_video_title);
                                                                        if (textView3 != null) {
                                                                            i = R.id.tv_zan_num;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_zan_num);
                                                                            if (textView4 != null) {
                                                                                // frameLayout appears twice here, which fills both
                                                                                // rootView and bottomLayout with the same root view.
                                                                                return new ItemVideoPlayerBinding(frameLayout, frameLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, linearLayout, linearLayout2, linearLayout3, linearLayout4, roundFrameLayout, seekBar, textView, textView2, textView3, textView4);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the nested null checks fails. The message carries
        // the resource name of i, which identifies which of the eighteen IDs was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
