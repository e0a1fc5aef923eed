/*
 * Renders one of three equal-width tiles in a header row, showing either a subject (square image,
 * follow count) or a series (taller image, read count). The constructor inflates the layout, sizes
 * the tile from the screen width, wires the click that opens the matching detail page, and applies
 * theme colours. Callers call bindItem first, which records the mode and position and shows and
 * sizes the views for that mode. They then call setSubjectData or setSeriesData to fill the text,
 * the hot/new flag and the image. A tap reads isSubject from bindItem and the id stored by the
 * data setter, so both calls must come before it.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageUrls;
import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

public class MchoiceHeadItem extends RelativeLayout {
    /**
     * Set by setSubjectData and sent as the subject page's object id on click.
     */
    private int subjectId;
    /**
     * Set by bindItem; decides which views are shown and which page a click opens.
     */
    private boolean isSubject = false;
    /**
     * Appended to the tracked event name, so each tile position logs its own event.
     */
    private int position = 0;
    // A subject counts as new for one day, a series for six hours
    private long newSubjectThreshold = 86400000;
    private long newSeriesThreshold = 21600000;
    private Context context;
    private RelativeLayout itemLayout;
    private ImageView itemImage;
    private ImageView belowImage;
    private ImageView flagImage;
    private View coverView;
    private TextView titleText;
    private TextView belowText;
    private ImageView backgroundImage;
    private ImageView eyeIcon;
    private TextView eyeText;
    private TextView noEyeText;
    /**
     * Set by setSeriesData and sent as "bookId" on click; stays 0 if no series data was set.
     */
    private int seriesId;
    /**
     * Placeholder sizes, replaced by the real screen size in the constructor.
     */
    private float screenWidth = 1080.0f;
    private float screenHeight = 1920.0f;
    /**
     * Ten pixels is both the floor and the "not sized" marker: bindItem does nothing while the
     * width is still at or below it.
     */
    private float itemWidth = 10.0f;

    public MchoiceHeadItem(Context context) {
        this(context, null);
    }

    public MchoiceHeadItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.choice_headitemla, this);
        this.itemLayout = (RelativeLayout) inflate.findViewById(R.id.choice_headitem_uplay);
        this.itemImage = (ImageView) inflate.findViewById(R.id.choice_head_itemiv);
        this.belowImage = (ImageView) inflate.findViewById(R.id.choice_head_belowiv);
        this.flagImage = (ImageView) inflate.findViewById(R.id.main_choice_jiaoi);
        this.coverView = (View) inflate.findViewById(R.id.choice_head_covern);
        this.titleText = (TextView) inflate.findViewById(R.id.choice_head_itemtit);
        this.belowText = (TextView) inflate.findViewById(R.id.choice_head_belowtit);
        this.backgroundImage = (ImageView) findViewById(R.id.choice_heit_bgg);
        this.eyeIcon = (ImageView) inflate.findViewById(R.id.choice_head_eyeiv);
        this.eyeText = (TextView) inflate.findViewById(R.id.choice_head_eyetv);
        this.noEyeText = (TextView) inflate.findViewById(R.id.chce_head_noeytv);
        // Placeholder shown until the image loader replaces it.
        this.itemImage.setImageDrawable(ThemeManager.getDefaultDrawable());
        this.belowImage.setImageDrawable(ThemeManager.getDefaultDrawable());
        this.screenHeight = CommonUtils.getScreenHeight(context);
        this.screenWidth = CommonUtils.getScreenWidth(context);
        // Three items share the screen width minus the margins
        float availableWidth = this.screenWidth - CommonUtils.dpToPx(48.0f);
        // With a 1080 px screen and 48 dp = 144 px (density 3), each tile is 936 / 3 = 312 px; if
        // the margins eat the whole width, the default of 10 is kept.
        if (availableWidth > 0.0f) {
            this.itemWidth = availableWidth / 3.0f;
        }
        // Clamps to the floor, which leaves bindItem treating the tile as unsized.
        if (this.itemWidth < 10.0f) {
            this.itemWidth = 10.0f;
        }
        this.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subject tiles log their own event and open the subject page with flag tags
                // shown; the early return keeps the series path from also running.
                if (MchoiceHeadItem.this.isSubject) {
                    EventTracker.logEvent(MchoiceHeadItem.this.context, "event_435_" + MchoiceHeadItem.this.position);
                    Intent intent = new Intent(MchoiceHeadItem.this.context, SubjectInfoPageActivity.class);
                    intent.putExtra("subjectInfoPageObjectId", MchoiceHeadItem.this.subjectId);
                    intent.putExtra("showFlagTags", true);
                    MchoiceHeadItem.this.context.startActivity(intent);
                    return;
                }
                // Any tile not bound as a subject opens the series page with the stored seriesId.
                EventTracker.logEvent(MchoiceHeadItem.this.context, "event_436_" + MchoiceHeadItem.this.position);
                Intent intent2 = new Intent(MchoiceHeadItem.this.context, SeriesPageActivity.class);
                intent2.putExtra("bookId", MchoiceHeadItem.this.seriesId);
                MchoiceHeadItem.this.context.startActivity(intent2);
            }
        });
        applyTheme();
    }

    /**
     * Returns early if the layout's views were not found; otherwise sets icon, text colours and
     * background. The cover view is set VISIBLE only in night mode and GONE otherwise.
     */
    public void applyTheme() {
        if (this.noEyeText == null) {
            return;
        }
        this.eyeIcon.setImageResource(ThemeManager.eyeIconRes);
        this.titleText.setTextColor(ThemeManager.itemTitleColor);
        this.belowText.setTextColor(ThemeManager.subTextColor);
        this.backgroundImage.setImageResource(R.drawable.img_series_bg);
        if (ThemeManager.isNightMode) {
            this.coverView.setVisibility(0);
        } else {
            this.coverView.setVisibility(8);
        }
    }

    public void bindItem(boolean isSubject, int position) {
        this.isSubject = isSubject;
        this.position = position;
        // Skips all layout work if the tile has no usable width or the views are missing, though
        // the mode and position are already recorded.
        if (this.itemWidth <= 10.0f || this.itemImage == null || this.noEyeText == null) {
            return;
        }
        // Subject mode: shows the square top image and the follow-count text, and hides the eye
        // icon, read count and lower image.
        if (isSubject) {
            this.eyeIcon.setVisibility(8);
            this.itemImage.setVisibility(0);
            this.belowImage.setVisibility(8);
            this.noEyeText.setVisibility(0);
            this.eyeText.setVisibility(8);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.itemImage.getLayoutParams();
            layoutParams.width = (int) this.itemWidth;
            layoutParams.height = (int) this.itemWidth;
            this.itemImage.setLayoutParams(layoutParams);
            // The cover is given the same size as the visible image.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.coverView.getLayoutParams();
            layoutParams2.width = (int) this.itemWidth;
            layoutParams2.height = (int) this.itemWidth;
            this.coverView.setLayoutParams(layoutParams2);
            return;
        }
        // Series mode: shows the lower image, eye icon and read count, with a height of 1.3 times
        // the width, e.g. 312 px wide gives (int) 405.6 = 405 px tall.
        this.eyeIcon.setVisibility(0);
        this.itemImage.setVisibility(8);
        this.belowImage.setVisibility(0);
        this.noEyeText.setVisibility(8);
        this.eyeText.setVisibility(0);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.belowImage.getLayoutParams();
        layoutParams3.width = (int) this.itemWidth;
        layoutParams3.height = (int) (this.itemWidth * 1.3d);
        this.belowImage.setLayoutParams(layoutParams3);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) this.coverView.getLayoutParams();
        layoutParams4.width = (int) this.itemWidth;
        layoutParams4.height = (int) (this.itemWidth * 1.3d);
        this.coverView.setLayoutParams(layoutParams4);
    }

    /**
     * Fills a subject tile; does nothing for null data or a missing layout. The image goes into
     * itemImage, the view bindItem(true, ...) makes visible.
     */
    public void setSubjectData(SubjectItem subjectItem) {
        if (subjectItem == null || this.noEyeText == null) {
            return;
        }
        this.subjectId = subjectItem.getId();
        this.titleText.setText(subjectItem.getTitle());
        // Joins the two subtitle parts with " | ".
        this.belowText.setText(subjectItem.getSubtitleLeft() + " | " + subjectItem.getSubtitleRight());
        // Shows the formatted follow count followed by the "follow" label.
        this.noEyeText.setText(CommonUtils.formatCount(subjectItem.getFollowCount()) + "关注");
        // The hot flag takes priority; the new flag is checked only when the item is not marked
        // hot.
        if (subjectItem.getHotFlag() == 1) {
            this.flagImage.setVisibility(0);
            this.flagImage.setImageResource(R.drawable.icon_series_hot);
        } else {
            this.flagImage.setVisibility(8);
            // A positive publish time within one day counts as new, e.g. published 2 hours ago
            // gives 7,200,000 ms, below 86,400,000 ms.
            if (subjectItem.getPublishTime() > 0 && System.currentTimeMillis() - subjectItem.getPublishTime() < this.newSubjectThreshold) {
                this.flagImage.setVisibility(0);
                this.flagImage.setImageResource(R.drawable.icon_series_new);
            }
        }
        // Only the first attachment is used, requested at the tile width in pixels.
        if (subjectItem.getImages().size() > 0) {
            ImageAttach imageAttach = (ImageAttach) subjectItem.getImages().get(0);
            if (imageAttach != null) {
                // Cropped attachments pass their x, y, w, h region into the URL; others ask only
                // for a width-limited thumbnail.
                String imageUrl = imageAttach.isCrop() ? ImageUrls.cropThumbnailWidthUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH(), (int) this.itemWidth) : ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), (int) this.itemWidth);
                // An empty URL leaves the placeholder drawable in place.
                if (CommonUtils.isEmpty(imageUrl)) {
                    return;
                }
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, this.itemImage, TankeApplication.getInstance().getImageOptions());
            }
        }
    }

    /**
     * Fills a series tile; does nothing for null data or a missing layout. The image goes into
     * belowImage, the view bindItem(false, ...) makes visible.
     */
    public void setSeriesData(SeriesItem seriesItem) {
        if (seriesItem == null || this.noEyeText == null) {
            return;
        }
        this.seriesId = seriesItem.getId();
        this.titleText.setText(seriesItem.getTitle());
        // A finish flag of 1 shows the "completed" text; otherwise it shows "updated to" with the
        // latest chapter.
        if (seriesItem.getFinishFlag() == 1) {
            this.belowText.setText("已完结");
        } else {
            this.belowText.setText("更新至" + seriesItem.getLatestChapter());
        }
        this.eyeText.setText(CommonUtils.formatCount(seriesItem.getReadCount()));
        if (seriesItem.getHotFlag() == 1) {
            this.flagImage.setVisibility(0);
            this.flagImage.setImageResource(R.drawable.icon_series_hot);
        } else {
            this.flagImage.setVisibility(8);
            // Uses the update time with a six-hour window, e.g. updated 8 hours ago gives
            // 28,800,000 ms, not below 21,600,000 ms, so no new flag is shown.
            if (seriesItem.getUpdateTime() > 0 && System.currentTimeMillis() - seriesItem.getUpdateTime() < this.newSeriesThreshold) {
                this.flagImage.setVisibility(0);
                this.flagImage.setImageResource(R.drawable.icon_series_new);
            }
        }
        if (seriesItem.getImages().size() > 0) {
            ImageAttach imageAttach = (ImageAttach) seriesItem.getImages().get(0);
            if (imageAttach != null) {
                String imageUrl = imageAttach.isCrop() ? ImageUrls.cropThumbnailWidthUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH(), (int) this.itemWidth) : ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), (int) this.itemWidth);
                if (CommonUtils.isEmpty(imageUrl)) {
                    return;
                }
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, this.belowImage, TankeApplication.getInstance().getImageOptions());
            }
        }
    }
}
