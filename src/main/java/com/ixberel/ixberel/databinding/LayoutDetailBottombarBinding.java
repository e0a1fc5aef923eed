/*
 * Holds typed references to the views of the layout_detail_bottombar layout, so callers reach the
 * seek bar, the buttons and their count labels without repeated id lookups. Either inflate
 * overload builds the view tree and passes its root to bind. bind can also run on a tree inflated
 * elsewhere: it resolves each required child by id and hands them all to the constructor. Every
 * field is final and set once, so a binding always reflects the single tree it was built from. If
 * any required child is absent, bind throws instead of returning a partial binding.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

/**
 * 底栏
 */
public final class LayoutDetailBottombarBinding implements ViewBinding {
    /**
     * Same object as rootContainer: bind passes the root view to both constructor parameters, and
     * getRoot returns this one.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * Bound from id botBarSeekBar. Like every field here, it is non-null whenever the binding came
     * from bind, because bind stops at the first lookup that fails.
     */
    @NonNull
    public final AppCompatSeekBar botBarSeekBar;

    /**
     * Bound from id fgmbottombar_likeBtn. The layout ids keep their underscores while the field
     * names are camel case, so the mapping in bind is the place to check when a name changes.
     */
    @NonNull
    public final RelativeLayout fgmbottombarLikeBtn;

    @NonNull
    public final RelativeLayout fgmbottombarShareBtn;

    @NonNull
    public final RelativeLayout fgmbottombarToCommentBtn;

    @NonNull
    public final RelativeLayout fgmbottombarToParagraphCommentBtn;

    @NonNull
    public final RelativeLayout fgmbottombarWriteCommentBtn;

    @NonNull
    public final ImageView ivParagraphComment;

    @NonNull
    public final LinearLayout llWriteCommentShare;

    @NonNull
    public final RelativeLayout rlBottomDonationBtn;

    /**
     * Not a child lookup: bind fills this field by casting the root view itself, so it is the same
     * view as root, not a nested container.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final RelativeLayout rlPageSeekBar;

    /**
     * Declared as plain View, so any view class placed under id seekBarMark satisfies bind without
     * a narrower cast.
     */
    @NonNull
    public final View seekBarMark;

    /**
     * Bound from temp_iv2. bind requires all four of temp_iv2 through temp_iv5 to be present.
     */
    @NonNull
    public final ImageView tempIv2;

    @NonNull
    public final ImageView tempIv3;

    @NonNull
    public final ImageView tempIv4;

    @NonNull
    public final ImageView tempIv5;

    @NonNull
    public final TextView tvBotBarLastArticle;

    @NonNull
    public final TextView tvBotBarNextArticle;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvDonationNum;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvParagraphCommentCount;

    @NonNull
    public final TextView tvShareNum;

    @NonNull
    public final TextView tvWriteDesc;

    @NonNull
    public final View vFragmentDetailBottombarDividingLine2;

    /**
     * Declared as plain View, like the dividing line above, so any view class with id
     * view_mock_navigation_bar passes the lookup.
     */
    @NonNull
    public final View viewMockNavigationBar;

