/*
 * Binds a layout whose root is a LinearLayout and exposes five descendant views found by id,
 * including a TagsCloudView and a divider View. inflate inflates the layout resource and passes
 * its root to bind. bind resolves the ids in a fixed order and either builds the binding or
 * throws, naming the first id it could not find.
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
import com.valdazo.tanke.widget.TagsCloudView;

public final class LayoutDiscoveryTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TagsCloudView discoveryTagsCloudView;

  @NonNull
  public final LinearLayout llTagLayout;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvTagDesc;

  @NonNull
  public final View vDividLine1;

  public LayoutDiscoveryTagsBinding(@NonNull LinearLayout root,
      @NonNull TagsCloudView discoveryTagsCloudView, @NonNull LinearLayout llTagLayout,
      @NonNull LinearLayout llTags, @NonNull TextView tvTagDesc, @NonNull View vDividLine1) {
    this.root = root;
    this.discoveryTagsCloudView = discoveryTagsCloudView;
    this.llTagLayout = llTagLayout;
    this.llTags = llTags;
    this.tvTagDesc = tvTagDesc;
    this.vDividLine1 = vDividLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDiscoveryTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoveryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_discovery_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoveryTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discovery_tags_cloud_view;
      // The TagsCloudView is only found here; this binding does not configure it.
      TagsCloudView discoveryTagsCloudView = ViewBindings.findChildViewById(rootView, id);
      if (discoveryTagsCloudView == null) {
        break missingId;
      }

      id = R.id.ll_tag_layout;
      LinearLayout llTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTagLayout == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tv_tag_desc;
      TextView tvTagDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDesc == null) {
        break missingId;
      }

      id = R.id.v_dividLine1;
      // Looked up as a plain View, so a view of any type carrying this id satisfies the check.
      View vDividLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vDividLine1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDiscoveryTagsBinding((LinearLayout) rootView, discoveryTagsCloudView,
          llTagLayout, llTags, tvTagDesc, vDividLine1);
    }
    // For example, if v_dividLine1 alone is missing, the four earlier lookups succeed, the fifth
    // breaks, and the message names v_dividLine1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
