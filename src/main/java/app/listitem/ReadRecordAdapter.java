/*
 * Binds reading-history RankedItem records to rows and toggles an edit mode. In edit mode each
 * row's checkbox is shown and slid in, and the text gets a 56dp right margin; otherwise the
 * checkbox slides out and is hidden, and the margin is 16dp. The title gets VIP and audio icons,
 * plus an extra icon when the item's index is 0, and a cover image is shown only for index 4.
 * Every inflated holder is kept so applyThemeToHolders can recolor rows, and a failure while
 * binding a row is reported to analytics and replaced with a blank View.
 */
package app.listitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.ixberel.ixberel.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.model2.RankedItem;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.CommonUtils;

/**
 * 阅读历史的adapter
 */
public class ReadRecordAdapter extends BaseAdapter {

    public List<RankedItem> records;
    /**
     * getView reads this flag on every bind; enterEditMode and exitEditMode notify the list so all
     * visible rows rebind.
     */
    public boolean editMode;
    public List<RecordHolder> holders = new ArrayList<>();
    public Context context;

    /**
     * All rows share these two Animation instances.
     */
    public Animation slideInAnim;
    public Animation slideOutAnim;

    /**
     * When this is true, every rebind replays the slide animation on every visible row, even if
     * the mode did not change; when false, the checkbox simply appears or disappears.
     */
    public boolean animate = true;

    public ReadRecordAdapter(Context context) {
        this.context = context;
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
        slideOutAnim = AnimationUtils.loadAnimation(this.context, com.ixberel.ixberel.R.anim.slide_right_out);
    }

    public void exitEditMode( ) {
        editMode = false;
        this.notifyDataSetChanged();
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void enterEditMode() {
        editMode = true;
        this.notifyDataSetChanged();
    }

    //应用主题
    public void applyThemeToHolders() {
        // Null holders are skipped, although getView never adds a null one.
        if (holders != null && holders.size() > 0) {
            for (RecordHolder recordHolder : holders) {
                if (recordHolder != null) {
                    RecordHolder.applyThemeTo(recordHolder);
                }
            }
        }
    }

    public void setRecords(List<RankedItem> lists) {
        // The list is kept by reference, not copied.
        records = lists;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // records is null until setRecords is called, and unlike getView this method has no catch,
        // so it must not be called before then.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        try {
            RankedItem rankedItem = records.get(position);

            RecordHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                // The row is inflated with no parent; its layout params are set later by the list.
                view = View.inflate(context, com.ixberel.ixberel.R.layout.read_record_adapter, null);
                holder = new RecordHolder();
                holder.titleText = (TextView) view.findViewById(com.ixberel.ixberel.R.id.read_titleTextView);
                holder.descText = (TextView) view.findViewById(com.ixberel.ixberel.R.id.read_descTextView);
                holder.timeText = (TextView) view.findViewById(com.ixberel.ixberel.R.id.read_timeTextView);
                holder.checkBox = (CheckBox) view.findViewById(com.ixberel.ixberel.R.id.read_checkbox);
                holder.coverImage = (ImageView) view.findViewById(com.ixberel.ixberel.R.id.iv_video_cover);
                holder.coverFrame = (RoundFrameLayout) view.findViewById(com.ixberel.ixberel.R.id.rfl_video_cover);
                holder.rootLayout = (RelativeLayout) view.findViewById(com.ixberel.ixberel.R.id.read_record_rootview);
                view.setTag(holder);
                // The theme is applied once at creation; later changes reach the row only through
                // applyThemeToHolders.
                RecordHolder.applyThemeTo(holder);
                holders.add(holder);
            } else {
                view = convertView;
                holder = (RecordHolder) view.getTag();
            }

            boolean isRank = rankedItem.getLevel() == 1;
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The checkbox state comes from the item, and no change listener is set here, so
                // toggling it does not update the item.
                holder.checkBox.setChecked(rankedItem.isSelected());

                if (animate) {
                    holder.checkBox.startAnimation(slideInAnim);
                }
                // 56dp leaves room for the visible checkbox, for example 112px at density 2,
                // compared with 32px for 16dp.
                setRightMargin(holder.descText, 56);
                setRightMargin(holder.timeText, 56);
                setRightMargin(holder.titleText, 56);
            } else {
                setRightMargin(holder.descText, 16);
                setRightMargin(holder.timeText, 16);
                setRightMargin(holder.titleText, 16);

                if (animate) {
                    holder.checkBox.startAnimation(slideOutAnim);
                }
                holder.checkBox.setVisibility(View.GONE);
            }
            // This is true only for level 1 items whose update time is not earlier than now; for
            // example, an update time 1000ms in the future gives -1000, which is at most 0, so
            // true, while any past time gives false.
            boolean isExpensiveAndFree = isRank && (System.currentTimeMillis() - rankedItem.getUpdateTime() <= 0);
            boolean isAudio = rankedItem.getType() == 1;

            if (rankedItem.getIndex() == 0) {
                holder.titleText.setText(SpanUtils.appendMojuIcon(SpanUtils.appendVipIconsToText(rankedItem.getTitle(), isExpensiveAndFree, isAudio, 15)));
            } else {
                holder.titleText.setText(SpanUtils.appendVipIconsToText(rankedItem.getTitle(), isExpensiveAndFree, isAudio, 15));
            }

            // Only index 4 shows a cover frame; every other index hides it, so a recycled row
            // never keeps an earlier cover.
            if (rankedItem.getIndex() == 4) {
                holder.coverFrame.setVisibility(View.VISIBLE);
                String coverUrl = rankedItem.getCover();
                // An empty cover URL hides the frame so a recycled row shows no stale image.
                if (!TextUtils.isEmpty(coverUrl)) {
                    Glide.with(context).load(coverUrl).into(holder.coverImage);
                } else {
                    holder.coverFrame.setVisibility(View.GONE);
                }
            } else {
                holder.coverFrame.setVisibility(View.GONE);
            }

            holder.descText.setText(rankedItem.getAuthor());
            // The timestamp is shown relative to the current time.
            holder.timeText.setText(TimeUtils.relativeTimeAgo(rankedItem.getTimestamp()));
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            view = new View(TankeApplication.getInstance());
        }
        return view;
    }

    public class RecordHolder {
        public TextView titleText;
        public TextView descText;
        public TextView timeText;
        public CheckBox checkBox;
        public RelativeLayout rootLayout;
        public ImageView coverImage;
        public RoundFrameLayout coverFrame;

        /**
         * This static form just delegates to the instance method on the given holder.
         */
        public static void applyThemeTo(RecordHolder holder) {
            holder.applyTheme();
        }

        public final void applyTheme() {
            timeText.setTextColor(ThemeManager.subTextLightGray);
            descText.setTextColor(ThemeManager.subTextLightGray);
            titleText.setTextColor(ThemeManager.textBlack);
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }
    }

    /**
     * The cast assumes the TextView sits in a RelativeLayout; any other parent throws, and
     * getView's catch turns the row blank.
     */
    public final void setRightMargin(TextView tv, int dp) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tv.getLayoutParams();
        lp.rightMargin = CommonUtils.dpToPx(dp);
        tv.setLayoutParams(lp);
    }
}
