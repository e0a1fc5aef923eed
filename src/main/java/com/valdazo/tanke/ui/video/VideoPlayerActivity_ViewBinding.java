/*
 * Binds VideoPlayerActivity's recycler view, swipe-refresh layout and
 * DoubleClickLoveRelativeLayout to its fields by view id, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set.
 */
package com.valdazo.tanke.ui.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.DoubleClickLoveRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import butterknife.internal.Utils;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Each method checks PatchProxy.proxy first and returns early when isSupported is reported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public VideoPlayerActivity target;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity videoPlayerActivity) {
        this(videoPlayerActivity, videoPlayerActivity.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity videoPlayerActivity, View view) {
        this.target = videoPlayerActivity;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout without these ids fails at bind time.
        videoPlayerActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        videoPlayerActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        videoPlayerActivity.dclr = Utils.findRequiredViewAsType(view, R.id.dclr, "field 'dclr'", DoubleClickLoveRelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // target is cleared before the fields, so a second unbind call reaches the
        // IllegalStateException below instead of clearing the fields again.
        VideoPlayerActivity videoPlayerActivity = this.target;
        if (videoPlayerActivity != null) {
            this.target = null;
            videoPlayerActivity.recyclerView = null;
            videoPlayerActivity.swipeRefreshLayout = null;
            videoPlayerActivity.dclr = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
