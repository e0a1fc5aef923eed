/*
 * Connects an ItemAttentionVideoPreview to an inflated layout. The constructor finds each required
 * view by id in source, casts it to its field type and writes it into the target. It also gives
 * five of those views debounced click listeners that call the target's onViewClicked, and keeps
 * its own references to them. unbind uses those references to detach the listeners, then clears
 * the target's view fields. It works only once, because it nulls target and throws on a second
 * call.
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
import com.valdazo.tanke.widget.roundview.RoundImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemAttentionVideoPreview_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already unbound.
   */
  public ItemAttentionVideoPreview target;

  /**
   * The five clickable views are held here only so unbind can remove their listeners.
   */
  public View avatarView;

  public View nicknameView;

  public View operationView;

  public View maskView;

  public View videoInfoView;

  @UiThread
  public ItemAttentionVideoPreview_ViewBinding(final ItemAttentionVideoPreview target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method and goes into the error raised when the id
    // is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_video_preview_avatar, "field 'ivVideoPreviewAvatar' and method 'onViewClicked'");
    // castView checks the found view against RoundImageView, so a layout using another type fails
    // here at bind time.
    target.ivVideoPreviewAvatar = Utils.castView(view, R.id.iv_video_preview_avatar, "field 'ivVideoPreviewAvatar'", RoundImageView.class);
    avatarView = view;
    // The avatar, nickname, overflow icon, mask and info block all route their clicks through
    // DebouncingOnClickListener to the single onViewClicked dispatcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final constructor parameter, not the field. It therefore still
        // reaches the target after unbind nulls the field, unless its listener is removed.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_author_nickname_preview, "field 'tvAttentionAuthorNicknamePreview' and method 'onViewClicked'");
    target.tvAttentionAuthorNicknamePreview = Utils.castView(view, R.id.tv_attention_author_nickname_preview, "field 'tvAttentionAuthorNicknamePreview'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAttentionVideoDatePreview = Utils.findRequiredViewAsType(source, R.id.tv_attention_video_date_preview, "field 'tvAttentionVideoDatePreview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_attention_video_operation_preview, "field 'ivAttentionVideoOperationPreview' and method 'onViewClicked'");
    target.ivAttentionVideoOperationPreview = Utils.castView(view, R.id.iv_attention_video_operation_preview, "field 'ivAttentionVideoOperationPreview'", ImageView.class);
    operationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVideoCoverPreview = Utils.findRequiredViewAsType(source, R.id.iv_video_cover_preview, "field 'ivVideoCoverPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_mask, "field 'videoMask' and method 'onViewClicked'");
    // The field is typed View, so no cast is needed here, unlike the other clickable views.
    target.videoMask = view;
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVideoTitlePreview = Utils.findRequiredViewAsType(source, R.id.tv_video_title_preview, "field 'tvVideoTitlePreview'", TextView.class);
    target.tvVideoBriefPreview = Utils.findRequiredViewAsType(source, R.id.tv_video_brief_preview, "field 'tvVideoBriefPreview'", TextView.class);
    target.tvVideoDurationPreview = Utils.findRequiredViewAsType(source, R.id.tv_video_duration_preview, "field 'tvVideoDurationPreview'", TextView.class);
    // The sound checkbox gets a field but no listener here.
    target.checkboxSoundSwitch = Utils.findRequiredViewAsType(source, R.id.checkbox_sound_switch, "field 'checkboxSoundSwitch'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_video_info, "field 'llVideoInfo' and method 'onViewClicked'");
    target.llVideoInfo = Utils.castView(view, R.id.ll_video_info, "field 'llVideoInfo'", LinearLayout.class);
    videoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flAttentionPreviewContainer = Utils.findRequiredViewAsType(source, R.id.fl_attention_preview_container, "field 'flAttentionPreviewContainer'", FrameLayout.class);
    // These last two views are bound for field access only.
    target.llAttentionPreviewRoot = Utils.findRequiredViewAsType(source, R.id.ll_attention_preview_root, "field 'llAttentionPreviewRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAttentionVideoPreview target = this.target;
    // A repeated unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoPreviewAvatar = null;
    target.tvAttentionAuthorNicknamePreview = null;
    target.tvAttentionVideoDatePreview = null;
    target.ivAttentionVideoOperationPreview = null;
    target.ivVideoCoverPreview = null;
    target.videoMask = null;
    target.tvVideoTitlePreview = null;
    target.tvVideoBriefPreview = null;
    target.tvVideoDurationPreview = null;
    target.checkboxSoundSwitch = null;
    target.llVideoInfo = null;
    target.flAttentionPreviewContainer = null;
    target.llAttentionPreviewRoot = null;

    // Removing the listeners matters because each one still holds the target captured in the
    // constructor.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    maskView.setOnClickListener(null);
    maskView = null;
    videoInfoView.setOnClickListener(null);
    videoInfoView = null;
  }
}
