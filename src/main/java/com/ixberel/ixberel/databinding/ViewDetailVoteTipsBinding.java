/*
 * Binds the LinearLayout root of view_detail_vote_tips with a background layout, an arrow view and
 * a description text. The inflate methods create the layout and pass its root to bind. bind checks
 * the three children in a fixed order and throws for the first one missing. A binding returned by
 * bind never contains a null view.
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

public final class ViewDetailVoteTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVoteBg;

  @NonNull
  public final View tipsArrow;

  @NonNull
  public final TextView tvVoteTipsDesc;

  public ViewDetailVoteTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llVoteBg,
      @NonNull View tipsArrow, @NonNull TextView tvVoteTipsDesc) {
    this.rootView = rootView;
    this.llVoteBg = llVoteBg;
    this.tipsArrow = tipsArrow;
    this.tvVoteTipsDesc = tvVoteTipsDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailVoteTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailVoteTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is a separate addView step, so a null
    // parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.view_detail_vote_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast is applied only at the return, after all three
   * children are found.
   */
  @NonNull
  public static ViewDetailVoteTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The search covers the root's descendants but not the root itself, so an ll_vote_bg ID
      // placed on the root would not be found here.
      id = R.id.ll_vote_bg;
      LinearLayout llVoteBg = ViewBindings.findChildViewById(rootView, id);
      if (llVoteBg == null) {
        break missingId;
      }

      id = R.id.tips_arrow;
      View tipsArrow = ViewBindings.findChildViewById(rootView, id);
      if (tipsArrow == null) {
        break missingId;
      }

      id = R.id.tv_vote_tips_desc;
      TextView tvVoteTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTipsDesc == null) {
        break missingId;
      }

      return new ViewDetailVoteTipsBinding((LinearLayout) rootView, llVoteBg, tipsArrow,
          tvVoteTipsDesc);
    }
    // For example, if ll_vote_bg exists but tips_arrow does not, id is R.id.tips_arrow and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
