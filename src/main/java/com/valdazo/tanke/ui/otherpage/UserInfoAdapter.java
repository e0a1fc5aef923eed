/*
 * Adapts a list of UserInfoDataModel entries into UserInfoItem rows for a list view. Each new row
 * receives the adapter's own list and later selects its entry through setPosition, so clear and
 * appendData change what every row reads. Each row created is kept in itemViews so applyTheme can
 * restyle it. A failure inside getView is printed, reported as an analytics event and replaced by
 * a blank View.
 */
package com.valdazo.tanke.ui.otherpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.config4.ActivityStack;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserInfoAdapter extends BaseAdapter {
    /**
     * Held by reference and shared with every UserInfoItem this adapter creates; clear and
     * appendData mutate it in place.
     */
    public final List<UserInfoDataModel> dataList;
    public Context context;
    public List<UserInfoItem> itemViews = new ArrayList<>();
    /**
     * Passed only to rows created after it is set; rows built earlier keep whatever listener they
     * already had.
     */
    public UserInfoItem.StatusChangeListener statusChangeListener;

    public UserInfoAdapter(Context context, List<UserInfoDataModel> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void clear() {
        this.dataList.clear();
    }

    public void applyTheme() {
        if (itemViews != null && itemViews.size() > 0) {
            for (UserInfoItem item : itemViews) {
                if (item != null) {
                    item.applyThemeColors();
                }
            }
        }
    }

    public void appendData(List<UserInfoDataModel> shelfCollects) {
        this.dataList.addAll(shelfCollects);
        notifyDataSetChanged();
    }

    public void setStatusChangeListener(UserInfoItem.StatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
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
        // The id is just the position, so it follows the row's place in the list rather than any
        // model.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            UserInfoItem itemView;
            View view;
            // A recycled view without a tag is not reused, and a fresh row is built instead.
            if (convertView == null || convertView.getTag() == null) {
                itemView = new UserInfoItem(context, dataList);
                view = itemView.getConvertView();
                view.setTag(itemView);
                itemView.hide();

                if (null != itemViews) {
                    // Grows by one for each created row and is not trimmed anywhere in this
                    // adapter.
                    itemViews.add(itemView);
                }

                if (statusChangeListener != null) {
                    itemView.setmAttentionStatusChangeListener(statusChangeListener);
                }
            } else {
                view = convertView;

                itemView = (UserInfoItem) convertView.getTag();
            }
            if (null != itemView) {
                // Binds the row to the entry at this index; an index at or past the list's end
                // leaves the row's earlier model shown.
                itemView.setPosition(position);
            }
            return view;

        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // The event text joins the exception, the current activity's class (or "null") and
            // this adapter's class, separated by "////".
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }
}
