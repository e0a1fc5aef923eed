/*
 * Manages links between the signed-in account and an outside login identity through the /binds
 * endpoint. It uses POST to create, PUT to replace and DELETE to remove a binding. Each call
 * returns without sending when UserInfo.getInstance() yields null.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class BindApi {

    /**
     * All four identity values are passed through as given, nulls included. Only the UserInfo
     * instance is checked, not whether its token is blank.
     */
    public static void bindAccount(String bindType, String openId, String userName, String unionId, ResponseCallback<String> callBack) {
          String api = TankeApplication.API_URL + "/binds";
          Map<String, String> params = new HashMap<String, String>();
          UserInfo userInfo = UserInfo.getInstance();
          if (userInfo == null) return;
          params.put("token", userInfo.getUserToken());
          params.put("bindType", bindType);
          params.put("openId", openId);
          params.put("userName", userName);
          params.put("unionId", unionId);
          RequestService.getInstance().sendPost(api, params, callBack);
    }

    /**
     * Takes the same fields as bindAccount and differs only in using PUT on the same URL.
     */
    public static void rebindAccount(String bindType, String openId, String userName, String unionId, ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/binds";
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo == null) return;
        params.put("token", userInfo.getUserToken());
        params.put("bindType",bindType);
        params.put("openId",openId);
        params.put("userName",userName);
        params.put("unionId",unionId);
        RequestService.getInstance().sendPut(api, params, callBack);
    }

    /**
     * Only the token and bindType are sent, so the binding to remove is named by bindType alone.
     */
    public static void unbindAccount(String bindType, ResponseCallback<String> callBack) {
        String api = TankeApplication.API_URL + "/binds";
        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo == null) return;
        params.put("token", userInfo.getUserToken());
        params.put("bindType",bindType);
        RequestService.getInstance().sendDelete(api, params, callBack);
    }
}
