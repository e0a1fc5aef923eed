/*
 * Binds the vip_open_record layout, a RelativeLayout root holding nine required child views, to
 * typed final fields. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each child by id in a fixed order and then either builds the binding or throws, naming the
 * first missing id. The root is also exposed a second time as vipOpenRecordRootview.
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

public final class VipOpenRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView vipOpenRecordChannel;

  @NonNull
  public final TextView vipOpenRecordCode;

  @NonNull
  public final View vipOpenRecordLine;

  @NonNull
  public final TextView vipOpenRecordMoney;

  @NonNull
  public final TextView vipOpenRecordNumber;

  @NonNull
  public final TextView vipOpenRecordOpentime;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout vipOpenRecordRootview;

  @NonNull
  public final TextView vipOpenRecordTime;

  @NonNull
  public final TextView vipOpenRecordTitle;

  @NonNull
  public final View vipRecordBottomLine;

  public VipOpenRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vipOpenRecordChannel, @NonNull TextView vipOpenRecordCode,
      @NonNull View vipOpenRecordLine, @NonNull TextView vipOpenRecordMoney,
      @NonNull TextView vipOpenRecordNumber, @NonNull TextView vipOpenRecordOpentime,
      @NonNull RelativeLayout vipOpenRecordRootview, @NonNull TextView vipOpenRecordTime,
      @NonNull TextView vipOpenRecordTitle, @NonNull View vipRecordBottomLine) {
    this.rootView = rootView;
    this.vipOpenRecordChannel = vipOpenRecordChannel;
    this.vipOpenRecordCode = vipOpenRecordCode;
    this.vipOpenRecordLine = vipOpenRecordLine;
    this.vipOpenRecordMoney = vipOpenRecordMoney;
    this.vipOpenRecordNumber = vipOpenRecordNumber;
    this.vipOpenRecordOpentime = vipOpenRecordOpentime;
    this.vipOpenRecordRootview = vipOpenRecordRootview;
    this.vipOpenRecordTime = vipOpenRecordTime;
    this.vipOpenRecordTitle = vipOpenRecordTitle;
    this.vipRecordBottomLine = vipRecordBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipOpenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipOpenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only supplies layout parameters and attaching
    // is done separately below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.vip_open_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipOpenRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Each lookup stores its id in id before searching, so after a break that variable still holds
    // the id that was not found. For example, if channel and code resolve but money returns null,
    // the block exits with id equal to R.id.vip_open_record_money and the later views are never
    // searched.
    missingId: {
      id = R.id.vip_open_record_channel;
      // findChildViewById returns null when no matching view exists. If a view has the id but a
      // different type, the generic assignment throws ClassCastException instead of taking the
      // missing-id path.
      TextView vipOpenRecordChannel = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenRecordChannel == null) {
        break missingId;
      }

      id = R.id.vip_open_record_code;
      TextView vipOpenRecordCode = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenRecordCode == null) {
        break missingId;
      }

      id = R.id.vip_open_record_line;
      View vipOpenRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenRecordLine == null) {
        break missingId;
      }

      id = R.id.vip_open_record_money;
      TextView vipOpenRecordMoney = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenRecordMoney == null) {
        break missingId;
      }

      id = R.id.vip_open_record_number;
      TextView vipOpenRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenRecordNumber == null) {
        break missingId;
      }

      id = R.id.vip_open_record_opentime;
      TextView vipOpenRecordOpentime = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenRecordOpentime == null) {
        break missingId;
      }

      // No id is set here, so a root that is not a RelativeLayout throws ClassCastException rather
      // than the missing-view message.
      RelativeLayout vipOpenRecordRootview = (RelativeLayout) rootView;

      id = R.id.vip_open_record_time;
      TextView vipOpenRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenRecordTime == null) {
        break missingId;
      }

      id = R.id.vip_open_record_title;
      TextView vipOpenRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenRecordTitle == null) {
        break missingId;
      }

      id = R.id.vip_record_bottom_line;
      View vipRecordBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vipRecordBottomLine == null) {
        break missingId;
      }

      return new VipOpenRecordBinding((RelativeLayout) rootView, vipOpenRecordChannel,
          vipOpenRecordCode, vipOpenRecordLine, vipOpenRecordMoney, vipOpenRecordNumber,
          vipOpenRecordOpentime, vipOpenRecordRootview, vipOpenRecordTime, vipOpenRecordTitle,
          vipRecordBottomLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
