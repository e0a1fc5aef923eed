/*
 * Fetches a book's chapters, a subject's articles or an author's articles from the subscription
 * API, turns the JSON reply into models and reports to a LoadListener; it also sends a push
 * subscription and reports to a PushListener. One public loading flag is shared by all of these
 * requests: each load refuses to start while it is set, and every callback clears it before
 * parsing. Each parse method follows one pattern: a reply with success true builds the model and
 * calls the matching loaded callback, and anything else sends onError or onPushError with
 * error.code. That code defaults to 1, which also covers null replies and replies that fail to
 * parse. Chapters pass through markNewChapters before they are attached to the book.
 */
package app.book;

import app.api.SubscriptionApi;
import app.api.SubscriptionApi3;
import app.feed.ArticleModel;
import app.feed.ArticleStats;
import app.feed.AuthorModel;
import app.feed.BookModel;
import app.feed.SubjectModel2;
import app.feed.SubjectPageInfo;
import api.ResponseCallback;
import api.Result;
import app.util.AppLog;
import app.util.CommonUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpException;

public class BookLoader {

    public String sharedPrefsName = "books_sharedPreferences";

    /**
     * Requests one page of a book's chapters and hands the reply text to parseBookChapters; a
     * network failure reports onError(page, 1).
     */
    public void loadBook(final int bookid, final int page, final LoadListener listener) {
        // The flag is set before the request and cleared in both callbacks, so only one load runs
        // at a time; a second call only shows a toast and gets onBusy(0), which is always 0 and
        // never the requested page.
        if (loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (listener != null) {
                listener.onBusy(0);
            }
            return;
        }
        loading = true;
        String cacheString = "";
        // When the network is off and cached text is present, the cached reply is parsed at once
        // with isCache true instead of making a request.
        if (!TankeApplication.getInstance().enabledNet() && !CommonUtils.isEmpty(cacheString)) {
            loading = false;
            parseBookChapters(page, cacheString, listener, true);
        } else {
            SubscriptionApi.getBookChapters(bookid, page, new ResponseCallback<String>() {
                @Override
                public void onResponse(Result<String> result) {
                    // Cleared before parsing so a listener may start the next load from inside its
                    // callback without being turned away as busy.
                    loading = false;
                    parseBookChapters(page, result.data, listener, false);
                }

                @Override
                public void onError(HttpException error, String msg) {
                    loading = false;
                    AppLog.error("onFailure", "msg:" + msg);
                    if (listener != null) {
                        listener.onError(page, 1);
                    }
                }
            });
        }

    }

