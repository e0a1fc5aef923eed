/*
 * Draws a monthly-ticket voting panel for one article and sends the vote request. The constructors
 * inflate the layout, bind child views, attach click handlers, show the session's ticket note and
 * apply theme colours. Once setArticleDetail stores the article, refreshView redraws the button,
 * rank, ticket count, voter avatars, voting period and remaining tickets, then the series tip and
 * the ended layout. vote() sends a request through either SeriesPageLoader or TicketListApi with
 * this view as callback, and onSuccess or onFaild update articleDetail and canVote before
 * redrawing. The request path depends on seriesMode, which updateSeriesTip sets.
 */
package com.valdazo.tanke.ui.detailpage1.vip.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage1.vip.TicketListApi;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageLoader;

import app.view2.CenteredImageSpan;
import app.user.TicketModel;
import app.user.VipInfo;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.elrolio.ElroLioListener;
import app.config4.UserSession;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Vip 文章月票控件
 */
public class ElroLioTicketControlView extends RelativeLayout implements TicketListApi.ActionCallback, View.OnClickListener {

    /*
    真正的控件
     */
    public View rootLayout;
    /**
     * Starts true so the button is drawn enabled before any article is set; updateVoteButton
     * replaces it with articleDetail.canVote once an article exists.
     */
    public boolean canVote = true;

    /*
    属性
     */
    public ArticleDetailData articleDetail;
    public Context context;
    /**
     * Set only by updateSeriesTip, and only when the article has a ticket model; vote() reads it
     * to choose the series request over the plain ticket request.
     */
    public boolean seriesMode;
    /**
     * Created on the first series-mode vote and reused for later votes.
     */
    public SeriesPageLoader seriesPopup;

    public ImageView topIcon;
    public RelativeLayout voteRootView;
    public LinearLayout contentView;
    public TextView orderDesc;
    public TextView orderNum;
    public TextView countDesc;
    public TextView countNum;
    public TextView voteEndDay;
    public Button voteButton;
    public LinearLayout userLayout;
    public TextView userCountAndEndTime;
    public TextView descText;
    public View ticketView;
    public TextView countText;
    public ArticleDonationItem iconBar;
    public TextView overText;
    public LinearLayout rankRoot;
    public LinearLayout countRoot;
    /**
     * May be null; each place that notifies it checks for null first.
     */
    public ElroLioListener listener;

    public ElroLioTicketControlView(Context context) {
        super(context);
        init(context);
    }

    public ElroLioTicketControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElroLioTicketControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Does nothing: each child view gets its own anonymous listener in bindClickListeners instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Views must be bound before the later steps, which all read the fields; applyTheme runs while
     * articleDetail is still null, so the button takes its enabled look from the initial canVote.
     */
    private void init(Context context) {
        this.context = context;
        // With this view passed as root, the inflated layout is attached to it and the returned
        // view is this container, not the layout's own top view.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.vip_vote_control_view, this);
        bindViews(rootLayout);
        bindClickListeners();
        showVoteDescription();
        applyTheme();
    }

