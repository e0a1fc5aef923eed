/*
 * Adapts a list of MessageDataModel notices for a ListView and chooses a row layout for each
 * notice type. getItemViewType sorts each noticeType into one of ten buckets. For a new row,
 * getView builds the matching PopupController holder; for a recycled view, it takes the holder
 * back from the view's tag. It then wires the comment and avatar listeners and points the holder
 * at the row's position. Every holder built is kept in itemHolders so applyTheme can recolour them
 * all at once. Both type switches must list the same notice types in the same groups, so that
 * recycling hands each holder a view of its own kind.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.config4.ActivityStack;
import app.message.AnnouncementItem;
import app.message.AuthorItem;
import app.message.AuthorItemHolder;
import app.message.CommentItemHolder;
import app.message.DeblockingMessageHolder;
import app.message.MediaItemHolder;
import app.message.MessageDataModel;
import app.message.NormalItemHolder;
import app.page.type.MessageType;
import app.report.PopupController;
import app.util.AppLog;

public class MessageListAdapter extends ArrayAdapter<MessageDataModel> {
    /**
     * This is the same list reference passed to the ArrayAdapter constructor. getItemViewType and
     * getView index it directly by position, and each holder receives the whole list.
     */
    public final List<MessageDataModel> items;
    public Context context;
    /**
     * These are the bucket ids returned by getItemViewType. ListView requires each id to lie in
     * 0..getViewTypeCount()-1, so a new bucket also means raising that count; here the ids run 0
     * through 9 against a count of 10.
     */
    public final int praiseViewType = 0;
    public final int authorViewType = 1;
    public final int commentViewType = 2;
    public final int mediaViewType = 3;
    public final int normalViewType = 4;
    public final int giftViewType = 5;
    public final int deblockingViewType = 6;
    public final int authorNoticeViewType = 7;
    public final int paragraphCommentViewType = 8;
    public final int announcementViewType = 9;

    /**
     * Handed to every MessageCommentItemHolder on each getView, so a change to this field reaches
     * a row the next time it is bound. A null value is passed on as is.
     */
    public MessageCommentItemHolder.OnItemActionListener itemListener;
    /**
     * Handed in the same way to every MessagePraiseItemHolder on each bind.
     */
    public HorizontalUserIconsView_Badge.BadgeClickListener iconsListener;

    public MessageListAdapter(Context context, int resource, List<MessageDataModel> messages) {
        // resource goes only to ArrayAdapter. getView never inflates it, because each row view
        // comes from a holder's getConvertView.
        super(context, resource, messages);
        this.items = messages;
        this.context = context;

    }

    /**
     * Stays null until getView builds its first holder, which is why applyTheme checks for null.
     * This class only adds to the list, never removes, so it holds every holder built for this
     * adapter: one per row view created.
     */
    public ArrayList<PopupController> itemHolders;

    /**
     * Re-themes the rows: calls applyThemeColors (each holder's theme colours) on all holders created so far,
     * including those whose views are off screen or waiting for reuse.
     */
    public void applyTheme() {

        // Null entries are skipped, although this class only ever adds non-null holders.
        if (itemHolders != null) {
            for (PopupController itemHolder : itemHolders) {
                if (itemHolder != null) {
                    itemHolder.applyThemeColors();
                }
            }
        }
    }

    /**
     * ListView only hands getView a convertView created for the same value returned here. A type
     * must therefore fall into the bucket that matches the holder class getView builds for it, or
     * a recycled row keeps a holder of another class. Types not listed fall back to normalViewType.
     */
    @Override
    public int getItemViewType(int position) {
        // A null noticeType matches none of the == tests and falls through to normalViewType.
        // getView's final else does the same by giving it NormalItemHolder.
        MessageType noticeType = items.get(position).noticeType;
        // For example, a MessageType.Tv notice lands here and returns praiseViewType, 0, and
        // getView gives that bucket a MessagePraiseItemHolder.
        if (noticeType == MessageType.FollowMe || noticeType == MessageType.LikeArt
                || noticeType == MessageType.Book || noticeType == MessageType.Movie
                || noticeType == MessageType.Tv || noticeType == MessageType.Game
                || noticeType == MessageType.BookSub
                || noticeType == MessageType.VipToTicket
                || noticeType == MessageType.SeriesTicket) {
            return praiseViewType;
        } else if (noticeType == MessageType.Author || noticeType == MessageType.VipArticle
                || noticeType == MessageType.IncomeToWallet
                || noticeType == MessageType.SeriesArticleVerify
                || noticeType == MessageType.SeriesChapterVerify
                || noticeType == MessageType.SeriesProfitToAdvocate
                || noticeType == MessageType.SeriesProfitToWriter
                || noticeType == MessageType.AuthorPointSuccess
                || noticeType == MessageType.AuthorPointFailed
                || noticeType == MessageType.RewriteReview
                || noticeType == MessageType.RewriteChapterReview
                || noticeType == MessageType.SubjectCheckRejected
                || noticeType == MessageType.ModifySubjectInfoRejected
                || noticeType == MessageType.SubjectSuccess
                || noticeType == MessageType.VipReview
                || noticeType == MessageType.NewUserFromVipHelp
                || noticeType == MessageType.VipHelpCompleted
                || noticeType == MessageType.SeriesRemove
                || noticeType == MessageType.SolicitArticleEvent) {
            return authorViewType;
        } else if (noticeType == MessageType.MediaAuthorAlert
                || noticeType == MessageType.MediaThumbsAlert
                || noticeType == MessageType.MediaCommentAlert) {
            return mediaViewType;
        } else if (noticeType == MessageType.ATail
                || noticeType == MessageType.CommentArt
                || noticeType == MessageType.ReplyCom
                || noticeType == MessageType.DonationAlert
                || noticeType == MessageType.AudioCommentAt
                || noticeType == MessageType.AudioReplyComment) {

            return commentViewType;
        } else if (noticeType == MessageType.VipUserWillEndTime
                || noticeType == MessageType.VipUserEnd
                || noticeType == MessageType.TicketSend
                || noticeType == MessageType.FreeCoin
                || noticeType == MessageType.AdvertisementProfit
                || noticeType == MessageType.ModifyNicknameSuccess
                || noticeType == MessageType.ModifyNicknameReject
                || noticeType == MessageType.CreateVoteReject) {
            return normalViewType;
        } else if (noticeType == MessageType.GiftSend) {
            return giftViewType;
        } else if (noticeType == MessageType.SeriesEnd
                || noticeType == MessageType.SeriesNotAllow
                || noticeType == MessageType.AuthorInfoNotPass
                || noticeType == MessageType.InviteEventGainCoin) {
            return authorNoticeViewType;
        } else if (noticeType == MessageType.TicketEndTime
                || noticeType == MessageType.FirstBuySeries
                || noticeType == MessageType.GorupBuySeries
                || noticeType == MessageType.BuyGiftDonateTicket) {
            return deblockingViewType;
        } else if (noticeType == MessageType.ParagraphComment
                || noticeType == MessageType.ParagraphCommentReply
                || noticeType == MessageType.ArticleCommentLike
                || noticeType == MessageType.ParagraphCommentLike
                || noticeType == MessageType.UserTrendComment
                || noticeType == MessageType.UserTrendCommentReply
                || noticeType == MessageType.UserTrendCommentLike
                || noticeType == MessageType.UserTrendCommentReplyLike
                || noticeType == MessageType.UserTrendLike
                || noticeType == MessageType.AtUserTrend
                || noticeType == MessageType.AtUserTrendComment) {
            return paragraphCommentViewType;
        } else if (noticeType == MessageType.ApplyForSignReject) {
            return announcementViewType;
        } else {
            return normalViewType;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest bucket id returned above, which is announcementViewType, 9.
        return 10;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // Any exception while building or binding a row is caught below, so one bad item yields a
        // blank row instead of propagating out of getView.
        try {
            PopupController holder;
            AppLog.debug("posiiistion", position + "");
            MessageDataModel item = items.get(position);
            // A holder is created only when there is no recycled view carrying one. A recycled view
            // reuses the holder from its tag.
            if (itemView == null || itemView.getTag() == null) {
                // These are the same groups as in getItemViewType, so each bucket has one holder
                // class. For example, GiftSend gives bucket 5 and CommentItemHolder. ATail and
                // CommentArt both give bucket 2 and MessageCommentItemHolder, so a recycled row of
                // one can serve the other.
                if (item.noticeType == MessageType.FollowMe || item.noticeType == MessageType.LikeArt
                        || item.noticeType == MessageType.Book || item.noticeType == MessageType.Movie
                        || item.noticeType == MessageType.Tv || item.noticeType == MessageType.Game
                        || item.noticeType == MessageType.BookSub
                        || item.noticeType == MessageType.VipToTicket
                        || item.noticeType == MessageType.SeriesTicket) {
                    holder = new MessagePraiseItemHolder(context, items);
                } else if (item.noticeType == MessageType.Author || item.noticeType == MessageType.VipArticle
                        || item.noticeType == MessageType.IncomeToWallet
                        || item.noticeType == MessageType.SeriesArticleVerify
                        || item.noticeType == MessageType.SeriesChapterVerify
                        || item.noticeType == MessageType.SeriesProfitToAdvocate
                        || item.noticeType == MessageType.SeriesProfitToWriter
                        || item.noticeType == MessageType.AuthorPointSuccess
                        || item.noticeType == MessageType.AuthorPointFailed
                        || item.noticeType == MessageType.RewriteReview
                        || item.noticeType == MessageType.RewriteChapterReview
                        || item.noticeType == MessageType.SubjectCheckRejected
                        || item.noticeType == MessageType.ModifySubjectInfoRejected
                        || item.noticeType == MessageType.SubjectSuccess
                        || item.noticeType == MessageType.VipReview
                        || item.noticeType == MessageType.NewUserFromVipHelp
                        || item.noticeType == MessageType.VipHelpCompleted
                        || item.noticeType == MessageType.SeriesRemove
                        || item.noticeType == MessageType.SolicitArticleEvent) {
                    holder = new AuthorItem(context, items);
                } else if (item.noticeType == MessageType.MediaAuthorAlert
                        || item.noticeType == MessageType.MediaThumbsAlert
                        || item.noticeType == MessageType.MediaCommentAlert) {

                    holder = new MediaItemHolder(context, items);
                } else if (item.noticeType == MessageType.ATail) {
                    holder = new MessageCommentItemHolder(context, items);
                } else if (item.noticeType == MessageType.CommentArt
                        || item.noticeType == MessageType.ReplyCom
                        || item.noticeType == MessageType.DonationAlert
                        || item.noticeType == MessageType.AudioCommentAt
                        || item.noticeType == MessageType.AudioReplyComment) {
                    holder = new MessageCommentItemHolder(context, items);
                } else if (item.noticeType == MessageType.VipUserWillEndTime
                        || item.noticeType == MessageType.VipUserEnd
                        || item.noticeType == MessageType.TicketSend
                        || item.noticeType == MessageType.FreeCoin
                        || item.noticeType == MessageType.AdvertisementProfit
                        || item.noticeType == MessageType.ModifyNicknameSuccess
                        || item.noticeType == MessageType.ModifyNicknameReject
                        || item.noticeType == MessageType.CreateVoteReject) {
                    holder = new NormalItemHolder(context, items);
                } else if (item.noticeType == MessageType.GiftSend) {
                    holder = new CommentItemHolder(context, items);

                } else if (item.noticeType == MessageType.TicketEndTime
                        || item.noticeType == MessageType.FirstBuySeries
                        || item.noticeType == MessageType.GorupBuySeries
                        || item.noticeType == MessageType.BuyGiftDonateTicket) {
                    holder = new DeblockingMessageHolder(context, items);
                } else if (item.noticeType == MessageType.SeriesEnd
                        || item.noticeType == MessageType.SeriesNotAllow
                        || item.noticeType == MessageType.AuthorInfoNotPass
                        || item.noticeType == MessageType.InviteEventGainCoin) {
                    holder = new AuthorItemHolder(context, items);
                } else if(item.noticeType == MessageType.ParagraphComment
                        || item.noticeType == MessageType.ParagraphCommentReply
                        || item.noticeType == MessageType.ArticleCommentLike
                        || item.noticeType == MessageType.ParagraphCommentLike
                        || item.noticeType == MessageType.UserTrendComment
                        || item.noticeType == MessageType.UserTrendCommentReply
                        || item.noticeType == MessageType.UserTrendCommentLike
                        || item.noticeType == MessageType.UserTrendCommentReplyLike
                        || item.noticeType == MessageType.UserTrendLike
                        || item.noticeType == MessageType.AtUserTrend
                        || item.noticeType == MessageType.AtUserTrendComment){//段评的点赞，段评回复

                    holder = new MessageParagraphCommentItem(context, items);

                } else if (item.noticeType == MessageType.ApplyForSignReject) { //驳回
                    holder = new AnnouncementItem(context, items);
                } else {
                    // Types listed nowhere, including a null noticeType, get NormalItemHolder, the
                    // same class as bucket 4's explicit list.
                    holder = new NormalItemHolder(context, items);
                }
                // The holder supplies the row view, and the tag links the two so a recycled view
                // leads back to its holder in the else branch below.
                itemView = holder.getConvertView();
                itemView.setTag(holder);
                // New holders start with hide(). applyTheme later calls applyThemeColors on them through
                // itemHolders.
                holder.hide();
                if (itemHolders == null) {
                    itemHolders = new ArrayList<>();
                }
                itemHolders.add(holder);

            } else {
                // The cast relies on every tagged row view coming from the branch above, where the
                // tag is always a PopupController.
                holder = (PopupController) itemView.getTag();
            }
            if (holder != null) {
                // Listeners are set on every bind, whether the holder is new or recycled, so the
                // holder always carries the adapter's current listener fields.
                if (holder instanceof MessageCommentItemHolder) {
                    MessageCommentItemHolder ech = (MessageCommentItemHolder) holder;
                    ech.setListener(itemListener);
                } else if (holder instanceof MessagePraiseItemHolder) {
                    MessagePraiseItemHolder mpirh = (MessagePraiseItemHolder) holder;
                    mpirh.setAvatarListener(iconsListener);
                }
                // Called for new and recycled holders alike. Since a holder holds the whole list,
                // this call ties it to the row being drawn.
                holder.setPosition(position);
            }

            return itemView;
        } catch (Exception exception) {
            exception.printStackTrace();
            // The analytics event id joins three parts with "////": the exception text, the
            // current activity's class (or "null" when there is none) and this adapter's class.
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), exception.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            // A bare View on the application context stands in for the row. It has no tag, so if
            // ListView later passes it back as convertView, getView builds a fresh holder for it.
            return new View(TankeApplication.getInstance());
        }
    }
}