    public LayoutDetailBottombarBinding(@NonNull RelativeLayout root, @NonNull AppCompatSeekBar botBarSeekBar,
            @NonNull RelativeLayout fgmbottombarLikeBtn, @NonNull RelativeLayout fgmbottombarShareBtn,
            @NonNull RelativeLayout fgmbottombarToCommentBtn,
            @NonNull RelativeLayout fgmbottombarToParagraphCommentBtn,
            @NonNull RelativeLayout fgmbottombarWriteCommentBtn, @NonNull ImageView ivParagraphComment,
            @NonNull LinearLayout llWriteCommentShare, @NonNull RelativeLayout rlBottomDonationBtn,
            @NonNull RelativeLayout rootContainer, @NonNull RelativeLayout rlPageSeekBar, @NonNull View seekBarMark,
            @NonNull ImageView tempIv2, @NonNull ImageView tempIv3, @NonNull ImageView tempIv4,
            @NonNull ImageView tempIv5, @NonNull TextView tvBotBarLastArticle, @NonNull TextView tvBotBarNextArticle,
            @NonNull TextView tvCommentCount, @NonNull TextView tvCommentNum, @NonNull TextView tvDonationNum,
            @NonNull TextView tvLikeNum, @NonNull TextView tvParagraphCommentCount, @NonNull TextView tvShareNum,
            @NonNull TextView tvWriteDesc, @NonNull View vFragmentDetailBottombarDividingLine2,
            @NonNull View viewMockNavigationBar) {
        this.root = root;
        this.botBarSeekBar = botBarSeekBar;
        this.fgmbottombarLikeBtn = fgmbottombarLikeBtn;
        this.fgmbottombarShareBtn = fgmbottombarShareBtn;
        this.fgmbottombarToCommentBtn = fgmbottombarToCommentBtn;
        this.fgmbottombarToParagraphCommentBtn = fgmbottombarToParagraphCommentBtn;
        this.fgmbottombarWriteCommentBtn = fgmbottombarWriteCommentBtn;
        this.ivParagraphComment = ivParagraphComment;
        this.llWriteCommentShare = llWriteCommentShare;
        this.rlBottomDonationBtn = rlBottomDonationBtn;
        this.rootContainer = rootContainer;
        this.rlPageSeekBar = rlPageSeekBar;
        this.seekBarMark = seekBarMark;
        this.tempIv2 = tempIv2;
        this.tempIv3 = tempIv3;
        this.tempIv4 = tempIv4;
        this.tempIv5 = tempIv5;
        this.tvBotBarLastArticle = tvBotBarLastArticle;
        this.tvBotBarNextArticle = tvBotBarNextArticle;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentNum = tvCommentNum;
        this.tvDonationNum = tvDonationNum;
        this.tvLikeNum = tvLikeNum;
        this.tvParagraphCommentCount = tvParagraphCommentCount;
        this.tvShareNum = tvShareNum;
        this.tvWriteDesc = tvWriteDesc;
        this.vFragmentDetailBottombarDividingLine2 = vFragmentDetailBottombarDividingLine2;
        this.viewMockNavigationBar = viewMockNavigationBar;
    }

    /**
     * Returns the outermost RelativeLayout, which is the view to add to a parent or set as
     * content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout_* attributes get no parent to
     * produce layout params; the caller attaches the view later.
     */
    @NonNull
    public static LayoutDetailBottombarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and then adds the root by hand, so the parent still
     * supplies layout params during inflation while attaching stays optional. When attachToParent
     * is true, parent must be non-null, because addView is called on it. bind runs after addView,
     * so a missing child throws after the root may already sit in the parent.
     */
    @NonNull
    public static LayoutDetailBottombarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_detail_bottombar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children in a fixed order inside the labeled block missingId. A successful run
     * returns from inside the block; the first failed lookup breaks out and falls through to the
     * throw. For example, if both tv_like_num and tv_share_num were absent, id still holds
     * tv_like_num's id at the break, so only that one is reported.
     */
    @NonNull
    public static LayoutDetailBottombarBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so at a break it names the view that was just looked up and
        // not found.
        int id;
        missingId: {
            id = R.id.botBarSeekBar;
            // findChildViewById searches only the children of rootView, so the root itself never
            // matches; with duplicate ids, the first match in child order wins. The result type is
            // inferred from this local, so a view with this id but a different class fails the
            // implicit cast with ClassCastException instead of yielding null.
            AppCompatSeekBar botBarSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (botBarSeekBar == null) {
                break missingId;
            }

            id = R.id.fgmbottombar_likeBtn;
            RelativeLayout fgmbottombarLikeBtn = ViewBindings.findChildViewById(rootView, id);
            if (fgmbottombarLikeBtn == null) {
                break missingId;
            }

            id = R.id.fgmbottombar_shareBtn;
            RelativeLayout fgmbottombarShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (fgmbottombarShareBtn == null) {
                break missingId;
            }

            id = R.id.fgmbottombar_toCommentBtn;
            RelativeLayout fgmbottombarToCommentBtn = ViewBindings.findChildViewById(rootView, id);
            if (fgmbottombarToCommentBtn == null) {
                break missingId;
            }

            id = R.id.fgmbottombar_toParagraphCommentBtn;
            RelativeLayout fgmbottombarToParagraphCommentBtn = ViewBindings.findChildViewById(rootView, id);
            if (fgmbottombarToParagraphCommentBtn == null) {
                break missingId;
            }

            id = R.id.fgmbottombar_writeCommentBtn;
            RelativeLayout fgmbottombarWriteCommentBtn = ViewBindings.findChildViewById(rootView, id);
            if (fgmbottombarWriteCommentBtn == null) {
                break missingId;
            }

            id = R.id.iv_paragraph_comment;
            ImageView ivParagraphComment = ViewBindings.findChildViewById(rootView, id);
            if (ivParagraphComment == null) {
                break missingId;
            }

            id = R.id.ll_write_comment_share;
            LinearLayout llWriteCommentShare = ViewBindings.findChildViewById(rootView, id);
            if (llWriteCommentShare == null) {
                break missingId;
            }

            id = R.id.rl_bottom_donation_btn;
            RelativeLayout rlBottomDonationBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomDonationBtn == null) {
                break missingId;
            }

