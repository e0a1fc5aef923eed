/*
 * Holds three unrelated GET calls behind one shared MiscApi instance. Each method passes the
 * caller's callback straight to RequestService.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import api.RequestService;
import api.ResponseCallback;

public final class MiscApi {

    /**
     * An eagerly created shared instance. MiscApi has no other fields, so callers need nothing
     * else to reach its methods.
     */
    @NotNull
    public static final MiscApi instance = new MiscApi();

    public final void getDevices(@NotNull final ResponseCallback<String> callBack){
        String getDevices = TankeApplication.API_URL + "/devices";
        // This request goes out with an empty parameter map, so no token is sent with it.
        Map params = new HashMap<String, String>();
        RequestService.getInstance().sendGet(getDevices, params, callBack);
    }

    public final void getPickDialogs(@NotNull final ResponseCallback<String> callBack) {
        String getPickApi = TankeApplication.API_URL + "/picks/dialogs";
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating with "" sends a null token as the text null.
        String token = "" + UserInfo.getInstance().getUserToken();
        params.put("token", token);
        RequestService.getInstance().sendGet(getPickApi, params, callBack);
    }

    public final void getNewUserZones(@NotNull final ResponseCallback<String> callBack) {
        String newuserzones = TankeApplication.API_URL + "/newuserzones";
        Map<String, String> params = new HashMap<String, String>();
        String token = "" + UserInfo.getInstance().getUserToken();
        params.put("token", token);
        RequestService.getInstance().sendGet(newuserzones, params, callBack);
    }
}
