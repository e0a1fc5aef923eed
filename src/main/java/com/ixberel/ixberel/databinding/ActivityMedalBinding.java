/*
 * Holds typed references to the views of the medal screen layout so callers can reach them without
 * repeated id lookups. inflate builds the view tree from R.layout.activity_medal and hands its
 * root to bind. bind looks up each required child by id and either returns a fully populated
 * binding or throws an exception naming the first id it could not find. Every field is final and
 * set only in the constructor, so a binding never changes after it is built.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.otherpage.OtherPagerViewPager;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.roundview.RoundImageView;

/**
 * After bind returns, every public field holds a view, so callers can read the fields without null
 * checks.
 */
public final class ActivityMedalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView medalFinishImage;

  @NonNull
  public final ImageView medalOfficeIcon;

  @NonNull
  public final ImageView authorTypeImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView sexImage;

  @NonNull
  public final LinearLayout medalNameLayout;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout pageLayout;

  @NonNull
  public final MagicIndicator medalIndicator;

  @NonNull
  public final ConstraintLayout navigationBar;

  @NonNull
  public final OtherPagerViewPager viewPager;

  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final RelativeLayout headBackground;

  @NonNull
  public final TextView medalCount;

  @NonNull
  public final TextView pagerName;

  @NonNull
  public final TextView medalTitle;

  /**
   * Only stores the references. It does no lookup or null check, so calling it directly skips the
   * guarantees that bind provides.
   */
  public ActivityMedalBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout header,
      @NonNull ImageView medalFinishImage, @NonNull ImageView medalOfficeIcon,
      @NonNull ImageView authorTypeImage, @NonNull ImageView badgeImage,
      @NonNull ImageView backgroundImage, @NonNull ImageView sexImage,
      @NonNull LinearLayout medalNameLayout, @NonNull RelativeLayout pageLayout,
      @NonNull MagicIndicator medalIndicator, @NonNull ConstraintLayout navigationBar,
      @NonNull OtherPagerViewPager viewPager, @NonNull RoundImageView headImage,
      @NonNull RelativeLayout headBackground, @NonNull TextView medalCount,
      @NonNull TextView pagerName, @NonNull TextView medalTitle) {
    this.rootView = rootView;
    this.header = header;
    this.medalFinishImage = medalFinishImage;
    this.medalOfficeIcon = medalOfficeIcon;
    this.authorTypeImage = authorTypeImage;
    this.badgeImage = badgeImage;
    this.backgroundImage = backgroundImage;
    this.sexImage = sexImage;
    this.medalNameLayout = medalNameLayout;
    this.pageLayout = pageLayout;
    this.medalIndicator = medalIndicator;
    this.navigationBar = navigationBar;
    this.viewPager = viewPager;
    this.headImage = headImage;
    this.headBackground = headBackground;
    this.medalCount = medalCount;
    this.pagerName = pagerName;
    this.medalTitle = medalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the inflated layout root, which is also the object held in pageLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view explicitly below.
    // With attachToRoot true, inflate would return the parent, so bind would receive the wrong
    // root.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each lookup stores its id in id before searching, so on the first null the
    // break skips the return and reaches the error path with id still naming the missing view.
    // When several views are absent, the order of the lookups decides which id gets reported.
    missingId: {
      id = R.id.header2;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_medal_finish;
      ImageView medalFinishImage = ViewBindings.findChildViewById(rootView, id);
      if (medalFinishImage == null) {
        break missingId;
      }

      id = R.id.iv_medal_icon_office;
      ImageView medalOfficeIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalOfficeIcon == null) {
        break missingId;
      }

      id = R.id.iv_medal_page_authortype;
      ImageView authorTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (authorTypeImage == null) {
        break missingId;
      }

      id = R.id.iv_medal_page_badge;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.iv_medal_page_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_medal_page_sex;
      ImageView sexImage = ViewBindings.findChildViewById(rootView, id);
      if (sexImage == null) {
        break missingId;
      }

      id = R.id.ll_medal_name;
      LinearLayout medalNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalNameLayout == null) {
        break missingId;
      }

      // Needs no lookup, because the root is the layout's own top view. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout pageLayout = (RelativeLayout) rootView;

      id = R.id.medal_indicator;
      MagicIndicator medalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (medalIndicator == null) {
        break missingId;
      }

      id = R.id.medal_navigation_bar;
      ConstraintLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pager;
      OtherPagerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.riv_medal_head;
      RoundImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.rl_medal_head_bg;
      RelativeLayout headBackground = ViewBindings.findChildViewById(rootView, id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.tv_medal_count;
      TextView medalCount = ViewBindings.findChildViewById(rootView, id);
      if (medalCount == null) {
        break missingId;
      }

      id = R.id.tv_medal_pager_name;
      TextView pagerName = ViewBindings.findChildViewById(rootView, id);
      if (pagerName == null) {
        break missingId;
      }

      id = R.id.tv_medal_title;
      TextView medalTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups succeed. The root goes in twice, once as
      // rootView and once as pageLayout.
      return new ActivityMedalBinding((RelativeLayout) rootView, header, medalFinishImage,
          medalOfficeIcon, authorTypeImage, badgeImage, backgroundImage, sexImage, medalNameLayout,
          pageLayout, medalIndicator, navigationBar, viewPager, headImage, headBackground,
          medalCount, pagerName, medalTitle);
    }
    // At this point id holds the id that was assigned just before the break, which is the missing
    // view's id. getResourceName turns it into the readable package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a null or partly filled binding. A layout variant
    // that lacks any of these ids fails at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
