/*
 * Drives one RecyclerView list that mixes listening history with recommended audio sets.
 * getItemCount and getItemViewType derive the row layout from the two lists plus previewCount and
 * showMore, which setMediaList computes. onBindViewHolder maps each position back to a list index
 * with the same arithmetic. Row clicks start playback through the shared MediaPlayerManager2 and
 * MediaFloatingBar instances, open an audio set, or open the history screen. addAudioSets,
 * setMediaList and setAudioSetList each end with notifyDataSetChanged, so any data change rebinds
 * the whole list.
 */
package com.valdazo.tanke.ui.audio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import app.mediabar.MediaFloatingBar;
import app.mediabar.MediaPlayerManager2;
import app.media.MediaPlayInfoRecord;
import app.db2.MediaCacheDao;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import app.model2.EventTracker;

import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.bumptech.glide.Glide;

public class AudioListeningAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; the -1
     * that getItemViewType can return is not among them.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_PLAYING = 3;
    public static final int TYPE_HISTORY = 4;
    public static final int TYPE_HISTORY_MORE = 5;
    public static final int TYPE_FOOTER = 6;
    public static final int TYPE_EMPTY = 7;

    public LayoutInflater inflater;
    public Context context;
    /**
     * Either list may be null; the counting and typing code treats null the same as empty.
     */
    public List<AudioSetInfoModel> audioSetList;
    public List<MediaFileInfo> mediaFileList;

    public boolean showMore; // 最近是否显示more
    public int previewCount = 3; // 最近预览数 最多显示3条
    public LoadMoreFooter footerView;

    /**
     * The context is used for Glide loads, activity starts and the inflater. playMedia casts it to
     * ActivityBase on one path, so it should be that kind of activity.
     */
    public AudioListeningAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends a page of audio sets, creating the list on first use. If a list was passed to
     * setAudioSetList, the new items go into that same list object. The argument must be non-null.
     */
    public void addAudioSets(List<AudioSetInfoModel> list) {
        if (audioSetList == null) {
            audioSetList = new ArrayList<>();
        }
        audioSetList.addAll(list);

        this.notifyDataSetChanged();
    }

    /**
     * Only stores the footer, with no refresh; it takes effect when the next footer holder is
     * created.
     */
    public void setFooterView(LoadMoreFooter footer) {
        this.footerView = footer;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // History rows are a title, a playing row, previewCount - 1 history rows and an optional
        // more row, i.e. previewCount + 1 + (showMore ? 1 : 0). Example: 5 history items give
        // previewCount 3 and showMore true, so 5 rows.
        if (mediaFileList != null && !mediaFileList.isEmpty()) {
            count = previewCount + (showMore ? 2 : 1);
        } else {
            // Without history the title and empty-placeholder rows still appear, so the count is
            // never below 2.
            count = 2;
        }
        if (audioSetList != null && !audioSetList.isEmpty()) {
            // Recommendations add a title row, one row per set and a footer: 4 sets add 6 rows.
            count += audioSetList.size() + 2;
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // With history, position 0 is the title, 1 the playing row, 2..previewCount the history
        // rows, and previewCount + 1 the more row when showMore is set.
        if (mediaFileList != null && !mediaFileList.isEmpty()) {
            if (position == 0) {
                return TYPE_TITLE;
            }

            if (position == 1) {
                return TYPE_PLAYING;
            }

            if (position <= previewCount) {
                return TYPE_HISTORY;
            }

            if (showMore && position == previewCount + 1) {
                return TYPE_HISTORY_MORE;
            }

            // i is the first row after the history section, the same value getItemCount uses. With
            // 5 history items and 4 sets, i is 5, rows 6 to 9 are sets and row 10 is the footer.
            int i = previewCount + (showMore ? 2 : 1);
            if (audioSetList != null && !audioSetList.isEmpty()) {
                if (position == i) {
                    return TYPE_TITLE;
                }
                if (position == i + audioSetList.size() + 1) {
                    return TYPE_FOOTER;
                }
                return TYPE_RECOMMEND;
            }

            // When previewCount and showMore come from setMediaList, only positions beyond
            // getItemCount reach -1.
            return -1;
        }

        // Without history, row 0 is the title and row 1 the empty placeholder. If there are sets,
        // a second title sits at 2, sets start at 3 and the footer is at size + 3: with 4 sets,
        // rows 3 to 6 and footer 7.
        if (position == 0) {
            return TYPE_TITLE;
        }

        if (position == 1) {
            return TYPE_EMPTY;
        }

        if (audioSetList != null && !audioSetList.isEmpty()) {

            if (position == 2) {
                return TYPE_TITLE;
            }

            if (position == audioSetList.size() + 3) {
                return TYPE_FOOTER;
            }
            return TYPE_RECOMMEND;
        }

        return -1;
    }

    /**
     * Recomputes the history layout, previewing at most 3 items and adding the more row only
     * beyond 3. Example: 2 items give previewCount 2 and no more row; 7 give 3 plus a more row.
     * The list must be non-null.
     */
    public void setMediaList(List<MediaFileInfo> mediaFileList) {
        this.mediaFileList = mediaFileList;
        previewCount = Math.min(3, mediaFileList.size());
        showMore = mediaFileList.size() > 3;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the list by reference; null or an empty list removes the whole recommendation
     * section.
     */
    public void setAudioSetList(List<AudioSetInfoModel> audioSetList) {
        this.audioSetList = audioSetList;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int viewPosition) {
        // The type is recomputed from the position, so it relies on getItemViewType answering as
        // it did when the holder was created.
        int itemViewType = getItemViewType(viewPosition);
        switch (itemViewType) {
            case TYPE_TITLE:
                ((TitleViewHolder) holder).tvGuideTitle.setText(
                        viewPosition == 0 ? "最近听过" : "大家都在听");
                break;
            case TYPE_RECOMMEND:
                // Subtracts the rows before the first set, previewCount + (showMore ? 3 : 2). With
                // 5 history items, row 6 gives 6 - 3 - 3 = 0; with 2 items, row 4 gives 4 - 2 - 2
                // = 0.
                int trueIndex = viewPosition - previewCount - (mediaFileList == null || mediaFileList.isEmpty() ? 3 : showMore ? 3 : 2);
                if (mediaFileList == null || mediaFileList.isEmpty()) {
                    // Without history, sets begin after the title, empty row and second title, so
                    // row 3 is index 0.
                    trueIndex = viewPosition - 3;
                }
                final AudioSetInfoModel model = audioSetList.get(trueIndex);
                // A null entry returns without binding, so the row keeps its previous content and
                // click listener.
                if (model == null) {
                    break;
                }
                Glide.with(context)
                        .load(model.getCover())
                        .into(((RecommendViewHolder) holder).ivRecommendCover);
                ((RecommendViewHolder) holder).bind(model);
                // The listener is replaced on every bind so a recycled row opens the set it now
                // shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.openAudioSet(context, model.getCollectionId());
                    }
                });
                break;
            case TYPE_PLAYING:
                // Position p maps to history index p - 1, so the playing row at 1 always shows
                // item 0.
                final MediaFileInfo mediaPlay = mediaFileList.get(viewPosition - 1);
                if (mediaPlay != null) {
                    // Falls back to the image attachment's URL when the collection cover is null
                    // or empty.
                    String cover = mediaPlay.getCollectionCover();
                    if (TextUtils.isEmpty(cover)) {
                        cover = mediaPlay.getImageAttach().getUrl();
                    }
                    Glide.with(context)
                            .load(cover)
                            .into(((PlayingViewHolder) holder).ivCover);
                    ((PlayingViewHolder) holder).bind(mediaPlay);
                    // Both the whole row and the status text start playMedia for this same item.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            playMedia(mediaPlay);
                        }
                    });
                    ((PlayingViewHolder) holder).tvPlayingStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            playMedia(mediaPlay);
                        }
                    });
                }
                break;
            case TYPE_HISTORY:
                // Uses the same p - 1 mapping; with previewCount 3, rows 2 and 3 show items 1 and
                // 2.
                final MediaFileInfo media = mediaFileList.get(viewPosition - 1);
                if (media != null) {
                    String collectionCover = media.getCollectionCover();
                    if (TextUtils.isEmpty(collectionCover)) {
                        collectionCover = media.getImageAttach().getUrl();
                    }
                    Glide.with(context)
                            .load(collectionCover)
                            .into(((AudioListItemViewHolder) holder).ivNormalCover);
                    ((AudioListItemViewHolder) holder).bind(media);
                }
                break;
            case TYPE_HISTORY_MORE:
                // The more row opens AudioHistoryActivity with a plain intent and no extras.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, AudioHistoryActivity.class));
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Creates one holder class per type. Footer and empty rows receive no data in
        // onBindViewHolder, and any other type, such as -1, yields null.
        switch (type) {
            case TYPE_TITLE:
                return new TitleViewHolder(inflater.inflate(
                        R.layout.item_common_guide_layout, viewGroup, false));
            case TYPE_RECOMMEND:
                return new RecommendViewHolder(inflater.inflate(
                        R.layout.item_audio_listening_list_recommend, viewGroup, false));
            case TYPE_PLAYING:
                return new PlayingViewHolder(inflater.inflate(
                        R.layout.item_audio_listening_list_listening, viewGroup, false));
            case TYPE_HISTORY:
                return new AudioListItemViewHolder(context, inflater.inflate(
                        R.layout.item_audio_listening_list_history_normal, viewGroup, false));
            case TYPE_HISTORY_MORE:
                return new HistoryMoreViewHolder(inflater.inflate(
                        R.layout.item_audio_listening_list_history_more, viewGroup, false));
            case TYPE_FOOTER:
                // The footer is created once, disabled and non-clickable, and the same instance
                // backs every FooterViewHolder.
                if (footerView == null) {
                    footerView = new LoadMoreFooter(context);
                    footerView.setEnabled(false);
                    footerView.setClickable(false);
                }
                return new FooterViewHolder(footerView);
            case TYPE_EMPTY:
                return new EmptyViewHolder(inflater.inflate(
                        R.layout.item_audio_listening_list_history_empty, viewGroup, false));
        }
        return null;
    }

    private void openVipPage(final MediaFileInfo mediaFileInfo) {
        if (context != null && mediaFileInfo != null) {
            Intent intent = new Intent(context, VipPageActivity.class);
            HashMap sourceMap = new HashMap();
            sourceMap.put("Soundid", mediaFileInfo.getAudioId());
            sourceMap.put("SoundType", mediaFileInfo.getArticleType() == 2 ?
                    "VIP连载有声" : "VIP短篇有声");
            sourceMap.put("source", "vip音频");
            intent.putExtra("sourceMap", sourceMap);
            intent.putExtra("type", 2);
            try {
                intent.putExtra("articleId", StringUtils.parseInt(mediaFileInfo.getAudioId()));
                intent.putExtra("rcmdSource", mediaFileInfo.getRcmdSource());
            } catch (Exception e) {

            }

            ((AudioSetActivity) context).startActivityForResult(intent, 10037);
        }
    }

    /**
     * Compares the item with the player's current audio id. The same item in player state 2 opens
     * the player screen, the same item in any other state resumes playback, and a different item
     * is loaded and started. Null items are ignored.
     */
    private void playMedia(MediaFileInfo mediaFileInfo) {
        if (mediaFileInfo == null) {
            return;
        }

        // 音频卡片和播放器中的音频id
        String audioId = MediaPlayerManager2.getInstance().getAudioId();
        if (TextUtils.equals(audioId, mediaFileInfo.getAudioId())) {
            // 当前播放的就是传过来的

            if (MediaPlayerManager2.getInstance().getPlayerState() == 2 && context != null) {
                // 是播放状态，那么需要进入播放详情页
                Intent intent = new Intent(context, MediaActivity.class);
                // needAnim, the 46 by 48 dp size converted to pixels, and rcmdSource are all
                // passed to MediaActivity.
                intent.putExtra("needAnim", true);
                intent.putExtra("sourceImageWidth", CommonUtils.dpToPx(46.0F));
                intent.putExtra("sourceImageHeight", CommonUtils.dpToPx(48.0F));

                intent.putExtra("rcmdSource", mediaFileInfo.getRcmdSource());
                // After starting the activity, the context is cast to ActivityBase to apply the
                // media_player_in transition, so this path needs that kind of context.
                CommonUtils.startActivitySafely(intent);
                ((ActivityBase) context).overridePendingTransition(R.anim.media_player_in, 0);
            } else {
                // 不在播放状态，直接开始播放
                EventTracker.logEvent(context, "event_1080");
                // The player already holds this item, so it resumes without setMediaInfo and
                // slides the floating bar in.
                MediaPlayerManager2.getInstance().playWithReport();
                MediaFloatingBar.getInstance().slideIn();
            }
        } else {
            // A new item logs one more event than the resume path. setMediaInfo runs before
            // playWithReport so that the new item is the one played.
            EventTracker.logEvent(context, "event_1080");
            EventTracker.logEvent(context, "event_981");
            MediaPlayerManager2.getInstance().setMediaInfo(mediaFileInfo);
            MediaPlayerManager2.getInstance().playWithReport();
            MediaFloatingBar.getInstance().slideIn();
        }
    }

    private void showVipDialog(final MediaFileInfo mediaFileInfo) {
        if (mediaFileInfo != null) {
            Analytics.reportVipTip(mediaFileInfo.getAudioId(), mediaFileInfo.getArticleId());
        }
        String mDesc = CommonUtils.getString(R.string.vip_tip_media);
        String mYesText = CommonUtils.getString(R.string.vip_to_open);
        String mNoText = "";
        AlertDialogBuilder.Builder mDialogBuilder = new AlertDialogBuilder.Builder(context);
        mDialogBuilder.setCancelable(true);
        mDialogBuilder.setNoTitle();
        mDialogBuilder.setMessage(mDesc);
        mDialogBuilder.setPositiveButton(mYesText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openVipPage(mediaFileInfo);
                    }
                });
        mDialogBuilder.setNegativeButton(mNoText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialogBuilder.create().show();
    }

    /**
     * Colors are read from ContentTextHelper once at creation, so a holder keeps the theme that
     * was current when it was built.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guide_title)
        TextView tvGuideTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setBackgroundColor(ContentTextHelper.getInputBgColor());
            tvGuideTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        }
    }

    /**
     * The playing row shows title, collection, duration, play progress and relative play time; its
     * night or day drawables are also fixed at creation.
     */
    public static class PlayingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_date)
        ImageView ivDate;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_time_formatted)
        TextView tvTimeFormatted;
        @BindView(R.id.tv_playing_status)
        TextView tvPlayingStatus;
        @BindView(R.id.rl_status)
        RelativeLayout rlStatus;
        @BindView(R.id.pb_playing)
        ProgressBar pbPlaying;
        @BindView(R.id.iv_playing_cover)
        ImageView ivCover;
        @BindView(R.id.ll_playing_bg)
        LinearLayout llPlayingBg;

        public PlayingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            llPlayingBg.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_audio_item_listening_bg_night : R.drawable.shape_audio_item_listening_bg);
            ivDate.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_auther_time_night : R.drawable.icon_auther_time);
            tvTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tvDesc.setTextColor(ContentTextHelper.getPlaceholderColor());
            tvTimeFormatted.setTextColor(ContentTextHelper.getFaintColor());
            tvTime.setTextColor(ContentTextHelper.getMinorTextColor());
        }

        public void bind(final MediaFileInfo info) {
            tvTitle.setText(info.getDetailTitle());
            // Both branches set visibility explicitly because a reused holder may carry the state
            // of another item.
            if (TextUtils.isEmpty(info.getCollectionTitle())) {
                tvDesc.setVisibility(View.GONE);
            } else {
                tvDesc.setText(info.getCollectionTitle());
                tvDesc.setVisibility(View.VISIBLE);
            }

            tvTime.setText(TimeUtils.formatHms(
                    CommonUtils.parseLongSafe(info.getNetFileDuration())));

            MediaPlayInfoRecord playInfoRecord = MediaCacheDao.getInstance()
                    .getPlayRecord(info.getAudioId());
            // Progress shows only when a play record has a positive total, which also keeps the
            // division below off zero.
            if (playInfoRecord != null && playInfoRecord.getTotalDuration() > 0) {
                pbPlaying.setVisibility(View.VISIBLE);
                long progressLong = playInfoRecord.getLastOffSetTime();
                long totalTime = playInfoRecord.getTotalDuration();
                // Integer percentage, truncated: an offset of 90000 in a total of 360000 gives
                // 9000000 / 360000 = 25.
                int process = (int) (progressLong * 100 / totalTime);
                pbPlaying.setProgress(process);
            } else {
                pbPlaying.setVisibility(View.GONE);
            }

            tvTimeFormatted.setText(TimeUtils.relativeTimeAgo(info.getPlayTime()));
        }
    }

    /**
     * Recommended-set row whose colors and cover-layer drawables are fixed at creation from the
     * current theme.
     */
    public static class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recommend_cover)
        ImageView ivRecommendCover;
        @BindView(R.id.tv_recommend_watcher)
        TextView tvRecommendWatcher;
        @BindView(R.id.tv_recommend_title)
        TextView tvRecommendTitle;
        @BindView(R.id.tv_recommend_desc)
        TextView tvRecommendDesc;
        @BindView(R.id.tv_recommend_story_num)
        TextView tvRecommendStoryNum;
        @BindView(R.id.tv_recommend_name)
        TextView tvRecommendName;
        @BindView(R.id.recommend_divider)
        View divider;
        @BindView(R.id.cover_layer_one)
        View coverLayerOne;
        @BindView(R.id.cover_layer_two)
        View coverLayerTwo;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setBackgroundColor(ContentTextHelper.getInputBgColor());
            tvRecommendTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
            tvRecommendDesc.setTextColor(ContentTextHelper.getPlaceholderColor());
            tvRecommendStoryNum.setTextColor(ContentTextHelper.getTertiaryColor());
            tvRecommendName.setTextColor(ContentTextHelper.getTertiaryColor());
            divider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
            coverLayerOne.setBackgroundResource(
                    ThemeManager.isNightTheme ? R.drawable.shape_33_6dp : R.drawable.shape_f1_6dp);
            coverLayerTwo.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_40_6dp : R.drawable.shape_df_6dp);
        }

        public void bind(AudioSetInfoModel model) {
            // When any actors exist, their names, each followed by a space, replace the anchor
            // name: actors A and B give "A B ".
            String anchor = model.getAnchorName();
            List<AudioSetInfoModel.ActorsBean> actors = model.getActors();

            if (actors != null && !actors.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < actors.size(); i++) {
                    sb.append(actors.get(i).getActorName()).append(" ");
                }
                anchor = sb.toString();
            }
            tvRecommendName.setText("演播：" + anchor);
            tvRecommendDesc.setText(model.getBrief());
            tvRecommendStoryNum.setText("故事  " + model.getAudioCount());
            tvRecommendTitle.setText(model.getCollectionName());
            tvRecommendWatcher.setText(CommonUtils.formatCompactCount(String.valueOf(model.getClickNum())));
        }
    }

    /**
     * The constructor only styles the arrow and divider; onBindViewHolder attaches the click
     * handler.
     */
    public static class HistoryMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_history_all)
        LinearLayout llHistoryAll;
        @BindView(R.id.divider_history_more)
        View divider;
        @BindView(R.id.iv_history_more)
        ImageView ivMore;

        public HistoryMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivMore.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_tougao_gengduo_night : R.drawable.icon_tougao_gengduo);
            divider.setBackgroundColor(ContentTextHelper.getImageBgColor());
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Placeholder at position 1 when there is no history; code sets only its colors, never its
     * text.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_desc)
        TextView tvEmptyDesc;
        @BindView(R.id.empty_divider)
        View divider;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            divider.setBackgroundColor(ContentTextHelper.getImageBgColor());
            tvEmptyDesc.setTextColor(ContentTextHelper.getSeparatorColor());
            itemView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        }
    }
}