            // Casts the root itself between two lookups. If the layout's root is not a
            // RelativeLayout, this throws ClassCastException before the remaining ids are checked.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.rlPageSeekBar;
            RelativeLayout rlPageSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (rlPageSeekBar == null) {
                break missingId;
            }

            id = R.id.seekBarMark;
            View seekBarMark = ViewBindings.findChildViewById(rootView, id);
            if (seekBarMark == null) {
                break missingId;
            }

            id = R.id.temp_iv2;
            ImageView tempIv2 = ViewBindings.findChildViewById(rootView, id);
            if (tempIv2 == null) {
                break missingId;
            }

            id = R.id.temp_iv3;
            ImageView tempIv3 = ViewBindings.findChildViewById(rootView, id);
            if (tempIv3 == null) {
                break missingId;
            }

            id = R.id.temp_iv4;
            ImageView tempIv4 = ViewBindings.findChildViewById(rootView, id);
            if (tempIv4 == null) {
                break missingId;
            }

            id = R.id.temp_iv5;
            ImageView tempIv5 = ViewBindings.findChildViewById(rootView, id);
            if (tempIv5 == null) {
                break missingId;
            }

            id = R.id.tvBotBarLastArticle;
            TextView tvBotBarLastArticle = ViewBindings.findChildViewById(rootView, id);
            if (tvBotBarLastArticle == null) {
                break missingId;
            }

            id = R.id.tvBotBarNextArticle;
            TextView tvBotBarNextArticle = ViewBindings.findChildViewById(rootView, id);
            if (tvBotBarNextArticle == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_comment_num;
            TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_donation_num;
            TextView tvDonationNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDonationNum == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_paragraph_comment_count;
            TextView tvParagraphCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvParagraphCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_share_num;
            TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
            if (tvShareNum == null) {
                break missingId;
            }

            id = R.id.tv_write_desc;
            TextView tvWriteDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvWriteDesc == null) {
                break missingId;
            }

            id = R.id.v_fragment_detail_bottombar_dividing_line2;
            View vFragmentDetailBottombarDividingLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vFragmentDetailBottombarDividingLine2 == null) {
                break missingId;
            }

            id = R.id.view_mock_navigation_bar;
            View viewMockNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (viewMockNavigationBar == null) {
                break missingId;
            }

            // The root is cast a second time for the root parameter, so root and rootContainer end
            // up as the same object.
            return new LayoutDetailBottombarBinding((RelativeLayout) rootView, botBarSeekBar, fgmbottombarLikeBtn,
                    fgmbottombarShareBtn, fgmbottombarToCommentBtn, fgmbottombarToParagraphCommentBtn,
                    fgmbottombarWriteCommentBtn, ivParagraphComment, llWriteCommentShare, rlBottomDonationBtn,
                    rootContainer, rlPageSeekBar, seekBarMark, tempIv2, tempIv3, tempIv4, tempIv5, tvBotBarLastArticle,
                    tvBotBarNextArticle, tvCommentCount, tvCommentNum, tvDonationNum, tvLikeNum, tvParagraphCommentCount,
                    tvShareNum, tvWriteDesc, vFragmentDetailBottombarDividingLine2, viewMockNavigationBar);
        }
        // Runs only after a failed lookup. getResourceName gives the package-qualified name, such
        // as package:id/tv_like_num, so the message names the exact id.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces a layout mismatch as NullPointerException; nothing in this class catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
