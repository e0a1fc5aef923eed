/*
 * Fetches the list of small activities from the server and turns the JSON reply into shortcut
 * objects for the caller's callback. A single loading flag stops a second request while one is in
 * flight; such a call gets onBusy instead. Network failures and parse failures both report error
 * code 1.
 */
package com.valdazo.tanke.ui.mypage.hotactivitypage;

import api.ResponseCallback;
import api.Result;

import app.api.SmallActivityApi;
import app.util.AppLog;
import app.util.CommonUtils;
import app.web.WebShortcut;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import org.apache.http.HttpException;

public class SmallActivityLoader {

    public interface LoadCallback {
        void onSuccess(ArrayList<WebShortcut> activities);
        void onError(int code);
        void onBusy();
    }

    /**
     * True from the moment a request is sent until either response arrives; onBusy calls do not
     * reset it.
     */
    private boolean loading = false;

    public void loadSmallActivities(final LoadCallback callback) {
        if (loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (callback != null) {
                callback.onBusy();
            }
            return;
        }

        loading = true;

        SmallActivityApi.listSmallActivities(new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // The flag is cleared before parsing, so the callback may start another load.
                loading = false;
                parseList(result.data, callback);
            }

            @Override
            public void onError(HttpException e, String message) {
                loading = false;
                if (callback != null) {
                    callback.onError(1);
                }
            }
        });
    }

    private void parseList(String data, LoadCallback callback) {
        AppLog.info("success", data);
        boolean handled = false;
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject = JSON.parseObject(data);
                // Both a true success flag and a smallActivities key are required; anything else
                // falls through to onError.
                if (jsonObject != null && jsonObject.containsKey("success") &&
                        jsonObject.getBooleanValue("success") && jsonObject.containsKey("smallActivities")) {

                    JSONArray jsonArray = jsonObject.getJSONArray("smallActivities");
                    ArrayList<WebShortcut> activities = new ArrayList<WebShortcut>();
                    // An empty or null array leaves handled false, so an empty list is reported as
                    // error 1, never as onSuccess with no items.
                    if (jsonArray != null && jsonArray.size() > 0) {

                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            // Null entries are skipped, so the result can be shorter than the
                            // array.
                            if (item != null) {
                                WebShortcut activity = new WebShortcut(item);
                                activities.add(activity);
                            }
                        }

                        handled = true;
                        if (callback != null) {
                            callback.onSuccess(activities);
                        }

                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, data);
            }
        }

        if (!handled && callback != null) {
            callback.onError(1);
        }
    }

}
