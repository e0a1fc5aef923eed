/*
 * Connects VideoCommentListActivity's view fields to views found under a root view, and routes
 * clicks on the root, comment bar and close button to onViewClicked. Every lookup is required and
 * type-checked, so a missing id or a wrong view class throws, with a message naming the field. The
 * three click views are kept so unbind can later detach their listeners. unbind clears everything
 * once, and a second call throws.
 */
package com.valdazo.tanke.ui.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

public class VideoCommentListActivity_ViewBinding implements Unbinder {

    /**
     * Set back to null by unbind; a null value marks the bindings as already cleared.
     */
    public VideoCommentListActivity target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    public View llRootViewClickView;
    public View llCommentBarClickView;
    public View ivCommentCloseClickView;

    @UiThread
    public VideoCommentListActivity_ViewBinding(VideoCommentListActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCommentListActivity_ViewBinding(final VideoCommentListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView then checks that the view is
        // a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_root_view, "field 'llRootView' and method 'onViewClicked'");
        target.llRootView = Utils.castView(view, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        llRootViewClickView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables on the main
        // thread, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Combines the required lookup and the type check in one call.
        target.flVideoCommentContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_comment_container, "field 'flVideoCommentContainer'", FrameLayout.class);
        target.tvCommentBar = Utils.findRequiredViewAsType(source, R.id.tv_comment_bar, "field 'tvCommentBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment_bar, "field 'llCommentBar' and method 'onViewClicked'");
        target.llCommentBar = Utils.castView(view, R.id.ll_comment_bar, "field 'llCommentBar'", LinearLayout.class);
        llCommentBarClickView = view;
        // Uses the same debounced routing as the root view, sending the comment bar's clicks to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
        target.dividerCommentBar = Utils.findRequiredView(source, R.id.divider_comment_bar, "field 'dividerCommentBar'");
        target.directionSwipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_back_layout, "field 'directionSwipeBackLayout'", DirectionSwipeBackLayout.class);
        target.dividerCommentTitle = Utils.findRequiredView(source, R.id.divider_comment_title, "field 'dividerCommentTitle'");
        target.tvVideoCommentEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_video_comment_empty_tips, "field 'tvVideoCommentEmptyTips'", TextView.class);
        target.llVideoCommentEmpty = Utils.findRequiredViewAsType(source, R.id.ll_video_comment_empty, "field 'llVideoCommentEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_comment_close, "field 'ivCommentClose' and method 'onViewClicked'");
        target.ivCommentClose = Utils.castView(view, R.id.iv_comment_close, "field 'ivCommentClose'", ImageView.class);
        ivCommentCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference so the fields can still be cleared after this.target is set to
        // null.
        VideoCommentListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llRootView = null;
        target.flVideoCommentContainer = null;
        target.tvCommentBar = null;
        target.llCommentBar = null;
        target.tvCommentTitle = null;
        target.dividerCommentBar = null;
        target.directionSwipeBackLayout = null;
        target.dividerCommentTitle = null;
        target.tvVideoCommentEmptyTips = null;
        target.llVideoCommentEmpty = null;
        target.ivCommentClose = null;

        // Detaching the listeners drops their references to the activity held through the
        // anonymous classes.
        llRootViewClickView.setOnClickListener(null);
        llRootViewClickView = null;
        llCommentBarClickView.setOnClickListener(null);
        llCommentBarClickView = null;
        ivCommentCloseClickView.setOnClickListener(null);
        ivCommentCloseClickView = null;
    }
}
