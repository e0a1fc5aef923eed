/*
 * Shows the monthly-ticket (vote) state of one article and lets the reader cast one ticket for it.
 * createView binds the views, clearState attaches the click listeners, and refresh reads the
 * fragment arguments, loads an ArticleDetailData and fills in the received count, rank or closed
 * state, donor avatars and title. A tap on the vote button goes through submitVote to
 * TicketListApi, which reports back to onSuccess or onFaild on this same object. The
 * fragment-level canVote flag stops a second request while one is pending. After a successful vote
 * the local model, the user's ticket balance and the saved detail copy are updated to match.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.model2.BenefitCounts;
import app.model2.EventTracker;
import app.model2.TicketInfo;
import app.user.TicketModel;
import app.user.VipInfo;
import app.config4.ActivityStack;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage1.vip.DetailVoteTicketListActivity;
import com.valdazo.tanke.ui.detailpage1.vip.TicketListApi;
import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;

import dialog.ElroLioSuccessDialog;

import java.util.ArrayList;
import java.util.HashMap;

import toast.ToastUtils;

/**
 * Acts as the click listener for its own views and as the callback for the vote request, so both
 * paths share the same fields.
 */
public class SendTicketFragment extends FgmFather implements View.OnClickListener, TicketListApi.ActionCallback {

    public static int sharedState;

    public RelativeLayout rootLayout;
    public ArticleDetailData articleModel;
    /**
     * Replaced by the article's own ticket model during refresh; onSuccess increments its
     * ticketNum and writes it back into the article model.
     */
    public TicketModel ticketStatus;
    /**
     * Replaced by the article's VipInfo in showRankState, so it only holds the real balance while
     * voting is open.
     */
    public VipInfo ticketBalance;

    public TextView authorText;
    public TextView alreadyReceiveText;
    public TextView alreadyReceiveTitle;
    public TextView rankText;
    public TextView rankTitle;
    public TextView lookRanksButton;
    public TextView residueTimeText;
    public TextView voteButton;
    public TextView surplusTicketText;
    public TextView howToGetButton;
    public TextView voteHintTextPlaceholder;
    public ArticleDonationItem donationItem;
    public TextView ticketExplainText;
    public ImageView receiveDivideIcon;
    public ImageView receiveUnitIcon;
    public ImageView rankDivideIcon;
    public ImageView rankUnitIcon;
    public RelativeLayout receivePart;
    public RelativeLayout finishPart;
    public RelativeLayout ticketMessageLayout;
    public View dividerOne;
    public View dividerTwo;
    public View pointOne;
    public View pointTwo;
    public LinearLayout userPart;
    public LinearLayout ticketMessageContainer;
    /**
     * Selects the subject wording for the rank title; serial tickets override it with their own
     * text.
     */
    public boolean isSubjectPage;
    /**
     * 0: 短篇月票
     * 1: 连载月票
     */
    public int ticketType;
    /**
     * bookName and prefix are read only when building the serial title.
     */
    public String bookName;
    public String prefix;
    public View rootView;
    public String articleTitle;
    public String articleAuthor;
    /**
     * Compared with the signed-in user's id so that authors cannot vote for themselves; 0 or below
     * skips that check.
     */
    public int authorId;
    /**
     * 是否能够投票
     */
    public boolean canVote;
    /**
     * Created on the first successful vote and reused for later ones.
     */
    public ElroLioSuccessDialog successDialog;
    /**
     * Set only when the article comes from a local id. Its presence is what lets
     * applyVoteSuccessUi save the updated detail.
     */
    public DetailConfig articleManager;
    /**
     * True when the activity below this one in the stack is MediaVipActivity; set in
     * checkMediaVipSource.
     */
    public boolean fromMediaVip;
    /**
     * Passed unchanged to the vote request.
     */
    public String rcmdSource;
    public int localModelId;

