/*
 * Binds crop_image_layout, exposing two buttons, a ClipImageLayout and a LinearLayout held under a
 * RelativeLayout root. inflate builds the tree and defers to bind. bind resolves each child by id
 * in order and throws on the first one it cannot find, so the holder is created only when all four
 * are present.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.clipimage.ClipImageLayout;

public final class CropImageLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button okBtn;

  public CropImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button cancleBtn,
      @NonNull ClipImageLayout clipImageLayout, @NonNull LinearLayout layout,
      @NonNull Button okBtn) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.clipImageLayout = clipImageLayout;
    this.layout = layout;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching happens in the next step, so the same
    // path serves both flag values.
    View root = inflater.inflate(R.layout.crop_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cancleBtn;
      Button cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.clipImageLayout;
      // The generic lookup is cast to the type of the assignment, so a view with this id that is
      // not a ClipImageLayout fails here with ClassCastException instead of yielding null.
      ClipImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      return new CropImageLayoutBinding((RelativeLayout) rootView, cancleBtn, clipImageLayout,
          layout, okBtn);
    }
    // Resolves the failing id to its resource name for the message; for example the okBtn name
    // when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
