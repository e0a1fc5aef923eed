package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.widget.CommentLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds CommentDetailActivity's views and click handlers. It keeps the three clickable views so
 * unbind can detach their listeners.
 */
public class CommentDetailActivity_ViewBinding implements Unbinder {
    public CommentDetailActivity target;

    public View navBackView;

    public View navOperationView;

    public View maskView;

    @UiThread
    public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
        // Binds against the window's decor view, so every id is looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
        this.target = target;

        View view;
        target.ivCommentNavBack = Utils.findRequiredViewAsType(source, R.id.iv_comment_nav_back, "field 'ivCommentNavBack'", ImageView.class);
        // The same view is stored in a field and wired to onViewClicked, so clicks report this
        // view to the activity.
        view = Utils.findRequiredView(source, R.id.ll_comment_nav_back, "field 'llCommentNavBack' and method 'onViewClicked'");
        target.llCommentNavBack = Utils.castView(view, R.id.ll_comment_nav_back, "field 'llCommentNavBack'", LinearLayout.class);
        // Kept so unbind can clear its click listener after the target fields are nulled.
        navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCommentDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_detail_title, "field 'tvCommentDetailTitle'", TextView.class);
        target.ivCommentNavOperation = Utils.findRequiredViewAsType(source, R.id.iv_comment_nav_operation, "field 'ivCommentNavOperation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment_nav_operation, "field 'llCommentNavOperation' and method 'onViewClicked'");
        target.llCommentNavOperation = Utils.castView(view, R.id.ll_comment_nav_operation, "field 'llCommentNavOperation'", FrameLayout.class);
        navOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCommentNavBar = Utils.findRequiredViewAsType(source, R.id.ll_comment_nav_bar, "field 'llCommentNavBar'", LinearLayout.class);
        target.ivCommentNavShadow = Utils.findRequiredViewAsType(source, R.id.iv_comment_nav_shadow, "field 'ivCommentNavShadow'", ImageView.class);
        target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
        target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", CommentLayout.class);
        // mask is stored as a plain View with no cast, unlike the other clickable views.
        view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'onViewClicked'");
        target.mask = view;
        maskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", ImeDetectLinearLayout.class);
        target.tvCommentDeleteByAuthor = Utils.findRequiredViewAsType(source, R.id.tv_commend_delete_by_author, "field 'tvCommentDeleteByAuthor'", TextView.class);
        target.llCommentDeleteByAuthor = Utils.findRequiredViewAsType(source, R.id.ll_comment_delete_by_author, "field 'llCommentDeleteByAuthor'", LinearLayout.class);
        target.ivCommentDeleteByAuthor = Utils.findRequiredViewAsType(source, R.id.iv_comment_delete_by_author, "field 'ivCommentDeleteByAuthor'", ImageView.class);
    }

    /**
     * Can run only once. target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommentNavBack = null;
        target.llCommentNavBack = null;
        target.tvCommentDetailTitle = null;
        target.ivCommentNavOperation = null;
        target.llCommentNavOperation = null;
        target.llCommentNavBar = null;
        target.ivCommentNavShadow = null;
        target.rvCommentList = null;
        target.commentBar = null;
        target.mask = null;
        target.llRootView = null;
        target.tvCommentDeleteByAuthor = null;
        target.llCommentDeleteByAuthor = null;
        target.ivCommentDeleteByAuthor = null;

        // Removing the listeners drops the handlers' references to the activity held by these
        // views.
        navBackView.setOnClickListener(null);
        navBackView = null;
        navOperationView.setOnClickListener(null);
        navOperationView = null;
        maskView.setOnClickListener(null);
        maskView = null;
    }
}
