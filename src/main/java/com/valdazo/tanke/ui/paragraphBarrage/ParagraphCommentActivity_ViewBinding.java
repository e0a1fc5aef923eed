/*
 * Binds ParagraphCommentActivity's title, barrage bar, root layout, swipe-back layout and list
 * views, and sends clicks on the barrage bar and root layout to the activity's onViewClicked. Both
 * clickable views are kept so unbind can remove their listeners after nulling the activity's
 * fields. Each instance binds one activity and may be unbound once.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ParagraphCommentActivity_ViewBinding implements Unbinder {
    public ParagraphCommentActivity target;

    public View barrageBarView;

    public View rootView;

    @UiThread
    public ParagraphCommentActivity_ViewBinding(ParagraphCommentActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParagraphCommentActivity_ViewBinding(final ParagraphCommentActivity target, View source) {
        this.target = target;

        target.tvBarrageTitle = Utils.findRequiredViewAsType(source, R.id.tv_barrage_title, "field 'tvBarrageTitle'", TextView.class);
        target.dividerBarrageBar = Utils.findRequiredView(source, R.id.divider_barrage_bar, "field 'dividerBarrageBar'");
        target.tvBarrageBar = Utils.findRequiredViewAsType(source, R.id.tv_barrage_bar, "field 'tvBarrageBar'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_barrage_bar, "field 'llBarrageBar' and method 'onViewClicked'");
        target.llBarrageBar = Utils.castView(view, R.id.ll_barrage_bar, "field 'llBarrageBar'", LinearLayout.class);
        barrageBarView = view;
        // Both clickable views call the same onViewClicked and pass the tapped view, so the
        // activity can tell them apart by id; debouncing ignores repeat taps until the first has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Because ll_root_view has its own click listener, taps on it that no child consumes also
        // reach onViewClicked.
        View view2 = Utils.findRequiredView(source, R.id.ll_root_view, "field 'llRootView' and method 'onViewClicked'");
        target.llRootView = Utils.castView(view2, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        rootView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.directionSwipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_back_layout, "field 'directionSwipeBackLayout'", DirectionSwipeBackLayout.class);
        target.rvParagraphBarrage = Utils.findRequiredViewAsType(source, R.id.rv_paragraph_barrage, "field 'rvParagraphBarrage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParagraphCommentActivity target = this.target;
        // A second unbind throws here rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarrageTitle = null;
        target.dividerBarrageBar = null;
        target.tvBarrageBar = null;
        target.llBarrageBar = null;
        target.llRootView = null;
        target.directionSwipeBackLayout = null;
        target.rvParagraphBarrage = null;

        // Removing both listeners drops the activity reference that their closures hold on these
        // views.
        barrageBarView.setOnClickListener(null);
        barrageBarView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
