/*
 * Binds the tags_cloud_view layout, a LinearLayout root containing an arrow image, the layout
 * around it and a RelativeLayout for the tag cloud. The inflate overloads inflate the layout and
 * pass the root to bind, which can also take a root inflated elsewhere. bind finds the three
 * children in the order arrow, arrow layout, cloud layout. It either returns a binding with all of
 * them set or throws naming the first one it could not find.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.arrow.MyArrowImageView;

public final class TagsCloudViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MyArrowImageView moreArrow;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final RelativeLayout tagsCloudLayout;

  public TagsCloudViewBinding(@NonNull LinearLayout rootView, @NonNull MyArrowImageView moreArrow,
      @NonNull RelativeLayout arrowLayout, @NonNull RelativeLayout tagsCloudLayout) {
    this.rootView = rootView;
    this.moreArrow = moreArrow;
    this.arrowLayout = arrowLayout;
    this.tagsCloudLayout = tagsCloudLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsCloudViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsCloudViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens after inflation so bind gets
    // this layout's root.
    View root = inflater.inflate(R.layout.tags_cloud_view, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsCloudViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the missing view. If both
    // arrow_more and rl_arrow are absent, only arrow_more is reported.
    missingId: {
      id = R.id.arrow_more;
      MyArrowImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      RelativeLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.rl_tags_cloud_view;
      RelativeLayout tagsCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsCloudLayout == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three children are found.
      return new TagsCloudViewBinding((LinearLayout) rootView, moreArrow, arrowLayout,
          tagsCloudLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
