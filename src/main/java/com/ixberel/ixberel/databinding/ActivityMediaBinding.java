/*
 * Connects the activity_media layout to typed Java references. inflate builds the view tree from
 * R.layout.activity_media, bind walks that tree once looking up each required child by resource
 * id, and the constructor stores what was found in public final fields. Callers get an instance
 * from inflate or bind, reach each view through its field, and use getRoot for the top
 * ConstraintLayout. Binding is all or nothing: if any required id is absent, bind throws instead
 * of returning a partly filled object. The object keeps no other state and does no work after
 * construction.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

/**
 * Holds one reference per view of the activity_media layout. Field names do not always match the
 * layout ids: goVipButton is the view with id btnGoVip and progressMarker the view with id
 * v_audition. The constructor's parameter order is the place to check which id feeds which field.
 */
public final class ActivityMediaBinding implements ViewBinding {
  /**
   * Top of the inflated tree, the same object bind receives, cast to ConstraintLayout; getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button goVipButton;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final ConstraintLayout mediaPlayerBottomLayout;

  /**
   * Not looked up by id: bind casts the root itself into this field, so in instances made by bind
   * clMediaRoot and rootView reference the same object.
   */
  @NonNull
  public final ConstraintLayout clMediaRoot;

  @NonNull
  public final ConstraintLayout clPlayControl;

  @NonNull
  public final ImageView coverBackImage;

  @NonNull
  public final ImageView coverGasImage;

  @NonNull
  public final ImageView dropButtonImage;

  @NonNull
  public final ImageView loopImage;

  @NonNull
  public final ImageView mediaCommentImage;

  @NonNull
  public final ImageView mediaOfflineImage;

  @NonNull
  public final ImageView mediaPlayButtonImage;

  @NonNull
  public final ImageView mediaPlayerBackwardImage;

  @NonNull
  public final ImageView mediaPlayerCoverImage;

  @NonNull
  public final ImageView mediaPlayerForwardImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView speedImage;

  @NonNull
  public final ImageView substituteImage;

  @NonNull
  public final ImageView timerImage;

  @NonNull
  public final LinearLayout auditionLayout;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout dropButtonWrapper;

  @NonNull
  public final LinearLayout mediaArticleLayout;

  @NonNull
  public final LinearLayout mediaCommentLayout;

  @NonNull
  public final LinearLayout llMediaInfo;

  @NonNull
  public final LinearLayout mediaOfflineLayout;

  @NonNull
  public final LinearLayout mediaPlayListLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RoundFrameLayout mediaCoverFrame;

  @NonNull
  public final RoundFrameLayout substituteFrame;

  @NonNull
  public final AppCompatSeekBar mediaPlayerSeekBar;

  @NonNull
  public final TextView audioGotoVipText;

  @NonNull
  public final TextView audioTimerText;

  @NonNull
  public final TextView audioTotalDurationText;

  @NonNull
  public final TextView auditionTipsText;

  @NonNull
  public final TextView mediaActorsText;

  @NonNull
  public final TextView mediaArticleText;

  @NonNull
  public final TextView mediaCommentText;

  @NonNull
  public final TextView mediaOfflineText;

  @NonNull
  public final TextView mediaPlayListText;

  @NonNull
  public final TextView mediaPlayerTitleText;

  @NonNull
  public final TextView mediaVipNoticeText;

  /**
   * Filled with the view found under R.id.v_audition, not an id named after this field.
   */
  @NonNull
  public final View progressMarker;

  @NonNull
  public final View mediaPlayerCoverBg1View;

  @NonNull
  public final View mediaPlayerCoverBg2View;

  @NonNull
  public final View nightCoverView;

