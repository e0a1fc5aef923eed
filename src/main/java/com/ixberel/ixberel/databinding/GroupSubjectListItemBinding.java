/*
 * Binds the group_subject_list_item layout's LinearLayout root and five required child views to
 * final fields. bind searches the five ids in order and constructs the binding only when all
 * exist. inflate creates the tree and forwards its root to bind.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class GroupSubjectListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final RelativeLayout tagLayout;

  @NonNull
  public final View dividerLine;

  /**
   * Stores references as given; nothing here checks for null.
   */
  public GroupSubjectListItemBinding(@NonNull LinearLayout root, @NonNull TextView nameText,
      @NonNull TextView tagText, @NonNull RelativeLayout listLayout,
      @NonNull RelativeLayout tagLayout, @NonNull View dividerLine) {
    this.root = root;
    this.nameText = nameText;
    this.tagText = tagText;
    this.listLayout = listLayout;
    this.tagLayout = tagLayout;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupSubjectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSubjectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.group_subject_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSubjectListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so a break leaves it naming the missing view and
    // skips the rest.
    missingId: {
      id = R.id.group_list_item_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.group_list_item_text_Tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RelativeLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.rl_tag;
      RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The divider here is found through v_subject_dividline, not the v_attention_dividline id
      // the other list item bindings use.
      id = R.id.v_subject_dividline;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast to LinearLayout throws
      // ClassCastException for a root of another type.
      return new GroupSubjectListItemBinding((LinearLayout) rootView, nameText, tagText,
          listLayout, tagLayout, dividerLine);
    }
    // For example, if rl_list is missing after both TextViews are found, id holds R.id.rl_list and
    // the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
