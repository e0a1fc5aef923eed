/*
 * Exposes the views of the activity_help_suggest layout as typed final fields. Callers go through
 * inflate, which ends in bind, or call bind on a root they already have. bind checks ten child IDs
 * in declaration order and throws on the first one absent, naming its resource. The root serves
 * twice, as rootView and as llContentView, and must be a LinearLayout. Two fields are typed only
 * as View, so any view class under those IDs satisfies them.
 */
package com.ixberel.ixberel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

public final class ActivityHelpSuggestBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHelpSuggestButtonView;

  @NonNull
  public final MagicIndicator helpSuggestIndicatorl;

  @NonNull
  public final ViewPager helpSuggestViewpager;

  @NonNull
  public final ImageView ivHelpSuggestBackImgView;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final LinearLayout llHelpSuggestTitleBar;

  @NonNull
  public final RelativeLayout rlHelpSuggestCenterView;

  @NonNull
  public final TextView tvHelpSuggestRightButton;

  @NonNull
  public final TextView tvHelpSuggestTitleText;

  @NonNull
  public final View vHelpSuggestIndicatorlCenterLine;

  @NonNull
  public final View vHelpSuggestTopBarDividingLine;

  public ActivityHelpSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHelpSuggestButtonView, @NonNull MagicIndicator helpSuggestIndicatorl,
      @NonNull ViewPager helpSuggestViewpager, @NonNull ImageView ivHelpSuggestBackImgView,
      @NonNull LinearLayout llContentView, @NonNull LinearLayout llHelpSuggestTitleBar,
      @NonNull RelativeLayout rlHelpSuggestCenterView, @NonNull TextView tvHelpSuggestRightButton,
      @NonNull TextView tvHelpSuggestTitleText, @NonNull View vHelpSuggestIndicatorlCenterLine,
      @NonNull View vHelpSuggestTopBarDividingLine) {
    this.rootView = rootView;
    this.flHelpSuggestButtonView = flHelpSuggestButtonView;
    this.helpSuggestIndicatorl = helpSuggestIndicatorl;
    this.helpSuggestViewpager = helpSuggestViewpager;
    this.ivHelpSuggestBackImgView = ivHelpSuggestBackImgView;
    this.llContentView = llContentView;
    this.llHelpSuggestTitleBar = llHelpSuggestTitleBar;
    this.rlHelpSuggestCenterView = rlHelpSuggestCenterView;
    this.tvHelpSuggestRightButton = tvHelpSuggestRightButton;
    this.tvHelpSuggestTitleText = tvHelpSuggestTitleText;
    this.vHelpSuggestIndicatorlCenterLine = vHelpSuggestIndicatorlCenterLine;
    this.vHelpSuggestTopBarDividingLine = vHelpSuggestTopBarDividingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone root with no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only informs layout parameters. The false flag keeps inflate from returning the
    // parent instead of the new root.
    View root = inflater.inflate(R.layout.activity_help_suggest, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the layout's top view as the value passed to bind. parent
      // must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpSuggestBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.fl_help_suggest_buttonView;
      // ViewBindings returns null rather than throwing when the ID is not found under rootView,
      // and that null triggers the break.
      FrameLayout flHelpSuggestButtonView = ViewBindings.findChildViewById(rootView, id);
      if (flHelpSuggestButtonView == null) {
        break missingId;
      }

      id = R.id.help_suggest_indicatorl;
      MagicIndicator helpSuggestIndicatorl = ViewBindings.findChildViewById(rootView, id);
      if (helpSuggestIndicatorl == null) {
        break missingId;
      }

      id = R.id.help_suggest_viewpager;
      ViewPager helpSuggestViewpager = ViewBindings.findChildViewById(rootView, id);
      if (helpSuggestViewpager == null) {
        break missingId;
      }

      id = R.id.iv_help_suggest_backImgView;
      ImageView ivHelpSuggestBackImgView = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpSuggestBackImgView == null) {
        break missingId;
      }

      // The root cast sits mid-sequence and runs only once the first four IDs have resolved. So if
      // an earlier view is also missing, that missing view is reported instead of a
      // ClassCastException.
      LinearLayout llContentView = (LinearLayout) rootView;

      id = R.id.ll_help_suggest_titleBar;
      LinearLayout llHelpSuggestTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llHelpSuggestTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_help_suggest_centerView;
      RelativeLayout rlHelpSuggestCenterView = ViewBindings.findChildViewById(rootView, id);
      if (rlHelpSuggestCenterView == null) {
        break missingId;
      }

      id = R.id.tv_help_suggest_right_button;
      TextView tvHelpSuggestRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSuggestRightButton == null) {
        break missingId;
      }

      id = R.id.tv_help_suggest_title_text;
      TextView tvHelpSuggestTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSuggestTitleText == null) {
        break missingId;
      }

      id = R.id.v_help_suggest_indicatorl_center_line;
      // Typed as View, so this lookup can fail only by absence, never by class.
      View vHelpSuggestIndicatorlCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vHelpSuggestIndicatorlCenterLine == null) {
        break missingId;
      }

      id = R.id.v_help_suggest_topBar_dividing_line;
      View vHelpSuggestTopBarDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (vHelpSuggestTopBarDividingLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the root passed both as rootView and as
      // llContentView.
      return new ActivityHelpSuggestBinding((LinearLayout) rootView, flHelpSuggestButtonView,
          helpSuggestIndicatorl, helpSuggestViewpager, ivHelpSuggestBackImgView, llContentView,
          llHelpSuggestTitleBar, rlHelpSuggestCenterView, tvHelpSuggestRightButton,
          tvHelpSuggestTitleText, vHelpSuggestIndicatorlCenterLine, vHelpSuggestTopBarDividingLine);
    }
    // Example: if only v_help_suggest_topBar_dividing_line is absent, nine lookups succeed and the
    // message carries that last ID's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
