/*
 * Binds the views of the detail_comment_head1 layout to typed fields after that layout has been
 * inflated into a parent the caller supplies. inflate attaches the layout to the parent and then
 * binds the parent itself, so rootView is that parent, not a view from the layout. bind resolves
 * seven views by id in a fixed order and throws, naming the first missing id, instead of returning
 * a partial binding.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class DetailCommentHead1Binding implements ViewBinding {
  /**
   * Typed as plain View, so no cast is made and any view whose descendants carry the seven ids can
   * be bound; when built through inflate it is the parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RelativeLayout rlCommentHead;

  @NonNull
  public final TextView tvDetailCommentHeadDesc;

  @NonNull
  public final TextView tvHotCommentSwitch;

  @NonNull
  public final TextView tvNewCommentSwitch;

  @NonNull
  public final View vBottomSwitch;

  @NonNull
  public final View vCommentHeaderBottomDivider;

  @NonNull
  public final View vCommentTop;

  public DetailCommentHead1Binding(@NonNull View rootView, @NonNull RelativeLayout rlCommentHead,
      @NonNull TextView tvDetailCommentHeadDesc, @NonNull TextView tvHotCommentSwitch,
      @NonNull TextView tvNewCommentSwitch, @NonNull View vBottomSwitch,
      @NonNull View vCommentHeaderBottomDivider, @NonNull View vCommentTop) {
    this.rootView = rootView;
    this.rlCommentHead = rlCommentHead;
    this.tvDetailCommentHeadDesc = tvDetailCommentHeadDesc;
    this.tvHotCommentSwitch = tvHotCommentSwitch;
    this.tvNewCommentSwitch = tvNewCommentSwitch;
    this.vBottomSwitch = vBottomSwitch;
    this.vCommentHeaderBottomDivider = vCommentHeaderBottomDivider;
    this.vCommentTop = vCommentTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the two-argument inflate always attaches to a non-null parent, which
   * is why parent is required.
   */
  @NonNull
  public static DetailCommentHead1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is discarded and the parent is bound; because lookups walk the parent's
    // children in order, a child it already held with one of these ids is found before the added
    // views.
    inflater.inflate(R.layout.detail_comment_head1, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailCommentHead1Binding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    // Unlike the single-root bindings, no field is taken by cast; all seven, rlCommentHead
    // included, come from lookups below the root.
    missingId: {
      id = R.id.rl_comment_head;
      RelativeLayout rlCommentHead = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentHead == null) {
        break missingId;
      }

      id = R.id.tv_detail_comment_head_desc;
      TextView tvDetailCommentHeadDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCommentHeadDesc == null) {
        break missingId;
      }

      id = R.id.tvHotCommentSwitch;
      TextView tvHotCommentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCommentSwitch == null) {
        break missingId;
      }

      id = R.id.tvNewCommentSwitch;
      TextView tvNewCommentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCommentSwitch == null) {
        break missingId;
      }

      id = R.id.vBottomSwitch;
      View vBottomSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSwitch == null) {
        break missingId;
      }

      id = R.id.v_comment_header_bottom_divider;
      View vCommentHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vCommentHeaderBottomDivider == null) {
        break missingId;
      }

      id = R.id.v_comment_top;
      View vCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (vCommentTop == null) {
        break missingId;
      }

      return new DetailCommentHead1Binding(rootView, rlCommentHead, tvDetailCommentHeadDesc,
          tvHotCommentSwitch, tvNewCommentSwitch, vBottomSwitch, vCommentHeaderBottomDivider,
          vCommentTop);
    }
    // Example: with only tvNewCommentSwitch missing, the first three lookups pass, the message
    // names id/tvNewCommentSwitch, and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
