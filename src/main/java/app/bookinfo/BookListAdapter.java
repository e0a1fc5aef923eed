/*
 * List adapter that shows BookInfo rows through RecommendBookViewHolder instances and keeps every
 * holder it creates in observers. refreshObservers uses that list to re-theme rows, and setBooks
 * clears it to invalidate holders built for an earlier list.
 */
package app.bookinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.report.PopupController;

public class BookListAdapter extends BaseAdapter {
    public Context context;
    public List<BookInfo> books;
    public int displayMode;
    public List<RecommendBookViewHolder> observers = new ArrayList<>();

    public BookListAdapter(Context context) {
        this.context = context;
    }

    public void refreshObservers() {
        if (observers == null || observers.size() <= 0) {
            return;
        }
        for (RecommendBookViewHolder ho : observers) {
            if (ho != null) {
                ho.applyThemeColors();
            }
        }
    }

    public void setBooks(List<BookInfo> books) {
        // Each holder receives the list when it is constructed, so switching to a different list
        // instance clears the tracked holders. getView then builds a new holder for any recycled
        // view whose tag is no longer tracked. The list view is not notified here.
        if (this.books != books && observers != null) {
            observers.clear();
        }
        this.books = books;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupController holder = null;
        try {
            // A recycled view is reused only if its tag is a tracked holder. The blank View
            // returned by the catch branch has no tag, so it is always replaced.
            if (convertView == null || (observers != null && !observers.contains(convertView.getTag()))) {
                holder = new RecommendBookViewHolder(context, books);
                if (observers != null) {
                    observers.add((RecommendBookViewHolder) holder);
                }
                convertView = holder.getConvertView();
                convertView.setTag(holder);
                holder.hide();
            } else {
                holder = (PopupController) convertView.getTag();
            }
            if (holder != null) {
                holder.setPosition(position);
                // Tags are refreshed only when displayMode is 2.
                if (displayMode == 2) {
                    ((RecommendBookViewHolder) holder).refreshTags();
                }
            }
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // Reports the exception text, the current activity class or "null", and this adapter's
            // class as one analytics event id joined by "////". It then returns an empty View so
            // the list can still draw.
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

}
