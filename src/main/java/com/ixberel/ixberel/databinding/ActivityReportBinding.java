/*
 * Binds the activity_report layout, whose root must be a LinearLayout, to typed fields. These are
 * a text input, a word-count label, a navigation view and a relative layout, each found by id,
 * plus the root under both rootView and rootContainer. The inflate overloads build the tree and
 * pass its root to bind, which looks up the four children in order and throws on the first one
 * that is absent.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.UINavigationView;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etReportContent;

  /**
   * Not a child view: bind sets it by casting the root, so it is the very LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout rlReportOtherposition;

  @NonNull
  public final UINavigationView suggestNavigation;

  @NonNull
  public final TextView tvReportWordCount;

  public ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull EditText etReportContent,
      @NonNull LinearLayout rootContainer, @NonNull RelativeLayout rlReportOtherposition,
      @NonNull UINavigationView suggestNavigation, @NonNull TextView tvReportWordCount) {
    this.rootView = rootView;
    this.etReportContent = etReportContent;
    this.rootContainer = rootContainer;
    this.rlReportOtherposition = rlReportOtherposition;
    this.suggestNavigation = suggestNavigation;
    this.tvReportWordCount = tvReportWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_report_content;
      EditText etReportContent = ViewBindings.findChildViewById(rootView, id);
      if (etReportContent == null) {
        break missingId;
      }

      // This cast runs after et_report_content is checked. A layout missing that view reports it
      // by name, while a root of another type fails here with ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rl_report_otherposition;
      RelativeLayout rlReportOtherposition = ViewBindings.findChildViewById(rootView, id);
      if (rlReportOtherposition == null) {
        break missingId;
      }

      id = R.id.suggest_navigation;
      UINavigationView suggestNavigation = ViewBindings.findChildViewById(rootView, id);
      if (suggestNavigation == null) {
        break missingId;
      }

      id = R.id.tv_report_word_count;
      TextView tvReportWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReportWordCount == null) {
        break missingId;
      }

      return new ActivityReportBinding((LinearLayout) rootView, etReportContent, rootContainer,
          rlReportOtherposition, suggestNavigation, tvReportWordCount);
    }
    // Reached only through a break. id still holds the id of the view that was not found, for
    // example R.id.suggest_navigation when only that view is absent, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
