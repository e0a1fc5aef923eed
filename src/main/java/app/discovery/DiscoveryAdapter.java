/*
 * Supplies list rows for DiscoveryItem objects: a new row view gets a fresh DiscoveryItemHolder
 * stored as its tag, and a reused view has its holder rebound through setPosition. Every holder
 * created is kept in holders so releaseHolders can recolor all rows at once. setItems must run
 * before the list asks for rows. A failure while building a row is logged as an analytics event
 * and replaced by an empty View.
 */
package app.discovery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.config4.ActivityStack;
import app.report.PopupController;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends BaseAdapter {

    public List<DiscoveryItem> items;
    public Context context;
    /**
     * Gains one entry each time getView builds a new row; nothing here removes entries.
     */
    public List<DiscoveryItemHolder> holders = new ArrayList<DiscoveryItemHolder>();

    public DiscoveryAdapter(Context context) {
        this.context = context;
    }

    // 对已创建的 holder 重新应用配色
    public void releaseHolders() {
        if (holders != null && holders.size() > 0) {
            for (int i = 0; i < holders.size(); i++) {
                DiscoveryItemHolder holder = holders.get(i);
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
    }

    public void setItems(List<DiscoveryItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Reads items directly, so it throws if setItems has not been called; an empty list gives
        // no rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PopupController holder = null;
        try {
            // A recycled view without a tag is rebuilt, so only views carrying a holder are
            // reused.
            if (convertView == null || convertView.getTag() == null) {
                holder = new DiscoveryItemHolder(context, items);
                convertView = holder.getConvertView();
                convertView.setTag(holder);
                holder.hide();
                holders.add((DiscoveryItemHolder) holder);
            } else {
                holder = (PopupController) convertView.getTag();
            }

            if (holder != null) {
                // Rebinds the holder's texts, image and colors to the new position.
                holder.setPosition(position);
            }
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();

            Object current = ActivityStack.getCurrentActivity();
            // The event string joins the exception text, the current activity's class (or "null")
            // and this adapter's class with "////".
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

}
