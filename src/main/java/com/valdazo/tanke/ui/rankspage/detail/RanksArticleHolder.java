/*
 * Builds one row of a ranking list from the ranks_article_item layout and fills it from a
 * RankItem, showing article, audio or ticket statistics depending on the item's rank type. The
 * constructor inflates the views, applies theme colors through bind(), then attaches the click
 * handlers. setPosition later picks an item from the shared items list and calls bindItem, which
 * stores it in rankItem, sets texts and visibility, and calls bind() again so colors follow the
 * new read state. A row click passes the item id to the OnArticleClickListener, while the vote
 * button asks RankApi for ticket data and, on success, calls startSendTicket.
 */
package com.valdazo.tanke.ui.rankspage.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;

import java.util.ArrayList;

import org.apache.http.HttpException;

import api.ResponseCallback;
import api.Result;
import app.api.RankApi;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.holder.AppPaths;
import app.model2.EventTracker;
import app.model2.TicketInfo;
import app.user.TicketModel;
import app.util.CommonUtils;
import app.util.SpanUtils;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.TimeUtils;
import rank.ItemView;
import rank.RankItem;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class RanksArticleHolder implements ItemView {
    public Context context;

    public LinearLayout descLayout;//描述
    public TextView titleView;//文章标题
    public TextView nicknameView;//作者昵称
    public TextView readCountView;//阅读数
    public TextView commentCountView;//评论数
    public TextView likeCountView;//点赞数
    public TextView numberText;//数字
    public RelativeLayout numberShape;//数字外的形状
    public View bottomLine;//分割线
    public ImageView readIcon;
    public ImageView commentIcon;
    public ImageView likeIcon;
    public LinearLayout articleInfoLayout;
    public LinearLayout audioInfoLayout;
    public LinearLayout ticketInfoLayout;
    public ImageView clickIcon;
    public TextView audioClickView;
    public ImageView durationIcon;
    public TextView durationView;
    public ImageView ticketIcon;
    public TextView ticketCountView;
    public TextView voteView;

    /**
     * Shared list of rows. setPosition indexes into it, and bindItem compares its last index with
     * the position to hide the divider under the final row. setItems replaces it without rebinding
     * anything.
     */
    public ArrayList<RankItem> items;
    public int titleTextSize = CommonUtils.spToPxApp(16);
    /**
     * Item currently shown. It stays null until the first bindItem and is read by both click
     * handlers and by bind() when it chooses the number color.
     */
    public RankItem rankItem;
    public int smallSpacing = CommonUtils.dpToPx(4);//间距
    public int largeSpacing = CommonUtils.dpToPx(20);
    public int mediumSpacing = CommonUtils.dpToPx(16);
    public RelativeLayout rootLayout;
    public View convertView;

    /**
     * Set only through setRankListener, which refuses null. While it is null a row click does
     * nothing.
     */
    public OnArticleClickListener listener;

    /**
     * True when UserSession.isLiked returns true for the item's object id. bind() then draws every
     * text in subTextLightGray instead of the normal theme colors.
     */
    public boolean isRead;

    public RanksArticleHolder(Context context, ArrayList<RankItem> items) {
        this.context = context;
        this.items = items;
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        // Without a context nothing is inflated, so convertView and every view field stay null.
        // The null checks in bind() and bindClickListeners still let the holder be built.
        if (context == null) {
            return;
        }
        // Inflated with a null parent, so the list that attaches convertView decides its layout
        // params.
        convertView = LayoutInflater.from(context).inflate(R.layout.ranks_article_item, null);
        rootLayout = convertView.findViewById(R.id.rl_ranks);
        descLayout = convertView.findViewById(R.id.ll_article_des);
        titleView = convertView.findViewById(R.id.tv_article_title);
        nicknameView = convertView.findViewById(R.id.tv_article_nickname);
        readCountView = convertView.findViewById(R.id.tv_article_readCount);
        commentCountView = convertView.findViewById(R.id.tv_article_commentCount);
        likeCountView = convertView.findViewById(R.id.tv_article_likeCount);
        numberShape = convertView.findViewById(R.id.rl_number_shape);
        numberText = convertView.findViewById(R.id.tv_number);
        bottomLine = convertView.findViewById(R.id.v_article_bottomLine);
        readIcon = convertView.findViewById(R.id.iv_readCount);
        commentIcon = convertView.findViewById(R.id.iv_commetCount);
        likeIcon = convertView.findViewById(R.id.iv_likeCount);
        articleInfoLayout = convertView.findViewById(R.id.ll_ranks_article_info_layout);
        audioInfoLayout = convertView.findViewById(R.id.ll_ranks_audio_info_layout);
        ticketInfoLayout = convertView.findViewById(R.id.ll_ranks_ticket_info_layout);
        clickIcon = convertView.findViewById(R.id.iv_clickCount);
        audioClickView = convertView.findViewById(R.id.tv_audio_clickCount);
        durationIcon = convertView.findViewById(R.id.iv_duration);
        durationView = convertView.findViewById(R.id.tv_duration_time);
        ticketIcon = convertView.findViewById(R.id.iv_ticketCount);
        ticketCountView = convertView.findViewById(R.id.tv_ticket_ticketCount);
        voteView = convertView.findViewById(R.id.tv_rank_vote);

        // Runs before any item is bound, so rankItem is null here, the number color step is
        // skipped, and all colors come from ThemeManager alone.
        bind();
    }

    @Override
    public void recycle() {

    }

    /**
     * Reapplies theme colors, icons and the read state without touching any text, so it can run
     * after a theme change or at the end of bindItem once isRead is updated. Each view is
     * null-checked because inflation is skipped when there is no context.
     */
    @Override
    public void bind() {
        if (titleView != null) {
            titleView.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textBlack);
        }
        if (nicknameView != null) {
            nicknameView.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }
        if (readCountView != null) {
            readCountView.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }
        if (commentCountView != null) {
            commentCountView.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }
        if (likeCountView != null) {
            likeCountView.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }

        if (audioClickView != null) {
            audioClickView.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }
        if (durationView != null) {
            durationView.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }
        if (ticketCountView != null) {
            ticketCountView.setTextColor(isRead ? ThemeManager.subTextLightGray : ThemeManager.textColor89to66);
        }
        if (bottomLine != null) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }
        // Ranks 1 to 3 keep the textColorFFto2B that bindItem set for their badge. Any other rank,
        // for example 7, is reset to textColor89to66.
        if (numberText != null && rankItem != null) {
            if (rankItem.getOrderId() < 1 || rankItem.getOrderId() > 3) {
                numberText.setTextColor(ThemeManager.textColor89to66);
            }
        }
        if (readIcon != null) {
            readIcon.setImageResource(ThemeManager.iconEyeTId);
        }
        if (commentIcon != null) {
            commentIcon.setImageResource(ThemeManager.iconChatId);
        }
        if (likeIcon != null) {
            likeIcon.setImageResource(ThemeManager.otherIconThumbId);
        }
        if (clickIcon != null) {
            clickIcon.setImageResource(ThemeManager.iconListenId);
        }
        if (durationIcon != null) {
            durationIcon.setImageResource(ThemeManager.iconAudioTimeId);
        }
        if (ticketIcon != null) {
            ticketIcon.setImageResource(ThemeManager.iconListTicketId);
        }
        // The vote button uses one fixed blue in every theme: blue text plus an outline of stroke
        // width 1 in the same blue, on a ThemeManager.zeroValue fill with 12.5dp corners.
        if (voteView != null) {
            voteView.setTextColor(Color.parseColor("#4D9BFF"));
            voteView.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue, Color.parseColor("#4d9bff"), 1, CommonUtils.dpToPx(12.5f)));
        }
    }

    @Override
    public void setPosition(final int position) {
        // Only a position below the list size is bound. With a null list, or position 5 in a
        // five-item list, the row keeps its previous content.
        if (this.items != null && this.items.size() > position) {
            RankItem item = this.items.get(position);
            bindItem(item, position);
        }
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    public void setItems(ArrayList<RankItem> items) {
        this.items = items;
    }

    /**
     * Fills the row in a fixed order. It stores the item and computes isRead, sets the title and
     * author line, and shows one of the three info layouts. It then draws the rank badge, sets the
     * divider and vote button, and finally calls bind() so colors use the new isRead. A null item
     * leaves the row unchanged.
     */
    public final void bindItem(RankItem item, int position) {
        if (item != null) {
            rankItem = item;

            // Must come before the bind() at the end of this method, because bind() reads isRead
            // to choose every text color.
            isRead = UserSession.getInstance().isLiked(rankItem.getObjectId());

            if (titleView != null) {
                // Audio rows (rank type 3) never pass the audio flag to the title, so only the VIP
                // mark can be appended. Other types pass true when getIsAudio() is 1.
                if (item.getRankType() == 3) {
                    titleView.setText(SpanUtils.appendVipIconsToText(item.getName(), item.getIsVip() == 1 ? true : false, false, 16));
                } else {
                    titleView.setText(SpanUtils.appendVipIconsToText(item.getName(), item.getIsVip() == 1 ? true : false, item.getIsAudio() == 1 ? true : false, 16));
                }
            }
            if (nicknameView != null) {
                String nickname = item.getNickName();
                // The category is appended only to flagged items with a non-empty category, giving
                // "nickname | category". Otherwise the nickname shows alone.
                if (item.isFlagged() && !CommonUtils.isEmpty(item.getCategory())) {
                    nickname = nickname + " | " + item.getCategory();
                }
                nicknameView.setText(nickname);
            }
            // Exactly one info layout is made visible on each bind, so a reused row never shows
            // two. Type 3 shows audio clicks and duration, types 5 and above show the ticket
            // sentence, and any other type, such as 1 or 4, shows read, comment and like counts.
            if (rankItem.getRankType() == 3) {
                if (articleInfoLayout != null)
                    articleInfoLayout.setVisibility(View.GONE);
                if (ticketInfoLayout != null)
                    ticketInfoLayout.setVisibility(View.GONE);
                if (audioInfoLayout != null)
                    audioInfoLayout.setVisibility(View.VISIBLE);
                if (audioClickView != null)
                    audioClickView.setText("" + rankItem.getClickNum());
                if (durationView != null)
                    durationView.setText(CommonUtils.formatDuration(rankItem.getDuration()));
            } else if (rankItem.getRankType() >= 5) {
                if (articleInfoLayout != null)
                    articleInfoLayout.setVisibility(View.GONE);
                if (ticketInfoLayout != null)
                    ticketInfoLayout.setVisibility(View.VISIBLE);
                if (audioInfoLayout != null)
                    audioInfoLayout.setVisibility(View.GONE);
                if (ticketCountView != null) {
                    String voteCount = "" + item.getTicketCount();
                    voteCount = CommonUtils.formatCompactCount(voteCount);
                    // The formatted count is kept as the keyword to highlight, so the same string
                    // that is placed into the sentence is the one colored darkGreen.
                    String voteKey = voteCount;

                    String voteN;
                    // A source of "-8" whose end time still lies ahead gets the voting wording
                    // with the time left. Once that time passes, the row falls back to the subject
                    // or article wording according to rank type.
                    boolean resEnd = "-8".equals(rankItem.getSource()) && rankItem.getEndTime() > System.currentTimeMillis();
                    if (resEnd) {
                        String voting_left = TimeUtils.formatElapsed(rankItem.getEndTime());
                        voteN = CommonUtils.getStringFormat(R.string.voting_postfix, voteCount, voting_left);
                    } else if (rankItem.getRankType() == 8) {
                        voteN = CommonUtils.getStringFormat(R.string.vote_subject_postfix, voteCount);
                    } else {
                        voteN = CommonUtils.getStringFormat(R.string.vote_article_postfix, voteCount);
                    }
                    CharSequence voteCountS = CommonUtils.highlightKeyword(voteN, voteKey, ThemeManager.darkGreen);
                    ticketCountView.setText(voteCountS);
                }
            } else {
                if (articleInfoLayout != null)
                    articleInfoLayout.setVisibility(View.VISIBLE);
                if (ticketInfoLayout != null)
                    ticketInfoLayout.setVisibility(View.GONE);
                if (audioInfoLayout != null)
                    audioInfoLayout.setVisibility(View.GONE);
                if (readCountView != null) {
                    String readCount = "" + item.getReadCount();
                    readCount = CommonUtils.formatCompactCount(readCount);
                    readCountView.setText(readCount);
                }
                if (commentCountView != null) {
                    String commentCount = "" + item.getCommentCount();
                    commentCount = CommonUtils.formatCompactCount(commentCount);
                    commentCountView.setText(commentCount);
                }
                if (likeCountView != null) {
                    String likeCount = "" + item.getLikeCount();
                    likeCount = CommonUtils.formatCompactCount(likeCount);
                    likeCountView.setText(likeCount);
                }
            }

            // Ranks 1, 2 and 3 show a badge drawable with empty text. Any other rank shows its
            // number as text and clears the background, so a reused row loses an earlier badge.
            if (numberText != null) {
                int id = item.getOrderId();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numberShape.getLayoutParams();
                int size_more = CommonUtils.dpToPx(17);
                if (id == 1) {
                    numberText.setText("");
                    numberText.setTextColor(ThemeManager.textColorFFto2B);
                    numberShape.setBackgroundResource(R.drawable.icon_one);
                } else if (id == 2) {
                    numberText.setText("");
                    numberText.setTextColor(ThemeManager.textColorFFto2B);
                    numberShape.setBackgroundResource(R.drawable.icon_two);
                } else if (id == 3) {
                    numberText.setText("");
                    numberText.setTextColor(ThemeManager.textColorFFto2B);
                    numberShape.setBackgroundResource(R.drawable.icon_three);
                } else {
                    numberText.setText(id + "");
                    numberText.setTextColor(ThemeManager.textColor89to66);
                    numberShape.setBackgroundDrawable(null);
                }
            }

            // Hides the divider only under the last row, for example position 9 of a ten-item
            // list, and shows it on every other row.
            if (items != null && items.size() - 1 == position) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            // Visibility is set on every bind, so a reused row never keeps the button from an
            // earlier item.
            if (voteView != null) {
                voteView.setText(R.string.vote_ticket);
                String source = item.getSource();
                // the vote button shows only while the vote has not ended yet
                boolean resEnd = "-8".equals(source) && item.getEndTime() > System.currentTimeMillis();
                if (resEnd) {
                    voteView.setVisibility(View.VISIBLE);
                } else {
                    voteView.setVisibility(View.GONE);
                }
            }
            bind();
        }

    }

    /**
     * Attached once, at construction. Both handlers read rankItem and listener when clicked, so
     * they always act on the item bound last.
     */
    private void bindClickListeners() {
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rankItem == null || listener == null) {
                        return;
                    }
                    // The item's recommendation source is stored in the static
                    // AppPaths.cachedRootDir just before the listener receives the id.
                    AppPaths.cachedRootDir = rankItem.getRcmdSource();
                    listener.onArticleClick(rankItem.getObjectId());
                }
            });
        }
        if (voteView != null) {
            voteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rankItem == null) {
                        return;
                    }
                    // Captured in a final local so the reply is applied to the item that was
                    // clicked, even if the holder is rebound to another row while the request is
                    // pending.
                    final RankItem clicked = rankItem;
                    RankApi.getTicketArticles(clicked.getObjectId(), new ResponseCallback<String>() {
                        @Override
                        public void onResponse(Result<String> result) {
                            JSONObject json = JSON.parseObject(result.data);
                            // The send screen opens only when the reply parses to an object with
                            // success true and a ticket entry. Any other reply, and any error,
                            // leaves the screen as it is.
                            if (json != null && json.containsKey("success") && json.getBooleanValue("success")) {
                                if (json.containsKey("ticket")) {
                                    TicketModel ticketModel = new TicketModel(json.getJSONObject("ticket"));
                                    TicketInfo ticketInfo = ticketModel.toOrderInfo();
                                    ticketInfo.setTicketAmount(clicked.getObjectId());
                                    ticketInfo.setTicketCount(UserInfo.getInstance().getTicketCount());
                                    // The daily limit is fixed at 1 and the ticket count comes
                                    // from UserInfo. The page limit is set only when the reply
                                    // carries a vote value.
                                    ticketInfo.setDailyLimit(1);
                                    if (json.containsKey("vote")) {
                                        int vote = json.getIntValue("vote");
                                        ticketInfo.setPageLimit(vote);
                                    }

                                    startSendTicket(clicked, ticketInfo);
                                }
                            }
                        }

                        @Override
                        public void onError(HttpException e, String msg) {
                        }
                    });
                }
            });
        }
    }

    /**
     * Opens the gift and ticket screen on its ticket tab (viewPagerPosition 1). Gifts are offered
     * only when getAcceptDonation() is 1. Nothing happens without an item.
     */
    public final void startSendTicket(RankItem rankItem, TicketInfo ticketInfo){
        // The click event is logged before the intent is built, so it is recorded even when no
        // current activity exists and nothing opens.
        if (rankItem != null) {
            EventTracker.logEvent(context, "rank_TicketButton_click");
            Intent intent = new Intent(context, SendGiftsAndTicketsAcitivty.class);
            intent.putExtra("canSendGift", rankItem.getAcceptDonation() == 1);
            intent.putExtra("canSendTicket", true);
            Bundle ticketBundle = new Bundle();
            ticketBundle.putSerializable("ticketAllParamsModel", ticketInfo);
            intent.putExtra("sendTicketData", ticketBundle);
            intent.putExtra("viewPagerPosition", 1);
            // The gift data stores the item's name under both title and bookName, with an empty
            // prefix.
            Bundle giftData = new Bundle();
            giftData.putInt("articleId", rankItem.getObjectId());
            giftData.putInt("authorId", rankItem.getUserId());
            giftData.putString("title", rankItem.getName());
            giftData.putString("bookName", rankItem.getName());
            giftData.putString("nickName", rankItem.getNickName());
            giftData.putString("prefix", "");
            giftData.putString("rcmdSource", rankItem.getRcmdSource());
            // The ticket bundle carries the title, author id, nickname and recommendation source
            // next to the serialized TicketInfo.
            ticketBundle.putString("articleTitle", rankItem.getName());
            ticketBundle.putInt("authorId", rankItem.getUserId());
            ticketBundle.putString("articleAuthor", rankItem.getNickName());
            ticketBundle.putString("rcmdSource", rankItem.getRcmdSource());
            intent.putExtra("sendGiftData", giftData);

            // Started from the current activity in ActivityStack with request code 10034, so that
            // activity receives the result. It is followed by the push_up_in and sent_gift_dialog
            // transition.
            ActivityBase activityBase = ActivityStack.getCurrentActivity();
            if (activityBase != null) {
                activityBase.startActivityForResult(intent, 10034);
                activityBase.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
            }
        }
    }

    /**
     * Receives the object id of the clicked row.
     */
    public interface OnArticleClickListener {
        void onArticleClick(int id);
    }

    /**
     * A null listener is only logged and leaves any earlier listener in place.
     */
    public void setRankListener(OnArticleClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        } else {
            AppLog.info("RanksListener", "listener is null:" + listener + " this:" + this);
        }

    }

}
