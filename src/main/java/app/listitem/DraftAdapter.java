/*
 * Adapts a list of Article drafts to rows built by DraftItemHolder. A holder is created when the
 * recycled view is missing or untagged; then hide is called, and every row is bound with
 * setPosition. Any failure is reported to analytics and replaced with a blank View.
 */
package app.listitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.config4.ActivityStack;
import app.model2.Article;
import app.report.PopupController;

public class DraftAdapter extends ArrayAdapter<Article> {
    /**
     * This is the same list the ArrayAdapter was given, so changes to it show up after
     * notifyDataSetChanged.
     */
    public final List<Article> drafts;
    public Context context;

    public DraftAdapter(Context context, int textViewResourceId, List<Article> objects) {
        super(context, textViewResourceId, objects);
        drafts = objects;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            PopupController holder;
            if (convertView == null || convertView.getTag() == null) {
                holder = new DraftItemHolder(context, drafts);
                convertView = holder.getConvertView();
                convertView.setTag(holder);
                // DraftItemHolder's hide does nothing, so this call has no visible effect.
                holder.hide();
            } else {
                // The cast assumes every tagged view came from this adapter; a wrong tag throws
                // and falls into the catch.
                holder = (DraftItemHolder) convertView.getTag();
            }
            if (holder != null) {
                holder.setPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            convertView = new View(TankeApplication.getInstance());
        }

        return convertView;
    }

}
