/*
 * Supplies QaItem rows to a list view, building one HelpItemView holder per newly inflated row and
 * reusing it through the row view's tag. Each new holder gets the shared item list and the
 * adapter's current listener, then binds itself to the requested position. Every holder ever
 * created is kept, so applyColorsToHolders can recolor all of them, including rows now off screen.
 * A listener set after rows exist reaches only holders created later.
 */
package com.valdazo.tanke.ui.mypage.helppage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.config4.ActivityStack;
import app.feedback.QaItem;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;

public class FaqListAdapter extends ArrayAdapter<QaItem> {

    public Context context;

    public ArrayList<QaItem> items;

    /**
     * Stays null until the first row is inflated and only grows, since recycled rows reuse their
     * tagged holder instead of adding one.
     */
    public ArrayList<HelpItemView> holders;

    public FaqItemListener listener;

    public FaqListAdapter(Context context, int taskListRow, ArrayList<QaItem> feedbackList) {
        super(context, taskListRow, feedbackList);
        this.context = context;
        this.items = feedbackList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            View view = null;
            HelpItemView holder = null;
            // A recycled view that carries no holder tag is treated like no view at all, so a
            // fresh holder is built.
            if (convertView == null || convertView.getTag() == null) {
                holder = new HelpItemView(context, items);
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
                holder = (HelpItemView) view.getTag();
            }

            if (holder != null) {
                // Rebinding on every call is what makes a recycled row show the item at its new
                // position.
                holder.bindPosition(position);
            }

            return view;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // Failures become an analytics event whose id joins the exception text, the current
            // activity's class (or "null") and this adapter's class with four slashes, and the
            // list then gets an empty placeholder View.
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
        }
        return new View(TankeApplication.getInstance());
    }

    public void setListener(FaqItemListener listener){
        this.listener = listener;
    }

    public void applyColorsToHolders() {
        if (holders != null) {
            Iterator it = holders.iterator();

            while (it.hasNext()) {
                HelpItemView holder = (HelpItemView) it.next();
                if (holder != null) {
                    holder.applyColors();
                }
            }
        }
    }

    public interface FaqItemListener{
        void onFaqClick(QaItem faq);
    }
}
