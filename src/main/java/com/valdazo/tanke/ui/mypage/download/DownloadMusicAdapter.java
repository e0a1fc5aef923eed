/*
 * Backs a list of downloaded single tracks, one row per SingleMediaFileInfo. getView stores the
 * row's entry in the shared currentItem, reuses or builds a MusicHolder and binds the title and
 * duration. It then applies the theme colours and finally marks the selected row. The order
 * matters: applyTheme resets the icon and title colour, and updatePlayIcon runs after it so the
 * selected row keeps its playing icon and green title. selectedPosition works as in the album
 * list, with -1 meaning none.
 */
package com.valdazo.tanke.ui.mypage.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.SingleMediaFileInfo;

import app.config4.ActivityStack;
import app.util.ThemeManager;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadMusicAdapter extends EditModeAdapter {
    public Context context;
    public List<SingleMediaFileInfo> items;
    public int selectedPosition;
    public SingleMediaFileInfo currentItem;
    public int position;

    public DownloadMusicAdapter(Context context, List<SingleMediaFileInfo> listItems) {
        super(context);
        this.context = context == null ? ActivityStack.getCurrentActivity() : context;
        selectedPosition = -1;
        if (listItems == null) {
            items = new ArrayList<>();
        } else {
            items = listItems;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position < items.size()) {
            return items.get(position);

        }
        // Out-of-range positions return an empty MediaFileInfo, a different type from the
        // SingleMediaFileInfo entries in items.
        return new MediaFileInfo();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MusicHolder extends ViewHolder {

        public ImageView icon;
        public TextView timeText, titleText;
        public View dividerView, contentView3;

        public MusicHolder(Context context) {
            super(context);
            if (context != null) {
                inflateContent(R.layout.music_download_item);
                icon = (ImageView) rootFrame.findViewById(R.id.iv_music_download_state);
                timeText = (TextView) rootFrame.findViewById(R.id.tv_music_download_time);
                titleText = (TextView) rootFrame.findViewById(R.id.tv_music_download_title);
                // The inherited contentView is pointed at the duration text.
                contentView = timeText;
                dividerView = rootFrame.findViewById(R.id.v_divide_line);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < items.size()) {
            currentItem = items.get(position);
        }
        MusicHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MusicHolder(context);
            viewHolder.itemLayout.setTag(viewHolder);
            viewHolders.add(viewHolder);
        } else {
            // The holder comes back from the tag set on itemLayout when that view was first built.
            viewHolder = (MusicHolder) convertView.getTag();
        }
        if (viewHolder == null) {
            viewHolder = new MusicHolder(context);


        }

        // Binding first is safe here because applyTheme changes only the icon and colours, not the
        // title or duration text.
        bindView(viewHolder, position);
        applyTheme(viewHolder);
        viewHolder.updateCheckVisibility();

        if (editMode) {
            bindViewHolder(viewHolder, position);

        }
        // This runs last so the selected row's icon and dark green title are not overwritten by
        // applyTheme.
        updatePlayIcon(viewHolder, position);
        return viewHolder.itemLayout;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rows that are not selected get the night or day play icon. Their title colour is left at the
     * textBlack that applyTheme set.
     */
    public void updatePlayIcon(MusicHolder holder, int position) {

        if (holder != null) {
            if (position == selectedPosition) {
                holder.icon.setImageResource(R.drawable.icon_frequency_playiing);
                holder.titleText.setTextColor(ThemeManager.darkGreen);
            } else {
                if (ThemeManager.isNightTheme) {
                    holder.icon.setImageResource(R.drawable.icon_frequency_play_night);
                } else {
                    holder.icon.setImageResource(R.drawable.icon_frequency_play);
                }
            }
        }

    }

    public void applyTheme(MusicHolder holder) {
        if (holder == null) return;
        // Every row starts with the playing icon. updatePlayIcon replaces it for rows that are not
        // selected.
        holder.icon.setImageResource(R.drawable.icon_frequency_playiing);
        holder.timeText.setTextColor(ThemeManager.textColorA0to66);
        holder.titleText.setTextColor(ThemeManager.textBlack);
        holder.dividerView.setBackgroundColor(ThemeManager.dividingLine);
        holder.itemLayout.setBackgroundColor(ThemeManager.bgWhite);

    }

    public void bindView(MusicHolder viewHolder, int position) {
        try {
            // Each non-null selected position sets the checkbox by whether it equals this row, so
            // with an empty set the box keeps its recycled state.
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

            if (viewHolder == null || currentItem == null) return;

            viewHolder.titleText.setText(currentItem.getTitle());
            viewHolder.timeText.setText("");
            // A duration that does not parse as a number throws. The catch then leaves the time
            // text empty.
            viewHolder.timeText.setText(TimeUtils.formatHms(Long.valueOf(currentItem.getDuration()).longValue()));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the selected row again clears the selection to -1. Any other position becomes the
     * selection.
     */
    public void toggleSelection(int position) {
        if (position == selectedPosition) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }

    }

}
