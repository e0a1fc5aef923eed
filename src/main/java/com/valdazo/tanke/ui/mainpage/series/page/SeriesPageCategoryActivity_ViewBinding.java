/*
 * Binds the views of a series-category activity onto the activity's fields and sends clicks on
 * five of them to the activity's onViewClicked. One constructor uses the window's decor view as
 * the search root; the other takes any root view. Both look up each required view by id, cast it,
 * and store it on the activity. The clickable views are also kept here so unbind can remove their
 * listeners. unbind releases everything once; a second call throws IllegalStateException.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundprogress.BookRoundProgress;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeriesPageCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which marks the bindings as released.
     */
    public SeriesPageCategoryActivity target;
    /**
     * This field and the four below keep the clicked views only so unbind can detach their
     * listeners.
     */
    public View finishView;
    public View settingView;
    public View shareView;
    public View sortView;
    public View downloadView;

    /**
     * Searches the whole window, so it must be called after the activity's content view is set;
     * otherwise the required lookups fail.
     */
    @UiThread
    public SeriesPageCategoryActivity_ViewBinding(SeriesPageCategoryActivity seriesPageCategoryActivity) {
        this(seriesPageCategoryActivity, seriesPageCategoryActivity.getWindow().getDecorView());
    }

    /**
     * Runs on the UI thread; a missing id or a view of the wrong type makes the Butter Knife
     * lookup throw an IllegalStateException naming the field.
     */
    @UiThread
    public SeriesPageCategoryActivity_ViewBinding(final SeriesPageCategoryActivity seriesPageCategoryActivity, View view) {
        this.target = seriesPageCategoryActivity;
        seriesPageCategoryActivity.rlTopbar = Utils.findRequiredViewAsType(view, R.id.rl_top_bar, "field 'rlTopbar'", RelativeLayout.class);
        // Found once as a plain View, then cast below, so the same instance is both stored on the
        // activity and given the listener.
        View finish = Utils.findRequiredView(view, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        seriesPageCategoryActivity.ivFinish = Utils.castView(finish, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        this.finishView = finish;
        // The debouncing listener drops extra clicks until a reset posted to the main thread runs,
        // so a quick double tap gives one onViewClicked call.
        finish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every listener forwards to the same method, which must branch on the clicked
                // view's id.
                seriesPageCategoryActivity.onViewClicked(view2);
            }
        });
        View setting = Utils.findRequiredView(view, R.id.iv_moreSetting, "field 'ivSetting' and method 'onViewClicked'");
        seriesPageCategoryActivity.ivSetting = Utils.castView(setting, R.id.iv_moreSetting, "field 'ivSetting'", ImageView.class);
        this.settingView = setting;
        setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                seriesPageCategoryActivity.onViewClicked(view2);
            }
        });
        View share = Utils.findRequiredView(view, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        seriesPageCategoryActivity.ivShare = Utils.castView(share, R.id.iv_share, "field 'ivShare'", ImageView.class);
        this.shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                seriesPageCategoryActivity.onViewClicked(view2);
            }
        });
        seriesPageCategoryActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_book_title, "field 'tvTitle'", TextView.class);
        seriesPageCategoryActivity.listView = Utils.findRequiredViewAsType(view, R.id.lv_series_category, "field 'listView'", ListView.class);
        seriesPageCategoryActivity.llRoot = Utils.findRequiredViewAsType(view, R.id.ll_series_category_root, "field 'llRoot'", LinearLayout.class);
        seriesPageCategoryActivity.tvCategoryName = Utils.findRequiredViewAsType(view, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        View sort = Utils.findRequiredView(view, R.id.tv_series_sort, "field 'tvSort' and method 'onViewClicked'");
        seriesPageCategoryActivity.tvSort = Utils.castView(sort, R.id.tv_series_sort, "field 'tvSort'", TextView.class);
        this.sortView = sort;
        sort.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                seriesPageCategoryActivity.onViewClicked(view2);
            }
        });
        // The progress view has no listener of its own; download taps come through rl_download.
        seriesPageCategoryActivity.ivDownload = Utils.findRequiredViewAsType(view, R.id.iv_download, "field 'ivDownload'", BookRoundProgress.class);
        View download = Utils.findRequiredView(view, R.id.rl_download, "field 'rlDownload' and method 'onViewClicked'");
        seriesPageCategoryActivity.rlDownload = Utils.castView(download, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
        this.downloadView = download;
        download.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                seriesPageCategoryActivity.onViewClicked(view2);
            }
        });
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        seriesPageCategoryActivity.dividerCategory = Utils.findRequiredView(view, R.id.divider_category, "field 'dividerCategory'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriesPageCategoryActivity seriesPageCategoryActivity = this.target;
        // A second unbind stops here; going on would call setOnClickListener on listener fields
        // that are already null.
        if (seriesPageCategoryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the bindings count as released even if a later step fails.
        this.target = null;
        seriesPageCategoryActivity.rlTopbar = null;
        seriesPageCategoryActivity.ivFinish = null;
        seriesPageCategoryActivity.ivSetting = null;
        seriesPageCategoryActivity.ivShare = null;
        seriesPageCategoryActivity.tvTitle = null;
        seriesPageCategoryActivity.listView = null;
        seriesPageCategoryActivity.llRoot = null;
        seriesPageCategoryActivity.tvCategoryName = null;
        seriesPageCategoryActivity.tvSort = null;
        seriesPageCategoryActivity.ivDownload = null;
        seriesPageCategoryActivity.rlDownload = null;
        seriesPageCategoryActivity.dividerCategory = null;
        // The anonymous listeners hold the activity, so removing them lets the views stop
        // referencing it.
        this.finishView.setOnClickListener(null);
        this.finishView = null;
        this.settingView.setOnClickListener(null);
        this.settingView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.sortView.setOnClickListener(null);
        this.sortView = null;
        this.downloadView.setOnClickListener(null);
        this.downloadView = null;
    }
}
