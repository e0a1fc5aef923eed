/*
 * Builds and fills one list row that shows either a series (UpdataItemBean) or a subject
 * (SubjectModel) from a shared list. The constructor sizes the cover from the screen width,
 * inflates the row and applies theme colors; an adapter then calls setFromPage and setPosition,
 * which picks the item at that index and dispatches on its runtime type to bindSeriesItem or
 * bindSubjectItem. Clicking the row calls openDetail, which opens the series or subject page for
 * the current item. applyThemeColors can be called again to restyle the row after a theme change.
 */
package recommend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import app.imageload.RoundedCornerTransform;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.List;

/**
 * Implements PopupController so adapters can store it as a view tag and drive it through
 * getConvertView, hide, setPosition and applyThemeColors.
 */
public class SeriesItemHolder<T> implements PopupController {

    public View rootView;
    public ImageView coverImage;
    public TextView titleView;
    public TextView authorView;
    public TextView briefView;
    public TextView eyeCountView;
    public TextView heartCountView;
    public TextView replyCountView;
    public LinearLayout rootLayout;
    public Context context;
    public RelativeLayout finishRootLayout;
    public int coverWidth = 0;
    public int coverHeight = 0;
    public View divider;
    public TextView subscribeView;
    public ImageView eyeIcon;
    public ImageView heartIcon;
    public ImageView replyIcon;
    public RelativeLayout tabMessageLayout;
    /**
     * Stays -1 until setPosition accepts an index; sent with the click tracking in openDetail.
     */
    public int position = -1;

    /**
     * Stored by reference, so setPosition sees later changes made to the same list.
     */
    public List<T> items;
    public T currentItem;
    public String fromPage;

    public SeriesItemHolder(Context context, List<T> items) {

        this.context = context;
        this.items = items;
        // Cover width is 37% of the screen and the height keeps a 157:215 ratio; e.g. a 1080 px
        // screen gives 399 px wide (399.6 truncated) and 399 / 157 * 215 = 546 px tall.
        coverWidth = (int) (CommonUtils.getScreenWidth(context) * 0.37);
        coverHeight = (int) ((float) coverWidth / 157 * 215);
        // Views must be bound before applyThemeColors, which dereferences them.
        bindViews();
        applyThemeColors();
    }

    private void bindViews() {
        rootView = CommonUtils.inflateLayout(R.layout.series_finish_item);
        coverImage = rootView.findViewById(R.id.series_finish_imageview);
        titleView = rootView.findViewById(R.id.series_finish_title);
        authorView = rootView.findViewById(R.id.series_finish_name);
        briefView = rootView.findViewById(R.id.series_finish_brife);
        eyeCountView = rootView.findViewById(R.id.icon_eye_series);
        heartCountView = rootView.findViewById(R.id.icon_heart_series);
        replyCountView = rootView.findViewById(R.id.icon_reply_series);
        finishRootLayout = rootView.findViewById(R.id.series_finish_rootview);
        eyeIcon = rootView.findViewById(R.id.icon_eye_series_finish_iv);
        heartIcon = rootView.findViewById(R.id.icon_heart_series_finish_iv);
        replyIcon = rootView.findViewById(R.id.icon_reply_series_finish_iv);
        subscribeView = rootView.findViewById(R.id.tv_subjects_attention_story);
        tabMessageLayout = rootView.findViewById(R.id.rl_series_tab_messge);
        divider = rootView.findViewById(R.id.divider_rec_finish);
        rootLayout = rootView.findViewById(R.id.ll_root_view);
    }

