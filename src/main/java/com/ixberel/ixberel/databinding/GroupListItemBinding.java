/*
 * Maps the group_list_item layout, whose root is a LinearLayout, onto nine final fields: the root
 * and eight required child views, including a RoundImageView. inflate builds the tree, and bind
 * resolves the eight ids in a fixed order. bind constructs the binding only after all are found;
 * otherwise it throws with the name of the first absent id.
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
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class GroupListItemBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts rootView to LinearLayout for it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView attentionButton;

  @NonNull
  public final TextView groupListItemNameText;

  @NonNull
  public final TextView groupListItemSignatureText;

  @NonNull
  public final TextView groupListItemTagText;

  @NonNull
  public final RoundImageView headImage;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final RelativeLayout tagLayout;

  @NonNull
  public final View attentionDividerLine;

  /**
   * Stores the views as passed without checking them; bind is the path that guarantees they are
   * all non-null.
   */
  public GroupListItemBinding(@NonNull LinearLayout root, @NonNull TextView attentionButton,
      @NonNull TextView groupListItemNameText, @NonNull TextView groupListItemSignatureText,
      @NonNull TextView groupListItemTagText, @NonNull RoundImageView headImage,
      @NonNull RelativeLayout listLayout, @NonNull RelativeLayout tagLayout,
      @NonNull View attentionDividerLine) {
    this.root = root;
    this.attentionButton = attentionButton;
    this.groupListItemNameText = groupListItemNameText;
    this.groupListItemSignatureText = groupListItemSignatureText;
    this.groupListItemTagText = groupListItemTagText;
    this.headImage = headImage;
    this.listLayout = listLayout;
    this.tagLayout = tagLayout;
    this.attentionDividerLine = attentionDividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the item's own root; when attachToParent is true,
    // parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a break leave it naming the missing view; lookups after a
    // failure are not run.
    missingId: {
      id = R.id.attentionButton;
      TextView attentionButton = ViewBindings.findChildViewById(rootView, id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.group_list_item_name;
      TextView groupListItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemNameText == null) {
        break missingId;
      }

      id = R.id.group_list_item_signature;
      TextView groupListItemSignatureText = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemSignatureText == null) {
        break missingId;
      }

      id = R.id.group_list_item_text_Tag;
      TextView groupListItemTagText = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTagText == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // The assignment casts to RoundImageView, so an iv_head view of any other class in this
      // layout raises ClassCastException.
      RoundImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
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

      id = R.id.v_attention_dividline;
      View attentionDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (attentionDividerLine == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned views; the LinearLayout cast throws
      // ClassCastException if the layout root is another type.
      return new GroupListItemBinding((LinearLayout) rootView, attentionButton,
          groupListItemNameText, groupListItemSignatureText, groupListItemTagText, headImage,
          listLayout, tagLayout, attentionDividerLine);
    }
    // For example, with rl_tag missing, the six lookups before it succeed, the break leaves id at
    // R.id.rl_tag, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
