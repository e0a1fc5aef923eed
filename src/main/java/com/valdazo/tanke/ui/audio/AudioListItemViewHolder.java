/*
 * Shows one play-history entry and starts playback when the entry is tapped. bind fills in the
 * title, collection name, duration and relative play time, and a progress bar from the locally
 * stored play record. It also loads the cover with Glide and sets a click listener that calls
 * play. play asks the MediaPlayerManager2 singleton: for the same audio it either opens the full
 * player page or plays again, and for a different audio it loads and starts the new one and slides
 * in the floating bar. showVipDialog and startVipPage are a separate path that reports a VIP tip
 * and opens the VIP page for a result.
 */
package com.valdazo.tanke.ui.audio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;

import app.db2.MediaCacheDao;
import app.media.MediaPlayInfoRecord;
import app.mediabar.MediaFloatingBar;
import app.mediabar.MediaPlayerManager2;
import app.model2.EventTracker;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import dialog.AlertDialogBuilder;

import java.util.HashMap;

public class AudioListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_normal_cover)
    ImageView ivNormalCover;
    @BindView(R.id.pb_normal)
    ProgressBar pbNormal;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.tv_normal_desc)
    TextView tvNormalDesc;
    @BindView(R.id.tv_normal_date)
    TextView tvNormalDate;
    @BindView(R.id.tv_normal_time)
    TextView tvNormalTime;
    @BindView(R.id.iv_normal_time)
    ImageView ivNormalTime;
    @BindView(R.id.history_normal_divider)
    View divider;

    /**
     * Used for Glide, intents, event logging and dialogs, and cast to activity types when pages
     * are started.
     */
    public Context context;

    public AudioListItemViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        // Views must be bound before the colour setup below uses them.
        ButterKnife.bind(this, itemView);

        // Text colours and the clock icon follow the theme at the time the holder is created, not
        // at each bind.
        tvNormalTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvNormalDate.setTextColor(ContentTextHelper.getFaintColor());
        tvNormalDesc.setTextColor(ContentTextHelper.getPlaceholderColor());
        tvNormalTime.setTextColor(ContentTextHelper.getMinorTextColor());
        divider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        ivNormalTime.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_auther_time_night : R.drawable.icon_auther_time);
    }

    public final void startVipPage(MediaFileInfo mediaFileInfo) {
        // Without a context or an entry nothing happens.
        if (context == null || mediaFileInfo == null) {
            return;
        }

        Intent intent = new Intent(context, VipPageActivity.class);
        HashMap<String, String> sourceMap = new HashMap<>();
        sourceMap.put("Soundid", mediaFileInfo.getAudioId());
        // Article type 2 selects the first sound-type label; any other value selects the second.
        sourceMap.put("SoundType",mediaFileInfo.getArticleType() == 2 ? "VIP连载有声" : "VIP短篇有声");
        sourceMap.put("source", "vip音频");
        intent.putExtra("sourceMap", sourceMap);
        intent.putExtra("type", 2);
        // An exception while adding the id or the source is ignored, and the page is started
        // anyway.
        try {
            intent.putExtra("articleId", StringUtils.parseInt(mediaFileInfo.getAudioId()));
            intent.putExtra("rcmdSource", mediaFileInfo.getRcmdSource());
        } catch (Exception e) {}
        // request code for the VIP purchase page
        ((AudioSetActivity) context).startActivityForResult(intent, 10037);
    }

    public final void play(MediaFileInfo mediaFileInfo) {
        if (mediaFileInfo == null) {
            return;
        }

        // Compares the tapped entry with the audio id the player holds now, to choose between
        // reopening it and switching to the new entry.
        if (TextUtils.equals(MediaPlayerManager2.getInstance().getAudioId(), mediaFileInfo.getAudioId())) {
            // state 2: the same audio is already playing, open the player page
            if (MediaPlayerManager2.getInstance().getPlayerState() == 2 && context != null) {
                // The intent asks the player page to animate in from a 46×48 dp source image,
                // converted to pixels.
                Intent intent = new Intent(context, MediaActivity.class);
                intent.putExtra("needAnim", true);
                intent.putExtra("sourceImageWidth", CommonUtils.dpToPx(46.0F));
                intent.putExtra("sourceImageHeight", CommonUtils.dpToPx(48.0F));
                intent.putExtra("rcmdSource", mediaFileInfo.getRcmdSource());
                CommonUtils.startActivitySafely(intent);
                ((ActivityBase) context).overridePendingTransition(R.anim.media_player_in, 0);
            } else {
                // The same audio in any state other than 2 is played again with playWithReport,
                // without changing the media info.
                EventTracker.logEvent(context, "event_1080");
                MediaPlayerManager2.getInstance().playWithReport();
                MediaFloatingBar.getInstance().slideIn();
            }
        } else {
            // For a different audio the media info is replaced first, so that playWithReport plays
            // the tapped entry.
            EventTracker.logEvent(context, "event_1080");
            EventTracker.logEvent(context, "event_981");
            MediaPlayerManager2.getInstance().setMediaInfo(mediaFileInfo);
            MediaPlayerManager2.getInstance().playWithReport();
            MediaFloatingBar.getInstance().slideIn();
        }
    }

    public void bind(MediaFileInfo info) {
        tvNormalTitle.setText(info.getDetailTitle());
        tvNormalDesc.setText(info.getCollectionTitle());
        // The duration string is parsed to a long with parseLongSafe before it is formatted.
        tvNormalTime.setText(TimeUtils.formatHms(CommonUtils.parseLongSafe(info.getNetFileDuration())));
        tvNormalDate.setText(TimeUtils.relativeTimeAgo(info.getPlayTime()));
        MediaPlayInfoRecord playRecord = MediaCacheDao.getInstance().getPlayRecord(info.getAudioId());
        // The bar shows only for a record with a positive total, which also avoids a division by
        // zero; the percent is offset × 100 / total in long arithmetic, e.g. 30000 of 120000 gives
        // 25.
        if (playRecord != null && playRecord.getTotalDuration() > 0) {
            pbNormal.setVisibility(View.VISIBLE);
            pbNormal.setProgress((int) (playRecord.getLastOffSetTime() * 100L / playRecord.getTotalDuration()));
        } else {
            pbNormal.setVisibility(View.GONE);
        }

        String cover = info.getCollectionCover();
        // When the collection cover is empty, the URL of the entry's image attachment is used
        // instead.
        if (TextUtils.isEmpty(cover)) {
            cover = info.getImageAttach().getUrl();
        }
        Glide.with(context).load(cover).into(ivNormalCover);
        // A new listener is set on every bind, so a recycled row plays the entry it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(info);
            }
        });
    }

    public final void showVipDialog(MediaFileInfo info) {
        if (info != null) {
            // The report is skipped when info is null, but the dialog is still shown.
            Analytics.reportVipTip(info.getAudioId(), info.getArticleId());
        }
        String content = CommonUtils.getStringRes(R.string.vip_tip_media);
        String btnTxt = CommonUtils.getStringRes(R.string.vip_to_open);
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(context);
        builder.setCancelable(true);
        builder.setNoTitle();
        builder.setMessage(content);
        builder.setPositiveButton(btnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before navigating; startVipPage returns without doing
                // anything if info is null.
                startVipPage(info);
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
