/*
 * Binds the views of the activity_publish_dynamic layout to typed fields, so callers can reach
 * them without repeated findViewById calls. Both inflate methods inflate that layout and then call
 * bind. bind can also take a root that was inflated elsewhere. bind resolves 18 child ids in a
 * fixed order and builds the instance through the constructor, and getRoot hands back the
 * top-level ImeDetectLinearLayout. Each field is final and keeps the view it was given for the
 * life of the binding.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.widget.AutoHideKeyboardScrollView;
import com.valdazo.tanke.widget.SelectionEditText;

/**
 * bind calls the constructor only after every lookup has returned a view, so every field is
 * non-null on instances that bind builds. The public constructor itself does no checking.
 */
public final class ActivityPublishDynamicBinding implements ViewBinding {
  @NonNull
  public final ImeDetectLinearLayout rootView;

  @NonNull
  public final View bottomBarDivider;

  @NonNull
  public final SelectionEditText etDynamic;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ImageView ivTopBarBack;

  @NonNull
  public final ImageView ivTopBarShadow;

  @NonNull
  public final LinearLayout llTopBarBack;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final AutoHideKeyboardScrollView scrollView;

  @NonNull
  public final TextView tvDynamicPublish;

  @NonNull
  public final TextView tvTopBarTitle;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Only the stub itself is held. Once the stub is inflated it removes itself from its parent, and
   * the inflated content is not reachable through this field.
   */
  @NonNull
  public final ViewStub vsCommentBarEmoticon;

  /**
   * Stores each argument unchanged. A new view must go in the same position in the field list, in
   * this parameter list and in the call in bind.
   */
  public ActivityPublishDynamicBinding(@NonNull ImeDetectLinearLayout rootView,
      @NonNull View bottomBarDivider, @NonNull SelectionEditText etDynamic, @NonNull ImageView ivAt,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivLink, @NonNull ImageView ivTopBarBack,
      @NonNull ImageView ivTopBarShadow, @NonNull LinearLayout llTopBarBack,
      @NonNull RelativeLayout rlBottomBar, @NonNull RelativeLayout rlBottomLayout,
      @NonNull RelativeLayout rlRootView, @NonNull RelativeLayout rlTopBar,
      @NonNull RecyclerView rvImage, @NonNull AutoHideKeyboardScrollView scrollView,
      @NonNull TextView tvDynamicPublish, @NonNull TextView tvTopBarTitle,
      @NonNull TextView tvWordCount, @NonNull ViewStub vsCommentBarEmoticon) {
    this.rootView = rootView;
    this.bottomBarDivider = bottomBarDivider;
    this.etDynamic = etDynamic;
    this.ivAt = ivAt;
    this.ivEmoji = ivEmoji;
    this.ivLink = ivLink;
    this.ivTopBarBack = ivTopBarBack;
    this.ivTopBarShadow = ivTopBarShadow;
    this.llTopBarBack = llTopBarBack;
    this.rlBottomBar = rlBottomBar;
    this.rlBottomLayout = rlBottomLayout;
    this.rlRootView = rlRootView;
    this.rlTopBar = rlTopBar;
    this.rvImage = rvImage;
    this.scrollView = scrollView;
    this.tvDynamicPublish = tvDynamicPublish;
    this.tvTopBarTitle = tvTopBarTitle;
    this.tvWordCount = tvWordCount;
    this.vsCommentBarEmoticon = vsCommentBarEmoticon;
  }

  @Override
  @NonNull
  public ImeDetectLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the layout's own root rather than
    // the parent. Passing parent still lets it create layout params for that root. Attaching is
    // done by hand below, which keeps root pointing at the top view that bind expects.
    View root = inflater.inflate(R.layout.activity_publish_dynamic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishDynamicBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress, so after a break it names the view that
    // came back null.
    int id;
    // Each null check breaks out of this labeled block and skips the return at its end, so only a
    // missing view reaches the code after the block. Example: if R.id.iv_at is absent, the divider
    // and edit text lookups succeed, id becomes R.id.iv_at, the check breaks, and the message
    // names that id.
    missingId: {
      id = R.id.bottom_bar_divider;
      View bottomBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarDivider == null) {
        break missingId;
      }

      id = R.id.et_dynamic;
      SelectionEditText etDynamic = ViewBindings.findChildViewById(rootView, id);
      if (etDynamic == null) {
        break missingId;
      }

      id = R.id.iv_at;
      // The generic lookup is cast to the declared type on assignment. An id that exists but
      // belongs to another widget class therefore throws ClassCastException here, not the
      // missing-view error.
      ImageView ivAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAt == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_back;
      ImageView ivTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_shadow;
      ImageView ivTopBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarShadow == null) {
        break missingId;
      }

      id = R.id.ll_top_bar_back;
      LinearLayout llTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (llTopBarBack == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rl_bottom_layout;
      RelativeLayout rlBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLayout == null) {
        break missingId;
      }

      id = R.id.rl_root_view;
      RelativeLayout rlRootView = ViewBindings.findChildViewById(rootView, id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      AutoHideKeyboardScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_publish;
      TextView tvDynamicPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicPublish == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_count;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      // Fails if the stub was inflated before bind runs, because the stub is then no longer in the
      // tree.
      id = R.id.vs_comment_bar_emoticon;
      ViewStub vsCommentBarEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (vsCommentBarEmoticon == null) {
        break missingId;
      }

      // The cast assumes the given root is an ImeDetectLinearLayout. Any other root type ends in a
      // ClassCastException, and only after all child lookups have succeeded.
      return new ActivityPublishDynamicBinding((ImeDetectLinearLayout) rootView, bottomBarDivider,
          etDynamic, ivAt, ivEmoji, ivLink, ivTopBarBack, ivTopBarShadow, llTopBarBack, rlBottomBar,
          rlBottomLayout, rlRootView, rlTopBar, rvImage, scrollView, tvDynamicPublish, tvTopBarTitle,
          tvWordCount, vsCommentBarEmoticon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error shows
    // the id's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
