/*
 * Fetches category content through UpdateApi, parses the JSON reply with fastjson and passes the
 * result to a listener. loadSubjects and loadSubjectsByCategory turn the "subjects" array into
 * SubjectModel lists; loadBookUpdates turns "books" into UpdataItemBean lists, splits them at the
 * start of the day, and mirrors each book into the local "series_article" table through
 * AccountManager. The loader keeps state across calls: limit is overwritten by each successful
 * book reply, and lastTime is fixed when the loader is built. Results and failures both reach the
 * listener from inside the ResponseCallback.
 */
package com.valdazo.tanke.ui.mainpage.recomendseries;

import android.content.Context;

import app.database.migration.AccountManager;
import app.model2.EventTracker;
import app.search.HotKeysModel;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ResponseErrorHandler;

import api.Result;
import api.ResponseCallback;
import app.api.UpdateApi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;

import callback.FailureCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * 首页分类更新逻辑处理类
 * 包括最新更新和专栏更新
 */
public class SeriesUpdataLoader {
    /**
     * Page size behind canLoadNext; starts at 10, is replaced by the reply's limit field, and the
     * new value stays for later calls on this loader.
     */
    public int limit = 10;
    /**
     * Books with finalizedTime above this go into the first group; set once in the constructor.
     */
    public long lastTime = 0;
    public AccountManager accountManager;

    public SeriesUpdataLoader() {
        lastTime = CommonUtils.getTodayStartMillis();
        accountManager = AccountManager.getInstance();
    }

