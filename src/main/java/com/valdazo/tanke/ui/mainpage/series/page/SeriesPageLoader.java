/*
 * Loads a book's series page, its chapter catalog, subscription changes and ticket access through
 * BookApi2, parses each JSON reply with fastjson, and reports the outcome through callback
 * interfaces. Each handler follows the same pattern: parse, check the boolean "success" key, then
 * either build models or read error.code and call the matching success or error method. A body
 * that is missing or fails to parse is usually reported as code 0. Successful page and catalog
 * results are saved through AccountManager. catalogsLoading and subscribing make a repeat request
 * return silently while one is in flight. subscribe and delSubscribe share subscribing, so only
 * one of the two can run at a time.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.UserInfo;

import api.ResponseCallback;
import api.Result;

import subscription.SubscriptionCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.BookApi2;
import app.database.migration.AccountManager;
import app.util.AppLog;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.TimeUtils;

import app.model2.TimedItem;

import org.apache.http.HttpException;

import com.valdazo.tanke.ui.detailpage1.vip.TicketListApi;

public class SeriesPageLoader {
    public Context context;
    /**
     * Set by handleSeriesPageResponse to the merged or newly built page model of the last
     * successful fetchSeriesPage.
     */
    public SeriesPageModel seriesPage;

    /* 是否正在请求数据 */
    public boolean dataLoading = false;

    /* 是否正在请求目录 */
    public boolean catalogsLoading = false;

    /* 是否正在订阅 */
    public boolean subscribing = false;

    /* 当前索引 */
    public int currentIndex = -1;

    public SeriesPageLoader(Context context) {
        this.context = context;
    }

    /**
     * Marks a chapter as bought and enabled when its article id is in payChapters, and otherwise
     * enables it once its free time has passed. For example, with payChapters [5, 9] and article
     * 9, step 0 sets buy to false, step 1 matches, sets enable and buy to true and returns early,
     * so the free-time check is skipped. Article 7 ends with buy false and goes on to the time
     * check. A null or empty array leaves buy unchanged. Enable is only ever set to true here,
     * never false.
     */
    public final void updateItemAccess(int[] payChapters, SeriesPageItemModel itemModel) {
        if (payChapters != null) {
            for (int i = 0; i < payChapters.length; i++) {
                if (itemModel.getArticleId() == payChapters[i]) {
                    itemModel.setEnable(true);
                    itemModel.setBuy(true);
                    return;
                } else {
                    itemModel.setBuy(false);
                }
            }
        }
        // freeTime is compared as epoch milliseconds against the current time, so a free time in
        // the past enables the chapter.
        if (itemModel.getFreeTime() < new Date().getTime()) {
            itemModel.setEnable(true);
        }
    }

    /**
     * A bookId of 0 is rejected at once with code 0 and max 10. A call made while subscribing is
     * true returns without any callback. A network failure reports code -1 with max 10.
     */
    public void delSubscribe(final int bookId, final SubscriptionCallback callback) {
        if (bookId != 0) {
            if (subscribing) return;
            subscribing = true;
            BookApi2.getSubscription(bookId, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    subscribing = false;
                    AppLog.info("failure", "msg:" + msg);
                    if (callback != null) {
                        callback.onDelSubscriptionsError(-1, 10);
                    }
                }

                @Override
                public void onResponse(Result<String> result) {
                    // The flag is cleared before the handler runs, so the callback it triggers can
                    // start another subscribe or delSubscribe.
                    subscribing = false;
                    handleDelSubscriptionsResponse(result, callback);
                }
            });
        } else {
            if (callback != null) {
                callback.onDelSubscriptionsError(0, 10);
            }
        }
    }

    /**
     * Unlike the other fetches, there is no bookId or busy check here. The callback is used
     * without a null check, and a network error reports code 0.
     */
    public void fetchSeriesPage(final int bookId, final SeriesPageCallback callback) {
        BookApi2.getBookOutlines(bookId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
            	callback.onSeriesPageDataError(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                handleSeriesPageResponse(result, callback, bookId);
            }
        });
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * A call is dropped silently while another catalog request is pending. On success the flag is
     * cleared only after handleCatalogsResponse returns, so a fetchCatalogs made from inside
     * onSeriesPageCatalogsSuccess is ignored.
     */
    public void fetchCatalogs(final int bookId, final int readingMode, final int size,
                              final int start, final String order, final SeriesPageCallback callback) {
        if (bookId != 0) {
            if (catalogsLoading) return;
            catalogsLoading = true;
            BookApi2.getCatalogs(bookId, readingMode, size, start, order, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    AppLog.info("failure", "msg:" + msg);
                    catalogsLoading = false;
                    if (callback != null) {
                        callback.onSeriesPageCatalogsError(-1);
                    }
                }

                @Override
                public void onResponse(Result<String> result) {
                    handleCatalogsResponse(result, callback, readingMode, bookId);
                    catalogsLoading = false;
                }
            });
        } else {
            if (callback != null) {
                callback.onSeriesPageCatalogsError(0);
            }
        }

    }

    /**
     * The reply is saved as the series page and, when recordBrief is true, also as a bookshelf
     * entry. A bookId of 0 reports -1 straight away, and this path calls the callback without a
     * null check.
     */
    public void fetchSeriesPageData(int bookId, String digest, final SeriesPageCallback callback, final boolean recordBrief) {
        if (bookId != 0) {
            BookApi2.getIntroductions(bookId, digest, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    AppLog.info("failure", "msg:" + msg);
                    dataLoading = false;
                    if (callback != null) {
                        callback.onSeriesPageDataError(-1);
                    }
                }

                @Override
                public void onResponse(Result<String> result) {
                    handleSeriesPageDataResponse(result, callback, recordBrief);
                    dataLoading = false;
                }
            });
        } else {
            callback.onSeriesPageDataError(-1);
        }

    }

    /**
     * Calls onSuccess when "success" is true. When it is false, calls onFaild with error.code, but
     * only if both the error object and its code are present; otherwise no callback fires. A null
     * result or body also gives no callback. A network error or a parse exception reports
     * onFaild(0).
     */
    public void requestVipAccess(int bookId, final TicketListApi.ActionCallback actionCallback) {
        BookApi2.getBookTickets(bookId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                actionCallback.onFaild(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    if (result != null) {
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        if (jsonObject != null) {
                            if (jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                                actionCallback.onSuccess();
                            } else {
                                if (jsonObject.containsKey("error")) {
                                    JSONObject err = jsonObject.getJSONObject("error");
                                    if (err != null && err.containsKey("code")) {
                                        int code = err.getIntValue("code");
                                        if (actionCallback != null) {
                                            actionCallback.onFaild(code);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    actionCallback.onFaild(0);
                }
            }
        });
    }

    /**
     * A bookId of 0 reports code 0 with max 10, and a call while subscribing is true returns with
     * no callback. A network error reports -1 with max 10.
     */
    public void subscribe(final int bookId, final SubscriptionCallback callback) {
        if (bookId != 0) {
            if (subscribing) return;
            subscribing = true;
            BookApi2.postSubscription(bookId, 0, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    subscribing = false;
                    AppLog.info("failure", "msg:" + msg);
                    if (callback != null) {
                        callback.onSubscriptionsError(-1, 10);
                    }
                }

                @Override
                public void onResponse(Result<String> result) {
                    subscribing = false;
                    handleSubscriptionsResponse(result, callback);
                }

            });
        } else {
            if (callback != null) {
                callback.onSubscriptionsError(0, 10);
            }
        }
    }

    /**
     * Only cellWidth goes into the thumbnail URL passed to ImageUrls.thumbnailWidthUrl.
     */
    public final String buildCoverUrl(ImageAttach attach, int cellWidth, int cellHeight) {
        return ImageUrls.thumbnailWidthUrl(attach.getUrl(), cellWidth);
    }

    /**
     * Builds the catalog models, saves them for the book and then reports them. A success response
     * without a catalogs array gives no callback at all. Any exception is printed and reported to
     * the caller as error code 0.
     */
    public final void handleCatalogsResponse(Result<String> result, SeriesPageCallback catalogCallback, int readingMode, int bookId) {
        // result must be non-null, because its data is logged before the try block that would
        // catch a failure.
        AppLog.info("success", result.data);
        try {
            JSONObject jsonObject = new JSONObject();
            List<SeriesPageItemModel> readingModels = new ArrayList<>();
            jsonObject = JSON.parseObject(result.data);
            if (jsonObject != null) {
                if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    if (jsonObject.containsKey("catalogs")) {
                        JSONArray catalogs = jsonObject.getJSONArray("catalogs");
                        if (catalogs != null) {
                            List<SeriesPageItemModel> models = new ArrayList<>();
                            long currentTime = System.currentTimeMillis();
                            int[] payChapter = null;
                            if (jsonObject.containsKey("payChapters")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("payChapters");
                                if (jsonArray != null) {
                                    // The payChapters JSON array is copied into an int array for
                                    // updateItemAccess. If the key is absent, payChapter stays
                                    // null and only free time decides access.
                                    payChapter = new int[jsonArray.size()];
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        int temp = jsonArray.getIntValue(i);
                                        payChapter[i] = temp;
                                    }
                                }
                            }

                            // Null catalog entries are skipped, so the model list can be shorter
                            // than the JSON array.
                            for (int i = 0; i < catalogs.size(); i++) {
                                JSONObject item = catalogs.getJSONObject(i);
                                if (item != null) {
                                    SeriesPageItemModel itemModel = new SeriesPageItemModel(item);
                                    updateItemAccess(payChapter, itemModel);
                                    float dif = TimeUtils.daysBetween(itemModel.getEffectTime(), currentTime);
                                    // A chapter is flagged new when TimeUtils.daysBetween, from
                                    // its effect time to the single timestamp taken before the
                                    // loop, gives less than 1.
                                    if (dif < 1) {
                                        itemModel.setNew(true);
                                    }
                                    models.add(itemModel);
                                }
                            }

                            // Saved before the callback runs, so the stored catalog already
                            // matches what the callback receives.
                            AccountManager.getInstance().saveCatalogs(bookId, models);

                            if (catalogCallback != null) {
                                catalogCallback.onSeriesPageCatalogsSuccess(models, readingMode);
                            }
                        }
                    }

                } else {
                    // A failed reply reports error.code, or 0 when there is no error object.
                    int errCode = 0;
                    if (jsonObject.containsKey("error")) {
                        JSONObject err = jsonObject.getJSONObject("error");
                        if (err != null) {
                            errCode = err.getIntValue("code");
                        }
                    }
                    if (catalogCallback != null) {
                        catalogCallback.onSeriesPageCatalogsError(errCode);
                    }
                }
            } else {
                if (catalogCallback != null) {
                    catalogCallback.onSeriesPageCatalogsError(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (catalogCallback != null) {
                catalogCallback.onSeriesPageCatalogsError(0);
            }
        }
    }

    /**
     * Parse failures become a null object and are reported as (0, 10). On success, max defaults to
     * 10 and subNum to 0, and bookId feeds the "1160" analytics event. On failure, max is read
     * only when an "error" key is present, unlike handleSubscriptionsResponse.
     */
    public final void handleDelSubscriptionsResponse(Result<String> result, SubscriptionCallback callback) {
        AppLog.info("success", result.data);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = JSON.parseObject(result.data);
        } catch (Exception e) {
            jsonObject = null;
        }
        if (jsonObject != null) {
            if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                int bookId = 0;
                if (jsonObject.containsKey("bookId")) {
                    bookId = jsonObject.getIntValue("bookId");
                }
                int max = 10;
                if (jsonObject.containsKey("max")) {
                    max = jsonObject.getIntValue("max");
                }
                int num = 0;
                if (jsonObject.containsKey("subNum")) {
                    num = jsonObject.getIntValue("subNum");
                }
                int userId = 0;
                if (jsonObject.containsKey("userId")) {
                    userId = jsonObject.getIntValue("userId");
                }
                if (callback != null) {
                    callback.onDelSubscriptionsSuccess(max, num);
                }
                Analytics.reportEvent("1160", "/null," + bookId);
            } else {
                int errCode = 0;
                int max = 10;
                if (jsonObject.containsKey("error")) {
                    if (jsonObject.containsKey("max")) {
                        max = jsonObject.getIntValue("max");
                    }
                    JSONObject err = jsonObject.getJSONObject("error");
                    if (err != null) {
                        errCode = err.getIntValue("code");
                    }
                }
                if (callback != null) {
                    callback.onDelSubscriptionsError(errCode, max);
                }
            }
        } else {
            if (callback != null) {
                callback.onDelSubscriptionsError(0, 10);
            }
        }
    }

    public final void handleSeriesPageResponse(Result<String> result, SeriesPageCallback catalogCallback, int bookId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject = JSON.parseObject(result.data);
            if (jsonObject != null) {
                if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    // A cached model for this book is updated from the new JSON through
                    // copyTheExistentModel; only when none is cached is a new model built.
                    seriesPage = AccountManager.getInstance().getSeriesPageModel(bookId);
                    if (seriesPage != null) {
                        seriesPage = seriesPage.copyTheExistentModel(jsonObject);
                    } else {
                        seriesPage = new SeriesPageModel(jsonObject);
                    }
                    if (seriesPage != null) {
                        seriesPage.setSaveTime(System.currentTimeMillis());
                        if (catalogCallback != null) {
                            // The callback receives the model before it is saved. Saving happens
                            // only when context is non-null, and no save follows if the callback
                            // throws.
                            catalogCallback.onSeriesPageDataSuccess(seriesPage, true);
                        }
                        if (context != null) {
                            AccountManager.getInstance().saveSeriesPage(seriesPage);
                        }
                    }
                } else {
                    int errCode = 0;
                    if (jsonObject.containsKey("error")) {
                        JSONObject err = jsonObject.getJSONObject("error");
                        if (err != null) {
                            errCode = err.getIntValue("code");
                        }
                    }
                    if (catalogCallback != null) {
                        catalogCallback.onSeriesPageDataError(errCode);
                    }
                }
            } else {
                if (catalogCallback != null) {
                    catalogCallback.onSeriesPageDataError(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (catalogCallback != null) {
                catalogCallback.onSeriesPageDataError(0);
            }
        }

    }

    /**
     * Always builds a fresh model from the reply, with no merge with a cached one. Exceptions here
     * are not printed; they are reported only as error code 0.
     */
    public final void handleSeriesPageDataResponse(Result<String> result, SeriesPageCallback callback, boolean recordBrief) {
        try {
            AppLog.info("success", result.data);
            JSONObject jsonObject = new JSONObject();
            jsonObject = JSON.parseObject(result.data);
            if (jsonObject != null) {
            	if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")){
	                SeriesPageModel seriesPageModel = new SeriesPageModel(jsonObject);
	                seriesPageModel.setSaveTime(System.currentTimeMillis());
	                if (callback != null) {
	                    callback.onSeriesPageDataSuccess(seriesPageModel, true);
	                }

	                if (context != null) {
	                    AccountManager.getInstance().saveSeriesPage(seriesPageModel);
	                    // The bookshelf entry is written only when recordBrief is set and context
	                    // is non-null, since it sits inside the context check.
	                    if (recordBrief) {
	                        saveBookshelfEntry(seriesPageModel);
	                    }
	                }
            	}else{
            		int errCode = 0;
                    if (jsonObject.containsKey("error")) {
                        JSONObject err = jsonObject.getJSONObject("error");
                        if (err != null) errCode = err.getIntValue("code");
                    }
                    if (callback != null) {
                        callback.onSeriesPageDataError(errCode);
                    }
            	}
            } else {
                if (callback != null) {
                    callback.onSeriesPageDataError(0);
                }
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.onSeriesPageDataError(0);
            }
        }
    }

    /**
     * On success, max defaults to 0, not 10 as in the unsubscribe handler, and bookId feeds the
     * "1150" analytics event. On failure, max is read whether or not an error object exists,
     * defaulting to 10. An unparseable body reports (0, 10).
     */
    public final void handleSubscriptionsResponse(Result<String> result, SubscriptionCallback callback) {
        AppLog.info("success", result.data);
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(result.data);
        } catch (Exception e) {
            jsonObject = null;
        }
        if (jsonObject != null) {
            if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                int bookId = 0;
                if (jsonObject.containsKey("bookId")) {
                    bookId = jsonObject.getIntValue("bookId");
                }
                int max = 0;
                if (jsonObject.containsKey("max")) {
                    max = jsonObject.getIntValue("max");
                }
                int num = 0;
                if (jsonObject.containsKey("subNum")) {
                    num = jsonObject.getIntValue("subNum");
                }
                int userId = 0;
                if (jsonObject.containsKey("userId")) {
                    userId = jsonObject.getIntValue("userId");
                }
                if (callback != null) {
                    callback.onSubscriptionsSuccess(max, num);
                }
                Analytics.reportEvent("1150", "/null," + bookId);
            } else {
                int errCode = 0;
                int max = 10;
                if (jsonObject.containsKey("max")) {
                    max = jsonObject.getIntValue("max");
                }
                if (jsonObject.containsKey("error")) {
                    JSONObject err = jsonObject.getJSONObject("error");
                    if (err != null) {
                        errCode = err.getIntValue("code");

                    }
                }
                if (callback != null) {
                    callback.onSubscriptionsError(errCode, max);
                }
            }
        } else {
            if (callback != null) {
                callback.onSubscriptionsError(0, 10);
            }
        }
    }

    /**
     * Stores a TimedItem for the book: kind holds the user id, or -1 when logged out; url holds
     * the brief; level holds the bookId. Tags hold a single key taken from the cover URL.
     * getLandscapeCoverList must not return null. Without a cover, tags are left unset.
     */
    public final void saveBookshelfEntry(SeriesPageModel model) {
        if (model != null) {
            TimedItem timedItem = new TimedItem();
            UserInfo userInfo = UserInfo.getInstance();
            int userId = -1;
            if (userInfo.isLogin()) {
                userId = userInfo.userId;
            }
            timedItem.setKind(userId);
            timedItem.setUrl(model.getBrief());
            timedItem.setTime(System.currentTimeMillis());
            timedItem.setLevel(model.getBookId());

            ImageAttach imageAttach = model.getLandscapeCoverList().isEmpty() ? null : model.getLandscapeCoverList().get(0);
            if (imageAttach != null) {
                int width = CommonUtils.getScreenWidth(context);
                // The cover size follows the screen: width is the screen width and height is 60%
                // of it. For example, 1080 gives 648. The key is the decimal string of the
                // thumbnail URL's hashCode.
                int height = (int) (width * 0.60);
                String url = buildCoverUrl(imageAttach, width, height);
                String key = "" + url.hashCode();
                ArrayList<String> list = new ArrayList<>();
                list.add(key);
                timedItem.setTags(list);
            }

            AccountManager.getInstance().saveTimedItem(timedItem);
        }
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public interface SeriesPageCallback {
        /**
         * Both calls in this class pass true for isNeedtoComputeCurrentIndex.
         */
        void onSeriesPageDataSuccess(SeriesPageModel seriesPageModel, boolean isNeedtoComputeCurrentIndex);

        void onSeriesPageDataError(int code);

        void onSeriesPageCatalogsSuccess(List<SeriesPageItemModel> list, int readingMode);

        void onSeriesPageCatalogsError(int code);
    }
}
