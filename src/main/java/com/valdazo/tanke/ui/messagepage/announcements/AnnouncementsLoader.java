/*
 * Requests one page of notifications for a user and turns the JSON reply into ArticleItem objects
 * for a listener. loadAnnouncements allows one request at a time through the loading flag, and
 * both callback paths clear that flag before they report, so the next call can start.
 * parseResponse ends in onAnnouncementsLoaded or onLoadFailed; a reply it cannot read, including
 * one that throws while parsing, is reported as failure code 1.
 */
package com.valdazo.tanke.ui.messagepage.announcements;

import app.api.NotificationApi;
import app.article2.ArticleItem;
import app.util.AppLog;
import app.util.CommonUtils;
import api.Result;
import api.ResponseCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import org.apache.http.HttpException;

public class AnnouncementsLoader {
    /**
     * True from the start of a request until its response or error arrives; a call made meanwhile
     * is refused with a toast and onLoadBusy instead of being queued.
     */
    public boolean loading = false;

    /**
     * pageIndex in every callback is the value given to loadAnnouncements, handed back unchanged
     * so the caller can tell a first page from a later one.
     */
    public interface AnnouncementsListener {
        void onAnnouncementsLoaded(int pageIndex, ArrayList<ArticleItem> items, boolean hasMore);

        void onLoadFailed(int pageIndex, int errorCode);

        void onLoadBusy();
    }

    public void loadAnnouncements(int userId, final int pageIndex, final AnnouncementsListener listener) {
        if (loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (listener != null) {
                listener.onLoadBusy();
            }
            return;
        }
        loading = true;
        NotificationApi.listNotifications(pageIndex, userId, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // Cleared before parsing so a listener that starts the next request from inside
                // its callback is not refused as busy.
                loading = false;
                parseResponse(pageIndex, result.data, listener);
            }

            @Override
            public void onError(HttpException e, String s) {
                loading = false;
                AppLog.error("onFailure", "msg:" + s);
                if (listener != null) {
                    listener.onLoadFailed(pageIndex, 1);
                }
            }
        });
    }

    public final void parseResponse(int pageIndex, String result, AnnouncementsListener listener) {
        if (result != null) {
            try {
                JSONObject resultObj = new JSONObject();
                resultObj = JSON.parseObject(result);
                if (resultObj != null) {
                    if (resultObj.containsKey("success") && resultObj.getBoolean("success")) {
                        ArrayList<ArticleItem> items = new ArrayList<ArticleItem>();
                        // hasMore is true only when flag is present and equals 1; a missing or
                        // different flag means no further page.
                        boolean hasMore = resultObj.containsKey("flag") && resultObj.getIntValue("flag") == 1;
                        if (resultObj.containsKey("announcements")) {
                            JSONArray allAnnouncements = resultObj.getJSONArray("announcements");
                            if (allAnnouncements != null && allAnnouncements.size() > 0) {
                                for (int i = 0; i < allAnnouncements.size(); i++) {
                                    JSONObject post = allAnnouncements.getJSONObject(i);
                                    // Null entries are skipped, so items can be shorter than the
                                    // array; an empty or missing array still counts as a
                                    // successful, empty page.
                                    if (post != null) {
                                        ArticleItem item = new ArticleItem(post);
                                        items.add(item);
                                    }
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onAnnouncementsLoaded(pageIndex, items, hasMore);
                        }
                        return;
                    }
                    // Reached when success is missing or false: the error object's code is
                    // forwarded, and with no error object control falls through to failure code 1
                    // below.
                    JSONObject error = resultObj.getJSONObject("error");
                    if (error != null && listener != null) {
                        listener.onLoadFailed(pageIndex, error.getIntValue("code"));
                        return;
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, result);
            }
        }
        if (listener != null) {
            listener.onLoadFailed(pageIndex, 1);
        }
    }
}
