/*
 * Fills the preview activity's bound view fields from its window by resource id, and clears them
 * again on unbind, which may run only once per binding.
 */
package com.valdazo.tanke.ui.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ImageViewPager;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    public ImagePreviewActivity target;

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
        // The window's decor view is used as the lookup root, so any view in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
        this.target = target;
        
        // Each required lookup fails with an exception naming the field if the id is missing from
        // the layout.
        target.backgroundView = Utils.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ImageViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", LinearLayout.class);
        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", RelativeLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePreviewActivity target = this.target;
        // The target is cleared before the fields, so a second unbind is detected and throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.backgroundView = null;
        target.viewPager = null;
        target.tvTitle = null;
        target.llTitleLayout = null;
        target.llBottomLayout = null;
        target.ivShare = null;
        target.ivDownload = null;
    }
}
