/*
 * Each public request sends a GET to the API base plus a path per kind, with the user token,
 * offset and limit as parameters, and hands the answer to an Answer subclass. Answer parses the
 * body as JSON: a true success flag goes to page(), anything else, including a transport error, to
 * refused() with a code and message (0 and empty when no error object is present). Each request
 * maps those two outcomes onto its own callback method. The book request counts in pages; the
 * author and subject requests count in offsets.
 */
package com.valdazo.tanke.ui.attention.page;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import org.apache.http.HttpException;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import dh.BookEvent;
import dh.BookResult;
import model.AuthorInfo;
import model.BookInfo;
import model.MemoListModel;
import model.SubjectInfo;
import model.SubjectInfoModel;
import model.TopicInfoModel;

/**
 * Loads the pages of a followed author (a page of stories), book (its chapters) and subject (a
 * page of its stories) for AttentionPageActivity's fragments. A page answers through its callback;
 * a refused request through onRequestError (author) or onRequestFailed (subject, with the code).
 */
public class AttentionPageRequest {

    /** Chapters a book page asks for at a time. */
    public static final int BOOK_PAGE_SIZE = 20;

    /** What the author and subject pages are told; each page takes the calls it needs. */
    public interface Callback {
        /**
         * Every method has an empty default, so a page overrides only the calls it handles and the
         * rest are dropped silently.
         */
        default void onRequestFailed(String failureMessage) {}

        default void onRequestError(String failureMessage) {}

        default void onRequestMessage(String msg) {}

        default void onAuthorLoaded(int startId, int infoType, AuthorInfo authorInfo) {}

        default void onBookLoaded(int startId, int infoType, BookInfo bookInfo) {}

        default void onSubjectLoaded(int startId, int infoType, SubjectInfo subjectInfo) {}

        default void onTopicInfoLoaded(int requestOffset, int result, TopicInfoModel topicInfo) {}

        default void onMemoListLoaded(int requestOffset, int hasMore, MemoListModel memoListModel) {}

        default void onSubjectInfoLoaded(int requestOffset, int hasMore, SubjectInfoModel subjectInfo) {}

        default void onRequestFailed(int requestOffset, int status) {}

        default void onSourceChanged(int from) {}
    }

    /** What the book page is told. */
    public interface AttentionPageRequestAPICallback {
        void onBookLoaded(int page, int pageSize, dh.BookInfo data);

        void onBookEvent(int loadEvent, int loadDirection, BookEvent data);

        void onBookResult(int response, int loadDirection, BookResult data);
    }

    public void requestAuthorPage(int authorId, final int offset, int limit, final Callback callback) {
        get("/attention/pages/authors/" + authorId, offset, limit, new Answer() {
            @Override
            void page(JSONObject page) {
                // infoType is always 1 for an author page, and startId is the offset that was
                // asked for.
                callback.onAuthorLoaded(offset, 1, JSON.toJavaObject(page, AuthorInfo.class));
            }

            @Override
            void refused(int code, String msg) {
                // Only the message reaches the author page; the error code is dropped.
                callback.onRequestError(msg);
            }
        });
    }

    /**
     * page is zero-based and turned into an offset: page 2 asks for offset 40 with limit 20.
     */
    public void requestPage(int bookId, final int page, final AttentionPageRequestAPICallback callback) {
        get("/attention/pages/books/" + bookId, page * BOOK_PAGE_SIZE, BOOK_PAGE_SIZE, new Answer() {
            @Override
            void page(JSONObject answer) {
                callback.onBookLoaded(page, BOOK_PAGE_SIZE, JSON.toJavaObject(answer, dh.BookInfo.class));
            }

            @Override
            void refused(int code, String msg) {
            }
        });
    }

    public void requestSubject(int subjectId, final int offset, final int limit, final Callback callback) {
        get("/attention/pages/subjects/" + subjectId, offset, limit, new Answer() {
            @Override
            void page(JSONObject page) {
                SubjectInfoModel subject = JSON.toJavaObject(page, SubjectInfoModel.class);
                // A null memo list counts as 0. hasMore is inferred from a full page: with limit
                // 20, 20 memos give 1 and 19 give 0, so a last page of exactly 20 leads to one
                // more request that comes back short.
                int size = subject.getMemoList() == null ? 0 : subject.getMemoList().size();
                callback.onSubjectInfoLoaded(offset, size == limit ? 1 : 0, subject);
            }

            @Override
            void refused(int code, String msg) {
                callback.onRequestFailed(offset, code);
            }
        });
    }

    /**
     * Parsing and routing shared by the three requests; each subclass only says what a page and a
     * refusal mean to its callback.
     */
    private abstract static class Answer extends ResponseCallback<String> {
        abstract void page(JSONObject page);

        abstract void refused(int code, String msg);

        @Override
        public void onResponse(Result<String> result) {
            // fastjson returns null for a null or empty body, which then counts as refused with
            // code 0 and an empty message.
            JSONObject answer = JSON.parseObject(result.data);
            if (answer != null && answer.getBooleanValue("success")) {
                page(answer);
            } else {
                JSONObject error = answer == null ? null : answer.getJSONObject("error");
                refused(error == null ? 0 : error.getIntValue("code"), error == null ? "" : error.getString("msg"));
            }
        }

        @Override
        public void onError(HttpException error, String msg) {
            // A transport failure carries no server code, so 0 is reported together with the
            // library's message.
            refused(0, msg);
        }
    }

    /**
     * The full address is the API base followed by path; offset and limit are sent as decimal
     * strings beside the token.
     */
    private static void get(String path, int offset, int limit, ResponseCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        RequestService.getInstance().sendGet(TankeApplication.API_URL + path, params, callback);
    }
}
