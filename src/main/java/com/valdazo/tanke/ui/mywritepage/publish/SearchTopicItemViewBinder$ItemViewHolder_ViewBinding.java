/*
 * Connects the name and description text views of a search-topic row holder and releases them
 * again. The description field is found under the tv_topic_count id.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class SearchTopicItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
  public SearchTopicItemViewBinder.ItemViewHolder target;

  @UiThread
  public SearchTopicItemViewBinder$ItemViewHolder_ViewBinding(
      SearchTopicItemViewBinder.ItemViewHolder target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or is not a TextView.
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTopicDesc = Utils.findRequiredViewAsType(source, R.id.tv_topic_count, "field 'tvTopicDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicItemViewBinder.ItemViewHolder target = this.target;
    // target is set to null on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicName = null;
    target.tvTopicDesc = null;
  }
}