    /**
     * The cast is unchecked, so a view of the wrong type only fails with ClassCastException where
     * the result is assigned; a missing id gives null.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(View base, int id) {
        return (V) base.findViewById(id);
    }

    public final void bindViews(View v) {
        topIcon = findView(v, R.id.iv_vote_ticket_top_icon);
        voteRootView = findView(v, R.id.rl_vip_vote_rootView);
        contentView = findView(v, R.id.ll_vip_vote_contentView);
        orderDesc = findView(v, R.id.tv_vote_ticket_order_desc);
        orderNum = findView(v, R.id.tv_vote_ticket_order_num);
        countDesc = findView(v, R.id.tv_vote_ticket_count_desc);
        countNum = findView(v, R.id.tv_vote_ticket_count_num);
        userLayout = findView(v, R.id.ll_vote_ticket_user_layout);
        voteEndDay = findView(v, R.id.tv_vote_ticket_vote_endday);
        voteButton = findView(v, R.id.btn_vote_ticket);
        userCountAndEndTime = findView(v, R.id.tv_vote_ticket_user_count_and_endtime);
        descText = findView(v, R.id.tv_vote_ticket_desc);
        ticketView = findView(v, R.id.v_vote_ticket);
        countText = findView(v, R.id.tv_vote_ticket_count);
        iconBar = findView(v, R.id.vote_tick_horizen_icon_view);
        overText = findView(v, R.id.tv_vote_ticket_over);
        rankRoot = findView(v, R.id.ll_vote_rank_root);
        countRoot = findView(v, R.id.ll_vote_count_root);
        // iconBar is used here without a null check, so the layout must contain this id; avatar
        // width becomes 27dp in pixels.
        iconBar.setIconWidth(CommonUtils.dpToPx(27f));
    }

    private void bindClickListeners() {
        if (voteButton != null) {
            voteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    vote();
                }
            });
        }

        if (iconBar != null) {
            iconBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onElroLioIconBarClick();
                }
            });
        }

        // Taps on the outer area go to onOutClick; the inner content view swallows its own taps so
        // they do not reach here.
        if (voteRootView != null) {
            voteRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onOutClick();
                }
            });
        }

        if (contentView != null) {
            // 消费内容区域的点击，避免触发外层点击
            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public void setListener(ElroLioListener listener) {
        this.listener = listener;
    }

    public ElroLioListener getListener() {
        return listener;
    }

    /**
     * 展示月票相关文案和说明
     */
    private void showVoteDescription() {
        // updateSeriesTip can later replace this text with the series tip.
        if (descText != null) {
            descText.setText(UserSession.getInstance().getTicketNote());
        }
    }

    /**
     * Needs articleDetail to be non-null; refreshView calls it only after its own null check. With
     * no ticket model, seriesMode keeps its previous value.
     */
    public void updateSeriesTip() {
        TicketModel ticketModel = articleDetail.getTicketModel();
        if (ticketModel != null) {
            if (ticketModel.enabled) {
                descText.setText(R.string.series_ticket_tip);
                voteEndDay.setVisibility(GONE);
                seriesMode = true;
            } else {
                seriesMode = false;
            }
        }
    }

    /**
     * 投票成功
     */
    @Override
    public void onSuccess() {
        // Status 1 marks the article as already voted, so a later vote() stops at its first check.
        // The count drops by one but never below zero (3 becomes 2, 0 stays 0) and is saved to
        // UserInfo; the listener is told of success even when no article is set.
        if (articleDetail != null) {
            articleDetail.canVote = false;
            articleDetail.setTicketStatus(1);
            canVote = false;
            VipInfo vipInfo = articleDetail.getVipInfo();
            if (vipInfo != null) {
                int count = vipInfo.ticketCount;
                if (count > 0) vipInfo.ticketCount = --count;
                UserInfo.getInstance().saveNewTicketCount(vipInfo.ticketCount);
                refreshView();
            }
        }

        if (listener != null) listener.onElroLioSuccess();
    }

