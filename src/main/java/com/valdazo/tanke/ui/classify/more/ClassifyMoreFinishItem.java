/*
 * Renders one finished-item row for either a book (UpdataItemBean) or a subject (SubjectModel) and
 * opens that item's detail page on tap. setData stores the item and dispatches to bindBook or
 * bindSubject, which fill the texts, cover and visibility. openDetail later reads the stored item,
 * so a tap goes to whatever was bound last. The adapter reuses holders across both kinds, so each
 * bind sets the visibility of messageLayout and attentionStoryText explicitly. refreshTheme
 * applies ThemeManager colors and icons, once from the constructor and again when the adapter
 * relays a theme change.
 */
package com.valdazo.tanke.ui.classify.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageload.RoundedCornerTransform;
import app.util.CommonUtils;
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

/***
 * 用于“更多”界面的列表的Item界面，这个是完结的。
 */
public class ClassifyMoreFinishItem extends RecyclerView.ViewHolder {
    private Context context;
    private RelativeLayout rootView;
    private ImageView coverImage;
    private TextView titleText;
    private TextView authorText;
    private TextView briefText;
    private TextView viewCountText;
    private TextView likeCountText;
    private TextView commentCountText;
    private ImageView eyeIcon;
    private ImageView heartIcon;
    private ImageView replyIcon;
    private TextView attentionStoryText; //加入书架那个
    private RelativeLayout messageLayout;

    /**
     * The last item passed to setData; openDetail dispatches on its runtime type, and any other
     * type opens nothing.
     */
    private Object data;

