/*
 * Gives typed, final access to the twenty-eight required child views of the notification settings
 * layout and to its LinearLayout root. Inflation always goes through bind. bind walks the IDs in a
 * fixed order, stops at the first one it cannot find and reports it by resource name through a
 * NullPointerException. No field aliases the root, and the root is cast only when the binding is
 * finally constructed. One child, title, is looked up by a platform ID rather than an app ID.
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
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivitySettingsNotificationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to LinearLayout only when constructing the binding,
   * after every child lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotificationSetting;

  @NonNull
  public final LinearLayout llSettingsNotificationList;

  @NonNull
  public final RelativeLayout rlAt;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final RelativeLayout rlReply;

  @NonNull
  public final RelativeLayout rlSettingsReceiveNotification;

  @NonNull
  public final RelativeLayout rlZan;

  @NonNull
  public final SwitchButton sbSettingsNotificationAtMe;

  @NonNull
  public final SwitchButton sbSettingsNotificationAttention;

  @NonNull
  public final SwitchButton sbSettingsNotificationCommend;

  @NonNull
  public final SwitchButton sbSettingsNotificationComment;

  @NonNull
  public final SwitchButton sbSettingsNotificationMedia;

  @NonNull
  public final SwitchButton sbSettingsNotificationReply;

  @NonNull
  public final SwitchButton sbSettingsReceiveNotification;

  @NonNull
  public final UINavigationView settingsNotificationNavigation;

  @NonNull
  public final MyScrollView svNotifyRootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNotificationAt;

  @NonNull
  public final TextView tvNotificationAudio;

  @NonNull
  public final TextView tvNotificationComment;

  @NonNull
  public final TextView tvNotificationFollow;

  @NonNull
  public final TextView tvNotificationReply;

  @NonNull
  public final TextView tvNotificationStatus;

  @NonNull
  public final TextView tvNotificationTips;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvNotificationZan;

  /**
   * Takes the root and the twenty-eight children in the order bind resolves them. It assigns them
   * unchanged and validates nothing, so only bind guarantees that none is null.
   */
  public ActivitySettingsNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotificationSetting, @NonNull LinearLayout llSettingsNotificationList,
      @NonNull RelativeLayout rlAt, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlFollow,
      @NonNull RelativeLayout rlReply, @NonNull RelativeLayout rlSettingsReceiveNotification,
      @NonNull RelativeLayout rlZan, @NonNull SwitchButton sbSettingsNotificationAtMe,
      @NonNull SwitchButton sbSettingsNotificationAttention,
      @NonNull SwitchButton sbSettingsNotificationCommend,
      @NonNull SwitchButton sbSettingsNotificationComment,
      @NonNull SwitchButton sbSettingsNotificationMedia,
      @NonNull SwitchButton sbSettingsNotificationReply,
      @NonNull SwitchButton sbSettingsReceiveNotification,
      @NonNull UINavigationView settingsNotificationNavigation,
      @NonNull MyScrollView svNotifyRootView, @NonNull TextView title,
      @NonNull TextView tvNotificationAt, @NonNull TextView tvNotificationAudio,
      @NonNull TextView tvNotificationComment, @NonNull TextView tvNotificationFollow,
      @NonNull TextView tvNotificationReply, @NonNull TextView tvNotificationStatus,
      @NonNull TextView tvNotificationTips, @NonNull TextView tvNotificationTitle,
      @NonNull TextView tvNotificationZan) {
    this.rootView = rootView;
    this.ivNotificationSetting = ivNotificationSetting;
    this.llSettingsNotificationList = llSettingsNotificationList;
    this.rlAt = rlAt;
    this.rlAudio = rlAudio;
    this.rlComment = rlComment;
    this.rlFollow = rlFollow;
    this.rlReply = rlReply;
    this.rlSettingsReceiveNotification = rlSettingsReceiveNotification;
    this.rlZan = rlZan;
    this.sbSettingsNotificationAtMe = sbSettingsNotificationAtMe;
    this.sbSettingsNotificationAttention = sbSettingsNotificationAttention;
    this.sbSettingsNotificationCommend = sbSettingsNotificationCommend;
    this.sbSettingsNotificationComment = sbSettingsNotificationComment;
    this.sbSettingsNotificationMedia = sbSettingsNotificationMedia;
    this.sbSettingsNotificationReply = sbSettingsNotificationReply;
    this.sbSettingsReceiveNotification = sbSettingsReceiveNotification;
    this.settingsNotificationNavigation = settingsNotificationNavigation;
    this.svNotifyRootView = svNotifyRootView;
    this.title = title;
    this.tvNotificationAt = tvNotificationAt;
    this.tvNotificationAudio = tvNotificationAudio;
    this.tvNotificationComment = tvNotificationComment;
    this.tvNotificationFollow = tvNotificationFollow;
    this.tvNotificationReply = tvNotificationReply;
    this.tvNotificationStatus = tvNotificationStatus;
    this.tvNotificationTips = tvNotificationTips;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvNotificationZan = tvNotificationZan;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build layout
   * params from.
   */
  @NonNull
  public static ActivitySettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params even without attaching; attachToParent true requires
   * a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivitySettingsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than the parent; bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_settings_notification, parent, false);
    // Attaching after inflation keeps the returned root unchanged; if bind then throws, the root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout. Checks run in declaration order and the first absent
   * ID ends the search, so a layout missing several IDs reports only the earliest one in this
   * order.
   */
  @NonNull
  public static ActivitySettingsNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      // Example: if rl_zan and tv_notification_tips are both absent, the walk reaches rl_zan
      // first, at the ninth lookup. It breaks there, and the message names rl_zan, never the tips
      // view.
      id = R.id.iv_notification_setting;
      ImageView ivNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationSetting == null) {
        break missingId;
      }

      id = R.id.ll_settings_notification_list;
      LinearLayout llSettingsNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsNotificationList == null) {
        break missingId;
      }

      id = R.id.rl_at;
      RelativeLayout rlAt = ViewBindings.findChildViewById(rootView, id);
      if (rlAt == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_follow;
      RelativeLayout rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.rl_settings_receive_notification;
      RelativeLayout rlSettingsReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlSettingsReceiveNotification == null) {
        break missingId;
      }

      id = R.id.rl_zan;
      RelativeLayout rlZan = ViewBindings.findChildViewById(rootView, id);
      if (rlZan == null) {
        break missingId;
      }

      // The seven SwitchButton lookups depend on the same cast on assignment: a view of another
      // class carrying one of these IDs throws ClassCastException rather than breaking out.
      id = R.id.sb_settings_notification_at_me;
      SwitchButton sbSettingsNotificationAtMe = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingsNotificationAtMe == null) {
        break missingId;
      }

      id = R.id.sb_settings_notification_attention;
      SwitchButton sbSettingsNotificationAttention = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingsNotificationAttention == null) {
        break missingId;
      }

      id = R.id.sb_settings_notification_commend;
      SwitchButton sbSettingsNotificationCommend = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingsNotificationCommend == null) {
        break missingId;
      }

      id = R.id.sb_settings_notification_comment;
      SwitchButton sbSettingsNotificationComment = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingsNotificationComment == null) {
        break missingId;
      }

      id = R.id.sb_settings_notification_media;
      SwitchButton sbSettingsNotificationMedia = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingsNotificationMedia == null) {
        break missingId;
      }

      id = R.id.sb_settings_notification_reply;
      SwitchButton sbSettingsNotificationReply = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingsNotificationReply == null) {
        break missingId;
      }

      id = R.id.sb_settings_receive_notification;
      SwitchButton sbSettingsReceiveNotification = ViewBindings.findChildViewById(rootView, id);
      if (sbSettingsReceiveNotification == null) {
        break missingId;
      }

      // findChildViewById matches on ID alone, so this custom view and the scroll view below are
      // checked for type only by the cast on assignment.
      id = R.id.settings_notification_navigation;
      UINavigationView settingsNotificationNavigation = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationNavigation == null) {
        break missingId;
      }

      id = R.id.sv_notify_root_view;
      MyScrollView svNotifyRootView = ViewBindings.findChildViewById(rootView, id);
      if (svNotifyRootView == null) {
        break missingId;
      }

      // If this view is absent, getResourceName below yields android:id/title, a name in the
      // platform package rather than the app's.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_notification_at;
      TextView tvNotificationAt = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationAt == null) {
        break missingId;
      }

      id = R.id.tv_notification_audio;
      TextView tvNotificationAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationAudio == null) {
        break missingId;
      }

      id = R.id.tv_notification_comment;
      TextView tvNotificationComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationComment == null) {
        break missingId;
      }

      id = R.id.tv_notification_follow;
      TextView tvNotificationFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationFollow == null) {
        break missingId;
      }

      id = R.id.tv_notification_reply;
      TextView tvNotificationReply = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationReply == null) {
        break missingId;
      }

      id = R.id.tv_notification_status;
      TextView tvNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_notification_tips;
      TextView tvNotificationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTips == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_notification_zan;
      TextView tvNotificationZan = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationZan == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups return views. The LinearLayout cast happens
      // only here, so a root of another type surfaces as ClassCastException only when no child is
      // missing.
      return new ActivitySettingsNotificationBinding((LinearLayout) rootView, ivNotificationSetting,
          llSettingsNotificationList, rlAt, rlAudio, rlComment, rlFollow, rlReply,
          rlSettingsReceiveNotification, rlZan, sbSettingsNotificationAtMe,
          sbSettingsNotificationAttention, sbSettingsNotificationCommend,
          sbSettingsNotificationComment, sbSettingsNotificationMedia, sbSettingsNotificationReply,
          sbSettingsReceiveNotification, settingsNotificationNavigation, svNotifyRootView, title,
          tvNotificationAt, tvNotificationAudio, tvNotificationComment, tvNotificationFollow,
          tvNotificationReply, tvNotificationStatus, tvNotificationTips, tvNotificationTitle,
          tvNotificationZan);
    }
    // Converts the id left by the break into a name of the form package:id/entry. id is assigned
    // before every lookup, so it never holds a stale value from an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block; its message is the fixed prefix
    // followed by that name, for example ending in id/rl_zan.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
