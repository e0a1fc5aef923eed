/*
 * Wraps the publish agreement layout as its ConstraintLayout root, an ImageView and a TextView.
 * Both inflate overloads end in bind, which finds the image and then the text and returns a
 * holder. If either is missing, bind instead throws an exception naming the first absent id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;

public final class LayoutPublishProtocolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoticeAgree;

  @NonNull
  public final TextView tvNoticeAgree;

  public LayoutPublishProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoticeAgree, @NonNull TextView tvNoticeAgree) {
    this.rootView = rootView;
    this.ivNoticeAgree = ivNoticeAgree;
    this.tvNoticeAgree = tvNoticeAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent contributes only layout params and the layout's own root is
    // what bind receives. attachToParent true adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_publish_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPublishProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The image is looked up before the text. If both are absent, the exception names
    // iv_notice_agree, and tv_notice_agree is reported only when the image exists.
    missingId: {
      id = R.id.iv_notice_agree;
      ImageView ivNoticeAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeAgree == null) {
        break missingId;
      }

      id = R.id.tv_notice_agree;
      TextView tvNoticeAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeAgree == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new LayoutPublishProtocolBinding((ConstraintLayout) rootView, ivNoticeAgree,
          tvNoticeAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
