/*
 * Builds logout requests that carry the current user token and hands them to the shared
 * RequestService, which reports back through the given callback. The token is read from UserInfo
 * at call time.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class AuthApi {

    public static void logout( boolean forceLogout, final ResponseCallback<String> listener) {
        Map<String, String> params = new HashMap<>();
        String url = TankeApplication.API_URL + "/logout";
        params.put("token", UserInfo.getInstance().getUserToken());
        // The boolean is sent as "1" or "0", e.g. logout(true, cb) sends forceLogout=1.
        params.put("forceLogout",forceLogout?"1":"0");
        RequestService.getInstance().sendDelete(url, params, listener);
    }

    public static void verifyLogout(final ResponseCallback<String> listener) {
        Map<String, String> params = new HashMap<>();
        String url = TankeApplication.API_URL + "/logout/verify";
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, listener);
    }
}
