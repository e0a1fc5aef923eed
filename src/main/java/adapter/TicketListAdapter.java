/*
 * Feeds VipListActivity's list from one list whose row kind is set by an int type, given together
 * with the list through setData. getView picks one of three view bindings by that type, casts each
 * item to the matching contract class, fills text, icon and divider, and paints colors from the
 * current theme helpers on every bind. Because the list reference is kept, rows appear as the
 * caller adds to it and calls notifyDataSetChanged, and applyTheme rebinds rows the same way.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.databinding.MonthTicketItemBinding;
import com.ixberel.ixberel.databinding.VipOpenRecordBinding;
import com.ixberel.ixberel.databinding.VipRightItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.util.ContentTextHelper;
import app.util.ThemeManager;
import app.util.TimeUtils;
import pay.contract.ContractNotice;
import pay.contract.ContractRecord;
import pay.contract.ContractUsage;

/**
 * The list of VipListActivity, by its type: 0 the month tickets used (ContractUsage,
 * month_ticket_item), 1 the VIP privileges (ContractNotice, vip_right_item), 2 the VIP purchase
 * records (ContractRecord, vip_open_record).
 */
public class TicketListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty so getCount is 0 before the first setData.
     */
    private List<?> data = new ArrayList<>();
    /**
     * Read on every bind; the items must match it (0 ContractUsage, 1 ContractNotice, any other
     * value ContractRecord) or the cast in getView throws ClassCastException.
     */
    private int type;

    public TicketListAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the list itself; the activity adds pages to it and calls notifyDataSetChanged. */
    public void setData(List<?> data, int type) {
        // A null list becomes a fresh empty list, so getCount and getView need no null checks.
        this.data = data == null ? new ArrayList<>() : data;
        this.type = type;
    }

    public void applyTheme() {
        // Rebinding is enough, because each getView call reads the theme colors again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        Object item = data.get(position);
        // Marks the last row so its divider is hidden; with three items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        boolean last = position == data.size() - 1;
        if (type == 0) {
            // Reuses a recycled row only if its tag holds this layout's binding; otherwise it
            // inflates a new one without attaching it to parent, since the ListView attaches the
            // returned view itself.
            MonthTicketItemBinding b = convertView != null && convertView.getTag() instanceof MonthTicketItemBinding
                    ? (MonthTicketItemBinding) convertView.getTag() : MonthTicketItemBinding.inflate(inflater, parent, false);
            // Stores the binding on the root so the next reuse finds it.
            b.getRoot().setTag(b);
            ContractUsage usage = (ContractUsage) item;
            b.monthTicketTitle.setText(usage.getObjectName());
            b.monthTicketTime.setText(TimeUtils.formatDateMinute(usage.getUseTime()));
            b.monthTicketTitle.setTextColor(ContentTextHelper.getTitleColor());
            b.monthTicketTime.setTextColor(ContentTextHelper.getMinorTextColor());
            return b.getRoot();
        } else if (type == 1) {
            VipRightItemBinding b = convertView != null && convertView.getTag() instanceof VipRightItemBinding
                    ? (VipRightItemBinding) convertView.getTag() : VipRightItemBinding.inflate(inflater, parent, false);
            b.getRoot().setTag(b);
            ContractNotice notice = (ContractNotice) item;
            b.vipRightItemTitle.setText(notice.getTitle());
            b.vipRightItemBrife.setText(notice.getContent());
            // Glide loads the icon asynchronously into the reused view, replacing whatever an
            // earlier binding requested for it.
            Glide.with(context).load(notice.getIcon()).into(b.vipRightItemIv);
            b.vipRightItemLine.setVisibility(last ? View.GONE : View.VISIBLE);
            b.vipRightItemTitle.setTextColor(ContentTextHelper.getTitleColor());
            b.vipRightItemBrife.setTextColor(ContentTextHelper.getMinorTextColor());
            b.vipRightItemRootview.setBackgroundColor(ThemeManager.bgWhite);
            return b.getRoot();
        } else {
            VipOpenRecordBinding b = convertView != null && convertView.getTag() instanceof VipOpenRecordBinding
                    ? (VipOpenRecordBinding) convertView.getTag() : VipOpenRecordBinding.inflate(inflater, parent, false);
            b.getRoot().setTag(b);
            ContractRecord record = (ContractRecord) item;
            b.vipOpenRecordTitle.setText(record.getInfo());
            b.vipOpenRecordNumber.setText(record.getOrderNumber());
            b.vipOpenRecordChannel.setText(record.getType());
            b.vipOpenRecordMoney.setText(record.getAmount());
            b.vipOpenRecordCode.setText(record.getVipCode());
            b.vipOpenRecordOpentime.setText(TimeUtils.formatChineseDate(record.getBeginDay()) + " - "
                    + TimeUtils.formatChineseDate(record.getEndDay()));
            b.vipOpenRecordTime.setText(TimeUtils.formatDateMinute(record.getCreateTime()));
            b.vipRecordBottomLine.setVisibility(last ? View.GONE : View.VISIBLE);
            b.vipOpenRecordTitle.setTextColor(ContentTextHelper.getTitleColor());
            b.vipOpenRecordRootview.setBackgroundColor(ThemeManager.bgWhite);
            return b.getRoot();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, with type clamped into 0..2 so it stays below
        // getViewTypeCount; for example type 5 gives 2. ListView then recycles rows only among
        // views of that slot.
        return Math.max(0, Math.min(2, type));
    }
}
