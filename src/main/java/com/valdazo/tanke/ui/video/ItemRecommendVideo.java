/*
 * Builds one recommended-video row from a list of articles. getConvertView inflates the layout,
 * binds the fields through Butter Knife and sets text colors. setPosition then copies the chosen
 * article's text, duration, avatar and cover into the views and keeps the article for clicks. A
 * tap on the avatar or nickname opens that article author's page.
 */
package com.valdazo.tanke.ui.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;

import app.report.PopupController;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;
import app.util.TimeUtils;

import java.util.List;
import com.bumptech.glide.Glide;

public class ItemRecommendVideo implements PopupController {
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_brief)
    TextView tvVideoBrief;
    @BindView(R.id.iv_author_avatar)
    ImageView ivAuthorAvatar;
    @BindView(R.id.tv_author_nickname)
    TextView tvAuthorNickname;
    @BindView(R.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R.id.iv_video_status)
    ImageView ivVideoStatus;
    @BindView(R.id.tv_video_duration)
    TextView tvVideoDuration;

    public List<RecommendArticle> articles;
    public RecommendArticle article;
    public Context context;

    public ItemRecommendVideo(Context activity, List<RecommendArticle> articles) {
        this.context = activity;
        this.articles = articles;
    }

    @Override
    public void applyThemeColors() {
        // Only the four text colors are themed, and they are read at call time, so a theme change
        // needs another call.
        tvVideoTitle.setTextColor(ContentTextHelper.getHintColor());
        tvVideoBrief.setTextColor(ContentTextHelper.getPlaceholderColor());
        tvAuthorNickname.setTextColor(ContentTextHelper.getMinorTextColor());
        tvVideoDuration.setTextColor(ContentTextHelper.getMinorTextColor());
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // A null or empty list leaves the views unchanged. Otherwise position must be a valid
        // index, or get throws.
        if (articles == null || articles.isEmpty()) return;

        article = articles.get(position);
        // A null element leaves the previous content in the views but still replaces the stored
        // article, which disables the avatar and nickname taps.
        if (article != null) {
            tvVideoTitle.setText(article.getTitle());
            tvVideoBrief.setText(article.getBrief());
            tvAuthorNickname.setText(article.nickname);
            tvVideoDuration.setText(TimeUtils.formatHms(article.getDuration()));

            Glide.with(context)
                    .load(article.head)
                    .placeholder(ThemeManager.imgMePhotoId)
                    .error(ThemeManager.imgMePhotoId)
                    .into(ivAuthorAvatar);
            // The cover is the first attachment's URL. With no attachments, the cover view keeps
            // its previous image.
            if (article.attaches != null && !article.attaches.isEmpty()) {
                Glide.with(context).load(article.attaches.get(0).url).into(ivVideoCover);
            }
        }
    }

    @Override
    public View getConvertView() {
        // This must run before setPosition or applyThemeColors, because both read the fields bound
        // here.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend_video, null);
        ButterKnife.bind(this, convertView);
        applyThemeColors();
        return convertView;
    }

    @OnClick({R.id.iv_author_avatar, R.id.tv_author_nickname, R.id.iv_video_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_author_avatar:
            case R.id.tv_author_nickname:
                // article is null before the first setPosition, so earlier taps are ignored.
                if (article != null) {
                    Navigator.openOtherUserPage(context, article.userId, "video");
                }
                break;
        }
    }
}
