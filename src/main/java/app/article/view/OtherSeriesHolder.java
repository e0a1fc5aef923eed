/*
 * Binds one series row: cover image, category label, a title with VIP, audio and discount marks,
 * update status, and five counters. The constructor sizes the cover from the screen width before
 * inflating, so initViews can apply that size to the cover and the left bar. It then applies theme
 * colors. setPosition fills the row from dataList and starts the cover load. layoutMode, set
 * through setLayoutMode before setPosition, switches the status prefix and the bottom area to an
 * audio variant when it is 1.
 */
package app.article.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.widget.roundview.XRoundImageView;

import java.util.List;

import app.report.PopupController;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ImageUrls;
import com.bumptech.glide.Glide;

public class OtherSeriesHolder implements PopupController {

    public Context context;
    public List<UserInfoDataModel> dataList;

    public View rootView;
    public TextView labelView;
    public TextView titleView;
    public TextView briefView;
    public TextView sectionView;
    public TextView commentCountView;
    public TextView likeCountView;
    public TextView viewCountView;
    public TextView collectCountView;
    public TextView wordCountView;
    public XRoundImageView coverImage;
    public RelativeLayout rootLayout;
    public RelativeLayout headerLayout;
    public ImageView writeIcon;
    public ImageView collectIcon;
    public ImageView eyeIcon;
    public ImageView likeIcon;
    public ImageView commentIcon;

    public View leftBarView;
    /**
     * Computed once in the constructor; they size the cover and left bar at inflation, not per
     * bind.
     */
    public int coverWidth = 0;
    public int coverHeight = 0;

    public LinearLayout bottomLayout;
    public RelativeLayout bottomContainer;
    public ImageView bottomIcon;
    public TextView bottomTextView;
    public TextView chapterCountView;
    public int layoutMode;

    public OtherSeriesHolder(Context context, List<UserInfoDataModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The cover takes 37% of the screen width and keeps a 157:215 width-to-height ratio. On a
        // 1080 px wide screen the width is (int) 399.6 = 399 and the height is (int)(399 / 157 ×
        // 215) = (int) 546.4 = 546.
        double widthPart = 0.37;
        coverWidth = (int) (CommonUtils.getScreenWidth(context) * widthPart);
        coverHeight = (int) (coverWidth / 157.0F * 215.0F);
        initViews();
        applyThemeColors();
    }

    private void initViews() {
        rootView = CommonUtils.inflateLayout(R.layout.other_series_item);
        labelView = rootView.findViewById(R.id.series_lable_other);
        titleView = rootView.findViewById(R.id.series_title_other);
        briefView = rootView.findViewById(R.id.series_brief_other);
        sectionView = rootView.findViewById(R.id.series_section_otherpage);
        commentCountView = rootView.findViewById(R.id.serise_commend_tv_other);
        likeCountView = rootView.findViewById(R.id.serise_like_tv_other);
        viewCountView = rootView.findViewById(R.id.serise_eye_tv_other);
        collectCountView = rootView.findViewById(R.id.serise_collect_tv_other);
        wordCountView = rootView.findViewById(R.id.serise_write_tv_other);
        coverImage = rootView.findViewById(R.id.series_imageview_other);
        rootLayout = rootView.findViewById(R.id.series_layout_rootview);
        headerLayout = rootView.findViewById(R.id.series_up_layout_other);
        writeIcon = rootView.findViewById(R.id.serise_write_iv_other);
        collectIcon = rootView.findViewById(R.id.serise_collect_iv_other);
        eyeIcon = rootView.findViewById(R.id.serise_eye_iv_other);
        likeIcon = rootView.findViewById(R.id.serise_like_iv_other);
        commentIcon = rootView.findViewById(R.id.serise_commend_iv_other);
        leftBarView = rootView.findViewById(R.id.left_iv_view_other);
        bottomLayout = rootView.findViewById(R.id.rl_other_series_item_bottom);
        bottomContainer = rootView.findViewById(R.id.other_series_bottom_layout);
        bottomIcon = rootView.findViewById(R.id.iv_other_series_bottom);
        bottomTextView = rootView.findViewById(R.id.tv_other_series_bottom);
        chapterCountView = rootView.findViewById(R.id.tv_other_series_bottom_chapter_count);
        // Casting to RelativeLayout.LayoutParams requires the cover and the left bar to sit
        // directly inside a RelativeLayout in the layout; otherwise these casts throw
        // ClassCastException.
        RelativeLayout.LayoutParams chapterCountLayout = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        chapterCountLayout.width = coverWidth;
        chapterCountLayout.height = coverHeight;
        coverImage.setLayoutParams(chapterCountLayout);
        coverImage.setBorderRadius(6);
        coverImage.setType(5);

        // The left bar gets the cover's computed height so both match.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftBarView.getLayoutParams();
        layoutParams.height = coverHeight;
        leftBarView.setLayoutParams(layoutParams);
    }

