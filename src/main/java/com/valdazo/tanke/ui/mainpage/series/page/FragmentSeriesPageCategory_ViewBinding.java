/*
 * Binds the views of a series-category fragment's layout onto the fragment's fields and sends
 * clicks on five of them to the fragment's single onViewClicked method. The constructor looks up
 * each required view by id under the given root, casts it to the field's type, and stores it on
 * the fragment. For each clickable view it also keeps the view in a field here, so that unbind can
 * detach the listener later. unbind clears every bound field and listener and works only once: a
 * second call finds target null and throws IllegalStateException.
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
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentSeriesPageCategory_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; set to null by unbind, and that null is how a repeated
     * unbind is detected.
     */
    public FragmentSeriesPageCategory target;
    /**
     * Together with the four fields below, kept only so unbind can remove the click listener this
     * constructor attached to that view.
     */
    public View finishView;
    public View settingView;
    public View shareView;
    public View sortView;
    public View downloadView;

    /**
     * Must run on the UI thread after the fragment's layout has been inflated under view; any
     * missing id or wrong view type makes the Butter Knife lookup throw an IllegalStateException.
     */
    @UiThread
    public FragmentSeriesPageCategory_ViewBinding(final FragmentSeriesPageCategory fragmentSeriesPageCategory, View view) {
        this.target = fragmentSeriesPageCategory;
        fragmentSeriesPageCategory.rlTopbar = Utils.findRequiredViewAsType(view, R.id.rl_top_bar, "field 'rlTopbar'", RelativeLayout.class);
        // The description string names both the field and the click method, so a missing iv_finish
        // yields an error message that points at both bindings.
        View finish = Utils.findRequiredView(view, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        // castView reuses the view found above rather than searching again; it fails if the view
        // is not an ImageView.
        fragmentSeriesPageCategory.ivFinish = Utils.castView(finish, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        this.finishView = finish;
        // Butter Knife's debouncing listener ignores further clicks until a reset posted to the
        // main thread has run, so a fast double tap reaches onViewClicked once.
        finish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Each of the five listeners calls the same method with the clicked view, so the
                // fragment must tell the sources apart by view id.
                fragmentSeriesPageCategory.onViewClicked(view2);
            }
        });
        View setting = Utils.findRequiredView(view, R.id.iv_moreSetting, "field 'ivSetting' and method 'onViewClicked'");
        fragmentSeriesPageCategory.ivSetting = Utils.castView(setting, R.id.iv_moreSetting, "field 'ivSetting'", ImageView.class);
        this.settingView = setting;
        setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragmentSeriesPageCategory.onViewClicked(view2);
            }
        });
        View share = Utils.findRequiredView(view, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        fragmentSeriesPageCategory.ivShare = Utils.castView(share, R.id.iv_share, "field 'ivShare'", ImageView.class);
        this.shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragmentSeriesPageCategory.onViewClicked(view2);
            }
        });
        fragmentSeriesPageCategory.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_book_title, "field 'tvTitle'", TextView.class);
        fragmentSeriesPageCategory.listView = Utils.findRequiredViewAsType(view, R.id.lv_series_category, "field 'listView'", ListView.class);
        fragmentSeriesPageCategory.llRoot = Utils.findRequiredViewAsType(view, R.id.ll_series_category_root, "field 'llRoot'", LinearLayout.class);
        fragmentSeriesPageCategory.tvCategoryName = Utils.findRequiredViewAsType(view, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        View sort = Utils.findRequiredView(view, R.id.tv_series_sort, "field 'tvSort' and method 'onViewClicked'");
        fragmentSeriesPageCategory.tvSort = Utils.castView(sort, R.id.tv_series_sort, "field 'tvSort'", TextView.class);
        this.sortView = sort;
        sort.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragmentSeriesPageCategory.onViewClicked(view2);
            }
        });
        // The progress view itself gets no listener; download clicks are bound on rl_download
        // instead.
        fragmentSeriesPageCategory.ivDownload = Utils.findRequiredViewAsType(view, R.id.iv_download, "field 'ivDownload'", BookRoundProgress.class);
        View download = Utils.findRequiredView(view, R.id.rl_download, "field 'rlDownload' and method 'onViewClicked'");
        fragmentSeriesPageCategory.rlDownload = Utils.castView(download, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
        this.downloadView = download;
        download.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragmentSeriesPageCategory.onViewClicked(view2);
            }
        });
        fragmentSeriesPageCategory.rlCategoryBar = Utils.findRequiredViewAsType(view, R.id.rl_category_bar, "field 'rlCategoryBar'", RelativeLayout.class);
        // dividerCategory and vFlag (below) are kept as plain View with no cast, so any view type
        // with these ids is accepted.
        fragmentSeriesPageCategory.dividerCategory = Utils.findRequiredView(view, R.id.divider_category, "field 'dividerCategory'");
        fragmentSeriesPageCategory.directionSwipeBackLayout = Utils.findRequiredViewAsType(view, R.id.swipe_back_layout, "field 'directionSwipeBackLayout'", DirectionSwipeBackLayout.class);
        fragmentSeriesPageCategory.vFlag = Utils.findRequiredView(view, R.id.v_green_flag, "field 'vFlag'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSeriesPageCategory fragmentSeriesPageCategory = this.target;
        // Guard for a second unbind; without it the listener fields below would already be null
        // and the calls on them would throw.
        if (fragmentSeriesPageCategory == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields below, so a failure partway through still marks these bindings
        // as released.
        this.target = null;
        fragmentSeriesPageCategory.rlTopbar = null;
        fragmentSeriesPageCategory.ivFinish = null;
        fragmentSeriesPageCategory.ivSetting = null;
        fragmentSeriesPageCategory.ivShare = null;
        fragmentSeriesPageCategory.tvTitle = null;
        fragmentSeriesPageCategory.listView = null;
        fragmentSeriesPageCategory.llRoot = null;
        fragmentSeriesPageCategory.tvCategoryName = null;
        fragmentSeriesPageCategory.tvSort = null;
        fragmentSeriesPageCategory.ivDownload = null;
        fragmentSeriesPageCategory.rlDownload = null;
        fragmentSeriesPageCategory.rlCategoryBar = null;
        fragmentSeriesPageCategory.dividerCategory = null;
        fragmentSeriesPageCategory.directionSwipeBackLayout = null;
        fragmentSeriesPageCategory.vFlag = null;
        // The anonymous listeners capture the fragment, so clearing them stops the views from
        // holding a reference to it after unbind.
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
