/*
 * Requests notification lists and counts, reply threads and the app's init data, each as a GET
 * through the RequestService singleton with parameters taken from the UserInfo singleton.
 * fetchFirstShow builds on initApp: it parses the response data as JSON and lets
 * ResponseErrorHandler decide whether the body is usable. It then reports the firstShow type and
 * id, or failure code 0, to a FirstShowCallback. countNotificationTags and countNotificationsV4
 * check login state first and return without calling the callback when the user is not logged in.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import callback.FailureCallback;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.util.CommonUtils;
import app.util.ResponseErrorHandler;

import org.apache.http.HttpException;

public class NotificationApi {

    public static void listNotifications(int offset,
                                         int type,
                                         ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v9/notifications";
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = UserInfo.getInstance();
        // Concatenating with "" turns a null token into the text "null" instead of a null value.
        params.put("token", "" + userInfo.getUserToken());
        params.put("offset", "" + offset);
        params.put("type", "" + type);
        // Only pages after the first carry "time", set to the current epoch milliseconds. An
        // offset of 0 sends no time.
        if (offset != 0) {
            params.put("time", String.valueOf(System.currentTimeMillis()));
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

    /**
     * 请求 /app/init，并回调其中 firstShow 的类型和 id
     */
    public static void fetchFirstShow(FirstShowCallback listener) {
        // A null listener returns at once, so no request is made.
        if(listener == null){
            return;
        }
        initApp(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                // Every transport error collapses to failure code 0; the exception and message are
                // not passed on.
                listener.onFailed(0);
            }
            @Override
            public void onResponse(Result e) {
                try {
                    // The raw Result type here leaves data untyped, so it is converted with
                    // toString before parsing.
                    final JSONObject result = JSON.parseObject(e.data.toString());
                    // The firstShow object is read only when handleResponseError returns true;
                    // otherwise this method itself calls neither listener method.
                    if (ResponseErrorHandler.handleResponseError(result, listener)) {
                        // A missing firstShow dict or a parse error lands in the catch below,
                        // which prints the trace and reports failure code 0 to the listener.
                        final JSONObject firstShow = result.getJSONObject("firstShow");
                        listener.onFirstShow(firstShow.getIntValue("firstShowType"), firstShow.getIntValue("firstShowId"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    listener.onFailed(0);
                }
            }
        });
    }

    public interface FirstShowCallback extends FailureCallback {
        /**
         * Receives the two integers read from the firstShow object; failures arrive through the
         * inherited onFailed.
         */
        void onFirstShow(int firstShowType, int firstShowId);
    }

    /**
     * Takes a raw ResponseCallback and sends no parameters, not even a token.
     */
    public static void initApp(ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/app/init";
        HashMap<String, String> params = new HashMap<>();
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void countNotifications(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/notifications/count";
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getInstance().getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void listNotificationsByClassification(int type, int notificationType, int offset, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/notifications/classification";
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // notificationType is sent under the key "scene".
        params.put("scene", String.valueOf(notificationType));
        params.put("offset", String.valueOf(offset));
        params.put("token", UserInfo.getInstance().getUserToken());
        // The time stamp is added only for an offset above zero. A negative offset therefore sends
        // no time here, while listNotifications would send one.
        if (offset > 0) {
            params.put("time", String.valueOf(System.currentTimeMillis()));
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }



    public static void countNotificationTags(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/notification/tags/count";
        UserInfo userInfo = UserInfo.getInstance();
        // There are two guards, not logged in and logged in with an empty token. Either one
        // returns with no request and no callback.
        if (!userInfo.isLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        String token = userInfo.getUserToken();
        if (CommonUtils.isEmpty(token)) {
            return;
        }
        params.put("token", "" + token);
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void countNotificationsV4(ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/v4/notification/count";
        UserInfo userInfo = UserInfo.getInstance();
        // This checks only login state, not whether the token is empty.
        if (!userInfo.isLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + userInfo.getUserToken());
        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void listReplies(int notifyid, int commentId, ResponseCallback<String> callback) {
        // notifyid must be positive, but commentId goes into the path unchecked; 5 and 9 give
        // "/v2/notification/5/comment/9/replies".
        if (notifyid <= 0) {
            return;
        }
        String url = TankeApplication.API_URL + "/v2/notification/" + notifyid + "/comment/" + commentId + "/replies";
        Map<String, String> params = new HashMap<>();
        UserInfo userInfo = UserInfo.getInstance();
        // The token is optional, so a guest still sends the request, with an empty map.
        if (userInfo.isLogin()) {
            params.put("token", "" + userInfo.getUserToken());
        }
        RequestService.getInstance().sendGet(url, params, callback);
    }

}
