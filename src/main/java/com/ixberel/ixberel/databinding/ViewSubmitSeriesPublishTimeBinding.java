/*
 * Gives typed access to the nine views of the view_submit_series_publish_time layout. The only
 * inflate overload adds the layout to an existing container. inflate checks parent, adds the
 * layout's contents to it and binds parent, so rootView is that container. bind fetches three
 * image views, four text views and two plain views in a fixed order. The first one not found ends
 * binding with an exception naming its id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class ViewSubmitSeriesPublishTimeBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate it is the caller's parent, so getRoot returns that
   * container rather than a view from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivPublishTimeRadioLiji;

  @NonNull
  public final ImageView ivPublishTimeRadioSet;

  @NonNull
  public final ImageView ivPublishTimeRadioSetGoto;

  @NonNull
  public final TextView tvPublishTimeRadioLiji;

  @NonNull
  public final TextView tvPublishTimeRadioSet;

  @NonNull
  public final TextView tvPublishTimeRadioSetGoto;

  @NonNull
  public final TextView tvPublishTimeTitle;

  /**
   * Typed as plain View, so any view class with this id passes the lookup without a cast failure;
   * the same holds for vPublishTimeRadioSetDivide.
   */
  @NonNull
  public final View vPublishTimeRadioLijiDivide;

  @NonNull
  public final View vPublishTimeRadioSetDivide;

  public ViewSubmitSeriesPublishTimeBinding(@NonNull View rootView,
      @NonNull ImageView ivPublishTimeRadioLiji, @NonNull ImageView ivPublishTimeRadioSet,
      @NonNull ImageView ivPublishTimeRadioSetGoto, @NonNull TextView tvPublishTimeRadioLiji,
      @NonNull TextView tvPublishTimeRadioSet, @NonNull TextView tvPublishTimeRadioSetGoto,
      @NonNull TextView tvPublishTimeTitle, @NonNull View vPublishTimeRadioLijiDivide,
      @NonNull View vPublishTimeRadioSetDivide) {
    this.rootView = rootView;
    this.ivPublishTimeRadioLiji = ivPublishTimeRadioLiji;
    this.ivPublishTimeRadioSet = ivPublishTimeRadioSet;
    this.ivPublishTimeRadioSetGoto = ivPublishTimeRadioSetGoto;
    this.tvPublishTimeRadioLiji = tvPublishTimeRadioLiji;
    this.tvPublishTimeRadioSet = tvPublishTimeRadioSet;
    this.tvPublishTimeRadioSetGoto = tvPublishTimeRadioSetGoto;
    this.tvPublishTimeTitle = tvPublishTimeTitle;
    this.vPublishTimeRadioLijiDivide = vPublishTimeRadioLijiDivide;
    this.vPublishTimeRadioSetDivide = vPublishTimeRadioSetDivide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitSeriesPublishTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is stopped here with the message
    // "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent and no flag attaches the new views to parent, which is why bind below
    // receives parent instead of a returned root.
    inflater.inflate(R.layout.view_submit_series_publish_time, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmitSeriesPublishTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order the fields are declared. If both divide views are missing,
    // v_publish_time_radio_liji_divide is the one reported.
    missingId: {
      id = R.id.iv_publish_time_radio_liji;
      ImageView ivPublishTimeRadioLiji = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishTimeRadioLiji == null) {
        break missingId;
      }

      id = R.id.iv_publish_time_radio_set;
      ImageView ivPublishTimeRadioSet = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishTimeRadioSet == null) {
        break missingId;
      }

      id = R.id.iv_publish_time_radio_set_goto;
      ImageView ivPublishTimeRadioSetGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishTimeRadioSetGoto == null) {
        break missingId;
      }

      id = R.id.tv_publish_time_radio_liji;
      TextView tvPublishTimeRadioLiji = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTimeRadioLiji == null) {
        break missingId;
      }

      id = R.id.tv_publish_time_radio_set;
      TextView tvPublishTimeRadioSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTimeRadioSet == null) {
        break missingId;
      }

      id = R.id.tv_publish_time_radio_set_goto;
      TextView tvPublishTimeRadioSetGoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTimeRadioSetGoto == null) {
        break missingId;
      }

      id = R.id.tv_publish_time_title;
      TextView tvPublishTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTimeTitle == null) {
        break missingId;
      }

      id = R.id.v_publish_time_radio_liji_divide;
      View vPublishTimeRadioLijiDivide = ViewBindings.findChildViewById(rootView, id);
      if (vPublishTimeRadioLijiDivide == null) {
        break missingId;
      }

      id = R.id.v_publish_time_radio_set_divide;
      View vPublishTimeRadioSetDivide = ViewBindings.findChildViewById(rootView, id);
      if (vPublishTimeRadioSetDivide == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views.
      return new ViewSubmitSeriesPublishTimeBinding(rootView, ivPublishTimeRadioLiji,
          ivPublishTimeRadioSet, ivPublishTimeRadioSetGoto, tvPublishTimeRadioLiji,
          tvPublishTimeRadioSet, tvPublishTimeRadioSetGoto, tvPublishTimeTitle,
          vPublishTimeRadioLijiDivide, vPublishTimeRadioSetDivide);
    }
    // The name is resolved through rootView's resources, so it comes from the context the views
    // were inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a null field
    // read later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
