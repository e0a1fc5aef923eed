/*
 * Sends subscription and settings changes as PUTs and a coin donation as a POST through
 * RequestService. Each method first reads the token from UserInfo. If the token is null or only
 * whitespace, the method returns without sending a request or calling the listener.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class SubscriptionApi3 {

    /**
     * type and objectId identify the subscription, and isPush is sent as given, e.g.
     * subscribePush(2, 15, 1, cb) sends type=2, objectId=15 and isPush=1.
     */
    public static void subscribePush(int type, int objectId, int isPush, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/subscriptions/pushes";
        Map<String, String> params = new HashMap<>();
        String token = UserInfo.getInstance().getUserToken();
        if (token == null || token.trim().length() == 0) {
            return;
        }
        params.put("token", token);
        params.put("type", "" + type);
        params.put("objectId", "" + objectId);
        params.put("isPush", "" + isPush);

        RequestService.getInstance().sendPut(url, params, listener);
    }

    /**
     * Uses the same token check and parameters as subscribePush, with isTop in place of isPush on
     * the /tops path.
     */
    public static void subscribeTop(int type, int objectId, int isTop, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/subscriptions/tops";
        Map<String, String> params = new HashMap<>();
        String token = UserInfo.getInstance().getUserToken();
        if (token == null || token.trim().length() == 0) {
            return;
        }
        params.put("token", token);
        params.put("type", "" + type);
        params.put("objectId", "" + objectId);
        params.put("isTop", "" + isTop);

        RequestService.getInstance().sendPut(url, params, listener);
    }


    /**
     * pushCode is passed unchanged to /settings.
     */
    public static void updatePushSettings(int pushCode, final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/settings";
        Map<String, String> params = new HashMap<>();
        String token = UserInfo.getInstance().getUserToken();
        if (token == null || token.trim().length() == 0) {
            return;
        }
        params.put("token", token);
        params.put("pushCode", String.valueOf(pushCode));
        RequestService.getInstance().sendPut(url, params, listener);
    }

    /**
     * Sends only the token, with no amount or target.
     */
    public static void donateCoins(final ResponseCallback<String> listener) {
        String url = TankeApplication.API_URL + "/notice/coins/donation";
        Map<String, String> params = new HashMap<>();
        String token = UserInfo.getInstance().getUserToken();
        if (token == null || token.trim().length() == 0) {
            return;
        }
        params.put("token", token);
        RequestService.getInstance().sendPost(url, params, listener);
    }


}
