/*
 * Links VideoListFragment's rvVideoList and llRootView to views found by id in the inflated
 * layout, failing if either is missing or has the wrong type, and clears them again on unbind.
 */
package com.valdazo.tanke.ui.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class VideoListFragment_ViewBinding implements Unbinder {

    public VideoListFragment target;

    @UiThread
    public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
        this.target = target;
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_video_root_view, "field 'llRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListFragment target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.rvVideoList = null;
        target.llRootView = null;
    }
}
