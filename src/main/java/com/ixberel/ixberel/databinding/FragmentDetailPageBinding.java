/*
 * Gives typed access to the views of the fragment_detail_page layout. Both inflate overloads build
 * the tree from that layout and pass its root to bind. bind looks up eight required descendants by
 * id and either builds the binding or throws, naming the first id it could not find. The binding
 * only holds references set once by the constructor and keeps no other state.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.pagedetail.PageDetailLayout;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.HappyImageView;

public final class FragmentDetailPageBinding implements ViewBinding {
  @NonNull
  public final PageDetailLayout rootLayout;

  @NonNull
  public final HappyImageView ivBookmark;

  @NonNull
  public final HappyImageView ivBookmarkOut;

  @NonNull
  public final ImageView ivPageDetailThemeFooter;

  @NonNull
  public final ImageView ivPageDetailThemeHead;

  @NonNull
  public final RelativeLayout rlBookmark;

  @NonNull
  public final RelativeLayout rlPageDetail;

  @NonNull
  public final TextView tvBookmarkNotice;

  @NonNull
  public final CatchViewPager vpDetailPage;

  /**
   * Stores the references without checking them, so a caller that uses the constructor directly
   * instead of bind must supply non-null views of the right types in this parameter order.
   */
  public FragmentDetailPageBinding(@NonNull PageDetailLayout rootLayout,
      @NonNull HappyImageView ivBookmark, @NonNull HappyImageView ivBookmarkOut,
      @NonNull ImageView ivPageDetailThemeFooter, @NonNull ImageView ivPageDetailThemeHead,
      @NonNull RelativeLayout rlBookmark, @NonNull RelativeLayout rlPageDetail,
      @NonNull TextView tvBookmarkNotice, @NonNull CatchViewPager vpDetailPage) {
    this.rootLayout = rootLayout;
    this.ivBookmark = ivBookmark;
    this.ivBookmarkOut = ivBookmarkOut;
    this.ivPageDetailThemeFooter = ivPageDetailThemeFooter;
    this.ivPageDetailThemeHead = ivPageDetailThemeHead;
    this.rlBookmark = rlBookmark;
    this.rlPageDetail = rlPageDetail;
    this.tvBookmarkNotice = tvBookmarkNotice;
    this.vpDetailPage = vpDetailPage;
  }

  @Override
  @NonNull
  public PageDetailLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to turn the root element's layout attributes into
    // layout parameters, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing the parent still lets it build the root's
    // layout parameters for that container, and the adding happens just below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each step writes id before its search, so a break out of this labeled block leaves id
    // holding the id that was not found; the constructor call inside is reached only when all
    // eight lookups succeed.
    missingId: {
      id = R.id.ivBookmark;
      HappyImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivBookmarkOut;
      HappyImageView ivBookmarkOut = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkOut == null) {
        break missingId;
      }

      id = R.id.ivPageDetailThemeFooter;
      ImageView ivPageDetailThemeFooter = ViewBindings.findChildViewById(rootView, id);
      if (ivPageDetailThemeFooter == null) {
        break missingId;
      }

      id = R.id.ivPageDetailThemeHead;
      ImageView ivPageDetailThemeHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPageDetailThemeHead == null) {
        break missingId;
      }

      id = R.id.rlBookmark;
      RelativeLayout rlBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rlBookmark == null) {
        break missingId;
      }

      id = R.id.rlPageDetail;
      RelativeLayout rlPageDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlPageDetail == null) {
        break missingId;
      }

      id = R.id.tvBookmarkNotice;
      TextView tvBookmarkNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkNotice == null) {
        break missingId;
      }

      id = R.id.vpDetailPage;
      CatchViewPager vpDetailPage = ViewBindings.findChildViewById(rootView, id);
      if (vpDetailPage == null) {
        break missingId;
      }

      // The root is cast only after every child is found; if the layout's root is not a
      // PageDetailLayout, this throws ClassCastException instead.
      return new FragmentDetailPageBinding((PageDetailLayout) rootView, ivBookmark, ivBookmarkOut,
          ivPageDetailThemeFooter, ivPageDetailThemeHead, rlBookmark, rlPageDetail,
          tvBookmarkNotice, vpDetailPage);
    }
    // getResourceName returns the full package:type/entry form, so a layout lacking vpDetailPage
    // produces a message ending in ":id/vpDetailPage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
