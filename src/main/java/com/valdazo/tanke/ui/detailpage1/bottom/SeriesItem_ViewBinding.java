/*
 * Connects SeriesItem's annotated view fields to views found by id, and clears them again later.
 * The constructor looks up each of the thirteen ids in the source view and casts it to the field's
 * type, failing when a view is missing or has another type. unbind drops the target and nulls
 * every field, and a second call throws.
 */
package com.valdazo.tanke.ui.detailpage1.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class SeriesItem_ViewBinding implements Unbinder {
    /**
     * Null after unbind. The check at the start of unbind relies on this.
     */
    public SeriesItem target;

    @UiThread
    public SeriesItem_ViewBinding(SeriesItem target) {
        // Uses the row itself as the search root, which works because SeriesItem inflates its
        // layout into itself.
        this(target, target);
    }

    @UiThread
    public SeriesItem_ViewBinding(SeriesItem target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or has the
        // wrong view type.
        target.rlSeriesRoot = Utils.findRequiredViewAsType(source, R.id.rl_series_root, "field 'rlSeriesRoot'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_series_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_series_desc, "field 'tvDesc'", TextView.class);
        target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_series_brief, "field 'tvBrief'", TextView.class);
        target.tvViewsCount = Utils.findRequiredViewAsType(source, R.id.tv_series_views_count, "field 'tvViewsCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_series_comment_count, "field 'tvCommentCount'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_series_like_count, "field 'tvLikeCount'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_series_explain, "field 'tvExplain'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_series_cover, "field 'ivCover'", ImageView.class);
        target.ivViewsCount = Utils.findRequiredViewAsType(source, R.id.iv_series_views_count, "field 'ivViewsCount'", ImageView.class);
        target.ivCommentCount = Utils.findRequiredViewAsType(source, R.id.iv_series_comment_count, "field 'ivCommentCount'", ImageView.class);
        target.ivLikeCount = Utils.findRequiredViewAsType(source, R.id.iv_series_like_count, "field 'ivLikeCount'", ImageView.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_series_message, "field 'rlMessage'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared first, so a repeat call finds null and throws
        // instead of clearing twice.
        SeriesItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the row's view fields are null, so bindData or applyTheme would fail on them.
        target.rlSeriesRoot = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvBrief = null;
        target.tvViewsCount = null;
        target.tvCommentCount = null;
        target.tvLikeCount = null;
        target.tvExplain = null;
        target.ivCover = null;
        target.ivViewsCount = null;
        target.ivCommentCount = null;
        target.ivLikeCount = null;
        target.rlMessage = null;
    }
}
