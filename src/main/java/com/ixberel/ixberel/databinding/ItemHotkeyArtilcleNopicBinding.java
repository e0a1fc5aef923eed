/*
 * Binds item_hotkey_artilcle_nopic, a RelativeLayout article row with no picture, made up of a
 * footer, a brief text, a title text and a bottom line. inflate builds the row and passes it to
 * bind, which finds the children in order and throws a NullPointerException naming the first
 * absent id. The root is also stored a second time as layout.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainpage.RcmdFooter;

public final class ItemHotkeyArtilcleNopicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RcmdFooter footer;

  @NonNull
  public final TextView brief;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View bottomLine;

  /**
   * Arguments come in the order footer, brief, layout, title, bottomLine, matching the call in
   * bind. brief and title are both TextView, so swapping them still compiles.
   */
  public ItemHotkeyArtilcleNopicBinding(@NonNull RelativeLayout rootView,
      @NonNull RcmdFooter footer, @NonNull TextView brief, @NonNull RelativeLayout layout,
      @NonNull TextView title, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.footer = footer;
    this.brief = brief;
    this.layout = layout;
    this.title = title;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotkeyArtilcleNopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotkeyArtilcleNopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, so attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_hotkey_artilcle_nopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotkeyArtilcleNopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.layout_rcmd_no_pic_footer;
      RcmdFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.recom_new_nopic_brife;
      TextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type throws ClassCastException only
      // after footer and brief are found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.recom_new_nopic_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.renopic_new_bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new ItemHotkeyArtilcleNopicBinding((RelativeLayout) rootView, footer, brief, layout,
          title, bottomLine);
    }
    // id is the last one tried. For example, it is renopic_new_bottom_line when only the bottom
    // line is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