    /**
     * Same busy guard as loadBook; limit goes into the request and is echoed back unchanged as the
     * "more" argument of onSubjectLoaded.
     */
    public void loadSubject(final int subjectId, final int page, final int limit, final LoadListener listener) {
        if (loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (listener != null) {
                listener.onBusy(0);
            }
            return;
        }
        loading = true;
        SubscriptionApi.getSubjectArticles(subjectId, page, limit, new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> result) {
                loading = false;
                parseSubjectArticles(page, limit, result.data, listener);
            }

            @Override
            public void onError(HttpException error, String msg) {
                loading = false;
                AppLog.error("onFailure", "msg:" + msg);
                if (listener != null) {
                    listener.onError(page, 1);
                }
            }
        });
    }

    /**
     * Same guard and error path as loadSubject, for one author's articles; limit is echoed back as
     * "more" to onAuthorLoaded.
     */
    public void loadAuthorArticles(final int authorId, final int page, final int limit, final LoadListener listener) {
        if (loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (listener != null) {
                listener.onBusy(0);
            }
            return;
        }
        loading = true;
        SubscriptionApi.getAuthorArticles(authorId, page, limit, new ResponseCallback<String>() {

            @Override
            public void onResponse(Result<String> result) {
                loading = false;
                parseAuthorArticles(page, limit, result.data, listener);
            }

            @Override
            public void onError(HttpException error, String msg) {
                loading = false;
                AppLog.error("onFailure", "msg:" + msg);
                if (listener != null) {
                    listener.onError(page, 1);
                }
            }
        });
    }


    /**
     * Reports exactly one of onBookLoaded or onError, except when a successful reply lacks a
     * "book" object: then neither is called. isCache is not read here.
     */
    public final void parseBookChapters(int page, String result, LoadListener listener, boolean isCache) {
        boolean isSucc = false;
        int errorCode = 1;
        if (result != null) {
            try {
                JSONObject root = new JSONObject();
                root = JSON.parseObject(result);
                if (root != null) {
                    // If "success" is present but JSON null, unboxing throws; the catch below
                    // turns that into onError with code 1.
                    if (root.containsKey("success") && root.getBoolean("success")) {
                        BookModel bookModel = null;
                        if (root.containsKey("book")) {
                            JSONObject modelJson = root.getJSONObject("book");
                            if (modelJson != null) {
                                bookModel = new BookModel(modelJson);
                            }
                        }
                        if (root.containsKey("chapters")) {
                            JSONArray jsonArray = root.getJSONArray("chapters");
                            // Unlike the subject and author parsers, an empty array is still
                            // attached, giving the book an empty chapter list.
                            if (jsonArray != null) {
                                ArrayList<ArticleStats> chapters = new ArrayList<ArticleStats>();
                                JSONObject json = null;
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    json = jsonArray.getJSONObject(i);
                                    if (json != null) {
                                        chapters.add(new ArticleStats(json));
                                    }
                                }
                                // Runs before the list is attached, so the book only ever sees
                                // chapters with repeated dates blanked and year flags set.
                                markNewChapters(chapters);
                                if (bookModel != null) {
                                    bookModel.setChapters(chapters);
                                }
                            }
                        }

                        // "more" comes from the reply's "limit" and stays 0 when that key is
                        // absent.
                        int more = 0;
                        if (root.containsKey("limit")) {
                            more = root.getIntValue("limit");
                        }
                        // isSucc is set only after this call, so an exception thrown by the
                        // listener is caught below and followed by onError for the same page.
                        if (bookModel != null && listener != null) {
                            listener.onBookLoaded(page, more, bookModel);
                        }

                        isSucc = true;
                    } else {
                        // A reply with no "error" object keeps the default code 1.
                        JSONObject errorJson = root.getJSONObject("error");
                        if (errorJson != null) {
                            errorCode = errorJson.getIntValue("code");
                        }
                    }
                }
            } catch (Exception e) {
                // Parse, constructor and listener exceptions are all logged with the raw reply
                // text and then fall through to the error report.
                AppLog.logException(e, result);
            }
        }
        if (!isSucc && listener != null) {
            listener.onError(page, errorCode);
        }
    }

    /**
     * Same pattern as parseBookChapters, but "more" passed to onSubjectLoaded is the caller's
     * limit, not a value read from the reply.
     */
    public final void parseSubjectArticles(int page, int limit, String result, LoadListener listener) {
        boolean isSucc = false;
        int errorCode = 1;
        if (result != null) {
            try {
                JSONObject root = new JSONObject();
                root = JSON.parseObject(result);
                if (root != null) {
                    if (root.containsKey("success") && root.getBoolean("success")) {
                        SubjectModel2 subjectModel = null;
                        if (root.containsKey("subject")) {
                            JSONObject modelJson = root.getJSONObject("subject");
                            if (modelJson != null) {
                                subjectModel = new SubjectModel2(modelJson);
                            }
                        }
                        if (root.containsKey("articles")) {
                            JSONArray jsonArray = root.getJSONArray("articles");
                            // An empty or missing "articles" array leaves setSubjects uncalled on
                            // the subject model.
                            if (jsonArray != null && jsonArray.size() > 0) {
                                ArrayList<SubjectPageInfo> articles = new ArrayList<SubjectPageInfo>();
                                JSONObject json = null;
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    json = jsonArray.getJSONObject(i);
                                    if (json != null) {
                                        SubjectPageInfo sp = new SubjectPageInfo(json);
                                        sp.setModelType(3);
                                        articles.add(sp);
                                    }
                                }
                                if (subjectModel != null) {
                                    subjectModel.setSubjects(articles);
                                }
                            }
                        }

                        // A successful reply without a "subject" object produces no callback at
                        // all.
                        if (subjectModel != null && listener != null) {
                            listener.onSubjectLoaded(page, limit, subjectModel);
                        }

                        isSucc = true;
                    } else {
                        JSONObject errorJson = root.getJSONObject("error");
                        if (errorJson != null) {
                            errorCode = errorJson.getIntValue("code");
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, result);
            }
        }
        if (!isSucc && listener != null) {
            listener.onError(page, errorCode);
        }
    }

    /**
     * Same pattern again; the more parameter is the caller's limit and is passed straight to
     * onAuthorLoaded.
     */
    public final void parseAuthorArticles(int page, int more, String result, LoadListener listener) {
        boolean isSucc = false;
        int errorCode = 1;
        if (result != null) {
            try {
                JSONObject root = new JSONObject();
                root = JSON.parseObject(result);
                if (root != null) {
                    if (root.containsKey("success") && root.getBoolean("success")) {
                        AuthorModel authorModel = null;
                        if (root.containsKey("author")) {
                            JSONObject modelJson = root.getJSONObject("author");
                            if (modelJson != null) {
                                authorModel = new AuthorModel(modelJson);
                            }
                        }
                        if (root.containsKey("articles")) {
                            JSONArray jsonArray = root.getJSONArray("articles");
                            // An empty array leaves setArticles uncalled, as in
                            // parseSubjectArticles.
                            if (jsonArray != null && jsonArray.size() > 0) {
                                ArrayList<ArticleModel> articles = new ArrayList<ArticleModel>();
                                JSONObject json = null;
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    json = jsonArray.getJSONObject(i);
                                    if (json != null) {
                                        articles.add(new ArticleModel(json));
                                    }
                                }
                                if (authorModel != null) {
                                    authorModel.setArticles(articles);
                                }
                            }
                        }
                        // A successful reply without an "author" object produces no callback at
                        // all.
                        if (authorModel != null && listener != null) {
                            listener.onAuthorLoaded(page, more, authorModel);
                        }
                        isSucc = true;
                    } else {
                        JSONObject errorJson = root.getJSONObject("error");
                        if (errorJson != null) {
                            errorCode = errorJson.getIntValue("code");
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, result);
            }
        }
        if (!isSucc && listener != null) {
            listener.onError(page, errorCode);
        }
    }


    /**
     * Busy flag shared by every load and by push; it is not reset on any path other than the
     * request callbacks.
     */
    public boolean loading = false;

    /**
     * Callbacks for the three loads; onError carries the page and either a server error code or 1,
     * and onBusy always receives 0 here.
     */
    public interface LoadListener {
        void onBookLoaded(int currentPage, int more, BookModel model);

        void onError(int currentPage, int errorCode);

        void onBusy(int currentPage);

        void onSubjectLoaded(int currentPage, int more, SubjectModel2 sm);

        void onAuthorLoaded(int currentPage, int more, AuthorModel am);
    }

    /**
     * Callbacks for push; onCancel is not called anywhere in this class.
     */
    public interface PushListener {
        void onPushSuccess(int bookid, int articleId, int value);

        void onCancel(int direct);

        void onPushError(int code);
    }

    /**
     * Sets and clears the same loading flag as the loads but never checks it, so a push always
     * starts, and any load requested before its reply arrives gets onBusy.
     */
    public void push(final int bookid, final int articleId, final int value, final PushListener listener) {
        loading = true;
        SubscriptionApi3.subscribePush(bookid, articleId, value, new ResponseCallback<String>() {

            @Override
            public void onResponse(final Result<String> result) {
                loading = false;
                // Value, book id and article id are captured from the call, because the reply text
                // alone does not identify which subscription it answers.
                parsePushResult(result.data, value, bookid, articleId, listener);
            }

            @Override
            public void onError(HttpException error, String msg) {
                loading = false;
                AppLog.error("onFailure", "msg:" + msg);
                if (listener != null) {
                    listener.onPushError(1);
                }
            }
        });
    }

    /**
     * Calls onPushSuccess once for a success reply, and otherwise calls onPushError once with
     * error.code, or 1 when the reply is null, unparseable or carries no code.
     */
    public final void parsePushResult(String result, int value, int bookid, int articleId, PushListener listener) {
        boolean isSucc = false;
        int errorCode = 1;
        if (result != null) {
            try {
                JSONObject root = JSON.parseObject(result);
                if (root != null) {
                    if (root.containsKey("success") && root.getBoolean("success")) {
                        if (listener != null) {
                            listener.onPushSuccess(value, bookid, articleId);
                        }
                        isSucc = true;
                    } else if (root.containsKey("error")) {
                        JSONObject errorJson = root.getJSONObject("error");
                        if (errorJson != null) {
                            errorCode = errorJson.getIntValue("code");
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, result);
            }
        }
        if (!isSucc && listener != null) {
            listener.onPushError(errorCode);
        }
    }

    // Blanks repeated dates and selects only the first chapter of each past year
    public final void markNewChapters(ArrayList<ArticleStats> chapters) {
        // Date.getYear counts years from 1900, so adding 1900 gives the calendar year, compared
        // below as a string against each chapter's finalized year.
        int currentYear = (new Date(System.currentTimeMillis())).getYear() + 1900;
        String currentYearStr = "" + currentYear;
        ArrayList<String> dates = new ArrayList<String>();
        ArrayList<String> years = new ArrayList<String>();
        if (chapters != null) {
            for (ArticleStats as : chapters) {
                if (as != null) {
                    // A date is recorded before any blanking, so every later chapter with the same
                    // date is blanked as well, not only the second one.
                    if (dates.contains(as.getFinalizedDate())) {
                        as.setFinalizedDate("");
                    } else {
                        dates.add(as.getFinalizedDate());
                    }
                    // Trace: if chapters from past years A, A, B come in order, they are marked
                    // selected true, false and true; chapters from the current year are never
                    // selected.
                    if (as.getFinalizedYear().equals(currentYearStr)) {
                        as.setSelected(false);
                    } else {
                        if (years.contains(as.getFinalizedYear())) {
                            as.setSelected(false);
                        } else {
                            as.setSelected(true);
                            years.add(as.getFinalizedYear());
                        }
                    }
                }
            }
        }
    }

}
