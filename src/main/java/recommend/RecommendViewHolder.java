/*
 * Builds one row of a recommendation list and fills it from either an UpdataItemBean or a
 * SubjectModel held in a shared list. The constructor inflates the layout, looks up the views and
 * styles them from ThemeManager. A caller then picks a row with setPosition, which stores the item
 * in currentItem and hands it to bindUpdataItem or bindSubjectItem according to its runtime type.
 * Each binder either shows a single header label or fills the title, author, section, counts, time
 * and cover. A tap on the inner layout reads currentItem back in openDetail and starts the series
 * or subject page.
 */
package recommend;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.ArrayList;
import java.util.List;

import app.imageload.RoundedCornerTransform;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class RecommendViewHolder<T> implements PopupController, View.OnClickListener {
    public View itemView;
    public ImageView coverImage;
    public TextView titleText;
    public TextView timeText;
    public TextView sectionText;
    public TextView authorText;
    public TextView eyeCountText;
    public TextView heartCountText;
    public TextView replyCountText;
    public TextView latestUpdateLabel;
    /**
     * Cover thumbnail width in pixels: 37% of the screen width, truncated to int, so a 1080 px
     * wide screen gives 399. Both ImageUrls builders in loadCover receive it as the width.
     */
    public int coverSize = 0;
    /**
     * Cut-off read once at construction. Items whose time is at or after it show a relative "ago"
     * text; older items show a formatted date.
     */
    public long timeThreshold = 0L;
    public RelativeLayout rootLayout;
    public RelativeLayout littleRootLayout;
    public RelativeLayout seriesLayout;
    public TextView subscribeText;
    public TextView storyText;
    public RelativeLayout subjectsStoryLayout;
    public ImageView eyeIcon;
    public ImageView replyIcon;
    public ImageView heartIcon;
    public View dividerView;
    /**
     * Shared list that setPosition indexes into. The constructor replaces null with an empty list,
     * so the size check never dereferences null.
     */
    public List<T> items;
    public Context context;
    /**
     * Item chosen by the latest in-range setPosition call. openDetail reads it, so it stays null
     * until a row is bound.
     */
    public T currentItem;

    public RecommendViewHolder(Context context, List<T> list) {
        this.context = context;
        this.items = list;
        this.coverSize = (int) (CommonUtils.getScreenWidth(context) * 0.37);
        this.timeThreshold = CommonUtils.getRecentTimeThreshold();
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // applyThemeColors styles the views that initViews looks up, so the lookup has to run first.
        initViews();
        applyThemeColors();
    }

    /**
     * Must run before any other method touches the view fields, because they are all null until
     * these lookups. Only the inner layout gets a click listener, so taps on the outer row or on
     * the header label do nothing here.
     */
    private void initViews() {
        this.itemView = CommonUtils.inflateLayout(R.layout.rec_updata_item);
        this.coverImage = (ImageView) this.itemView.findViewById(R.id.rec_updata_imageview);
        this.titleText = (TextView) this.itemView.findViewById(R.id.rec_updata_title);
        this.timeText = (TextView) this.itemView.findViewById(R.id.rec_updata_time);
        this.sectionText = (TextView) this.itemView.findViewById(R.id.rec_updata_section);
        this.authorText = (TextView) this.itemView.findViewById(R.id.rec_updata_name);

        this.eyeCountText = (TextView) this.itemView.findViewById(R.id.icon_eye_series_updata);
        this.heartCountText = (TextView) this.itemView.findViewById(R.id.icon_heart_series_updata);
        this.replyCountText = (TextView) this.itemView.findViewById(R.id.icon_reply_series_updata);
        this.latestUpdateLabel = (TextView) this.itemView.findViewById(R.id.rec_updata_data);
        this.rootLayout = (RelativeLayout) this.itemView.findViewById(R.id.rec_updata_item_rootview);
        this.littleRootLayout = (RelativeLayout) this.itemView.findViewById(R.id.rec_updata_item_little_rootview);
        this.seriesLayout = (RelativeLayout) this.itemView.findViewById(R.id.layout_updata_series);
        this.subjectsStoryLayout = (RelativeLayout) this.itemView.findViewById(R.id.rl_subjects_attention_story);
        this.subscribeText = (TextView) this.itemView.findViewById(R.id.tv_subjects_attention);
        this.storyText = (TextView) this.itemView.findViewById(R.id.tv_subjects_story);
        this.eyeIcon = (ImageView) this.itemView.findViewById(R.id.icon_eye_series_updata_iv);
        this.replyIcon = (ImageView) this.itemView.findViewById(R.id.icon_reply_series_updata_iv);
        this.heartIcon = (ImageView) this.itemView.findViewById(R.id.icon_heart_series_updata_iv);
        this.dividerView = this.itemView.findViewById(R.id.v_rec_updata_darta);
        this.littleRootLayout.setOnClickListener(this);
    }

    /**
     * Builds a thumbnail URL of width coverSize, using the cropped variant with the attach's x, y,
     * w and h when crop is set. A null attach or an empty URL shows the cached rounded
     * placeholder. Otherwise Glide loads the URL with corners rounded by 6 dp converted to pixels.
     */
    private void loadCover(RecommendArticleAttach recommendArticleAttach) {
        if (recommendArticleAttach != null) {
            String thumbnailWidthUrl;
            if (recommendArticleAttach.crop) {
                thumbnailWidthUrl = ImageUrls.cropThumbnailWidthUrl(recommendArticleAttach.url, recommendArticleAttach.x,
                        recommendArticleAttach.y, recommendArticleAttach.w, recommendArticleAttach.h, this.coverSize);
            } else {
                thumbnailWidthUrl = ImageUrls.thumbnailWidthUrl(recommendArticleAttach.url, this.coverSize);
            }
            if (CommonUtils.isEmpty(thumbnailWidthUrl)) {
                this.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                return;
            } else {
                com.bumptech.glide.Glide.with(this.context).load(thumbnailWidthUrl).transform(new RoundedCornerTransform(this.context, CommonUtils.dp2px(6.0f))).into(this.coverImage);
                return;
            }
        }
        this.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
    }

    /**
     * Reads ThemeManager's current static colours and icon ids on every call, so calling it again
     * restyles an existing row. The night flag only picks which of two drawables backs the cover
     * image.
     */
    @Override
    public void applyThemeColors() {
        this.rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        this.littleRootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        this.latestUpdateLabel.setTextColor(ThemeManager.textBlack);
        this.latestUpdateLabel.setBackgroundColor(ThemeManager.bgWhite);

        this.dividerView.setBackgroundColor(ThemeManager.dividingLine);
        this.titleText.setTextColor(ThemeManager.textBlack);
        this.authorText.setTextColor(ThemeManager.textColor89to66);
        this.replyCountText.setTextColor(ThemeManager.textColor89to66);
        this.heartCountText.setTextColor(ThemeManager.textColor89to66);
        this.eyeCountText.setTextColor(ThemeManager.textColor89to66);
        this.sectionText.setTextColor(ThemeManager.textBlack);
        if (ThemeManager.isNightTheme) {
            this.coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
        } else {
            this.coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
        }
        this.eyeIcon.setImageResource(ThemeManager.iconEyeTId);
        this.replyIcon.setImageResource(ThemeManager.iconChatId);
        this.heartIcon.setImageResource(ThemeManager.otherIconThumbId);
        this.storyText.setTextColor(ThemeManager.textColor89to66);
        this.subscribeText.setTextColor(ThemeManager.textColor89to66);
    }

    /**
     * This row has nothing to hide, so the method is left empty.
     */
    @Override
    public void hide() {

    }

    /**
     * Positions at or beyond the list size are ignored and leave currentItem unchanged; a negative
     * position reaches List.get and throws. An item of any other type still becomes currentItem
     * but binds nothing, so the views keep whatever the previous bind put there.
     */
    @Override
    public void setPosition(int position) {
        if (position < this.items.size()) {
            this.currentItem = this.items.get(position);
            T item = this.currentItem;
            if (item instanceof UpdataItemBean) {
                bindUpdataItem((UpdataItemBean) item);
                return;
            } else if (item instanceof SubjectModel) {
                bindSubjectItem((SubjectModel) item);
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Opens the page for currentItem: a series by bookId, or a subject with its id and name as
     * extras. Nothing is started when context is missing, when currentItem is null, or when it is
     * of another type.
     */
    public final void openDetail() {
        if (this.context != null) {
            T item = this.currentItem;
            if (item instanceof UpdataItemBean) {
                Intent intent = new Intent(this.context, SeriesPageActivity.class);
                intent.putExtra("bookId", ((UpdataItemBean) this.currentItem).bookId);
                CommonUtils.startActivity(intent);
            } else if (item instanceof SubjectModel) {
                Intent intent = new Intent(this.context, SubjectInfoPageActivity.class);
                SubjectModel subjectModel = (SubjectModel) this.currentItem;
                intent.putExtra("subjectInfoPageObjectId", subjectModel.getSubjectId());
                intent.putExtra("subjectInfoPageTitle", subjectModel.getSubjectName());
                CommonUtils.startActivity(intent);
            }
        }
    }

    /**
     * Two modes, chosen by hasSetUpdataShow. When it is true, only the recent-updates header label
     * and the divider show, and the inner layout is hidden. When it is false, those are hidden and
     * the counts, name, author line, section and time are filled from the bean. A null bean
     * changes nothing.
     */
    public void bindUpdataItem(UpdataItemBean updataItemBean) {
        if (updataItemBean != null) {
            if (updataItemBean.hasSetUpdataShow) {
                this.latestUpdateLabel.setVisibility(View.VISIBLE);
                this.littleRootLayout.setVisibility(View.GONE);
                this.latestUpdateLabel.setText("最近更新");
                this.dividerView.setVisibility(View.VISIBLE);
            } else {
                this.dividerView.setVisibility(View.GONE);
                this.latestUpdateLabel.setVisibility(View.GONE);
                this.littleRootLayout.setVisibility(View.VISIBLE);
                this.replyCountText.setText(CommonUtils.formatCount(updataItemBean.commentNum));
                this.heartCountText.setText(CommonUtils.formatCount(updataItemBean.reactionNum));
                this.eyeCountText.setText(CommonUtils.formatCount(updataItemBean.clickNum));
                this.titleText.setText(updataItemBean.getBookName());
                this.authorText.setText(updataItemBean.nickname + " | " + updataItemBean.getCategoryName());
                this.sectionText.setText("更新至" + updataItemBean.getPrefix() + " " + updataItemBean.getTitle());
                // When finalizedTime is at or after timeThreshold, the text is a relative "ago"
                // string in one colour. Any earlier value switches to formatRelativeDate in the
                // other colour.
                if (updataItemBean.finalizedTime >= this.timeThreshold) {
                    this.timeText.setTextColor(ThemeManager.textColorA0to66);
                    this.timeText.setText(TimeUtils.relativeTimeAgo(updataItemBean.finalizedTime));
                } else {
                    this.timeText.setTextColor(ThemeManager.textColor89to66);
                    this.timeText.setText(TimeUtils.formatRelativeDate(updataItemBean.finalizedTime));
                }
                // Only the first attach is used as the cover. With no attaches, the placeholder is
                // shown without any Glide call.
                if (updataItemBean.attaches != null && updataItemBean.attaches.size() > 0) {
                    loadCover(updataItemBean.attaches.get(0));
                } else {
                    this.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }
            }
            //查看是否vip或多价
            SpannableStringBuilder builder = SpanUtils.appendVipIconsToText(updataItemBean.getBookName(), updataItemBean.getFreeType() == 3, (updataItemBean.getBookType() == 1 || updataItemBean.getBookType() == 4), 18);
            //查看是否折扣
            builder = SpanUtils.appendDiscount(builder, updataItemBean.getDiscount());
            // Set last so the decorated title replaces the plain book name set in the content
            // branch. This line runs in both modes.
            this.titleText.setText(builder);
        }
    }

    /**
     * Returns the view inflated in initViews, the same instance on every call.
     */
    @Override
    public View getConvertView() {
        return this.itemView;
    }

    /**
     * Same two-mode layout as bindUpdataItem, keyed on showUpdateLatestView, except that header
     * mode leaves the divider untouched. Content mode swaps the series block for the
     * subscribe-and-story block, squares the cover to 84 dp, adjusts three top margins and sets
     * the time from createTime.
     */
    public void bindSubjectItem(SubjectModel subjectModel) {
        if (subjectModel != null) {
            if (subjectModel.showUpdateLatestView) {
                this.latestUpdateLabel.setVisibility(View.VISIBLE);
                this.littleRootLayout.setVisibility(View.GONE);
                this.latestUpdateLabel.setText("最近更新");
            } else {
                this.latestUpdateLabel.setVisibility(View.GONE);
                this.littleRootLayout.setVisibility(View.VISIBLE);
                if (this.seriesLayout != null) {
                    this.seriesLayout.setVisibility(View.GONE);
                }
                if (this.subjectsStoryLayout != null) {
                    this.subjectsStoryLayout.setVisibility(View.VISIBLE);
                }

                if (this.subscribeText != null && this.context != null) {
                    // Shows the shelf label followed by the formatted subscriber count.
                    this.subscribeText.setText(this.context.getString(R.string.add_to_shelf) + CommonUtils.formatCount(String.valueOf(subjectModel.getSubNum())));
                }
                if (this.storyText != null && this.context != null) {
                    this.storyText.setText(this.context.getString(R.string.story) + subjectModel.getCount());
                }
                if (this.titleText != null) {
                    this.titleText.setText(subjectModel.getSubjectName());
                }
                if (this.authorText != null) {
                    this.authorText.setText(subjectModel.getAuthorName() + " | " + subjectModel.getCategoryName());
                }
                this.sectionText.setText("更新至" + subjectModel.getTitle());

                // The cast requires the cover's parent to be a RelativeLayout. The edited width
                // and height only take effect at setLayoutParams below, which also requests a new
                // layout pass.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.coverImage.getLayoutParams();

                layoutParams.width = CommonUtils.dp2px(84);
                layoutParams.height = CommonUtils.dp2px(84);

                if (subjectModel.getCreateTime() >= this.timeThreshold) {
                    this.timeText.setTextColor(ThemeManager.textColorA0to66);
                    this.timeText.setText(TimeUtils.relativeTimeAgo(subjectModel.getCreateTime()));
                } else {
                    this.timeText.setTextColor(ThemeManager.textColor89to66);
                    this.timeText.setText(TimeUtils.formatRelativeDate(subjectModel.getCreateTime()));
                }
                this.coverImage.setLayoutParams(layoutParams);


                // Top margins of 3, 3 and 5 dp are converted to pixels with dp2px. Each is applied
                // with the same read, modify and setLayoutParams sequence used for the cover.
                RelativeLayout.LayoutParams authorParams = (RelativeLayout.LayoutParams) this.authorText.getLayoutParams();
                authorParams.topMargin = CommonUtils.dp2px(3);
                this.authorText.setLayoutParams(authorParams);

                RelativeLayout.LayoutParams storyParams = (RelativeLayout.LayoutParams) this.subjectsStoryLayout.getLayoutParams();
                storyParams.topMargin = CommonUtils.dp2px(3);
                this.subjectsStoryLayout.setLayoutParams(storyParams);

                RelativeLayout.LayoutParams sectionParams = (RelativeLayout.LayoutParams) this.sectionText.getLayoutParams();
                sectionParams.topMargin = CommonUtils.dp2px(5);
                this.sectionText.setLayoutParams(sectionParams);

                // An empty or null picture list shows the placeholder. A null first picture
                // leaves the cover as it was.
                if (subjectModel.getPicList() != null && subjectModel.getPicList().size() > 0) {
                    ImageAttach imageAttach = subjectModel.getPicList().get(0);
                    if (imageAttach != null) {
                        loadCover(imageAttach.convertToRecommendArticleAttach());
                    }
                } else {
                    // Clearing first cancels any Glide request still pending for this view, so an
                    // image from a previously bound item cannot land over the placeholder.
                    com.bumptech.glide.Glide.with(this.context).clear(this.coverImage);
                    this.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }

            }
        }
    }

    /**
     * The listener is attached only to the inner layout, and the id check limits the action to it;
     * any other view id is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rec_updata_item_little_rootview) {
            openDetail();
        }
    }
}
