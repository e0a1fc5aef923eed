/*
 * Connects a topic list row's holder to its views. The constructor looks up four child views of
 * the row by id and stores them in the holder's fields. unbind later clears those fields and the
 * stored target. unbind works once: a second call finds target null and throws.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.Utils;

public class ActivityTopicItemViewBinder$ItemViewHolder_ViewBinding implements Unbinder {
    public ActivityTopicItemViewBinder.ItemViewHolder target;

    @UiThread
    public ActivityTopicItemViewBinder$ItemViewHolder_ViewBinding(ActivityTopicItemViewBinder.ItemViewHolder itemViewHolder, View view) {
        // target is kept only so that unbind can reach the holder again.
        this.target = itemViewHolder;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        itemViewHolder.tvTopicName = Utils.findRequiredViewAsType(view, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
        itemViewHolder.tvTopicDesc = Utils.findRequiredViewAsType(view, R.id.tv_topic_desc, "field 'tvTopicDesc'", TextView.class);
        itemViewHolder.tvTopicDeadline = Utils.findRequiredViewAsType(view, R.id.tv_topic_deadline, "field 'tvTopicDeadline'", TextView.class);
        itemViewHolder.llTopicDeadline = Utils.findRequiredViewAsType(view, R.id.ll_topic_deadline, "field 'llTopicDeadline'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ActivityTopicItemViewBinder.ItemViewHolder itemViewHolder = this.target;
        if (itemViewHolder != null) {
            this.target = null;
            itemViewHolder.tvTopicName = null;
            itemViewHolder.tvTopicDesc = null;
            itemViewHolder.tvTopicDeadline = null;
            itemViewHolder.llTopicDeadline = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
