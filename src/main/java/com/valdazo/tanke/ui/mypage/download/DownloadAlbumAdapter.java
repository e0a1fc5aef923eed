/*
 * Backs a list of downloaded albums with one row view per entry, built in getView. getView copies
 * the row's entry into the shared currentItem field, reuses or builds an AlbumHolder, applies the
 * theme and then binds the data. bindView and getPlayableDuration read currentItem rather than
 * taking the item as an argument, so they are only correct right after getView has set it.
 * selectedPosition marks at most one row (-1 for none) and is changed only by toggleSelection and
 * clearSelection. That row gets a different play icon. An album with more than one downloaded item
 * shows a count and an arrow instead of a duration.
 */
package com.valdazo.tanke.ui.mypage.download;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.SingleMediaFileInfo;

import app.channel.ChannelManager;
import app.config4.ActivityStack;
import download.DownloadTracker;
import app.http.MediaCacheManager;
import app.imageload.RoundedCornerTransform;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadAlbumAdapter extends EditModeAdapter {

    public Context context;
    public List<MediaFileInfo> items;
    public int selectedPosition;
    public MediaFileInfo currentItem;
    public int position;

    public DownloadAlbumAdapter(Context context, List<MediaFileInfo> list) {
        super(context);
        // A null context falls back to the activity that ActivityStack reports as current.
        this.context = context == null ? ActivityStack.getCurrentActivity() : context;
        // -1 means no row is selected.
        selectedPosition = -1;
        if (list == null) {
            items = new ArrayList<>();
        } else {
            // The caller's list is kept by reference, not copied, so later changes the caller
            // makes to it are what getCount and getView see.
            items = list;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An index at or past the end returns a new empty MediaFileInfo instead of throwing. A
        // negative index still reaches items.get and throws.
        if (position < items.size()) {
            return items.get(position);

        }
        return new MediaFileInfo();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the position is out of range, currentItem keeps the previous row's entry, and the
        // row is bound with that data.
        if (position < items.size()) {
            currentItem = items.get(position);
        }
        AlbumHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AlbumHolder(context);
            // The tag is set on itemLayout, which is also the view this method returns, so a
            // recycled convertView gives the same holder back through getTag.
            viewHolder.itemLayout.setTag(viewHolder);
            viewHolders.add(viewHolder);
        } else {
            viewHolder = (AlbumHolder) convertView.getTag();
        }
        // Covers a convertView with no holder in its tag. The new holder is neither tagged nor
        // added to viewHolders.
        if (viewHolder == null) {
            viewHolder = new AlbumHolder(context);

        }
        // The theme must come before bindView, because applyTheme resets playIcon to
        // icon_play_mid. bindView then sets the selected row's icon, which would otherwise be
        // overwritten.
        applyTheme(viewHolder);
        bindView(viewHolder, position);
        if (editMode) {
            bindViewHolder(viewHolder, position);

        }
        viewHolder.updateCheckVisibility();

        return viewHolder.itemLayout;
    }

    /**
     * Example: with selectedPosition 3, row 3 gets icon_suspend_t and every other row gets
     * icon_play_mid. A null holder is ignored.
     */
    public final void updatePlayIcon(AlbumHolder holder, int position) {

        if (holder != null) {
            if (position == selectedPosition) {
                holder.playIcon.setImageResource(R.drawable.icon_suspend_t);
            } else {
                holder.playIcon.setImageResource(R.drawable.icon_play_mid);            }
        }

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the duration string of the first media file in currentItem whose URL the download
     * tracker reports as downloaded. It returns "0" when there is no current item, the file list
     * is null, or no file is downloaded.
     */
    public String getPlayableDuration() {
        if (currentItem != null) {
            List<SingleMediaFileInfo> singleMediaFileInfos = currentItem.getMediaFiles();
            if (singleMediaFileInfos != null) {
                DownloadTracker downloadTracker = MediaCacheManager.getDownloadTracker(context);
                for (SingleMediaFileInfo singleMediaFileInfo : singleMediaFileInfos) {
                    if (singleMediaFileInfo != null && downloadTracker.isDownloaded(singleMediaFileInfo.getUrl())) {
                        return singleMediaFileInfo.getDuration();
                    }
                }
            }
        }
        return "0";
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    /**
     * Holders are recycled, so every icon and colour is set on each call rather than only when the
     * theme changes. Only the three stat icons depend on isNightTheme.
     */
    public void applyTheme(AlbumHolder holder) {
        if (holder == null) return;
        if (ThemeManager.isNightTheme) {
            holder.collectIcon.setImageResource(R.drawable.icon_voice_collect_night);
            holder.timeIcon.setImageResource(R.drawable.icon_auther_time_night);
            holder.listenIcon.setImageResource(R.drawable.icon_author_listen_night);
        } else {
            holder.collectIcon.setImageResource(R.drawable.icon_voice_collect);
            holder.timeIcon.setImageResource(R.drawable.icon_auther_time);
            holder.listenIcon.setImageResource(R.drawable.icon_author_listen);
        }

        holder.playIcon.setImageResource(R.drawable.icon_play_mid);
        holder.titleText.setTextColor(ThemeManager.textBlack);
        holder.timeText.setTextColor(ThemeManager.textColor89to66);
        holder.itemCountText.setTextColor(ThemeManager.textColor89to66);
        holder.countText.setTextColor(ThemeManager.textColor89to66);
        holder.kindText.setTextColor(ThemeManager.textColor89to66);
        holder.dividerView.setBackgroundColor(ThemeManager.dividingLine);
        holder.itemLayout.setBackgroundColor(ThemeManager.bgWhite);

    }

    /**
     * Any exception is printed and swallowed, so the fields not yet reached keep whatever the
     * recycled row last showed.
     */
    public void bindView(AlbumHolder viewHolder, int position)  {
        try {
            if (viewHolder == null || currentItem == null)
                return;
            // Each non-null selected position sets the checkbox, checked if it equals this row and
            // unchecked otherwise. With no entries, the box is left as it was.
            Iterator<Integer> it = getSelectedPositions().iterator();
            while (it.hasNext()) {
                Integer pos = it.next();
                if (pos != null) {
                    if ((int) pos == position) {
                        viewHolder.checkBox.setChecked(true);
                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                }
            }
            viewHolder.titleText.setText(CommonUtils.stripSeparator(currentItem.getDetailTitle(), false));
            String channel = ChannelManager.getNameById(currentItem.getCategoryId());
            // A blank category name, or the literal name "连载", hides the kind label.
            if (!StringUtils.isBlank(channel) && !"连载".equals(channel)) {
                viewHolder.kindText.setText(channel);
                viewHolder.kindText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.kindText.setVisibility(View.GONE);
            }

            viewHolder.countText.setText(CommonUtils.formatCompactCount(currentItem.getClickNum()));
            // Loads the cover sized to 73dp with 9-unit rounded corners. If loading fails, the
            // img_subject_small bitmap is shown instead.
            Glide
                    .with(context)
                    .load(currentItem.getSmallAttachUrl(CommonUtils.dpToPx(73.0F)))
                    .error(new BitmapDrawable(CommonUtils.getResources(), CommonUtils.decodeRawBitmap(context, R.drawable.img_subject_small)))
                    .transform(new RoundedCornerTransform(context, 9.0F))
                    .into(viewHolder.coverImage);
            viewHolder.itemCountText.setText(String.format(TankeApplication.getInstance().getString(R.string.music_already_download_count), String.valueOf(currentItem.getDownloadItemCount())));

             // Example: a download count of 1 shows the time icon and text and hides the collect
             // icon, arrow and count. A count of 3 does the reverse.
             viewHolder.setStatsVisible(currentItem.getDownloadItemCount()<=1);

            viewHolder.nextText.setBackgroundResource(ThemeManager.iconGoId);
            // For a series, the duration text and play icon are not touched, so they keep whatever
            // the recycled row set.
            if (currentItem.getDownloadItemCount() > 1) {
                // 系列内容不展示播放时长
            } else {
                // Example: getPlayableDuration returns "0", which formats as zero. A string that
                // is not a number throws NumberFormatException, and the catch below then skips
                // updatePlayIcon.
                viewHolder.timeText.setText(TimeUtils.formatHms(Long.valueOf(getPlayableDuration()).longValue()));

                updatePlayIcon(viewHolder,position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Example: with selectedPosition 2, toggleSelection(2) gives -1 and toggleSelection(5) gives
     * 5. The method does not redraw rows itself.
     */
    public void toggleSelection(int position) {
        if (position == selectedPosition) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }

    }

    /**
     * When constructed with a null context, nothing is inflated or looked up, so every view field
     * stays null.
     */
    public class AlbumHolder extends ViewHolder {
        /*
         * 封面、播放图标、收藏图标、标题
         */
        public View contentView2;

        public ImageView coverImage, playIcon, collectIcon, listenIcon, timeIcon;
        public TextView titleText, timeText, itemCountText, nextText, countText, kindText;
        public View dividerView;
        public CheckBox checkBox2;


        public AlbumHolder(Context context) {
            super(context);
            if (context != null) {
                inflateContent(R.layout.item_music_download_fgm);
                coverImage = (ImageView) rootFrame.findViewById(R.id.iv_item_music_download_cover);
                playIcon = (ImageView) rootFrame.findViewById(R.id.iv_item_music_download_play);
                collectIcon = (ImageView) rootFrame.findViewById(R.id.iv_cover_more_part);
                titleText = (TextView) rootFrame.findViewById(R.id.tv_item_music_title);
                kindText = (TextView) rootFrame.findViewById(R.id.tv_item_music_kind);
                listenIcon = (ImageView) rootFrame.findViewById(R.id.iv_music_download_count);
                nextText = (TextView) rootFrame.findViewById(R.id.tv_music_download_next);
                itemCountText = (TextView) rootFrame.findViewById(R.id.tv_music_download_item_count);
                timeText = (TextView) rootFrame.findViewById(R.id.tv_music_download_time);
                timeIcon = (ImageView) rootFrame.findViewById(R.id.iv_music_download_time);
                countText = (TextView) rootFrame.findViewById(R.id.tv_music_download_count);
                dividerView = rootFrame.findViewById(R.id.v_divide_line);
                // The inherited contentView is pointed at the arrow text view nextText.
                contentView = nextText;
                checkBox2=(CheckBox)rootFrame.findViewById(R.id.download_checkbox);
            }
        }



        /**
         * true gives the single-item layout (time shown). false gives the series layout (collect
         * icon, arrow and item count shown).
         */
        public void setStatsVisible(boolean visible) {
            if (visible) {
                timeIcon.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                collectIcon.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
                itemCountText.setVisibility(View.GONE);
            } else {
                timeIcon.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                collectIcon.setVisibility(View.VISIBLE);
                nextText.setVisibility(View.VISIBLE);
                itemCountText.setVisibility(View.VISIBLE);
            }
        }

    }
}
