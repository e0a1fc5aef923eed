/*
 * Binds the views of view_edit_series_author_talk_item after that layout is inflated directly into
 * a container the caller supplies. inflate attaches the layout's views to parent and then binds
 * parent itself, so the binding's root is that container and not a view created by the layout.
 * bind looks up five children in a fixed order, one edit field, three text views and a divider. It
 * throws, naming the first ID it cannot find, so a returned binding holds no null view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewEditSeriesAuthorTalkItemBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's container, shared with whatever else
   * that container holds.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText etPublishContent;

  @NonNull
  public final TextView tvPublishNumber;

  @NonNull
  public final TextView tvPublishSubTitle;

  @NonNull
  public final TextView tvPublishTitle;

  @NonNull
  public final View vPublishInfoDivider;

  public ViewEditSeriesAuthorTalkItemBinding(@NonNull View rootView,
      @NonNull EditText etPublishContent, @NonNull TextView tvPublishNumber,
      @NonNull TextView tvPublishSubTitle, @NonNull TextView tvPublishTitle,
      @NonNull View vPublishInfoDivider) {
    this.rootView = rootView;
    this.etPublishContent = etPublishContent;
    this.tvPublishNumber = tvPublishNumber;
    this.tvPublishSubTitle = tvPublishSubTitle;
    this.tvPublishTitle = tvPublishTitle;
    this.vPublishInfoDivider = vPublishInfoDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSeriesAuthorTalkItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time; this test makes a null parent fail immediately
    // with the message "parent" rather than later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated views to it, and the result
    // is ignored since every lookup goes through parent.
    inflater.inflate(R.layout.view_edit_series_author_talk_item, parent);
    // Lookups scan parent's children in order, so inflating this layout twice into the same parent
    // binds the views from the first inflate, because those are found first.
    return bind(parent);
  }

  @NonNull
  public static ViewEditSeriesAuthorTalkItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // No cast is applied, so any View is accepted; a root that is not a ViewGroup has no children,
    // and the first lookup fails.
    missingId: {
      id = R.id.et_publish_content;
      EditText etPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (etPublishContent == null) {
        break missingId;
      }

      id = R.id.tv_publish_number;
      TextView tvPublishNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishNumber == null) {
        break missingId;
      }

      id = R.id.tv_publish_sub_title;
      TextView tvPublishSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_publish_title;
      TextView tvPublishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTitle == null) {
        break missingId;
      }

      id = R.id.v_publish_info_divider;
      View vPublishInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPublishInfoDivider == null) {
        break missingId;
      }

      return new ViewEditSeriesAuthorTalkItemBinding(rootView, etPublishContent, tvPublishNumber,
          tvPublishSubTitle, tvPublishTitle, vPublishInfoDivider);
    }
    // For example, if tv_publish_number is absent, id holds R.id.tv_publish_number because
    // et_publish_content passed before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
