/*
 * Holds the related author card: a ConstraintLayout root with an exit icon, round head image,
 * fans, name, word and follow texts, and a background view. Either inflate form inflates the
 * layout detached, attaches the root only when asked, and calls bind. bind searches for seven
 * views by id in a fixed order, casts the root only once all are found, and throws with the first
 * missing view's resource name.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.RoundImageView;

public final class ItemRelatedAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView exitIcon;

  @NonNull
  public final RoundImageView head;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView word;

  @NonNull
  public final TextView follow;

  /**
   * Typed as a plain View, so its lookup fails only when the id is absent, not because of the
   * view's class.
   */
  @NonNull
  public final View itemBackground;

  public ItemRelatedAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exitIcon, @NonNull RoundImageView head, @NonNull TextView fans,
      @NonNull TextView name, @NonNull TextView word, @NonNull TextView follow,
      @NonNull View itemBackground) {
    this.rootView = rootView;
    this.exitIcon = exitIcon;
    this.head = head;
    this.fans = fans;
    this.name = name;
    this.word = word;
    this.follow = follow;
    this.itemBackground = itemBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root; attaching is left to the check below, which
    // calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.item_related_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedAuthorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Lookups stop at the first null: if both the fans and follow views are missing, the message
    // names tv_related_author_fans and the follow view is never searched.
    missingId: {
      id = R.id.iv_related_author_exit;
      ImageView exitIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = R.id.riv_related_author_head;
      RoundImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.tv_related_author_fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.tv_related_author_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_related_author_word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      id = R.id.tv_related_follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.v_related_author_item_bg;
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven lookups succeed, so a wrong root
      // type shows up as ClassCastException only when every view is present.
      return new ItemRelatedAuthorBinding((ConstraintLayout) rootView, exitIcon, head, fans, name,
          word, follow, itemBackground);
    }
    // Reached only through a break; id names the failed lookup, and getResourceName expands it
    // into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