    /**
     * A null listener returns before any request is sent. A reply with no subjects key or a null
     * array still reports success with an empty list, and null entries are skipped. Parse failures
     * report code 0, as HTTP errors do. When handleResponseError returns false this method reports
     * nothing more itself.
     */
    public void loadSubjects(final int offset, final int type, final int category_id, final int model,
                             final HotKeysModel.HotKeysListener hotKeysListener) {
        if (hotKeysListener == null) {
            return;
        }
        UpdateApi.getSubjects(offset, category_id, type, model, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                hotKeysListener.onGetHotKeysListError(0);
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.data);
                    if (ResponseErrorHandler.handleResponseError(jsonObject, hotKeysListener)) {

                        ArrayList subjectModel = new ArrayList();
                        if (jsonObject.containsKey("subjects")) {
                            JSONArray subjectArray = jsonObject.getJSONArray("subjects");
                            if (subjectArray != null) {
                                for (int i = 0; i < subjectArray.size(); i++) {
                                    JSONObject subjectObject = subjectArray.getJSONObject(i);
                                    if (subjectObject != null) {
                                        SubjectModel _subject_Mode = new SubjectModel(subjectObject);
                                        subjectModel.add(_subject_Mode);
                                    }

                                }
                            }
                        }
                        hotKeysListener.onGetHotKeysListSuccess(subjectModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hotKeysListener.onGetHotKeysListError(0);
                }
            }
        });
    }


    /**
     * Same parsing as loadSubjects, but the API gets category_count before category_id, and the
     * success call passes category_id back as its second argument, which SubjectLoadListener names
     * refresh.
     */
    public void loadSubjectsByCategory(final int offset, final int category_id, final int category_count, final int type,
                                       final int model, final SubjectLoadListener listener) {
        if (listener == null) {
            return;
        }
        UpdateApi.getSubjectsByCategory(offset, category_count, category_id, type, model, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                listener.onGetHotKeysListError(0);
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.data);
                    if (ResponseErrorHandler.handleResponseError(jsonObject, listener)) {

                        ArrayList<SubjectModel> subjectModel = new ArrayList<SubjectModel>();
                        if (jsonObject.containsKey("subjects")) {
                            JSONArray subjectArray = jsonObject.getJSONArray("subjects");
                            if (subjectArray != null) {
                                for (int i = 0; i < subjectArray.size(); i++) {
                                    JSONObject subjectObject = subjectArray.getJSONObject(i);
                                    if (subjectObject != null) {
                                        SubjectModel _subject_Mode = new SubjectModel(subjectObject);
                                        subjectModel.add(_subject_Mode);
                                    }

                                }
                            }
                        }
                        listener.onSubjectsLoaded(subjectModel, category_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onGetHotKeysListError(0);
                }
            }
        });
    }

    /**
     * lastIndex 0 is the first page: it logs an event, clears the series_article table and saves
     * every book again; later pages insert unknown book ids and update known ones. Failure codes:
     * -1 for an HTTP error, -2 for empty data or a reply without success true, 0 for an exception
     * while handling the reply. The request is sent even with a null listener.
     */
    public void loadBookUpdates(Context context, final int lastIndex, final long SYTime, final int categoryId, final UpdataLoadListener updataLoadListenerListener) {
        if (lastIndex == 0) {
            EventTracker.logEvent(context, "event_ac20_0");
        }
        UpdateApi.getBookUpdates(lastIndex, SYTime, categoryId, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> response) {
                try {
                    // Null data throws here and is reported through the catch as
                    // onUpdataFailed(0). Empty data passes the logging and is reported as
                    // onUpdataFailed(-2).
                    AppLog.info("tag5", "getSeriesUpdata" + response.data.substring(0, response.data.length() / 2));
                    AppLog.info("tag5", "getSeriesUpdata" + response.data.substring(response.data.length() / 2, response.data.length()));
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject sObj = JSON.parseObject(response.data);
                        // Needs a success key whose value is true; anything else reports -2.
                        if (sObj != null && sObj.containsKey("success") && sObj.getBoolean("success")) {
                            if (sObj.containsKey("limit")) {
                                // The value read here is used for this page's canLoadNext and for
                                // later calls.
                                limit = sObj.getIntValue("limit");
                            }
                            ArrayList<UpdataItemBean> tempBooks = new ArrayList<UpdataItemBean>();
                            ArrayList<UpdataItemBean> tempCache = new ArrayList<UpdataItemBean>();
                            ArrayList<UpdataItemBean> tempEnd = new ArrayList<UpdataItemBean>();
                            boolean canLoadNext = false; //当前返回的数据有值，决定能不能切换到下一页请求数据
                            //请求第一页时清除缓存的系列文章
                            if (lastIndex == 0) {
                                AccountManager.getInstance().clearTable("series_article");
                            }

                            if (sObj.containsKey("books")) {
                                JSONArray books = sObj.getJSONArray("books");
                                if (books != null) {
                                    for (int i = 0; i < books.size(); i++) {
                                        JSONObject book = books.getJSONObject(i);
                                        UpdataItemBean tempItem = null;
                                        tempItem = new UpdataItemBean(book);
                                        // Split at lastTime: with the day starting at D, a book
                                        // finalized at D+1000 goes to tempBooks and one at D-1000
                                        // to tempEnd.
                                        if (tempItem.finalizedTime > lastTime) {
                                            tempBooks.add(tempItem);
                                        } else {
                                            tempEnd.add(tempItem);
                                        }
                                        if (lastIndex == 0) {
                                            // The table was cleared above for the first page, so
                                            // each book is inserted without a lookup.
                                            accountManager.saveBook(tempItem, "series_article");
                                        } else {
                                            if (accountManager.findBook(tempItem.bookId, "series_article") == null) {
                                                accountManager.saveBook(tempItem, "series_article");
                                            } else {
                                                accountManager.updateBook(tempItem);
                                            }
                                        }
                                    }
                                    // Counts both groups against limit: with limit 10, a page of
                                    // 10 books gives true and 7 gives false. With no books key it
                                    // stays false.
                                    canLoadNext = (tempBooks.size() + tempEnd.size()) >= limit ? (true) : (false);

                                    // Today's books come first, then older ones, so reply order
                                    // holds only within each group; books A (today), B (older), C
                                    // (today) come out A, C, B.
                                    tempCache.addAll(tempBooks);
                                    tempCache.addAll(tempEnd);
                                }
                            }


                            // These ids only produce log lines for books found in the local table;
                            // nothing is changed or sent to the listener.
                            if (sObj.containsKey("endBookIds")) {
                                JSONArray endBookIds = sObj.getJSONArray("endBookIds");
                                if (endBookIds != null) {
                                    for (int i = 0; i < endBookIds.size(); i++) {
                                        //是否在缓存中找到
                                        if (accountManager.findBook(endBookIds.getIntValue(i), "series_article") != null) {
                                            AppLog.info("tag5", accountManager.getBookTitle(endBookIds.getIntValue(i)) + "  endBookIds  " + endBookIds.getIntValue(i));
                                        }
                                    }
                                }
                            }
                            if (updataLoadListenerListener != null) {

                                // Arguments: combined list, today's group, older group, whether
                                // another page may exist, and the request's own index and time
                                // echoed back.
                                updataLoadListenerListener.onUpdataLoaded(tempCache, tempBooks, tempEnd, canLoadNext, lastIndex, SYTime);
                            }
                        } else {
                            if (updataLoadListenerListener != null) {
                                updataLoadListenerListener.onUpdataFailed(-2);
                            }
                        }

                    } else if (updataLoadListenerListener != null) {
                        updataLoadListenerListener.onUpdataFailed(-2);
                    }
                } catch (Exception e) {
                    if (updataLoadListenerListener != null) {
                        updataLoadListenerListener.onUpdataFailed(0);
                    }
                    // The raw response is logged with the exception after the listener is told.
                    AppLog.logExceptionCallback(e, response);
                }
            }

            @Override
            public void onError(HttpException e, String msg) {
                if (updataLoadListenerListener != null) {
                    updataLoadListenerListener.onUpdataFailed(-1);
                }
            }
        });
    }


    /**
     * Callbacks for loadSubjectsByCategory; extends FailureCallback, and the same listener object
     * is handed to ResponseErrorHandler.
     */
    public interface SubjectLoadListener extends FailureCallback {
        /**
         * 数据加载成功
         *
         * @param subjects 数据.
         */
        public void onSubjectsLoaded(Object subjects, int refresh);

        /**
         * 加载失败.
         *
         * @param errorCode 错误类型.
         */
        public void onGetHotKeysListError(int errorCode);

        public void onGetHotKeysListCancel();
    }

    /**
     * Callbacks for loadBookUpdates: onUpdataLoaded on a successful reply, onUpdataFailed with -1,
     * -2 or 0 otherwise.
     */
    public interface UpdataLoadListener {

        /**
         * 数据加载成功
         *
         * @param items
         * @param swipeItems
         * @param cachedItems
         * @param load        是否可能还有更多数据
         */
        public void onUpdataLoaded(List<UpdataItemBean> items, List<UpdataItemBean> swipeItems, List<UpdataItemBean> cachedItems, boolean load
                , int lastIndex, long SYTime);

        /**
         * 加载失败提示
         *
         * @param errorCode 错误码
         */
        public void onUpdataFailed(int errorCode);

    }

}
