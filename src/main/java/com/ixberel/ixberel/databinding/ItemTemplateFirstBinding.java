/*
 * Wraps the item_template_first layout, a ConstraintLayout containing two images, a LinearLayout,
 * three texts and two plain views, in a binding with one final field per view. bind checks all
 * eight children by ID in order and throws on the first absent one. inflate creates the tree,
 * optionally attaches it and delegates to bind. The root appears twice, as root and as
 * constraintLayout, so code may use either name for the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ItemTemplateFirstBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * This is the same object as root: bind casts rootView once and passes it for both parameters,
   * so this field never refers to a separate child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Field names here do not follow the layout IDs: this field is bound from
   * iv_template_center_icon and imageView11 from iv_template_go. To find a view in the layout, go
   * by the IDs in bind, not by the field name.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final LinearLayout linerTemplate1;

  @NonNull
  public final TextView templateBottom;

  @NonNull
  public final TextView templateClickHere;

  @NonNull
  public final TextView templateTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewNew;

  public ItemTemplateFirstBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull LinearLayout linerTemplate1,
      @NonNull TextView templateBottom, @NonNull TextView templateClickHere,
      @NonNull TextView templateTitle, @NonNull View view, @NonNull View viewNew) {
    this.root = root;
    this.constraintLayout = constraintLayout;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.linerTemplate1 = linerTemplate1;
    this.templateBottom = templateBottom;
    this.templateClickHere = templateClickHere;
    this.templateTitle = templateTitle;
    this.view = view;
    this.viewNew = viewNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTemplateFirstBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type throws ClassCastException even
    // when all children are present. Once it passes, the second cast in the constructor call below
    // cannot fail.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    int id;
    // The block ends with a return, so the code after it runs only when a break fired. id then
    // holds the ID of the first view not found, for example R.id.ll_template_first if both images
    // exist but the LinearLayout does not.
    missingId:
    {
      id = R.id.iv_template_center_icon;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.iv_template_go;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.ll_template_first;
      LinearLayout linerTemplate1 = ViewBindings.findChildViewById(rootView, id);
      if (linerTemplate1 == null) {
        break missingId;
      }

      id = R.id.tv_template_below_template;
      TextView templateBottom = ViewBindings.findChildViewById(rootView, id);
      if (templateBottom == null) {
        break missingId;
      }

      id = R.id.tv_template_first_back_img;
      TextView templateClickHere = ViewBindings.findChildViewById(rootView, id);
      if (templateClickHere == null) {
        break missingId;
      }

      id = R.id.tv_template_top_title;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = R.id.v_template_bottom_divide;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.v_template_red_point;
      View viewNew = ViewBindings.findChildViewById(rootView, id);
      if (viewNew == null) {
        break missingId;
      }

      return new ItemTemplateFirstBinding((ConstraintLayout) rootView, constraintLayout,
          imageView10, imageView11, linerTemplate1, templateBottom, templateClickHere,
          templateTitle, view, viewNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTemplateFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_template_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
