/*
 * Binds the item_dialog_root layout, whose LinearLayout root holds one required child; inflate
 * creates the tree and bind checks for that child before building the instance.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.topic.ItemDialogCard;

public final class ItemDialogRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemDialogCard dialogCard;

  /**
   * Same object as rootView; both come from bind's single argument.
   */
  @NonNull
  public final LinearLayout root;

  public ItemDialogRootBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDialogCard dialogCard, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.dialogCard = dialogCard;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's own root, not the parent, reaches bind;
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_dialog_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogRootBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      // Only this lookup can fail here, so any missing-view exception names dialog_card, as
      // "<package>:id/dialog_card".
      id = R.id.dialog_card;
      ItemDialogCard dialogCard = ViewBindings.findChildViewById(rootView, id);
      if (dialogCard == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      return new ItemDialogRootBinding((LinearLayout) rootView, dialogCard, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
