/*
 * Binds the activity_topic layout, a RelativeLayout root whose descendants include an app bar with
 * a collapsing toolbar, header images and texts, a navigation bar, a MagicIndicator and a
 * ViewPager. inflate builds the view tree and hands its root to bind; bind can also be called on a
 * root inflated elsewhere. bind looks up 26 children by id in a fixed order inside a labeled
 * block. The first missing one ends the search and produces a NullPointerException naming that id.
 * A binding is constructed only when every lookup succeeds, so its fields are all non-null.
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
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

/**
 * Holds final references only; nothing is looked up again after construction, so views removed or
 * replaced in the tree later are not reflected in these fields.
 */
public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed as plain View, so bind accepts any view class under this id; the same holds for
   * indicatorDivider.
   */
  @NonNull
  public final View headerMask;

  @NonNull
  public final View indicatorDivider;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView floatingBarImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView navBackImage;

  @NonNull
  public final ImageView topicDeadlineImage;

  @NonNull
  public final ImageView topicNoticeImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout navBackLayout;

  @NonNull
  public final LinearLayout navBarLayout;

  @NonNull
  public final LinearLayout navNicknameLayout;

  @NonNull
  public final LinearLayout topicDeadlineLayout;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout indicatorLayout;

  /**
   * Same object as rootView, obtained by casting the root rather than by looking up an id.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView navFollowText;

  @NonNull
  public final TextView navNicknameText;

  @NonNull
  public final TextView topicCountText;

  @NonNull
  public final TextView topicDeadlineText;

  @NonNull
  public final TextView topicDescText;

  @NonNull
  public final TextView topicFollowText;

  @NonNull
  public final TextView topicNameText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the references as given without checking them; bind is the path that ensures each is
   * non-null and was found under the same root.
   */
  public ActivityTopicBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull View headerMask,
      @NonNull View indicatorDivider, @NonNull ImageView avatarImage,
      @NonNull ImageView floatingBarImage, @NonNull ImageView headerImage,
      @NonNull ImageView navBackImage, @NonNull ImageView topicDeadlineImage,
      @NonNull ImageView topicNoticeImage, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout navBackLayout, @NonNull LinearLayout navBarLayout,
      @NonNull LinearLayout navNicknameLayout, @NonNull LinearLayout topicDeadlineLayout,
      @NonNull LinearLayout userInfoLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull RelativeLayout indicatorLayout, @NonNull RelativeLayout rootContainer,
      @NonNull TextView navFollowText, @NonNull TextView navNicknameText,
      @NonNull TextView topicCountText, @NonNull TextView topicDeadlineText,
      @NonNull TextView topicDescText, @NonNull TextView topicFollowText,
      @NonNull TextView topicNameText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerMask = headerMask;
    this.indicatorDivider = indicatorDivider;
    this.avatarImage = avatarImage;
    this.floatingBarImage = floatingBarImage;
    this.headerImage = headerImage;
    this.navBackImage = navBackImage;
    this.topicDeadlineImage = topicDeadlineImage;
    this.topicNoticeImage = topicNoticeImage;
    this.headerLayout = headerLayout;
    this.navBackLayout = navBackLayout;
    this.navBarLayout = navBarLayout;
    this.navNicknameLayout = navNicknameLayout;
    this.topicDeadlineLayout = topicDeadlineLayout;
    this.userInfoLayout = userInfoLayout;
    this.magicIndicator = magicIndicator;
    this.indicatorLayout = indicatorLayout;
    this.rootContainer = rootContainer;
    this.navFollowText = navFollowText;
    this.navNicknameText = navNicknameText;
    this.topicCountText = topicCountText;
    this.topicDeadlineText = topicDeadlineText;
    this.topicDescText = topicDescText;
    this.topicFollowText = topicFollowText;
    this.topicNameText = topicNameText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the RelativeLayout root, the same instance held in rootContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent type to build layout params from, so the root's
   * layout_ attributes are not turned into params here.
   */
  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type; attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id whose lookup failed.
    int id;
    // The labeled block lets any failed lookup leave with a plain break; control cannot fall off
    // its end because the block finishes with a return.
    missingId: {
      // First lookup, so a layout lacking app_bar_layout reports that id even if later views are
      // missing too.
      id = R.id.app_bar_layout;
      // findChildViewById is generic, so the assignment casts its result; a view with this id but
      // another class throws ClassCastException here instead of the missing-id exception. The same
      // applies to each lookup below.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header_mask;
      View headerMask = ViewBindings.findChildViewById(rootView, id);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.indicator_divider;
      View indicatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDivider == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_floating_bar;
      ImageView floatingBarImage = ViewBindings.findChildViewById(rootView, id);
      if (floatingBarImage == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_nav_back;
      ImageView navBackImage = ViewBindings.findChildViewById(rootView, id);
      if (navBackImage == null) {
        break missingId;
      }

      id = R.id.iv_topic_deadline;
      ImageView topicDeadlineImage = ViewBindings.findChildViewById(rootView, id);
      if (topicDeadlineImage == null) {
        break missingId;
      }

      id = R.id.iv_topic_notice;
      ImageView topicNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (topicNoticeImage == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_nav_back;
      LinearLayout navBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (navBackLayout == null) {
        break missingId;
      }

      id = R.id.ll_nav_bar;
      LinearLayout navBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_nav_nickname;
      LinearLayout navNicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (navNicknameLayout == null) {
        break missingId;
      }

      id = R.id.ll_topic_deadline;
      LinearLayout topicDeadlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDeadlineLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      // Needs no id lookup; if the root is not a RelativeLayout this throws ClassCastException,
      // which bypasses the missing-id message even though the earlier lookups passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_nav_follow;
      TextView navFollowText = ViewBindings.findChildViewById(rootView, id);
      if (navFollowText == null) {
        break missingId;
      }

      id = R.id.tv_nav_nickname;
      TextView navNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (navNicknameText == null) {
        break missingId;
      }

      id = R.id.tv_topic_count;
      TextView topicCountText = ViewBindings.findChildViewById(rootView, id);
      if (topicCountText == null) {
        break missingId;
      }

      id = R.id.tv_topic_deadline;
      TextView topicDeadlineText = ViewBindings.findChildViewById(rootView, id);
      if (topicDeadlineText == null) {
        break missingId;
      }

      id = R.id.tv_topic_desc;
      TextView topicDescText = ViewBindings.findChildViewById(rootView, id);
      if (topicDescText == null) {
        break missingId;
      }

      id = R.id.tv_topic_follow;
      TextView topicFollowText = ViewBindings.findChildViewById(rootView, id);
      if (topicFollowText == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView topicNameText = ViewBindings.findChildViewById(rootView, id);
      if (topicNameText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Last lookup; getting past it means all 26 lookups found a view.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two TextViews or ImageViews
      // would still compile but bind views to the wrong fields; this list must follow the
      // constructor's parameter order.
      return new ActivityTopicBinding((RelativeLayout) rootView, appBarLayout, collapsingToolbar,
          headerMask, indicatorDivider, avatarImage, floatingBarImage, headerImage, navBackImage,
          topicDeadlineImage, topicNoticeImage, headerLayout, navBackLayout, navBarLayout,
          navNicknameLayout, topicDeadlineLayout, userInfoLayout, magicIndicator, indicatorLayout,
          rootContainer, navFollowText, navNicknameText, topicCountText, topicDeadlineText,
          topicDescText, topicFollowText, topicNameText, viewPager);
    }
    // Reached only through a break. getResourceName yields the full name, e.g.
    // "com.ixberel.ixberel:id/ctl".
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is reported as NullPointerException; concat appends the resource name to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