    /**
     * 投票失败
     */
    @Override
    public void onFaild(int errorCode) {
        // Every code shows a toast. 5178 and 5182 turn voting off, 5179 also sets status 1 as if
        // already voted, and the rest leave state unchanged. These cases use articleDetail, so an
        // article must be set; the closing refreshView redraws the button from the updated flags.
        String tip;
        switch (errorCode){
            case 5176:
                tip = "文章不是 VIP";
                ToastUtils.show(context, tip, ToastUtils.ToastType.Clear, voteRootView);
                break;
            case 5177:
                tip = "用户不是 VIP";
                ToastUtils.show(context, tip, ToastUtils.ToastType.Clear, voteRootView);
                break;
            case 5178:
                articleDetail.canVote = false;
                canVote = false;
                tip = "月票数为0";
                ToastUtils.show(context, tip, ToastUtils.ToastType.Clear, voteRootView);
                break;
            case 5179:
                articleDetail.canVote = false;
                canVote = false;
                articleDetail.setTicketStatus(1);
                tip = "很抱歉，每个故事只能收一张月票哦";
                ToastUtils.show(context, tip, ToastUtils.ToastType.Clear, voteRootView);
                break;
            case 5182:
                articleDetail.canVote = false;
                canVote = false;
                tip = "投票失败";
                ToastUtils.show(context, tip, ToastUtils.ToastType.Clear, voteRootView);
                break;
            case 5200:
                tip = "暂时无法投票，请稍后在试";
                ToastUtils.show(context, tip, ToastUtils.ToastType.Clear, voteRootView);
                break;
            default:
                tip = CommonUtils.getString(R.string.network_error);
                ToastUtils.show(context, tip, ToastUtils.ToastType.Clear, voteRootView);
                break;
        }
        refreshView();
    }

    public final void vote() {
        // Status 1, set after a successful vote or error 5179, stops the request here and shows
        // the same message as error 5179.
        if (articleDetail != null && articleDetail.getTicketStatus() == 1) {
            String content = "很抱歉，每个故事只能收一张月票哦";
            ToastUtils.show(context, content, ToastUtils.ToastType.Clear, voteRootView);
            return;
        }
        if (seriesMode) {
            if (seriesPopup == null)
                seriesPopup = new SeriesPageLoader(context);
            // Unlike the other branch, this one reads articleDetail without a null check.
            seriesPopup.requestVipAccess(articleDetail.getSubjectId(), this);
        } else {
            // A new TicketListApi is made for each vote; nothing is sent when no article is set.
            TicketListApi api = new TicketListApi();
            if (articleDetail != null) api.fetchContentTickets(articleDetail.articleId, articleDetail.getRcmdSource(), this);
        }
    }

