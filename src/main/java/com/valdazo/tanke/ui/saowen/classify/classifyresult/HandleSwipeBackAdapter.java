/*
 * Base adapter that has a subclass build each row view and wraps it in a
 * HandleScrollerLinearlayout, whose touches set the SwipeBackLayout horizontal-scroll flag; the
 * wrapper is kept in container.
 */
package com.valdazo.tanke.ui.saowen.classify.classifyresult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talbezo.tanke.app.TankeApplication;

public abstract class HandleSwipeBackAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public View container;

    public void createContainer(ViewGroup parent) {
        View view = createItemView(parent);
        if (view != null) {
            // Built on the application context rather than the parent's.
            ViewGroup linearLayout = new HandleScrollerLinearlayout(TankeApplication.getInstance());
            linearLayout.addView(view);
            container = linearLayout;
        } else {
            container = new LinearLayout(TankeApplication.getInstance());
        }
    }

    public abstract View createItemView(ViewGroup parent);

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        createContainer(parent);
        return null;
    }
}