  /**
   * Takes the views in a fixed order that must match the argument list in bind. Many parameters
   * share a type, so a swapped pair would still compile but wire the wrong views into the fields.
   */
  public ActivityMediaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGoVip,
      @NonNull ConstraintLayout clCoverLayout, @NonNull ConstraintLayout clMediaPlayerBottom,
      @NonNull ConstraintLayout clMediaRoot, @NonNull ConstraintLayout clPlayControl,
      @NonNull ImageView ivCoverBack, @NonNull ImageView ivCoverGas, @NonNull ImageView ivDropBtn,
      @NonNull ImageView ivLoop, @NonNull ImageView ivMediaComment,
      @NonNull ImageView ivMediaOffline, @NonNull ImageView ivMediaPlayBtn,
      @NonNull ImageView ivMediaPlayerBackward, @NonNull ImageView ivMediaPlayerCover,
      @NonNull ImageView ivMediaPlayerForward, @NonNull ImageView ivShare,
      @NonNull ImageView ivSpeed, @NonNull ImageView ivSubstitute, @NonNull ImageView ivTimer,
      @NonNull LinearLayout llAudition, @NonNull LinearLayout llControl,
      @NonNull LinearLayout llDropBtnWrapper, @NonNull LinearLayout llMediaArticle,
      @NonNull LinearLayout llMediaComment, @NonNull LinearLayout llMediaInfo,
      @NonNull LinearLayout llMediaOffline, @NonNull LinearLayout llMediaPlayList,
      @NonNull ProgressBar pbLoadingView, @NonNull RoundFrameLayout rflMediaCover,
      @NonNull RoundFrameLayout rflSubstitute, @NonNull AppCompatSeekBar skbMediaPlayer,
      @NonNull TextView tvAudioGotoVip, @NonNull TextView tvAudioTimer,
      @NonNull TextView tvAudioTotalDuration, @NonNull TextView tvAuditionTips,
      @NonNull TextView tvMediaActors, @NonNull TextView tvMediaArticle,
      @NonNull TextView tvMediaComment, @NonNull TextView tvMediaOffline,
      @NonNull TextView tvMediaPlayList, @NonNull TextView tvMediaPlayerTitle,
      @NonNull TextView tvMediaVipNotice, @NonNull View vAudition,
      @NonNull View vMediaPlayerCoverBg1, @NonNull View vMediaPlayerCoverBg2,
      @NonNull View vNightCover) {
    // Only stores references; no view is searched for or checked here, and the @NonNull
    // annotations are not enforced at run time, so the null checks live in bind before this runs.
    this.rootView = rootView;
    this.goVipButton = btnGoVip;
    this.coverLayout = clCoverLayout;
    this.mediaPlayerBottomLayout = clMediaPlayerBottom;
    this.clMediaRoot = clMediaRoot;
    this.clPlayControl = clPlayControl;
    this.coverBackImage = ivCoverBack;
    this.coverGasImage = ivCoverGas;
    this.dropButtonImage = ivDropBtn;
    this.loopImage = ivLoop;
    this.mediaCommentImage = ivMediaComment;
    this.mediaOfflineImage = ivMediaOffline;
    this.mediaPlayButtonImage = ivMediaPlayBtn;
    this.mediaPlayerBackwardImage = ivMediaPlayerBackward;
    this.mediaPlayerCoverImage = ivMediaPlayerCover;
    this.mediaPlayerForwardImage = ivMediaPlayerForward;
    this.shareImage = ivShare;
    this.speedImage = ivSpeed;
    this.substituteImage = ivSubstitute;
    this.timerImage = ivTimer;
    this.auditionLayout = llAudition;
    this.llControl = llControl;
    this.dropButtonWrapper = llDropBtnWrapper;
    this.mediaArticleLayout = llMediaArticle;
    this.mediaCommentLayout = llMediaComment;
    this.llMediaInfo = llMediaInfo;
    this.mediaOfflineLayout = llMediaOffline;
    this.mediaPlayListLayout = llMediaPlayList;
    this.loadingProgressBar = pbLoadingView;
    this.mediaCoverFrame = rflMediaCover;
    this.substituteFrame = rflSubstitute;
    this.mediaPlayerSeekBar = skbMediaPlayer;
    this.audioGotoVipText = tvAudioGotoVip;
    this.audioTimerText = tvAudioTimer;
    this.audioTotalDurationText = tvAudioTotalDuration;
    this.auditionTipsText = tvAuditionTips;
    this.mediaActorsText = tvMediaActors;
    this.mediaArticleText = tvMediaArticle;
    this.mediaCommentText = tvMediaComment;
    this.mediaOfflineText = tvMediaOffline;
    this.mediaPlayListText = tvMediaPlayList;
    this.mediaPlayerTitleText = tvMediaPlayerTitle;
    this.mediaVipNoticeText = tvMediaVipNotice;
    this.progressMarker = vAudition;
    this.mediaPlayerCoverBg1View = vMediaPlayerCoverBg1;
    this.mediaPlayerCoverBg2View = vMediaPlayerCoverBg2;
    this.nightCoverView = vNightCover;
  }

  /**
   * Satisfies ViewBinding, so code written against that interface can reach the top view without
   * knowing this concrete layout type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment: the tree comes back detached, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root can get layout parameters from it, but attaches by hand
   * instead of letting the inflater do it.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // With attach set to false, LayoutInflater returns the layout's own root rather than parent.
    // bind relies on that, because it casts this view to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_media, parent, false);
    // parent must be non-null when attachToRoot is true, since addView is called on it directly; a
    // null parent with true throws NullPointerException here.
    if (attachToRoot) {
      parent.addView(root);
    }
    // Every lookup runs even right after inflation, so a layout missing one of the required ids
    // fails here rather than later at a field access.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and
   * it contains each required id. Each lookup result is cast to its declared local type. An id
   * that names a view of a different class therefore throws ClassCastException rather than being
   * reported missing.
   */
  @NonNull
  public static ActivityMediaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: any break jumps past the return to the error path below, with id still
    // holding the id that failed. Lookups stop at the first missing view, and later ids are never
    // checked. Example: if tv_audio_timer is absent, id equals R.id.tv_audio_timer when control
    // reaches the throw.
    missingId: {
      // Order matters only for reporting: when several views are missing, the one checked first in
      // this sequence is the one named in the exception.
      id = R.id.btnGoVip;
      // findChildViewById searches the children of rootView and returns null when none carries the
      // id; the null test that follows is the only guard before the value reaches the constructor.
      Button btnGoVip = ViewBindings.findChildViewById(rootView, id);
      if (btnGoVip == null) {
        break missingId;
      }

      // Each block repeats the same three steps: record id, look up, break on null. A new required
      // view needs all three steps here and a matching constructor parameter and field in the same
      // position.
      id = R.id.clCoverLayout;
      ConstraintLayout clCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCoverLayout == null) {
        break missingId;
      }

      id = R.id.clMediaPlayerBottom;
      ConstraintLayout clMediaPlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (clMediaPlayerBottom == null) {
        break missingId;
      }

      // The root is bound directly rather than searched for, so no id is recorded and no break is
      // needed. This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clMediaRoot = (ConstraintLayout) rootView;

      id = R.id.clPlayControl;
      ConstraintLayout clPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (clPlayControl == null) {
        break missingId;
      }

      id = R.id.iv_cover_back;
      ImageView ivCoverBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBack == null) {
        break missingId;
      }

      id = R.id.ivCoverGas;
      ImageView ivCoverGas = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverGas == null) {
        break missingId;
      }

      id = R.id.ivDropBtn;
      ImageView ivDropBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDropBtn == null) {
        break missingId;
      }

      id = R.id.iv_loop;
      ImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.ivMediaComment;
      ImageView ivMediaComment = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaComment == null) {
        break missingId;
      }

      id = R.id.ivMediaOffline;
      ImageView ivMediaOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaOffline == null) {
        break missingId;
      }

      id = R.id.ivMediaPlayBtn;
      ImageView ivMediaPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlayBtn == null) {
        break missingId;
      }

      id = R.id.ivMediaPlayerBackward;
      ImageView ivMediaPlayerBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlayerBackward == null) {
        break missingId;
      }

      id = R.id.ivMediaPlayerCover;
      ImageView ivMediaPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlayerCover == null) {
        break missingId;
      }

      id = R.id.ivMediaPlayerForward;
      ImageView ivMediaPlayerForward = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlayerForward == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.iv_substitute;
      ImageView ivSubstitute = ViewBindings.findChildViewById(rootView, id);
      if (ivSubstitute == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.ll_audition;
      LinearLayout llAudition = ViewBindings.findChildViewById(rootView, id);
      if (llAudition == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.llDropBtnWrapper;
      LinearLayout llDropBtnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llDropBtnWrapper == null) {
        break missingId;
      }

      id = R.id.llMediaArticle;
      LinearLayout llMediaArticle = ViewBindings.findChildViewById(rootView, id);
      if (llMediaArticle == null) {
        break missingId;
      }

      id = R.id.llMediaComment;
      LinearLayout llMediaComment = ViewBindings.findChildViewById(rootView, id);
      if (llMediaComment == null) {
        break missingId;
      }

      id = R.id.llMediaInfo;
      LinearLayout llMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMediaInfo == null) {
        break missingId;
      }

      id = R.id.llMediaOffline;
      LinearLayout llMediaOffline = ViewBindings.findChildViewById(rootView, id);
      if (llMediaOffline == null) {
        break missingId;
      }

      id = R.id.llMediaPlayList;
      LinearLayout llMediaPlayList = ViewBindings.findChildViewById(rootView, id);
      if (llMediaPlayList == null) {
        break missingId;
      }

      id = R.id.pb_loading_view;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      id = R.id.rfl_media_cover;
      RoundFrameLayout rflMediaCover = ViewBindings.findChildViewById(rootView, id);
      if (rflMediaCover == null) {
        break missingId;
      }

      id = R.id.rfl_substitute;
      RoundFrameLayout rflSubstitute = ViewBindings.findChildViewById(rootView, id);
      if (rflSubstitute == null) {
        break missingId;
      }

      id = R.id.skbMediaPlayer;
      AppCompatSeekBar skbMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (skbMediaPlayer == null) {
        break missingId;
      }

      id = R.id.tv_audio_goto_vip;
      TextView tvAudioGotoVip = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioGotoVip == null) {
        break missingId;
      }

      id = R.id.tv_audio_timer;
      TextView tvAudioTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTimer == null) {
        break missingId;
      }

      id = R.id.tv_audio_total_duration;
      TextView tvAudioTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_audition_tips;
      TextView tvAuditionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditionTips == null) {
        break missingId;
      }

      id = R.id.tvMediaActors;
      TextView tvMediaActors = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaActors == null) {
        break missingId;
      }

      id = R.id.tvMediaArticle;
      TextView tvMediaArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaArticle == null) {
        break missingId;
      }

      id = R.id.tvMediaComment;
      TextView tvMediaComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaComment == null) {
        break missingId;
      }

      id = R.id.tvMediaOffline;
      TextView tvMediaOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaOffline == null) {
        break missingId;
      }

      id = R.id.tvMediaPlayList;
      TextView tvMediaPlayList = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaPlayList == null) {
        break missingId;
      }

      id = R.id.tvMediaPlayerTitle;
      TextView tvMediaPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaPlayerTitle == null) {
        break missingId;
      }

      id = R.id.tvMediaVipNotice;
      TextView tvMediaVipNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaVipNotice == null) {
        break missingId;
      }

      id = R.id.v_audition;
      View vAudition = ViewBindings.findChildViewById(rootView, id);
      if (vAudition == null) {
        break missingId;
      }

      id = R.id.vMediaPlayerCoverBg1;
      View vMediaPlayerCoverBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vMediaPlayerCoverBg1 == null) {
        break missingId;
      }

      id = R.id.vMediaPlayerCoverBg2;
      View vMediaPlayerCoverBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vMediaPlayerCoverBg2 == null) {
        break missingId;
      }

      id = R.id.vNightCover;
      View vNightCover = ViewBindings.findChildViewById(rootView, id);
      if (vNightCover == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as clMediaRoot.
      return new ActivityMediaBinding((ConstraintLayout) rootView, btnGoVip, clCoverLayout,
          clMediaPlayerBottom, clMediaRoot, clPlayControl, ivCoverBack, ivCoverGas, ivDropBtn,
          ivLoop, ivMediaComment, ivMediaOffline, ivMediaPlayBtn, ivMediaPlayerBackward,
          ivMediaPlayerCover, ivMediaPlayerForward, ivShare, ivSpeed, ivSubstitute, ivTimer,
          llAudition, llControl, llDropBtnWrapper, llMediaArticle, llMediaComment, llMediaInfo,
          llMediaOffline, llMediaPlayList, pbLoadingView, rflMediaCover, rflSubstitute,
          skbMediaPlayer, tvAudioGotoVip, tvAudioTimer, tvAudioTotalDuration, tvAuditionTips,
          tvMediaActors, tvMediaArticle, tvMediaComment, tvMediaOffline, tvMediaPlayList,
          tvMediaPlayerTitle, tvMediaVipNotice, vAudition, vMediaPlayerCoverBg1,
          vMediaPlayerCoverBg2, vNightCover);
    }
    // Turns the recorded numeric id into its full resource name, so the message names the layout
    // entry that is missing rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled only by this NullPointerException; bind never returns null and
    // never returns an object with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
