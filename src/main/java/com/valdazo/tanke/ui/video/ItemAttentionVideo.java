/*
 * Builds and fills one video row of the attention feed for a PopupController host. getConvertView
 * inflates item_attention_video, binds the views and applies theme colors, so it must run before
 * setPosition. setPosition reads the AttentionModel at the given index, takes its first video, and
 * fills the title, brief, author, duration, relative date, avatar and cover. Taps on the avatar or
 * nickname open the author's page. Taps on the operation icon hand the item's object id and push
 * flag to the TripleStringListener.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model2.EventTracker;
import app.report.PopupController;
import app.util.Navigator;
import app.util.ContentTextHelper;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VideoListItemModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.List;

import wb.TripleStringListener;

/**
 * Description: 关注页单条视频UI
 */
public class ItemAttentionVideo implements PopupController {

    public Context context;
    /**
     * The first video of the current item, set by setPosition. The author click targets do nothing
     * while it is null.
     */
    public VideoListItemModel video;
    public List<AttentionModel> items;
    public TripleStringListener callback;
    /**
     * The item shown after the latest setPosition call. The operation click reads its object id
     * and push flag.
     */
    public AttentionModel currentItem;
    @BindView(R.id.iv_video_avatar)
    RoundImageView ivAttentionAuthorAvatar;
    @BindView(R.id.tv_attention_author_nickname)
    TextView tvAttentionAuthorNickname;
    @BindView(R.id.tv_attention_video_date)
    TextView tvAttentionVideoDate;
    @BindView(R.id.iv_attention_video_operation)
    ImageView ivAttentionVideoOperation;
    @BindView(R.id.divider_attention_video)
    View dividerAttentionVideo;
    @BindView(R.id.tv_attention_video_title)
    TextView tvAttentionVideoTitle;
    @BindView(R.id.tv_attention_video_brief)
    TextView tvAttentionVideoBrief;
    @BindView(R.id.iv_attention_video_cover)
    ImageView ivAttentionVideoCover;
    @BindView(R.id.tv_attention_video_duration)
    TextView tvAttentionVideoDuration;
    @BindView(R.id.ll_attention_video_root)
    LinearLayout llAttentionVideoRoot;
    @BindView(R.id.iv_attention_video_status)
    ImageView ivAttentionVideoStatus;

    public ItemAttentionVideo(Context context, List<AttentionModel> items, TripleStringListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void hide() {

    }

    @Override
    public void applyThemeColors() {
        // Colors are read from ContentTextHelper and ThemeManager at call time. This needs the
        // views bound by getConvertView first.
        tvAttentionAuthorNickname.setTextColor(ContentTextHelper.getMutedTextColor());
        tvAttentionVideoDate.setTextColor(ContentTextHelper.getBorderColor());
        ivAttentionVideoOperation.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_actionoverflow_night : R.drawable.icon_actionoverflow);
        tvAttentionVideoTitle.setTextColor(ContentTextHelper.getHintColor());
        tvAttentionVideoBrief.setTextColor(ContentTextHelper.getPlaceholderColor());
        tvAttentionVideoDuration.setTextColor(ContentTextHelper.getMinorTextColor());
        llAttentionVideoRoot.setBackgroundColor(ThemeManager.bgWhite);
    }

    @Override
    public View getConvertView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_video, null);
        ButterKnife.bind(this, convertView);

        applyThemeColors();

        return convertView;
    }

    @Override
    public void setPosition(int index) {
        // A missing or empty list leaves the views untouched instead of indexing into it.
        if (items == null || items.isEmpty()) return;

        currentItem = items.get(index);

        List<VideoListItemModel> videos = currentItem.getVideos();
        video = videos.get(0);

        // When the first video is null, every field update is skipped, the author avatar included.
        if (video != null) {
            bindCover(video);

            tvAttentionVideoTitle.setText(video.getTitle());
            tvAttentionVideoBrief.setText(video.getBrief());
            tvAttentionAuthorNickname.setText(video.getUserData().getNickname());
            tvAttentionVideoDuration.setText(TimeUtils.formatHms(video.getDuration()));
            tvAttentionVideoDate.setText(TimeUtils.relativeTimeAgo(currentItem.getUpdateTime()));
            // The VIP badge is shown only when the author's isVip value is exactly 1.
            ivAttentionAuthorAvatar.setUserIsVip(video.getUserData().getIsVip() == 1);
            Glide.with(context).load(currentItem.getHead())
                    .placeholder(ThemeManager.defaultAvatar)
                    .error(ThemeManager.defaultAvatar)
                    .into(ivAttentionAuthorAvatar);

            String coverUrl = video.getCoverUrl();
            // Glide is asked to load only a non-empty cover URL; otherwise the cover image is left
            // as it was.
            if (!TextUtils.isEmpty(coverUrl)) {
                Glide.with(context).load(coverUrl)
                        .into(ivAttentionVideoCover);
            }
        }
    }

    /**
     * 填充视频图片上方的一小部分高度，在 4:5.12 裁切
     */
    public final void bindCover(VideoListItemModel video) {
        // With no cover dimensions, the image keeps its current layout height.
        if (video == null || video.getCover() == null || video.getCover().isEmpty()) {
            return;
        }

        int coverHeight = video.getCover().get(0).getH();
        int coverWidth = video.getCover().get(0).getW();
        // Scales the cover's aspect ratio to the screen width and caps the result at 1.28 times
        // that width. On a 1080-pixel-wide screen, a 1000x1500 cover gives 1620, which is capped
        // to 1382. A 1920x1080 cover gives 607 and is kept as is.
        int height = (int) (CommonUtils.getScreenWidth(context) * coverHeight * 1.f / coverWidth);
        int filledHeight = (int) (CommonUtils.getScreenWidth(context) * 1.28f);
        // This cast needs the cover view's parent to be a FrameLayout; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivAttentionVideoCover.getLayoutParams();
        layoutParams.height = Math.min(height, filledHeight);
        ivAttentionVideoCover.setLayoutParams(layoutParams);
    }

    @OnClick({2131298084, 2131297916, 2131300137, 2131297415, 2131297417})
    public void onViewClicked(View view) {
        // The avatar and nickname share one branch, and ids with no case here are ignored.
        switch (view.getId()) {
            case R.id.iv_video_avatar:
            case R.id.tv_attention_author_nickname:
                if (video != null) {
                    EventTracker.logEvent(context, "event_1076");
                    Navigator.openOtherUserPage(context, video.getAuthorId(), "video");
                }
                break;
            case R.id.iv_attention_video_operation:
                if (callback != null && currentItem != null) {
                    // Passes the object id, the push flag and the fixed string "1" to the
                    // callback. Nothing happens until setPosition has set currentItem.
                    callback.accept(currentItem.getObjectId(), currentItem.getIsPush(), "1");
                }
                break;
        }
    }
}
