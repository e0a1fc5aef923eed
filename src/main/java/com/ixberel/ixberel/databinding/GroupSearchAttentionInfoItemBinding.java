/*
 * Holds typed references to the group_search_attention_info_item layout: a LinearLayout root and
 * six required child views. bind looks each id up under the given root in a fixed order and
 * throws, naming the first one absent. inflate creates the tree and delegates to bind.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class GroupSearchAttentionInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView signatureText;

  /**
   * Typed as ImageView; the iv_head id constant is also used by other layouts, but the lookup only
   * searches the view tree passed to bind.
   */
  @NonNull
  public final ImageView headImage;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final View dividerLine;

  /**
   * Assigns each reference once to a final field; no argument is checked here.
   */
  public GroupSearchAttentionInfoItemBinding(@NonNull LinearLayout root,
      @NonNull TextView nameText, @NonNull TextView signatureText, @NonNull ImageView headImage,
      @NonNull RelativeLayout headLayout, @NonNull RelativeLayout listLayout,
      @NonNull View dividerLine) {
    this.root = root;
    this.nameText = nameText;
    this.signatureText = signatureText;
    this.headImage = headImage;
    this.headLayout = headLayout;
    this.listLayout = listLayout;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupSearchAttentionInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSearchAttentionInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item's root comes back; with attachToParent true, a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.group_search_attention_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSearchAttentionInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the first view that was
    // not found.
    missingId: {
      id = R.id.group_list_item_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.group_list_item_signature;
      TextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RelativeLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.v_attention_dividline;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six lookups succeed.
      return new GroupSearchAttentionInfoItemBinding((LinearLayout) rootView, nameText,
          signatureText, headImage, headLayout, listLayout, dividerLine);
    }
    // For example, if rl_head is absent, id equals R.id.rl_head and the message is the prefix plus
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