    /**
     * Binds every view the other methods touch, so it has to run before refresh, applyThemeColors
     * or clearState. Inflating with a null parent drops any layout params declared on the XML
     * root.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.fragment_send_ticket_fragment, null);
        authorText = (TextView) rootView.findViewById(R.id.tv_send_ticket_author);
        alreadyReceiveText = (TextView) rootView.findViewById(R.id.tv_send_ticket_already_receive);
        alreadyReceiveTitle = (TextView) rootView.findViewById(R.id.tv_send_ticket_already_receive_title);
        rankText = (TextView) rootView.findViewById(R.id.tv_send_ticket_rank);
        rankTitle = (TextView) rootView.findViewById(R.id.tv_send_ticket_rank_title);
        lookRanksButton = (TextView) rootView.findViewById(R.id.tv_send_ticket_look_ranks);
        residueTimeText = (TextView) rootView.findViewById(R.id.tv_send_ticket_residue_time);
        voteButton = (TextView) rootView.findViewById(R.id.tv_send_ticket);
        surplusTicketText = (TextView) rootView.findViewById(R.id.tv_send_ticket_surplus_ticket);
        howToGetButton = (TextView) rootView.findViewById(R.id.tv_send_ticket_how_to_get_ticket);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_send_ticket_root);
        voteHintTextPlaceholder = (TextView) rootView.findViewById(R.id.tv_vote_ticket_count);
        donationItem = (ArticleDonationItem) rootView.findViewById(R.id.vote_tick_horizen_icon_view);
        ticketExplainText = (TextView) rootView.findViewById(R.id.tv_ticket_explain);
        receiveDivideIcon = (ImageView) rootView.findViewById(R.id.iv_already_receive_divide);
        receiveUnitIcon = (ImageView) rootView.findViewById(R.id.iv_already_receive_unit);
        rankDivideIcon = (ImageView) rootView.findViewById(R.id.iv_send_ticket_rank_divide);
        rankUnitIcon = (ImageView) rootView.findViewById(R.id.iv_send_ticket_rank_unit);
        receivePart = (RelativeLayout) rootView.findViewById(R.id.rl_ticket_receive_part);
        finishPart = (RelativeLayout) rootView.findViewById(R.id.rl_ticket_finish_part);
        ticketMessageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_ticket_message);
        dividerOne = rootView.findViewById(R.id.v_divide_line_one);
        dividerTwo = rootView.findViewById(R.id.v_divide_line_two);
        pointTwo = rootView.findViewById(R.id.v_point_two);
        pointOne = rootView.findViewById(R.id.v_point_one);
        ticketMessageContainer = (LinearLayout) rootView.findViewById(R.id.ll_ticket_message);
        userPart = (LinearLayout) rootView.findViewById(R.id.ll_send_ticket_user_part);

        // Starts as true so the first tap on the vote button sends a request.
        canVote = true;

        return rootView;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String errMsg) {

    }

    /**
     * Rebuilds the whole page from the arguments. Theme colours are applied first, then the
     * article model is loaded, then either the closed or the open state is drawn, then donors are
     * filled in and the title is set.
     */
    @Override
    public void refresh() {
        Bundle bundle = getArguments();
        // Fresh defaults so both fields are non-null even when there are no arguments or no
        // article model.
        ticketStatus = new TicketModel();
        ticketBalance = new VipInfo();
        // Runs before the state methods so their grey, disabled vote-button background replaces
        // the gradient set here.
        applyThemeColors();

        if (bundle != null) {
            articleTitle = bundle.getString("articleTitle");
            articleAuthor = bundle.getString("articleAuthor");
            authorId = bundle.getInt("authorId", 0);
            bookName = bundle.getString("bookName");
            prefix = bundle.getString("prefix");
            isSubjectPage = bundle.getBoolean("isSubjectPage");
            rcmdSource = bundle.getString("rcmdSource");
            // A serialized TicketInfo takes priority; the local id lookup through DetailConfig is
            // used only when it is absent.
            TicketInfo ticketAllParamsModel = (TicketInfo) bundle.getSerializable("ticketAllParamsModel");
            if (ticketAllParamsModel != null) {
                articleModel = buildArticleModel(ticketAllParamsModel);
            } else {
                articleManager = new DetailConfig();
                // A missing "localModel" argument reads as 0.
                localModelId = bundle.getInt("localModel");
                articleModel = articleManager.getDetail(localModelId);
            }

            // Computed on each refresh. It only ever switches the flag on, never back off.
            checkMediaVipSource();
            if (articleModel != null) {
                int myTicketInfo;
                long timeStamp;

                // Article type 2 selects serial tickets. Any other type leaves ticketType at its
                // current value, which is 0 for a new fragment.
                if (articleModel.getArticleType() == 2) {
                    ticketType = 1;
                }

                ticketStatus = articleModel.getTicketModel();

                myTicketInfo = ticketStatus.ticketNum;
                alreadyReceiveText.setText(String.valueOf(myTicketInfo)); // already receive vote-tickets.

                // endTime is in milliseconds, the same unit as System.currentTimeMillis. For
                // example, an endTime one second in the past, or a ticketFlag of 0, leads to the
                // closed state.
                timeStamp = ticketStatus.endTime;

                if (timeStamp < System.currentTimeMillis() || articleModel.getTicketFlag() == 0) {
                    // Voting period is over or voting is not enabled.
                    showVoteOverState();
                } else {
                    showRankState();
                }

                if (ticketStatus != null) {
                    // Converts each non-null ticket user into the like-user bean the donation
                    // strip expects. authorType travels in extraValue, and null entries are
                    // skipped.
                    ArrayList<TicketUserModel> rewardedUsers = articleModel.getTicketModel().ticketUsers;

                    if (donationItem != null) {
                        if (rewardedUsers != null && rewardedUsers.size() > 0) {

                            ArrayList<RecommendArticleLikeUser> list = new ArrayList<>();
                            for (TicketUserModel processedUser : rewardedUsers) {

                                if (processedUser != null) {
                                    RecommendArticleLikeUser user = new RecommendArticleLikeUser();
                                    user.articleId = processedUser.articleId;
                                    user.head = processedUser.head;
                                    user.userId = processedUser.userId;
                                    user.extraValue = processedUser.authorType;

                                    list.add(user);
                                }
                            }

                            // Runs after showRankState, which hides the strip, so voters still
                            // appear while voting is open.
                            donationItem.setVisibility(View.VISIBLE);
                            donationItem.setDonationCount(list, ticketStatus.ticketNum);
                            voteHintTextPlaceholder.setText("本文由以下读者提供助力ヾ(ﾟ∀ﾟゞ)");
                        } else {
                            // With no voters the whole user section is hidden, not just the avatar
                            // strip.
                            userPart.setVisibility(View.GONE);
                        }
                    }
                }
                // Called after ticketType is settled, because the title format depends on it.
                updateTitleText();
                alreadyReceiveTitle.setText(R.string.already_gain_ticket);
                ticketExplainText.setText(R.string.send_ticket_tips);
            }
        }
    }

