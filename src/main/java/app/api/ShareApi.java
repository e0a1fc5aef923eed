/*
 * Asks the server to decode a shared link payload. decodeShare hands the raw response to the
 * caller, and decodeShareArticle wraps it to pull out an article id for a DecodeCallback.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;

import java.util.HashMap;

import org.apache.http.HttpException;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.ResponseErrorHandler;
import callback.FailureCallback;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

public class ShareApi {

    public static void decodeShare(final String type, final String encode, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("encode", encode);
        String url = TankeApplication.API_URL + "/shares/decode";
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * Does nothing when callback is null. When a response passes handleResponseError, it reads
     * "articleId" and calls decodeSuccess. A parse exception or a network error calls onFailed(0)
     * instead. fastjson's getIntValue yields 0 for an absent key, so a response without the key
     * reports article 0.
     */
    public static void decodeShareArticle(final String type, final String encode, final DecodeCallback callback) {
        if (callback != null) {
            decodeShare(type, encode, new ResponseCallback() {
                @Override
                public void onResponse(Result result) {
                    try {
                        JSONObject data = JSON.parseObject(result.data.toString());
                        if (ResponseErrorHandler.handleResponseError(data, callback)) {
                            int articleId = data.getIntValue("articleId");
                            callback.decodeSuccess(type, articleId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(0);
                    }
                }

                @Override
                public void onError(HttpException e, String s) {
                    callback.onFailed(0);
                }
            });
        }
    }

    /**
     * Adds a success hook alongside the failure handling inherited from FailureCallback.
     */
    public interface DecodeCallback extends FailureCallback {
        void decodeSuccess(String type, int articleId);
    }

}
