/*
 * Shows an empty-state panel inflated from a layout into itself, tints it from ThemeManager's
 * current colours and forwards taps on its refresh text to a RefreshListener. Views are looked up
 * once, in the constructor. The listener can be set at any time; taps that come before it is set
 * do nothing.
 */
package com.valdazo.tanke.ui.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.ThemeManager;

public class AttentionEmptyView extends RelativeLayout implements View.OnClickListener {
    public RelativeLayout rootView;
    public TextView refreshView;
    public TextView textView;
    public TextView subTextView;
    public RefreshListener listener;

    public AttentionEmptyView(Context context) {
        this(context, null);
    }

    public AttentionEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this view, so the lookups in initViews search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.atten_empty_view, this);
        initViews(view);
    }

    public final void initViews(View view) {
        rootView = view.findViewById(R.id.atten_empty_rootview);
        refreshView = (TextView) view.findViewById(R.id.atten_empty_tv_reflash);
        textView = view.findViewById(R.id.atten_empty_textview);
        subTextView = view.findViewById(R.id.atten_empty_textview2);

        refreshView.setOnClickListener(this);

        applyTheme();
    }

    /**
     * Reads ThemeManager's static values at the time of the call. The rootView check skips all
     * styling when the root view was not found.
     */
    public void applyTheme() {
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.pageBackgroundColor);
            refreshView.setBackgroundDrawable(ThemeManager.getButtonBackground());
            textView.setTextColor(ThemeManager.primaryTextColor);
            subTextView.setTextColor(ThemeManager.secondaryTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.atten_empty_tv_reflash) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    public void setAttentionEmptyListener(RefreshListener listener){
        this.listener = listener;
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
