/*
 * Feeds a RecyclerView with the audio items of one collection, draws each row's title, play count,
 * duration, VIP badge and offline state, and turns taps into playback or download actions. A row
 * tap goes through handleItemClick to playMedia, which either opens the player page for the
 * current audio or starts collection playback through the shared player singleton. The offline
 * button checks audition rights and download state before asking the shared DownloadTracker to
 * download. The adapter registers with that tracker when built and unregisters when detached from
 * its RecyclerView, and every download state change rebinds all rows.
 */
package com.valdazo.tanke.ui.audio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.AudioSetInfoModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import app.report.LoadMoreFooter;

import app.mediabar.MediaPlayerManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import download.DownloadTracker;

import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import app.http.MediaCacheManager;

import app.model2.EventTracker;

import app.mediabar.MediaFloatingBar;

import dialog.AlertDialogBuilder;

public class AudioSetAdapter extends RecyclerView.Adapter implements DownloadTracker.DownloadListener2 {


    /**
     * getItemViewType is not overridden here, so RecyclerView's default of 0 makes every position
     * a content row.
     */
    public static final int VIEW_TYPE_CONTENT = 0;
    public static final int VIEW_TYPE_FOOTER = 1;

    /**
     * Null until setAudioList or addItems supplies a list, and getItemCount treats null as empty.
     * setAudioList stores the caller's list object itself, so a later addItems appends to that
     * same list.
     */
    public List<MediaFileInfo> mAudioList;

    public int mSelectedPosition = -1;
    public final Context mContext;
    public LoadMoreFooter footerView;
    public final LayoutInflater mInflater;
    /**
     * Passed to the player when playback starts and to the player page as an extra. It stays null
     * until setCollectionInfo is called.
     */
    public AudioSetInfoModel mCollectionInfo;

    /**
     * The download tracker for this context. The adapter listens to it from construction until
     * onDetachedFromRecyclerView.
     */
    public final DownloadTracker downloadManager;

    public AudioSetAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

