/*
 * Wraps a ListView so that an exception thrown while laying out its children is caught and
 * printed, then sent as an analytics event instead of escaping the layout pass.
 */
package com.valdazo.tanke.widget.dependabstractview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import app.config4.ActivityStack;

public class TKListView extends ListView {
    public TKListView(Context context) {
        super(context);
    }

    public TKListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TKListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            e.printStackTrace();
            // The event text joins four parts with "////" separators: the exception, the current
            // activity's class (or "null"), this view's class and its id.
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString() + "////" + this.getId());
        }
    }
}
