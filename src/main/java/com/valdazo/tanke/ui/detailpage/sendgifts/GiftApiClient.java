/*
 * Wraps the donation endpoints: each public method sends one DonationApi request with an anonymous
 * ResponseCallback, parses the reply text with fastjson and turns it into a call on one of the
 * nested callback interfaces. Replies share one shape: a top-level success flag, payload fields
 * such as coinNum, products or gifts, and on failure an error object whose code is passed on.
 * Network errors, parse exceptions and replies without a usable error code are reported as code 0.
 * sendGiftWithDetails and getProducts fall back to the balance cached in AppPrefs when coinNum is
 * absent. checkOperationCount polls an order by calling itself, keeping its retry count in the
 * instance field attemptCount.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import api.ResponseCallback;
import api.Result;

import app.gift.DonationApi;
import app.gift.GiftInfo;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;

import wallet.VipOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class GiftApiClient {

    /**
     * Counts consecutive status-2 replies for checkOperationCount. It is per instance, so two
     * polls running at once on the same client share and reset one counter. Most final outcomes
     * set it back to 0.
     */
    private int attemptCount = 0;

    /**
     * Receives the whole parsed reply object from sendGift on success, or an error code on
     * failure.
     */
    public interface JsonCallback {
        void onSuccessGetData(JSONObject result);
        void onFaildGetData(int errorCode);
        void onCancleGetData();
    }

    /**
     * Used by getCoinCount and checkOperationCount, both of which deliver a coin balance on
     * success.
     */
    public interface CoinCountCallback {
        void onSuccessGetData(float coinCount);
        void onFaildGetData(int errorCode);
        void onCancleGetData();
    }

    /**
     * Receives the parsed product list together with the coin balance from getProducts.
     */
    public interface ProductsCallback {
        void onSuccessGetData(List<VipOrderInfo> vipInfo, float coinNum);
        void onFaildGetData(int errorCode);
        void onCancleGetData();
    }

    /**
     * Receives the gift list from getGifts; every failure there carries code 0, whatever the
     * server sent.
     */
    public interface GiftsCallback {
        void onSuccessGetData(List<GiftInfo> giftInfo);
        void onFaildGetData(int errorCode);
        void onCancleGetData();
    }
    /**
     * A failure carries the server error code plus an interval read from the top level of the
     * reply; both are 0 when unavailable.
     */
    public interface SendGiftCallback {
        void onSuccessWithMessage(int status, float coinNum, String popTitle);
        void onFailedWithInterval(int errorCode, int interval);
        void onCancleGetData();
    }



    /**
     * 打嘉奖，发送打赏请求
     */
    public void sendGiftWithDetails(int userId, int articleId, int num, String nick, String icon, String message, String voicePath, int isAnonym, int donateFrom, String reason,  final SendGiftCallback callback) {

        // Null text arguments become empty strings before the request; reason is passed through
        // unchanged.
        if (nick == null) {
            nick = "";
        }

        if (icon == null) {
            icon = "";
        }

        if (message == null) {
            message = "";
        }

        if (voicePath == null) {
            voicePath = "";
        }

        DonationApi.donateGift(userId, articleId, num, nick, icon, message, voicePath, isAnonym, donateFrom, reason, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMessage) {
                // Network failures report code 0 and interval 0.
                callback.onFailedWithInterval(0,0);
            }

            @Override
            public void onResponse(Result<String> result) {

                // A null result or body ends the call without invoking the callback at all.
                if (result != null && result.data != null) {
                    if (callback != null) {
                        try {

                            // This local shadows the message parameter. The raw reply body, not
                            // any field of it, reaches onSuccessWithMessage as popTitle.
                            String message = result.data;
                            if (message == null) {
                                message = "";
                            }
                            JSONObject json = JSON.parseObject(result.data);
                            // A false or missing success flag moves on to the error branch.
                            if (json.containsKey("success") && json.getBoolean("success")) {
                                float coinNum;
                                if (json.containsKey("coinNum")) {
                                    coinNum = json.getFloat("coinNum");
                                } else {
                                    // Without coinNum in the reply, the locally cached balance is
                                    // used instead.
                                    coinNum = AppPrefs.getCoinBalance();

                                    // The negated comparison also catches NaN, so a negative or
                                    // NaN cached balance, for example -1, is reported as 0.
                                    if (!(coinNum >= 0)) {
                                        coinNum = 0;
                                    }
                                }

                                if (json.getBoolean("success")) {
                                    // Status 1 marks a completed donation.
                                    callback.onSuccessWithMessage(1, coinNum, message);
                                } else {
                                    callback.onFailedWithInterval(0,0);
                                }
                            } else {
                                if (json.containsKey("error")) {

                                    JSONObject error = json.getJSONObject("error");

                                    // If error is null, no callback fires for this reply.
                                    if (error != null) {

                                        int interval = 0;

                                        // The interval comes from the reply root, not from the
                                        // error object; for example
                                        // {"success":false,"error":{"code":12},"interval":30}
                                        // reports code 12 with interval 30.
                                        if (json.containsKey("interval")) {
                                            interval = json.getIntValue("interval");
                                        }

                                        callback.onFailedWithInterval(error.getIntValue("code"), interval);

                                    }
                                } else {
                                    callback.onFailedWithInterval(0,0);
                                }
                            }

                        } catch (Exception e) {
                            // Any parse or type error, including a malformed body, reports code 0
                            // and interval 0.
                            e.printStackTrace();
                            callback.onFailedWithInterval(0,0);
                        }
                    }
                }
            }
        });
    }

    /**
     * get coins
     * @param getJsonCallback
     */
    public void getCoinCount(final CoinCountCallback getJsonCallback) {
        // Without a callback no request is sent at all.
        if (getJsonCallback != null) {
            DonationApi.getCoins(new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String errorMessage) {
                    getJsonCallback.onFaildGetData(0);
                }

                @Override
                public void onResponse(Result<String> result) {
                    if (result != null && result.data != null) {
                        try {
                            JSONObject json = JSON.parseObject(result.data);
                            if (json.containsKey("success") && json.getBoolean("success")) {
                                // On success the reply's coinNum is delivered as is, with no
                                // fallback to the cached balance.
                                getJsonCallback.onSuccessGetData(json.getFloat("coinNum"));
                            } else {
                                if (json.containsKey("error")) {
                                    JSONObject error = json.getJSONObject("error");
                                    if (error != null) {
                                        // An error object without a code leaves the callback
                                        // uncalled.
                                        if (error.containsKey("code")) {
                                            getJsonCallback.onFaildGetData(error.getIntValue("code"));
                                        }
                                    }
                                } else {
                                    // A failed reply with no error object reports code 0.
                                    getJsonCallback.onFaildGetData(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getJsonCallback.onFaildGetData(0);
                        }
                    }
                }
            });
        }
    }

    public void getProducts(final ProductsCallback continuation) {

        DonationApi.getCoinProducts(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMessage) {
                // Network failures report code 0.
                continuation.onFaildGetData(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                // A null result, body or callback ends the call without any callback.
                if (result != null && result.data != null) {
                    if (continuation != null) {
                        try {
                            List<VipOrderInfo> m_products = new ArrayList<>();
                            JSONObject json = JSON.parseObject(result.data);
                            if (json.containsKey("success") && json.getBoolean("success")) {
                                JSONArray array = json.getJSONArray("products");
                                if (array != null) {
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject product = array.getJSONObject(i);
                                        // Null array entries are skipped, and each remaining
                                        // object becomes one VipOrderInfo. A missing products
                                        // array still succeeds, with an empty list.
                                        if (product != null) {
                                            m_products.add(new VipOrderInfo(product));
                                        }
                                    }
                                }
                                float coinNum;
                                if (json.containsKey("coinNum")) {
                                    coinNum = json.getFloat("coinNum");
                                } else {
                                    coinNum = AppPrefs.getCoinBalance();
                                    // Only exactly -1 is mapped to 0 here; other negative cached
                                    // values pass through unchanged.
                                    if (coinNum == -1)
                                        coinNum = 0;
                                }
                                continuation.onSuccessGetData(m_products, coinNum);
                            } else {
                                if (json.containsKey("error")) {
                                    JSONObject error = json.getJSONObject("error");
                                    // A null error object throws here and ends in the catch, which
                                    // reports 0.
                                    continuation.onFaildGetData(error.getIntValue("code"));
                                } else {
                                    continuation.onFaildGetData(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            continuation.onFaildGetData(0);
                        }
                    }
                }
            }
        });
    }

    public void getGifts(final GiftsCallback callback) {
        DonationApi.getGifts(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMessage) {
                callback.onFaildGetData(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                if (result != null && result.data != null) {
                    if (callback != null) {
                        try {
                            JSONObject json = JSON.parseObject(result.data);
                            // Success needs both the flag and a non-null gifts array. An empty
                            // array still succeeds with an empty list; null entries are skipped.
                            if (json.containsKey("success") && json.getBoolean("success")) {
                                List<GiftInfo> m_giftsInfo = new ArrayList<>();
                                if (json.containsKey("gifts")) {
                                    JSONArray array = json.getJSONArray("gifts");
                                    if (array != null) {
                                        for (int i = 0; i < array.size(); i++) {
                                            JSONObject product = array.getJSONObject(i);
                                            if (product != null) {
                                                m_giftsInfo.add(new GiftInfo(product));
                                            }
                                        }

                                        callback.onSuccessGetData(m_giftsInfo);
                                    } else {
                                        callback.onFaildGetData(0);
                                    }
                                } else {
                                    callback.onFaildGetData(0);
                                }
                            } else {
                                // The server's error code is not read on this path.
                                callback.onFaildGetData(0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFaildGetData(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates a payment through DonationApi.createPayment and hands the whole success JSON to the
     * caller, who reads any further fields from it.
     */
    public void sendGift(String userId, int articleId, double amount, String message, int coins, long timestamp,
                         final JsonCallback getJsonCallback) {

        // Only userId is defaulted; a null message is sent as is.
        if (userId == null) {
            userId = "";
        }

        DonationApi.createPayment(userId, articleId, amount, message, coins, timestamp, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException e, String errorMessage) {
                getJsonCallback.onFaildGetData(0);
            }

            @Override
            public void onResponse(Result<String> result) {
                if (result != null && result.data != null) {
                    if (getJsonCallback != null) {
                        try {
                            JSONObject json = JSON.parseObject(result.data);
                            // A reply lacking the success key counts as failure 0, without its
                            // error object being read.
                            if (json != null && json.containsKey("success")) {
                                if (json.getBoolean("success")) {
                                    getJsonCallback.onSuccessGetData(json);
                                } else {
                                    // The failed reply goes to CommonUtils.handleVersionError
                                    // before the error code is forwarded.
                                    CommonUtils.handleVersionError(json);
                                    if (json.containsKey("error")) {

                                        JSONObject error = json.getJSONObject("error");

                                        // An error object without a code is reported as 0.
                                        if (error != null && error.containsKey("code")) {
                                            getJsonCallback.onFaildGetData(error.getIntValue("code"));
                                        } else {
                                            getJsonCallback.onFaildGetData(0);
                                        }
                                    } else {
                                        getJsonCallback.onFaildGetData(0);
                                    }
                                }
                            } else {
                                getJsonCallback.onFaildGetData(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getJsonCallback.onFaildGetData(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Polls the order named by taskId until the server reports a final status. It reports the coin
     * balance on completion, or code 5175 on failure or timeout.
     */
    public void checkOperationCount(final String taskId, final CoinCountCallback getJsonCallback) {
        DonationApi.checkOrder(taskId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMessage) {
                getJsonCallback.onFaildGetData(0);
                // Reset so that a later poll starts counting from zero.
                attemptCount = 0;
            }

            @Override
            public void onResponse(Result<String> result) {

                // Logs the number of status-2 replies seen so far.
                AppLog.debug("checkOperationCount", attemptCount + "");

                if (result != null && result.data != null) {
                    if (getJsonCallback != null) {
                        try {
                            JSONObject json = JSON.parseObject(result.data);
                            if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                                if (json.containsKey("status")) {
                                    int statusCode = json.getIntValue("status");

                                    // 0: failed, 1: finished, 2: still processing, check again (up to 10 times)
                                    switch (statusCode) {
                                        case 0:
                                            // Status 0 ends the poll with the same code used for a
                                            // timeout.
                                            getJsonCallback.onFaildGetData(5175);
                                            attemptCount = 0;
                                            break;
                                        case 2:
                                            // Each status-2 reply re-requests at once from inside
                                            // this callback, with no delay. Trace from a fresh
                                            // count: the first such reply makes it 1 and polls
                                            // again, and the tenth makes it 10 and reports 5175,
                                            // so at most 10 requests are made.
                                            attemptCount++;

                                            if (attemptCount < 10) {
                                                checkOperationCount(taskId, getJsonCallback);
                                            } else {
                                                getJsonCallback.onFaildGetData(5175);
                                                attemptCount = 0;
                                            }

                                            break;
                                        case 1:
                                            // A status-1 reply without coinNum calls nothing and
                                            // leaves the count as it is.
                                            if (json.containsKey("coinNum")) {
                                                getJsonCallback.onSuccessGetData(json.getFloat("coinNum"));
                                                attemptCount = 0;
                                            }
                                            break;
                                        // Unknown statuses end silently, and so does a success
                                        // reply without a status.
                                        default:
                                            break;
                                    }
                                }
                            } else if (json.containsKey("error")) {
                                JSONObject error = json.getJSONObject("error");
                                getJsonCallback.onFaildGetData(error.getIntValue("code"));
                                attemptCount = 0;
                            } else {
                                getJsonCallback.onFaildGetData(0);
                                attemptCount = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getJsonCallback.onFaildGetData(0);
                            attemptCount = 0;
                        }
                    }
                }
            }
        });
    }

}
