/*
 * Looks up the views of PublishDynamicActivity inside a given root view and stores them in the
 * activity's fields. Five of them (back, publish, at, emoji, link) get ButterKnife debouncing
 * click listeners, and every one forwards to the activity's single onViewClicked handler. Those
 * five views are also kept on this object so unbind can detach their listeners later. Every lookup
 * is required, so binding must happen after the activity's layout is in place, and unbind reverses
 * the work and may run only once per instance.
 */
package com.valdazo.tanke.ui.story;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.AutoHideKeyboardScrollView;
import com.valdazo.tanke.widget.SelectionEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
    public PublishDynamicActivity target;
    /**
     * Views that received a click listener, held here apart from the target's fields so unbind can
     * still reach them after it has nulled those fields.
     */
    public View viewBack;
    public View viewLink;
    public View viewAt;
    public View viewEmoji;
    public View viewPublish;

    @UiThread
    public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
        // Binds against the window's decor view, so the activity must already have set its content
        // view or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
        this.target = target;

        View view;
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopbar'", RelativeLayout.class);
        // Each clickable view is fetched once as a plain View and then cast for the typed field,
        // so the same instance backs both the field and the listener; the description names both
        // the field and the method so a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.ll_top_bar_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_top_bar_back, "field 'llBack'", LinearLayout.class);
        viewBack = view;
        // All five listeners call the same onViewClicked, which has to tell the sources apart by
        // the view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dynamic_publish, "field 'tvPublish' and method 'onViewClicked'");
        target.tvPublish = Utils.castView(view, R.id.tv_dynamic_publish, "field 'tvPublish'", TextView.class);
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_shadow, "field 'ivShadow'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", AutoHideKeyboardScrollView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_dynamic, "field 'editText'", SelectionEditText.class);
        target.rlBottombar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottombar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
        target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
        viewAt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
        target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        viewEmoji = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
        target.vsCommentBarEmoticon = Utils.findRequiredViewAsType(source, R.id.vs_comment_bar_emoticon, "field 'vsCommentBarEmoticon'", ViewStub.class);
        // The divider is bound as a plain View, so no type check is made on it.
        target.bottomBarDivider = Utils.findRequiredView(source, R.id.bottom_bar_divider, "field 'bottomBarDivider'");
        view = Utils.findRequiredView(source, R.id.iv_link, "field 'ivLink' and method 'onViewClicked'");
        target.ivLink = Utils.castView(view, R.id.iv_link, "field 'ivLink'", ImageView.class);
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and nulling the field before clearing anything makes a
        // second unbind call fail with IllegalStateException instead of repeating the work.
        PublishDynamicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRootView = null;
        target.rlTopbar = null;
        target.llBack = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvPublish = null;
        target.ivShadow = null;
        target.scrollView = null;
        target.editText = null;
        target.rlBottombar = null;
        target.ivAt = null;
        target.ivEmoji = null;
        target.rvImage = null;
        target.tvWordCount = null;
        target.vsCommentBarEmoticon = null;
        target.bottomBarDivider = null;
        target.ivLink = null;

        // Listeners are detached through the views held on this object, because the target's
        // matching fields were already set to null above.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewAt.setOnClickListener(null);
        viewAt = null;
        viewEmoji.setOnClickListener(null);
        viewEmoji = null;
        viewLink.setOnClickListener(null);
        viewLink = null;
    }
}
