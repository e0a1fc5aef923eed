/*
 * Binding happens in the constructor. Each required id under the source view is found and cast
 * into the activity's field, and four click targets (the back area, the top bar's confirm icon
 * held as ivPublish, the header avatar and the header nickname) are wired to onViewClicked, which
 * is handed the tapped view. The binder keeps the activity and those four views so that unbind can
 * null every field and detach every listener. unbind is allowed only once.
 */
package com.valdazo.tanke.ui.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixberel.ixberel.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife's view binding for DynamicListActivity: looks up the views of its @BindView fields
 * and sends the clicks of its @OnClick ids to the annotated method. unbind undoes both.
 */
public class DynamicListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value here means the bindings are already cleared.
   */
  private DynamicListActivity target;

  /**
   * The clickable views are kept apart from the target's fields, which unbind clears first, so
   * their listeners can still be removed afterwards.
   */
  private View viewLlTopBarBack;

  private View viewIvTopBarConfirm;

  private View viewIvHeaderAvatar;

  private View viewTvHeaderNickname;

  @UiThread
  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    // Searches the window's decor view, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicListActivity_ViewBinding(final DynamicListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException naming the field.
    // Layout and activity must agree on every one of these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.smart_refresh_header, "field 'refreshHeader'", ClassicsHeader.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // headerDivider is any View, so it is fetched without a cast.
    target.headerDivider = Utils.findRequiredView(source, R.id.header_divider, "field 'headerDivider'");
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTitle'", TextView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopbar'", RelativeLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    // Each click target follows the same steps: look it up, cast it into its field, keep it for
    // unbind, then attach the listener. The message string names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_top_bar_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_top_bar_back, "field 'llBack'", LinearLayout.class);
    viewLlTopBarBack = view;
    // The debouncing listener ignores clicks on any bound view until a reset posted to the main
    // thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four targets share onViewClicked, which must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_confirm, "field 'ivPublish' and method 'onViewClicked'");
    target.ivPublish = Utils.castView(view, R.id.iv_top_bar_confirm, "field 'ivPublish'", ImageView.class);
    viewIvTopBarConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_header_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvHeaderAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_header_nickname, "field 'tvNickname'", TextView.class);
    viewTvHeaderNickname = view;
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
    DynamicListActivity target = this.target;
    // Throws on a second call instead of running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running after unbind must not rely
    // on them.
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.rvDynamic = null;
    target.appBarLayout = null;
    target.ivHeader = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.rlHeader = null;
    target.headerDivider = null;
    target.toolbarLayout = null;
    target.llBack = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivPublish = null;
    target.rlTopbar = null;
    target.rlRootView = null;

    // Detaching drops the views' references to these anonymous listeners, which hold the activity.
    viewLlTopBarBack.setOnClickListener(null);
    viewLlTopBarBack = null;
    viewIvTopBarConfirm.setOnClickListener(null);
    viewIvTopBarConfirm = null;
    viewIvHeaderAvatar.setOnClickListener(null);
    viewIvHeaderAvatar = null;
    viewTvHeaderNickname.setOnClickListener(null);
    viewTvHeaderNickname = null;
  }
}
