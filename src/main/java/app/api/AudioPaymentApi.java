/*
 * Wraps the audio payment endpoints: a status check, a paged record listing and a purchase. Each
 * builds a parameter map carrying the current user's token and sends it through the shared
 * RequestService singleton. The check and purchase calls parse the raw response themselves, let
 * ResponseErrorHandler decide whether the body is a success, and hand a Map payload to the
 * DislikeDataCallback. The record listing passes the caller's callback straight through. Every
 * method does nothing when its callback is null.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.ResponseErrorHandler;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

// 云听支付

public class AudioPaymentApi {


    // GET /{env}/audios/payments/check
    public static void checkPayment(long audioId, final DislikeDataCallback callback) {
        // A null callback sends no request at all, since no one could receive the result.
        if (callback != null) {
            String url = TankeApplication.API_URL + "/audios/payments/check";
            Map<String, String> wrappedParams = new HashMap<>();
            wrappedParams.put("token", UserInfo.getInstance().getUserToken());
            wrappedParams.put("audioId", String.valueOf(audioId));
            RequestService.getInstance().sendGet(url, wrappedParams, new ResponseCallback() {
                @Override
                public void onError(HttpException e, String msg) {
                    // Transport errors report the same code 10 as the parse failure in the catch
                    // below.
                    callback.onFailed(10);
                }

                @Override
                public void onResponse(Result response) {
                    try {
                        // response.data is turned into text and parsed again, so data whose text
                        // is not a JSON object throws and ends in the catch.
                        JSONObject jsonObject = JSON.parseObject(response.data.toString());
                        if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {
                            // fastjson's getIntValue yields 0 for a missing key, so absent
                            // audioPurchase, audioAuto, coinNum or bookId fields reach the payload
                            // as 0.
                            int isPurchase = jsonObject.getIntValue("audioPurchase");
                            int isAuto = jsonObject.getIntValue("audioAuto");
                            Map<Object, Object> payload = new HashMap<>();
                            // These payload keys are what the callback reads; purchaseAudio reuses
                            // MediaFileInfo, coinNum and audioPurchase, so one reader can handle
                            // both results.
                            payload.put("MediaFileInfo", new MediaFileInfo(jsonObject.getJSONObject("audioInfo")));
                            payload.put("audioPurchase", isPurchase);
                            payload.put("audioAuto", isAuto);
                            payload.put("coinNum",jsonObject.getIntValue("coinNum"));
                            payload.put("bookId",jsonObject.getIntValue("bookId"));
                            callback.onDataSuccessGet(payload);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(10);
                    }
                }
            });
        }
    }

    //GET /{env}/audios/payments/records
    //获取云听支付记录
    public static void getPaymentRecords(int offset, int limit, ResponseCallback callback) {
        if (callback != null) {
            String url = TankeApplication.API_URL + "/audios/payments/records";
            Map<String, String> wrappedParams = new HashMap<>();
            wrappedParams.put("offset", String.valueOf(offset));
            wrappedParams.put("limit", String.valueOf(limit));
            wrappedParams.put("token", UserInfo.getInstance().getUserToken());

            // The caller's callback receives the unparsed response; no parsing or error check
            // happens here.
            RequestService.getInstance().sendGet(url, wrappedParams, callback);
        }
    }

    // POST /{env}/audios/payments
    public static void purchaseAudio(long audioId, long bookId, int isAuto, final DislikeDataCallback callback) {
        if (callback != null) {
            String url = TankeApplication.API_URL + "/audios/payments";
            Map<String, String> wrappedParams = new HashMap<>();
            wrappedParams.put("token", UserInfo.getInstance().getUserToken());
            wrappedParams.put("audioId", String.valueOf(audioId));
            wrappedParams.put("bookId", String.valueOf(bookId));
            wrappedParams.put("isAuto", String.valueOf(isAuto));

            // The parameters go as a POST form, with isAuto forwarded as its decimal text.
            RequestService.getInstance().sendPost(url, wrappedParams, new ResponseCallback() {
                @Override
                public void onError(HttpException e, String msg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result response) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response.data.toString());
                        if (ResponseErrorHandler.handleResponseError(jsonObject, callback)) {
                            Map<Object, Object> payload = new HashMap<>();
                            payload.put("MediaFileInfo", new MediaFileInfo(jsonObject.getJSONObject("audioInfo")));
                            payload.put("coinNum",jsonObject.getIntValue("coinNum"));
                            // audioPurchase is fixed at 1 rather than read from the body, so every
                            // handled success reports 1 for it.
                            payload.put("audioPurchase",1);
                            callback.onDataSuccessGet(payload);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse failures and transport errors both report 0 here, unlike the 10
                        // used by checkPayment.
                        callback.onFailed(0);
                    }
                }
            });
        }

    }

}
