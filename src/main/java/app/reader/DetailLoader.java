/*
 * Loads an article, chapter or dialog detail over HTTP, parses the fastjson reply into an
 * ArticleDetailData and reports it to a listener; it also fetches related reads and related books,
 * and sends a show report through saveTime. loadDetailTracked and loadDetailSimple both funnel
 * into loadDetail, which stores the context, listener and tip flag in fields before sending the
 * request. When the reply arrives, handleDetailResponse reads those same fields and calls
 * fillDetail to copy the nested book, author and article values. The loading flag keeps
 * non-full-screen loads one at a time, and pendingRequest carries a search trace id to the next
 * accepted load. The related-content methods report through a DislikeDataCallback, with the list
 * in a map under one fixed key.
 */
package app.reader;

import android.content.Context;

import app.api.ArticleApi3;
import app.api.CallbackContracts;
import app.api.DislikeDataCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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

/**
 * One instance holds the state of at most one guarded detail load at a time. context, listener,
 * tip and loading are plain fields shared by every call, and they are read again when the response
 * arrives.
 */
public class DetailLoader {
    /**
     * Stored by loadDetail, and read by showToast and by the logout branch of
     * handleDetailResponse. It always belongs to the most recent loadDetail call, which may not be
     * the one whose response is being handled.
     */
    public Context context;
    /**
     * True while a non-full-screen load is in flight. It is set in loadDetail after the guard, and
     * cleared in onResponse after handling or in onError before reporting.
     */
    public boolean loading = false;
    /**
     * Receives the parsed result from handleDetailResponse. Each loadDetail call replaces it, so a
     * response that arrives after a newer call reports to the newer listener.
     */
    public CallbackContracts.SingleResultCallback<ArticleDetailData> listener;
    /**
     * Gates every toast through showToast. loadDetail sets it from its argument, and the 5193
     * error branch forces it to true.
     */
    public boolean tip;

