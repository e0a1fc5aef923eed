/*
 * Binds the footer_more_recommend_layout layout: inflate builds the views and bind finds the
 * required tv_more_recommend TextView by id, returning it with the LinearLayout root, which also
 * serves as container.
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

public final class FooterMoreRecommendLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Refers to the root view itself, since bind casts the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView moreRecommendText;

  public FooterMoreRecommendLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull TextView moreRecommendText) {
    this.root = root;
    this.container = container;
    this.moreRecommendText = moreRecommendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FooterMoreRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMoreRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflater from adding the view while still taking layout params from
    // parent; attaching is left to the addView call, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.footer_more_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMoreRecommendLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Casting first means a non-LinearLayout root throws ClassCastException before the text view
      // is looked up.
      LinearLayout container = (LinearLayout) rootView;

      TextView moreRecommendText = ViewBindings.findChildViewById(rootView, R.id.tv_more_recommend);
      if (moreRecommendText == null) {
        id = R.id.tv_more_recommend;
        break missingId;
      }

      return new FooterMoreRecommendLayoutBinding((LinearLayout) rootView, container,
          moreRecommendText);
    }
    // The resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
