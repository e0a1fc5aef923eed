/*
 * Binds the activity_article_copy layout, rooted in a ConstraintLayout, to typed fields for a
 * ScrollView, a CopyTextView, a title TextView, a UINavigationView and a plain View line. Unlike
 * the layouts above, it has no llContainer alias of the root, so every field except rootView comes
 * from an id lookup. bind checks five ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.publish.CopyTextView;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityArticleCopyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScrollView svArticleCopyContainer;

  /**
   * Declared as CopyTextView, so the view inflated under tv_article_copy must be that class or a
   * subclass, or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final CopyTextView tvArticleCopy;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UINavigationView uvArticleCopyNav;

  @NonNull
  public final View vArticleLine;

  /**
   * Stores the references without checks; bind supplies them only after all five lookups succeed.
   */
  public ActivityArticleCopyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView svArticleCopyContainer, @NonNull CopyTextView tvArticleCopy,
      @NonNull TextView tvTitle, @NonNull UINavigationView uvArticleCopyNav,
      @NonNull View vArticleLine) {
    this.rootView = rootView;
    this.svArticleCopyContainer = svArticleCopyContainer;
    this.tvArticleCopy = tvArticleCopy;
    this.tvTitle = tvTitle;
    this.uvArticleCopyNav = uvArticleCopyNav;
    this.vArticleLine = vArticleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached by the inflater; the addView below is the only
    // attach step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_article_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views among the root's descendants; rootView is cast to ConstraintLayout only at the
   * return, after the lookups.
   */
  @NonNull
  public static ActivityArticleCopyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.sv_article_copy_container;
      ScrollView svArticleCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (svArticleCopyContainer == null) {
        break missingId;
      }

      id = R.id.tv_article_copy;
      CopyTextView tvArticleCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCopy == null) {
        break missingId;
      }

      // If tv_title is absent, id already holds R.id.tv_title when the break runs, so the message
      // names tv_title even though the two lookups before it succeeded.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.uv_article_copy_nav;
      UINavigationView uvArticleCopyNav = ViewBindings.findChildViewById(rootView, id);
      if (uvArticleCopyNav == null) {
        break missingId;
      }

      id = R.id.v_article_line;
      View vArticleLine = ViewBindings.findChildViewById(rootView, id);
      if (vArticleLine == null) {
        break missingId;
      }

      return new ActivityArticleCopyBinding((ConstraintLayout) rootView, svArticleCopyContainer,
          tvArticleCopy, tvTitle, uvArticleCopyNav, vArticleLine);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