    /**
     * Builds one of two titles. Serial tickets use a plain string: bookName "A", prefix "P" and
     * title "T" give "《A》P: T". Short tickets get the vote label plus the title and author, with
     * colour applied to the range 0 to 4. A null title or author becomes an empty string.
     */
    public final void updateTitleText() {
        if (ticketType == 1) {
            String s = "《" + bookName + "》" + prefix + ": " + (articleTitle == null ? "" : articleTitle);

            authorText.setText(s);
        } else {
            String s = getString(R.string.vote_ticket) + "给 《" + (articleTitle == null ? "" : articleTitle) + "》，作者：" + (articleAuthor == null ? "" : articleAuthor);
            BenefitCounts colorSpanSpec = new BenefitCounts(0, 4, ThemeManager.isNightTheme ? Color.parseColor("#a0a0a0") : ThemeManager.textBlack);
            authorText.setText(SpanUtils.applyColorSpans(s, colorSpanSpec));
        }
    }

    /**
     * Draws the voting-open state. It hides the decorative dividers, dots and donor strip, then
     * shows the rank, remaining time, ticket balance and vote button.
     */
    public final void showRankState() {
        dividerOne.setVisibility(View.GONE);
        dividerTwo.setVisibility(View.GONE);
        pointOne.setVisibility(View.GONE);
        pointTwo.setVisibility(View.GONE);
        donationItem.setVisibility(View.GONE);

        if (ticketStatus != null) {

            int ranks = ticketStatus.orderNum;

            // Only ranks from 1 to 9998 are shown as numbers. For example, 12 shows "12", while 0
            // or 9999 show the not-ranked text at 24sp with the unit icon hidden.
            if (ranks < 9999 && ranks > 0) {
                rankText.setText(String.valueOf(ranks));
            } else {
                rankText.setText(getString(R.string.article_not_in_rank));
                rankUnitIcon.setVisibility(View.GONE);
                rankText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            }

            lookRanksButton.setText(getString(R.string.look_ticket_ranks) + " >");

            // The remaining time is produced by TimeUtils.formatElapsed from endTime and placed
            // into the send_ticket_remain_time format.
            residueTimeText.setText(String.format(getString(R.string.send_ticket_remain_time), TimeUtils.formatElapsed(ticketStatus.endTime)));
        }

        if (articleModel != null) {
            ticketBalance = articleModel.getVipInfo();
            updateTicketCount(ticketBalance.ticketCount);

            howToGetButton.setText(R.string.how_to_get_ticket);

            // An article already voted on shows the voted label on a grey, disabled button;
            // otherwise the normal vote label stays and the button stays enabled.
            if (articleModel.getTicketVoted() == 1) {
                voteButton.setText(R.string.vote_ticket_ed);
                voteButton.setEnabled(false);
                voteButton.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#4E4E4E" : "#cccccc"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(20.5f)));
            } else {
                voteButton.setText(R.string.vote_ticket);
            }
        }
        rankTitle.setText(isSubjectPage ? R.string.current_subject_ticket_ranks : R.string.current_ticket_ranks);
        // Serial tickets always use this literal title, replacing the one set on the line above.
        if (ticketType == 1) {// 1: 连载月票
            rankTitle.setText("该连载月票排名");
        }
    }