    /**
     * Sends a show report for the article and ignores the outcome. Errors are dropped, a non-null
     * result only has its data logged, and nothing reaches any listener.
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
     * Copies fields from the nested detail object into detailModel, touching only keys that are
     * present, so absent keys keep whatever value the model already holds. Where two keys feed one
     * setter, the later assignment wins: the article's type, categoryId and categoryName override
     * the book values, and a non-zero lowercase articleid overrides articleId. jsonObject is the
     * top-level response and is read only for paymentType and textForVipSales. Exceptions outside
     * the one guarded block propagate to the caller.
     */
    public void fillDetail(JSONObject chapters, ArticleDetailData detailModel, JSONObject jsonObject, int type) {
        if (chapters != null) {
            if (chapters.containsKey("encode")) {
                // The same string is stored as both encode and shareUrl.
                detailModel.shareUrl = detailModel.encode = StringUtils.getStringOrEmpty(chapters, "encode");
            }

            // 标签
            if (chapters.containsKey("tagList")) {
                // Tags are appended to the model's existing list; nothing here clears it first.
                JSONArray tagsList = chapters.getJSONArray("tagList");

                if (tagsList != null) {
                    for (int i = 0; i < tagsList.size(); i++) {
                        // Each entry is cast to String, so a non-string entry throws
                        // ClassCastException out of this method.
                        String tag = (String) tagsList.get(i);
                        detailModel.getTagList().add(tag);
                    }
                }
            }
            if (chapters.containsKey("donationUsers")) {
                JSONArray donalist = chapters.getJSONArray("donationUsers");
                if (donalist != null) {
                    for (int i = 0; i < donalist.size(); i++) {
                        // Null entries are skipped, and every other entry becomes one
                        // RecommendArticleLikeUser.
                        JSONObject donationUser = donalist.getJSONObject(i);
                        if (donationUser != null) {
                            detailModel.getDonationUsers().add(new RecommendArticleLikeUser(donationUser));
                        }
                    }
                }
            }

            if (chapters.containsKey("reaction")) {
                detailModel.setReaction(chapters.getIntValue("reaction"));
            }

            if (chapters.containsKey("author")) {
                // A present but null or non-object value yields null here, which skips every
                // author field.
                JSONObject authorInfo = chapters.getJSONObject("author");
                if (authorInfo != null) {
                    if (authorInfo.containsKey("userId")) {
                        detailModel.authorId = authorInfo.getIntValue("userId");
                    }
                    if (authorInfo.containsKey("head")) {
                        detailModel.briefIcon = StringUtils.getStringOrEmpty(authorInfo, "head");
                    }

                    if (authorInfo.containsKey("nickName")) {
                        // The nickname fills both description and authorName.
                        detailModel.description = detailModel.authorName = StringUtils.getStringOrEmpty(authorInfo, "nickName");
                    }

                    if (authorInfo.containsKey("authorType")) {
                        detailModel.authorType = authorInfo.getIntValue("authorType");
                    }
                    if (authorInfo.containsKey("badgeUrl")) {
                        detailModel.badgeUrl = authorInfo.getString("badgeUrl");
                    }
                    if (authorInfo.containsKey("vip")) {
                        detailModel.setAuthorVip(authorInfo.getIntValue("vip"));
                    }

                    if (authorInfo.containsKey("likeCount")) {
                        detailModel.setAuthorLikeCount(authorInfo.getLongValue("likeCount"));
                    }
                    if (authorInfo.containsKey("wordCount")) {
                        detailModel.setAuthorWordCount(authorInfo.getLongValue("wordCount"));
                    }
                }
            }
            if (chapters.containsKey("follow")) {
                // The raw int is mapped through FollowStatus.fromValue rather than stored
                // directly.
                detailModel.setFollowStatus(FollowStatus.fromValue(chapters.getIntValue("follow")));
            }

            if (chapters.containsKey("sub")) {
                detailModel.setSub(chapters.getIntValue("sub"));
            }
            if (chapters.containsKey("vote")) {
                detailModel.setVote(chapters.getIntValue("vote"));
            }
            if (chapters.containsKey("ticket")) {
                JSONObject ticket = chapters.getJSONObject("ticket");
                if (ticket != null) {
                    // handleDetailResponse runs after this method, so a top-level ticket there
                    // replaces this one.
                    detailModel.setTicket(new TicketModel(ticket));
                }
            }
            if (chapters.containsKey("favorited")) {
                // Only the value 1 counts as favorited; 0, 2 or any other value stores false.
                detailModel.setFavorited(chapters.getIntValue("favorited") == 1);
            }
            if (chapters.containsKey("articleVip")) {
                JSONObject articleVip = chapters.getJSONObject("articleVip");
                if (articleVip != null) {
                    if (articleVip.containsKey("isVip")) {
                        detailModel.setIsVip(articleVip.getIntValue("isVip"));
                    }
                    if (articleVip.containsKey("startTime")) {
                        detailModel.setVipStartTime(articleVip.getLongValue("startTime"));
                    }
                    if (articleVip.containsKey("endTime")) {
                        detailModel.setVipEndTime(articleVip.getLongValue("endTime"));
                    }
                }
            }

            if (chapters.containsKey("book")) {
                // Although this block is gated on chapters having a book, these two keys come from
                // the top-level object, so jsonObject must be non-null whenever book is present.
                if (jsonObject.containsKey("paymentType")) {
                    detailModel.setPaymentType(StringUtils.getStringOrEmpty(jsonObject, "paymentType"));
                }
                if (jsonObject.containsKey("textForVipSales")) {
                    detailModel.setTextForVipSales(StringUtils.getStringOrEmpty(jsonObject, "textForVipSales"));
                }
                JSONObject book = chapters.getJSONObject("book");
                // A null book value is replaced with an empty object, so each key check below
                // fails instead of throwing.
                if (book == null) {
                    book = new JSONObject();
                }
                if (book.containsKey("bookId")) {
                    detailModel.setBookId(book.getIntValue("bookId"));
                }

                if (book.containsKey("freeType")) {
                    detailModel.setFreeType(book.getIntValue("freeType"));
                }

                if (book.containsKey("discount")) {
                    // The discount is read as a double; the other book numbers are read as ints.
                    detailModel.setDiscount(book.getDoubleValue("discount"));
                }

                if (book.containsKey("type")) {
                    detailModel.setType(book.getIntValue("type"));
                }

                if (book.containsKey("bookType")) {
                    detailModel.setBookType(book.getIntValue("bookType"));
                }

                if (book.containsKey("subName")) {
                    detailModel.setSubName(StringUtils.getStringOrEmpty(book, "subName"));
                }
                if (book.containsKey("bookName")) {
                    detailModel.setBookName(StringUtils.getStringOrEmpty(book, "bookName"));
                }
                if (book.containsKey("landscapeCover")) {
                    // Only this cover is wrapped in try/catch. A bad entry ends the loop quietly
                    // and keeps any cover already set from earlier entries.
                    try {
                        JSONArray arr = book.getJSONArray("landscapeCover");
                        if (arr != null) {
                            // Each non-null entry overwrites the previous one, so the last valid
                            // image wins. For an array [a, null, b], the model ends with b.
                            for (int i = 0; i < arr.size(); i++) {
                                JSONObject imgJo = arr.getJSONObject(i);
                                if (imgJo != null) {
                                    detailModel.setLandscapeCover(new ImageAttach(imgJo));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                if (book.containsKey("squareCover")) {
                    // Unlike landscapeCover, a failure here is not caught, and it reaches the
                    // catch in handleDetailResponse.
                    JSONArray arr = book.getJSONArray("squareCover");
                    if (arr != null) {
                        for (int i = 0; i < arr.size(); i++) {
                            JSONObject imgJo = arr.getJSONObject(i);
                            if (imgJo != null) {
                                // Only the url string of each image is kept, and again the last
                                // non-null entry wins.
                                detailModel.setSquareCover(StringUtils.getStringOrEmpty(imgJo, "url"));
                            }
                        }
                    }
                }
                if (book.containsKey("portraitCover")) {
                    JSONArray arr = book.getJSONArray("portraitCover");
                    if (arr != null) {
                        for (int i = 0; i < arr.size(); i++) {
                            JSONObject imgJo = arr.getJSONObject(i);
                            if (imgJo != null) {
                                detailModel.setPortraitCover(new ImageAttach(imgJo));
                            }
                        }
                    }
                }

                if (book.containsKey("chapterNum")) {
                    detailModel.setChapterNum(book.getIntValue("chapterNum"));
                }
                if (book.containsKey("reactionNum")) {
                    // These counts are stored as the strings given, not as numbers.
                    detailModel.setReactionNum(StringUtils.getStringOrEmpty(book, "reactionNum"));
                }
                if (book.containsKey("commentNum")) {
                    detailModel.setCommentNum(StringUtils.getStringOrEmpty(book, "commentNum"));
                }
                if (book.containsKey("clickNum")) {
                    detailModel.setClickNum(StringUtils.getStringOrEmpty(book, "clickNum"));
                }
                if (book.containsKey("isEnd")) {
                    detailModel.setIsEnd(book.getIntValue("isEnd"));
                }
                if (book.containsKey("categoryId")) {
                    detailModel.setCategoryId(book.getIntValue("categoryId"));
                }
                if (book.containsKey("categoryName")) {
                    detailModel.setCategoryName(book.getString("categoryName"));
                }
            }

            // Starts as an empty object, so a missing child key changes no fields. An explicit
            // null child is stopped by the null check below.
            JSONObject article = new JSONObject();
            // type 2 reads chapter, type 0 reads dialog, and every other value, including 1, reads
            // article. For example, with type 0 handleDetailResponse takes its else branch and
            // reads articleDetail, and this method then looks for dialog inside it.
            if (type == 2) {
                if (chapters.containsKey("chapter")) {
                    article = chapters.getJSONObject("chapter");
                }
            } else if (type == 0) {
                if (chapters.containsKey("dialog"))
                    article = chapters.getJSONObject("dialog");
            } else {
                if (chapters.containsKey("article")) {
                    article = chapters.getJSONObject("article");
                }
            }

            if (article != null) {
                // A zero id is ignored. So articleId 0 with articleid 42 gives 42, and articleId 7
                // with articleid 0 gives 7.
                if (article.containsKey("articleId") && article.getIntValue("articleId") != 0) {
                    detailModel.articleId = article.getIntValue("articleId");
                }
                if (article.containsKey("articleid") && article.getIntValue("articleid") != 0) {
                    detailModel.articleId = article.getIntValue("articleid");
                }

                if (article.containsKey("title")) {
                    detailModel.setTitle(StringUtils.getStringOrEmpty(article, "title"));
                }

                if (article.containsKey("type")) {
                    // This overrides any type already set from the book block.
                    detailModel.setType(article.getIntValue("type"));
                }

                if (article.containsKey("articleContent")) {
                    detailModel.setArticleContent(StringUtils.getStringOrEmpty(article, "articleContent"));
                }
                if (article.containsKey("v")) {
                    detailModel.v = article.getIntValue("v");
                }

                if (article.containsKey("cv")) {
                    detailModel.cv = article.getIntValue("cv");
                }
                if (article.containsKey("finalizedTime")) {
                    String finalizedTime = StringUtils.getStringOrEmpty(article, "finalizedTime");
                    // An empty string stores -1. A non-numeric string such as "12a" makes
                    // parseLong throw, which is swallowed, so the previous value stays. "12345"
                    // stores 12345.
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
                    // Same rule as finalizedTime: empty gives -1, and an unparsable value leaves
                    // the old one.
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
                    detailModel.commentCount = article.getIntValue("commentCount");
                }
                if (article.containsKey("paragraphCommentCount")) {
                    detailModel.setParagraphCommentCount(article.getIntValue("paragraphCommentCount"));
                }
                if (article.containsKey("clickCount")) {
                    detailModel.clickCount = article.getIntValue("clickCount");
                }
                if (article.containsKey("reactionCount")) {
                    detailModel.setReactionCount(article.getIntValue("reactionCount"));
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
                    detailModel.wordCount = article.getIntValue("wordCount");
                }

                if (article.containsKey("categoryId")) {
                    // Overrides the book's category when both are present, because this runs
                    // later.
                    detailModel.setCategoryId(article.getIntValue("categoryId"));
                }

                if (article.containsKey("categoryName")) {
                    detailModel.setCategoryName(article.getString("categoryName"));
                }
                if (article.containsKey("isCut")) {
                    detailModel.setIsCut(article.getIntValue("isCut"));
                }
                // 收款服务
                if (article.containsKey("acceptDonation")) {
                    detailModel.acceptDonation = article.getIntValue("acceptDonation");
                }
                if (article.containsKey("donationMsg")) {
                    detailModel.donationMsg = StringUtils.getStringOrEmpty(article, "donationMsg");
                }
                if (article.containsKey("donationNum")) {
                    detailModel.donationNum = article.getIntValue("donationNum");
                }
                if (article.containsKey("shareNum")) {
                    detailModel.setShareNum(StringUtils.getStringOrEmpty(article, "shareNum"));
                }
                if (article.containsKey("orderNum")) {
                    detailModel.setOrderNum(article.getIntValue("orderNum"));
                }
                if (article.containsKey("prefix")) {
                    detailModel.setPrefix(StringUtils.getStringOrEmpty(article, "prefix"));
                }
                if (article.containsKey("articleType")) {
                    detailModel.setArticleType(article.getIntValue("articleType"));
                }
                if (article.containsKey("coinNum")) {
                    detailModel.setCoinNum(article.getIntValue("coinNum"));
                }
                if (article.containsKey("hasPurchased")) {
                    // A top-level hasPurchased in handleDetailResponse can override this value
                    // afterwards.
                    detailModel.setHasPurchased(article.getIntValue("hasPurchased") == 1);
                }

                if (article.containsKey("freeTime")) {
                    // Handled like finalizedTime: empty gives -1, and unparsable text keeps the
                    // previous value.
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
                    detailModel.setShowType(article.getIntValue("showType"));
                }

                if (article.containsKey("authorTells")) {
                    detailModel.setAuthorTells(article.getString("authorTells"));
                }

                if (article.containsKey("authorAdStatus")) {
                    detailModel.setAuthorAdStatus(article.getIntValue("authorAdStatus"));
                }

                if (article.containsKey("cooperation")) {
                    detailModel.setCooperation(article.getString("cooperation"));
                }
            }

            //读文章
            if (chapters.containsKey("audio")) {
                // The audio object is serialized once for each setter, so audio and media info
                // receive the same JSON text.
                JSON arr = chapters.getJSONObject("audio");
                if (arr != null) {
                    detailModel.setAudioJson(arr.toJSONString());
                    detailModel.setMediaInfoJson(arr.toJSONString());
                }
            }
        }
    }

    /**
     * Fetches related reads for an article and reports them through callback, with the list under
     * the map key getArticleRelatedReads. A null callback or a non-positive id returns without a
     * request and without calling the callback.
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
        // The current user id is sent as a string. The article id goes in the query map here,
        // while loadRelatedBooks puts it in the path.
        map.put("userId", String.valueOf(PageActions.getCurrentUserId()));
        map.put("articleId", Integer.toString(articleId));

        RequestService.getInstance().sendGet(url, map, new ResponseCallback() {
            @Override
            public void onError(HttpException ex, String strMsg) {
                // Any transport error reports code 0, and the error details are dropped.
                callback.onFailed(0);
            }

            @Override
            public void onResponse(Result result) {
                try {
                    // A null result or null data throws here and lands in the catch, which reports
                    // onFailed(0).
                    JSONObject json = JSON.parseObject(result.data.toString());
                    // When the response passes this check but has no "relatedRead" array, or an
                    // exception is thrown, the callback reports a failure.
                    if (ResponseErrorHandler.handleResponseError(json, callback)) {
                        JSONArray relatedReadArr = json.getJSONArray("relatedRead");
                        if (relatedReadArr != null) {
                            List<RelatedReadingDataModel> list = new ArrayList<>();
                            for (int i = 0; i < relatedReadArr.size(); i++) {
                                JSONObject item = relatedReadArr.getJSONObject(i);
                                // Each item is bound to RelatedReadingDataModel through fastjson
                                // bean mapping, whereas loadRelatedBooks uses the model's
                                // JSONObject constructor.
                                list.add(JSON.parseObject(item.toString(), RelatedReadingDataModel.class));
                            }

                            Map<Object, Object> retMap = new HashMap<>();
                            // The key is fixed and shared with loadRelatedBooks, so a receiver
                            // cannot tell the two sources apart from the map alone.
                            retMap.put("getArticleRelatedReads", list);
                            callback.onDataSuccessGet(retMap);
                        } else {
                            callback.onFailed(0);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(0);
                }
            }
        });

    }

    /**
     * Fetches books related to an article id, using the same guards, error codes and result key as
     * loadRelatedReads.
     */
    public void loadRelatedBooks(int articleId, DislikeDataCallback callback) {
        if (callback == null) {
            return;
        }

        if (articleId <= 0) {
            return;
        }
        // The id is part of the path; for example, id 15 requests /books/relate/15.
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
                    JSONObject json = JSON.parseObject(result.data.toString());
                    // When this check passes, the array is read from list, and a missing or null
                    // array reports onFailed(0).
                    if (ResponseErrorHandler.handleResponseError(json, callback)) {
                        JSONArray relatedReadArr = json.getJSONArray("list");
                        if (relatedReadArr != null) {
                            List<RelatedReadingDataModel> list = new ArrayList<>();
                            for (int i = 0; i < relatedReadArr.size(); i++) {
                                JSONObject item = relatedReadArr.getJSONObject(i);
                                // Items are built with the JSONObject constructor instead of bean
                                // mapping, so each element is passed to it as returned by
                                // getJSONObject.
                                list.add(new RelatedReadingDataModel(item));
                            }

                            Map<Object, Object> retMap = new HashMap<>();
                            retMap.put("getArticleRelatedReads", list);
                            callback.onDataSuccessGet(retMap);
                        } else {
                            callback.onFailed(0);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(0);
                }
            }
        });

    }

    public String pendingRequest;

    /**
     * Entry point for the article detail request. The context, listener and tip fields are
     * overwritten after the in-progress guard is checked, so a call dropped by the guard leaves
     * the request already in flight with its own listener and context.
     */
    public void loadDetail(Context context, int articleYid, int bookId, int type,
                           int articleId, boolean tip, String traceId, int position, String advertisement, boolean isFullScreen, CallbackContracts.SingleResultCallback<ArticleDetailData> listener) {
        // a full-screen load bypasses the in-progress guard
        if (!isFullScreen) {
            // A second non-full-screen call while one is running returns at once, and its listener
            // is never called.
            if (loading) {
                return;
            }
            loading = true;
        }

        // A full-screen load neither sets nor clears loading, so it can run alongside a guarded
        // load. Whichever call came last owns these fields.
        this.context = context;
        this.listener = listener;
        this.tip = tip;

        // Only loadDetailTracked assigns pendingRequest. It is handed to ArticleApi3 for the
        // next load only and then cleared.
        if (pendingRequest != null) {
            ArticleApi3.setSearchTraceId(pendingRequest);
            pendingRequest = null;
        }

        // The argument order differs from this method's: articleId comes before articleYid. Both
        // callbacks use the isFullScreen, articleId, type and position captured from this call.
        ArticleApi3.getArticleDetails(articleId, articleYid, bookId, type, traceId, position, advertisement, new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> result) {

                // handleDetailResponse reports to the listener field, not to this call's listener
                // argument. If another call has replaced the field in the meantime, this response
                // goes to the newer listener.
                handleDetailResponse(result, articleId, type, position);
                // Cleared only after the handler returns. A non-full-screen load started from
                // inside onSuccess or onPageReady is still dropped by the guard.
                if (!isFullScreen) {
                    loading = false;
                }
            }

            @Override
            public void onError(HttpException ex, String strMsg) {
                // Cleared before the listener runs, so a retry started from onFailure passes the
                // guard.
                if (!isFullScreen) {
                    loading = false;
                }
                AppLog.error("temp", "getDetail onFailure;");
                if (listener != null) {
                    // This is the listener argument captured by this call, so the failure goes to
                    // the caller that started the request even if the field has changed since.
                    listener.onFailure(0);
                }
                try {
                    // The report text depends on network state. The whole reporting step is
                    // wrapped, so a failure inside it cannot escape the callback.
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
     * Works like loadDetail, but first stores searchTraceId in pendingRequest; traceid is passed
     * on as loadDetail's traceId.
     */
    public void loadDetailTracked(Context context, int articleYid, int bookId, int type,
                                  int articleId, boolean tip, String searchTraceId, String traceid, int position, String advertisement, boolean isFullScreen, CallbackContracts.SingleResultCallback<ArticleDetailData> listener) {
        // Set before the guard check, so if loadDetail drops this call, the value stays and goes
        // with whichever load next passes the guard.
        pendingRequest = searchTraceId;
        loadDetail(context, articleYid, bookId, type, articleId, tip, traceid, position, advertisement, isFullScreen, listener);
    }

    public void loadDetailSimple(Context context, int articleYid, int bookId,
                                 int articleId, boolean tip, String traceId, int position, String advertisement, CallbackContracts.SingleResultCallback<ArticleDetailData> listener) {
        // Fixed to type 1, which selects the article branch, and to full-screen, so it never waits
        // on or changes the loading flag.
        loadDetail(context, articleYid, bookId, 1, articleId, tip, traceId, position, advertisement, true, listener);
    }

    /**
     * Turns the detail response into one ArticleDetailData and reports it through the stored
     * listener. The outcome is exactly one of these: onSuccess; onPageReady alone; onFailure
     * followed by onPageReady; onFailure(0); or only a toast when there is neither "success" nor
     * "error".
     */
    public void handleDetailResponse(Result<String> result, int articleId, int type, int position) {
        // result must be non-null, because this line reads it before the try, so a null would
        // throw to the caller.
        AppLog.infoLong("Detail", "详情  " + result.data);
        try {
            // fastjson returns null for null text, which leads to the report and onFailure(0)
            // branch further down. Malformed text throws into the catch.
            JSONObject jo = JSON.parseObject(result.data);
            if (jo != null) {
                // A success key with a false value falls through to the error check.
                if (jo.containsKey("success") && jo.getBoolean("success")) {
                    ArticleDetailData detailModel = new ArticleDetailData();
                    JSONObject article = new JSONObject();
                    // type 2 takes chapterDetail and article type 2. Every other type, including
                    // 0, takes articleDetail and article type 1, which a subject of type 2 may
                    // later raise to 3.
                    if (type == 2) {// 如果章节类型为2
                        detailModel.setArticleType(2);
                        // 新增独立章节
                        if (jo.containsKey("chapterDetail")) {
                            article = jo.getJSONObject("chapterDetail");
                        }
                    } else {
                        detailModel.setArticleType(1);
                        if (jo.containsKey("articleDetail")) {
                            article = jo.getJSONObject("articleDetail");
                        }
                    }
                    // An explicit null child skips fillDetail, but the top-level keys below still
                    // apply.
                    if (article != null) {
                        fillDetail(article, detailModel, jo, type);
                    }

                    if (jo.containsKey("subscription")) {
                        JSONObject temp = jo.getJSONObject("subscription");
                        if (temp != null && temp.containsKey("isPush")) {
                            detailModel.setIsPush(temp.getIntValue("isPush"));
                        }
                    }

                    if (jo.containsKey("audioAuto")) {
                        detailModel.setAudioAuto(jo.getIntValue("audioAuto") == 1);
                    }

                    if (jo.containsKey("audioPurchase")) {
                        detailModel.setAudioPurchase(jo.getIntValue("audioPurchase") == 1);
                    }
                    // Applied after fillDetail, so a top-level value overrides the nested one; the
                    // top-level ticket below follows the same order.
                    if (jo.containsKey("hasPurchased")) {
                        detailModel.setHasPurchased(jo.getIntValue("hasPurchased") == 1);
                    }
                    if (jo.containsKey("ticket")) {
                        JSONObject ticket = jo.getJSONObject("ticket");
                        if (ticket != null) {
                            detailModel.setTicket(new TicketModel(ticket));
                        }
                    }
                    // These two adjust whatever ticket the model holds after both ticket
                    // assignments, so they depend on getTicket() returning an object at this
                    // point.
                    if (jo.containsKey("ticket_endTime")) {
                        detailModel.getTicket().endTime = jo.getLongValue("ticket_endTime");
                    }

                    if (jo.containsKey("ticket_startTime")) {
                        detailModel.getTicket().startTime = jo.getLongValue("ticket_startTime");
                    }
                    if (jo.containsKey("Tags")) {
                        // Kept as raw JSON text rather than parsed.
                        JSON tags = jo.getJSONArray("Tags");
                        if (tags != null) {
                            detailModel.setTags(tags.toJSONString());
                        }
                    }
                    if (jo.containsKey("ticket_flag")) {
                        detailModel.setTicketFlag(jo.getIntValue("ticket_flag"));
                    }
                    // 解析推荐阅读数据
                    if (jo.containsKey("relatedRead")) {
                        // This array is skipped when null. "paragraphComments" below is iterated
                        // without a null check on the array.
                        JSONArray arr = jo.getJSONArray("relatedRead");
                        for (int i = 0; arr != null && i < arr.size(); i++) {
                            JSONObject item = arr.getJSONObject(i);
                            detailModel.getRelatedReads().add(new RelatedReadingDataModel(item));
                        }
                    }

                    if (jo.containsKey("paragraphComments")) {
                        JSONArray arr = jo.getJSONArray("paragraphComments");
                        for (int i = 0; i < arr.size(); i++) {
                            JSONObject item = arr.getJSONObject(i);
                            detailModel.getParagraphComments().add(new ParagraphComment(item));
                        }
                    }
                    if (jo.containsKey("canVote")) {
                        detailModel.canVote = jo.getBoolean("canVote");
                    }
                    if (jo.containsKey("advertLimit")) {
                        detailModel.setAdvertLimit(jo.getIntValue("advertLimit"));
                    }
                    if (jo.containsKey("advertPosition")) {
                        detailModel.setAdvertPosition(jo.getIntValue("advertPosition"));
                    }
                    if (jo.containsKey("vipCommentOpenStatus")) {
                        detailModel.setVipCommentOpenStatus(jo.getIntValue("vipCommentOpenStatus"));
                    }
                    if (jo.containsKey("bringNew")) {
                        detailModel.setBringNew(jo.getIntValue("bringNew"));
                    }
                    if (jo.containsKey("bringNewText")) {
                        detailModel.setBringNewText(jo.getString("bringNewText"));
                    }
                    if (jo.containsKey("subjects")) {
                        JSONArray subjects = jo.getJSONArray("subjects");
                        if (subjects != null) {
                            // Every subject is appended. A subject of type 2 also rewrites the
                            // model's article type, sub, name, id, isEnd and landscape cover, so
                            // with several such subjects the last one wins.
                            for (int i = 0; i < subjects.size(); i++) {
                                DetailSubjectModel subjectModel = new DetailSubjectModel(subjects.getJSONObject(i));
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
                        detailModel.setNextId(jo.getIntValue("nextArticleId"));
                    }
                    if (jo.containsKey("lastArticleId")) {
                        detailModel.setLastId(jo.getIntValue("lastArticleId"));
                    }

                    if (jo.containsKey("voteList")) {
                        JSONArray arr = jo.getJSONArray("voteList");
                        // Set only when the array is non-empty, so an empty array leaves the
                        // model's vote list as it was; entries are parsed as Integer.
                        if (arr != null && !arr.isEmpty()) {
                            detailModel.setVoteList(JSON.parseArray(arr.toJSONString(), Integer.class));
                        }
                    }
                    if (jo.containsKey("experienceVip")) {
                        // The boolean is stored as 1 or 0.
                        detailModel.setExperienceVip(jo.getBooleanValue("experienceVip") ? 1 : 0);
                    }
                    // Checked after the article ids, so with nextArticleId 10 and nextChapterId 20
                    // the model keeps 20; the last id works the same way.
                    if (jo.containsKey("nextChapterId")) {
                        detailModel.setNextId(jo.getIntValue("nextChapterId"));
                    }
                    if (jo.containsKey("lastChapterId")) {
                        detailModel.setLastId(jo.getIntValue("lastChapterId"));
                    }

                    if (jo.containsKey("user")) {
                        JSONObject user = jo.getJSONObject("user");
                        if (user != null) {
                            detailModel.setVipInfo(new VipInfo(user));
                        }
                    }

                    // A response can carry both "success" and an "error" object. Then the fully
                    // parsed model goes to onPageReady instead of onSuccess.
                    JSONObject error = jo.getJSONObject("error");
                    if (error != null) {
                        int code = error.getIntValue("code");
                        // The code is stored on the model and also passed to onPageReady.
                        detailModel.setErrorCode(code);
                        if (listener != null) {
                            listener.onPageReady(code, detailModel);
                        }
                    } else {
                        if (listener != null) {
                            // An exception thrown from inside onSuccess is caught below and
                            // followed by a toast and onFailure(0).
                            listener.onSuccess(detailModel);
                        }
                    }
                } else if (jo.containsKey("error")) {
                    // Only a few navigation and book keys are read for this model, and fillDetail
                    // is not used.
                    ArticleDetailData detailModel = new ArticleDetailData();
                    if (jo.containsKey("isEnd")) {
                        detailModel.setIsEnd(jo.getIntValue("isEnd"));
                    }
                    if (jo.containsKey("isSub")) {
                        detailModel.setSub(jo.getIntValue("isSub"));
                    }
                    if (jo.containsKey("bookId")) {
                        detailModel.setBookId(jo.getIntValue("bookId"));
                    }
                    if (jo.containsKey("chapterNum")) {
                        detailModel.setChapterNum(jo.getIntValue("chapterNum"));
                    }
                    if (jo.containsKey("nextChapterId")) {
                        detailModel.setNextId(jo.getIntValue("nextChapterId"));
                    }
                    if (jo.containsKey("lastChapterId")) {
                        detailModel.setLastId(jo.getIntValue("lastChapterId"));
                    }
                    // The error type defaults to 0 and stays 0 for 5003, 5193 and any code without
                    // its own branch.
                    detailModel.setErrorType(0);
                    JSONObject error = jo.getJSONObject("error");
                    // When error is present but null or not an object, no listener call and no
                    // toast happen.
                    if (error != null) {
                        int code = error.getIntValue("code");
                        // The message is stored before branching, so the model carries it for
                        // every code.
                        detailModel.errorMessage = error.getString("msg");
                        // Error type by code: 5100 gives 3, 5149 and 5150 give 2, and 5151 and
                        // 5152 give 1. The articleId argument goes into the application's delete
                        // list for 5149 and 5150, and into its cancel list for 5151 and 5152.
                        if (code == 5003) {
                            // 在他处登陆
                            if (context != null) {
                                // Needs a non-null context field. Without one, no alert is shown,
                                // but the callbacks below still run.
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
                                int bookId = jo.getIntValue("bookId");
                                // A missing or non-positive bookId, such as 0, is not added to the
                                // series list; the same holds for 5152 below.
                                if (bookId > 0)
                                    TankeApplication.getInstance().getDeleteSeriesIdList().add(Integer.valueOf(bookId));
                            }
                            detailModel.setErrorType(2);
                        } else if (code == 5152) {
                            TankeApplication.getInstance().getCancleArticlIdList().add(Integer.valueOf(articleId));
                            if (jo.containsKey("bookId")) {
                                int bookId = jo.getIntValue("bookId");
                                if (bookId > 0)
                                    TankeApplication.getInstance().getCancleSeriesIdList().add(Integer.valueOf(bookId));
                            }
                            detailModel.setErrorType(1);
                        } else if (code == 5193) {
                            // This assigns the field, so the toast below shows even when the
                            // caller passed tip as false. Toasts then stay enabled until the next
                            // loadDetail resets the field.
                            tip = true;
                            showToast(R.string.vertionold);
                        } else {
                            // Any unlisted code shows the network message, and the error type
                            // stays 0.
                            showToast(R.string.network_exception);
                        }

                        // Both callbacks fire for every error code, onFailure first and then
                        // onPageReady with the partly filled model.
                        if (listener != null) {
                            listener.onFailure(code);
                            listener.onPageReady(code, detailModel);
                        }
                    }
                } else {
                    // A response with neither key gets only this toast, and only when tip is set;
                    // no listener is called.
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
            // Reached by parse errors, by exceptions from fillDetail or the model constructors,
            // and by exceptions thrown inside the listener callbacks above.
            showToast(R.string.tip_data_error);
            if (listener != null) {
                listener.onFailure(0);
            }
            AppLog.logExceptionCallback(e, result);
        }
    }

    /**
     * Shows nothing without a context or when tip is false. The string is resolved through the
     * stored context's resources.
     */
    public final void showToast(int stringId) {
        if (context != null && tip) {
            ToastUtils.show(context, context.getResources().getString(stringId), ToastUtils.ToastType.Black);
        }
    }
}
