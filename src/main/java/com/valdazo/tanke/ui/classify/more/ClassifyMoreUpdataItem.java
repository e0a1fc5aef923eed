/*
 * Binds one row of a RecyclerView list that shows either a series update (UpdataItemBean) or a
 * group update (SubjectModel). The constructor looks up the child views, keeps the context and
 * paints the current light or dark theme colors; setData then stores the item in data and
 * dispatches on its runtime type to bindSeries or bindSubject. Each binder either shows a lone
 * "最近更新" header row with the content block hidden, or fills in title, author, counts, a relative
 * time and a cover loaded through Glide. A click on the content block reads the same data field to
 * open the matching detail page.
 */
package com.valdazo.tanke.ui.classify.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import app.imageload.RoundedCornerTransform;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import com.bumptech.glide.RequestBuilder;

public class ClassifyMoreUpdataItem extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Context context;
    public ImageView coverImage; // 封面
    public TextView titleText, timeText,sectionText, nameText, dataText; // 标题，时间，最近更新至,修改者
    public TextView eyeCountText, heartCountText, replyCountText; // 阅读、喜欢、评论数量
    public RelativeLayout itemRootView, littleRootView,seriesLayout,subjectStoryLayout; //包含小说内容跟顶部更新时间的根View
    public View dividerView; //分割线
    public ImageView eyeIcon,replyIcon,heartIcon;
    public TextView attentionText; //加书架
    public TextView storyText; //故事数量
    /**
     * Last item handed to setData; openDetail reads it on click, so nothing opens until setData
     * has run. An object of any other type is stored here but is neither bound nor opened.
     */
    public Object data;


    /**
     * bindViews has to run before applyTheme, which dereferences every view it looked up.
     */
    public ClassifyMoreUpdataItem(Context context, View itemView) {
        super(itemView);
        bindViews(itemView);
        this.context = context;
        applyTheme();
    }


    private void bindViews(View itemView) {
        coverImage = itemView.findViewById(R.id.rec_updata_imageview);
        titleText = itemView.findViewById(R.id.rec_updata_title);
        timeText = itemView.findViewById(R.id.rec_updata_time);
        sectionText = itemView.findViewById(R.id.rec_updata_section);
        nameText = itemView.findViewById(R.id.rec_updata_name);
        eyeCountText = itemView.findViewById(R.id.icon_eye_series_updata);
        heartCountText = itemView.findViewById(R.id.icon_heart_series_updata);
        replyCountText = itemView.findViewById(R.id.icon_reply_series_updata);
        dataText = itemView.findViewById(R.id.rec_updata_data);
        itemRootView = itemView.findViewById(R.id.rec_updata_item_rootview);// 包含最新更新时间的根View
        littleRootView = itemView.findViewById(R.id.rec_updata_item_little_rootview);//实际更新内容的根View
        seriesLayout = itemView.findViewById(R.id.layout_updata_series);//系列小说更新内容
        subjectStoryLayout = itemView.findViewById(R.id.rl_subjects_attention_story);//小组更新内容
        attentionText = itemView.findViewById(R.id.tv_subjects_attention);//加书架
        storyText = itemView.findViewById(R.id.tv_subjects_story);//故事数量
        eyeIcon = itemView.findViewById(R.id.icon_eye_series_updata_iv);//眼睛
        replyIcon = itemView.findViewById(R.id.icon_reply_series_updata_iv);//回复
        heartIcon = itemView.findViewById(R.id.icon_heart_series_updata_iv);//喜欢
        dividerView = itemView.findViewById(R.id.v_rec_updata_darta);//分割线

        // Only the content block listens for clicks, so the header row shown for "最近更新" does
        // nothing when tapped; onClick checks this same id.
        littleRootView.setOnClickListener(this);
    }

    //打开详情页
    private void openDetail() {
        // A null context opens nothing. A series item passes its bookId, a group passes its id and
        // its name; any other data type is ignored.
        if (context != null) {
            if (data instanceof UpdataItemBean) {
                Intent intent = new Intent(context, SeriesPageActivity.class);
                intent.putExtra("bookId", ((UpdataItemBean) data).bookId);
                CommonUtils.startActivitySafely(intent);
            }else if (data instanceof SubjectModel) {
                Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                SubjectModel  subjectModel = (SubjectModel) data;
                intent.putExtra("subjectInfoPageObjectId", subjectModel.getSubjectId());
                intent.putExtra("subjectInfoPageTitle", subjectModel.getSubjectName());
                CommonUtils.startActivitySafely(intent);
            }
        }
    }

    //加载封面
    private void loadCover(RecommendArticleAttach coverImageModel) {
        if (coverImageModel != null) {
            String coverUrl;
            // The thumbnail URL asks for the 84dp display width converted to pixels; when crop is
            // set, the x, y, w and h region is passed along as well.
            int pxWidth = CommonUtils.dpToPx(84f);
            if (coverImageModel.crop) {
                coverUrl = ImageUrls.cropThumbnailWidthUrl(coverImageModel.url, coverImageModel.x,
                        coverImageModel.y, coverImageModel.w, coverImageModel.h, pxWidth);
            } else {
                coverUrl = ImageUrls.thumbnailWidthUrl(coverImageModel.url, pxWidth);
            }
            // An empty URL, like a null attachment in the else branch, shows the cached rounded
            // placeholder instead of starting a Glide load; otherwise the image is drawn with 6dp
            // rounded corners.
            if (CommonUtils.isEmpty(coverUrl)) {
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                ((RequestBuilder) Glide.with(context).load(coverUrl).transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6f)))).into(coverImage);
            }

        } else {
            coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }
    }

    /**
     * 应用深浅色theme
     */
    public void applyTheme() {
        // Reads ThemeManager's current values at call time; the constructor calls it once, so a
        // holder keeps the colors of the theme active when it was created unless applyTheme is
        // called again.
        itemRootView.setBackgroundDrawable(ThemeManager.createSelector());
        littleRootView.setBackgroundDrawable(ThemeManager.createSelector());
        dataText.setTextColor(ThemeManager.textBlackColor);
        dataText.setBackgroundColor(ThemeManager.bgWhiteColor);
        dividerView.setBackgroundColor(ThemeManager.dividingLineColor);
        titleText.setTextColor(ThemeManager.textBlackColor);
        nameText.setTextColor(ThemeManager.textColor89_66Color);
        replyCountText.setTextColor(ThemeManager.textColor89_66Color);
        heartCountText.setTextColor(ThemeManager.textColor89_66Color);
        eyeCountText.setTextColor(ThemeManager.textColor89_66Color);
        sectionText.setTextColor(ThemeManager.textBlackColor);
        // The cover background drawable is picked by the night flag, unlike the other views, which
        // take colors straight from ThemeManager.
        if(ThemeManager.isNightTheme){
            coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
        }else{
            coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
        }
        eyeIcon.setImageResource(ThemeManager.iconEyeTId);
        replyIcon.setImageResource(ThemeManager.iconChatId);
        heartIcon.setImageResource(ThemeManager.otherIconThumbId);
        storyText.setTextColor(ThemeManager.textColor89_66Color);
        attentionText.setTextColor(ThemeManager.textColor89_66Color);

    }

    //赋值
    public void setData(Object data) {
        this.data = data;
        // The runtime type decides the binder; data is stored first so a later click matches what
        // was bound.
        if (data instanceof UpdataItemBean) {
            UpdataItemBean model = (UpdataItemBean) data;

            bindSeries(model);

        }else if (data instanceof SubjectModel) {
            SubjectModel  subjectModel = (SubjectModel) data;
            bindSubject(subjectModel);
        }
    }

    public void bindSeries(UpdataItemBean model) {
        if (model != null) {
            // With hasSetUpdataShow set, the row is only the header text plus divider; counts,
            // time and cover are not touched and keep whatever a recycled view held.
            if (model.hasSetUpdataShow) {
                dataText.setVisibility(View.VISIBLE);
                littleRootView.setVisibility(View.GONE);
                dataText.setText("最近更新");
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
                dataText.setVisibility(View.GONE);
                littleRootView.setVisibility(View.VISIBLE);
                // Counts go through formatCompactCount so large numbers fit the short text views.
                replyCountText.setText(CommonUtils.formatCompactCount(model.commentNum));
                heartCountText.setText(CommonUtils.formatCompactCount(model.reactionNum));
                eyeCountText.setText(CommonUtils.formatCompactCount(model.clickNum));
                titleText.setText(model.getBookName());
                nameText.setText(model.nickname + " | " + model.getCategoryName());
                sectionText.setText("更新至" + model.getPrefix() + " " + model.getTitle());
                // An item finished at 09:30 today is at or after the start of today, so it gets
                // the highlight color and a relative text; one finished yesterday gets the gray
                // color and the coarser text.
                if (model.finalizedTime >= CommonUtils.getTodayStartMillis()) {
                    timeText.setTextColor(ThemeManager.textColorA0_66Color);
                    timeText.setText(TimeUtils.relativeTimeAgo(model.finalizedTime));
                } else {
                    timeText.setTextColor(ThemeManager.textColor89_66Color);
                    timeText.setText(TimeUtils.coarseTimeAgo(model.finalizedTime));
                }
                // Only the first attachment is used as the cover; a null or empty list shows the
                // placeholder.
                if (model.attaches != null && model.attaches.size() > 0) {
                    RecommendArticleAttach recommendArticleAttach = model.attaches.get(0);
                    loadCover(recommendArticleAttach);
                } else {
                    coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }
            }
            // Runs in both branches and replaces the plain title set above with one carrying
            // icons, flagged for freeType 3 and for bookType 1 or 4.
            titleText.setText(SpanUtils.appendVipIconsToText(model.getBookName(), model.getFreeType() == 3, model.getBookType() == 1 || model.getBookType() == 4, 18));
        }
    }

    public void bindSubject(SubjectModel subjectModel) {
        if (subjectModel != null) {
            // Same header-only mode as bindSeries, but the divider visibility is not changed here.
            if (subjectModel.showUpdateLatestView) {
                dataText.setVisibility(View.VISIBLE);
                littleRootView.setVisibility(View.GONE);
                dataText.setText("最近更新");
            } else {
                dataText.setVisibility(View.GONE);
                littleRootView.setVisibility(View.VISIBLE);
                // Group rows hide the series block and show the shelf and story block in the same
                // content area.
                if (seriesLayout != null){
                    seriesLayout.setVisibility(View.GONE);
                }
                if (subjectStoryLayout != null){
                    subjectStoryLayout.setVisibility(View.VISIBLE);
                }
                if (attentionText != null && context != null){
                    // Shelf text is the label plus the compact subscriber count; story text is the
                    // label plus the raw count.
                    attentionText.setText(context.getString(R.string.add_to_shelf) + CommonUtils.formatCompactCount(String.valueOf(subjectModel.getSubNum())));
                }
                if (storyText != null && context != null){
                    storyText.setText(context.getString(R.string.story) + subjectModel.getCount());
                }
                if (titleText != null){
                    titleText.setText(subjectModel.getSubjectName());
                }
                if (nameText != null) {
                    nameText.setText(subjectModel.getAuthorName() + " | " + subjectModel.getCategoryName());
                }

                sectionText.setText("更新至"  + subjectModel.getTitle());

                // The cover is forced to an 84dp square; lp is edited in place and only applied by
                // setLayoutParams further down.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                lp.width = CommonUtils.dpToPx(84f);
                lp.height = CommonUtils.dpToPx(84f);

                if (subjectModel.getCreateTime() >= CommonUtils.getTodayStartMillis()) {
                    timeText.setTextColor(ThemeManager.textColorA0_66Color);
                    timeText.setText(TimeUtils.relativeTimeAgo(subjectModel.getCreateTime()));
                } else {
                    timeText.setTextColor(ThemeManager.textColor89_66Color);
                    timeText.setText(TimeUtils.coarseTimeAgo(subjectModel.getCreateTime()));
                }

                coverImage.setLayoutParams(lp);
                // Top margins of 3dp for the name and story blocks and 5dp for the section line
                // are set again each time a group row is bound.
                RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
                nameParams.topMargin = CommonUtils.dpToPx(3f);
                nameText.setLayoutParams(nameParams);

                RelativeLayout.LayoutParams storyParams = (RelativeLayout.LayoutParams) subjectStoryLayout.getLayoutParams();
                storyParams.topMargin = CommonUtils.dpToPx(3f);
                subjectStoryLayout.setLayoutParams(storyParams);

                RelativeLayout.LayoutParams sectionParams = (RelativeLayout.LayoutParams) sectionText.getLayoutParams();
                sectionParams.topMargin = CommonUtils.dpToPx(5f);
                sectionText.setLayoutParams(sectionParams);

                if (subjectModel.getPicList() != null &&  subjectModel.getPicList().size() > 0) {
                    // The first picture must be an ImageAttach; the cast throws otherwise. When no
                    // picture exists the placeholder is shown.
                    ImageAttach mineCoverImageModel = subjectModel.getPicList().get(0);
                    // A null first picture leaves the cover as the recycled view had it, with no
                    // placeholder.
                    if (mineCoverImageModel != null) {
                        RecommendArticleAttach recommendArticleAttach = mineCoverImageModel.convertToRecommendArticleAttach();
                        loadCover(recommendArticleAttach);
                    }
                } else {
                    // Cancels any pending Glide load on this recycled ImageView before setting the
                    // placeholder, so an earlier request cannot overwrite it.
                    Glide.with(context).clear(coverImage);
                    coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        //只有小说的首行分组文字屏蔽点击事件
        if (v.getId() == R.id.rec_updata_item_little_rootview) {
            openDetail();
        }
    }
}
