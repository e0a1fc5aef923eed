/*
 * Lists JSON items, each row with a switch that toggles auto-buy for that item's objectId.
 * setItems replaces the items and turns every new item's switch on. User toggles write into
 * checkedStates and set changed, and getView restores each switch from checkedStates. Every
 * inflated holder is kept so applyTheme can recolor rows in place, and a failure while binding a
 * row is reported to analytics and replaced with a blank View.
 */
package app.listitem;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

public class BookAutoBuyAdapter extends BaseAdapter {

    public Context context;
    // object_id to checked
    public SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * This flag becomes true on the first toggle and is never reset here, not even by setItems.
     */
    public boolean changed = false;

    public List<JSONObject> items = new ArrayList<>();
    /**
     * This list only grows: a holder is added for every row that is inflated.
     */
    public List<BookHolder> holders = new ArrayList<>();

    public BookAutoBuyAdapter(Context context) {
        this.context = context;
    }

    //立即生效，不需要全部刷新
    public void applyTheme() {
        // This touches only holders that have already been created; rows made later are themed in
        // getView.
        for (int i=0; i<holders.size(); i++) {
            BookHolder holder = holders.get(i);
            holder.wrapper.setBackgroundDrawable(ThemeManager.createSelector());
            holder.nameText.setTextColor(ThemeManager.textBlack);
            holder.divider.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    /**
     * The items are copied into this adapter's own list, so the caller's list can change
     * afterwards without affecting the rows.
     */
    public void setItems(List<JSONObject> items) {
        this.items.clear();
        this.items.addAll(items);
        // Clearing first drops states for ids that are no longer listed, so every new item starts
        // checked.
        checkedStates.clear();
        for (int i = 0; i < items.size(); i++) {
            // Items with the same objectId share one entry, and an item without objectId maps to
            // key 0 because getIntValue returns 0 when the value is missing.
            checkedStates.put(items.get(i).getIntValue("objectId"), true);
        }
        this.notifyDataSetChanged();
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
        // The row id is simply the position, so ids are not stable across setItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        try {
            final JSONObject item = items.get(position);
            BookHolder holder;
            if (convertView == null || convertView.getTag() == null) {
                // Passing the parent with false gives the row correct layout params without
                // attaching it to the parent.
                view = LayoutInflater.from(context).inflate(R.layout.item_auto_buy_series, parent, false);
                holder = new BookHolder(view);
                view.setTag(holder);
                holders.add(holder);
            } else {
                view = convertView;
                holder = (BookHolder) view.getTag();
            }

            //0：普通文 1：有声版
            if (item.getIntValue("type") == 0) {
                // Type 0 gets a plain prefix, and any other type gets an audio icon; both are
                // followed by the item's "object" field, or an empty string.
                holder.nameText.setText("文字版" + "  " + StringUtils.getStringOrEmpty(item, "object"));
            } else {
                holder.nameText.setText(SpanUtils.createAudioIconText( "有声版" + "  " + StringUtils.getStringOrEmpty(item, "object")));
            }

            // The old listener is removed before setChecked, so restoring a recycled row's state
            // does not fire a listener tied to the previous item or set changed.
            holder.autoBuyCheck.setOnCheckedChangeListener(null);
            // SparseBooleanArray.get returns false for a missing key, so an unknown id shows the
            // switch off.
            holder.autoBuyCheck.setChecked(checkedStates.get(item.getIntValue("objectId")));
            holder.autoBuyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
                    // The key is read from the item captured for this bind, so a recycled row
                    // writes to the correct id.
                    int key = item.getIntValue("objectId");
                    if (!changed) changed = true;
                    if (flag) checkedStates.put(key, true);
                    else checkedStates.put(key, false);
                }
            });
            // Theme values are applied on every bind, so rows created after a theme change also
            // match.
            holder.wrapper.setBackgroundDrawable(ThemeManager.createSelector());
            holder.nameText.setTextColor(ThemeManager.textBlack);
            holder.divider.setBackgroundColor(ThemeManager.dividingLine);
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            view = new View(TankeApplication.getInstance());
        }
        return view;
    }

    public class BookHolder {
        public RelativeLayout wrapper;
        public TextView nameText;
        public SwitchButton autoBuyCheck;
        public View divider;

        public BookHolder(View view) {
            wrapper = (RelativeLayout) CommonUtils.findView(view, R.id.book_wrapper);
            nameText = (TextView) CommonUtils.findView(view, R.id.book_name);
            autoBuyCheck = (SwitchButton) CommonUtils.findView(view, R.id.book_auto_buy_check);
            divider = CommonUtils.findView(view,R.id.book_divide_line);
        }
    }
}
