/*
 * Wraps the new-user title layout as its ConstraintLayout root plus two TextViews and a plain
 * View. Both inflate overloads reach bind with the layout's own root. bind looks up the three
 * children in a fixed order and returns either a filled holder or an exception naming the first id
 * it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutNewUserTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvMoreContent;

  @NonNull
  public final View vUnderline;

  public LayoutNewUserTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBigTitle, @NonNull TextView tvMoreContent, @NonNull View vUnderline) {
    this.rootView = rootView;
    this.tvBigTitle = tvBigTitle;
    this.tvMoreContent = tvMoreContent;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUserTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUserTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params and the layout root is
    // returned. addView then attaches it when asked, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_new_user_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUserTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // For example, if tv_big_title resolves but tv_more_content does not, id is
    // R.id.tv_more_content, the message names it, and v_underline is never checked.
    missingId: {
      id = R.id.tv_big_title;
      TextView tvBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_content;
      TextView tvMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreContent == null) {
        break missingId;
      }

      // v_underline is typed as View, so a view of any class with this id satisfies the lookup.
      id = R.id.v_underline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      return new LayoutNewUserTitleBinding((ConstraintLayout) rootView, tvBigTitle, tvMoreContent,
          vUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