    /**
     * Formats the remaining ticket count and colours from index 5 to the end of the formatted
     * string. For example, an 8-character result colours the range 5 to 8. The colour is textBlack
     * at night and darkGreen by day.
     */
    public final void updateTicketCount(int ticketCount) {
        String before = String.format(getString(R.string.vote_ticket_count), String.valueOf(ticketCount));
        BenefitCounts colorSpanSpec = new BenefitCounts(5, before.length(), ThemeManager.isNightTheme ? ThemeManager.textBlack : ContextCompat.getColor(activity, R.color.darkGreen));
        surplusTicketText.setText(SpanUtils.applyColorSpans(before, colorSpanSpec));
    }

    /**
     * Draws the closed state: a fixed note, a disabled vote-over button, and the explanation and
     * finish panel hidden.
     */
    public final void showVoteOverState() {
        residueTimeText.setText("作品发布后30天内可投月票");
        voteButton.setText(R.string.vote_over);
        ticketExplainText.setVisibility(View.GONE);
        voteButton.setEnabled(false);
        finishPart.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ticketMessageLayout.getLayoutParams();
        // The message panel takes half of the screen width minus 5dp. For example, 1080px at a
        // density of 3 gives (1080 - 15) / 2 = 532.5, which the int cast truncates to 532.
        lp.width = (int) ((CommonUtils.getScreenWidth(TankeApplication.getInstance()) - CommonUtils.dpToPx(5f)) / 2f);
        ticketMessageLayout.setLayoutParams(lp);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) residueTimeText.getLayoutParams();
        // Centres the note in its parent, because the rank and finish parts beside it are hidden.
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        residueTimeText.setLayoutParams(rl);

