/*
 * List adapter for SeriesDownloadInfo rows, using an edit-mode scheme: entering or leaving edit
 * mode redraws every row, showing or hiding a per-row checkbox and shifting the time view's right
 * margin. Each inflated row's DownloadBookHolder is kept in holders, so refreshHolders and
 * refreshTheme can rebind or recolor existing rows. bindData fills the title, read record, update
 * info and download time, then loads the cover through Glide with a rounded-corner transform.
 * setItems has to run before the list asks for a count, because getCount reads items directly.
 */
package app.download2;

import android.content.Context;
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
import com.ixberel.ixberel.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import com.bumptech.glide.RequestBuilder;
import app.imageload.RoundedCornerTransform;
import app.series.download.SeriesDownloadInfo;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class DownloadBookAdapter extends BaseAdapter {
    public Context context;

    public List<SeriesDownloadInfo> items;
    public boolean editMode;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;
    public boolean animationEnabled = true;
    /**
     * getView only appends to this list, so it holds one holder per inflated row for the adapter's
     * lifetime.
     */
    public List<DownloadBookHolder> holders = new ArrayList<>();

    public DownloadBookAdapter(Context context) {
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
     * Rebinds every tracked holder with its last item, which also starts a new cover load for
     * each; skipped while no list is set.
     */
    public void refreshHolders() {
        if (items == null) {
            return;
        }
        for(DownloadBookHolder holder : holders) {
            if (holder != null) {
                holder.bindData();
            }
        }
    }

    public void refreshTheme() {
        if (holders != null && holders.size() > 0) {
            for(DownloadBookHolder holder : holders) {
                if (holder != null) {
                    holder.applyTheme();
                }
            }
        }
    }

    public void setItems(List<SeriesDownloadInfo> items) {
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
     * Expects RelativeLayout.LayoutParams. A view under another parent type would throw
     * ClassCastException, which the catch in getView turns into a blank row.
     */
    public final void setRightMargin(TextView textView, int rightDp) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = CommonUtils.dpToPx(rightDp);
        textView.setLayoutParams(params);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadBookHolder holder = null;
        try {
            // An untagged view, including the blank fallback View from the catch branch, is
            // replaced by a newly inflated row and holder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(context, com.ixberel.ixberel.R.layout.download_book_adapter, null);
                holder = new DownloadBookHolder();
                holder.titleView = convertView.findViewById(com.ixberel.ixberel.R.id.tv_download_book_title);
                holder.readCodeView = convertView.findViewById(com.ixberel.ixberel.R.id.tv_download_book_readCode);
                holder.updateInfoView = convertView.findViewById(com.ixberel.ixberel.R.id.tv_download_book_updateInfo);
                holder.coverView = convertView.findViewById(com.ixberel.ixberel.R.id.iv_download_book_head);
                holder.timeView = convertView.findViewById(com.ixberel.ixberel.R.id.download_book_timeTextView);
                holder.checkBox = convertView.findViewById(com.ixberel.ixberel.R.id.download_book_checkbox);
                holder.rootView = convertView.findViewById(com.ixberel.ixberel.R.id.rl_download_book_rootview);
                convertView.setTag(holder);
                holder.applyTheme();
                holders.add(holder);
            } else {
                holder = (DownloadBookHolder) convertView.getTag();
            }
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                SeriesDownloadInfo item = items.get(position);
                // Checkbox state comes from item.isChecked() each time the row is drawn in edit
                // mode.
                holder.checkBox.setChecked(item.isChecked());
                if (animationEnabled) {
                    holder.checkBox.startAnimation(slideInAnimation);
                }
                // Only the time view is shifted: 56 dp in edit mode and 16 dp otherwise. The other
                // text views keep their layout margins.
                setRightMargin(holder.timeView, 56);
            } else {
                setRightMargin(holder.timeView, 16);
                // The slide-out animation runs on every non-edit draw while animationEnabled is
                // true. setAnimationEnabled(false) draws rows without it.
                if (animationEnabled) {
                    holder.checkBox.startAnimation(slideOutAnimation);
                }
                holder.checkBox.setVisibility(View.GONE);
            }
            holder.item = items.get(position);
            holder.bindData();
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // Reports the exception text, the current activity class or "null", and this adapter's
            // class as one "////"-joined analytics event id, then returns an empty View.
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    public class DownloadBookHolder {

        public SeriesDownloadInfo item;
        public TextView titleView;
        public TextView readCodeView;
        public TextView updateInfoView;
        public TextView timeView;
        public CheckBox checkBox;
        public ImageView coverView;
        public RelativeLayout rootView;

        public void bindData() {
            titleView.setText(item.getTitle());
            readCodeView.setText(item.getReadRecord());
            updateInfoView.setText(item.getUpdateInfo());
            long downLoadTime = item.getDownLoadTime();
            // A download time of 0 shows an empty label instead of a relative time.
            if (downLoadTime == 0) {
                timeView.setText("");
            } else {
                timeView.setText(TimeUtils.relativeTimeAgo(downLoadTime));
            }
            // The cover is loaded only when the inflated layout contains the image view.
            if (coverView != null){
                loadCover(coverView, item.getHead());
            }
        }

        public void applyTheme() {
            timeView.setTextColor(ThemeManager.subTextLightGray);
            titleView.setTextColor(ThemeManager.textBlack);
            readCodeView.setTextColor(ThemeManager.textColor89to66);
            updateInfoView.setTextColor(ThemeManager.textColor66to89);
            rootView.setBackgroundDrawable(ThemeManager.createSelector());
        }

        public void recycle() {
        }

        public final void loadCover(ImageView imageView, String head) {
            // Requests a thumbnail sized to 83 dp in pixels and rounds its corners with a 6 dp
            // radius. Glide is bound to the adapter's context.
            String thumbnailWidthUrl = ImageUrls.thumbnailWidthUrl(head, CommonUtils.dpToPx(83.0F));
            ((RequestBuilder) Glide.with(context).load(thumbnailWidthUrl)
                    .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6.0F))))
                    .into(imageView);
        }
    }

}
