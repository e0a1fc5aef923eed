/*
 * Loads the ranking catalog and individual ranking lists, serving each from a local cache when it
 * is still usable and otherwise requesting it through RankApi. Catalog JSON is kept in
 * SharedPreferences with its save time and judged fresh by isCacheFresh, while list results go
 * through RankCacheManager, keyed by type, range and key. Both loaders share the loading flag. It
 * is set before a request and cleared before any callback, so a second call made while one is
 * outstanding returns silently. Server replies are parsed by onRankListResponse or
 * parseAndCacheCatalog, which report results through the nested callback interfaces.
 */
package com.valdazo.tanke.ui.rankspage;

import android.content.Context;
import android.content.SharedPreferences;

import api.ResponseCallback;
import api.Result;

import app.api.RankApi;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.talbezo.tanke.app.TankeApplication;

import org.apache.http.HttpException;

import rank.RankItem;
import rank.RankResult;

import rankdata.RankCacheManager;
import rankdata.RanksCatalog;

/**
 * 直接创建，调用方法的方式
 */
public class RanksCatalogLoader {

    // 成员变量 正在获取
    public boolean loading = false;

    // 缓存失效时间 1小时
    public long cacheDuration = 3600000;

    // 当前上下文
    public Context context;

    // preferencesName
    public String prefsName = "ranksCatelog_sharedPreferences";

    // 三个字段用来存放上一次页面的状态
    public int lastType = 0;
    /**
     * Together with lastType, these hold the previous list request's parameters; loadRanksList
     * compares them to decide whether a pending request may be abandoned.
     */
    public String lastRange = "";
    public String lastKey = "";

    // 检验缓存，是否为新数据
    public final boolean isCacheFresh(long savedTime) {
        long currentTime = System.currentTimeMillis();
        // The absolute difference means a save time in the future also counts as fresh if it is
        // within cacheDuration. Example: saved 1,800,000 ms ago gives 1,800,000 ≤ 3,600,000, so
        // fresh; a missing save time of 0 gives a difference far above the limit, so stale.
        long timeDuration = Math.abs(currentTime - savedTime);

        return timeDuration <= cacheDuration;
    }

    // 构造方法
    public RanksCatalogLoader(Context context) {
        this.context = context;
    }