        voteButton.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#4E4E4E" : "#cccccc"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(20.5f)));
    }

    /**
     * Reads ThemeManager's static theme values at call time, so each refresh picks up the current
     * day or night setting. Night mode swaps the icons, backgrounds and dot drawables for their
     * night versions.
     */
    private void applyThemeColors() {
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        alreadyReceiveTitle.setTextColor(ThemeManager.textBlack);
        rankTitle.setTextColor(ThemeManager.textBlack);
        authorText.setTextColor(ContextCompat.getColor(activity, R.color.darkGreen));
        residueTimeText.setTextColor(ThemeManager.textColorA0to66);
        howToGetButton.setTextColor(ThemeManager.textColorA0to66);
        voteButton.setBackground(ThemeManager.createGradientBgDrawable(CommonUtils.dpToPx(20.5f)));
        if (ThemeManager.isNightTheme) {
            rankDivideIcon.setImageResource(R.drawable.img_fengexian_night);
            rankUnitIcon.setImageResource(R.drawable.img_paiming_night);
            receiveUnitIcon.setImageResource(R.drawable.img_yuepiaoshu_night);
            receiveDivideIcon.setImageResource(R.drawable.img_fengexian_night);
        } else {
            rankDivideIcon.setImageResource(R.drawable.img_fengexian);
            rankUnitIcon.setImageResource(R.drawable.img_paiming);
            receiveUnitIcon.setImageResource(R.drawable.img_yuepiaoshu);
            receiveDivideIcon.setImageResource(R.drawable.img_fengexian);
        }
        surplusTicketText.setTextColor(ThemeManager.textBlack);
        ticketExplainText.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#555555" : "#cccccc"));
        finishPart.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.img_yuepiaobeijing_night : R.drawable.img_yuepiaobeijing);
        ticketMessageLayout.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.img_toupiaobeijing_night : R.drawable.img_toupiaobeijing);
        receivePart.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.img_yuepiaobeijing_night : R.drawable.img_yuepiaobeijing);
        dividerOne.setBackgroundColor(ThemeManager.dividingLine);
        dividerTwo.setBackgroundColor(ThemeManager.dividingLine);
        voteHintTextPlaceholder.setTextColor(ThemeManager.subTextMediumGray);
        pointOne.setBackground(getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.img_yuepiao_yuansu_night : R.drawable.img_yuepiao_yuansu));
        pointTwo.setBackground(getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.img_yuepiao_yuansu_night : R.drawable.img_yuepiao_yuansu));
    }

    @Override
    public void initListeners() {

    }

    /**
     * Wires the vote, how-to, rank and donor views to onClick. The donor strip's "more" action
     * opens the same voter list as tapping the strip itself.
     */
    @Override
    public void clearState() {
        voteButton.setOnClickListener(SendTicketFragment.this);
        howToGetButton.setOnClickListener(SendTicketFragment.this);
        lookRanksButton.setOnClickListener(SendTicketFragment.this);
        donationItem.setOnClickListener(SendTicketFragment.this);
        donationItem.setOnItemMoreClickListener(new ArticleDonationItem.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                openVoteTicketList();
            }
        });
    }

    /**
     * Dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_ticket:
                // The flag is cleared before the request, so further taps do nothing until onFaild
                // sets it back to true.
                if (canVote) {
                    canVote = false;
                    submitVote();
                }
                break;
            case R.id.tv_send_ticket_look_ranks:
                if (activity != null) {
                    // When this page was opened from the rank screen, finishing returns to it
                    // instead of stacking another copy.
                    if (fromMediaVip) {
                        activity.finish();
                    } else {
                        // Priority is serial, then subject, then ticketFlag 1, then the default
                        // list. The id stays 0 when there is no article model.
                        int chooseRankId = 0;
                        if (articleModel != null) {
                            if (ticketType == 1) {
                                chooseRankId = 10007;
                            } else if (articleModel.getSubjectId() > 0) {
                                chooseRankId = 10005;
                            } else if (articleModel.getTicketFlag() == 1) {
                                chooseRankId = 10004;
                            } else {
                                chooseRankId = 10003;
                            }
                        }
                        if (activity != null) {
                            Intent intent = new Intent(activity, MediaVipActivity.class);
                            // Opens MediaVipActivity with fgmType 1 and the chosen rank id.
                            intent.putExtra("fgmType", 1);
                            intent.putExtra("chooseRankId", chooseRankId);
                            activity.startActivity(intent);
                            EventTracker.logEvent(activity, "ticket_rank_click");
                        }
                    }
                }
                break;
            case R.id.tv_send_ticket_how_to_get_ticket:
                // The title and URL extras are put as int resource ids, not as resolved text.
                Intent intent = new Intent(activity, UserProtocolActivity.class);
                intent.putExtra("title", R.string.ticket_use_intruduct);
                intent.putExtra("loadUrl", R.string.use_intruduct_url);
                CommonUtils.startActivitySafely(intent);
                EventTracker.logEvent(activity, "ticket_direction_click");
                break;
            case R.id.vote_tick_horizen_icon_view:
                openVoteTicketList();
                break;

        }
    }

    /**
     * Opens the full voter list for this article. It does nothing without a model or a host
     * activity.
     */
    public final void openVoteTicketList() {
        if (articleModel != null && activity != null) {
            Intent intent = new Intent(activity, DetailVoteTicketListActivity.class);
            intent.putExtra("articleId", articleModel.articleId);
            activity.startActivity(intent);
        }
    }

    /**
     * Looks at the second-to-last entry of the activity stack. Any exception from that lookup,
     * such as one raised by a stack with fewer than two entries, is printed and leaves
     * fromMediaVip unchanged.
     */
    public void checkMediaVipSource() {
        try {
            // The previous activity in the stack decides whether this page was opened from the rank page.
            if (ActivityStack.getActivities().get(ActivityStack.getActivities().size() - 2) instanceof MediaVipActivity) {
                fromMediaVip = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks for self-voting and for an earlier vote before showing a loading toast and sending
     * the request. For example, an authorId of 0 always passes the self-vote check, while an
     * authorId equal to the current user's id shows a refusal toast.
     */
    public final void submitVote() {
        if (articleModel != null && activity != null) {
            if (authorId <= 0 || (authorId != UserInfo.getInstance().userId)) {
                if (articleModel.getTicketVoted() == 1) {
                    ToastUtils.show(activity, "很抱歉，每个故事只能收一张月票哦", ToastUtils.ToastType.Clear, rootLayout);
                } else {
                    ToastUtils.showLoading(activity, "处理中...", ToastUtils.ToastType.Clear, rootLayout);
                    TicketListApi ticketListApi = new TicketListApi();
                    // Serial tickets go through fetchChapterTickets and short ones through
                    // fetchContentTickets; both report back to this fragment.
                    if (ticketType == 1) {
                        ticketListApi.fetchChapterTickets(articleModel.articleId, rcmdSource, this);
                    } else {
                        ticketListApi.fetchContentTickets(articleModel.articleId, rcmdSource, this);
                    }
                    EventTracker.logEvent(activity,"ticket_TicketButton_click");
                }
            } else {
                ToastUtils.show(activity, "您无法给自己的作品投票哦~", ToastUtils.ToastType.Clear, rootLayout);
            }
        }
    }

    /**
     * Clears the loading toast, returns result code 10074 with the article id to the host
     * activity, logs the event, updates the local state, and finally shows the success dialog.
     */
    @Override
    public void onSuccess() {
        ToastUtils.dismiss(activity);
        if (articleModel != null) {
            if (activity != null) {
                Intent intent = new Intent();
                intent.putExtra("articleId", articleModel.articleId);
                activity.setResult(10074, intent);
                // The "ticket_VoteSuccess" event is logged once, after the server accepts the vote.
                if (ticketType == 1) {
                    // The FunctionName value records whether a serial or a short ticket was cast.
                    EventTracker.logEventWithParams("ticket_VoteSuccess", new HashMap<String, String>() {
                        {
                            put("FunctionName", "连载月票");
                            put("articleId", "" + SendTicketFragment.this.articleModel.articleId);
                        }
                    });
                } else {
                    EventTracker.logEventWithParams("ticket_VoteSuccess", new HashMap<String, String>() {
                        {
                            put("FunctionName", "短篇月票");
                            put("articleId", "" + SendTicketFragment.this.articleModel.articleId);
                        }
                    });
                }
            }
            applyVoteSuccessUi();
        }

        if (successDialog == null && activity != null) {
            successDialog = new ElroLioSuccessDialog(activity);
        }
        // The 200 ms delay runs after the state updates above. Because the activity can finish
        // during the wait, its state is checked again before the dialog is shown.
        CommonUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (successDialog != null && activity != null && !activity.isFinishing()) {
                    successDialog.show();
                }
            }
        }, 200L);
    }

    /**
     * Copies the accepted vote into local state so the page and any saved copy match the server
     * without a reload.
     */
    public final void applyVoteSuccessUi() {
        if (articleModel != null) {

            articleModel.canVote = false;
            articleModel.setTicketVoted(1);
            canVote = false;

            VipInfo info = articleModel.getVipInfo();
            if (info != null) {
                // The balance goes down only when it is above zero. For example, 3 becomes 2 and
                // is saved to UserInfo, while 0 stays 0.
                if (info.ticketCount > 0) {
                    info.ticketCount = info.ticketCount - 1;
                    UserInfo userInfo = UserInfo.getInstance();
                    if (userInfo != null) {
                        userInfo.saveNewTicketCount(info.ticketCount);
                    }
                    // update ui of tickets.
                    updateTicketCount(info.ticketCount);
                }
            }
            voteButton.setText(R.string.vote_ticket_ed);
            voteButton.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#4E4E4E" : "#cccccc"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(20.5f)));
            voteButton.setEnabled(false);

            articleModel.setTicketVoted(1);
            articleModel.setVipInfo(info);
            // Raises the received count shown on the page. For example, 5 becomes 6.
            ticketStatus.ticketNum++;
            articleModel.setTicketModel(ticketStatus);
            alreadyReceiveText.setText(String.valueOf(ticketStatus.ticketNum));

            // The detail is saved only when it was loaded by local id and the page was not opened
            // from the rank screen.
            if (articleManager != null && !fromMediaVip) {
                articleManager.saveDetail(articleModel, "detail");
            }
        }
    }

    /**
     * Re-enables the vote button for every failure code. Codes 5178, 5182 and 5179 also set the
     * model's own canVote to false, and 5179 additionally marks the article as voted. Codes 5182
     * and 5176 attach their toast to the window's decor view instead of rootLayout. Any unknown
     * code shows the network error text.
     */
    @Override
    public void onFaild(int msgCode) {
        ToastUtils.dismiss(activity);
        canVote = true;
        if (activity != null) {
            switch (msgCode) {
                case 5178:
                    articleModel.canVote = false;
                    ToastUtils.show(activity, "月票数为0", ToastUtils.ToastType.Clear, rootLayout);
                    break;
                case 5182:
                    articleModel.canVote = false;
                    ToastUtils.show(activity, "投票失败", ToastUtils.ToastType.Clear, (FrameLayout) activity.getWindow().getDecorView());
                    break;
                case 5176:
                    ToastUtils.show(activity, "文章不是 VIP", ToastUtils.ToastType.Clear, (FrameLayout) activity.getWindow().getDecorView());
                    break;
                case 5177:
                    ToastUtils.show(activity, "用户不是 VIP", ToastUtils.ToastType.Clear, rootLayout);
                    break;
                case 5200:
                    ToastUtils.show(activity, "暂时无法投票，请稍后在试", ToastUtils.ToastType.Clear, rootLayout);
                    break;
                case 5179:
                    articleModel.canVote = false;
                    articleModel.setTicketVoted(1);
                    ToastUtils.show(activity, "很抱歉，每个故事只能收一张月票哦", ToastUtils.ToastType.Clear, rootLayout);
                    break;
                default:
                    ToastUtils.show(activity, CommonUtils.getResString(R.string.network_error), ToastUtils.ToastType.Clear, rootLayout);
                    break;
            }

        }
    }

    /**
     * Falls back to an empty model for a null input; refresh itself only calls this with a
     * non-null value.
     */
    public final ArticleDetailData buildArticleModel(TicketInfo ticketAllParamsModel) {
        if (ticketAllParamsModel != null) {
            return ticketAllParamsModel.toArticleData();
        }
        return new ArticleDetailData();
    }
}
