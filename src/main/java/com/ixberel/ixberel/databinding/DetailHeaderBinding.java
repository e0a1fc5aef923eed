/*
 * Binds the detail_header layout, whose root is itself a MyTextView with no children to look up,
 * so the same view serves as both rootView and subtitleText. The inflate methods create that view
 * and pass it to bind, which only checks and casts it.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.MyTextView;

public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  public final MyTextView rootView;

  @NonNull
  public final MyTextView subtitleText;

  public DetailHeaderBinding(@NonNull MyTextView rootView, @NonNull MyTextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public MyTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter, before the cast
    // can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the inflated or supplied root is not a MyTextView.
    MyTextView subtitleText = (MyTextView) rootView;

    return new DetailHeaderBinding(subtitleText, subtitleText);
  }
}
