/*
 * Fetches three notice counters through NotificationApi.countNotificationTags and reports them to
 * a NoticeCallback, either as onNotices with the counts or as onError with a code. The loading
 * flag stops a second request from starting while one is pending.
 */
package com.valdazo.tanke.ui.messagepage;

import api.Result;
import api.ResponseCallback;

import app.api.NotificationApi;
import app.util.AppLog;
import app.util.CommonUtils;

import org.apache.http.HttpException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class MessageNoticeLoader {
    public interface NoticeCallback {
        public void onLoading();

        public void onError(int errorCode);

        public void onNotices(int noticeType1, int noticeType2, int noticeType3);
    }

    /**
     * Set before the request starts and cleared in both API callbacks before the NoticeCallback
     * runs, so the callback itself may start a new load.
     */
    public boolean loading = false;

    public MessageNoticeLoader() {

    }

    public void loadNotices(NoticeCallback callback) {
        // A call made while a request is pending sends nothing. It only shows a toast and calls
        // onLoading.
        if (loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (callback != null) {
                callback.onLoading();
            }
            return;
        }
        loading = true;
        NotificationApi.countNotificationTags(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String msg) {
                loading = false;
                AppLog.error("onFailure", "msg:" + msg);
                if (callback != null) {
                    // A network failure reports code 1, the same code parseNotices uses for an
                    // unreadable body.
                    callback.onError(1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                loading = false;
                parseNotices(result.data, callback);
            }
        });
    }

    /**
     * On success, missing counters count as 0. A null json, a parse exception or an unsuccessful
     * response without an error object all end with onError(1).
     */
    public final void parseNotices(String json, NoticeCallback callback) {
        if (json != null) {
            try {
                new JSONObject();
                JSONObject j_root = JSON.parseObject(json);
                if (j_root != null) {
                    //success
                    if (j_root.containsKey("success") && j_root.getBoolean("success")) {
                        int noticeType1 = j_root.containsKey("noticeType1") ? j_root.getIntValue("noticeType1") : 0;
                        int noticeType2 = j_root.containsKey("noticeType2") ? j_root.getIntValue("noticeType2") : 0;
                        int noticeType3 = j_root.containsKey("noticeType3") ? j_root.getIntValue("noticeType3") : 0;
                        if (callback != null) {
                            callback.onNotices(noticeType1, noticeType2, noticeType3);
                        }
                        return;
                    }
                    JSONObject j_error = j_root.getJSONObject("error");
                    if (j_error != null) {
                        if (callback != null) {
                            // For example, {"success":false,"error":{"code":5}} gives onError(5).
                            // fastjson's getIntValue yields 0 when code is absent.
                            callback.onError(j_error.getIntValue("code"));
                        }
                        return;
                    }
                }
            } catch (Exception exception) {
                // After logging the exception with the raw body, control falls through to
                // onError(1).
                AppLog.logException(exception, json);
            }
        }
        if (callback != null) {
            callback.onError(1);
        }
    }

}
