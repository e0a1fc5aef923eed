/*
 * Gives typed references to the views of the announcements page layout, either after inflating it
 * or by wrapping a tree already inflated from it. Both inflate overloads end in bind, which finds
 * the two required children by id, reuses the root as the page layout, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FgmAnnouncementsPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final LinearLayout announcementsPageLayout;

  @NonNull
  public final FrameLayout messageMiddenViewGroup;

  public FgmAnnouncementsPageBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView pullRefreshList, @NonNull LinearLayout announcementsPageLayout,
      @NonNull FrameLayout messageMiddenViewGroup) {
    this.rootView = rootView;
    this.pullRefreshList = pullRefreshList;
    this.announcementsPageLayout = announcementsPageLayout;
    this.messageMiddenViewGroup = messageMiddenViewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgmAnnouncementsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmAnnouncementsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root rather than the parent,
    // which is what bind needs; attachToParent true then requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.fgm_announcements_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmAnnouncementsPageBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    missingId: {
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView,
          R.id.announcements_page_pull_refresh_list);
      if (pullRefreshList == null) {
        id = R.id.announcements_page_pull_refresh_list;
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below the
      // root; a root that is not a LinearLayout fails here with ClassCastException, but only after
      // the pull list check has passed.
      LinearLayout announcementsPageLayout = (LinearLayout) rootView;
      FrameLayout messageMiddenViewGroup = ViewBindings.findChildViewById(rootView,
          R.id.message_midden_viewGroup);
      if (messageMiddenViewGroup == null) {
        id = R.id.message_midden_viewGroup;
        break missingId;
      }

      return new FgmAnnouncementsPageBinding(announcementsPageLayout, pullRefreshList,
          announcementsPageLayout, messageMiddenViewGroup);
    }
    // Turns the id set just before the break into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
