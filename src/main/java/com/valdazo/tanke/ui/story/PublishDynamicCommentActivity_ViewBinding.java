/*
 * Finds the root layout and the comment bar of PublishDynamicCommentActivity by id and assigns
 * them to the activity's fields; unlike the publish screen's binding, it attaches no listeners.
 * The one-argument constructor binds against the window's decor view, so the content view must
 * already be set. unbind clears both fields and throws IllegalStateException if it is called a
 * second time.
 */
package com.valdazo.tanke.ui.story;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.widget.CommentLayout;

import butterknife.internal.Utils;

public class PublishDynamicCommentActivity_ViewBinding implements Unbinder {
    public PublishDynamicCommentActivity target;

    @UiThread
    public PublishDynamicCommentActivity_ViewBinding(PublishDynamicCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishDynamicCommentActivity_ViewBinding(PublishDynamicCommentActivity target, View source) {
        this.target = target;

        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'rlRootView'", ImeDetectLinearLayout.class);
        target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", CommentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishDynamicCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRootView = null;
        target.commentBar = null;
    }
}
