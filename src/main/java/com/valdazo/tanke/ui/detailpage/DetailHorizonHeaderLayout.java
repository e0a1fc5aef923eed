/*
 * Renders a detail page header row in one of two modes chosen by the integer viewType: 1 for
 * donations and 2 for tickets. Construction inflates detail_commend_header, finds the child views,
 * themes them and wires click handlers. setCurrentViewType then picks the icon, label and button
 * background, and setData fills the avatar row and the hint text from ArticleDetailData. Clicks go
 * to a DonationTicketListener callback picked by viewType, and in ticket mode a leading rank
 * phrase in the hint becomes a TicketRankSpan that opens MediaVipActivity. setCurrentViewType must
 * run before setData, because setData branches on viewType and changes nothing for any other
 * value.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;
import app.model2.EventTracker;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.user.TicketModel;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;

public class DetailHorizonHeaderLayout extends RelativeLayout {
    public ArticleDonationItem donationView;
    public RelativeLayout horizonBtnLayout;
    public ImageView leftIcon;
    public TextView leftDesc;
    public TextView topDesc;
    /**
     * Read when a tap happens, so it may be set after construction; while it is null, every click
     * is ignored.
     */
    public DonationTicketListener listener;
    /**
     * Stays 0 until setCurrentViewType runs; only 1 and 2 change what clicks, theming and setData
     * do.
     */
    public int viewType;
    public Context context;

    public DetailHorizonHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailHorizonHeaderLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both handlers read viewType and listener at tap time rather than bind time, so later calls
     * to setCurrentViewType or setListener take effect without rebinding. The button row logs an
     * event and then calls the button callback for the mode; the avatar row calls the matching
     * more-list callback without logging.
     */
    public final void bindClickListeners() {
        if (horizonBtnLayout != null)
            horizonBtnLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;

                    if (viewType == 1) {
                        EventTracker.logEvent(context, "event_365");
                        listener.onDonationBtnClick();
                    } else if (viewType == 2) {
                        EventTracker.logEvent(context, "article_TicketButton_click");
                        listener.onTicketBtnClick();
                    }
                }
            });

        if (donationView != null)
            donationView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;

                    if (viewType == 1) {
                        listener.onDonationMoreListClick();
                    } else if (viewType == 2) {
                        listener.onTicketMoreListClick();
                    }
                }
            });
    }

    /**
     * Inflates with this view as parent, so the layout's children are attached here; it reads the
     * context field, which init must assign first, and ends in applyTheme while viewType is still
     * 0.
     */
    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_commend_header, this);
        donationView = (ArticleDonationItem) CommonUtils.findView(view, R.id.detail_horizon_icon_View);
        horizonBtnLayout = (RelativeLayout) CommonUtils.findView(view, R.id.rl_detail_horizon_btn);
        leftIcon = (ImageView) CommonUtils.findView(view, R.id.iv_detail_horizon_left_icon);
        leftDesc = (TextView) CommonUtils.findView(view, R.id.tv_detail_horizon_left_desc);
        topDesc = (TextView) CommonUtils.findView(view, R.id.tv_detail_horizon_top_desc);
        // Both text views start non-clickable; in ticket mode setData later gives topDesc a
        // LinkMovementMethod so its rank span can take taps.
        topDesc.setClickable(false);
        leftDesc.setClickable(false);
        applyTheme();
    }

    /**
     * Order matters: context must be set before inflation, and listeners can only be bound after
     * initViews has found the child views.
     */
    public final void init(Context context) {
        this.context = context;
        initViews();
        bindClickListeners();
    }

    /**
     * With viewType 0, as during construction, only the avatar row and topDesc are themed. Type 1
     * also picks the day or night gift icon and the coral label colour, and type 2 changes only
     * the label colour, leaving the icon as it was.
     */
    public void applyTheme() {
        if (donationView != null) {
            donationView.applyTheme();
        }

        if (leftDesc != null) {
            if (viewType == 1) {
                if (ThemeManager.isNightTheme) {
                    leftIcon.setImageResource(R.drawable.icon_article_gift_night);
                } else {
                    leftIcon.setImageResource(R.drawable.icon_article_gift);
                }

                leftDesc.setTextColor(ThemeManager.coralColorF95f42);
            } else if (viewType == 2) {

                leftDesc.setTextColor(ThemeManager.blueColor4d9bff);
            }
        }

        if (topDesc != null) {
            topDesc.setTextColor(ThemeManager.textBlack);
        }
    }

    public DonationTicketListener getListener() {
        return listener;
    }

    /**
     * Unlike applyTheme, this also sets the label text and button background, and it does no null
     * checks, so inflation must have found every view; the ticket icon has no night variant here.
     */
    public void setCurrentViewType(int viewType) {
        this.viewType = viewType;
        if (viewType == 1) {
            if (ThemeManager.isNightTheme) {
                leftIcon.setImageResource(R.drawable.icon_article_gift_night);
            } else {
                leftIcon.setImageResource(R.drawable.icon_article_gift);
            }

            leftDesc.setText(R.string.send_the_gift);
            leftDesc.setTextColor(ThemeManager.coralColorF95f42);
            horizonBtnLayout.setBackgroundDrawable(ThemeManager.createStrokeDrawable20());
        } else if (viewType == 2) {
            leftIcon.setImageResource(R.drawable.icon_article_ticket);
            leftDesc.setText(R.string.vote_ticket);
            leftDesc.setTextColor(ThemeManager.blueColor4d9bff);
            horizonBtnLayout.setBackgroundDrawable(ThemeManager.createStrokeDrawable60());
        }
    }

    /**
     * Null data, or a viewType other than 1 or 2, leaves every view unchanged.
     */
    public void setData(ArticleDetailData articleDetailData) {

        if (articleDetailData == null) return;
        if (viewType == 1) {

            //打赏
            if (donationView != null) {
                // The avatar row is hidden when there are no donors. The count shown comes from
                // donationNum, not from the list size.
                if (articleDetailData.getDonationUsers() != null && articleDetailData.getDonationUsers().size() > 0) {
                    donationView.setVisibility(VISIBLE);
                    donationView.setDonationCount(articleDetailData.getDonationUsers(), articleDetailData.donationNum);
                } else {
                    donationView.setVisibility(GONE);
                }
                // In donation mode the hint is set only when donationView exists, since this check
                // sits inside that one.
                if (topDesc != null) {
                    topDesc.setText(articleDetailData.donationMsg);
                }
            }
        } else if (viewType == 2) {
            TicketModel ticketModel = articleDetailData.getTicketModel();

            //列表数据源
            if (donationView != null) {
                if (ticketModel != null && ticketModel.ticketUsers != null && ticketModel.ticketUsers.size() > 0) {
                    // Ticket voters are copied into the user type the avatar row accepts, with
                    // authorType carried in extraValue; null entries are skipped, so a list
                    // holding only nulls still makes the row visible with an empty list.
                    ArrayList<RecommendArticleLikeUser> datas = new ArrayList<RecommendArticleLikeUser>();
                    RecommendArticleLikeUser recommendArticleLikeUser;
                    for (TicketUserModel ticketUserModel : ticketModel.ticketUsers) {
                        if (ticketUserModel != null) {
                            recommendArticleLikeUser = new RecommendArticleLikeUser();
                            recommendArticleLikeUser.articleId = ticketUserModel.articleId;
                            recommendArticleLikeUser.head = ticketUserModel.head;
                            recommendArticleLikeUser.userId = ticketUserModel.userId;
                            recommendArticleLikeUser.extraValue = ticketUserModel.authorType;
                            datas.add(recommendArticleLikeUser);
                        }

                    }
                    donationView.setVisibility(VISIBLE);
                    donationView.setDonationCount(datas, ticketModel.ticketNum);
                } else {
                    donationView.setVisibility(GONE);
                }
            }

            //提示语
            if (ticketModel != null && topDesc != null) {
                // endTime is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds; at or after that moment the vote counts as finished and the else
                // branch greys the row out.
                if (System.currentTimeMillis() < ticketModel.endTime) {
                    // A rank of 9999 or more shows only the vote message, with no tappable rank
                    // phrase.
                    if (ticketModel.orderNum < 9999) {

                        String rankStr = "";
                        // rank id handed to MediaVipActivity as "chooseRankId"
                        int rankType;

                        // A positive subject id selects the subject ranking. Articles pick their
                        // ranking id from getTicketFlag().
                        if (articleDetailData.getSubjectId() > 0) {
                            //专题
                            rankStr = CommonUtils.getStringFormat(R.string.subject_ticket_rank, ticketModel.orderNum);
                            rankType = 10005;
                        } else {
                            //文章
                            rankStr = CommonUtils.getStringFormat(R.string.article_ticket_rank, ticketModel.orderNum);
                            if (articleDetailData.getTicketFlag() == 1) {
                                rankType = 10004;
                            } else {
                                rankType = 10003;
                            }
                        }
                        // Example: orderNum 12, subject id 0 and ticket flag 1 give rankType 10004
                        // and the text rankStr + "，" + vote message; the span covers indices 0 to
                        // rankStr.length(), so only the rank phrase is tappable.
                        String tipsStr = rankStr + "，" + UserSession.getInstance().getVoteMessage();
                        TicketRankSpan rankSpan = new TicketRankSpan(context,
                                rankType);
                        SpannableString voteMessageSpan = new SpannableString(tipsStr);
                        voteMessageSpan.setSpan(rankSpan, 0, rankStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        topDesc.setText(voteMessageSpan);
                    } else {
                        topDesc.setText(UserSession.getInstance().getVoteMessage());
                    }

                    // Without a LinkMovementMethod the ClickableSpan gets no taps; the transparent
                    // highlight keeps the tapped span from being tinted.
                    topDesc.setMovementMethod(LinkMovementMethod.getInstance());
                    topDesc.setHighlightColor(getResources().getColor(android
                            .R.color.transparent));
                    topDesc.setTextColor(ThemeManager.textBlack);

                    // Restores the open-vote styling, so a later call with the vote still open
                    // undoes the grey look of an earlier finished-vote call.
                    leftDesc.setTextColor(ThemeManager.blueColor4d9bff);
                    leftIcon.setImageResource(R.drawable.icon_article_ticket);
                    horizonBtnLayout.setBackgroundDrawable(ThemeManager.createStrokeDrawable60());
                } else {
                    topDesc.setText(R.string.vote_finish);
                    topDesc.setTextColor(ThemeManager.subTextLightGray);
                    leftDesc.setTextColor(ThemeManager.subTextLightGray);
                    leftIcon.setImageResource(R.drawable.icon_toupiaorukou);
                    // The finished-vote background is built from ThemeManager.zeroValue, the grey
                    // text colour and the dp values 1 and 60 converted to pixels, in place of the
                    // stroke drawable used while voting.
                    horizonBtnLayout.setBackgroundDrawable(
                            ThemeManager.createSolidStrokeDrawable(
                                    ThemeManager.zeroValue,
                                    ThemeManager.subTextLightGray,
                                    CommonUtils.dpToPx(1.0F),
                                    CommonUtils.dpToPx(60.0F)
                            )
                    );
                }
            }
        }
    }

    public void setListener(DonationTicketListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the width straight to donationView, so inflation must already have found that view.
     */
    public void setUserIconWidth(int imgWidth) {
        donationView.setIconWidth(imgWidth);
    }

    /**
     * bindClickListeners calls only the pair of callbacks that matches the current viewType.
     */
    public static interface DonationTicketListener {
        public void onDonationBtnClick();

        public void onDonationMoreListClick();

        public void onTicketBtnClick();

        public void onTicketMoreListClick();
    }

    /**
     * Logging and the Intent use the enclosing view's context field; each instance keeps only
     * rankId.
     */
    public class TicketRankSpan extends ClickableSpan {
        public int rankId;

        public TicketRankSpan(Context context, int rankId) {
            this.rankId = rankId;
        }

        @Override
        public void onClick(View widget) {
            EventTracker.logEvent(context, "article_TicketText_click");
            Intent intent = new Intent(context, MediaVipActivity.class);
            intent.putExtra("fgmType", 1);
            intent.putExtra("chooseRankId", rankId);
            ActivityBase activity = ActivityStack.getCurrentActivity();
            if (activity != null) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.search_alpha_out, 0);
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#4D9BFF"));
            ds.setUnderlineText(false);
        }
    }
}
