/*
 * Binds one announcements list item whose LinearLayout root holds a nested LinearLayout, an
 * AnnouncementsHeader, time and title texts and a divider. bind finds the children by id and
 * returns them with the root. The root is stored twice, as rootView and as
 * llAnnouncementsItemLayout. A missing child ends binding with a NullPointerException naming the
 * first one absent in lookup order.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.messagepage.announcements.AnnouncementsHeader;

public final class MessageAnnouncementsListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnnouncementsHeader announcementsDetail;

  @NonNull
  public final LinearLayout announcementsItem;

  @NonNull
  public final TextView announcementsTime;

  @NonNull
  public final TextView announcementsTitle;

  @NonNull
  public final View authorItemDividLine;

  @NonNull
  public final LinearLayout llAnnouncementsItemLayout;

  /**
   * Parameter order differs from field order: the nested layout comes before
   * llAnnouncementsItemLayout and the header. bind's call matches this order. Swapping the two
   * LinearLayout arguments would still compile but would store them in the wrong fields.
   */
  public MessageAnnouncementsListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout announcementsItem, @NonNull LinearLayout llAnnouncementsItemLayout,
      @NonNull AnnouncementsHeader announcementsDetail, @NonNull TextView announcementsTime,
      @NonNull TextView announcementsTitle, @NonNull View authorItemDividLine) {
    this.rootView = rootView;
    this.announcementsDetail = announcementsDetail;
    this.announcementsItem = announcementsItem;
    this.announcementsTime = announcementsTime;
    this.announcementsTitle = announcementsTitle;
    this.authorItemDividLine = authorItemDividLine;
    this.llAnnouncementsItemLayout = llAnnouncementsItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAnnouncementsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAnnouncementsListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_announcements_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAnnouncementsListItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_announcements_item_layout;
      // The id ll_announcements_item_layout feeds the announcementsItem field, a view found
      // beneath the root, not the root itself.
      LinearLayout announcementsItem = ViewBindings.findChildViewById(rootView, id);
      if (announcementsItem == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException here once the first child is found, before the remaining ids are
      // checked.
      LinearLayout llAnnouncementsItemLayout = (LinearLayout) rootView;

      id = R.id.tv_announcements_detail_header;
      AnnouncementsHeader announcementsDetail = ViewBindings.findChildViewById(rootView, id);
      if (announcementsDetail == null) {
        break missingId;
      }

      id = R.id.tv_announcements_time;
      TextView announcementsTime = ViewBindings.findChildViewById(rootView, id);
      if (announcementsTime == null) {
        break missingId;
      }

      id = R.id.tv_announcements_title;
      TextView announcementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementsTitle == null) {
        break missingId;
      }

      // Last check; if only the divider is missing, the message ends with the name of
      // v_page_author_item_dividLine.
      id = R.id.v_page_author_item_dividLine;
      View authorItemDividLine = ViewBindings.findChildViewById(rootView, id);
      if (authorItemDividLine == null) {
        break missingId;
      }

      return new MessageAnnouncementsListItemLayoutBinding(llAnnouncementsItemLayout,
          announcementsItem, llAnnouncementsItemLayout, announcementsDetail, announcementsTime,
          announcementsTitle, authorItemDividLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
