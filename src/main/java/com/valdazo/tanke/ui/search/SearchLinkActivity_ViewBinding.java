/*
 * Connects SearchLinkActivity's fields to views in its window and routes clicks on three of them
 * to the activity's onViewClicked. The one-argument constructor searches the window's decor view,
 * so the activity's content must be set before it runs. The three clickable views are also kept in
 * private fields, so unbind can detach their listeners after nulling every bound field on the
 * activity. unbind may run only once.
 */
package com.valdazo.tanke.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

/**
 * ButterKnife's view binding for SearchLinkActivity: looks up the views of its @BindView fields
 * and sends the clicks of its @OnClick ids to the annotated method. unbind undoes both.
 */
public class SearchLinkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target marks the binding as already
   * undone.
   */
  private SearchLinkActivity target;

  /**
   * Kept so unbind can remove this view's click listener, since the activity's own field is nulled
   * before that.
   */
  private View viewLlSearchType;

  private View viewTvCancel;

  private View viewIvSearchClear;

  @UiThread
  public SearchLinkActivity_ViewBinding(SearchLinkActivity target) {
    // The decor view holds the whole window, including the layout given to setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLinkActivity_ViewBinding(final SearchLinkActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views in turn.
    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopbar'", RelativeLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_shadow, "field 'ivShadow'", ImageView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.llTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_type_container, "field 'llTypeContainer'", LinearLayout.class);
    // Bound as a plain View, so no type check applies.
    target.divider = Utils.findRequiredView(source, R.id.search_type_divider, "field 'divider'");
    target.ivSearchType = Utils.findRequiredViewAsType(source, R.id.iv_search_type, "field 'ivSearchType'", ImageView.class);
    // One lookup serves both the field and the click handler. The description names both, so an
    // error for a missing id says which members needed it.
    view = Utils.findRequiredView(source, R.id.ll_search_type, "field 'llSearchType' and method 'onViewClicked'");
    // castView throws if the view under this id is not a LinearLayout.
    target.llSearchType = Utils.castView(view, R.id.ll_search_type, "field 'llSearchType'", LinearLayout.class);
    viewLlSearchType = view;
    // ButterKnife's debouncing listener drops a click that arrives right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onViewClicked; the view passed in tells the activity which one was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivClear'", ImageView.class);
    viewIvSearchClear = view;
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
    SearchLinkActivity target = this.target;
    // A second call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.ivClear = null;
    target.etSearch = null;
    target.llSearch = null;
    target.tvCancel = null;
    target.rlTopbar = null;
    target.rlRootView = null;
    target.ivShadow = null;
    target.rvSearch = null;
    target.llSearchType = null;
    target.tvSearchType = null;
    target.llTypeContainer = null;
    target.divider = null;
    target.ivSearchType = null;

    // Listeners are detached from the saved views so those views no longer call into the activity
    // after unbind.
    viewLlSearchType.setOnClickListener(null);
    viewLlSearchType = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvSearchClear.setOnClickListener(null);
    viewIvSearchClear = null;
  }
}