    /**
     * Builds a thumbnail URL 84 dp wide, independent of coverWidth, after fixRecommendUrl has
     * adjusted the attach. crop selects a URL that also carries the x, y, w and h region. Glide
     * then loads it into the cover asynchronously.
     */
    private void loadCover(RecommendArticleAttach ra) {
        if (ra == null) return;
        int thumbWidth = CommonUtils.dpToPx(84);
        CommonUtils.fixRecommendUrl(ra);
        String imageUrl;
        if (ra.crop) {
            imageUrl = ImageUrls.cropThumbnailWidthUrl(ra.url, ra.x, ra.y, ra.w, ra.h, thumbWidth);
        } else {
            imageUrl = ImageUrls.thumbnailWidthUrl(ra.url, thumbWidth);
        }
        Glide.with(context).load(imageUrl).into(coverImage);

    }

    @Override
    public void applyThemeColors() {
        rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        titleView.setTextColor(ThemeManager.textBlack);
        briefView.setTextColor(ThemeManager.subTextDarkGray);
        sectionView.setTextColor(ThemeManager.subTextLightGray);
        // Night theme swaps the header background drawable; the other colors and icons come
        // straight from ThemeManager fields.
        if (ThemeManager.isNightTheme) {
            headerLayout.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
        } else {
            headerLayout.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
        }
        labelView.setTextColor(ThemeManager.mainPageCategoryTextNormal);
        writeIcon.setImageResource(ThemeManager.otherIconPencilId);
        collectIcon.setImageResource(ThemeManager.otherIconSubscribeId);
        eyeIcon.setImageResource(ThemeManager.iconEyeTId);
        likeIcon.setImageResource(ThemeManager.otherIconThumbId);
        commentIcon.setImageResource(ThemeManager.otherIconChateId);
        if (leftBarView != null) {
            leftBarView.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // There is no bounds check here, so position must lie inside dataList or get throws; a
        // null item leaves the row unchanged.
        UserInfoDataModel data = dataList.get(position);
        if (data != null) {
            labelView.setText(data.categoryName);
            // The VIP icon shows when freeType is 3 and the audio icon when bookType is 1 or 4;
            // the discount mark is appended after them.
            SpannableStringBuilder content = SpanUtils.appendVipIconsToText(data.getBookName(), data.getFreeType() == 3, data.getBookType() == 1 || data.getBookType() == 4, 18);
            content = SpanUtils.appendDiscount(content, data.getDiscount());
            titleView.setText(content);
            briefView.setText(data.subName);
            String section = "";
            // Status precedence: isEnd "1" wins, then bookStatus "2", otherwise the update prefix
            // (audio wording in layout mode 1) followed by lastPrefix. Comparing with "1".equals
            // means a null field simply falls through without throwing.
            if ("1".equals(data.isEnd)) {
                sectionView.setText(R.string.subject_is_over);
            } else {
                if ("2".equals(data.bookStatus)) {
                    sectionView.setText("暂停更新");
                } else {
                    section = (getLayoutMode() == 1) ? "有声更新至 " : "更新至 ";
                    sectionView.setText(section + data.lastPrefix);
                }
            }
            // Only mode 1 touches these containers, hiding the counter bar and showing the audio
            // click count; other modes leave their visibility as the layout or an earlier bind set
            // it.
            if (getLayoutMode() == 1) {
                bottomLayout.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.VISIBLE);
                bottomTextView.setText(String.valueOf(data.getAudioClickNum()));
            }
            commentCountView.setText(CommonUtils.formatCompactCount(data.commentNum));
            likeCountView.setText(CommonUtils.formatCompactCount(data.reactionNum));
            viewCountView.setText(CommonUtils.formatCompactCount(data.clickNum));
            collectCountView.setText(CommonUtils.formatCompactCount(data.subNum));
            wordCountView.setText(CommonUtils.formatCompactCount(data.wordNum));
            // With no attaches, a new attach is passed through fixRecommendUrl and then to
            // loadCover, so loadCover always receives a non-null attach.
            RecommendArticleAttach ra = new RecommendArticleAttach();
            if (data.attaches != null && data.attaches.size() > 0) {
                ra = data.attaches.get(0);
            } else {
                CommonUtils.fixRecommendUrl(ra);
            }
            loadCover(ra);
        }
    }

    /**
     * Defaults to 0; only the value 1 changes behaviour in setPosition.
     */
    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    @Override
    public View getConvertView() {
        return rootView;
    }
}
