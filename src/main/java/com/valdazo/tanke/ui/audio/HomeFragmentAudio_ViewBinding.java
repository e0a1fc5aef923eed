/*
 * Connects HomeFragmentAudio's annotated fields and its click handler to the views of an inflated
 * layout, and later undoes that connection. The constructor looks up each view by id, checks its
 * type and stores it on the target. For the back area and the download label, it also keeps the
 * view and installs a debouncing listener that calls onViewClicked. unbind may run only once: it
 * clears the target reference, nulls every bound field and removes both listeners.
 */
package com.valdazo.tanke.ui.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

public class HomeFragmentAudio_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets unbind detect a second call.
   */
  public HomeFragmentAudio target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  public View llBackView;

  public View tvDownloadView;

  @UiThread
  public HomeFragmentAudio_ViewBinding(final HomeFragmentAudio target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and uses the quoted description in its message.
    target.audioViewPager = Utils.findRequiredViewAsType(source, R.id.audio_view_pager, "field 'audioViewPager'", CatchViewPager.class);
    target.audioTabIndicator = Utils.findRequiredViewAsType(source, R.id.audio_tab_indicator, "field 'audioTabIndicator'", CategoryTabStrip.class);
    target.clFragmentAudioRoot = Utils.findRequiredViewAsType(source, R.id.cl_fragment_audio_root, "field 'clFragmentAudioRoot'", ConstraintLayout.class);
    target.ivIndicatorDivider = Utils.findRequiredViewAsType(source, R.id.iv_indicator_divider, "field 'ivIndicatorDivider'", ImageView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopbar'", RelativeLayout.class);
    // Looked up as a plain View first, so the same object can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_top_bar_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_top_bar_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Butterknife's debouncing listener ignores further clicks until it has re-enabled itself on
    // the main thread, so a rapid double tap on back or download reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentAudio target = this.target;
    // A second call fails right away instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's own null checks in applyTheme and the scroll
    // listener skip the views.
    target.audioViewPager = null;
    target.audioTabIndicator = null;
    target.clFragmentAudioRoot = null;
    target.ivIndicatorDivider = null;
    target.rlTopbar = null;
    target.llBack = null;
    target.ivBack = null;
    target.tvDownload = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer call into the fragment.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
