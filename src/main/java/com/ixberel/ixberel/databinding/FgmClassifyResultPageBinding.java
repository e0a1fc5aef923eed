/*
 * Wraps the classify result page layout: a LinearLayout root holding one required list child. Both
 * inflate overloads hand the unattached root to bind, which casts it, looks up the list by id, and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.dependabstractview.TKListView;

public final class FgmClassifyResultPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout classifyResultPageLayout;

  @NonNull
  public final TKListView lvClassifyResultPage;

  public FgmClassifyResultPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout classifyResultPageLayout, @NonNull TKListView lvClassifyResultPage) {
    this.rootView = rootView;
    this.classifyResultPageLayout = classifyResultPageLayout;
    this.lvClassifyResultPage = lvClassifyResultPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgmClassifyResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgmClassifyResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attachToParent true with a null parent
    // cannot reach the addView.
    View root = inflater.inflate(R.layout.fgm_classify_result_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgmClassifyResultPageBinding bind(@NonNull View rootView) {
    // id holds the first required child view that could not be found
    int id;
    missingId: {
      // The cast comes before the lookup here, so a root of the wrong type throws
      // ClassCastException even when the list is also missing.
      LinearLayout classifyResultPageLayout = (LinearLayout) rootView;
      TKListView lvClassifyResultPage = ViewBindings.findChildViewById(rootView,
          R.id.lv_classify_result_page);
      if (lvClassifyResultPage == null) {
        id = R.id.lv_classify_result_page;
        break missingId;
      }
      // The root is passed twice, making rootView and classifyResultPageLayout one instance.
      return new FgmClassifyResultPageBinding(classifyResultPageLayout, classifyResultPageLayout,
          lvClassifyResultPage);
    }
    // Only reached through the break, which sets id first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
