/*
 * Supplies FeedbackItem rows to a list view through FeedbackItemView holders, kept on each row
 * view's tag. getView builds a holder only when no tagged view is offered, passes it the shared
 * item list and the current listener, and records it in holders; recycled views are just rebound
 * to the new position. refreshTheme and initHolders both walk that record to reapply theme colors,
 * including to rows not on screen.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.config4.ActivityStack;
import app.feedback.FeedbackItem;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;

public class FeedbackListAdapter extends ArrayAdapter<FeedbackItem> {

    public Context context;

    public ArrayList<FeedbackItem> items;

    /**
     * Every holder built so far, in creation order; null until getView first inflates a row.
     */
    public ArrayList<FeedbackItemView> holders;

    public FeedbackItemListener listener;

    public FeedbackListAdapter(Context context, int taskListRow, ArrayList<FeedbackItem> feedbackList) {
        super(context, taskListRow, feedbackList);
        this.context = context;
        this.items = feedbackList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            View view = null;
            FeedbackItemView holder = null;
            // A null view or one without a tag gets a new holder; the listener is copied now, so a
            // later setListener only reaches holders created after it.
            if (convertView == null || convertView.getTag() == null) {
                holder = new FeedbackItemView(context, items);
                view = holder.getConvertView();
                view.setTag(holder);
                holder.bindListeners();
                holder.setListener(listener);

                if (holders == null) {
                    holders = new ArrayList<>();
                }
                holders.add(holder);

            } else {
                view = convertView;
                holder = (FeedbackItemView) view.getTag();
            }

            if (holder != null) {
                // Binding here on every call makes a reused row display the item at the new
                // position.
                holder.bindPosition(position);
            }

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // Errors are reported as an analytics event id made of the exception text, the current
            // activity's class or "null", and this adapter's class, separated by four slashes; an
            // empty View is returned instead.
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
        }
        return new View(TankeApplication.getInstance());
    }

    /**
     * Only stored; rows built earlier keep the listener they were handed at creation.
     */
    public void setListener(FeedbackItemListener listener) {
        this.listener = listener;
    }

    /**
     * Recolors each holder, as initHolders below does.
     */
    public void refreshTheme() {
        if (holders != null) {
            Iterator it = holders.iterator();

            while (it.hasNext()) {
                FeedbackItemView holder = (FeedbackItemView) it.next();
                if (holder != null) {
                    holder.applyColors();
                }
            }
        }
    }

    /**
     * Does nothing before any row exists; otherwise applies the current theme colors to each
     * non-null holder, the same work refreshTheme does.
     */
    public void initHolders(){
        if (holders != null) {
            Iterator it = holders.iterator();

            while (it.hasNext()) {
                FeedbackItemView holder = (FeedbackItemView) it.next();
                if (holder != null) {
                    holder.applyColors();
                }
            }
        }
    }

    public interface FeedbackItemListener {
        void onFeedbackClick(FeedbackItem fbi);
    }

}
