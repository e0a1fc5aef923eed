/*
 * Binding happens in the constructor. Each required id is found under the source view and cast
 * into the activity's field, and three click targets (the top bar's confirm icon, the top bar's
 * back area and the bottom bar) are wired to onViewClicked, which is handed the tapped view. The
 * binder keeps the activity and those three views so that unbind can null every field and detach
 * every listener. unbind is allowed only once.
 */
package com.valdazo.tanke.ui.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ItemDynamicCard;
import com.valdazo.tanke.widget.magicindicator.MagicIndicator;

/**
 * ButterKnife's view binding for DynamicDetailActivity: looks up the views of its @BindView fields
 * and sends the clicks of its @OnClick ids to the annotated method. unbind undoes both.
 */
public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value here means the bindings are already cleared.
   */
  private DynamicDetailActivity target;

  /**
   * The clickable views are kept apart from the target's fields. unbind clears those fields first,
   * so this is how it can still reach the views to remove their listeners.
   */
  private View viewIvTopBarConfirm;

  private View viewLlTopBarBack;

  private View viewRlBottomBar;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing under source or the view is of
    // another class, naming the field from the string passed. A layout that lacks any of these ids
    // therefore fails at bind time.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopbar'", RelativeLayout.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.tvBottomHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tvBottomHint'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTitle'", TextView.class);
    target.ivBottomAvatar = Utils.findRequiredViewAsType(source, R.id.iv_bottom_avatar, "field 'ivBottomAvatar'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_shadow, "field 'ivShadow'", ImageView.class);
    target.ivBottomShadow = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bar_shadow, "field 'ivBottomShadow'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_back, "field 'ivBack'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.dynamicCard = Utils.findRequiredViewAsType(source, R.id.dynamic_card_header, "field 'dynamicCard'", ItemDynamicCard.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.comment_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // indicatorDivider is any View, so it is fetched without a cast.
    target.indicatorDivider = Utils.findRequiredView(source, R.id.indicator_divider, "field 'indicatorDivider'");
    target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_error_tips, "field 'tvErrorTips'", TextView.class);
    // Each click target follows the same steps: look it up, cast it into its field, keep it for
    // unbind, then attach the listener. The message string names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_confirm, "field 'ivOperation' and method 'onViewClicked'");
    target.ivOperation = Utils.castView(view, R.id.iv_top_bar_confirm, "field 'ivOperation'", ImageView.class);
    viewIvTopBarConfirm = view;
    // The debouncing listener ignores clicks on any bound view until a reset posted to the main
    // thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area and the confirm icon report to the same method, so onViewClicked has to tell
    // them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.ll_top_bar_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_top_bar_back, "field 'llBack'", LinearLayout.class);
    viewLlTopBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar' and method 'onViewClicked'");
    target.rlBottomBar = Utils.castView(view, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    viewRlBottomBar = view;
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
    DynamicDetailActivity target = this.target;
    // A second call throws rather than silently doing nothing, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind must not rely
    // on them.
    target.rlRootView = null;
    target.rlTopbar = null;
    target.rlBottomBar = null;
    target.llBottomBar = null;
    target.tvBottomHint = null;
    target.tvTitle = null;
    target.ivBottomAvatar = null;
    target.ivShadow = null;
    target.ivBottomShadow = null;
    target.ivBack = null;
    target.ivOperation = null;
    target.llBack = null;
    target.appBarLayout = null;
    target.ctl = null;
    target.llHeader = null;
    target.dynamicCard = null;
    target.llIndicator = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.tvComment = null;
    target.indicatorDivider = null;
    target.tvErrorTips = null;

    // Removing the listeners drops the views' references to these anonymous listeners, which hold
    // the activity.
    viewIvTopBarConfirm.setOnClickListener(null);
    viewIvTopBarConfirm = null;
    viewLlTopBarBack.setOnClickListener(null);
    viewLlTopBarBack = null;
    viewRlBottomBar.setOnClickListener(null);
    viewRlBottomBar = null;
  }
}
