/*
 * Binds the views of the activity_attention layout, which hold a MagicIndicator, a ViewPager and
 * title-bar parts, to final fields. inflate creates the tree from the layout and always ends in
 * bind. bind walks ten child IDs in a fixed order and also takes the root itself as one field.
 * When every view is present, it builds the binding; otherwise it throws with the name of the
 * first ID it could not find. The binding keeps no state beyond these references.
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

public final class ActivityAttentionBinding implements ViewBinding {
  /**
   * Top of the tree and the result of getRoot; it is the same object as llAttentionRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator attentionIndicatorl;

  @NonNull
  public final ViewPager attentionViewpager;

  @NonNull
  public final FrameLayout flAttentionButtonView;

  @NonNull
  public final ImageView ivAttentionBackImgView;

  @NonNull
  public final LinearLayout llAttentionFragment;

  /**
   * Filled by casting the root rather than by an ID lookup, so it and rootView are always one
   * view.
   */
  @NonNull
  public final LinearLayout llAttentionRoot;

  @NonNull
  public final LinearLayout llAttentionTitleBar;

  @NonNull
  public final RelativeLayout rlAttentionCenterView;

  @NonNull
  public final TextView tvAttentionTitleText;

  @NonNull
  public final View vIndicatorlCenterLine;

  @NonNull
  public final View vTopBarDividingLine;

  /**
   * Copies the given references without checking them; bind is the route that guarantees each is
   * non-null.
   */
  public ActivityAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator attentionIndicatorl, @NonNull ViewPager attentionViewpager,
      @NonNull FrameLayout flAttentionButtonView, @NonNull ImageView ivAttentionBackImgView,
      @NonNull LinearLayout llAttentionFragment, @NonNull LinearLayout llAttentionRoot,
      @NonNull LinearLayout llAttentionTitleBar,
      @NonNull RelativeLayout rlAttentionCenterView, @NonNull TextView tvAttentionTitleText,
      @NonNull View vIndicatorlCenterLine, @NonNull View vTopBarDividingLine) {
    this.rootView = rootView;
    this.attentionIndicatorl = attentionIndicatorl;
    this.attentionViewpager = attentionViewpager;
    this.flAttentionButtonView = flAttentionButtonView;
    this.ivAttentionBackImgView = ivAttentionBackImgView;
    this.llAttentionFragment = llAttentionFragment;
    this.llAttentionRoot = llAttentionRoot;
    this.llAttentionTitleBar = llAttentionTitleBar;
    this.rlAttentionCenterView = rlAttentionCenterView;
    this.tvAttentionTitleText = tvAttentionTitleText;
    this.vIndicatorlCenterLine = vIndicatorlCenterLine;
    this.vTopBarDividingLine = vTopBarDividingLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no container layout parameters
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that match
    // parent; the addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttentionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break here skips the return and falls through to the throw, with id set to the ID that
    // just failed.
    missingId: {
      id = R.id.attention_indicatorl;
      MagicIndicator attentionIndicatorl = ViewBindings.findChildViewById(rootView, id);
      if (attentionIndicatorl == null) {
        break missingId;
      }

      id = R.id.attention_viewpager;
      ViewPager attentionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (attentionViewpager == null) {
        break missingId;
      }

      id = R.id.fl_attention_buttonView;
      FrameLayout flAttentionButtonView = ViewBindings.findChildViewById(rootView, id);
      if (flAttentionButtonView == null) {
        break missingId;
      }

      id = R.id.iv_attention_backImgView;
      ImageView ivAttentionBackImgView = ViewBindings.findChildViewById(rootView, id);
      if (ivAttentionBackImgView == null) {
        break missingId;
      }

      id = R.id.ll_attention_fragment;
      LinearLayout llAttentionFragment = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionFragment == null) {
        break missingId;
      }

      // The root is cast after five lookups have already succeeded; a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-view message.
      LinearLayout llAttentionRoot = (LinearLayout) rootView;

      id = R.id.ll_attention_titleBar;
      LinearLayout llAttentionTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llAttentionTitleBar == null) {
        break missingId;
      }

      id = R.id.rl_attention_centerView;
      RelativeLayout rlAttentionCenterView = ViewBindings.findChildViewById(rootView, id);
      if (rlAttentionCenterView == null) {
        break missingId;
      }

      id = R.id.tv_attention_title_text;
      TextView tvAttentionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTitleText == null) {
        break missingId;
      }

      id = R.id.v_indicatorl_center_line;
      View vIndicatorlCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (vIndicatorlCenterLine == null) {
        break missingId;
      }

      // Checked last, so with both v_indicatorl_center_line and v_topBar_dividing_line absent, the
      // exception names v_indicatorl_center_line.
      id = R.id.v_topBar_dividing_line;
      View vTopBarDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopBarDividingLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the root appears twice, once as
      // rootView and once as llAttentionRoot.
      return new ActivityAttentionBinding((LinearLayout) rootView, attentionIndicatorl,
          attentionViewpager, flAttentionButtonView, ivAttentionBackImgView, llAttentionFragment,
          llAttentionRoot, llAttentionTitleBar, rlAttentionCenterView, tvAttentionTitleText,
          vIndicatorlCenterLine, vTopBarDividingLine);
    }
    // Converts the numeric ID to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, e.g. one ending in
    // id/attention_viewpager when the pager is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
