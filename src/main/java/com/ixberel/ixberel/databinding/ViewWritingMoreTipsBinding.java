/*
 * Binds the view_writing_more_tips layout, whose root is a ShadowLayout, to four children found by
 * id: a plain View, a LinearLayout and two TextViews. inflate creates the tree and passes its root
 * to bind. bind either fills every field or throws NullPointerException naming the first missing
 * id.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ShadowLayout;

public final class ViewWritingMoreTipsBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  /**
   * Typed as a plain View, so a view of any class carrying the id arrow_more_setting satisfies the
   * lookup.
   */
  @NonNull
  public final View arrowMoreSetting;

  @NonNull
  public final LinearLayout moreSettingLayout;

  @NonNull
  public final TextView creationStrategyText;

  @NonNull
  public final TextView historyVersionText;

  public ViewWritingMoreTipsBinding(@NonNull ShadowLayout rootView,
      @NonNull View arrowMoreSetting, @NonNull LinearLayout moreSettingLayout,
      @NonNull TextView creationStrategyText, @NonNull TextView historyVersionText) {
    this.rootView = rootView;
    this.arrowMoreSetting = arrowMoreSetting;
    this.moreSettingLayout = moreSettingLayout;
    this.creationStrategyText = creationStrategyText;
    this.historyVersionText = historyVersionText;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWritingMoreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWritingMoreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so inflate returns the layout root instead of parent.
    // Attaching is then done explicitly with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_writing_more_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWritingMoreTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order shown. If both ll_more_setting and tv_history_version are absent,
    // id holds ll_more_setting at the break, and only that name is reported.
    missingId: {
      id = R.id.arrow_more_setting;
      View arrowMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (arrowMoreSetting == null) {
        break missingId;
      }

      id = R.id.ll_more_setting;
      LinearLayout moreSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreSettingLayout == null) {
        break missingId;
      }

      id = R.id.tv_creation_strategy;
      TextView creationStrategyText = ViewBindings.findChildViewById(rootView, id);
      if (creationStrategyText == null) {
        break missingId;
      }

      id = R.id.tv_history_version;
      TextView historyVersionText = ViewBindings.findChildViewById(rootView, id);
      if (historyVersionText == null) {
        break missingId;
      }

      // The ShadowLayout cast happens only after all four children were found, so a missing child
      // is reported before a wrong root type can raise ClassCastException.
      return new ViewWritingMoreTipsBinding((ShadowLayout) rootView, arrowMoreSetting,
          moreSettingLayout, creationStrategyText, historyVersionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
