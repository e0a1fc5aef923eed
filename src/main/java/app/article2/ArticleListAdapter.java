/*
 * Supplies announcement rows to a list as an ArrayAdapter. getView creates an
 * AnnouncementViewHolder for each new row view, stores it as the view's tag, and binds it to the
 * requested position on every call. Every holder created is also kept in itemViews for the
 * adapter's lifetime, so refreshAllThemes and recycleAll can reach rows that are off screen. Any
 * exception while building a row is logged and reported to analytics, and a blank View is returned
 * in its place.
 */
package app.article2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import app.config4.ActivityStack;
import app.report.PopupController;
import app.util.AppLog;

public class ArticleListAdapter<T> extends ArrayAdapter<T> {

    public ArrayList<T> items;
    public Activity activity;
    public ArticleAdapterListener listener;
    /**
     * Grows by one for each new row view and is never pruned, so it holds every holder this
     * adapter has made.
     */
    public ArrayList<PopupController> itemViews = new ArrayList<>();

    /**
     * The same list is passed to the ArrayAdapter base and kept in items, so both see the same
     * data.
     */
    public ArticleListAdapter(Activity activity, ArrayList<T> objects) {
        super(activity, 0, objects);
        this.items = objects;
        this.activity = activity;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Copies into the existing list instead of replacing the reference, which keeps the list
     * shared with the base class in step. It does not notify; callers must call
     * notifyDataSetChanged afterwards.
     */
    public void setItems(ArrayList<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            clearItems();
            this.items.addAll(items);
        } else {
            clearItems();
        }
    }

    public ArticleAdapterListener getListener() {
        return listener;
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void recycleAll() {
        if (itemViews != null && itemViews.size() > 0) {
            for (PopupController item : itemViews) {
                if (item != null) {
                    item.hide();
                }
            }
        }
    }

    public void refreshAllThemes() {
        if (itemViews != null && itemViews.size() > 0) {
            for (PopupController item : itemViews) {
                if (item != null) {
                    item.applyThemeColors();
                }
            }
        }
    }

    /**
     * A null listener is logged and ignored, so any previously set listener stays in place.
     */
    public void setListener(ArticleAdapterListener listener) {
        if (listener != null) {
            this.listener = listener;
        } else {
            AppLog.error("AttentionPageAdapterListener", "Mul listener is null" + listener + " this:" + this);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupController itemView = null;
        try {
            // A reused view without a tag did not come from this adapter, so it is treated like a
            // missing view and gets a new holder.
            if (convertView == null || convertView.getTag() == null) {
                // Each holder is given items cast to ArticleItem, so T is expected to be
                // ArticleItem in practice.
                itemView = new AnnouncementViewHolder(activity, (ArrayList<ArticleItem>) items);
                convertView = itemView.getConvertView();
                convertView.setTag(itemView);
                itemView.hide();
                if (itemViews == null) {
                    itemViews = new ArrayList<>();
                }
                itemViews.add(itemView);
            } else {
                itemView = (PopupController) convertView.getTag();
            }
            if (itemView != null) {
                itemView.setPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // The analytics event text joins the exception, the current activity's class or
            // "null", and this adapter's class, separated by "////".
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            convertView = new View(TankeApplication.getInstance());
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public interface ArticleAdapterListener {

    }

}
