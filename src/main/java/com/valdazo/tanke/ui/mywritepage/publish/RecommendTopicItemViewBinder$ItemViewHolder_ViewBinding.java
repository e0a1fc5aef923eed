/*
 * Connects the tag layout of a recommended-topic row holder to its view and releases it again. The
 * constructor finds tl_recommend_topic in the row view and stores it in the holder; unbind clears
 * the stored reference.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.reyzarc.taglayout.TagLayout;

import butterknife.internal.Utils;

public class RecommendTopicItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public RecommendTopicItemViewBinder.ItemViewHolder target;

  @UiThread
  public RecommendTopicItemViewBinder$ItemViewHolder_ViewBinding(
      RecommendTopicItemViewBinder.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, so the row layout
    // must contain a TagLayout with this id.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tl_recommend_topic, "field 'tagLayout'", TagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendTopicItemViewBinder.ItemViewHolder target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLayout = null;
  }
}