    /**
     * Reads the current ThemeManager values on each call, so it can be rerun after a theme switch;
     * the cover background drawable is chosen by isNightTheme.
     */
    public void refreshTheme() {
        rootView.setBackgroundDrawable(ThemeManager.createSelector()); //修改全体的颜色。
        titleText.setTextColor(ThemeManager.textBlack);
        authorText.setTextColor(ThemeManager.textColor89to66);
        briefText.setTextColor(ThemeManager.textColor89to66);
        viewCountText.setTextColor(ThemeManager.textColor89to66);
        likeCountText.setTextColor(ThemeManager.textColor89to66);
        commentCountText.setTextColor(ThemeManager.textColor89to66);
        if (ThemeManager.isNightTheme) {
            coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg_night));
        } else {
            coverImage.setBackgroundDrawable(CommonUtils.getDrawable(R.drawable.series_layout_header_bg));
        }
        eyeIcon.setImageResource(ThemeManager.iconEyeTId);
        replyIcon.setImageResource(ThemeManager.iconChatId);
        heartIcon.setImageResource(ThemeManager.otherIconThumbId);
        attentionStoryText.setTextColor(ThemeManager.textColor89to66);
    }

    /***
     * 打开详情页。
     */
    public void openDetail() {
        // Books open SeriesPageActivity with their bookId; subjects open SubjectInfoPageActivity
        // with their id, plus their name as the title.
        if (data instanceof UpdataItemBean) {
            Intent intentStartSeriesPageActivity = new Intent(context, SeriesPageActivity.class);
            intentStartSeriesPageActivity.putExtra("bookId", ((UpdataItemBean) data).bookId);
            CommonUtils.startActivitySafely(intentStartSeriesPageActivity);
        } else if (data instanceof SubjectModel) {
            Intent intentStartSubjectInfoPageActivity = new Intent(context, SubjectInfoPageActivity.class);
            intentStartSubjectInfoPageActivity.putExtra("subjectInfoPageObjectId", ((SubjectModel) data).getSubjectId());
            intentStartSubjectInfoPageActivity.putExtra("subjectInfoPageTitle", ((SubjectModel) data).getSubjectName());
            CommonUtils.startActivitySafely(intentStartSubjectInfoPageActivity);
        }
    }

    /***
     * 绑定控件并应用主题。
     * @param itemView 条目视图
     */
    public ClassifyMoreFinishItem(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        // Views must be bound before refreshTheme, which dereferences all of them.
        bindViews(itemView);
        refreshTheme();
    }

    /***
     * 绑定控件
     * @param itemView
     */
    private void bindViews(final View itemView) {
        coverImage = itemView.findViewById(R.id.series_finish_imageview);
        titleText = itemView.findViewById(R.id.series_finish_title);
        authorText = itemView.findViewById(R.id.series_finish_name);
        briefText = itemView.findViewById(R.id.series_finish_brife);
        viewCountText = itemView.findViewById(R.id.icon_eye_series);
        likeCountText = itemView.findViewById(R.id.icon_heart_series);
        commentCountText = itemView.findViewById(R.id.icon_reply_series);
        rootView = itemView.findViewById(R.id.series_finish_rootview);
        eyeIcon = itemView.findViewById(R.id.icon_eye_series_finish_iv);
        heartIcon = itemView.findViewById(R.id.icon_heart_series_finish_iv);
        replyIcon = itemView.findViewById(R.id.icon_reply_series_finish_iv);
        attentionStoryText = itemView.findViewById(R.id.tv_subjects_attention_story);
        messageLayout = itemView.findViewById(R.id.rl_series_tab_messge);
    }

    /***
     * 加载图片
     * @param attach
     */
    private void loadCover(RecommendArticleAttach attach) { //这里的图片加载是下面的两个都在使用的。
        if (attach != null) {
            // The thumbnail width is 84dp converted to pixels for this screen, the same size
            // bindSubject gives the cover view.
            int cover84 = CommonUtils.dpToPx(84.0F);
            String url;
            // When crop is set, the x, y, w, h region goes to the URL builder together with the
            // width; otherwise only the width does.
            if (attach.crop) {
                url = ImageUrls.cropThumbnailWidthUrl(
                        attach.url,
                        attach.x,
                        attach.y,
                        attach.w,
                        attach.h,
                        cover84);
            } else {
                url = ImageUrls.thumbnailWidthUrl(
                        attach.url,
                        cover84);
            }
            // An empty URL, like a null attach, shows the cached placeholder drawable instead of
            // calling Glide.
            if (CommonUtils.isEmpty(url)) { //为空加载一张默认的图片。
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                // Glide loads into coverImage with 6dp corners rounded by RoundedCornerTransform.
                Glide.with(context) //把图片设置到左侧的封面那里去。使用圆角的转换类。
                        .load(url)
                        .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6.0F)))
                        .into(coverImage);
            }
        } else {
            coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }
    }

    /***
     * 绑定已完结的书籍数据。
     */
    public void bindBook(final UpdataItemBean bookBean) {
        // Books show the counts row and hide the subscribe label; bindSubject does the reverse.
        // Both must set these because a holder can move between kinds.
        messageLayout.setVisibility(View.VISIBLE);
        attentionStoryText.setVisibility(View.GONE);
        // The listener calls openDetail, which reads the data field rather than bookBean, so it
        // follows the item bound most recently.
        itemView.setOnClickListener(new View.OnClickListener() { //点击事件
            @Override
            public void onClick(View v) {
                openDetail();
            }
        });
        if (bookBean != null) {
            commentCountText.setText(CommonUtils.formatCompactCount(bookBean.commentNum)); // 转成1w的形式
            likeCountText.setText(CommonUtils.formatCompactCount(bookBean.reactionNum)); // 转成1w的形式
            viewCountText.setText(CommonUtils.formatCompactCount(bookBean.clickNum)); // 转成1w的形式
            authorText.setText(bookBean.nickname + " | " + bookBean.getCategoryName()); //作者 | 分类
            briefText.setText(bookBean.getSubName()); //介绍语
            // Only the first attach becomes the cover; a book with no attaches gets the
            // placeholder.
            if (bookBean.attaches != null && bookBean.attaches.size() > 0) { //获取封面
                this.loadCover(bookBean.attaches.get(0));
            } else {
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
            // appendVipIconsToText gets two flags, true when getFreeType() is 3 and when
            // getBookType() is 1 or 4, with 18 as its last argument. A book with free type 3 and
            // book type 2 passes true and false.
            titleText.setText(
                    SpanUtils.appendVipIconsToText(
                            bookBean.getBookName(),
                            bookBean.getFreeType() == 3,
                            bookBean.getBookType() == 1 || bookBean.getBookType() == 4,
                            18));
        }
    }

    /***
     * 绑定专辑数据
     * @param model  数据
     */
    public void bindSubject(final SubjectModel model) {
        messageLayout.setVisibility(View.GONE);   //当前view不显示时将它从布局中移除。不占用空间
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail();
            }
        });
        if (model != null) {
            authorText.setText(model.getAuthorName() + " | " + model.getCategoryName());
            briefText.setText(model.getSubName());
            titleText.setText(model.getSubjectName());
            // Only the first picture is used, converted to the attach type
            // that loadCover expects.
            if (model.getPicList() != null && model.getPicList().size() > 0 && model.getPicList().get(0) != null) {
                this.loadCover(model.getPicList().get(0).convertToRecommendArticleAttach());
            } else {
                coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
            // The cover is set to 84dp square on every subject bind, the width loadCover requests.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) coverImage.getLayoutParams();
            layoutParams.height = CommonUtils.dpToPx(84.0F);
            layoutParams.width = CommonUtils.dpToPx(84.0F);
            attentionStoryText.setVisibility(View.VISIBLE);
            // Joins the subscribe count and story count into one label; counts of 12 and 5 give
            // 加入书架12  故事5.
            attentionStoryText.setText("加入书架" + model.getSubscribeCount() + "  故事" + model.getCount());
        }
    }

    /***
     * 设置数据，如果是书籍，就加载书籍，是专辑就加载专辑。
     * @param data
     */
    public void setData(Object data) {
        // The item is stored before binding so a tap on this row opens it; an object of neither
        // type is stored but binds nothing.
        this.data = data;
        if (data instanceof UpdataItemBean) {
            this.bindBook((UpdataItemBean) data);
        } else if (data instanceof SubjectModel) {
            this.bindSubject((SubjectModel) data);
        }
    }
}
