/*
 * Connects DetailCommentFragment's annotated fields to views found by id in an inflated layout,
 * and routes clicks on the two sort labels to onViewClicked. The constructor fails fast when a
 * required view is missing or has the wrong type. unbind nulls every field and detaches the
 * listeners, and it may run only once per binding.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailCommentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  public DetailCommentFragment target;

  /**
   * Kept separately so unbind can still detach the listener after the fragment's own field is
   * cleared.
   */
  public View commentAllView;

  public View commentNewestView;

  @UiThread
  public DetailCommentFragment_ViewBinding(final DetailCommentFragment target, View source) {
    this.target = target;

    // findRequiredView throws, naming the quoted field, when the id is not present under source.
    target.dividerIndicatorTop = Utils.findRequiredView(source, R.id.divider_indicator_top, "field 'dividerIndicatorTop'");
    target.dividerIndicator = Utils.findRequiredView(source, R.id.divider_indicator, "field 'dividerIndicator'");
    // The AsType lookups also cast and throw if the view is not of the given class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_comment, "field 'viewPager'", CatchViewPager.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.directionSwipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_back_layout, "field 'directionSwipeBackLayout'", DirectionSwipeBackLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.llCommentIndicator = Utils.findRequiredViewAsType(source, R.id.ll_comment_indicator, "field 'llCommentIndicator'", LinearLayout.class);
    View view;
    // This view is both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_comment_all, "field 'tvCommentAll' and method 'onViewClicked'");
    target.tvCommentAll = Utils.castView(view, R.id.tv_comment_all, "field 'tvCommentAll'", TextView.class);
    commentAllView = view;
    // Clicks pass through DebouncingOnClickListener before reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_newest, "field 'tvCommentNewest' and method 'onViewClicked'");
    target.tvCommentNewest = Utils.castView(view, R.id.tv_comment_newest, "field 'tvCommentNewest'", TextView.class);
    commentNewestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.dividerIndicatorTop = null;
    target.dividerIndicator = null;
    target.viewPager = null;
    target.llRootView = null;
    target.directionSwipeBackLayout = null;
    target.magicIndicator = null;
    target.llCommentIndicator = null;
    target.tvCommentAll = null;
    target.tvCommentNewest = null;

    // Removing the listeners stops the views from referencing the fragment after unbinding.
    commentAllView.setOnClickListener(null);
    commentAllView = null;
    commentNewestView.setOnClickListener(null);
    commentNewestView = null;
  }
}
