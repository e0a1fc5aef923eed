/*
 * Shows one audio entry as a row with cover, title, brief, duration, click count and a play
 * button, and starts or pauses playback through the shared MediaPlayerManager2. The constructor
 * inflates the layout, finds the views, wires the play button and applies theme colours. The
 * adapter then calls setPosition, which binds the model at that position and syncs the button with
 * the player's state for this audio id. The holder is rebound as the list recycles its view, and
 * currentModel and mediaInfo follow the last successful bind.
 */
package app.article.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import app.mediabar.MediaPlayerManager2;
import app.model2.EventTracker;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import java.util.List;

public class MediaItemHolder implements PopupController, View.OnClickListener {

    public View rootView;
    public ImageView coverView;
    public ImageView playButton;
    public TextView titleView;
    public TextView briefView;
    public TextView bottomView; //收听数
    public TextView timeView; //语音时长

    public Context context;
    public List<UserInfoDataModel> models;

    /**
     * These starting values are replaced in the constructor by the pixel sizes of 16dp, 4dp and
     * 84dp.
     */
    public int iconSize = 42;
    public int iconPadding = 12;
    public int coverSize = 160;
    public Animation rotateAnimation;
    public UserInfoDataModel currentModel;
    public MediaFileInfo mediaInfo;
    public RelativeLayout playItemLayout;

    public MediaItemHolder(Context context, List<UserInfoDataModel> models) {
        this.context = context;
        this.models = models;
        iconSize = CommonUtils.dpToPx(16);
        iconPadding = CommonUtils.dpToPx(4);
        coverSize = CommonUtils.dpToPx(84);
        // Views must be bound before applyThemeColors and the click listener touch them.
        bindViews();
        setupListeners();
        applyThemeColors();
        // The rotation is only used by updatePlayState, which first runs through setPosition after
        // construction, so loading it last is enough.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.media_rotate);
    }

    private void bindViews() {
        // Inflated with no parent, so the root element's layout parameters from the XML are
        // dropped.
        rootView = LayoutInflater.from(context).inflate(R.layout.act_other_media_item, null);
        coverView = (ImageView) rootView.findViewById(R.id.iv_other_media_imageview);
        playButton = (ImageView) rootView.findViewById(R.id.iv_other_media_playbutton);
        titleView = (TextView) rootView.findViewById(R.id.tv_other_media_title);
        briefView = (TextView) rootView.findViewById(R.id.tv_other_media_brife);
        bottomView = (TextView) rootView.findViewById(R.id.tv_other_media_bottom);
        timeView = (TextView) rootView.findViewById(R.id.tv_other_media_bottom_time);
        playItemLayout = (RelativeLayout) rootView.findViewById(R.id.rl_media_play_item_other);
    }

    private void loadCover(RecommendArticleAttach attach) {
        String url;
        int width = coverSize;
        // Cropped attaches ask for a thumbnail of the x, y, w, h region; both URL forms request a
        // width of coverSize pixels.
        if (attach.crop) {
            url = ImageUrls.cropThumbnailWidthUrl(
                    attach.url, attach.x, attach.y, attach.w, attach.h, width);
        } else {
            url = ImageUrls.thumbnailWidthUrl(attach.url, width);
        }
        Glide.with(context).load(url).into(coverView);
    }

    @Override
    public void applyThemeColors() {
        // The adapter's releaseHolders calls this again on every tracked holder; it only sets
        // colours and the selector background and leaves bound content alone.
        playItemLayout.setBackgroundDrawable(ThemeManager.createSelector());
        titleView.setTextColor(ThemeManager.textBlackColor);
        briefView.setTextColor(ThemeManager.subtextLightGrayColor);
        bottomView.setTextColor(ThemeManager.subtextLightGrayColor);
        timeView.setTextColor(ThemeManager.subtextLightGrayColor);
    }

