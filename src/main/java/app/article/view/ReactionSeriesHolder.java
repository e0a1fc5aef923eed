/*
 * Binds one series row in a reaction list: a title with VIP and audio icons, the sub name, update
 * status and a rounded cover. The constructor inflates and themes the row. setPosition fills the
 * texts from dataList. It then either loads the first attach as the cover or clears the image to a
 * cached placeholder.
 */
package app.article.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.UserInfoDataModel;

import java.util.List;

import app.imageload.RoundedCornerTransform;
import app.report.PopupController;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ImageUrls;
import com.bumptech.glide.Glide;

public class ReactionSeriesHolder implements PopupController {

    // 横坐标16dp 纵坐标4dp
    public int horizontalPadding = 42;
    public int verticalPadding = 12;

    public Context context;
    public List<UserInfoDataModel> dataList;

    public View rootView;
    public TextView titleView;
    public TextView progressView;
    public TextView sectionView;
    public RelativeLayout rootLayout;
    public ImageView coverImage;

    public ReactionSeriesHolder(Context context, List<UserInfoDataModel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Replaces the initial values with dp conversions of 16 and 4, so after construction the
        // fields hold device pixels.
        horizontalPadding = CommonUtils.dpToPx(16);
        verticalPadding = CommonUtils.dpToPx(4);
        initViews();
        applyThemeColors();
    }

    private void initViews() {
        rootView = CommonUtils.inflateLayout(R.layout.reaction_series_item);
        titleView = rootView.findViewById(R.id.other_series_title);
        progressView = rootView.findViewById(R.id.other_series_progress);
        sectionView = rootView.findViewById(R.id.other_series_section);
        rootLayout = rootView.findViewById(R.id.reaction_series_rootview);
        coverImage = rootView.findViewById(R.id.other_series_imageview);
    }

    /**
     * ra must be non-null here. It uses an 84 dp thumbnail width, and crop selects a URL carrying
     * the x, y, w and h region; the loaded image has its corners rounded by 2 dp through the
     * transform.
     */
    private void loadCover(RecommendArticleAttach ra) {
        int thumbWidth = CommonUtils.dpToPx(84);
        String imageUrl;
        if (ra.crop) {
            imageUrl = ImageUrls.cropThumbnailWidthUrl(ra.url, ra.x, ra.y, ra.w, ra.h, thumbWidth);
        } else {
            imageUrl = ImageUrls.thumbnailWidthUrl(ra.url, thumbWidth);
        }
        // Glide loads asynchronously, so the cover appears after setPosition has returned.
        Glide.with(context).load(imageUrl).transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(2f))).into(coverImage);

    }

    @Override
    public void applyThemeColors() {
        rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        titleView.setTextColor(ThemeManager.textBlack);
        progressView.setTextColor(ThemeManager.subTextDarkGray);
        sectionView.setTextColor(ThemeManager.subTextDarkGray);
        // The cover background is chosen only here, so a theme change takes effect on the next
        // applyThemeColors().
        if (ThemeManager.isNightTheme) {
            coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
        } else {
            coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
        }
    }


    @Override
    public void hide() {

    }


    @Override
    public void setPosition(int position) {
        // Out-of-range positions and null items leave the row as previously bound.
        if (dataList.size() <= position) {
            return;
        }

        UserInfoDataModel data = dataList.get(position);
        if (data == null) {
            return;
        }

        if (CommonUtils.isEmpty(data.getBookName())) {
            titleView.setText("");
        } else {
            titleView.setText(SpanUtils.appendVipIconsToText(data.getBookName(), 1 == data.isVip, 1 == data.audio, 15));
        }
        progressView.setText(data.getSubName());
        // Status precedence: isEnd "1", then bookStatus "2", then the update prefix with
        // lastPrefix; unlike the other series row there is no audio prefix variant.
        if ("1".equals(data.isEnd)) {
            sectionView.setText(R.string.subject_is_over);
        } else {
            if ("2".equals(data.bookStatus)) {
                sectionView.setText("暂停更新");
            } else {
                sectionView.setText("更新至 " + data.lastPrefix);
            }
        }

        if (data.attaches != null && data.attaches.size() > 0) {
            RecommendArticleAttach ra = data.attaches.get(0);
            loadCover(ra);
        } else {
            Glide.with(context).clear(coverImage);
            coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }
    }

    @Override
    public View getConvertView() {
        return rootView;
    }
}
