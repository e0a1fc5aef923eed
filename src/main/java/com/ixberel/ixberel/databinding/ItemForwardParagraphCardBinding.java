/*
 * Binds R.layout.item_forward_paragraph_card by inflating its views directly into a required
 * parent and binding against that parent. The binding's root is therefore the parent. bind needs
 * two children, an ItemCardFooter and a content TextView. If either is absent, bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.topic.ItemCardFooter;

public final class ItemForwardParagraphCardBinding implements ViewBinding {
  /**
   * The parent the views were added to, held as a plain View since its concrete type depends on
   * the caller.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ItemCardFooter forwardParagraphFooter;

  @NonNull
  public final TextView tvForwardParagraphContent;

  public ItemForwardParagraphCardBinding(@NonNull View rootView,
      @NonNull ItemCardFooter forwardParagraphFooter,
      @NonNull TextView tvForwardParagraphContent) {
    this.rootView = rootView;
    this.forwardParagraphFooter = forwardParagraphFooter;
    this.tvForwardParagraphContent = tvForwardParagraphContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardParagraphCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the views have nowhere to attach and nothing
    // could serve as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and returns parent, so the lookups in bind run under
    // parent and may also see any views parent already had.
    inflater.inflate(R.layout.item_forward_paragraph_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemForwardParagraphCardBinding bind(@NonNull View rootView) {
    // The footer is looked up before the content text; when both are missing, the error names
    // forward_paragraph_footer.
    int id;
    missingId: {
      id = R.id.forward_paragraph_footer;
      ItemCardFooter forwardParagraphFooter = ViewBindings.findChildViewById(rootView, id);
      if (forwardParagraphFooter == null) {
        break missingId;
      }

      id = R.id.tv_forward_paragraph_content;
      TextView tvForwardParagraphContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardParagraphContent == null) {
        break missingId;
      }

      return new ItemForwardParagraphCardBinding(rootView, forwardParagraphFooter,
          tvForwardParagraphContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
