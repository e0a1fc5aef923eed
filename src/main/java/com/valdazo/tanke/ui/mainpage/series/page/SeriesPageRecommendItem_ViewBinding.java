/*
 * Connects each view field of the recommend item to its view in the inflated layout by id, and
 * clears those fields again on unbind. The constructors fill all six fields at once, and unbind
 * may run only once afterwards.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class SeriesPageRecommendItem_ViewBinding implements Unbinder {
  public SeriesPageRecommendItem target;

  @UiThread
  public SeriesPageRecommendItem_ViewBinding(SeriesPageRecommendItem target) {
    // The item is its own root view, so it serves as both the target and the search source.
    this(target, target);
  }

  @UiThread
  public SeriesPageRecommendItem_ViewBinding(SeriesPageRecommendItem target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the id is missing or the view has the wrong type,
    // rather than leaving a null field.
    target.tvCategoryMore = Utils.findRequiredViewAsType(source, R.id.tv_category_more, "field 'tvCategoryMore'", TextView.class);
    target.tvRecommendMore = Utils.findRequiredViewAsType(source, R.id.tv_recommend_more, "field 'tvRecommendMore'", TextView.class);
    target.dividerRecommend = Utils.findRequiredView(source, R.id.divider_recommend, "field 'dividerRecommend'");
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend_book, "field 'rvRecommend'", RecyclerView.class);
    target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    target.vFlag = Utils.findRequiredView(source, R.id.v_green_flag, "field 'vFlag'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesPageRecommendItem target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryMore = null;
    target.tvRecommendMore = null;
    target.dividerRecommend = null;
    target.rvRecommend = null;
    target.tvRecommendTitle = null;
    target.vFlag = null;
  }
}
