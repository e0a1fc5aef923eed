/*
 * Builds GET requests for an app update check and for server configuration. Each method fills a
 * parameter map from shared request state and stored preferences, then hands the URL, map and
 * callback to the RequestService singleton, which delivers the reply to the callback.
 */
package app.api;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.AppPrefs;
import app.util.StringUtils;

public class AppApi {

    public static void checkAppUpdate(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/app/update/check";
        Map<String, String> params = new HashMap<>();
        // channelId is read from the RequestService singleton; when isBlank reports it blank, the
        // update check goes out with an empty map.
        if (!StringUtils.isBlank(RequestService.getInstance().channelId)) {
            params.put("channelId", RequestService.getInstance().channelId);
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void fetchServerConfig(boolean withChannel, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL_BASE + "/server/config";
        Map<String, String> params = new HashMap<>();

        // This request uses API_URL_BASE instead of API_URL, and the channel is added only when
        // the caller also passes withChannel as true.
        if (!StringUtils.isBlank(RequestService.getInstance().channelId) && withChannel) {
            params.put("channelId", RequestService.getInstance().channelId);
        }

        SharedPreferences sharedPref = TankeApplication.instance()
                .getSharedPreferences("userInfo", 0);
        String token = sharedPref.getString("userToken", "");

        // userId comes from the same "userInfo" preferences and is sent only when a stored token
        // is non-empty; a missing userId is sent as "0".
        if (!TextUtils.isEmpty(token)) {
            params.put("userId", "" + sharedPref.getInt("userId", 0));
        }

        int patchId = AppPrefs.getHotfixPatchId();
        // A patch id of zero or below leaves "hpv" out.
        if (patchId > 0) {
            params.put("hpv", String.valueOf(patchId));
        }

        RequestService.getInstance().sendGet(url, params, callback);
    }
}
