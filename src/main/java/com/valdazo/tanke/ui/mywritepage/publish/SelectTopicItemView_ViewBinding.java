/*
 * Fills the eight view fields of the item view from its own view tree when constructed, and sets
 * them back to null on unbind. The one-argument constructor uses the item view itself as the tree
 * to search.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixberel.ixberel.R;
import com.reyzarc.taglayout.TagLayout;

/**
 * ButterKnife's view binding for SelectTopicItemView: looks up the views of its @BindView fields.
 */
public class SelectTopicItemView_ViewBinding implements Unbinder {
  private SelectTopicItemView target;

  @UiThread
  public SelectTopicItemView_ViewBinding(SelectTopicItemView target) {
    // The target is a View, so it serves as its own source and the lookups search the item view's
    // children.
    this(target, target);
  }

  @UiThread
  public SelectTopicItemView_ViewBinding(final SelectTopicItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted string names the field in that error, so a layout missing any of these ids fails
    // when the binding is built rather than later.
    target.tvSelectTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_topic_desc, "field 'tvSelectTopicDesc'", TextView.class);
    target.tvSelectTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_topic_title, "field 'tvSelectTopicTitle'", TextView.class);
    target.ivSelectTopicGo = Utils.findRequiredViewAsType(source, R.id.iv_select_topic_go, "field 'ivSelectTopicGo'", ImageView.class);
    target.tlSelectedTopic = Utils.findRequiredViewAsType(source, R.id.tl_selected_topic, "field 'tlSelectedTopic'", TagLayout.class);
    target.hsvRecommendTopic = Utils.findRequiredViewAsType(source, R.id.hsv_recommend_topic, "field 'hsvRecommendTopic'", HorizontalScrollView.class);
    target.llRecommendTopic = Utils.findRequiredViewAsType(source, R.id.ll_recommend_topic, "field 'llRecommendTopic'", LinearLayout.class);
    // dividerTopic is bound as a plain View, so no class check is made.
    target.dividerTopic = Utils.findRequiredView(source, R.id.divider_topic, "field 'dividerTopic'");
    target.llSelectTopic = Utils.findRequiredViewAsType(source, R.id.ll_select_topic, "field 'llSelectTopic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTopicItemView target = this.target;
    // A second unbind throws instead of running again; target is cleared right after this check so
    // that a later call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectTopicDesc = null;
    target.tvSelectTopicTitle = null;
    target.ivSelectTopicGo = null;
    target.tlSelectedTopic = null;
    target.hsvRecommendTopic = null;
    target.llRecommendTopic = null;
    target.dividerTopic = null;
    target.llSelectTopic = null;
  }
}
