/*
 * Assigns the ItemDialogCard found at R.id.dialog_card in the row to ItemViewHolder.dialogCard,
 * and throws if that view is missing or has another type. unbind clears the field; a second unbind
 * throws because the first one nulls target.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class DialogItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public DialogItemViewBinder.ItemViewHolder target;

  @UiThread
  public DialogItemViewBinder$ItemViewHolder_ViewBinding(DialogItemViewBinder.ItemViewHolder target,
      View source) {
    this.target = target;

    target.dialogCard = Utils.findRequiredViewAsType(source, R.id.dialog_card, "field 'dialogCard'", ItemDialogCard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogItemViewBinder.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCard = null;
  }
}
