/*
 * Feeds a list of bookmark rows, with one OutlineViewHolder per recycled row view binding an
 * OutlineItem by position. The adapter and each holder share the same items list, which lets a
 * holder look at the previous item to decide whether to show a header. A SeriesOutlinesFragment
 * given through setFragment is passed to holders created after that call and receives their
 * clicks. Separately, recalculateCounts turns the externally assigned sections into running
 * totals.
 */
package bookmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.config4.ActivityStack;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mainpage.series.SeriesOutlinesFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import outline.OutlineSection;

public class OutlineAdapter extends BaseAdapter {

    public Context context;
    public List<OutlineItem> items;
    public OutlineViewHolder holder;
    public LayoutInflater inflater;

    public SeriesOutlinesFragment fragment;

    public OutlineAdapter(Context context, List<OutlineItem> items) {
        // A null context falls back to the application instance, so LayoutInflater.from below
        // still gets a context.
        if(context == null){
            context = TankeApplication.getInstance();
        }

        this.context = context;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
        inflater = LayoutInflater.from(context);
    }

    public void setFragment(SeriesOutlinesFragment fragment) {
        this.fragment = fragment;
    }

    public List<OutlineSection> sections;
    public int[] sectionCounts;
    public int totalCount;

    /**
     * Writes running totals: section sizes 3, 2 and 4 give sectionCounts [3, 5, 9] and totalCount
     * 9. The caller must allocate sectionCounts whenever sections is set. Slots past its length
     * are not written, yet totalCount still includes those sections.
     */
    public void recalculateCounts() {
        totalCount = 0;
        if (sections == null) {
            return;
        }
        for (int i = 0; i < sections.size(); i++) {
            OutlineSection section = sections.get(i);
            if (section == null) {
                continue;
            }
            if (i == 0) {
                if (i < sectionCounts.length) {
                    sectionCounts[i] = section.getItems().size();
                }
            } else {
                int pre = i - 1;
                if (pre >= 0 && i < sectionCounts.length) {
                    sectionCounts[i] = sectionCounts[pre]
                            + section.getItems().size();
                }
            }
            totalCount = totalCount + section.getItems().size();
        }
    }

    public void reset() {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        try {

            // A view without a holder tag is treated like a fresh row. The holder field only keeps
            // the holder of the most recently bound row.
            if (view == null || view.getTag() == null) {
                holder = new OutlineViewHolder(context, items);
                if (fragment != null) {
                    holder.setFragment(fragment);
                }
                view = holder.getConvertView();
                if (view != null) {
                    view.setTag(holder);
                }
            } else {
                holder = (OutlineViewHolder) view.getTag();
            }
            if (holder != null) {
                holder.setPosition(position);
                holder.applyThemeColors();
            }
        } catch (Exception e) {
            // Any failure during binding is sent as an analytics event naming the exception, the
            // current activity class and this adapter. An empty View is then returned so the list
            // keeps drawing.
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) +
                    "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
