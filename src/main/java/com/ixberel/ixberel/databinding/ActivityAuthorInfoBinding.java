/*
 * Binds the activity_author_info layout to typed fields for its message container, scroll view,
 * save text and navigation view. The RelativeLayout root also serves as rlAuthorInfoContent.
 * inflate expands the layout and calls bind, which finds each child by ID. The first missing child
 * ends binding with a NullPointerException that names it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.NavigationView;

public final class ActivityAuthorInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAuthorInfoMessage;

  /**
   * bind sets this from the root cast, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rlAuthorInfoContent;

  @NonNull
  public final ScrollView svAuthorInfo;

  @NonNull
  public final TextView tvAuthorInfoSave;

  @NonNull
  public final NavigationView uvAuthorInfo;

  public ActivityAuthorInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAuthorInfoMessage, @NonNull RelativeLayout rlAuthorInfoContent,
      @NonNull ScrollView svAuthorInfo, @NonNull TextView tvAuthorInfoSave,
      @NonNull NavigationView uvAuthorInfo) {
    this.rootView = rootView;
    this.llAuthorInfoMessage = llAuthorInfoMessage;
    this.rlAuthorInfoContent = rlAuthorInfoContent;
    this.svAuthorInfo = svAuthorInfo;
    this.tvAuthorInfoSave = tvAuthorInfoSave;
    this.uvAuthorInfo = uvAuthorInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but attaching is left to the explicit
    // addView. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_author_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. The cast runs after the first lookup, so a missing
   * ll_author_info_message is reported before a wrong root type would be.
   */
  @NonNull
  public static ActivityAuthorInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Breaking out of this block reaches the error report with id still set to the last ID tried.
    missingId: {
      id = R.id.ll_author_info_message;
      LinearLayout llAuthorInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorInfoMessage == null) {
        break missingId;
      }

      RelativeLayout rlAuthorInfoContent = (RelativeLayout) rootView;

      id = R.id.sv_author_info;
      ScrollView svAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (svAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tv_author_info_save;
      TextView tvAuthorInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorInfoSave == null) {
        break missingId;
      }

      id = R.id.uv_author_info;
      NavigationView uvAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (uvAuthorInfo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlAuthorInfoContent.
      return new ActivityAuthorInfoBinding(rlAuthorInfoContent, llAuthorInfoMessage, rlAuthorInfoContent,
          svAuthorInfo, tvAuthorInfoSave, uvAuthorInfo);
    }
    // The message identifies the absent view by its full resource name rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
