/*
 * Wraps R.layout.view_stub_mydraft_series_tip, whose root is a MyWorksSeriesTipView. inflate
 * creates the view, attaches it to parent only when asked, and passes it to bind, which
 * null-checks and casts it. Only rootView is stored; there is no second field for the same view.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.MyWorksSeriesTipView;

public final class ViewStubMydraftSeriesTipBinding implements ViewBinding {
  @NonNull
  public final MyWorksSeriesTipView rootView;

  public ViewStubMydraftSeriesTipBinding(@NonNull MyWorksSeriesTipView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MyWorksSeriesTipView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubMydraftSeriesTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubMydraftSeriesTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here, and attaching with attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_stub_mydraft_series_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubMydraftSeriesTipBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyWorksSeriesTipView seriesTipView = (MyWorksSeriesTipView) rootView;

    return new ViewStubMydraftSeriesTipBinding(seriesTipView);
  }
}
