/*
 * A list row that shows a subject article: its title with VIP and audio icons, an author and
 * category line, a summary, a like count, a vote button and an optional rank number. Article type
 * 0 also shows a large image and hides the like count. bind stores the model and row position,
 * takes the read state from UserSession, then runs refreshContent and applyTheme, so
 * setShowFlagTags and setResultPage only take effect at the next bind. The static fields
 * cachedFlag, repeatClick and lastRepeatClick are shared by every row: loadFlags runs when a row
 * is built and caches the sort preference, and setIsRepeatClick takes a snapshot of it. Tapping
 * the vote button opens the gift and ticket screen from the current activity, or opens login.
 */
package com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.feed.SubjectPageInfo;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageFgm;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.saowen.classify.FluidLayout;
import com.valdazo.tanke.widget.MyTextView;

import java.util.Date;
import java.util.List;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import app.config4.ActivityStack;
import app.config4.UserSession;

import app.model2.EventTracker;
import app.model2.TicketInfo;

import app.imageload.RoundedCornerTransform;

public class SubjectNoPicView extends RelativeLayout implements SeriesPageActivity.OnTicketClickListener {

    public TextView leftBottomText;
    public MyTextView titleText;
    public MyTextView belowText;//摘要
    public ImageView likeIcon;
    public TextView likeText;//喜欢数
    public TextView sendTicketText;
    public View rootView;
    public ImageView hotIcon;//最近更新的小图标
    public ImageView bigPicView;

    public View bottomLine;
    public RelativeLayout belowLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout noPicLayout;
    public TextView pageNumText;

    public SubjectPageInfo subjectModel; // 专题数据
    public int position; // 第几行
    /**
     * Set to 2 by setResultPage; in mode 2 the kind name is left out of the bottom text.
     */
    public int layoutMode; // 1:默认布局，2:标签布局
    /**
     * Set in bind from UserSession.isLiked and by setRead; read rows are drawn in the light grey
     * colours.
     */
    public boolean isRead; // 是否已读
    public Context context;
    public LinearLayout tagsContainer;

    /**
     * These four values are copied from SubjectInfoPageFgm in loadFlags, once, when the row is
     * built.
     */
    public boolean flagValue;
    public boolean showFlagTags;
    public int seriesMode;
    public int totalCount;
    /**
     * Captured from the inflated layout before any change, so that reused rows can restore it when
     * the vote button shows again.
     */
    private int likeTextRightMargin; // 喜欢数原有的右侧margin
    /**
     * Static, so it holds the sort preference read by whichever row was built last.
     */
    public static boolean cachedFlag;
    public static boolean repeatClick;
    public static boolean lastRepeatClick;

    public SubjectNoPicView(Context context) {
        super(context);
        init(context);
    }

