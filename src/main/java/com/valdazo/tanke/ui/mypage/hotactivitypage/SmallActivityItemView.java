/*
 * Builds and fills one row of the shortcut list: an icon, a title, a click-count line, a divider
 * and an unread dot. The constructor inflates the row and applies theme colors. setPosition then
 * takes the shortcut at that index from the shared list and binds it, and bind re-applies colors
 * when the theme changes. recycle wires the row's click handler once. The handler reads the
 * current shortcut and listener at click time, so rebinding the row to another position redirects
 * its clicks.
 */
package com.valdazo.tanke.ui.mypage.hotactivitypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.roundview.roundimageview.MyRoundImageView;

import java.util.ArrayList;

import app.config4.AppConfig;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.web.WebShortcut;

import rank.ItemView;

public class SmallActivityItemView implements ItemView {

    public interface PositionListener {
        void onPosition(int position);
    }

    private Context context;
    private WebShortcut activity;
    private View itemView, placeholderView, readPointView;
    private RelativeLayout itemLayout;
    private LinearLayout listContainer;
    private MyRoundImageView icon;
    private TextView titleView, subtitleView;
    private View bottomLine;

    /**
     * Index of the shortcut shown now; bindActivity compares it with the list size to hide the
     * divider on the last row.
     */
    private int position;
    private ArrayList<WebShortcut> activities;

    private SmallActivityAdapter.OnActivityClickListener listener;

    public SmallActivityItemView(Context context, ArrayList<WebShortcut> activities) {
        this.context = context;
        this.activities = activities;

        initViews();
        initBindings();
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;

        // A position at or beyond the list size leaves the row showing its previous shortcut.
        if (activities != null && activities.size() > position) {
            bindActivity(activities.get(position));
        }
    }

    /**
     * Reads ThemeManager's current colors, so calling it after a theme switch recolors the row;
     * views missing from the layout are skipped.
     */
    @Override
    public void bind() {
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textBlackColor);
        }

        if (subtitleView != null) {
            subtitleView.setTextColor(ThemeManager.textColor70to66);
        }

        if (listContainer != null) {
            listContainer.setBackgroundDrawable(ThemeManager.createSelector());
        }

        if (bottomLine != null) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLineColor);
        }

        if (readPointView != null) {
            readPointView.setBackgroundDrawable(ThemeManager.createRedDrawable());
        }
    }

    /**
     * Attaches the click handler to the row container; the adapter calls this once for each newly
     * built row.
     */
    @Override
    public void recycle() {
        if (listContainer != null) {
            listContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clicks before the first bind, or while no listener is set, do nothing and
                    // leave the read state alone.
                    if (listener != null && activity != null) {

                        // Remember the activity as read and hide its red dot
                        AppConfig.getInstance().addReadActivityId(activity.getSaId() + "");

                        if (readPointView!=null){
                            readPointView.setVisibility(View.INVISIBLE);
                        }


                        listener.onActivityClick(activity);
                    }
                }
            });
        }
    }

    private void initViews() {
        if (context != null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.hotactivity_list_item, null);
            listContainer = (LinearLayout) CommonUtils.findView(itemView, R.id.ll_hotactivity_list);
            itemLayout = (RelativeLayout) CommonUtils.findView(itemView, R.id.rl_hotactivity_list_item);

            icon = (MyRoundImageView) CommonUtils.findView(itemView, R.id.iv_hotactivity_list_item_icon);
            titleView = (TextView) CommonUtils.findView(itemView, R.id.tv_smalactivity_title);
            subtitleView = (TextView) CommonUtils.findView(itemView, R.id.tv_smalactivity_content);
            bottomLine = CommonUtils.findView(itemView, R.id.v_smallactivity_buttomLine);

            readPointView = CommonUtils.findView(itemView, R.id.v_readPoint);

            bind();
        }
    }

    private void initBindings() {

    }

    private void initListeners() {

    }

    private void bindActivity(WebShortcut activity) {
        if (activity != null) {
            this.activity = activity;
            titleView.setText(activity.getTitle());
            // The click count is turned into a string, compacted by formatCompactCount, and then
            // fills the activity_people template.
            String content = String.format(CommonUtils.getString(R.string.activity_people), CommonUtils.formatCompactCount(activity.getClickNum() + ""));
            subtitleView.setText(content);

            if (icon != null) {
                String url = activity.getIcon();
                // Requests a thumbnail as wide as the 66 dp icon in pixels; an empty url shows a
                // cached round placeholder instead of loading anything.
                int size = CommonUtils.dpToPx(66);
                if (!CommonUtils.isEmpty(url)) {
                    url = ImageUrls.thumbnailWidthUrl(url, size);

                    Glide.with(context).load(url).into(icon);
                } else {
                    icon.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }
            }

            if (bottomLine != null && activities != null) {
                // With four shortcuts, position 3 is the last row and hides its divider while
                // positions 0 to 2 show it. Setting VISIBLE again undoes the hiding when a
                // recycled last row moves up.
                if (activities.size() - 1 == position) {
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }

            // The dot shows when isActivityUnread returns true for this shortcut's id and is
            // hidden otherwise.
            boolean read = AppConfig.getInstance().isActivityUnread(activity.getSaId() + "");

            if (readPointView != null) {
                readPointView.setVisibility(read ? View.VISIBLE : View.INVISIBLE);
            }

            bind();

        }
    }

    public void setActivities(ArrayList<WebShortcut> activities) {
        this.activities = activities;
    }

    /**
     * A null listener is ignored and only logged, so the row keeps any listener set earlier.
     */
    public void setListener(SmallActivityAdapter.OnActivityClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        } else {
            AppLog.info("RanksListener", "listener is null:" + listener + " this:" + this);
        }
    }
}
