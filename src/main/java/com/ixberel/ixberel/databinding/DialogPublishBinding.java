/*
 * Wraps the eight views that dialog_publish must contain below its LinearLayout root, so callers
 * can use them without calling findViewById. inflate builds the tree and delegates to bind, which
 * resolves each child by id in field order. The first child that is absent aborts binding with a
 * NullPointerException carrying its resource name. As a result, a returned binding always has
 * every field set. The root is cast only once all lookups succeed.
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

/**
 * Binding class for layout dialog_publish.xml
 */
public final class DialogPublishBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPublishArticle;

  @NonNull
  public final ImageView ivPublishSeries;

  @NonNull
  public final LinearLayout llPublishArticle;

  /**
   * Found by a child lookup, so this is a view below the root and a separate object from rootView
   * despite its name.
   */
  @NonNull
  public final LinearLayout llPublishRoot;

  @NonNull
  public final LinearLayout llPublishSeries;

  @NonNull
  public final TextView tvPublishArticle;

  @NonNull
  public final TextView tvPublishCancel;

  @NonNull
  public final TextView tvPublishSeries;

  /**
   * Copies each argument into its field with no checks of its own.
   */
  public DialogPublishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPublishArticle, @NonNull ImageView ivPublishSeries,
      @NonNull LinearLayout llPublishArticle, @NonNull LinearLayout llPublishRoot,
      @NonNull LinearLayout llPublishSeries, @NonNull TextView tvPublishArticle,
      @NonNull TextView tvPublishCancel, @NonNull TextView tvPublishSeries) {
    this.rootView = rootView;
    this.ivPublishArticle = ivPublishArticle;
    this.ivPublishSeries = ivPublishSeries;
    this.llPublishArticle = llPublishArticle;
    this.llPublishRoot = llPublishRoot;
    this.llPublishSeries = llPublishSeries;
    this.tvPublishArticle = tvPublishArticle;
    this.tvPublishCancel = tvPublishCancel;
    this.tvPublishSeries = tvPublishSeries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root is returned detached and without
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root even when a parent is given,
    // and lets the parent supply LayoutParams.
    View root = inflater.inflate(R.layout.dialog_publish, parent, false);
    // Adding the root afterwards requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id.
    int id;
    // id tracks the lookup in progress. If ll_publish_series is absent, the four lookups before it
    // succeed and id is left at R.id.ll_publish_series when control leaves the block.
    missingId: {
      id = R.id.iv_publish_article;
      ImageView ivPublishArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishArticle == null) {
        break missingId;
      }

      id = R.id.iv_publish_series;
      ImageView ivPublishSeries = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishSeries == null) {
        break missingId;
      }

      id = R.id.ll_publish_article;
      LinearLayout llPublishArticle = ViewBindings.findChildViewById(rootView, id);
      if (llPublishArticle == null) {
        break missingId;
      }

      id = R.id.ll_publish_root;
      LinearLayout llPublishRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPublishRoot == null) {
        break missingId;
      }

      id = R.id.ll_publish_series;
      LinearLayout llPublishSeries = ViewBindings.findChildViewById(rootView, id);
      if (llPublishSeries == null) {
        break missingId;
      }

      id = R.id.tv_publish_article;
      TextView tvPublishArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishArticle == null) {
        break missingId;
      }

      id = R.id.tv_publish_cancel;
      TextView tvPublishCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCancel == null) {
        break missingId;
      }

      id = R.id.tv_publish_series;
      TextView tvPublishSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishSeries == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups, so a root of another type
      // surfaces as ClassCastException here.
      return new DialogPublishBinding((LinearLayout) rootView, ivPublishArticle, ivPublishSeries,
          llPublishArticle, llPublishRoot, llPublishSeries, tvPublishArticle, tvPublishCancel,
          tvPublishSeries);
    }
    // Reached only by a break, so id is the first missing view. The message carries its full
    // resource name, ending in something like id/tv_publish_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
