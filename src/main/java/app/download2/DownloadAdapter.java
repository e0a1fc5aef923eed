/*
 * List adapter for TimedItem rows that can switch into an edit mode with a checkbox on each row.
 * enterEditMode and exitEditMode flip the flag and redraw. getView then shows or hides the
 * checkbox, optionally animating it, and sets the right margin of the three text views. Every
 * ViewHolder it creates is added to holders, which refreshHolders and refreshTheme walk to rebind
 * or recolor rows without a full redraw. setItems must run before the list view asks for a count,
 * since getCount reads items directly.
 */
package app.download2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbezo.tanke.app.TankeApplication;
import com.ixberel.ixberel.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.model2.TimedItem;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class DownloadAdapter extends BaseAdapter {
    public Context context;
    public List<TimedItem> items;
    public boolean editMode;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public boolean animationEnabled = true;
    /**
     * getView only appends to this list, so it holds one holder per inflated row for the adapter's
     * lifetime.
     */
    public List<ViewHolder> holders = new ArrayList<>();

    public DownloadAdapter(Context context) {
        this.context = context;
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
        slideOutAnimation = AnimationUtils.loadAnimation(context, com.ixberel.ixberel.R.anim.slide_right_out);
    }

    public boolean isEditMode(){
        return editMode;
    }

    public void enterEditMode(){
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode(){
        editMode = false;
        notifyDataSetChanged();
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /**
     * Rebinds each holder to the item it last received; does nothing while no list is set.
     */
    public void refreshHolders() {
        if (items == null) {
            return;
        }
        for(ViewHolder holder : holders) {
            if (holder != null) {
                holder.bindData();
            }
        }
    }

    public void refreshTheme() {
        if (holders != null && holders.size() > 0) {
            for(ViewHolder holder : holders) {
                if (holder != null) {
                    holder.applyTheme();
                }
            }
        }
    }

    public void setItems(List<TimedItem> items) {
        this.items = items;
        notifyDataSetChanged();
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

    /**
     * Expects the text view's layout params to be RelativeLayout.LayoutParams. The dp value is
     * converted to pixels through CommonUtils.dpToPx.
     */
    public final void setRightMargin(TextView textView, int rightDp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = CommonUtils.dpToPx(rightDp);
        textView.setLayoutParams(params);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // A view without a tag, including the blank fallback View from the catch branch, gets
            // a freshly inflated layout and a new holder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(context, com.ixberel.ixberel.R.layout.download_adapter, null);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(com.ixberel.ixberel.R.id.download_titleTextView);
                holder.descView = convertView.findViewById(com.ixberel.ixberel.R.id.download_descTextView);
                holder.timeView = convertView.findViewById(com.ixberel.ixberel.R.id.download_timeTextView);
                holder.checkBox = convertView.findViewById(com.ixberel.ixberel.R.id.download_checkbox);
                holder.rootView = convertView.findViewById(com.ixberel.ixberel.R.id.download_rootview);
                convertView.setTag(holder);
                // The new holder is themed once here; later theme changes reach it through
                // refreshTheme.
                holder.applyTheme();
                holders.add(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                TimedItem item = items.get(position);
                // In edit mode, the checkbox mirrors item.isEnabled() for this row.
                holder.checkBox.setChecked(item.isEnabled());
                if (animationEnabled) {
                    holder.checkBox.startAnimation(slideInAnimation);
                }
                // A 56 dp right margin instead of 16 dp keeps the text clear of the checkbox shown
                // in edit mode.
                setRightMargin(holder.descView, 56);
                setRightMargin(holder.timeView, 56);
                setRightMargin(holder.titleView, 56);
            } else {
                setRightMargin(holder.descView, 16);
                setRightMargin(holder.timeView, 16);
                setRightMargin(holder.titleView, 16);
                // The slide-out animation runs on every non-edit redraw while animation is
                // enabled, not only when leaving edit mode.
                if (animationEnabled) {
                    holder.checkBox.startAnimation(slideOutAnimation);
                }
                holder.checkBox.setVisibility(View.GONE);
            }
            // The item is stored on the holder before bindData, so refreshHolders can rebind later
            // without knowing the position.
            holder.item = items.get(position);
            holder.bindData();
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // Same fallback as the other adapters: one analytics event built from the exception,
            // the current activity and this class, then an empty View.
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    public class ViewHolder {

        public TimedItem item;
        public TextView titleView;
        public TextView descView;
        public TextView timeView;
        public CheckBox checkBox;
        public RelativeLayout rootView;

        public void bindData() {
            // True only when the rank is 1 and getDuration() is not before the current time. For
            // example, with now 1000 and duration 1500, 1000 - 1500 = -500, which is <= 0, so it
            // is true.
            boolean isNovel = item.getRank() == 1 && System.currentTimeMillis() - item.getDuration() <= 0;
            // Items at position 0 get an extra icon, added by SpanUtils.appendMojuIcon around the
            // VIP-decorated title.
            if (item.getPosition() == 0) {
                titleView.setText(SpanUtils.appendMojuIcon(SpanUtils.appendVipIconsToText(item.getName(), isNovel, false, 15)));
            } else {
                titleView.setText(SpanUtils.appendVipIconsToText(item.getName(), isNovel, false, 15));
            }
            descView.setText(item.getUrl());
            timeView.setText(TimeUtils.relativeTimeAgo(item.getTime()));
        }

        /**
         * Colors are read from ThemeManager's current static values, so calling this again after a
         * theme change recolors the row.
         */
        public void applyTheme() {
            timeView.setTextColor(ThemeManager.subTextLightGray);
            descView.setTextColor(ThemeManager.subTextLightGray);
            titleView.setTextColor(ThemeManager.textBlack);
            rootView.setBackgroundDrawable(ThemeManager.createSelector());
        }

        public void recycle() {
        }
    }
}
