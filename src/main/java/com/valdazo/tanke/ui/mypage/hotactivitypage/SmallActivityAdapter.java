/*
 * Supplies list rows for a list of web shortcuts, each drawn by a SmallActivityItemView that is
 * built once per recycled row and then rebound by position. The adapter keeps every item view it
 * creates so that refreshTheme can recolor rows already on screen.
 */
package com.valdazo.tanke.ui.mypage.hotactivitypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import app.config4.ActivityStack;
import app.web.WebShortcut;

public class SmallActivityAdapter extends ArrayAdapter<WebShortcut> {

    public interface OnActivityClickListener {
        void onActivityClick(WebShortcut activity);
    }

    private Context context;
    private ArrayList<WebShortcut> activities;
    private OnActivityClickListener listener;

    /**
     * Every item view that getView creates is kept here so refreshTheme can reach it. The list
     * grows by one for each new row and is never trimmed.
     */
    private ArrayList<SmallActivityItemView> itemViews;

    public SmallActivityAdapter(Context context, int resource, ArrayList<WebShortcut> activities) {
        super(context, resource, activities);
        this.context = context;
        this.activities = activities;
    }

    public void refreshTheme() {
        if (itemViews != null) {
            for (SmallActivityItemView itemView : itemViews) {
                if (itemView != null) {
                    itemView.bind();
                }
            }
        }
    }

    /**
     * Only item views created after this call receive the listener; rows built earlier keep the
     * one they were given.
     */
    public void setListener(OnActivityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            SmallActivityItemView itemView;

            // A recycled view without an item-view tag cannot be rebound, so a fresh item view is
            // built for it.
            if (convertView == null || convertView.getTag() == null) {
                itemView = new SmallActivityItemView(context, activities);
                convertView = itemView.getConvertView();
                convertView.setTag(itemView);
                itemView.recycle();
                itemView.setListener(listener);

                if (itemViews == null) {
                    itemViews = new ArrayList<SmallActivityItemView>();
                }

                itemViews.add(itemView);
            } else {
                itemView = (SmallActivityItemView) convertView.getTag();
            }

            if (itemView != null) {
                itemView.setPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // Any failure is sent to analytics as one string that joins the exception, the current
            // activity class and this class with "////". A blank View is returned so the list
            // still gets a row.
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            convertView = new View(TankeApplication.getInstance());
        }
        return convertView;
    }

}
