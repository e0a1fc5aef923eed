/*
 * Gives typed access to the views of the dialog_author_settlement layout: close and cover images,
 * a checkbox image with its row and label, a content container, and text views for an ad title, ad
 * content and an add-advertisement action. Either inflate overload builds the tree and passes it
 * to bind, which looks up all nine children by ID in a fixed order and throws on the first one
 * absent. The finished binding only holds references and sets no text or listeners.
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

public final class DialogAuthorSettlementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The checkbox is held as three separate views (ivAdCheckbox, llAdCheckbox and tvAdCheckbox),
   * each resolved by its own ID.
   */
  @NonNull
  public final ImageView ivAdCheckbox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llAdCheckbox;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAdCheckbox;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAddAdvertisement;

  /**
   * Assigns the references as given, with no null checks.
   */
  public DialogAuthorSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdCheckbox, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull LinearLayout llAdCheckbox, @NonNull LinearLayout llContent,
      @NonNull TextView tvAdCheckbox, @NonNull TextView tvAdContent, @NonNull TextView tvAdTitle,
      @NonNull TextView tvAddAdvertisement) {
    this.rootView = rootView;
    this.ivAdCheckbox = ivAdCheckbox;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.llAdCheckbox = llAdCheckbox;
    this.llContent = llContent;
    this.tvAdCheckbox = tvAdCheckbox;
    this.tvAdContent = tvAdContent;
    this.tvAdTitle = tvAdTitle;
    this.tvAddAdvertisement = tvAddAdvertisement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthorSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the root's XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthorSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done afterwards and only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_author_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthorSettlementBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookup order matters for the error. If both ll_content and tv_ad_title are missing, the
    // break at ll_content fires first and only that name is reported.
    missingId: {
      id = R.id.iv_ad_checkbox;
      ImageView ivAdCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivAdCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_ad_checkbox;
      LinearLayout llAdCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llAdCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_checkbox;
      TextView tvAdCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tvAdCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_ad_content;
      TextView tvAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_advertisement;
      TextView tvAddAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAdvertisement == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new DialogAuthorSettlementBinding((LinearLayout) rootView, ivAdCheckbox, ivClose,
          ivCover, llAdCheckbox, llContent, tvAdCheckbox, tvAdContent, tvAdTitle,
          tvAddAdvertisement);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