    /**
     * Requests a thumbnail at coverWidth, cropped to the attach's x, y, w, h region when crop is
     * set; a null attach or an empty URL shows the cached rounded placeholder, and loaded images
     * get 6 dp rounded corners.
     */
    private void loadCover(RecommendArticleAttach recommendArticleAttach) {
        if (recommendArticleAttach != null) {

            String urlString = "";
            int width = coverWidth;

            if (recommendArticleAttach.crop) {
                urlString = ImageUrls.cropThumbnailWidthUrl(recommendArticleAttach.url, recommendArticleAttach.x, recommendArticleAttach.y, recommendArticleAttach.w, recommendArticleAttach.h, width);
            } else {
                urlString = ImageUrls.thumbnailWidthUrl(recommendArticleAttach.url, width);
            }

            if (CommonUtils.isEmpty(urlString)) {
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                RequestBuilder mImageLoader = (RequestBuilder) Glide.with(context).load(urlString).transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6)));
                mImageLoader.into(coverImage);
            }

        } else {
            coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }

    }


    /**
     * Reads the current ThemeManager values on each call, so calling it again after a theme switch
     * restyles text, icons, divider and cover background in place; the night flag chooses between
     * the two cover backgrounds.
     */
    @Override
    public void applyThemeColors() {
        rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        titleView.setTextColor(ThemeManager.textBlack);
        authorView.setTextColor(ThemeManager.textColor89to66);
        briefView.setTextColor(ThemeManager.textColor89to66);
        eyeCountView.setTextColor(ThemeManager.textColor89to66);
        heartCountView.setTextColor(ThemeManager.textColor89to66);
        replyCountView.setTextColor(ThemeManager.textColor89to66);
        if (ThemeManager.isNightTheme) {
            coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
        } else {
            coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
        }

        eyeIcon.setImageResource(ThemeManager.iconEyeTId);
        replyIcon.setImageResource(ThemeManager.iconChatId);
        heartIcon.setImageResource(ThemeManager.otherIconThumbId);
        subscribeView.setTextColor(ThemeManager.textColor89to66);
        divider.setBackgroundColor(ThemeManager.dividingLine);

    }

    /**
     * Does nothing for this row type; the adapters still call it once right after creating the
     * holder.
     */
    @Override
    public void hide() {

    }


    @Override
    public void setPosition(int position) {

        // Indexes at or past the end of items are ignored, leaving the previous binding; an item
        // of any other type updates position and currentItem but leaves the views unchanged.
        if (position < items.size()) {
            this.position = position;

            currentItem = items.get(position);

            if (currentItem instanceof UpdataItemBean) {
                bindSeriesItem((UpdataItemBean) currentItem);
            } else if (currentItem instanceof SubjectModel) {
                bindSubjectItem((SubjectModel) currentItem);
            }
        }

    }

    /**
     * Dispatches on the type of currentItem; with no item bound, or an item of another type,
     * nothing starts.
     */
    public void openDetail() {

        if (currentItem instanceof UpdataItemBean) {
            // The similar-story click event is sent, with the row position, only when fromPage
            // equals this fixed label.
            if(TextUtils.equals("连载相关推荐", fromPage)){
                EventTracker.trackSimilarStoryClick(position,"连载主页-更多");
            }
            Intent intent = new Intent(context, SeriesPageActivity.class);

            intent.putExtra("bookId", ((UpdataItemBean) currentItem).bookId);
            intent.putExtra("fromPage", this.fromPage);
            CommonUtils.startActivitySafely(intent);
        } else if (currentItem instanceof SubjectModel) {
            Intent intent = new Intent(context, SubjectInfoPageActivity.class);
            SubjectModel subjectModel = (SubjectModel) currentItem;
            intent.putExtra("subjectInfoPageObjectId", subjectModel.getSubjectId());
            intent.putExtra("subjectInfoPageTitle", subjectModel.getSubjectName());
            intent.putExtra("fromPage", fromPage);
            CommonUtils.startActivitySafely(intent);
        }

    }

    @Override
    public View getConvertView() {
        return rootView;
    }

    /**
     * Must follow construction because it touches divider; the divider shows only for a non-empty
     * fromPage other than the fixed label checked in openDetail.
     */
    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
        if (!TextUtils.isEmpty(fromPage) && !TextUtils.equals("连载相关推荐", this.fromPage)) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    public void bindSeriesItem(UpdataItemBean bookItem) {

        // Set before the null check; for a null item openDetail finds no matching type and does
        // nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail();
            }
        });
        if (bookItem != null) {

            replyCountView.setText(CommonUtils.formatCompactCount(bookItem.commentNum));
            heartCountView.setText(CommonUtils.formatCompactCount(bookItem.reactionNum));
            eyeCountView.setText(CommonUtils.formatCompactCount(bookItem.clickNum));
            authorView.setText(bookItem.nickname + " | " + bookItem.getCategoryName());
            briefView.setText(bookItem.getSubName());
            if (bookItem.attaches != null && bookItem.attaches.size() > 0) {
                loadCover(bookItem.attaches.get(0));
            } else {
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
            boolean isVip = false;

            // Book types 1 and 4 count as VIP and free type 3 as limited-free; both flags add
            // icons of size 18 to the title before the discount is appended.
            isVip = bookItem.getBookType() == 1 || bookItem.getBookType() == 4 ;
            boolean isLimitedFree = bookItem.getFreeType() == 3;

            titleView.setText(SpanUtils.appendDiscount(SpanUtils.appendVipIconsToText(bookItem.getBookName(), isLimitedFree, isVip, 18), bookItem . getDiscount ()));
            // Posting waits until the title has been laid out; the listener then runs once, on the
            // brief view's next layout, and removes itself.
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    getBriefView(SeriesItemHolder.this).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getTabMessageLayout(SeriesItemHolder.this).getLayoutParams();

                            // Measures the room left below the brief text within 115 dp: with more
                            // than 22 dp left, the stats row is pinned to the cover's bottom,
                            // otherwise the rule is dropped. E.g. at 3 px per dp, 115 dp is 345 px
                            // and 22 dp is 66 px; a brief bottom at 250 px leaves 95 px and pins,
                            // and one at 300 px leaves 45 px and unpins.
                            int space = CommonUtils.dpToPx(115) - getBriefView(SeriesItemHolder.this).getBottom();
                            if (space > CommonUtils.dpToPx(22)) {
                                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.series_finish_imageview);
                            } else {
                                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                            }
                            getTabMessageLayout(SeriesItemHolder.this).setLayoutParams(layoutParams);
                            getBriefView(SeriesItemHolder.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        }
                    });
                }
            });

        }

    }

    /**
     * Static accessors that the anonymous listeners above use to reach this holder's views.
     */
    public static RelativeLayout getTabMessageLayout(SeriesItemHolder st) {
        return st.tabMessageLayout;
    }

    public static TextView getBriefView(SeriesItemHolder st) {
        return st.briefView;
    }

    /**
     * Hides the stats row, shows the subscribe line, and makes the cover an 84 dp square by
     * changing its layout params in place.
     */
    public void bindSubjectItem(SubjectModel subjectModel) {
        tabMessageLayout.setVisibility(View.GONE);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail();
            }
        });
        if (subjectModel != null) {
            authorView.setText(subjectModel.getAuthorName() + " | " + subjectModel.getCategoryName());
            briefView.setText(subjectModel.getSubName());
            titleView.setText(subjectModel.getSubjectName());
            // Uses the first picture only when the list is non-empty and its first entry is
            // non-null, converting it to the same attach type that loadCover takes for series.
            if (subjectModel.getPicList() != null && subjectModel.getPicList().size() > 0 && subjectModel.getPicList().get(0) != null) {
                loadCover(subjectModel.getPicList().get(0).convertToRecommendArticleAttach());
            } else {
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
            ViewGroup.MarginLayoutParams coverLayoutParam = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
            int dp84 = CommonUtils.dpToPx(84);
            coverLayoutParam.height = dp84;
            coverLayoutParam.width = dp84;
            subscribeView.setVisibility(View.VISIBLE);
            // Shows the subscribe count and the story count, each after a fixed label.
            subscribeView.setText("加入书架" + subjectModel.getSubscribeCount() + "  故事" + subjectModel.getCount());
        }
    }
}
