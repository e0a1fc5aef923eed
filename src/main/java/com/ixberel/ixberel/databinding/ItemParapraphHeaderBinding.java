/*
 * Wraps the item_parapraph_header layout's LinearLayout root and its origin-paragraph TextView, so
 * callers read typed fields instead of looking views up by id. Callers get an instance either from
 * inflate, which inflates the layout and passes the root to bind, or by calling bind on a root
 * they already hold. bind checks the one required child and fails with the missing id's resource
 * name rather than returning a binding with a null field.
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

public final class ItemParapraphHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView originParagraph;

  public ItemParapraphHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView originParagraph) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.originParagraph = originParagraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParapraphHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParapraphHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the root is added by hand below. A non-null
    // parent still lets the inflater build layout params for the root. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_parapraph_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParapraphHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the missing-view check runs.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_origin_paragraph;
      TextView originParagraph = ViewBindings.findChildViewById(rootView, id);
      if (originParagraph == null) {
        break missingId;
      }

      return new ItemParapraphHeaderBinding((LinearLayout) rootView, containerLayout,
          originParagraph);
    }
    // This is reached only through the break, with id still holding the lookup that failed, so the
    // message names the origin paragraph id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
