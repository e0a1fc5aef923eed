/*
 * List adapter over a JSON array of record rows. It builds one of three holder types, chosen by
 * the viewType fixed at construction, and keeps every holder it creates so theme colors can be
 * re-applied to rows already shown. appendData adds rows to the same array object that every
 * holder was given, then refreshes the list, so holders see new rows without being passed them
 * again. getView reuses the holder stored as a row's tag or builds a new one, then binds it to the
 * position.
 */
package app.wallet;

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
import com.alibaba.fastjson.JSONArray;

public class OutcomeAdapter extends BaseAdapter {

    /**
     * Shared by reference with every holder; appendData mutates it in place rather than replacing
     * it.
     */
    public JSONArray dataList = new JSONArray();
    public Context context;
    public int viewType;

    /**
     * Holders are only ever added here, never removed, so these lists hold every holder created
     * during the adapter's life.
     */
    public List<OutcomeViewHolder> outcomeHolders = new ArrayList<>();
    public List<ConsumeRecordHolder> articleHolders = new ArrayList<>();
    public List<GiftRecordHolder> rewardHolders = new ArrayList<>();


    public OutcomeAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;

    }

    /**
     * Re-applies theme colors on every non-null holder created so far, across all three lists.
     */
    public void refreshItemsTheme() {
        if (outcomeHolders != null && outcomeHolders.size() > 0) {
            for (OutcomeViewHolder holder : outcomeHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }

        if (rewardHolders != null && rewardHolders.size() > 0) {
            for (GiftRecordHolder holder : rewardHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }

        if (articleHolders != null && articleHolders.size() > 0) {
            for (ConsumeRecordHolder holder : articleHolders) {
                if (holder != null) {
                    holder.applyThemeColors();
                }
            }
        }
    }


    public void appendData(JSONArray dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupController holder = null;
        try {
            // A recycled view without a tag is treated as new, so only views that carry a holder
            // tag are reused.
            if (convertView == null || convertView.getTag() == null) {

                // viewType 3 builds OutcomeViewHolder, 2 or 4 builds ConsumeRecordHolder, and any
                // other value builds GiftRecordHolder. Only the first two receive the type.
                if (viewType == 3) {
                    holder = new OutcomeViewHolder(context, dataList);

                    ((OutcomeViewHolder) holder).setViewType(viewType);

                    outcomeHolders.add((OutcomeViewHolder) holder);
                } else if (viewType == 2 || viewType == 4) {
                    holder = new ConsumeRecordHolder(context, dataList);
                    ((ConsumeRecordHolder) holder).setType(viewType);
                    articleHolders.add((ConsumeRecordHolder) holder);
                } else {
                    holder = new GiftRecordHolder(context, dataList);
                    rewardHolders.add((GiftRecordHolder) holder);

                }
                convertView = holder.getConvertView();
                convertView.setTag(holder);
                // hide runs once on each newly built holder, before it is bound.
                holder.hide();
            } else {
                holder = (PopupController) convertView.getTag();
            }
            if (holder != null) {
                holder.setPosition(position);
            }
        } catch (Exception e) {
            // Any exception while building or binding is sent as an analytics event naming the
            // exception, the current activity class and this adapter's class. The row then falls
            // back to an empty View.
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) +
                    "////" + getClass().toString());
            convertView = new View(TankeApplication.getInstance());
        }
        return convertView;
    }


}
