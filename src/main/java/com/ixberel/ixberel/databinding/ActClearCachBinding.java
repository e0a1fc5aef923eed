/*
 * Binds the act_clear_cach layout into sixteen final typed fields: the root held twice, a
 * navigation widget, clearCachLayout, and for each of the app, media and series groups a
 * RelativeLayout, a title, a description and a divider. inflate creates the view tree and passes
 * it to bind, which takes the root by cast and resolves fourteen children by id in alphabetical
 * order of resource name. The instance is built only when every child is found; otherwise a
 * NullPointerException names the first missing resource. Because the fields are final, a binding
 * keeps referring to the same views for its whole life.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActClearCachBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final UINavigationView navigation;

  @NonNull
  public final RelativeLayout clearAppCachLayout;

  /**
   * Looked up by id, whereas rootLayout is the root itself taken by cast.
   */
  @NonNull
  public final RelativeLayout clearCachLayout;

  /**
   * Same object as root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout clearMediaCachLayout;

  @NonNull
  public final RelativeLayout clearSeriesCachLayout;

  @NonNull
  public final TextView clearAppCachDesc;

  @NonNull
  public final TextView clearAppCachTitle;

  @NonNull
  public final TextView clearMediaCachDesc;

  @NonNull
  public final TextView clearMediaCachTitle;

  @NonNull
  public final TextView clearSeriesCachDesc;

  @NonNull
  public final TextView clearSeriesCachTitle;

  /**
   * The three divider fields are typed as plain View, so the layout may use any view class for
   * them.
   */
  @NonNull
  public final View clearAppCachDivider;

  @NonNull
  public final View clearMediaCachDivider;

  @NonNull
  public final View clearSeriesCachDivider;

  public ActClearCachBinding(@NonNull RelativeLayout root, @NonNull UINavigationView navigation,
      @NonNull RelativeLayout clearAppCachLayout, @NonNull RelativeLayout clearCachLayout,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout clearMediaCachLayout,
      @NonNull RelativeLayout clearSeriesCachLayout, @NonNull TextView clearAppCachDesc,
      @NonNull TextView clearAppCachTitle, @NonNull TextView clearMediaCachDesc,
      @NonNull TextView clearMediaCachTitle, @NonNull TextView clearSeriesCachDesc,
      @NonNull TextView clearSeriesCachTitle, @NonNull View clearAppCachDivider,
      @NonNull View clearMediaCachDivider, @NonNull View clearSeriesCachDivider) {
    this.root = root;
    this.navigation = navigation;
    this.clearAppCachLayout = clearAppCachLayout;
    this.clearCachLayout = clearCachLayout;
    this.rootLayout = rootLayout;
    this.clearMediaCachLayout = clearMediaCachLayout;
    this.clearSeriesCachLayout = clearSeriesCachLayout;
    this.clearAppCachDesc = clearAppCachDesc;
    this.clearAppCachTitle = clearAppCachTitle;
    this.clearMediaCachDesc = clearMediaCachDesc;
    this.clearMediaCachTitle = clearMediaCachTitle;
    this.clearSeriesCachDesc = clearSeriesCachDesc;
    this.clearSeriesCachTitle = clearSeriesCachTitle;
    this.clearAppCachDivider = clearAppCachDivider;
    this.clearMediaCachDivider = clearMediaCachDivider;
    this.clearSeriesCachDivider = clearSeriesCachDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActClearCachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActClearCachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens through addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.act_clear_cach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActClearCachBinding bind(@NonNull View rootView) {
    // Reports the resource name of the first required view that is missing.
    int id;
    // Every lookup first stores its resource id in id, so breaking out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.my_clear_cach_navigation;
      UINavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rl_clear_app_cach;
      RelativeLayout clearAppCachLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearAppCachLayout == null) {
        break missingId;
      }

      id = R.id.rl_clear_cach_layout;
      RelativeLayout clearCachLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCachLayout == null) {
        break missingId;
      }

      // The cast follows three lookups: if one of those views is absent, the missing view is
      // reported even when the root has the wrong type; otherwise a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_clear_media_cach;
      RelativeLayout clearMediaCachLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearMediaCachLayout == null) {
        break missingId;
      }

      id = R.id.rl_clear_series_cach;
      RelativeLayout clearSeriesCachLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearSeriesCachLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear_app_cach_desc;
      TextView clearAppCachDesc = ViewBindings.findChildViewById(rootView, id);
      if (clearAppCachDesc == null) {
        break missingId;
      }

      id = R.id.tv_clear_app_cach_title;
      TextView clearAppCachTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearAppCachTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear_media_cach_desc;
      TextView clearMediaCachDesc = ViewBindings.findChildViewById(rootView, id);
      if (clearMediaCachDesc == null) {
        break missingId;
      }

      id = R.id.tv_clear_media_cach_title;
      TextView clearMediaCachTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearMediaCachTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear_series_cach_desc;
      TextView clearSeriesCachDesc = ViewBindings.findChildViewById(rootView, id);
      if (clearSeriesCachDesc == null) {
        break missingId;
      }

      id = R.id.tv_clear_series_cach_title;
      TextView clearSeriesCachTitle = ViewBindings.findChildViewById(rootView, id);
      if (clearSeriesCachTitle == null) {
        break missingId;
      }

      // The dividers are checked after all titles and descriptions, so a layout lacking both
      // tv_clear_app_cach_title and v_clear_app_cach_dividline reports the title.
      id = R.id.v_clear_app_cach_dividline;
      View clearAppCachDivider = ViewBindings.findChildViewById(rootView, id);
      if (clearAppCachDivider == null) {
        break missingId;
      }

      id = R.id.v_clear_media_cach_dividline;
      View clearMediaCachDivider = ViewBindings.findChildViewById(rootView, id);
      if (clearMediaCachDivider == null) {
        break missingId;
      }

      id = R.id.v_clear_series_cach_dividline;
      View clearSeriesCachDivider = ViewBindings.findChildViewById(rootView, id);
      if (clearSeriesCachDivider == null) {
        break missingId;
      }

      // The first and fifth arguments are the same object; the remaining fourteen are the views
      // found above, in constructor order.
      return new ActClearCachBinding((RelativeLayout) rootView, navigation, clearAppCachLayout,
          clearCachLayout, rootLayout, clearMediaCachLayout, clearSeriesCachLayout, clearAppCachDesc,
          clearAppCachTitle, clearMediaCachDesc, clearMediaCachTitle, clearSeriesCachDesc,
          clearSeriesCachTitle, clearAppCachDivider, clearMediaCachDivider, clearSeriesCachDivider);
    }
    // For example, a missing rl_clear_media_cach yields a message ending in
    // com.ixberel.ixberel:id/rl_clear_media_cach.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