    /**
     * 获取榜单详情
     * @param range 榜单的时间范围
     * @param forceRefresh true 表示去获取服务器请求 false 优先获取本地
     */
    public void loadRanksList(final RanksListCallback callback, final String range, final int type,
                              final int orderStatus, final String key, final boolean hideTickNum,
                              final boolean forceRefresh, final int page, final int pageSize) {

        // A request with different parameters clears the busy flag, so switching type, range or
        // key starts a new load even while the old one is still running; the old request's
        // callback can still fire later.
        if (this.lastType != type || !this.lastRange.equals(range) || !this.lastKey.equals(key)) {
            this.loading = false;
        }

        this.lastType = type;
        this.lastRange = range;
        this.lastKey = key;

        // A repeat call with the same parameters while a load is running is dropped with no
        // callback.
        if(this.loading) {
            return;
        }

        this.loading = true;

        // The cache key is the type as a string plus range and key. For any page past 0 the stored
        // entry is replaced by a new RankResult, so the check below looks at that object rather
        // than at cached first-page data.
        RankResult localResult = RankCacheManager.getInstance().getCachedResult(type+"", range, key); // 先获取本地的数据
        if (page > 0) // 如果加载大于第0页，当做需要发请求
            localResult = new RankResult();

        // The cached result is used only when refresh is not forced, it is available and it holds
        // at least one rank; the callback's last argument is then false.
        if (!forceRefresh && localResult != null && localResult.isAvailable() && localResult.getRanks() != null && localResult.getRanks().size() > 0) { // 如果不强制刷新，并且有本地缓存
            loading = false;
            if (callback != null) { // 回调
                callback.onSuccess(localResult, type, range, false);
            }
        } else {

            // For analytics, orderStatus 1 logs one event per recognised range and orderStatus 2
            // logs a single event. Every server fetch also logs one event built from type and
            // range.
            if (orderStatus == 1) {
                if ("7".equals(range)) {
                    EventTracker.logEvent(this.context, "event_153_7");
                } else if ("30".equals(range)) {
                    EventTracker.logEvent(this.context, "event_153_30");
                } else if ("90".equals(range)) {
                    EventTracker.logEvent(this.context, "event_153_90");
                } else if ("0".equals(range)) {
                    EventTracker.logEvent(this.context, "event_153_0");
                }
            } else if (orderStatus == 2) {
                EventTracker.logEvent(this.context, "event_152_0");
            }

            String eventName = "event_154_" + type + "_" + range;
            EventTracker.logEvent(this.context, eventName);

            // Range "-6" switches to the history endpoint, which is queried by key instead of
            // range; both paths share the same error and response handling.
            if (!range.equals("-6")){
                RankApi.getRankDetails(range, type, page, pageSize, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String msg) {
                    // Network failures are reported with code -1, separate from the 0 used for
                    // unparseable replies.
                    AppLog.info("failure", "msg:" + msg);
                    loading = false;
                    if (callback != null) {
                        callback.onError(-1);
                    }
                    }
                    @Override
                    public void onResponse(Result<String> response) {

                        loading = false;
                        onRankListResponse(callback, response, orderStatus, hideTickNum, type, range, key, forceRefresh);
                    }
                });
            } else {
                RankApi.getRankHistoryDetails(key, type, page, pageSize, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String msg) {
                        AppLog.info("failure", "msg:" + msg);
                        loading = false;
                        if (callback != null) {
                            callback.onError(-1);
                        }
                    }

                    @Override
                    public void onResponse(Result<String> response) {

                        loading = false;
                        onRankListResponse(callback, response, orderStatus, hideTickNum, type, range, key, forceRefresh);
                    }
                });
            }
        }
    }

    /**
     * pageTag is the list type and is used as the cache key. A parse exception is logged and
     * reported through onError with code 0.
     */
    public final void onRankListResponse(RanksListCallback callback, final Result<String> json,
                                    int orderStatus, boolean hideTickNum, int pageTag, String range, String key, boolean forceRefresh) {
        try {
            // A null parse result reports code 0. A reply without a true success field reports the
            // server's error.code, or 0 when that field is absent. Any thrown exception is logged
            // and also reports 0.
            JSONObject responseObject = JSON.parseObject(json.data);
            int errorCode = 0;
            if (responseObject != null) {
                if (responseObject.containsKey("success") && responseObject.getBoolean("success")) {
                   RankResult result = new RankResult(responseObject, orderStatus, range, hideTickNum);

                   if (responseObject.containsKey("ranksHistroyMonth")) {
                       JSONArray jsonArray = responseObject.getJSONArray("ranksHistroyMonth");
                       // The month list is flattened to a comma-joined string and stored in
                       // AppPrefs; for example, ["a","b"] becomes "a,b".
                       StringBuilder sb = new StringBuilder("");

                       for (int i = 0; i < jsonArray.size(); i ++) {
                           if (i != 0)
                                sb.append(",");
                           String date = jsonArray.getString(i);
                           sb.append(date);
                       }

                        AppPrefs.setRanksHistoryMonths(sb.toString());
                   }

                   if (result.getRanks().size() > 0) {
                       RankItem firstItem = result.getRanks().get(0);
                       // Only a result whose first rank has orderId 1 is written to the cache, so
                       // a list starting elsewhere is returned but not stored.
                       if (firstItem != null && firstItem.getOrderId() == 1) {
                           result.setType(orderStatus);
                           result.setTotal(System.currentTimeMillis());

                           RankCacheManager.getInstance().saveResult(pageTag + "", range, key, result);
                       }

                   }

                   if (callback != null) {
                       // Here forceRefresh is passed on as the callback's last argument, where the
                       // cache path passes false.
                       callback.onSuccess(result, pageTag, range, forceRefresh);
                   }
                   return;
                }

                if (responseObject.containsKey("error")) {
                    JSONObject errObject = responseObject.getJSONObject("error");
                    if (errObject != null) {
                        errorCode = errObject.getIntValue("code");
                    }
                }

                if (callback != null) {
                    callback.onError(errorCode);
                }

            } else {
                if (callback != null) {
                    callback.onError(0);
                }
            }

        } catch (Exception e) {
            AppLog.logExceptionCallback(e, json);
            if (callback != null) {
                callback.onError(0);
            }
        }
    }

    /**
     * 加载榜单目录 / 分类目录 callback
     */
    public interface RanksCatalogCallback {
        /**
         * 获取榜单目录成功
         * @param catalog 榜单分类
         */
        void onSuccess(RanksCatalog catalog);

        /**
         * 数据请求失败
         */
        void onError(int errorCode);
    }

    /**
     * 加载 某个 榜单列表、目录 callback
     */
    public interface RanksListCallback {
        /**
         * 获取榜单列表成功
         * @param rankResult 获取的数据
         */
        void onSuccess(RankResult rankResult, int type, String range, boolean canIncrMonth);

        /**
         * 数据请求失败
         */
        void onError(int errorCode);
    }

    /**
     * 加载榜单目录
     * @param callback 请求榜单目录回调
     * @param forceRefresh true 表示去获取服务器请求 false 优先获取本地
     */
    public void loadCatalog(final RanksCatalogCallback callback, final boolean forceRefresh) {

        // Because the busy flag is shared, a list load in progress also blocks a catalog load, and
        // the reverse; the call returns with no callback.
        if (this.loading) {
            return;
        }

        this.loading = true;

        long saveTime = 0;
        String responseString = "";
        int levelString = 0;
        final SharedPreferences sp = TankeApplication.instance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (sp != null) {
            saveTime = sp.getLong("saveTime", 0L); // 获取保存的 cache 时间
            responseString = sp.getString("responsString", ""); // 获取回调字符串
            levelString = sp.getInt("levelString", 0);
        }

        // The cached string is used only when refresh is not forced, it was saved within
        // cacheDuration, it is non-empty and levelString is 1, the marker that
        // parseAndCacheCatalog writes alongside it.
        if (!forceRefresh && isCacheFresh(saveTime) && !CommonUtils.isEmpty(responseString) && levelString == 1) { // 本地有缓存
            this.loading = false;
            // Parsing the cached text writes the same preferences back with the original saveTime,
            // so reading the cache does not extend its lifetime.
            parseAndCacheCatalog(responseString, callback, false, saveTime); // 解析缓存并使用callback

        } else { // 从服务器获取数据
            RankApi.getRanks(new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String msg) {
                    AppLog.info("failure", "msg:" + msg);
                    loading = false;
                    if (callback != null) { // 如果回调不为空，回调错误
                        callback.onError(-1);
                    }
                }

                @Override
                public void onResponse(Result<String> response) {
                    loading = false;
                    // A fresh fetch is stamped with the current time, which starts a new freshness
                    // window of cacheDuration.
                    parseAndCacheCatalog(response.data, callback, true, System.currentTimeMillis()); // 返回榜单目录
                }
            });
        }
    }

    /**
     * 解析榜单目录并写入本地缓存
     */
    public final void parseAndCacheCatalog(final String jsonMsg, final RanksCatalogCallback callback,
                                      final boolean shouldCache, final long cacheTime) {
        AppLog.info("success", jsonMsg);

        try {
            JSONObject jsobg = JSON.parseObject(jsonMsg);

            int errorCode = 0;
            if (jsobg != null) {
                if (jsobg.containsKey("success") && jsobg.getBoolean("success")) {
                    RanksCatalog catalog = new RanksCatalog(jsobg);
                     catalog.setSaveTime(cacheTime);

                     // The raw reply, its time and the marker are written together with commit,
                     // which writes synchronously, so a later loadCatalog reads them as one cache
                     // entry.
                     SharedPreferences.Editor editor = TankeApplication.instance().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                     if (editor != null) {
                         editor.putLong("saveTime", cacheTime);
                         editor.putString("responsString", jsonMsg);
                         editor.putInt("levelString", 1);
                         editor.commit();

                     }

                    if (callback != null) {
                        callback.onSuccess(catalog);
                    }
                    return;
                }

                if (jsobg.containsKey("error")) {
                    JSONObject errObject = jsobg.getJSONObject("error");
                    if (errObject != null) {
                        errorCode = errObject.getIntValue("code");
                    }
                }

                if (callback != null) {
                    callback.onError(errorCode);
                }

            } else {
                if (callback != null) {
                    callback.onError(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e, jsonMsg);
            if (callback != null) {
                callback.onError(0);
            }
        }
    }

}
