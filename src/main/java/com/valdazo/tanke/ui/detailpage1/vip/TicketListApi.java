/*
 * Sends VipApi ticket requests and turns their JSON string replies into callback calls. Both list
 * requests share handleTicketsResponse, which parses the reply with fastjson. It calls onSuccess
 * with TicketUserModel entries when "success" is true, onFaild with the server code when an
 * "error" object holds "code", and onFaild(1) otherwise. The chapter and content requests share
 * handleActionResponse, which reports through ActionCallback in the same way. Transport errors
 * from VipApi report code 1 on both callback types, and a null callback drops the result.
 */
package com.valdazo.tanke.ui.detailpage1.vip;

import app.api.VipApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.valdazo.tanke.ui.detailpage1.vip.model.TicketUserModel;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;

import org.apache.http.HttpException;

import app.util.AppLog;

/**
 * Holds no state, so the activity can create a new instance for every request.
 */
public class TicketListApi {

    public TicketListApi() {

    }

    /**
     * pageIndex and type are passed to VipApi unchanged; the list activity sends the item offset
     * as pageIndex.
     */
    public void fetchTickets(int articleId, int pageIndex, int pageSize, int type, final TicketListCallback callback) {
        VipApi.requestTickets(articleId, pageIndex, pageSize, type, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                // Every transport failure maps to code 1; the HttpException and its message are
                // not passed on.
                if (callback != null) {
                    callback.onFaild(1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                handleTicketsResponse(result.data, callback);
            }
        });
    }

    /**
     * Same flow as fetchTickets, keyed by a book id and sent without a type.
     */
    public void fetchBookTickets(int bookId, int pageIndex, int pageSize, final TicketListCallback callback) {
        VipApi.requestBookTickets(bookId, pageIndex, pageSize, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                if (callback != null) {
                    callback.onFaild(1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                handleTicketsResponse(result.data, callback);
            }
        });
    }

    /**
     * Traced outcomes: {"success":true,"tickets":[a,b]} gives onSuccess with 2 models;
     * {"success":true} gives onSuccess with an empty list; {"error":{"code":5003}} gives
     * onFaild(5003); {"success":false} gives onFaild(1).
     */
    private void handleTicketsResponse(String result, final TicketListCallback callback) {
        AppLog.info("success", result);
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                        ArrayList<TicketUserModel> list = new ArrayList<>();
                        // A missing or empty "tickets" array still counts as success, with an
                        // empty list.
                        if (jsonObject.containsKey("tickets")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("tickets");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject jsonT = jsonArray.getJSONObject(i);
                                    TicketUserModel ticketUserModel = new TicketUserModel(jsonT);
                                    list.add(ticketUserModel);
                                }
                            }
                        }

                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                        // Returning here skips the onFaild(1) fallback at the end.
                        return;
                    } else if (jsonObject.containsKey("error")) {
                        JSONObject error = jsonObject.getJSONObject("error");
                        if (error != null) {
                            if (error.containsKey("code")) {
                                int code = error.getIntValue("code");
                                if (callback != null) {
                                    callback.onFaild(code);
                                }
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown inside the try, including any from the callback, are logged
                // with the raw reply and then fall through to onFaild(1).
                AppLog.logException(e, result);
            }
        }
        // Reached for a null reply, an unparsable one, or one without success true and without
        // error.code.
        if (callback != null) {
            callback.onFaild(1);
        }
    }

    /**
     * The chapter ids travel as one string; the reply only signals success or an error code.
     */
    public void fetchChapterTickets(int articleId, String chapterIdStr, final ActionCallback callback) {
        VipApi.requestChapterTickets(articleId, chapterIdStr, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                if (callback != null) {
                    callback.onFaild(1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                handleActionResponse(result.data, callback);
            }
        });
    }

    public void fetchContentTickets(int articleId, String contentIdStr, final ActionCallback callback) {
        VipApi.requestContentTickets(articleId, contentIdStr, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                if (callback != null) {
                    callback.onFaild(1);
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                handleActionResponse(result.data, callback);
            }
        });
    }

    /**
     * Calls the callback only for success true (onSuccess) or an error object with a code
     * (onFaild(code)). A null or unparsable reply, or one without error.code, is only logged, and
     * no callback is made.
     */
    private void handleActionResponse(String result, final ActionCallback callback) {
        AppLog.info("success", result);
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        return;
                    } else if (jsonObject.containsKey("error")) {
                        JSONObject error = jsonObject.getJSONObject("error");
                        if (error != null) {
                            if (error.containsKey("code")) {
                                int code = error.getIntValue("code");
                                if (callback != null) {
                                    callback.onFaild(code);
                                }
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.logException(e, result);
            }
        }
    }

    /**
     * onFaild receives 1 for transport or parsing failures, or the server's error code.
     */
    public interface TicketListCallback {
        void onSuccess(ArrayList<TicketUserModel> models);

        void onFaild(int code);
    }

    /**
     * Result of the chapter and content requests, which carry no payload on success.
     */
    public interface ActionCallback {
        void onSuccess();

        void onFaild(int code);
    }
}
