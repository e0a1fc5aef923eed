/*
 * Gives typed access to the views of the item_card_footer layout: a LinearLayout root holding
 * icons, texts, a tag container and a TopicTag widget. The inflate overloads build the view tree
 * and delegate to bind. bind can also be called on a root inflated elsewhere, such as one recycled
 * by a list. bind resolves nine children by ID in a fixed order, uses the root itself as
 * llFooterContainer, and throws a NullPointerException naming the first missing child. Any layout
 * change that removes or renames one of these IDs makes every bind of this layout throw.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.TopicTag;

public final class ItemCardFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivFooterIcon;

  @NonNull
  public final LinearLayout llDislike;

  /**
   * Holds the same object as rootView. bind fills both from the root, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final LinearLayout llFooterContainer;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final TopicTag topicTag;

  @NonNull
  public final TextView tvFooterNum;

  @NonNull
  public final TextView tvFooterSubtitle;

  @NonNull
  public final TextView tvFooterTitle;

  public ItemCardFooterBinding(@NonNull LinearLayout rootView, @NonNull View dot,
      @NonNull ImageView ivDislike, @NonNull ImageView ivFooterIcon,
      @NonNull LinearLayout llDislike, @NonNull LinearLayout llFooterContainer,
      @NonNull LinearLayout llTagContainer, @NonNull TopicTag topicTag,
      @NonNull TextView tvFooterNum, @NonNull TextView tvFooterSubtitle,
      @NonNull TextView tvFooterTitle) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivDislike = ivDislike;
    this.ivFooterIcon = ivFooterIcon;
    this.llDislike = llDislike;
    this.llFooterContainer = llFooterContainer;
    this.llTagContainer = llTagContainer;
    this.topicTag = topicTag;
    this.tvFooterNum = tvFooterNum;
    this.tvFooterSubtitle = tvFooterSubtitle;
    this.tvFooterTitle = tvFooterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which leaves the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so layout parameters are generated from it, while the attach is done
    // separately below. attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_card_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup, carrying that ID out in id. For
    // example, if dot and iv_dislike are found but iv_footer_icon is not, the error names
    // iv_footer_icon.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_footer_icon;
      ImageView ivFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterIcon == null) {
        break missingId;
      }

      id = R.id.ll_dislike;
      LinearLayout llDislike = ViewBindings.findChildViewById(rootView, id);
      if (llDislike == null) {
        break missingId;
      }

      // This cast comes after four lookups. A root that is not a LinearLayout throws
      // ClassCastException only once dot through ll_dislike have all been found.
      LinearLayout llFooterContainer = (LinearLayout) rootView;

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.topic_tag;
      TopicTag topicTag = ViewBindings.findChildViewById(rootView, id);
      if (topicTag == null) {
        break missingId;
      }

      id = R.id.tv_footer_num;
      TextView tvFooterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterNum == null) {
        break missingId;
      }

      id = R.id.tv_footer_subtitle;
      TextView tvFooterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_footer_title;
      TextView tvFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, so every field of the new
      // binding is set.
      return new ItemCardFooterBinding((LinearLayout) rootView, dot, ivDislike, ivFooterIcon,
          llDislike, llFooterContainer, llTagContainer, topicTag, tvFooterNum, tvFooterSubtitle,
          tvFooterTitle);
    }
    // Converts the ID that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
