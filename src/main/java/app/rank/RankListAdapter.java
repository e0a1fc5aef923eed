/*
 * Feeds child ranks to a ListView as a BaseAdapter. getView creates a RankChildItemView for each
 * new row view, stores it as the view's tag, and keeps every one in itemViews so that
 * refreshAllThemes can rebind colors on all of them. On each getView the row is given this adapter
 * as its listener; child taps then pass through onRankClick to the adapter's own listener, which
 * RankCategoryView sets to itself. Exceptions while building a row are reported to analytics, and
 * a blank View takes the row's place.
 */
package app.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import app.config4.ActivityStack;
import rank.ItemView;

public class RankListAdapter extends BaseAdapter implements RankClickListener {

    public ArrayList<RankItem> ranks = null;
    public Context context;
    public RankClickListener listener;
    public ArrayList<ItemView> itemViews = new ArrayList<>();

    public RankListAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        if (ranks != null) {
            return ranks.size();
        }
        return 0;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; rows read their data
     * straight from the ranks list.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Relays the row's tap to the outer listener; if none is set, the tap is dropped.
     */
    @Override
    public void onRankClick(RankItem rank) {
        if (listener != null) {
            listener.onRankClick(rank);
        }
    }

    public RankClickListener getListener() {
        return listener;
    }

    /**
     * Linear search that returns the first index whose rank has this id. No match returns 0, the
     * same as a match at index 0. For example, with ids [7, 9], id 9 gives 1 and id 4 gives 0.
     */
    public int positionOfId(int id) {
        if (ranks != null && ranks.size() > 0) {
            int count = ranks.size();
            for (int i = 0; i < count; i++) {
                RankItem item = ranks.get(i);
                if (item != null && item.getRankId() == id) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView itemView = null;
        try {
            // A reused view without a tag did not come from this adapter, so it gets a new row
            // instead of a cast that would fail.
            if (convertView == null || convertView.getTag() == null) {
                itemView = new RankChildItemView(context, ranks);
                convertView = itemView.getConvertView();
                convertView.setTag(itemView);
                itemView.recycle();
                if (itemViews == null) {
                    itemViews = new ArrayList<>();
                }
                itemViews.add(itemView);
            } else {
                itemView = (ItemView) convertView.getTag();
            }
            if (itemView != null) {
                // The listener is set on every call, so a reused row always reports to this
                // adapter.
                if (itemView instanceof RankChildItemView) {
                    ((RankChildItemView) itemView).setListener(this);
                }
                itemView.setPosition(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            // The blank View lets the list keep laying out its other rows after this one fails.
            convertView = new View(TankeApplication.getInstance());
        }
        return convertView;
    }

    /**
     * Calls bind on every row ever created, including rows that are off screen, so they all show
     * the current theme colors.
     */
    public void refreshAllThemes() {
        if (itemViews != null && itemViews.size() > 0) {
            for (ItemView itemView : itemViews) {
                if (itemView != null) {
                    itemView.bind();
                }
            }
        }
    }

    /**
     * Does not notify; RankCategoryView calls notifyDataSetChanged itself when it shows the list.
     */
    public void setRanks(ArrayList<RankItem> ranks) {
        this.ranks = ranks;
    }

    public void setListener(RankClickListener listener) {
        this.listener = listener;
    }
}
