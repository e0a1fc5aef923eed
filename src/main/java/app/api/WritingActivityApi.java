/*
 * Wraps writing-activity endpoints: fetching an activity's works and submitting an article to an
 * activity. Each low-level request sends the token only for a logged-in user. Each wrapper turns
 * the raw JSON reply into a map under a fixed key and delivers it through
 * DislikeDataCallback.onDataSuccessGet. Transport errors are reported as onFailed(0).
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mywritepage.askforpaper.CallPaperArticleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.util.ResponseErrorHandler;

import org.apache.http.HttpException;

/**
 * 写作活动相关
 */
public class WritingActivityApi {

    /**
     * 获取写作活动文章
     */
    public static void getWritingActivityWorks(int week, long time, ResponseCallback callback) {
        String requestUrl = TankeApplication.API_URL + "/writingActivity/works";

        Map<String, String> params = new HashMap<>();
        if (UserInfo.getInstance().isLogin()) {
            params.put("token", UserInfo.getInstance().getUserToken());
        }
        // week is sent as type and time as a decimal string; no other parameters are added beyond
        // the optional token.
        params.put("type", String.valueOf(week));
        params.put("time", String.valueOf(time));

        RequestService.getInstance().sendGet(requestUrl, params, callback);
    }

    /**
     * 获取写作活动文章
     */
    public static void getWritingActivityArticles(int type, long userId, final DislikeDataCallback callback) {
        getWritingActivityWorks(type, userId, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                if (callback != null) {
                    callback.onFailed(0);
                }
            }

            @Override
            public void onResponse(Result result) {
                try {
                    JSONObject jo = JSON.parseObject(result.data.toString());
                    // If the error check passes but works is missing, no callback is made at all.
                    if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                        List<CallPaperArticleModel> listData = new ArrayList<>();

                        JSONArray works = jo.getJSONArray("works");
                        if (works != null) {
                            // The raw cast treats every array element as a JSONObject. Each one is
                            // re-serialized and parsed into a model.
                            for (JSONObject work : (Iterable<JSONObject>) (Iterable) works) {
                                CallPaperArticleModel model = JSON.parseObject(work.toString(), CallPaperArticleModel.class);
                                listData.add(model);
                            }

                            // Callers read the list from the key getWritingActivityArticleData; an
                            // empty works array still delivers an empty list.
                            HashMap<Object, Object> dataMap = new HashMap<>();
                            dataMap.put("getWritingActivityArticleData", listData);
                            if (callback != null) {
                                callback.onDataSuccessGet(dataMap);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed(0);
                    }
                }
            }
        });
    }


    /**
     * 参与写作活动
     */
    public static void postWritingActivityArticle(int type, int waId, int articleId, ResponseCallback callback) {
        String requestUrl = TankeApplication.API_URL + "/writingactivityworks/article";

        Map<String, String> params = new HashMap<>();
        if (UserInfo.getInstance().isLogin()) {
            params.put("token", UserInfo.getInstance().getUserToken());
        }
        params.put("type", String.valueOf(type));
        params.put("waId", String.valueOf(waId));
        // The article id is sent as objectId, together with the activity id waId and the type.
        params.put("objectId", String.valueOf(articleId));

        RequestService.getInstance().sendPost(requestUrl, params, callback);
    }

    /**
     * 参与写作活动
     */
    public static void joinWritingActivityArticle(int type, int waId, int articleId, DislikeDataCallback callback) {
        postWritingActivityArticle(type, waId, articleId, new ResponseCallback() {
            @Override
            public void onError(HttpException error, String msg) {
                if (callback != null) {
                    callback.onFailed(0);
                }
            }

            @Override
            public void onResponse(Result result) {
                // With no callback, the reply is discarded without being parsed.
                if (callback == null)
                    return;
                JSONObject jo = JSON.parseObject(result.data.toString());
                if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                    HashMap<Object, Object> dataMap = new HashMap<>();
                    // A join returns no payload; the value 0 under joinWritingActivityArticleData
                    // only signals success.
                    dataMap.put("joinWritingActivityArticleData", 0);
                    callback.onDataSuccessGet(dataMap);
                }
            }
        });
    }
}
