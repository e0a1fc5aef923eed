/*
 * Builds and holds typed references to the views of one list item: a header item, a cover image
 * with two background views and a VIP logo, play icons, title, intro, count and prefix texts, a
 * tag cloud, a divider and a refresh item. Callers either inflate the layout with inflate, which
 * then calls bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and throws on the first one that is absent, so a binding it returns
 * has every field set. Callers read the final fields directly, and getRoot returns the outer
 * LinearLayout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.widget.TagsCloudViewForAudioFlow;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

/**
 * Implements the ViewBinding contract, so code written against any ViewBinding can reach this
 * item's outer view through getRoot.
 */
public final class ItemFenraRoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ArticleDonationItem playerHead;

  @NonNull
  public final ImageView icMediaPlayIcon;

  @NonNull
  public final XRoundImageView cover;

  @NonNull
  public final ImageView vipLogo;

  @NonNull
  public final ImageView playStatus;

  @NonNull
  public final LinearLayout llMediaTitleWrapper;

  @NonNull
  public final TagsCloudViewForAudioFlow tagCloud;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView playerPrefix;

  /**
   * coverBg1 and coverBg2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View coverBg1;

  @NonNull
  public final View coverBg2;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ArticleReflashItem refreshItem;

  /**
   * Each parameter keeps its id name while the field it is stored in has a shorter one, for
   * example ivMediaCover goes to cover and tcvMediaTag goes to tagCloud. Several parameters share
   * a type, so swapping two of them would still compile. The argument order in bind must match
   * this list exactly.
   */
  public ItemFenraRoBinding(@NonNull LinearLayout rootView,
      @NonNull ArticleDonationItem hivPlayerHead, @NonNull ImageView icMediaPlayIcon,
      @NonNull XRoundImageView ivMediaCover, @NonNull ImageView ivMediaVipLogo,
      @NonNull ImageView ivPlayStatus, @NonNull LinearLayout llMediaTitleWrapper,
      @NonNull TagsCloudViewForAudioFlow tcvMediaTag, @NonNull TextView tvMediaCount,
      @NonNull TextView tvMediaIntro, @NonNull TextView tvMediaTitle,
      @NonNull TextView tvPlayerPrefix, @NonNull View vMediaCoverBg1, @NonNull View vMediaCoverBg2,
      @NonNull View vFenraRoDivideLine, @NonNull ArticleReflashItem vFenraRoRefreshItem) {
    this.rootView = rootView;
    this.playerHead = hivPlayerHead;
    this.icMediaPlayIcon = icMediaPlayIcon;
    this.cover = ivMediaCover;
    this.vipLogo = ivMediaVipLogo;
    this.playStatus = ivPlayStatus;
    this.llMediaTitleWrapper = llMediaTitleWrapper;
    this.tagCloud = tcvMediaTag;
    this.count = tvMediaCount;
    this.intro = tvMediaIntro;
    this.title = tvMediaTitle;
    this.playerPrefix = tvPlayerPrefix;
    this.coverBg1 = vMediaCoverBg1;
    this.coverBg2 = vMediaCoverBg2;
    this.divideLine = vFenraRoDivideLine;
    this.refreshItem = vFenraRoRefreshItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ItemFenraRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout params are built for that container, but
   * always with attach false. When attachToParent is true the root is added afterwards with
   * addView. bind runs on the root in either case.
   */
  @NonNull
  public static ItemFenraRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is item_media_flow, and bind expects it to contain every id looked
    // up below.
    View root = inflater.inflate(R.layout.item_media_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root, whether inflated here or elsewhere, and returns a binding only when all
   * fifteen children are found below it. The lookup order decides which id the error names when
   * several are absent.
   */
  @NonNull
  public static ItemFenraRoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hivPlayerHead;
      // findChildViewById's result is cast to the local's declared type on assignment, so a view
      // of another class under this id throws ClassCastException here instead of breaking out.
      ArticleDonationItem hivPlayerHead = ViewBindings.findChildViewById(rootView, id);
      if (hivPlayerHead == null) {
        break missingId;
      }

      id = R.id.icMediaPlayIcon;
      ImageView icMediaPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (icMediaPlayIcon == null) {
        break missingId;
      }

      // Example: if the layout lacks ivMediaCover, id holds R.id.ivMediaCover when the break runs.
      // The two views already found are dropped, and the exception names that id's resource.
      id = R.id.ivMediaCover;
      XRoundImageView ivMediaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaCover == null) {
        break missingId;
      }

      id = R.id.ivMediaVipLogo;
      ImageView ivMediaVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaVipLogo == null) {
        break missingId;
      }

      id = R.id.ivPlayStatus;
      ImageView ivPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.llMediaTitleWrapper;
      LinearLayout llMediaTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llMediaTitleWrapper == null) {
        break missingId;
      }

      id = R.id.tcvMediaTag;
      TagsCloudViewForAudioFlow tcvMediaTag = ViewBindings.findChildViewById(rootView, id);
      if (tcvMediaTag == null) {
        break missingId;
      }

      id = R.id.tvMediaCount;
      TextView tvMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaCount == null) {
        break missingId;
      }

      id = R.id.tvMediaIntro;
      TextView tvMediaIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaIntro == null) {
        break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.tvPlayerPrefix;
      TextView tvPlayerPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPrefix == null) {
        break missingId;
      }

      id = R.id.vMediaCoverBg1;
      View vMediaCoverBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vMediaCoverBg1 == null) {
        break missingId;
      }

      id = R.id.vMediaCoverBg2;
      View vMediaCoverBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vMediaCoverBg2 == null) {
        break missingId;
      }

      id = R.id.vFenraRoDivideLine;
      View vFenraRoDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (vFenraRoDivideLine == null) {
        break missingId;
      }

      id = R.id.vFenraRoRefreshItem;
      ArticleReflashItem vFenraRoRefreshItem = ViewBindings.findChildViewById(rootView, id);
      if (vFenraRoRefreshItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a root of another
      // class throws ClassCastException rather than the missing-view error.
      return new ItemFenraRoBinding((LinearLayout) rootView, hivPlayerHead, icMediaPlayIcon,
          ivMediaCover, ivMediaVipLogo, ivPlayStatus, llMediaTitleWrapper, tcvMediaTag,
          tvMediaCount, tvMediaIntro, tvMediaTitle, tvPlayerPrefix, vMediaCoverBg1, vMediaCoverBg2,
          vFenraRoDivideLine, vFenraRoRefreshItem);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null. getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
