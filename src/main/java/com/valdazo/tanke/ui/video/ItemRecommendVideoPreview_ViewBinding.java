/*
 * Connects ItemRecommendVideoPreview's annotated fields to views in an inflated preview layout,
 * and wires four of those views to its onViewClicked. The constructor looks up each id as a
 * required view and casts it to the field's type. For clickable views it also keeps the view in a
 * field here, so unbind can remove the listener later. unbind clears every target field and
 * listener; a second call throws.
 */
package com.valdazo.tanke.ui.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemRecommendVideoPreview_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it to detect a repeated call.
     */
    public ItemRecommendVideoPreview target;

    /**
     * These keep the clickable views after the target's fields are cleared, so unbind can still
     * detach their listeners.
     */
    public View avatarClickView;
    public View nicknameClickView;
    public View maskClickView;
    public View infoClickView;

    /**
     * Every lookup is a required one, so the layout must contain each id with a view of the
     * matching type or binding fails. The quoted text names the field and method for the error
     * message.
     */
    @UiThread
    public ItemRecommendVideoPreview_ViewBinding(final ItemRecommendVideoPreview target, View view) {
        this.target = target;

        View view1;
        target.ivVideoCoverPreview = Utils.findRequiredViewAsType(view, R.id.iv_video_cover_preview, "field 'ivVideoCoverPreview'", ImageView.class);
        target.tvVideoTitlePreview = Utils.findRequiredViewAsType(view, R.id.tv_video_title_preview, "field 'tvVideoTitlePreview'", TextView.class);
        target.tvVideoBriefPreview = Utils.findRequiredViewAsType(view, R.id.tv_video_brief_preview, "field 'tvVideoBriefPreview'", TextView.class);
        // One lookup serves both the field and the click wiring: the view is found once, cast for
        // the field, and reused as the listener host.
        view1 = Utils.findRequiredView(view, R.id.iv_author_avatar_preview, "field 'ivAuthorAvatarPreview' and method 'onViewClicked'");
        target.ivAuthorAvatarPreview = Utils.castView(view1, R.id.iv_author_avatar_preview, "field 'ivAuthorAvatarPreview'", ImageView.class);

        avatarClickView = view1;

        // Clicks go through DebouncingOnClickListener, so rapid repeated taps reach onViewClicked
        // through its doClick.
        avatarClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The nickname follows the same find, cast, store and listen sequence as the avatar.
        view1 = Utils.findRequiredView(view, R.id.tv_author_nickname_preview, "field 'tvAuthorNicknamePreview' and method 'onViewClicked'");

        target.tvAuthorNicknamePreview = Utils.castView(view1, R.id.tv_author_nickname_preview, "field 'tvAuthorNicknamePreview'", TextView.class);

        nicknameClickView = view1;

        nicknameClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Duration, sound switch and root are bound without listeners, since onViewClicked does
        // not handle them.
        target.tvVideoDurationPreview = Utils.findRequiredViewAsType(view, R.id.tv_video_duration_preview, "field 'tvVideoDurationPreview'", TextView.class);
        target.checkboxSoundSwitch = Utils.findRequiredViewAsType(view, R.id.checkbox_sound_switch, "field 'checkboxSoundSwitch'", CheckBox.class);
        target.flRecommendPreviewRoot = Utils.findRequiredViewAsType(view, R.id.fl_recommend_preview_root, "field 'flRecommendPreviewRoot'", FrameLayout.class);

        view1 = Utils.findRequiredView(view, R.id.ll_video_info, "field 'llVideoInfo' and method 'onViewClicked'");

        target.llVideoInfo = Utils.castView(view1, R.id.ll_video_info, "field 'llVideoInfo'", LinearLayout.class);

        infoClickView = view1;

        infoClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The mask is stored as a plain View, so no cast is needed.
        view1 = Utils.findRequiredView(view, R.id.video_mask, "field 'videoMask' and method 'onViewClicked'");

        target.videoMask = view1;

        maskClickView = view1;

        maskClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first and the clearing below still reach
        // the target.
        ItemRecommendVideoPreview target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this before anything else makes any later unbind call hit the exception above.
        this.target = null;

        target.ivVideoCoverPreview = null;
        target.tvVideoTitlePreview = null;
        target.tvVideoBriefPreview = null;
        target.ivAuthorAvatarPreview = null;
        target.tvAuthorNicknamePreview = null;
        target.tvVideoDurationPreview = null;
        target.checkboxSoundSwitch = null;
        target.flRecommendPreviewRoot = null;
        target.llVideoInfo = null;
        target.videoMask = null;

        // Each anonymous listener holds the target, so removing it drops the views' path back to
        // ItemRecommendVideoPreview.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        nicknameClickView.setOnClickListener(null);
        nicknameClickView = null;
        infoClickView.setOnClickListener(null);
        infoClickView = null;
        maskClickView.setOnClickListener(null);
        maskClickView = null;

    }
}
