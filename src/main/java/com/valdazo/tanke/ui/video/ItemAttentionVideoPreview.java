/*
 * Builds and fills one preview row for a followed author's video. getConvertView inflates the
 * layout, binds the view fields through Butter Knife and applies theme colors. setPosition then
 * loads the chosen attention entry's first video into those views and stores the entry and video
 * in the attention and video fields. onViewClicked reads those two fields to open the author's
 * page or to pass the entry to the listener. Every other method touches the bound views, so
 * getConvertView has to run first.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VideoListItemModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import app.report.PopupController;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;
import app.util.TimeUtils;

import wb.TripleStringListener;

import java.util.List;
import com.bumptech.glide.Glide;

public class ItemAttentionVideoPreview implements PopupController {
    @BindView(R.id.iv_video_preview_avatar)
    RoundImageView ivVideoPreviewAvatar;
    @BindView(R.id.tv_attention_author_nickname_preview)
    TextView tvAttentionAuthorNicknamePreview;
    @BindView(R.id.tv_attention_video_date_preview)
    TextView tvAttentionVideoDatePreview;
    @BindView(R.id.iv_attention_video_operation_preview)
    ImageView ivAttentionVideoOperationPreview;
    @BindView(R.id.iv_video_cover_preview)
    ImageView ivVideoCoverPreview;
    @BindView(R.id.video_mask)
    View videoMask;
    @BindView(R.id.tv_video_title_preview)
    TextView tvVideoTitlePreview;
    @BindView(R.id.tv_video_brief_preview)
    TextView tvVideoBriefPreview;
    @BindView(R.id.tv_video_duration_preview)
    TextView tvVideoDurationPreview;
    @BindView(R.id.checkbox_sound_switch)
    CheckBox checkboxSoundSwitch;
    @BindView(R.id.ll_video_info)
    LinearLayout llVideoInfo;
    @BindView(R.id.fl_attention_preview_container)
    FrameLayout flAttentionPreviewContainer;
    @BindView(R.id.ll_attention_preview_root)
    LinearLayout llAttentionPreviewRoot;

    public Context context;
    public List<AttentionModel> attentions;
    /**
     * Entry last shown by setPosition. It is null until then, and while it is null the overflow
     * click does nothing.
     */
    public AttentionModel attention;
    public TripleStringListener listener;
    /**
     * First video of that entry, or null when that element was null. Avatar and nickname taps are
     * ignored while it is null.
     */
    public VideoListItemModel video;

    public ItemAttentionVideoPreview(Context context, List<AttentionModel> attentions, TripleStringListener listener) {
        this.context = context;
        this.attentions = attentions;
        this.listener = listener;
    }

    // Fits the cover to the screen width, keeping its aspect ratio, capped at 1.28x the width.
    private void updateCoverHeight(VideoListItemModel item) {
        if (item == null || item.getCover() == null || item.getCover().isEmpty())
            return;

        int height = item.getCover().get(0).getH();
        int width = item.getCover().get(0).getW();
        // Only the first cover's size is used. Example: on a 1080 px wide screen a 720x1280 cover
        // gives 1080*1280/720 = 1920 px, and the float factor keeps the ratio from being cut to a
        // whole number. A width of 0 gives an infinite float, which the int cast turns into
        // Integer.MAX_VALUE, so the cap below still applies.
        int coverHeight = (int) (CommonUtils.getScreenWidth(context) * height * 1.0f / width);

        // For the 1080 px screen this is (int) 1382.4 = 1382, so the 1920 px example ends at 1382.
        int maxHeight = (int) (CommonUtils.getScreenWidth(context) * 1.28f);

        // The cast assumes the cover's parent is a FrameLayout. The params are set back so the new
        // height takes effect.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVideoCoverPreview.getLayoutParams();
        layoutParams.height = Math.min(coverHeight, maxHeight);
        ivVideoCoverPreview.setLayoutParams(layoutParams);
    }

    @Override
    public void applyThemeColors() {
        // Colors are read at call time, so after a theme switch an existing row only updates if
        // this is called again. getConvertView calls it once.
        llAttentionPreviewRoot.setBackgroundColor(ThemeManager.bgWhite);
        tvAttentionAuthorNicknamePreview.setTextColor(ContentTextHelper.getMutedTextColor());
        tvAttentionVideoDatePreview.setTextColor(ContentTextHelper.getBorderColor());
        ivAttentionVideoOperationPreview.setImageResource(ThemeManager.isNightTheme ?
                R.drawable.icon_actionoverflow_night : R.drawable.icon_actionoverflow);
    }

    @Override
    public void hide() {
        checkboxSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    @Override
    public void setPosition(int position) {
        // A null or empty list leaves the views and the attention and video fields as they were.
        if(attentions == null || attentions.isEmpty()){
            return;
        }
        // position must be a valid index and the entry must hold at least one video, otherwise get
        // throws.
        attention = attentions.get(position);
        VideoListItemModel item = attention.getVideos().get(0);
        // This is stored before the null check, so a null first video clears the previous one and
        // disables the avatar and nickname taps.
        this.video = item;
        if (item != null) {
            updateCoverHeight(item);
            tvVideoTitlePreview.setText(item.getTitle());
            tvVideoBriefPreview.setText(item.getBrief());
            tvAttentionAuthorNicknamePreview.setText(item.getUserData().getNickname());
            tvVideoDurationPreview.setText(TimeUtils.formatHms(item.getDuration()));
            // The date comes from the entry's update time, not from the video.
            tvAttentionVideoDatePreview.setText(TimeUtils.relativeTimeAgo(attention.getUpdateTime()));

            ivVideoPreviewAvatar.setUserIsVip(item.getUserData().getIsVip() == 1);
            Glide.with(context)
                    .load(attention.getHead())
                    .placeholder(ThemeManager.imgMePhotoId)
                    .error(ThemeManager.imgMePhotoId)
                    .into(ivVideoPreviewAvatar);

            String coverUrl = item.getCoverUrl();
            // With no cover URL no request is made, and the cover view keeps whatever image it
            // last showed.
            if (!TextUtils.isEmpty(coverUrl)) {
                Glide.with(context).load(coverUrl).into(ivVideoCoverPreview);
            }
        }
    }

    @Override
    public View getConvertView() {
        // Each call builds a fresh view, and binding it replaces the previously bound fields. With
        // a null parent the layout root's own layout parameters are not applied.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_video_preview, null);
        // This must run before applyThemeColors, which reads the bound fields.
        ButterKnife.bind(this, convertView);
        applyThemeColors();
        return convertView;
    }

    @OnClick({R.id.iv_video_preview_avatar, R.id.tv_attention_author_nickname_preview
            , R.id.iv_attention_video_operation_preview, R.id.ll_video_info, R.id.video_mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_preview_avatar:
            case R.id.tv_attention_author_nickname_preview:
                if (video != null) {
                    EventTracker.logEvent(context, "event_1076");
                    Navigator.openOtherUserPage(context, video.getAuthorId(), "video");
                }
                break;
            case R.id.iv_attention_video_operation_preview:
                if (listener != null && attention != null) {
                    // Passes the entry's object id and push flag, with the fixed string "1" as the
                    // third argument.
                    listener.accept(attention.getObjectId(),
                            attention.getIsPush(), "1");
                }
                break;
        }
    }
}