        downloadManager = MediaCacheManager.getDownloadTracker(mContext);
        downloadManager.addListener(this);
    }

    /**
     * 点击条目
     *
     * @param media 实体
     */
    private void handleItemClick(MediaFileInfo media) {
        // playMedia reads the audio id without a null check, so null items have to stop here.
        if (media == null) {
            return;
        }
        playMedia(media);
    }

    private void openVipPage(MediaFileInfo info){
        // The context is needed because it is cast to AudioSetActivity to start the VIP page for a
        // result with request code 10037.
        if (mContext == null || info == null) {
            return;
        }

        Intent intent = new Intent(mContext, VipPageActivity.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("Soundid", info.getAudioId());
        //  2→连载
        String caption = info.getArticleType() == 2 ?
                "VIP连载有声" : "VIP短篇有声";
        map.put("SoundType", caption);

        map.put("source", "vip音频");
        intent.putExtra("sourceMap", map);
        intent.putExtra("type", 2);
        // If anything in this block throws, the remaining extra is skipped, but the page still
        // opens with the extras already set.
        try {
            intent.putExtra("articleId", StringUtils.parseInt(info.getAudioId()));
            intent.putExtra("rcmdSource", info.getRcmdSource());
        } catch (Exception ignored) {
        }

        ((AudioSetActivity)mContext).startActivityForResult(intent, 10037);
    }

    /**
     * Shows a cancellable dialog with no title. The positive button dismisses it and opens the VIP
     * page for the same item, while the empty-labelled negative button only dismisses it. A null
     * item skips the report call, but the dialog still shows.
     */
    private void showVipDialog(final MediaFileInfo info) {
        if (info!=null) {
            Analytics.reportVipTip(info.getAudioId(), info.getArticleId());
        }
        String content = CommonUtils.getString(R.string.vip_tip_media);
        String toVipStr = CommonUtils.getString(R.string.vip_to_open);
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(mContext);
        builder.setCancelable(true);
        builder.setNoTitle();
        builder.setMessage(content);

        builder.setPositiveButton(toVipStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //前往vip
                openVipPage(info);
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Creates the list on first use; newItems must not be null. The notified range starts at the
     * first appended item and covers them all: 10 old plus 5 new gives 10 to 14.
     */
    public void addItems(List<MediaFileInfo> newItems) {
        if (mAudioList == null) {
            mAudioList = new ArrayList<>();
        }
        mAudioList.addAll(newItems);
        notifyItemRangeInserted(mAudioList.size() - newItems.size(), newItems.size());
    }

    @Override
    public int getItemCount() {
        // Counts only audio items, with no extra position for a footer.
        return mAudioList == null ? 0 : mAudioList.size();
    }


    /**
     * Expects a non-null info. When the tapped audio is not the player's current one, it is first
     * set as the player's media, then the collection is played and the floating bar slides in.
     * Event 1080 is logged on both play paths, and event 981 only when switching to another audio.
     */
    public final void playMedia(MediaFileInfo info) {
        // 点击的是当前音频：播放状态为 2 时打开播放页，否则按合集播放
        if (TextUtils.equals(MediaPlayerManager2.getInstance().getAudioId(), info.getAudioId())) {
            if (MediaPlayerManager2.getInstance().getPlayerState() == 2 &&
                    mContext != null) {
                Intent intent = new Intent(mContext, MediaActivity.class);
                intent.putExtra("needAnim", true);
                // The 46 by 48 dp source image size is converted to pixels before being passed to
                // the player page.
                intent.putExtra("sourceImageWidth", CommonUtils.dpToPx(46.0F));
                intent.putExtra("sourceImageHeight", CommonUtils.dpToPx(48.0F));
                intent.putExtra("rcmdSource", info.getRcmdSource());
                intent.putExtra("collectionInfo", mCollectionInfo);
                // startActivitySafely gets no context here. The transition call below casts
                // mContext to ActivityBase, so this path requires the adapter to be built with
                // such an activity.
                CommonUtils.startActivitySafely(intent);
                ((ActivityBase) mContext).overridePendingTransition(R.anim.media_player_in, 0);
            } else {
                EventTracker.logEvent(mContext, "event_1080");
                MediaPlayerManager2.getInstance().playWithCollection(mCollectionInfo);
                MediaFloatingBar.getInstance().slideIn();
            }
        } else {
            EventTracker.logEvent(mContext, "event_1080");
            EventTracker.logEvent(mContext, "event_981");
            MediaPlayerManager2.getInstance().setMediaInfo(info);
            MediaPlayerManager2.getInstance().playWithCollection(mCollectionInfo);
            MediaFloatingBar.getInstance().slideIn();
        }
    }

    public void setCollectionInfo(AudioSetInfoModel collectionInfo) {
        this.mCollectionInfo = collectionInfo;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    /**
     * Replaces the list reference and redraws every row. Passing null empties the list.
     */
    public void setAudioList(List<MediaFileInfo> audioList) {
        this.mAudioList = audioList;
        notifyDataSetChanged();
    }

    /**
     * A supplied footer is themed right away, and onCreateViewHolder then uses it instead of
     * building its own.
     */
    public void setFooterView(LoadMoreFooter footerView) {
        this.footerView = footerView;
        if (null != footerView) {
            footerView.applyTheme();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall through, since they need no binding.
        if (holder instanceof ContentViewHolder) {
            final MediaFileInfo info = mAudioList.get(position);
            // A null entry binds nothing, so a recycled row keeps the text, icons and listeners of
            // the item it showed before.
            if (info != null) {
                ((ContentViewHolder) holder).tvAudioTitle.setText(info.getDetailTitle());
                ((ContentViewHolder) holder).tvAudioWatcher.setText(CommonUtils.formatCompactCount(String.valueOf(info.getClickNum())));
                ((ContentViewHolder) holder).tvAudioTime.setText(TimeUtils.formatHms(CommonUtils.parseLongSafe(info.getNetFileDuration())));
                ((ContentViewHolder) holder).ivVip.setVisibility(CommonUtils.isVipOnly(info) ? View.VISIBLE : View.GONE);

                // The offline icon is picked on each bind from the tracker's current state and the
                // night theme flag. That is why a rebind after onDownloadsStateChanged shows a
                // finished download.
                if (downloadManager.isDownloaded(info)) {
                    ((ContentViewHolder) holder).ivAudioOffline.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_downloaded_book_night :
                            R.drawable.icon_downloaded_book);// 下载完成图标
                } else {
                    ((ContentViewHolder) holder).ivAudioOffline.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_download_book_night :
                            R.drawable.icon_download_book);// 下载图标
                }
                // A new listener is made on every bind so that it captures this position's item.
                // An older listener would act on the item the row showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleItemClick(info);
                    }
                });


                ((ContentViewHolder) holder).flAudioOffline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @OptIn(markerClass = UnstableApi.class)
                    public void onClick(View view) {
                        // Audition rights are checked before download state. A user without rights
                        // therefore gets the VIP toast even for an item that is already
                        // downloaded.
                        if (!MediaPlayerManager2.getInstance().canPlayAudition(info)){
                            CommonUtils.showShortToast("成为VIP即可离线此音频");
                            return;
                        }else if (downloadManager.isDownloaded(info)) {
                            //当前已下载
                            CommonUtils.showShortToast("已离线");
                            ((ContentViewHolder) holder).ivAudioOffline.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_downloaded_book_night :
                                    R.drawable.icon_downloaded_book);
                            return;
                        }

                        // While the download runs, the icon shows the not-downloaded state. It
                        // changes only once the tracker reports a state change and the rows
                        // rebind.
                        CommonUtils.showShortToast("离线下载中...");

                        ((ContentViewHolder) holder).ivAudioOffline.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_download_book_night :
                                R.drawable.icon_download_book);// 下载图标

                        // A fresh renderers factory is built for each download request.
                        final RenderersFactory renderersFactory =
                                MediaCacheManager.createRenderersFactory(mContext,false);
                        downloadManager.download(info,renderersFactory);
                    }
                });


            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // A content row is inflated without attaching it to parent, because RecyclerView attaches
        // rows itself. The footer is created lazily, made disabled and unclickable, and kept in
        // footerView for later footer holders.
        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                view = mInflater.inflate(R.layout.item_audio_list, parent, false);
                return new ContentViewHolder(view);
            case VIEW_TYPE_FOOTER:
                if (footerView == null) {
                    footerView = new LoadMoreFooter(mContext);
                    footerView.setEnabled(false);
                    footerView.setClickable(false);
                }
                return new FooterViewHolder(footerView);
        }
        return null;
    }


    /**
     * Holds the views of one audio row. Text colours, divider colour and the music, time and
     * offline icons are set once here from the current theme, and binding later replaces only the
     * texts, the offline icon and the VIP visibility.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_audio_title)
        TextView tvAudioTitle;
        @BindView(R.id.tv_audio_watcher)
        TextView tvAudioWatcher;
        @BindView(R.id.tv_audio_time)
        TextView tvAudioTime;
        @BindView(R.id.iv_audio_offline)
        ImageView ivAudioOffline;
        @BindView(R.id.iv_audio_set_music)
        ImageView ivMusic;
        @BindView(R.id.iv_audio_set_time)
        ImageView ivTime;
        @BindView(R.id.iv_audio_vip)
        ImageView ivVip;
        @BindView(R.id.audio_set_divider)
        View divider;
        @BindView(R.id.fl_audio_offline)
        FrameLayout flAudioOffline;

        public ContentViewHolder(View view) {
            super(view);
            // Binding must come first, because the view fields are null until it runs and the
            // styling below would fail.
            ButterKnife.bind(this, view);
            itemView.setBackgroundColor(ContentTextHelper.getInputBgColor());
            tvAudioTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tvAudioTime.setTextColor(ContentTextHelper.getMinorTextColor());
            tvAudioWatcher.setTextColor(ContentTextHelper.getMinorTextColor());
            ivMusic.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_author_listen_night : R.drawable.icon_author_listen);
            ivTime.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_auther_time_night : R.drawable.icon_auther_time);
            ivAudioOffline.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_download_book_night : R.drawable.icon_download_book);
            divider.setBackgroundColor(ContentTextHelper.getShadowColor());

        }
    }

    /**
     * Wraps the load-more footer view. It has no fields and onBindViewHolder does nothing for it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Pairs with addListener in the constructor, so a detached adapter no longer rebinds on
        // download changes.
        downloadManager.removeListener(this);
    }

    @Override
    public void onDownloadsStateChanged() {
        // The callback carries no item, so every download change rebinds all rows.
        notifyDataSetChanged();
    }
}
