/*
 * Fetches the help page's FAQ list and the user's paged feedback list through FeedbackApi and
 * turns the JSON replies into QaItem and FeedbackItem lists. One loading flag is shared by both
 * fetches, so while either request is in flight any new fetch is refused with a toast and the
 * listener's onBusy. Each reply first clears the flag, then is parsed and handed to the listener
 * as loaded items or as onError(1); transport errors also end in onError(1).
 */
package com.valdazo.tanke.ui.mypage.helppage;

import java.util.ArrayList;

import api.Result;
import api.ResponseCallback;

import app.api.FeedbackApi;
import app.feedback.FeedbackItem;
import app.feedback.QaItem;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import app.util.AppLog;
import app.util.CommonUtils;

import org.apache.http.HttpException;

public class HelpListLoader {

    /**
     * Set when a request starts and cleared in both callbacks; because it is shared, a pending FAQ
     * fetch also blocks feedback fetches and the reverse.
     */
    public boolean loading = false;

    public void fetchFaqs(boolean bg, final FaqListener listener) {
        // A call made while busy returns at once; the request is dropped, not queued.
        if (loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (listener != null) {
                listener.onBusy();
            }
            return;
        }
        loading = true;
        FeedbackApi.getFaqs(bg, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // Cleared before parsing, so a listener callback may already start the next fetch.
                loading = false;
                String jqs = result.data;
                parseFaqs(jqs, listener);
            }

            @Override
            public void onError(HttpException e, String msg) {
                loading = false;
                if (listener != null) {
                    listener.onError(1);
                }
            }
        });
    }

    public void fetchFeedbacks(final int page, final int page_size, boolean bg, final FeedbackListener listener) {
        if (loading) {
            CommonUtils.showShortToast("数据加载中...");
            if (listener != null) {
                listener.onBusy();
            }
            return;
        }
        loading = true;
        // page and page_size go to the API and are passed back unchanged to onFeedbacksLoaded, so
        // the listener can tell which page arrived.
        FeedbackApi.getFeedbackList(page, page_size, bg, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                loading = false;
                String jsonString = result.data;
                parseFeedbacks(page, page_size, jsonString, listener);

            }

            @Override
            public void onError(HttpException e, String msg) {
                loading = false;
                if (listener != null) {
                    listener.onError(1);
                }
            }
        });
    }

    /**
     * A null or unparsable response, or a success flag that is missing or false, ends in
     * onError(1); success with a non-empty faqs array delivers the parsed items; success with an
     * empty, null or missing faqs array returns with no callback at all.
     */
    public final void parseFaqs(String response, FaqListener listener) {
        AppLog.info("success", response);
        JSONObject jsonObject = new JSONObject();
        try {
            if (null != response) {
                jsonObject = JSON.parseObject(response);
                if (null != jsonObject) {
                    if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                        if (jsonObject.containsKey("faqs")) {
                            JSONArray dataArray = jsonObject.getJSONArray("faqs");
                            ArrayList<QaItem> qaItems = new ArrayList<>();
                            JSONObject temp;
                            if (dataArray != null && dataArray.size() > 0) {
                                // Null entries are skipped, so the delivered list can be shorter
                                // than the array.
                                for (int i = 0; i < dataArray.size(); i++) {
                                    temp = dataArray.getJSONObject(i);
                                    if (temp != null) {
                                        QaItem item = new QaItem(temp);
                                        qaItems.add(item);
                                    } else {
                                        continue;
                                    }
                                }

                                if (listener != null) {
                                    listener.onFaqsLoaded(qaItems);
                                }

                                return;
                            }

                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parse failures are logged with the raw response, then fall through to onError(1).
            AppLog.logException(e, response);
        }

        if (listener != null) {
            listener.onError(1);
        }
    }

    /**
     * Like parseFaqs, except that an empty or null feedBacks array still delivers an empty list
     * with the requested page and page_size; only a missing feedBacks key returns without a
     * callback.
     */
    public final void parseFeedbacks(int page, int page_size, String response, FeedbackListener listener) {
        AppLog.info("success", response);
        JSONObject jsonObject = new JSONObject();
        try {
            if (null != response) {
                jsonObject = JSON.parseObject(response);
                if (null != jsonObject) {
                    if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                        if (jsonObject.containsKey("feedBacks")) {
                            JSONArray dataArray = jsonObject.getJSONArray("feedBacks");
                            ArrayList<FeedbackItem> faqs = new ArrayList<>();
                            ArrayList<QaItem> qaItems = new ArrayList<>();
                            JSONObject temp;
                            if (dataArray != null && dataArray.size() > 0) {
                                for (int i = 0; i < dataArray.size(); i++) {
                                    temp = dataArray.getJSONObject(i);
                                    if (temp != null) {
                                        FeedbackItem item = new FeedbackItem(temp);
                                        faqs.add(item);
                                    } else {
                                        continue;
                                    }
                                }
                            }

                            if (listener != null) {
                                listener.onFeedbacksLoaded(page, page_size, faqs);
                            }

                            return;
                        } else {
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logException(e, response);
        }

        if (listener != null) {
            listener.onError(1);
        }
    }

    /**
     * onError is always passed 1 by this loader, whether the request failed or its reply could not
     * be parsed.
     */
    public interface FaqListener {

        void onFaqsLoaded(ArrayList<QaItem> faqs);

        void onBusy();

        void onError(int type);
    }

    public interface FeedbackListener {

        void onFeedbacksLoaded(int page, int page_size, ArrayList<FeedbackItem> feedbackItems);

        void onBusy();

        void onError(int type);
    }
}