    /**
     * Left empty; the adapter calls it once right after creating the holder.
     */
    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        bindModel(position);
    }

    /**
     * Turns seconds into minutes and seconds without zero padding, e.g. 125 gives "2:5" and 45
     * gives "45"; zero or negative input gives an empty string.
     */
    public final String formaLongToTime(long time) {
        String res = "";
        if (time > 0) {
            long minute = time / 60;
            long miao = time % 60;
            if (minute > 0) {
                res = minute + ":" + miao;
            } else {
                res = "" + time;
            }
        }
        return res;
    }

    public final void setupListeners() {
        playButton.setOnClickListener(this);
    }

    public void updatePlayState() {
        if (this.mediaInfo != null) {
            String audioId = this.mediaInfo.getAudioId();
            if (!CommonUtils.isEmpty(audioId) && playButton != null) {
                // The returned code picks the icon: 0 and 3 show icon_play_t, 1 shows the loading
                // icon and spins it, 2 shows icon_suspend_t; any other value keeps the previous
                // image.
                int state = MediaPlayerManager2.getInstance().findIndexByAudioId(audioId);
                // Clearing first stops a spin left from an earlier state once this recycled holder
                // shows a different audio.
                playButton.clearAnimation();
                if (state == 0) {
                    playButton.setImageResource(R.drawable.icon_play_t);
                } else if (state == 1) {
                    playButton.setImageResource(R.drawable.icon_suspend_loading_t);
                    playButton.startAnimation(rotateAnimation);
                } else if (state == 2) {
                    playButton.setImageResource(R.drawable.icon_suspend_t);
                } else if (state == 3) {
                    playButton.setImageResource(R.drawable.icon_play_t);
                }
            }
        }
    }

    @Override
    public View getConvertView() {
        return rootView;
    }

    public final void bindModel(int position) {
        // An out-of-range position or a null model leaves the row showing what it was bound to
        // before.
        if (models.size() > position) {
            UserInfoDataModel model = models.get(position);
            if (model != null) {
                currentModel = model;
                mediaInfo = model.getMediaFileInfo();
                briefView.setText(model.getBrief());

                timeView.setText(formaLongToTime(CommonUtils.parseLongSafe(this.mediaInfo.getNetFileDuration())));

                bottomView.setText(CommonUtils.formatCompactCount(mediaInfo.getClickNum()));

                if (model.attaches != null && model.attaches.size() > 0) {
                    loadCover(model.attaches.get(0));
                } else {
                    // Without attaches the cover is set to a cached rounded placeholder, replacing
                    // any image from a previous bind.
                    coverView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }

                if (CommonUtils.isEmpty(model.getTitle())) {
                    titleView.setText("");
                } else {
                    //设置vip 图标
                    if (1 == model.isVip) {
                        // A placeholder character "a" is appended to the title and its span draws
                        // the VIP icon; the bounds give an iconSize square shifted iconPadding
                        // right and 10px down, e.g. (8, 10, 40, 42) at density 2.
                        Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_article_vip);
                        drawable.setBounds(iconPadding, 10, iconSize + iconPadding, iconSize + 10);
                        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        SpannableString spannableString = new SpannableString(model.getTitle() + "a");
                        spannableString.setSpan(imageSpan, model.getTitle().length(), model.getTitle().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        titleView.setText(spannableString);
                    } else {
                        titleView.setText(model.getTitle());
                    }
                }
                updatePlayState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (this.mediaInfo != null) {
            String audioId = this.mediaInfo.getAudioId();
            if (!CommonUtils.isEmpty(audioId)) {
                MediaPlayerManager2 manager = MediaPlayerManager2.getInstance();
                int state = manager.findIndexByAudioId(audioId);
                // Any state but 1 stops the spin first; in state 1 the click does nothing.
                if (state != 1) {
                    playButton.clearAnimation();
                }
                if (state == 0) {
                    EventTracker.logEvent(context, "event_1078");
                    EventTracker.logEvent(context, "event_1080");
                    manager.setDetailPage(null);
                    // State 0 hands this item's media info to the player before playing; state 3
                    // plays without resetting it, and state 2 pauses.
                    manager.setMediaInfo(this.mediaInfo);
                    manager.playWithReport();
                } else if (state == 3) {
                    EventTracker.logEvent(context, "event_1078");
                    EventTracker.logEvent(context, "event_1080");
                    manager.playWithReport();
                } else if (state == 2) {
                    manager.pausePlayback();
                }
            }
        }
    }
}
