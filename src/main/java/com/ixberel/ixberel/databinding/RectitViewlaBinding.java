/*
 * Binds the rectit_viewla layout, whose RelativeLayout root holds one required TextView,
 * recomCatatitleTv. Both inflate overloads end in bind, which finds that TextView by id and throws
 * if it is absent.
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

public final class RectitViewlaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView recomCatatitleTv;

  public RectitViewlaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recomCatatitleTv) {
    this.rootView = rootView;
    this.recomCatatitleTv = recomCatatitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RectitViewlaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectitViewlaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams; attaching is done by
    // addView, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rectit_viewla, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectitViewlaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recom_catatitle_tv;
      TextView recomCatatitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recomCatatitleTv == null) {
        break missingId;
      }

      // With a single lookup, reaching the throw below always means recom_catatitle_tv was not
      // found; this cast comes after it and throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      return new RectitViewlaBinding(rootView2, recomCatatitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
