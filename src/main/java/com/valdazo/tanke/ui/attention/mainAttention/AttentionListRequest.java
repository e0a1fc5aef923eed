/*
 * Fetches a page of subscription updates through SubscriptionApi2 and turns the JSON reply into
 * AttentionModel objects for an AttentionListCallback. A reply that parses as a success goes to
 * onAttentionLoaded. Every other outcome goes to onAttentionError: -1 for a transport failure, the
 * server's error code when one is given, or 0 otherwise. A null callback drops the result without
 * notice.
 */
package com.valdazo.tanke.ui.attention.mainAttention;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.List;

import app.util.AppLog;
import app.util.CommonUtils;

import org.apache.http.HttpException;

import app.api.SubscriptionApi2;

public class AttentionListRequest {

    public void requestAttentionList(long readerId, String profImgStarIdDic, String flagStr, int pageSize,
                                     int pageCount, AttentionListCallback callback) {

        SubscriptionApi2.getSubscriptionUpdates(readerId, profImgStarIdDic, flagStr, pageSize, pageCount, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> response) {
                try {
                    AppLog.info("tag5", "guzhu" + response.data);

                    // An empty response body, or a failure without an "error" object, is reported
                    // as code 0.
                    if (!CommonUtils.isEmpty(response.data)) {
                        JSONObject object = JSON.parseObject(response.data);

                        // A reply without a success key reads as false here.
                        if (object != null && object.getBooleanValue("success")) {
                            List<AttentionModel> listData = new ArrayList<>();
                            // isEnd stays "0" when the reply has no flag key. The caller's flagStr
                            // is handed back unchanged as the third callback argument.
                            String isEnd = "0";
                            if (object.containsKey("flag")) isEnd = object.getString("flag");
                            // Example: {"success":true,"flag":"1","subInfos":[{…},null]} yields a
                            // one-element list and isEnd "1". A missing or empty subInfos still
                            // reaches onAttentionLoaded, with an empty list.
                            if (object.containsKey("subInfos")) {
                                JSONArray dataArr = object.getJSONArray("subInfos");
                                if (dataArr != null && dataArr.size() > 0) {
                                    for (int i = 0; i < dataArr.size(); i++) {
                                        JSONObject dataObj = dataArr.getJSONObject(i);
                                        if (dataObj != null) {
                                            AttentionModel model = new AttentionModel(dataObj, 0);
                                            listData.add(model);
                                        }
                                    }
                                }
                            }

                            if (callback != null) {
                                callback.onAttentionLoaded(listData, isEnd, flagStr);
                            }

                        } else if (object != null && !object.getBooleanValue("success") && object.containsKey("error")) {
                            JSONObject errorInfo = object.getJSONObject("error");
                            int errorCode = 0;
                            if (errorInfo != null && errorInfo.containsKey("code")) {
                                errorCode = errorInfo.getIntValue("code");
                            }
                            // The server's code is reported; 5003 is the one callers act on.
                            if (callback != null) {
                                callback.onAttentionError(errorCode);
                            }
                        } else if (callback != null) {
                            callback.onAttentionError(0);
                        }
                    } else if (callback != null) {
                        callback.onAttentionError(0);
                    }

                } catch (Exception e) {
                    // Any exception inside the try, including one thrown from onAttentionLoaded,
                    // ends here as code 0.
                    if (callback != null) {
                        callback.onAttentionError(0);
                    }
                }
            }

            @Override
            public void onError(HttpException error, String msg) {
                AppLog.info("tag5", "atten   " + msg);
                if (callback != null) {
                    // -1 marks a transport failure, kept apart from the 0 used for replies that
                    // can't be used.
                    callback.onAttentionError(-1);
                }
            }
        });
    }


    public interface AttentionListCallback {
        void onAttentionLoaded(List<AttentionModel> list, String flag, String type);

        void onAttentionError(int code);
    }

}