    public SubjectNoPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as the attached root returns this view, so rootView refers to
        // the row itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_subject_no_pic, this);
        layoutMode = 1;
        bindViews();
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        likeIcon = (ImageView) rootView.findViewById(R.id.new_subject_view_likeiv2);
        titleText = (MyTextView) rootView.findViewById(R.id.new_subject_view_title);
        belowText = (MyTextView) rootView.findViewById(R.id.new_subject_view_below_tv);
        leftBottomText = (TextView) rootView.findViewById(R.id.new_subject_view_leftbottom2);
        likeText = (TextView) rootView.findViewById(R.id.new_subject_view_like_tv2);
        likeTextRightMargin = ((LayoutParams) likeText.getLayoutParams()).rightMargin;
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.article_ns_rootview);
        belowLayout = (RelativeLayout) rootView.findViewById(R.id.new_subject_view_below_layout);
        hotIcon = (ImageView) rootView.findViewById(R.id.new_subject_view_leftbottom_hot_icon);
        bottomLine = rootView.findViewById(R.id.new_bottom_line_nopic);//底部分割线
        tagsContainer = (LinearLayout) rootView.findViewById(R.id.ll_subject_tags);
        noPicLayout = (RelativeLayout) rootView.findViewById(R.id.rl_subject_no_pic);
        pageNumText = (TextView) rootView.findViewById(R.id.tv_subject_no_pic);
        bigPicView = (ImageView) rootView.findViewById(R.id.iv_big_pic_subject);
        sendTicketText = (TextView) rootView.findViewById(R.id.tv_send_ticket);

        tagsContainer.setVisibility(GONE);
        loadFlags();
    }

    /**
     * 设置内容数据
     */
    private void refreshContent() {
        if (titleText != null) {
            //绑定title
            int subjectType = subjectModel.getArticleType();
            // Only article type 0 wraps the title in the audio icon span.
            if (subjectType == 0) {
                titleText.setText(SpanUtils.createAudioIconText(SpanUtils.appendVipIconsToText(subjectModel.getTitle(), subjectModel.getIsVip() == 1, subjectModel.getAudioExist() > 0 || subjectModel.getAudioStatus() > 0, 16)));
            } else {
                titleText.setText(SpanUtils.appendVipIconsToText(subjectModel.getTitle(), subjectModel.getIsVip() == 1, subjectModel.getAudioExist() > 0 || subjectModel.getAudioStatus() > 0, 16));
            }
        }

        // With no category, a row in layout mode 1 with a non-empty kind shows "nickname | kind"
        // (for example "A | B"); otherwise it shows the nickname alone.
        if (CommonUtils.isEmpty(subjectModel.getCategoryName())) {
            if (layoutMode == 1 && subjectModel.getKindName() != null && !"".equals(subjectModel.getKindName())) {
                leftBottomText.setText(subjectModel.getNickname() + " | " + subjectModel.getKindName());
            } else {
                leftBottomText.setText(subjectModel.getNickname());
            }
        } else {
            if (!"".equals(subjectModel.getCategoryName())) {
                leftBottomText.setText(subjectModel.getNickname() + " | " + subjectModel.getCategoryName());
            } else {
                leftBottomText.setText(subjectModel.getNickname());
            }
        }

        //摘要
        belowText.setText(subjectModel.getBrief());

        //绑定送票按钮
        ViewUtils.bindVoteButton(this.position, subjectModel.isHighlighted(), subjectModel.getTicketFlag() > 0, subjectModel.getVoteStatus() > 0, sendTicketText, this);

        //送票按钮隐藏时,喜欢数靠右对齐且右侧margin=0dp
        if (sendTicketText.getVisibility() == View.GONE) {
            // bindVoteButton has just decided the button's visibility; when it is GONE, the like
            // count moves to the right edge with no margin.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) likeText.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = 0;
            likeText.setLayoutParams(layoutParams);
        } else {
            //送票按钮显示时,复用的行恢复原有的对齐和margin
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) likeText.getLayoutParams();
            // A value of 0 removes the ALIGN_PARENT_RIGHT rule that an earlier bind of this reused
            // row may have added.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.rightMargin = likeTextRightMargin;
            likeText.setLayoutParams(layoutParams);
        }

        //点赞数
        likeText.setText(CommonUtils.formatCompactCount("" + subjectModel.reactionNum));

        // The rank is ascending (position + 1) or descending (totalCount - position). For example,
        // with totalCount 20 the row at position 0 shows 1 or 20. After a repeat click, the
        // snapshot in lastRepeatClick decides; otherwise the stored sort preference does.
        if (showFlagTags) {
            noPicLayout.setVisibility(VISIBLE);
            if (repeatClick) {
                if (lastRepeatClick) {
                    pageNumText.setText("" + (position + 1));
                } else {
                    pageNumText.setText("" + (totalCount - position));
                }
            } else {
                boolean sort = AppPrefs.isSubjectSortEnabled(seriesMode, flagValue);
                if (sort) {
                    pageNumText.setText("" + (position + 1));
                } else {
                    pageNumText.setText("" + (totalCount - position));
                }
            }
        } else {
            // INVISIBLE keeps the rank's space, so the text stays aligned across rows.
            noPicLayout.setVisibility(INVISIBLE);
        }

        // The icon is shown only for unread articles created within the last 24 hours; this method
        // never hides it, since hideHotIcon does that.
        boolean newArticleNeedhide = isRecent(subjectModel.getCreateTime()) && !isRead;
        if (newArticleNeedhide) {
            hotIcon.setVisibility(VISIBLE);
        }

        noPicLayout.setBackgroundResource(R.drawable.img_rank_bg);
    }

    /**
     * Static: lastRepeatClick takes cachedFlag, the sort preference that the most recently built
     * row loaded.
     */
    public static void setIsRepeatClick(boolean isRepeatClick) {
        repeatClick = isRepeatClick;
        lastRepeatClick = cachedFlag;
    }

    public boolean isRecent(long createTime) {
        // 86400000 ms is 24 hours; a createTime in the future gives a negative difference and so
        // also counts as recent.
        long cha = new Date().getTime() - createTime;
        return cha < 86400000L;
    }

    @Override
    public void onTicketClick(int position) {
        // Requires a logged-in user, a bound model and a current subject in SubjectInfoPageFgm;
        // anything else falls through to the login flow.
        if (UserInfo.getInstance().isLogin() && subjectModel != null && SubjectInfoPageFgm.currentSubject != null) {
            EventTracker.logAppEvent("event_2140");

            // Launched from the top activity of ActivityStack with request code 10034, so the
            // result returns to that activity and not to this view.
            Activity activity = ActivityStack.getCurrentActivity();

            Intent intent = new Intent(activity, SendGiftsAndTicketsAcitivty.class);
            intent.putExtra("canSendGift", true);
            intent.putExtra("canSendTicket", true);

            Bundle bundle = new Bundle();
            bundle.putInt("articleId", subjectModel.getArticleId());
            // The author id comes from the current subject, parsed from its string form, and not
            // from the row's model.
            bundle.putInt("authorId", StringUtils.parseInt(SubjectInfoPageFgm.currentSubject.getAuthorId()));
            bundle.putString("title", subjectModel.getTitle());
            bundle.putString("bookName", subjectModel.getTitle());
            bundle.putString("nickName", subjectModel.getNickname());
            bundle.putString("prefix", "");
            bundle.putString("rcmdSource", subjectModel.getRcmdSource());
            Bundle ticketBundle = new Bundle();
            ticketBundle.putString("articleTitle", subjectModel.getTitle());
            ticketBundle.putString("articleAuthor", subjectModel.getNickname());
            ticketBundle.putInt("authorId", StringUtils.parseInt(SubjectInfoPageFgm.currentSubject.getAuthorId()));
            ticketBundle.putInt("localModel", subjectModel.getArticleId());
            // The ticket parameters are copied from the row's model fields as shown and travel as
            // one Serializable.
            TicketInfo ticketInfo = new TicketInfo(subjectModel.getTicket());
            ticketInfo.setTicketAmount(subjectModel.getArticleId());
            ticketInfo.setDailyLimit(subjectModel.getTicketFlag());
            ticketInfo.setPageLimit(subjectModel.getVoteStatus());
            ticketBundle.putSerializable("ticketAllParamsModel", ticketInfo);
            ticketBundle.putBoolean("isSubjectPage", true);
            ticketBundle.putString("rcmdSource", subjectModel.getRcmdSource());
            intent.putExtra("sendGiftData", bundle);
            intent.putExtra("sendTicketData", ticketBundle);
            intent.putExtra("viewPagerPosition", 1);
            activity.startActivityForResult(intent, 10034);
            activity.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
        } else {
            Navigator.openLoginOrOneTap(context);
        }
    }


    public void loadFlags() {
        // Static state of the subject page at construction time; later changes are not seen by
        // this row.
        this.totalCount = SubjectInfoPageFgm.getSubjectCount();
        this.seriesMode = SubjectInfoPageFgm.getSubjectId();
        this.flagValue = SubjectInfoPageFgm.isSaowenPageSet();
        // Every new row overwrites the shared cachedFlag that setIsRepeatClick later reads.
        cachedFlag = AppPrefs.isSubjectSortEnabled(this.seriesMode, this.flagValue);

    }

    /**
     * 为专题添加tag
     */
    public void addTags(List<TagItemModel> list) {
        // The same width as the large image: the screen width minus 32 dp.
        int fluidlayoutWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32.0f);
        FluidLayout.Builder builder = new FluidLayout.Builder(context, fluidlayoutWidth, list);
        FluidLayout fluidLayout = builder.setWrap(true).setIconMargin(4).setIndent(2).build();
        // Appends without clearing; setResultPage removes the old views first.
        tagsContainer.addView(fluidLayout);
    }

    public void hideHotIcon() {
        if (null != hotIcon) {
            hotIcon.setVisibility(GONE);
        }
        if (null != belowLayout) {
            // Re-measures the summary area once the icon no longer takes space.
            belowLayout.requestLayout();
        }
    }

    public void applyTheme() {
        //设置主题颜色
        titleText.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.recomendNewColor);
        leftBottomText.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        likeText.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        belowText.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        likeIcon.setImageResource(ThemeManager.otherIconThumbId);

        if (bottomLine != null) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        }

        if (tagsContainer != null) {
            // The first child is the FluidLayout added by addTags, or null when no tags were
            // added.
            FluidLayout fluidLayout = (FluidLayout) tagsContainer.getChildAt(0);

            if (fluidLayout != null) {
                fluidLayout.updateBackgrounds();
            }

        }

        if (pageNumText != null) {
            pageNumText.setTextColor(ThemeManager.greenBtnWhiteText);

        }

        //背景选择器
        contentLayout.setBackgroundDrawable(ThemeManager.createSelector());
    }

    /**
     * The position is stored even when the model is null, but nothing else changes in that case.
     */
    public void bind(SubjectPageInfo subjectModel, int position) {
        this.position = position;
        if (subjectModel != null) {
            int type = subjectModel.getArticleType();
            // Type 0 shows the first attachment as a large image and hides the like count and
            // icon; with no attachments the image is GONE.
            if (type == 0) {
                bigPicView.setVisibility(VISIBLE);
                likeText.setVisibility(INVISIBLE);
                likeIcon.setVisibility(INVISIBLE);
                if (subjectModel.getAttachesList() != null && subjectModel.getAttachesList().size() > 0) {
                    ImageAttach imageAttach = subjectModel.getAttachesList().get(0);
                    setBigImage(imageAttach);
                } else {
                    bigPicView.setVisibility(GONE);
                }
            } else {
                bigPicView.setVisibility(GONE);
                likeText.setVisibility(VISIBLE);
                likeIcon.setVisibility(VISIBLE);
            }

            this.subjectModel = subjectModel;
            int articleId = subjectModel.getArticleId();
            isRead = UserSession.getInstance().isLiked(articleId);
            // Content is filled before the theme because applyTheme reads isRead and the tag
            // layout.
            refreshContent();
            applyTheme();
        }
    }

    public void setBigImage(ImageAttach imageAttach) {
        int width = CommonUtils.getScreenWidth(TankeApplication.getInstance()) - CommonUtils.dpToPx(32.0f);
        int attachW = imageAttach.getW();
        int attachH = imageAttach.getH();
        // The height keeps the attachment's aspect ratio: an 800x600 attachment at width 1000 gets
        // height 750.
        int height = (int) (attachH / (double) attachW * width);

        LayoutParams layoutParams = (LayoutParams) bigPicView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        bigPicView.setLayoutParams(layoutParams);
        String imgUrl;
        // Cropped attachments request a thumbnail of their x/y/w/h region at the display width.
        if (imageAttach.isCrop()) {
            imgUrl = ImageUrls.cropThumbnailWidthUrl(imageAttach.getUrl(), imageAttach.getX(), imageAttach.getY(), imageAttach.getW(), imageAttach.getH(), width);
        } else {
            imgUrl = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), width);
        }
        // Glide loads the thumbnail into the view with rounded corners of radius 6.
        Glide.with(context)
                .load(imgUrl)
                .transform(new RoundedCornerTransform(context, 6.0f))
                .into(bigPicView);
    }

    public void setRead(boolean read) {
        this.isRead = read;
        // Reapplies the colours at once, so the row switches to or from the grey read style
        // without a rebind.
        applyTheme();
    }

    public void setResultPage(List<TagItemModel> list) {
        // A non-empty list replaces the tags and switches to layout mode 2; a null or empty list
        // only hides the container.
        if (list != null && list.size() > 0) {
            tagsContainer.setVisibility(VISIBLE);
            tagsContainer.removeAllViews();
            addTags(list);
            layoutMode = 2;
        } else {
            tagsContainer.setVisibility(GONE);
        }
    }

    public void setShowFlagTags(boolean showFlagTags) {
        // Read by refreshContent, so the change shows at the next bind.
        this.showFlagTags = showFlagTags;
    }
}
