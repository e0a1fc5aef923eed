/*
 * Fills a recommended-video preview page from one entry of a shared article list. getConvertView
 * must run first, because it inflates the layout and binds the view fields through ButterKnife.
 * setPosition then writes the title, brief, nickname, formatted duration, avatar and
 * first-attachment cover into those views, and sizes the cover with updateCoverHeight. The entry
 * shown last is kept in currentArticle, which the click handler reads to open the author's page.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.ThemeManager;
import app.util.TimeUtils;

import java.util.List;

public class ItemRecommendVideoPreview implements PopupController {
    @BindView(R.id.iv_video_cover_preview)
    ImageView ivVideoCoverPreview;

    @BindView(R.id.tv_video_title_preview)
    TextView tvVideoTitlePreview;

    @BindView(R.id.tv_video_brief_preview)
    TextView tvVideoBriefPreview;

    @BindView(R.id.iv_author_avatar_preview)
    ImageView ivAuthorAvatarPreview;

    @BindView(R.id.tv_author_nickname_preview)
    TextView tvAuthorNicknamePreview;

    @BindView(R.id.tv_video_duration_preview)
    TextView tvVideoDurationPreview;

    @BindView(R.id.checkbox_sound_switch)
    CheckBox checkboxSoundSwitch;

    @BindView(R.id.fl_recommend_preview_root)
    FrameLayout flRecommendPreviewRoot;

    @BindView(R.id.ll_video_info)
    LinearLayout llVideoInfo;

    @BindView(R.id.video_mask)
    View videoMask;

    /**
     * The list is stored by reference, so changes made by the owner show up on the next
     * setPosition call.
     */
    public Context context;
    public List<RecommendArticle> articles;
    /**
     * Assigned by setPosition before its null check, so a null list entry leaves this null and
     * avatar or nickname clicks then do nothing.
     */
    public RecommendArticle currentArticle;

    public ItemRecommendVideoPreview(Context context, List<RecommendArticle> articles) {
        this.context = context;
        this.articles = articles;

    }

    @Override
    public void applyThemeColors() {

    }

    @Override
    public void hide() {
        // Replaces any listener on the sound checkbox with one that does nothing, so later check
        // changes trigger no action.
        checkboxSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    @Override
    public void setPosition(int position) {
        // A null or empty list leaves every view as it was; otherwise position is used directly as
        // the list index.
        if (articles == null || articles.isEmpty()) {
            return;
        }
        currentArticle = articles.get(position);
        if (currentArticle == null) {
            return;
        }
        // The cover's height is set before its image is requested, so the image loads into a box
        // that is already sized.
        updateCoverHeight(currentArticle);
        tvVideoTitlePreview.setText(currentArticle.getTitle());
        tvVideoBriefPreview.setText(currentArticle.getBrief());
        tvAuthorNicknamePreview.setText(currentArticle.nickname);
        tvVideoDurationPreview.setText(TimeUtils.formatHms(currentArticle.getDuration()));
        // The same theme image serves as placeholder while loading and as the fallback when the
        // avatar fails to load.
        Glide.with(context).load(currentArticle.head)
                .placeholder(ThemeManager.imgMePhotoId)
                .error(ThemeManager.imgMePhotoId)
                .into(ivAuthorAvatarPreview);
        // Without attachments no cover load is started, so the image view keeps whatever it showed
        // before.
        if (currentArticle.attaches != null && !currentArticle.attaches.isEmpty()) {
            Glide.with(context).load(currentArticle.attaches.get(0).url).into(ivVideoCoverPreview);
        }
    }

    /**
     * Scales the first attachment's aspect ratio to the screen width and caps it at 1.28 widths.
     * On a 1080-wide screen, a 1280x720 attachment gives 1080*720/1280 = 607; a 1080x1920 one
     * gives 1920, which is capped to 1382.
     */
    public final void updateCoverHeight(RecommendArticle article) {
        if (article == null || article.attaches == null || article.attaches.isEmpty()) {
            return;
        }
        int h_ = article.attaches.get(0).h;
        int w_ = article.attaches.get(0).w;
        // The int product screenWidth*h_ is computed first and then made float. A zero w_ with
        // positive h_ gives Infinity, which casts to Integer.MAX_VALUE, so the cap applies.
        int height = (int) (CommonUtils.getScreenWidth(context) * h_ * 1f / w_);
        int maxHeight = (int) (CommonUtils.getScreenWidth(context) * 1.28f);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivVideoCoverPreview.getLayoutParams();
        layoutParams.height = Math.min(height, maxHeight);
        ivVideoCoverPreview.setLayoutParams(layoutParams);
    }

    @Override
    public View getConvertView() {
        // Binding has to happen before setPosition, because that method writes into the bound
        // fields.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recommend_video_preview, null);
        ButterKnife.bind(this, inflate);
        applyThemeColors();
        return inflate;
    }

    @OnClick({
            R.id.iv_author_avatar_preview,
            R.id.tv_author_nickname_preview,
            R.id.ll_video_info,
            R.id.video_mask
    })
    public void onViewClicked(View view) {
        // Only the avatar and nickname open the author's page; clicks on the info block and the
        // mask reach the default branch and do nothing.
        switch (view.getId()) {
            case R.id.iv_author_avatar_preview:
            case R.id.tv_author_nickname_preview:
                if (currentArticle != null) {
                    Navigator.openOtherUserPage(context, currentArticle.userId, "video");
                }
                break;
            default:
        }
    }
}
