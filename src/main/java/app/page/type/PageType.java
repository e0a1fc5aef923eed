/*
 * Assigns each page kind a fixed integer code and converts in both directions: getCode reads a
 * constant's code, and fromCode maps a code back to its constant. The codes are sparse, so values
 * such as 4, 6 to 9 and 21 to 29 belong to no constant. Any code without a case in fromCode maps
 * to None, which itself has code 5, so an unknown code cannot be told apart from an explicit None.
 * A new constant needs both a constructor code and a matching case in fromCode. Without that case,
 * fromCode would silently return None for the new code.
 */
package app.page.type;

public  enum  PageType
    {

        Detail(0)
                , ArticleComment(1)
                ,CommentMoreReply(2)
                ,MessagePage(3)
                ,None(5)

                , BookIndex(10)
                ,Chapter(11)
                ,Dialogs(12)
                ,Videos(13)
                ,VipCode(14)
                ,AudioSet(15)
                ,Topic(16)
                ,VipDiscount(17), AdvertisementProfit(18), Vip(19), FeedBack(20)
                ,FansList(30),NewMessageNoticeList(40),NewMessageAnnouncementsList(50),VipFeedBack(60),SubjectPage(70),AuthorAreaPage(80)
                ,WebViewPage(10004)//10004属于webView的跳转
                ;

        /**
         * Set once by the constructor and returned unchanged by getCode.
         */
        public int code;

        private PageType(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }


        /**
         * Builds a new array on each call, so callers can change it without affecting other
         * callers. It lists all 23 constants in declaration order.
         */
        public static PageType[] getAll()
        {
            return new PageType[]
            {
                Detail, ArticleComment, CommentMoreReply,MessagePage,None,
                BookIndex,Chapter,Dialogs,Videos,VipCode,
                AudioSet,Topic,VipDiscount,AdvertisementProfit,Vip,FeedBack,FansList,NewMessageNoticeList,NewMessageAnnouncementsList,VipFeedBack,SubjectPage,
                AuthorAreaPage,WebViewPage
            };
        }

        public static PageType fromCode(int code)
        {
            // For example, 10004 yields WebViewPage, while 4 and 10005 both fall through to None.
            switch (code)
            {
                case 0:
                    return Detail;

                case 1:
                    return ArticleComment;
                case 2:
                    return CommentMoreReply;
                case 3:
                    return  MessagePage;
                case 5:
                    return None;
                case 10:
                    return BookIndex;
                case 11:
                    return  Chapter;
                case 12:
                    return  Dialogs;
                case 13:
                    return Videos;
                case 14:
                    return  VipCode;
                case 15:
                    return  AudioSet;
                case 16:
                    return  Topic;
                case 17:
                    return  VipDiscount;
                case 18:
                    return  AdvertisementProfit;
                case 19:
                    return  Vip;
                case 20:
                    return  FeedBack;
                case 30:
                    return  FansList;
                case 40:
                    return  NewMessageNoticeList;
                case 50:
                    return  NewMessageAnnouncementsList;
                case 60:
                    return  VipFeedBack;
                case 70:
                    return  SubjectPage;
                case 80:
                    return  AuthorAreaPage;
                case 10004:
                    return  WebViewPage;
                default:
                    return None;
            }
        }

    }
