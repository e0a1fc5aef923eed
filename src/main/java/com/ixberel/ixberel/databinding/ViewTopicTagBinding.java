/*
 * Binds the view_topic_tag layout, a LinearLayout root holding two images, two nested
 * LinearLayouts and two texts, and keeps each in a final field. inflate builds the view tree and
 * hands its root to bind. bind looks up all six children by id in a fixed order, then either
 * returns a fully filled binding or throws with the first id it could not find. No field is null
 * once a binding exists.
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

public final class ViewTopicTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout rootAlias;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView progressText;

  /**
   * Arguments are matched by position and several share a type, so swapping two ImageView or
   * TextView arguments still compiles but wires the wrong views.
   */
  public ViewTopicTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView progressImage, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout progressLayout, @NonNull LinearLayout rootAlias,
      @NonNull TextView nameText, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.progressImage = progressImage;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.rootAlias = rootAlias;
    this.nameText = nameText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. When attachToParent is true it is added by hand, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_topic_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if iv_topic_icon is found but iv_topic_progressing is not, the message ends in
    // id/iv_topic_progressing. Only the first missing view is reported.
    missingId: {
      id = R.id.iv_topic_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_topic_progressing;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.ll_topic_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_topic_progressing;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the four earlier children were found.
      LinearLayout rootAlias = (LinearLayout) rootView;

      id = R.id.tv_topic_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_topic_progressing;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new ViewTopicTagBinding((LinearLayout) rootView, iconImage, progressImage,
          contentLayout, progressLayout, rootAlias, nameText, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
