/*
 * Binds the views of the dialog_logout_change_bind layout to typed final fields. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up seven child views by id,
 * reuses the root itself as llContent, and builds the instance. If any required child is absent,
 * bind throws a NullPointerException that names the first missing id in lookup order.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DialogLogoutChangeBindBinding implements ViewBinding {
  /**
   * The top-level LinearLayout; when the instance comes from bind, llContent refers to this same
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkboxLogoutAgreement;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  /**
   * Not a separate child: bind stores the root here, so changes made through llContent affect the
   * whole dialog.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLogoutAgreement;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each reference as given without checking it, so the non-null contract holds only when
   * callers pass real views, as bind does.
   */
  public DialogLogoutChangeBindBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxLogoutAgreement, @NonNull View dividerHorizontal,
      @NonNull View dividerVertical, @NonNull LinearLayout llContent, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvLogoutAgreement, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkboxLogoutAgreement = checkboxLogoutAgreement;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvLogoutAgreement = tvLogoutAgreement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutChangeBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it detached, for callers that set the root as
    // dialog content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutChangeBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater can still create layout params for the
    // root; the root is added afterwards only on request, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_logout_change_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutChangeBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A null lookup jumps straight to the throw after this block, skipping the remaining lookups
    // and the return.
    missingId: {
      id = R.id.checkbox_logout_agreement;
      CheckBox checkboxLogoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLogoutAgreement == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      // The root takes the place of a child lookup here, so id keeps the divider_vertical value
      // and this step cannot fail.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_logout_agreement;
      TextView tvLogoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root a second time; a root that is not a LinearLayout has already failed with
      // ClassCastException at the llContent step.
      return new DialogLogoutChangeBindBinding((LinearLayout) rootView, checkboxLogoutAgreement,
          dividerHorizontal, dividerVertical, llContent, tvCancel, tvConfirm, tvContent,
          tvLogoutAgreement, tvTitle);
    }
    // The id holds the last lookup tried, which is the one that returned null, so the message
    // names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
