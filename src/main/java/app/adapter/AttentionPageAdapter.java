/*
 * Adapts a list of feed items for an Android list, drawing each row through a SubjectItemHolder
 * chosen by viewMode and tagged onto the row view, so recycled rows reuse their holder. The items
 * list is the one handed to ArrayAdapter, so clearItems and replaceItems change what the list
 * shows in place. style, showFlagTags and pageSource are copied into a holder only when getView
 * creates it, so they need to be set before rows are first drawn. Every created holder is also
 * kept in holders, which releaseHolders walks to reapply theme colors.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.attention.adapter.SubjectItemHolder;
import app.config4.ActivityStack;
import app.feed.ListItem;
import app.feed.SubjectPageInfo;
import app.report.PopupController;
import app.util.AppLog;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;

public class AttentionPageAdapter<T> extends ArrayAdapter<T> {
    public PageListener listener;
    /**
     * Shared with ArrayAdapter; clearItems and replaceItems change it without notifying, so a
     * caller follows them with notifyDataSetChanged.
     */
    public ArrayList<T> items = null;
    /**
     * Values 0, 1 and 2 select a holder in getView; any other value creates none, and getView then
     * returns the convertView it was given.
     */
    public int viewMode;
    public String pageSource;
    public boolean showFlagTags;
    /**
     * Grows by one for each holder getView creates and is never pruned here.
     */
    public ArrayList<PopupController> holders = new ArrayList<>();
    /**
     * Passed to each new holder through setSId.
     */
    public int style;
    public Activity activity;

    public AttentionPageAdapter(Activity activity, ArrayList<T> items) {
        super(activity, 0, items);
        this.items = items;
        this.activity = activity;
        this.viewMode = 0;
        this.showFlagTags = false;
    }

    /**
     * Same as the first constructor, but it also sets viewMode.
     */
    public AttentionPageAdapter(Activity activity, ArrayList<T> items, int viewMode) {
        // A null argument is replaced by a new empty list, which super and the field then share.
        super(activity, 0, items = (items != null ? items : new ArrayList<T>()));
        this.items = null;
        ArrayList<T> list;
        if (items != null) {
            list = items;
        } else {
            list = new ArrayList<>();
        }

        this.items = list;
        this.viewMode = viewMode;
        this.showFlagTags = false;
        this.activity = activity;
    }

    /**
     * Empties the list but keeps the same list object, so ArrayAdapter keeps seeing it; a null
     * list is ignored.
     */
    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
        }

    }

    public PageListener getListener() {
        return this.listener;
    }

    /**
     * Calls applyThemeColors on every holder getView has created. The list only grows, so this includes
     * holders of views no longer on screen.
     */
    public void releaseHolders() {
        if (this.holders != null && this.holders.size() > 0) {
            Iterator iterator = this.holders.iterator();

            while(iterator.hasNext()) {
                PopupController holder = (PopupController)iterator.next();
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }

    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Copies the elements into the existing list rather than swapping the reference, so the list
     * ArrayAdapter holds stays current, and a null argument just empties it. Passing the adapter's
     * own items list also empties it, because it is cleared before the copy.
     */
    public void replaceItems(ArrayList<T> list) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        if (list != null) {
            this.clearItems();
            this.items.addAll(list);
        } else {
            this.clearItems();
        }

    }

    /**
     * A null listener is logged and ignored, so the previous listener stays in place.
     */
    public void setListener(PageListener listener) {
        if (listener != null) {
            this.listener = listener;
        } else {
            AppLog.error("AttentionPageAdapterListener", "Mul listener is null" + listener + " this:" + this);
        }

    }

    /**
     * Only holders created after this call receive the value.
     */
    public void setCompact(boolean showFlagTags) {
        this.showFlagTags = showFlagTags;
    }

    /**
     * Shifts the item's model type down by one, so model type 1 gives view type 0; ListView needs
     * the result to stay below getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        ListItem item = (ListItem)this.items.get(position);
        return item.getModelType() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupController holder = null;

        try {
            // The cast sends an item that is not a ListItem, like an out-of-range position, into
            // the catch block below.
            ListItem item = (ListItem)this.items.get(position);
            SubjectItemHolder itemHolder;
            // A view not tagged with a PopupController was not built here, so a new holder is made
            // instead of reusing it.
            if (convertView == null || !(convertView.getTag() instanceof PopupController)) {
                // The view mode picks how the subject holder is created
                switch(this.viewMode) {
                    case 0:
                        SubjectItemHolder firstModeHolder = new SubjectItemHolder(this.activity, (ArrayList)this.items, true);
                        holder = firstModeHolder;
                        itemHolder = firstModeHolder;
                        break;
                    case 1:
                        SubjectItemHolder secondModeHolder = new SubjectItemHolder(this.activity, (ArrayList)this.items, false);
                        holder = secondModeHolder;
                        itemHolder = secondModeHolder;
                        break;
                    // In mode 2 the item must be a SubjectPageInfo, whose tags are applied when
                    // the holder is created.
                    case 2:
                        itemHolder = new SubjectItemHolder(this.activity, (ArrayList)this.items, false);
                        holder = itemHolder;
                        if (this.items != null && position < this.items.size()) {
                            SubjectPageInfo pageInfo = (SubjectPageInfo)this.items.get(position);
                            if (pageInfo != null) {
                                itemHolder.setTags(pageInfo.getTags());
                            }
                        }
                        break;
                    default:
                        itemHolder = null;
                }

                // These settings are read only here, so a reused row keeps the values its holder
                // was created with.
                if (holder != null) {
                    itemHolder.setSId(this.style);
                    itemHolder.setShowFlagTags(this.showFlagTags);
                    itemHolder.setFromPage(this.pageSource);
                    convertView = holder.getConvertView();
                    // This tag is what the check above finds when the view comes back as
                    // convertView.
                    convertView.setTag(holder);
                    holder.hide();
                    if (this.holders == null) {
                        this.holders = new ArrayList<>();
                    }

                    // Recorded so that releaseHolders can reach it.
                    this.holders.add(holder);
                }
            } else {
                holder = (PopupController)convertView.getTag();
            }

            if (holder != null) {
                // Rebinds the new or reused holder to this row's position; the holder was given
                // the whole items list when it was created.
                holder.setPosition(position);
            }

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current != null ? current.getClass().toString() : "null") + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Declares no methods; setListener only stores an instance.
     */
    public interface PageListener {
    }
}
