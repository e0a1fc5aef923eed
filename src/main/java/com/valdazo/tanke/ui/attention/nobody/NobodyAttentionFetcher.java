/*
 * Requests one page of recommended authors from SubscriptionApi2 and reports the outcome through
 * Callback2. The JSON body becomes a map from each channel's categoryId to that channel's parsed
 * authors, plus a list of the same keys in server order. A transport error is reported as -1, and
 * every other failure is reported as 0. That covers an empty body, an unsuccessful response and
 * any exception while parsing. Every report is guarded, so a null callback is allowed.
 */
package com.valdazo.tanke.ui.attention.nobody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import api.Result;
import api.ResponseCallback;

import app.api.SubscriptionApi2;
import app.model3.AuthorInfo;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

public class NobodyAttentionFetcher {
    /**
     * nextId and count are passed unchanged to the request, so paging is driven entirely by the
     * caller.
     */
    public void fetchList(String nextId, int count, final Callback2 callback) {
        SubscriptionApi2.getRecommendedAuthors(nextId, count, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                if (callback != null) {
                    // The code -1 marks a failure before any response arrived, which callers can
                    // tell apart from the 0 used for bad responses.
                    callback.onLoadFailed(-1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    AppLog.info("tag5", "getNobodyAttentionList " + result.data);
                    // An empty body, or a response whose success check fails, is reported through
                    // onLoadFailed(0).
                    if (!CommonUtils.isEmpty(result.data)) {
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                            HashMap<String, List<AuthorInfo>> allAuthors = new HashMap<>();
                            // HashMap keeps no order, so titles records the channel order the
                            // server sent.
                            List<String> titles = new ArrayList<>();
                            if (jsonObject.containsKey("channels")) {
                                JSONArray channels = jsonObject.getJSONArray("channels");
                                if (channels != null) {
                                    for (int i = 0; i < channels.size(); i++) {
                                        JSONObject channelObject = channels.getJSONObject(i);
                                        String title = StringUtils.getStringOrEmpty(channelObject, "categoryId");
                                        List<AuthorInfo> authors = new ArrayList<>();
                                        // A channel with no list array is skipped in both
                                        // collections. A present but empty list still adds a key
                                        // with an empty list. A repeated categoryId replaces the
                                        // earlier map entry but appears twice in titles.
                                        if (channelObject.containsKey("list") && channelObject.getJSONArray("list") != null) {
                                            JSONArray authorArray = channelObject.getJSONArray("list");
                                            for (int j = 0; j < authorArray.size(); j++) {
                                                authors.add(new AuthorInfo(authorArray.getJSONObject(j)));
                                            }
                                            allAuthors.put(title, authors);
                                            titles.add(title);
                                        }
                                    }
                                }
                            }
                            // A successful response with no channels still delivers an empty map
                            // and an empty list.
                            if (callback != null)
                                callback.onListLoaded(allAuthors, titles);

                        } else if (callback != null) {
                            callback.onLoadFailed(0);
                        }
                    } else if (callback != null) {
                        callback.onLoadFailed(0);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onLoadFailed(0);
                    }
                    AppLog.logExceptionCallback(e, result);
                }
            }
        });
    }

    public interface Callback2 {
        void onListLoaded(Map<String, List<AuthorInfo>> authors, List<String> titles);

        /**
         * Receives -1 for a transport error or 0 for an unusable response.
         */
        void onLoadFailed(int errCode);
    }
}
