/*
 * Binds the views of view_edit_series_item after that layout is inflated directly into a caller's
 * container, including three ViewStub placeholders. inflate attaches the layout's views to parent
 * and binds parent, so the binding's root is that container. bind finds seven children by ID in a
 * fixed order and throws for the first one it cannot find. The stub fields refer to the ViewStub
 * objects themselves, not to any content that replaces them later.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewEditSeriesItemBinding implements ViewBinding {
  /**
   * The container bind was given; after inflate it is the caller's parent rather than a view from
   * this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivPublishInfoGoto;

  @NonNull
  public final TextView tvPublishSubTitle;

  @NonNull
  public final TextView tvPublishTitle;

  @NonNull
  public final View vPublishInfoDivider;

  /**
   * A ViewStub removes itself from the hierarchy when it inflates, so this field keeps pointing at
   * the detached stub afterwards, and inflating it a second time throws IllegalStateException.
   */
  @NonNull
  public final ViewStub vsEtPublishContent;

  @NonNull
  public final ViewStub vsSbPublishContent;

  @NonNull
  public final ViewStub vsTvPublishContent;

  public ViewEditSeriesItemBinding(@NonNull View rootView, @NonNull ImageView ivPublishInfoGoto,
      @NonNull TextView tvPublishSubTitle, @NonNull TextView tvPublishTitle,
      @NonNull View vPublishInfoDivider, @NonNull ViewStub vsEtPublishContent,
      @NonNull ViewStub vsSbPublishContent, @NonNull ViewStub vsTvPublishContent) {
    this.rootView = rootView;
    this.ivPublishInfoGoto = ivPublishInfoGoto;
    this.tvPublishSubTitle = tvPublishSubTitle;
    this.tvPublishTitle = tvPublishTitle;
    this.vPublishInfoDivider = vPublishInfoDivider;
    this.vsEtPublishContent = vsEtPublishContent;
    this.vsSbPublishContent = vsSbPublishContent;
    this.vsTvPublishContent = vsTvPublishContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time; this check rejects a null parent with the
    // message "parent" before any inflating starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the layout's views to parent; the lookups then
    // reach them through parent.
    inflater.inflate(R.layout.view_edit_series_item, parent);
    // If parent already holds a view with one of these IDs, the search meets it first and binds it
    // instead of the newly added view.
    return bind(parent);
  }

  @NonNull
  public static ViewEditSeriesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // bind expects the stubs still in place. After a stub has inflated, its ID can be found only
    // if the inflated view carries that same ID; otherwise the stub lookups return null and bind
    // throws.
    missingId: {
      id = R.id.iv_publish_info_goto;
      ImageView ivPublishInfoGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishInfoGoto == null) {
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

      // The three stub lookups come last, so a missing title or divider is reported before any
      // stub is checked.
      id = R.id.vs_et_publish_content;
      ViewStub vsEtPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (vsEtPublishContent == null) {
        break missingId;
      }

      id = R.id.vs_sb_publish_content;
      ViewStub vsSbPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (vsSbPublishContent == null) {
        break missingId;
      }

      id = R.id.vs_tv_publish_content;
      ViewStub vsTvPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (vsTvPublishContent == null) {
        break missingId;
      }

      return new ViewEditSeriesItemBinding(rootView, ivPublishInfoGoto, tvPublishSubTitle,
          tvPublishTitle, vPublishInfoDivider, vsEtPublishContent, vsSbPublishContent,
          vsTvPublishContent);
    }
    // For example, if vs_et_publish_content has already inflated and its inflated view has a
    // different ID, the first four lookups pass and id here is R.id.vs_et_publish_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
