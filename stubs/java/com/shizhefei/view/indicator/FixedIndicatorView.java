/*
 * Stand-in for shizhefei ViewPagerIndicator (com.shizhefei:ViewPagerIndicator; no Maven registry
 * serves it). A small working replacement: tabs from the adapter, pages as fragments, kept in
 * step.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A row of equally wide tabs. */
public class FixedIndicatorView extends LinearLayout {
    /** Told when a tab is tapped. */
    public interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    private OnItemSelectedListener listener;
    private int current = -1;

    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the tabs. */
    public void setTabs(View[] tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = current;
                    setCurrentItem(index);
                    if (listener != null) {
                        listener.onItemSelected(v, index, pre);
                    }
                }
            });
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public View getItemView(int position) {
        return getChildAt(position);
    }

    public int getCurrentItem() {
        return current;
    }

    /** Marks the tab at {@code position} as selected. */
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