    /**
     * Without an article, canVote keeps its current value and the text is left alone. The disabled
     * branch sets gray text, but the enabled branch sets no text colour; only applyTheme restores
     * the enabled colour.
     */
    public final void updateVoteButton() {
        if (voteButton != null) {
            if (articleDetail != null) {
                canVote = articleDetail.canVote;
                if (articleDetail.getTicketStatus() == 1) {
                    voteButton.setText(R.string.vote_ticket_ed);
                } else {
                    voteButton.setText(R.string.vote_ticket);
                }
            }
            if (canVote) {
                voteButton.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(22f));
            } else {
                voteButton.setBackgroundDrawable(ThemeManager.createAlphaStateDrawable(22));
                voteButton.setTextColor(ThemeManager.disableTextGray);
            }
        }
    }

    /**
     * Order matters: the button is drawn first, the ticket-count logic below may replace its
     * background, the article-type rules override the user row's visibility, and applyEndedLayout
     * runs last so its visibility changes win.
     */
    public void refreshView() {
        if (articleDetail == null) {
            return;
        }

        updateVoteButton();

        TicketModel ticketModel = articleDetail.getTicketModel();
        if (ticketModel != null) {
            if (orderNum != null) {
                // Only ranks from 1 to 9998 are shown as numbers; for example 12 shows "12", while
                // 0 or 10000 shows the not-in-rank string.
                if (ticketModel.orderNum < 9999 && ticketModel.orderNum > 0) {
                    orderNum.setText(ticketModel.orderNum + "");
                } else {
                    orderNum.setText(TankeApplication.getInstance().getString(R.string.article_not_in_rank));
                }
            }
            if (countNum != null) {
                countNum.setText(ticketModel.ticketNum + "");
            }
            if (countText != null) {
                countText.setText(ticketModel.ticketNum + "人已投月票");
            }

            ArrayList<TicketUserModel> ticketUsers = ticketModel.ticketUsers;
            if (iconBar != null) {
                // Each non-null ticket user is copied into a RecommendArticleLikeUser, with
                // authorType carried in extraValue; an empty or null list hides the bar.
                if (ticketUsers != null && ticketUsers.size() > 0) {
                    ArrayList<RecommendArticleLikeUser> mUserList = new ArrayList<>();
                    for (TicketUserModel model : ticketUsers) {
                        if (model != null) {
                            RecommendArticleLikeUser userLike = new RecommendArticleLikeUser();
                            userLike.articleId = model.articleId;
                            userLike.head = model.head;
                            userLike.userId = model.userId;
                            userLike.extraValue = model.authorType;
                            mUserList.add(userLike);
                        }
                    }
                    iconBar.setVisibility(VISIBLE);

                    // The ticket icon is sized to 13dp by 3dp and laid over both characters of the
                    // "[]" placeholder, so it draws inline in place of that text.
                    Drawable d = CommonUtils.getDrawable(ThemeManager.iconTicketAllId);
                    d.setBounds(0, 0, CommonUtils.dpToPx(13f), CommonUtils.dpToPx(3f));
                    SpannableString spannableString = new SpannableString("[]");
                    CenteredImageSpan span = new CenteredImageSpan(d, 0);
                    spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    iconBar.updateContent(mUserList, spannableString);
                } else {
                    iconBar.setVisibility(GONE);
                }
            }
        }
        // Date.getYear gives the year minus 1900, which is enough for an equality test. A period
        // crossing a year boundary, such as December to January, gets full dates; otherwise only
        // month and day are shown.
        if (voteEndDay != null && ticketModel != null) {
            Date startDay = new Date(articleDetail.getTicketModel().startTime);
            Date endDay = new Date(articleDetail.getTicketModel().endTime);

            String text;
            if (startDay.getYear() != endDay.getYear()) {
                text = "投票时间：" + TimeUtils.formatChineseDate(articleDetail.getTicketModel().startTime) + "-" + TimeUtils.formatChineseDate(articleDetail.getTicketModel().endTime);
            } else {
                text = "投票时间：" + TimeUtils.formatMonthDay(articleDetail.getTicketModel().startTime) + "-" + TimeUtils.formatMonthDay(articleDetail.getTicketModel().endTime);
            }
            voteEndDay.setText(text);
        }

        VipInfo vipInfo = articleDetail.getVipInfo();
        if (vipInfo != null) {
            // userLayout is used here without the null check the else branch makes.
            userLayout.setVisibility(VISIBLE);
            if (userCountAndEndTime != null) {
                int count = vipInfo.ticketCount;
                // With no tickets left, this alpha background replaces whatever updateVoteButton
                // chose, even when canVote is true.
                if (count == 0) {
                    voteButton.setBackgroundDrawable(ThemeManager.createAlphaStateDrawable(22));
                }
                // The expiry date is added only for a positive count, so a count of 0 shows just
                // the formatted count.
                String desc = String.format(CommonUtils.getString(R.string.vote_ticket_count), count + "");
                if (count > 0) {
                    desc += "（" + TimeUtils.formatMonthDayAlt(vipInfo.ticketEndDay) + "到期）";
                }
                // The span covers the first place the count's digits appear in desc; for count 12
                // it spans two characters starting at that index.
                int start = desc.indexOf(count + "");
                int end = start + (count + "").length();
                ForegroundColorSpan span = new ForegroundColorSpan(ThemeManager.darkGreen);
                SpannableStringBuilder ssb = new SpannableStringBuilder(desc);
                ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                userCountAndEndTime.setText(ssb);
            }
        } else {
            if (userLayout != null) {
                userLayout.setVisibility(GONE);
            }
        }

        // Type 3 hides the rank and the user row, type 4 shows the rank but hides the user row,
        // and any other type leaves the earlier visibility as set.
        int articleMode = articleDetail.getArticleType();
        if (articleMode == 3) {
            orderNum.setVisibility(GONE);
            orderDesc.setVisibility(GONE);
            userLayout.setVisibility(GONE);
        } else if (articleMode == 4) {
            orderNum.setVisibility(VISIBLE);
            orderDesc.setVisibility(VISIBLE);
            userLayout.setVisibility(GONE);
        }

        // 系列文章
        updateSeriesTip();

        // 文章完结状态
        applyEndedLayout();
    }

    /**
     * 更新皮肤
     */
    public void applyTheme() {
        // 更新按钮
        updateVoteButton();

        // Each themed view is null-checked, so a layout without one of them still gets the rest.
        if (topIcon != null) {
            topIcon.setImageResource(ThemeManager.imgMonthlyTicketId);
        }
        if (orderDesc != null) {
            orderDesc.setTextColor(ThemeManager.textBlack);
        }
        if (orderNum != null) {
            orderNum.setTextColor(ThemeManager.darkGreen);
        }
        if (countDesc != null) {
            countDesc.setTextColor(ThemeManager.textColor70toA0);
        }
        if (countNum != null) {
            countNum.setTextColor(ThemeManager.darkGreen);
        }
        if (voteEndDay != null) {
            voteEndDay.setTextColor(ThemeManager.textColorA0to66);
        }
        // Only an enabled button gets the theme text colour; a disabled one keeps the gray set by
        // updateVoteButton.
        if (voteButton != null && canVote) {
            voteButton.setTextColor(ThemeManager.greenBtnWhiteText);
        }
        if (userCountAndEndTime != null) {
            userCountAndEndTime.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (descText != null) {
            descText.setTextColor(ThemeManager.textColorA0to66);
        }
        if (ticketView != null) {
            ticketView.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (countText != null) {
            countText.setTextColor(ThemeManager.subTextDarkGray);
        }
        if (iconBar != null) {
            iconBar.applyTheme();
        }
        if (contentView != null) {
            // The content background is rebuilt from the current theme's white, with two 10dp
            // corner arguments, so it follows theme changes.
            contentView.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    ThemeManager.bgWhite,
                    ThemeManager.bgWhite,
                    0,
                    CommonUtils.dpToPx(10f),
                    CommonUtils.dpToPx(10f),
                    0,
                    0));
        }
        if (overText != null) {
            overText.setTextColor(ThemeManager.textColorA0to66);
        }
    }

    /**
     * A null argument is ignored, keeping the previous article and skipping the redraw.
     */
    public void setArticleDetail(ArticleDetailData articleDetail) {
        if (articleDetail != null) {
            this.articleDetail = articleDetail;
            refreshView();
        }
    }

    /**
     * 文章已经完结
     */
    public void applyEndedLayout() {
        // Needs articleDetail to be non-null; it is reached from refreshView after that method's
        // null check.
        TicketModel ticketModel = articleDetail.getTicketModel();
        if (ticketModel != null) {

            // When the ticket model is flagged visible, rank and user rows are hidden and the
            // end-day text is shown again, even if updateSeriesTip just hid it.
            if (ticketModel.visible) {
                rankRoot.setVisibility(GONE);
                userLayout.setVisibility(GONE);

                voteEndDay.setVisibility(VISIBLE);
                overText.setVisibility(VISIBLE);

                // The count row's top margin is set to 47dp, which pushes it down once the rank
                // row above it is gone.
                ViewGroup.LayoutParams layoutParams = countRoot.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = null;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
                }
                if (marginLayoutParams != null) {
                    marginLayoutParams.topMargin = CommonUtils.dpToPx(47f);
                }
                // This fixed colour overrides the theme colour that applyTheme gives countDesc,
                // until applyTheme runs again.
                countDesc.setTextColor(Color.parseColor("#414141"));
            }
        }
    }

}
