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

import s1.c_2;
import s1.e_2;

/**
 * Binds the activity's views and sends taps on the barrage bar and the root layout to
 * onViewClicked.
 */
public class ParagraphCommentActivity_ViewBinding implements Unbinder {
    public ParagraphCommentActivity target;

    public View barrageBarView;

    public View rootView;

    @UiThread
    public ParagraphCommentActivity_ViewBinding(ParagraphCommentActivity target) {
        // The window's decor view is the lookup root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParagraphCommentActivity_ViewBinding(final ParagraphCommentActivity target, View source) {
        this.target = target;

        target.tvBarrageTitle = e_2.f(source, R.id.tv_barrage_title, "field 'tvBarrageTitle'", TextView.class);
        target.dividerBarrageBar = e_2.e(source, R.id.divider_barrage_bar, "field 'dividerBarrageBar'");
        target.tvBarrageBar = e_2.f(source, R.id.tv_barrage_bar, "field 'tvBarrageBar'", TextView.class);
        View view = e_2.e(source, R.id.ll_barrage_bar, "field 'llBarrageBar' and method 'onViewClicked'");
        target.llBarrageBar = e_2.c(view, R.id.ll_barrage_bar, "field 'llBarrageBar'", LinearLayout.class);
        barrageBarView = view;
        // Both listeners call the same onViewClicked(v), which must tell the two sources apart by
        // the view it receives.
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = e_2.e(source, R.id.ll_root_view, "field 'llRootView' and method 'onViewClicked'");
        target.llRootView = e_2.c(view2, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        rootView = view2;
        view2.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        target.directionSwipeBackLayout = e_2.f(source, R.id.swipe_back_layout, "field 'directionSwipeBackLayout'", DirectionSwipeBackLayout.class);
        target.rvParagraphBarrage = e_2.f(source, R.id.rv_paragraph_barrage, "field 'rvParagraphBarrage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParagraphCommentActivity target = this.target;
        // Unbinding is one-shot: a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarrageTitle = null;
        target.dividerBarrageBar = null;
        target.tvBarrageBar = null;
        target.llBarrageBar = null;
        target.llRootView = null;
        target.directionSwipeBackLayout = null;
        target.rvParagraphBarrage = null;

        // Detaching both listeners stops the views from calling into the activity after unbind.
        // Each reference is nulled only after its listener is cleared.
        barrageBarView.setOnClickListener(null);
        barrageBarView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
