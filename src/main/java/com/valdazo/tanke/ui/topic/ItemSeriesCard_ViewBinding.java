/*
 * Connects an ItemSeriesCard to its child views, including the ItemCardFooter that serves as the
 * footer row. The constructor looks up each view by id inside source and assigns it to the
 * matching field, and unbind sets every field back to null. Every lookup is required, so if a view
 * is missing or has the wrong type, construction throws with a message naming the field instead of
 * leaving it null.
 */
package com.valdazo.tanke.ui.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class ItemSeriesCard_ViewBinding implements Unbinder {
  public ItemSeriesCard target;

  /**
   * Searches the card itself, which fits ItemSeriesCard inflating its layout into itself and
   * binding with itself as the source.
   */
  @UiThread
  public ItemSeriesCard_ViewBinding(ItemSeriesCard target) {
    this(target, target);
  }

  @UiThread
  public ItemSeriesCard_ViewBinding(ItemSeriesCard target, View source) {
    this.target = target;

    target.llSeriesRoot = Utils.findRequiredViewAsType(source, R.id.ll_series_root, "field 'llSeriesRoot'", LinearLayout.class);
    target.tvSeriesTitle = Utils.findRequiredViewAsType(source, R.id.tv_series_title, "field 'tvSeriesTitle'", TextView.class);
    target.tvSeriesBrief = Utils.findRequiredViewAsType(source, R.id.tv_series_brief, "field 'tvSeriesBrief'", TextView.class);
    target.ivSeriesCover = Utils.findRequiredViewAsType(source, R.id.iv_series_cover, "field 'ivSeriesCover'", ImageView.class);
    target.seriesFooter = Utils.findRequiredViewAsType(source, R.id.icf_series_footer, "field 'seriesFooter'", ItemCardFooter.class);
    target.llSeriesUpdate = Utils.findRequiredViewAsType(source, R.id.ll_series_update, "field 'llSeriesUpdate'", LinearLayout.class);
    target.rlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series, "field 'rlSeries'", RelativeLayout.class);
    target.llSeriesHeader = Utils.findRequiredViewAsType(source, R.id.ll_series_header, "field 'llSeriesHeader'", LinearLayout.class);
  }

  /**
   * Can run only once, because target is cleared first and a second call throws
   * IllegalStateException. Afterwards bindData, loadCover and applyTheme cannot be used on the
   * card.
   */
  @Override
  @CallSuper
  public void unbind() {
    ItemSeriesCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSeriesRoot = null;
    target.tvSeriesTitle = null;
    target.tvSeriesBrief = null;
    target.ivSeriesCover = null;
    target.seriesFooter = null;
    target.llSeriesUpdate = null;
    target.rlSeries = null;
    target.llSeriesHeader = null;
  }
}
