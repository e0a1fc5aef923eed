package app.reader;

import android.content.Context;

import app.api.ArticleApi3;
import app.api.CallbackContracts;
import app.api.DislikeDataCallback;

import c2.a_2;
import c2.b_2;
import c2.d_2;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.ParagraphComment;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.valdazo.tanke.ui.detailpage.relatedreading.RelatedReadingDataModel;
import com.umeng.analytics.MobclickAgent;

import app.page.type.FollowStatus;

import api.RequestService;
import api.ResponseCallback;
import api.Result;

import toast.ToastUtils;

import app.user.TicketModel;
import app.user.VipInfo;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.PageActions;
import app.util.ResponseErrorHandler;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

public class DetailLoader {
    public Context context;
    public boolean loading = false;
    public CallbackContracts.SingleResultCallback<ArticleDetailData> listener;
    public boolean tip;

    /**
     * Sends the view record for an article. Errors are ignored and the reply is only logged, so
     * nothing depends on the result.
     */
    public void saveTime(int type, String articleId, String traceId) {
        ArticleApi3.showArticle(type, articleId, traceId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException ex, String strMsg) {
            }

            @Override
            public void onResponse(Result<String> result) {
                if (result != null) {
                    AppLog.error("saveTime", "" + result.data);
                }
            }
        });

    }

    /**
     * Copies the optional keys of a detail block into detailModel. Absent keys leave the current
     * values as they are, and a null chapters does nothing. The type value picks the nested block:
     * 2 reads "chapter", 0 reads "dialog", and anything else reads "article".
     */
    public void fillDetail(d_2 chapters, ArticleDetailData detailModel, d_2 jsonObject, int type) {
        if (chapters != null) {
            if (chapters.containsKey("encode")) {
                detailModel.encode = StringUtils.getStringOrEmpty(chapters, "encode");
            }

            // 标签
            if (chapters.containsKey("tagList")) {
                // Tags and donation users are appended, not replaced. Filling the same model twice
                // duplicates them.
                b_2 tagsList = chapters.m0("tagList");

                if (tagsList != null) {
                    for (int i = 0; i < tagsList.size(); i++) {
                        String tag = (String) tagsList.get(i);
                        detailModel.getTagList().add(tag);
                    }
                }
            }
            if (chapters.containsKey("donationUsers")) {
                b_2 donalist = chapters.m0("donationUsers");
                if (donalist != null) {
                    for (int i = 0; i < donalist.size(); i++) {
                        d_2 donationUser = donalist.n0(i);
                        if (donationUser != null) {
                            detailModel.getDonationUsers().add(new RecommendArticleLikeUser(donationUser));
                        }
                    }
                }
            }

            if (chapters.containsKey("reaction")) {
                detailModel.setReaction(chapters.k0("reaction"));
            }

            if (chapters.containsKey("author")) {
                d_2 authorInfo = chapters.n0("author");
                if (authorInfo != null) {
                    if (authorInfo.containsKey("userId")) {
                        detailModel.authorId = authorInfo.k0("userId");
                    }
                    if (authorInfo.containsKey("head")) {
                        detailModel.briefIcon = StringUtils.getStringOrEmpty(authorInfo, "head");
                    }

                    if (authorInfo.containsKey("nickName")) {
                        detailModel.description = StringUtils.getStringOrEmpty(authorInfo, "nickName");
                    }

                    if (authorInfo.containsKey("authorType")) {
                        detailModel.authorType = authorInfo.k0("authorType");
                    }
                    if (authorInfo.containsKey("badgeUrl")) {
                        detailModel.badgeUrl = authorInfo.u0("badgeUrl");
                    }
                    if (authorInfo.containsKey("vip")) {
                        detailModel.setAuthorVip(authorInfo.k0("vip"));
                    }

                    if (authorInfo.containsKey("likeCount")) {
                        detailModel.setAuthorLikeCount(authorInfo.p0("likeCount"));
                    }
                    if (authorInfo.containsKey("wordCount")) {
                        detailModel.setAuthorWordCount(authorInfo.p0("wordCount"));
                    }
                }
            }
            if (chapters.containsKey("follow")) {
                detailModel.setFollowStatus(FollowStatus.fromValue(chapters.k0("follow")));
            }

            if (chapters.containsKey("sub")) {
                detailModel.setSub(chapters.k0("sub"));
            }
            if (chapters.containsKey("vote")) {
                detailModel.setVote(chapters.k0("vote"));
            }
            if (chapters.containsKey("ticket")) {
                d_2 ticket = chapters.n0("ticket");
                if (ticket != null) {
                    detailModel.setTicket(new TicketModel(ticket));
                }
            }
            if (chapters.containsKey("favorited")) {
                // Only exactly 1 counts as favourited. Any other number gives false.
                detailModel.setFavorited(chapters.k0("favorited") == 1);
            }
            if (chapters.containsKey("articleVip")) {
                d_2 articleVip = chapters.n0("articleVip");
                if (articleVip != null) {
                    if (articleVip.containsKey("isVip")) {
                        detailModel.setIsVip(articleVip.k0("isVip"));
                    }
                    if (articleVip.containsKey("startTime")) {
                        detailModel.setVipStartTime(articleVip.p0("startTime"));
                    }
                    if (articleVip.containsKey("endTime")) {
                        detailModel.setVipEndTime(articleVip.p0("endTime"));
                    }
                }
            }

            if (chapters.containsKey("book")) {
                // These two keys are read from the top-level object, not from chapters. jsonObject
                // therefore has to be non-null whenever chapters contains "book".
                if (jsonObject.containsKey("paymentType")) {
                    detailModel.setPaymentType(StringUtils.getStringOrEmpty(jsonObject, "paymentType"));
                }
                if (jsonObject.containsKey("textForVipSales")) {
                    detailModel.setTextForVipSales(StringUtils.getStringOrEmpty(jsonObject, "textForVipSales"));
                }
                d_2 book = chapters.n0("book");
                if (book.containsKey("bookId")) {
                    detailModel.setBookId(book.k0("bookId"));
                }

                if (book.containsKey("freeType")) {
                    detailModel.setFreeType(book.k0("freeType"));
                }

                if (book.containsKey("discount")) {
                    detailModel.setDiscount(book.h0("discount"));
                }

                // The book's type and category are written first. The same keys in the article
                // block below overwrite them.
                if (book.containsKey("type")) {
                    detailModel.setType(book.k0("type"));
                }

                if (book.containsKey("bookType")) {
                    detailModel.setBookType(book.k0("bookType"));
                }

                if (book.containsKey("subName")) {
                    detailModel.setSubName(StringUtils.getStringOrEmpty(book, "subName"));
                }
                if (book.containsKey("bookName")) {
                    detailModel.setBookName(StringUtils.getStringOrEmpty(book, "bookName"));
                }
                if (book.containsKey("landscapeCover")) {
                    // Exceptions here are swallowed, so a malformed landscape cover leaves the
                    // earlier value. The square and portrait cover loops have no such guard.
                    try {
                        b_2 arr = book.m0("landscapeCover");
                        if (arr != null) {
                            // Each element overwrites the cover, so the last non-null entry wins.
                            // For example, with three entries the third one is kept.
                            for (int i = 0; i < arr.size(); i++) {
                                d_2 imgJo = arr.n0(i);
                                if (imgJo != null) {
                                    detailModel.setLandscapeCover(new ImageAttach(imgJo));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                if (book.containsKey("squareCover")) {
                    b_2 arr = book.m0("squareCover");
                    if (arr != null) {
                        for (int i = 0; i < arr.size(); i++) {
                            d_2 imgJo = arr.n0(i);
                            if (imgJo != null) {
                                detailModel.setSquareCover(StringUtils.getStringOrEmpty(imgJo, "url"));
                            }
                        }
                    }
                }
                if (book.containsKey("portraitCover")) {
                    b_2 arr = book.m0("portraitCover");
                    if (arr != null) {
                        for (int i = 0; i < arr.size(); i++) {
                            d_2 imgJo = arr.n0(i);
                            if (imgJo != null) {
                                detailModel.setPortraitCover(new ImageAttach(imgJo));
                            }
                        }
                    }
                }

                if (book.containsKey("chapterNum")) {
                    detailModel.setChapterNum(book.k0("chapterNum"));
                }
                if (book.containsKey("reactionNum")) {
                    detailModel.setReactionNum(StringUtils.getStringOrEmpty(book, "reactionNum"));
                }
                if (book.containsKey("commentNum")) {
                    detailModel.setCommentNum(StringUtils.getStringOrEmpty(book, "commentNum"));
                }
                if (book.containsKey("clickNum")) {
                    detailModel.setClickNum(StringUtils.getStringOrEmpty(book, "clickNum"));
                }
                if (book.containsKey("isEnd")) {
                    detailModel.setIsEnd(book.k0("isEnd"));
                }
                if (book.containsKey("categoryId")) {
                    detailModel.setCategoryId(book.k0("categoryId"));
                }
                if (book.containsKey("categoryName")) {
                    detailModel.setCategoryName(book.u0("categoryName"));
                }
            }

            // If the selected key is missing, this stays an empty object and none of the checks
            // below match. A present key whose value gives null is skipped by the null check.
            d_2 article = new d_2();
            if (type == 2) {
                if (chapters.containsKey("chapter")) {
                    article = chapters.n0("chapter");
                }
            } else if (type == 0) {
                if (chapters.containsKey("dialog"))
                    article = chapters.n0("dialog");
            } else {
                if (chapters.containsKey("article")) {
                    article = chapters.n0("article");
                }
            }

            if (article != null) {
                // Zero is ignored, so a 0 in one spelling cannot wipe an id already set. When both
                // spellings are non-zero, "articleid" is read second and wins.
                if (article.containsKey("articleId") && article.k0("articleId") != 0) {
                    detailModel.articleId = article.k0("articleId");
                }
                if (article.containsKey("articleid") && article.k0("articleid") != 0) {
                    detailModel.articleId = article.k0("articleid");
                }

                if (article.containsKey("title")) {
                    detailModel.setTitle(StringUtils.getStringOrEmpty(article, "title"));
                }

                if (article.containsKey("type")) {
                    detailModel.setType(article.k0("type"));
                }

                if (article.containsKey("articleContent")) {
                    detailModel.setArticleContent(StringUtils.getStringOrEmpty(article, "articleContent"));
                }
                if (article.containsKey("v")) {
                    detailModel.v = article.k0("v");
                }

                if (article.containsKey("cv")) {
                    detailModel.cv = article.k0("cv");
                }
                if (article.containsKey("finalizedTime")) {
                    String finalizedTime = StringUtils.getStringOrEmpty(article, "finalizedTime");
                    // An empty value stores -1. A value that does not parse as a long, such as
                    // "12a", keeps the previous value. "12345" stores 12345. The same rule applies
                    // to effectTime and freeTime.
                    if (CommonUtils.isEmpty(finalizedTime)) {
                        detailModel.finalizedTime = -1;
                    } else {
                        try {
                            detailModel.finalizedTime = Long.parseLong(finalizedTime);
                        } catch (Exception e) {
                        }
                    }
                }
                if (article.containsKey("effectTime")) {
                    String effectTime = StringUtils.getStringOrEmpty(article, "effectTime");
                    if (CommonUtils.isEmpty(effectTime)) {
                        detailModel.setEffectTime(-1);
                    } else {
                        try {
                            detailModel.setEffectTime(Long.parseLong(effectTime));
                        } catch (Exception e) {
                        }
                    }
                }

                if (article.containsKey("commentCount")) {
                    detailModel.commentCount = article.k0("commentCount");
                }
                if (article.containsKey("paragraphCommentCount")) {
                    detailModel.setParagraphCommentCount(article.k0("paragraphCommentCount"));
                }
                if (article.containsKey("clickCount")) {
                    detailModel.clickCount = article.k0("clickCount");
                }
                if (article.containsKey("reactionCount")) {
                    detailModel.setReactionCount(article.k0("reactionCount"));
                }
                if (article.containsKey("brief")) {
                    detailModel.brief = StringUtils.getStringOrEmpty(article, "brief");
                }
                //该文章负责编辑
                if (article.containsKey("responsible")) {
                    detailModel.responsible = StringUtils.getStringOrEmpty(article, "responsible");
                }
                //该文章负责编辑邮箱
                if (article.containsKey("responsibleMail")) {
                    detailModel.responsibleMail = StringUtils.getStringOrEmpty(article, "responsibleMail");
                }

                if (article.containsKey("wordCount")) {
                    detailModel.wordCount = article.k0("wordCount");
                }

                if (article.containsKey("categoryId")) {
                    detailModel.setCategoryId(article.k0("categoryId"));
                }

                if (article.containsKey("categoryName")) {
                    detailModel.setCategoryName(article.u0("categoryName"));
                }
                if (article.containsKey("isCut")) {
                    detailModel.setIsCut(article.k0("isCut"));
                }
                // 收款服务
                if (article.containsKey("acceptDonation")) {
                    detailModel.acceptDonation = article.k0("acceptDonation");
                }
                if (article.containsKey("donationMsg")) {
                    detailModel.donationMsg = StringUtils.getStringOrEmpty(article, "donationMsg");
                }
                if (article.containsKey("donationNum")) {
                    detailModel.donationNum = article.k0("donationNum");
                }
                if (article.containsKey("shareNum")) {
                    detailModel.setShareNum(StringUtils.getStringOrEmpty(article, "shareNum"));
                }
                if (article.containsKey("orderNum")) {
                    detailModel.setOrderNum(article.k0("orderNum"));
                }
                if (article.containsKey("prefix")) {
                    detailModel.setPrefix(StringUtils.getStringOrEmpty(article, "prefix"));
                }
                if (article.containsKey("articleType")) {
                    detailModel.setArticleType(article.k0("articleType"));
                }
                if (article.containsKey("coinNum")) {
                    detailModel.setCoinNum(article.k0("coinNum"));
                }
                if (article.containsKey("hasPurchased")) {
                    detailModel.setHasPurchased(article.k0("hasPurchased") == 1);
                }

                if (article.containsKey("freeTime")) {
                    String freeTime = StringUtils.getStringOrEmpty(article, "freeTime");
                    if (CommonUtils.isEmpty(freeTime)) {
                        detailModel.setFreeTime(-1);
                    } else {
                        try {
                            detailModel.setFreeTime(Long.parseLong(freeTime));
                        } catch (Exception e) {
                        }
                    }
                }

                if (article.containsKey("showType")) {
                    detailModel.setShowType(article.k0("showType"));
                }

                if (article.containsKey("authorTells")) {
                    detailModel.setAuthorTells(article.u0("authorTells"));
                }

                if (article.containsKey("authorAdStatus")) {
                    detailModel.setAuthorAdStatus(article.k0("authorAdStatus"));
                }

                if (article.containsKey("cooperation")) {
                    detailModel.setCooperation(article.u0("cooperation"));
                }
            }

            //读文章
            if (chapters.containsKey("audio")) {
                a_2 arr = chapters.n0("audio");
                if (arr != null) {
                    // The audio block is stored as text produced by c(), not as an object.
                    detailModel.setAudioJson(arr.c());
                }
            }
        }
    }

    /**
     * Returns without calling back when the callback is null or articleId is 0 or less. The caller
     * then gets neither success nor failure.
     */
    public void loadRelatedReads(int articleId, DislikeDataCallback callback) {
        if (callback == null) {
            return;
        }

        if (articleId <= 0) {
            return;
        }

        String url = TankeApplication.API_URL + "/recommendations/relatedreads";
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        map.put("articleId", Integer.toString(articleId));

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException ex, String strMsg) {
                callback.onFailed(0);
            }

            @Override
            public void onResponse(Result result) {
                try {
                    d_2 result2 = a_2.m(result.data.toString());
                    // When the response passes this check but has no "relatedRead" array, the
                    // callback is never called. An exception is only printed, so the callback is
                    // not called either.
                    if (ResponseErrorHandler.handleResponseError(result2, callback)) {
                        b_2 relatedReadArr = result2.m0("relatedRead");
                        if (relatedReadArr != null) {
                            List<RelatedReadingDataModel> list = new ArrayList<>();
                            for (int i = 0; i < relatedReadArr.size(); i++) {
                                d_2 obj = relatedReadArr.n0(i);
                                // Each entry is mapped through the model class here, while
                                // loadRelatedBooks uses the model's constructor. Both paths
                                // produce the same model type.
                                list.add((RelatedReadingDataModel) a_2.p(obj.toString(), RelatedReadingDataModel.class));
                            }

                            Map<Object, Object> retMap = new HashMap<>();
                            // The same key is used by loadRelatedBooks, so a consumer reads both
                            // results the same way.
                            retMap.put("getArticleRelatedReads", list);
                            callback.onDataSuccessGet(retMap);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Works like loadRelatedReads, but the id goes in the URL path instead of a query parameter,
     * and the array is read from "list".
     */
    public void loadRelatedBooks(int articleId, DislikeDataCallback callback) {
        if (callback == null) {
            return;
        }

        if (articleId <= 0) {
            return;
        }
        String url = TankeApplication.API_URL + "/books/relate/" + articleId;
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(PageActions.getCurrentUserId()));

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException ex, String strMsg) {
                callback.onFailed(0);
            }

            @Override
            public void onResponse(Result result) {
                try {
                    d_2 result2 = a_2.m(result.data.toString());
                    if (ResponseErrorHandler.handleResponseError(result2, callback)) {
                        b_2 relatedReadArr = result2.m0("list");
                        if (relatedReadArr != null) {
                            List<RelatedReadingDataModel> list = new ArrayList<>();
                            for (int i = 0; i < relatedReadArr.size(); i++) {
                                d_2 obj = relatedReadArr.n0(i);
                                list.add(new RelatedReadingDataModel(obj));
                            }

                            Map<Object, Object> retMap = new HashMap<>();
                            retMap.put("getArticleRelatedReads", list);
                            callback.onDataSuccessGet(retMap);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public String pendingRequest;

    /**
     * Entry point for the article detail request. The context, listener and tip fields are
     * overwritten before the in-progress guard is checked. A call dropped by the guard still
     * redirects the request already in flight to the new listener and context.
     */
    public void loadDetail(Context context, int articleYid, int bookId, int type,
                           int articleId, boolean tip, String traceId, int position, String advertisement, boolean isFullScreen, CallbackContracts.SingleResultCallback<ArticleDetailData> listener) {
        this.context = context;
        this.listener = listener;
        this.tip = tip;

        // a full-screen load bypasses the in-progress guard
        if (!isFullScreen) {
            if (loading) {
                return;
            }
            loading = true;
        }

        // Only loadDetailTracked assigns pendingRequest. Once it is non-null, it is handed to
        // ArticleApi3 again on every later load made through this instance.
        if (pendingRequest != null) {
            ArticleApi3.setSearchTraceId(pendingRequest);
        }

        ArticleApi3.getArticleDetails(articleId, articleYid, bookId, type, traceId, position, advertisement, new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> result) {

                handleDetailResponse(result, articleId, type, position);
                // Cleared only after the handler returns. A non-full-screen load started from
                // inside onSuccess or onErrorCode is still dropped by the guard.
                loading = false;
            }

            @Override
            public void onError(HttpException ex, String strMsg) {
                // Cleared before the listener is told, so a retry started from onFailure is not
                // blocked.
                loading = false;
                AppLog.error("temp", "getDetail onFailure;");
                if (listener != null) {
                    listener.onFailure(0);
                }
                try {
                    if (CommonUtils.isNetworkAvailable()) {
                        //3、网络请求的失败的数据
                        MobclickAgent.reportError(TankeApplication.getInstance(), "正文异常" + PageActions.getCurrentUserId() + "//请求失败" + articleId + ex.toString() + strMsg);
                    } else {
                        //4、用户处在无网络状况下
                        MobclickAgent.reportError(TankeApplication.getInstance(), "正文异常" + PageActions.getCurrentUserId() + "当前 无网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the search trace id, which loadDetail passes on before each request, and then loads
     * as usual.
     */
    public void loadDetailTracked(Context context, int articleYid, int bookId, int type,
                                  int articleId, boolean tip, String searchTraceId, String traceid, int position, String advertisement, boolean isFullScreen, CallbackContracts.SingleResultCallback<ArticleDetailData> listener) {
        pendingRequest = searchTraceId;
        loadDetail(context, articleYid, bookId, type, articleId, tip, traceid, position, advertisement, isFullScreen, listener);
    }

    /**
     * Always requests type 1 as a full-screen load, so the in-progress guard never blocks it.
     */
    public void loadDetailSimple(Context context, int articleYid, int bookId,
                                 int articleId, boolean tip, String traceId, int position, String advertisement, CallbackContracts.SingleResultCallback<ArticleDetailData> listener) {
        loadDetail(context, articleYid, bookId, 1, articleId, tip, traceId, position, advertisement, true, listener);
    }

    /**
     * Turns the detail response into one ArticleDetailData and reports it through the stored
     * listener. The outcome is exactly one of these: onSuccess; onErrorCode alone; onFailure
     * followed by onErrorCode; onFailure(0); or only a toast when there is neither "success" nor
     * "error".
     */
    public void handleDetailResponse(Result<String> result, int articleId, int type, int position) {
        AppLog.infoLong("Detail", "详情  " + result.data);
        // Any exception thrown while reading fields falls to the catch below. The whole response
        // is then reported as onFailure(0), and nothing that was already parsed reaches the
        // listener.
        try {
            d_2 jo = a_2.m(result.data);
            if (jo != null) {
                if (jo.containsKey("success") && jo.a0("success")) {
                    ArticleDetailData detailModel = new ArticleDetailData();
                    d_2 article = new d_2();
                    // This type must match the type used for the request. Type 2 reads
                    // "chapterDetail", and every other value reads "articleDetail".
                    if (type == 2) {// 如果章节类型为2
                        detailModel.setArticleType(2);
                        // 新增独立章节
                        if (jo.containsKey("chapterDetail")) {
                            article = jo.n0("chapterDetail");
                        }
                    } else {
                        detailModel.setArticleType(1);
                        if (jo.containsKey("articleDetail")) {
                            article = jo.n0("articleDetail");
                        }
                    }
                    if (article != null) {
                        // Runs after the type is preset to 2 or 1, so an "articleType" key in the
                        // article replaces that preset. A type-2 subject further down replaces it
                        // again with 3.
                        fillDetail(article, detailModel, jo, type);
                    }

                    if (jo.containsKey("subscription")) {
                        d_2 temp = jo.n0("subscription");
                        if (temp != null && temp.containsKey("isPush")) {
                            detailModel.setIsPush(temp.k0("isPush"));
                        }
                    }

                    if (jo.containsKey("audioAuto")) {
                        detailModel.setAudioAuto(jo.k0("audioAuto") == 1);
                    }

                    if (jo.containsKey("audioPurchase")) {
                        detailModel.setAudioPurchase(jo.k0("audioPurchase") == 1);
                    }
                    // Read after fillDetail, so a top-level "hasPurchased" replaces the
                    // article-level value. As there, only exactly 1 counts as true.
                    if (jo.containsKey("hasPurchased")) {
                        detailModel.setHasPurchased(jo.k0("hasPurchased") == 1);
                    }
                    // A top-level "ticket" replaces any ticket that fillDetail set from the
                    // article block.
                    if (jo.containsKey("ticket")) {
                        d_2 ticket = jo.n0("ticket");
                        if (ticket != null) {
                            detailModel.setTicket(new TicketModel(ticket));
                        }
                    }
                    // These times are written into whatever getTicket() returns at this point.
                    // They depend on that being non-null.
                    if (jo.containsKey("ticket_endTime")) {
                        detailModel.getTicket().endTime = jo.p0("ticket_endTime");
                    }

                    if (jo.containsKey("ticket_startTime")) {
                        detailModel.getTicket().startTime = jo.p0("ticket_startTime");
                    }
                    if (jo.containsKey("Tags")) {
                        a_2 tags = jo.m0("Tags");
                        if (tags != null) {
                            detailModel.setTags(tags.c());
                        }
                    }
                    if (jo.containsKey("ticket_flag")) {
                        detailModel.setTicketFlag(jo.k0("ticket_flag"));
                    }
                    // 解析推荐阅读数据
                    if (jo.containsKey("relatedRead")) {
                        // This array and "paragraphComments" below are iterated without a null
                        // check on the array.
                        b_2 arr = jo.m0("relatedRead");
                        for (int i = 0; i < arr.size(); i++) {
                            d_2 obj = arr.n0(i);
                            detailModel.getRelatedReads().add(new RelatedReadingDataModel(obj));
                        }
                    }

                    if (jo.containsKey("paragraphComments")) {
                        b_2 arr = jo.m0("paragraphComments");
                        for (int i = 0; i < arr.size(); i++) {
                            d_2 obj = arr.n0(i);
                            detailModel.getParagraphComments().add(new ParagraphComment(obj));
                        }
                    }
                    if (jo.containsKey("canVote")) {
                        detailModel.canVote = jo.a0("canVote");
                    }
                    if (jo.containsKey("advertLimit")) {
                        detailModel.setAdvertLimit(jo.k0("advertLimit"));
                    }
                    if (jo.containsKey("advertPosition")) {
                        detailModel.setAdvertPosition(jo.k0("advertPosition"));
                    }
                    if (jo.containsKey("vipCommentOpenStatus")) {
                        detailModel.setVipCommentOpenStatus(jo.k0("vipCommentOpenStatus"));
                    }
                    if (jo.containsKey("bringNew")) {
                        detailModel.setBringNew(jo.k0("bringNew"));
                    }
                    if (jo.containsKey("bringNewText")) {
                        detailModel.setBringNewText(jo.u0("bringNewText"));
                    }
                    if (jo.containsKey("subjects")) {
                        b_2 subjects = jo.m0("subjects");
                        if (subjects != null) {
                            // Every subject is appended to the list. Each subject of type 2 also
                            // overwrites the article type (to 3), sub, subject name, id, end flag
                            // and landscape cover. When there are several, the last one wins.
                            for (int i = 0; i < subjects.size(); i++) {
                                DetailSubjectModel subjectModel = new DetailSubjectModel(subjects.n0(i));
                                if (subjectModel.getType() == 2) {
                                    detailModel.setArticleType(3);
                                    detailModel.setSub(subjectModel.getSub());
                                    detailModel.setSubjectName(subjectModel.getSubjectName());
                                    detailModel.setSubjectId(subjectModel.getsId());
                                    detailModel.setIsEnd(subjectModel.getIsEnd());
                                    detailModel.setLandscapeCover(subjectModel.getSubjectCover());
                                }

                                detailModel.getSubjects().add(subjectModel);
                            }
                        }
                    }

                    if (jo.containsKey("nextArticleId")) {
                        detailModel.setNextId(jo.k0("nextArticleId"));
                    }
                    if (jo.containsKey("lastArticleId")) {
                        detailModel.setLastId(jo.k0("lastArticleId"));
                    }

                    if (jo.containsKey("voteList")) {
                        b_2 arr = jo.m0("voteList");
                        // An empty array leaves the vote list untouched rather than setting an
                        // empty one.
                        if (arr != null && !arr.isEmpty()) {
                            detailModel.setVoteList(a_2.j(arr.c(), Integer.class));
                        }
                    }
                    // Stored as 1 or 0.
                    if (jo.containsKey("experienceVip")) {
                        detailModel.setExperienceVip(jo.b0("experienceVip") ? 1 : 0);
                    }
                    // Read after the article ids, so when both kinds are present the chapter next
                    // and last ids win.
                    if (jo.containsKey("nextChapterId")) {
                        detailModel.setNextId(jo.k0("nextChapterId"));
                    }
                    if (jo.containsKey("lastChapterId")) {
                        detailModel.setLastId(jo.k0("lastChapterId"));
                    }

                    if (jo.containsKey("user")) {
                        d_2 user = jo.n0("user");
                        if (user != null) {
                            detailModel.setVipInfo(new VipInfo(user));
                        }
                    }

                    // A response can carry both "success" and an "error" object. Then the fully
                    // parsed model goes to onErrorCode instead of onSuccess.
                    d_2 error = jo.n0("error");
                    if (error != null) {
                        int code = error.k0("code");
                        detailModel.setErrorCode(code);
                        if (listener != null) {
                            listener.onErrorCode(code, detailModel);
                        }
                    } else {
                        if (listener != null) {
                            listener.onSuccess(detailModel);
                        }
                    }
                } else if (jo.containsKey("error")) {
                    ArticleDetailData detailModel = new ArticleDetailData();
                    if (jo.containsKey("isEnd")) {
                        detailModel.setIsEnd(jo.k0("isEnd"));
                    }
                    if (jo.containsKey("isSub")) {
                        detailModel.setSub(jo.k0("isSub"));
                    }
                    if (jo.containsKey("bookId")) {
                        detailModel.setBookId(jo.k0("bookId"));
                    }
                    if (jo.containsKey("chapterNum")) {
                        detailModel.setChapterNum(jo.k0("chapterNum"));
                    }
                    if (jo.containsKey("nextChapterId")) {
                        detailModel.setNextId(jo.k0("nextChapterId"));
                    }
                    if (jo.containsKey("lastChapterId")) {
                        detailModel.setLastId(jo.k0("lastChapterId"));
                    }
                    // Error type stays 0 unless a code below changes it. 5100 sets 3. 5149 and
                    // 5150 set 2 and record the id as deleted. 5151 and 5152 set 1 and record it
                    // in the cancel list.
                    detailModel.setErrorType(0);
                    d_2 error = jo.n0("error");
                    if (error != null) {
                        int code = error.k0("code");
                        // This branch shows no toast. It only raises the logout alert, and only
                        // when a context is stored.
                        if (code == 5003) {
                            // 在他处登陆
                            if (context != null) {
                                TankeApplication.instance().logoutAlert(CommonUtils.getActivity(context));
                            }
                        } else if (code == 5100) {
                            detailModel.setErrorType(3);
                            showToast(R.string.detail_article_not_exists);
                        } else if (code == 5149) {
                            TankeApplication.getInstance().getDeleteArticlIdList().add(Integer.valueOf(articleId));
                            showToast(R.string.detail_article_delete);
                            detailModel.setErrorType(2);
                        } else if (code == 5151) {
                            TankeApplication.getInstance().getCancleArticlIdList().add(Integer.valueOf(articleId));
                            detailModel.setErrorType(1);
                        } else if (code == 5150) {
                            TankeApplication.getInstance().getDeleteArticlIdList().add(Integer.valueOf(articleId));
                            if (jo.containsKey("bookId")) {
                                int bookId = jo.k0("bookId");
                                // A book id of 0 or less is not added to the series list.
                                if (bookId > 0)
                                    TankeApplication.getInstance().getDeleteSeriesIdList().add(Integer.valueOf(bookId));
                            }
                            detailModel.setErrorType(2);
                        } else if (code == 5152) {
                            TankeApplication.getInstance().getCancleArticlIdList().add(Integer.valueOf(articleId));
                            if (jo.containsKey("bookId")) {
                                int bookId = jo.k0("bookId");
                                if (bookId > 0)
                                    TankeApplication.getInstance().getCancleSeriesIdList().add(Integer.valueOf(bookId));
                            }
                            detailModel.setErrorType(1);
                        } else if (code == 5193) {
                            // Forces toasts on for this instance from now on, even if the caller
                            // passed tip as false, so this message is always shown.
                            tip = true;
                            showToast(R.string.vertionold);
                        } else {
                            showToast(R.string.network_exception);
                        }

                        // Both callbacks fire for every error code, onFailure first and then
                        // onErrorCode with the partly filled model.
                        if (listener != null) {
                            listener.onFailure(code);
                            listener.onErrorCode(code, detailModel);
                        }
                    }
                } else {
                    // No listener is notified on this path. The caller only resets the loading
                    // flag.
                    showToast(R.string.network_exception);
                }

            } else {
                //2、请求成功，返回数据为null
                MobclickAgent.reportError(TankeApplication.getInstance(), "正文异常" + PageActions.getCurrentUserId() + "//返回数据是null" + articleId);
                if (listener != null) {
                    listener.onFailure(0);
                }

            }

        } catch (Exception e) {
            //6、/请求成功，返回错误数据
            MobclickAgent.reportError(TankeApplication.getInstance(), "正文异常" + PageActions.getCurrentUserId() + "//返回数据json错误" + articleId + e.getMessage());
            e.printStackTrace();
            showToast(R.string.tip_data_error);
            if (listener != null) {
                listener.onFailure(0);
            }
            AppLog.logExceptionCallback(e, result);
        }
    }

    /**
     * Shows nothing when there is no context or when tips are off, except after code 5193 forces
     * them on.
     */
    public final void showToast(int stringId) {
        if (context != null && tip) {
            ToastUtils.show(context, context.getResources().getString(stringId), ToastUtils.ToastType.Black);
        }
    }
}
