/*
 * Looks up the topic-selection screen's views by resource id, stores them in the activity's
 * fields, and sends clicks on five of them to the activity's single onViewClicked method. The
 * one-argument constructor searches from the window's decor view, so it must run after the
 * activity's content view is set. Every lookup is required: a missing view or a view of the wrong
 * type makes the library throw, and the quoted field text goes into the message. unbind reverses
 * all of this once; a second call throws.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectTopicActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here is how a repeated unbind is
     * detected.
     */
    public SelectTopicActivity target;
    /**
     * The five clickable views are held here, apart from the activity's fields, so unbind can
     * still detach their listeners after those fields are cleared.
     */
    public View viewBack;
    public View viewTopicClear;
    public View viewConfirm;
    public View viewTopicAdd;
    public View viewTopicTips;

    @UiThread
    public SelectTopicActivity_ViewBinding(SelectTopicActivity target) {
        // The decor view covers the whole window, content view included, so every id below is
        // searched from the top.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTopicActivity_ViewBinding(final SelectTopicActivity target, View source) {
        this.target = target;

        target.rvSearchTopic = Utils.findRequiredViewAsType(source, R.id.rv_search_topic, "field 'rvSearchTopic'", RecyclerView.class);
        target.rvRecommendTopic = Utils.findRequiredViewAsType(source, R.id.rv_recommend_topic, "field 'rvRecommendTopic'", RecyclerView.class);
        target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_select_topic_top_bar, "field 'rlTopBar'", RelativeLayout.class);
        View view;
        // A clickable view is fetched untyped and then cast, so one reference can both fill the
        // field and take a listener. The description names the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_select_topic_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_select_topic_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // All five listeners call the same onViewClicked, so the activity must tell the views
        // apart by the view it receives. The debouncing base class drops repeated clicks that
        // arrive before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_topic_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_topic_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_select_topic_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llTopicInput = Utils.findRequiredViewAsType(source, R.id.ll_topic_input, "field 'llTopicInput'", LinearLayout.class);
        target.ivTopicIcon = Utils.findRequiredViewAsType(source, R.id.iv_topic_icon, "field 'ivTopicIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_topic_clear, "field 'ivTopicClear' and method 'onViewClicked'");
        target.ivTopicClear = Utils.castView(view, R.id.iv_topic_clear, "field 'ivTopicClear'", ImageView.class);
        viewTopicClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_topic_add, "field 'tvTopicAdd' and method 'onViewClicked'");
        target.tvTopicAdd = Utils.castView(view, R.id.tv_topic_add, "field 'tvTopicAdd'", TextView.class);
        viewTopicAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_select_topic_tips, "field 'ivTopicTips' and method 'onViewClicked'");
        target.ivTopicTips = Utils.castView(view, R.id.iv_select_topic_tips, "field 'ivTopicTips'", ImageView.class);
        viewTopicTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llSelectTopicRoot = Utils.findRequiredViewAsType(source, R.id.ll_select_topic_root, "field 'llSelectTopicRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTopicActivity target = this.target;
        // Throws on a second call instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any view is released, so a repeated or re-entrant unbind fails at the
        // check above.
        this.target = null;

        // After this every bound field on the activity is null, so code that touches them after
        // unbind gets a NullPointerException rather than a stale view.
        target.rvSearchTopic = null;
        target.rvRecommendTopic = null;
        target.rlTopBar = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.llTopicInput = null;
        target.ivTopicIcon = null;
        target.ivTopicClear = null;
        target.etTopic = null;
        target.tvTopicAdd = null;
        target.ivTopicTips = null;
        target.llSelectTopicRoot = null;

        // Each anonymous listener reaches the activity through the captured target, so it is
        // removed before its view reference is dropped. Without this, a click after unbind would
        // still reach onViewClicked.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewTopicClear.setOnClickListener(null);
        viewTopicClear = null;
        viewTopicAdd.setOnClickListener(null);
        viewTopicAdd = null;
        viewTopicTips.setOnClickListener(null);
        viewTopicTips = null;
    }
}
