package app.page.type;

/**
 * The kind of a notice in the message list (MessageDataModel.noticeType), keyed by the
 * "noticeType" code the server sends. MessageListAdapter picks the row holder from it and
 * FgmMyMessage the page a tap opens.
 * Only the codes the pages test by number are known: 43 to 46 (paragraph and article comments)
 * and 67 to 73 (story-circle trends), see MessageParagraphCommentItem and
 * MessageDataModel.loadTrendDetail. The other kinds are named by the pages that handle them but
 * carry no code (NO_CODE), so fromValue never yields them.
 */
public enum MessageType {

    /** A comment on a paragraph of my article ("原文：" plus the paragraph). */
    ParagraphComment(43),
    /** A reply to my paragraph comment. */
    ParagraphCommentReply(44),
    /** Likes on my article comment (the comment may carry a gift). */
    ArticleCommentLike(45),
    /** Likes on my paragraph comment. */
    ParagraphCommentLike(46),
    /** A comment on my trend. */
    UserTrendComment(67),
    /** A reply to my trend comment. */
    UserTrendCommentReply(68),
    /** Likes on my trend (the likes list of the trend id). */
    UserTrendLike(69),
    /** Likes on my trend comment (the likes list of commentId). */
    UserTrendCommentLike(70),
    /** Likes on my trend comment reply (the likes list of replyId). */
    UserTrendCommentReplyLike(71),
    /** I was mentioned in a trend comment (opens the comment). */
    AtUserTrendComment(72),
    /** I was mentioned in a trend (opens the trend). */
    AtUserTrend(73),

    FollowMe,
    LikeArt,
    Book,
    Movie,
    Tv,
    Game,
    BookSub,
    VipToTicket,
    SeriesTicket,
    Author,
    VipArticle,
    VipReview,
    DialogAppCheck,
    IncomeToWallet,
    SeriesArticleVerify,
    SeriesChapterVerify,
    SeriesProfitToAdvocate,
    SeriesProfitToWriter,
    AuthorPointSuccess,
    AuthorPointFailed,
    RewriteReview,
    RewriteChapterReview,
    SubjectCheckRejected,
    ModifySubjectInfoRejected,
    SubjectSuccess,
    NewUserFromVipHelp,
    VipHelpCompleted,
    SeriesRemove,
    SolicitArticleEvent,
    MediaAuthorAlert,
    MediaThumbsAlert,
    MediaCommentAlert,
    ATail,
    CommentArt,
    ReplyCom,
    DonationAlert,
    AudioCommentAt,
    AudioReplyComment,
    VipUserWillEndTime,
    VipUserEnd,
    TicketSend,
    FreeCoin,
    AdvertisementProfit,
    ModifyNicknameSuccess,
    ModifyNicknameReject,
    CreateVoteReject,
    SimpleMessage,
    GiftSend,
    TicketEndTime,
    FirstBuySeries,
    GorupBuySeries,
    BuyGiftDonateTicket,
    SeriesEnd,
    SeriesNotAllow,
    AuthorInfoNotPass,
    InviteEventGainCoin,
    ApplyForSignReject;

    /** The value of a kind whose server code no page tells. */
    public static final int NO_CODE = -1;

    private final int value;

    MessageType() {
        this(NO_CODE);
    }

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The name the pages give this kind. */
    public String getAlias() {
        return name();
    }

    /**
     * The kind sent under this code, or null for a code not listed (MessageDataModel then keeps
     * a null noticeType).
     */
    public static MessageType fromValue(int value) {
        if (value == NO_CODE) {
            return null;
        }
        for (MessageType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
