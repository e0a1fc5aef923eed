/*
 * Wraps the item_root_hintpopupwindow layout, whose root is a RelativeLayout holding two arrow
 * views, a background view, a close text, a message text and two nested RelativeLayouts. inflate
 * builds the tree from the layout resource and passes it to bind. bind looks up each child by id
 * in a fixed order and stops at the first one missing, so an object is only constructed when all
 * seven lookups succeed. The root is exposed twice, as rootView and as rootLayout.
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

public final class ItemRootHintpopupwindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View btnArrowDown;

  @NonNull
  public final View btnArrowUp;

  @NonNull
  public final View popwindowBg;

  @NonNull
  public final TextView popwindowClose;

  @NonNull
  public final TextView popwindowText;

  @NonNull
  public final RelativeLayout recSeriesLayout;

  @NonNull
  public final RelativeLayout recSeriesLayoutLittle;

  /**
   * Refers to the same RelativeLayout object as rootView; bind fills it from the root itself, not
   * from an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Arguments are positional and several share a type: three are plain Views, two are TextViews
   * and three are RelativeLayouts. Swapping two of the same type still compiles but would wire a
   * field to the wrong view.
   */
  public ItemRootHintpopupwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull View btnArrowDown, @NonNull View btnArrowUp, @NonNull View popwindowBg,
      @NonNull TextView popwindowClose, @NonNull TextView popwindowText,
      @NonNull RelativeLayout recSeriesLayout, @NonNull RelativeLayout recSeriesLayoutLittle,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btnArrowDown = btnArrowDown;
    this.btnArrowUp = btnArrowUp;
    this.popwindowBg = popwindowBg;
    this.popwindowClose = popwindowClose;
    this.popwindowText = popwindowText;
    this.recSeriesLayout = recSeriesLayout;
    this.recSeriesLayoutLittle = recSeriesLayoutLittle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRootHintpopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRootHintpopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes the layout parameters; attaching happens in
    // the next step, and only when attachToParent is true, which also needs a non-null parent.
    View root = inflater.inflate(R.layout.item_root_hintpopupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRootHintpopupwindowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup first stores its resource in id and breaks out on null. For example, if both
    // arrows are found but popwindow_bg is not, id is left at R.id.popwindow_bg, and the later
    // lookups are skipped.
    missingId: {
      id = R.id.btn_arrow_down;
      View btnArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowDown == null) {
        break missingId;
      }

      id = R.id.btn_arrow_up;
      View btnArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (btnArrowUp == null) {
        break missingId;
      }

      id = R.id.popwindow_bg;
      View popwindowBg = ViewBindings.findChildViewById(rootView, id);
      if (popwindowBg == null) {
        break missingId;
      }

      id = R.id.popwindow_close;
      TextView popwindowClose = ViewBindings.findChildViewById(rootView, id);
      if (popwindowClose == null) {
        break missingId;
      }

      id = R.id.popwindow_text;
      TextView popwindowText = ViewBindings.findChildViewById(rootView, id);
      if (popwindowText == null) {
        break missingId;
      }

      id = R.id.rec_series_layout;
      RelativeLayout recSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recSeriesLayout == null) {
        break missingId;
      }

      id = R.id.rec_series_layout_little;
      RelativeLayout recSeriesLayoutLittle = ViewBindings.findChildViewById(rootView, id);
      if (recSeriesLayoutLittle == null) {
        break missingId;
      }

      // No lookup is done for the root, so this step cannot trigger the missing-view error. It
      // does require the layout's root to be a RelativeLayout, or the cast throws
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemRootHintpopupwindowBinding((RelativeLayout) rootView, btnArrowDown, btnArrowUp,
          popwindowBg, popwindowClose, popwindowText, recSeriesLayout, recSeriesLayoutLittle,
          rootLayout);
    }
    // Reached only by a break; the resource name of the id that was last stored becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
