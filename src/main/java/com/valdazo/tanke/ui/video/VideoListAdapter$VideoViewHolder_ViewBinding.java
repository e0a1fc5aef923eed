/*
 * Binds the cover, title, brief and info container of a video list item into
 * VideoListAdapter.VideoViewHolder, using the item's root view. Each lookup is required and checks
 * the view's class, so a missing or mismatched id throws. unbind nulls the four fields and the
 * target, and calling it a second time throws IllegalStateException.
 */
package com.valdazo.tanke.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;

public class VideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {

    public VideoListAdapter.VideoViewHolder target;

    @UiThread
    public VideoListAdapter$VideoViewHolder_ViewBinding(VideoListAdapter.VideoViewHolder target, View source) {
        this.target = target;

        target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.tvVideoBrief = Utils.findRequiredViewAsType(source, R.id.tv_video_brief, "field 'tvVideoBrief'", TextView.class);
        target.llVideoInfo = Utils.findRequiredViewAsType(source, R.id.ll_video_info, "field 'llVideoInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference so the holder's fields can be cleared after this.target is
        // nulled.
        VideoListAdapter.VideoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivVideoCover = null;
        target.tvVideoTitle = null;
        target.tvVideoBrief = null;
        target.llVideoInfo = null;
    }
}
