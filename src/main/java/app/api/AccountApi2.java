/*
 * Wraps account endpoints under the application's API base URL: each method builds a URL and a
 * string parameter map, then hands both to the shared RequestService with the caller's callback,
 * and the reply arrives asynchronously through that callback. Seven of the nine methods read the
 * token from the UserInfo singleton and return without sending anything when it is empty. logout
 * and verifyLogout skip that check and write into the map the caller passes in. The emails,
 * mobilephones and passwords paths are each shared by several methods, and the HTTP verb chooses
 * the operation: POST to bind or reset, PUT to change.
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;
import app.util.CommonUtils;

public class AccountApi2 {
    /**
     * Posting to the emails path binds an address; changeEmail sends the same three fields to the
     * same path, but with PUT.
     */
    public static void bindEmail(String verifyCode, String email, ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        // An empty token means no logged-in user, so nothing is sent and the callback never fires;
        // callers must not wait on it.
        if (CommonUtils.isEmpty(userInfo.getUserToken()))
            return;

        String url = TankeApplication.API_URL + "/accounts/emails";

        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("verifyCode", verifyCode);
        params.put("email", email);

        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * Phone counterpart of bindEmail; the number goes under the key phone, as it does in
     * changePhone and resetPassword.
     */
    public static void bindPhone(String verifyCode, String phone, ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(userInfo.getUserToken()))
            return;

        String url = TankeApplication.API_URL + "/accounts/mobilephones";

        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("verifyCode", verifyCode);
        params.put("phone", phone);

        RequestService.getInstance().sendPost(url, params, callback);
    }

    public static void changeEmail(String verifyCode, String email, ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(userInfo.getUserToken()))
            return;

        String url = TankeApplication.API_URL + "/accounts/emails";

        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("verifyCode", verifyCode);
        params.put("email", email);

        RequestService.getInstance().sendPut(url, params, callback);
    }

    /**
     * Sends the old and the new password in one PUT to the passwords path; resetPassword uses the
     * same path with POST, and a phone and verification code take the place of the old password.
     */
    public static void changePassword(String oldPassword, String password, ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(userInfo.getUserToken()))
            return;

        String url = TankeApplication.API_URL + "/accounts/passwords";

        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("oldPassword", oldPassword);
        params.put("password", password);

        RequestService.getInstance().sendPut(url, params, callback);
    }

    /**
     * Sends the new number, the old number and the method value as given; a null argument is
     * stored in the map unchanged.
     */
    public static void changePhone(String verifyCode, String phone, String oldPhone,
                                   String method, ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(userInfo.getUserToken()))
            return;

        String url = TankeApplication.API_URL + "/accounts/mobilephones";

        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("verifyCode", verifyCode);
        params.put("phone", phone);
        params.put("oldPhone", oldPhone);
        params.put("method", method);

        RequestService.getInstance().sendPut(url, params, callback);
    }

    public static void getEmail(ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(userInfo.getUserToken()))
            return;

        String url = TankeApplication.API_URL + "/accounts/emails";

        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());

        RequestService.getInstance().sendDelete(url, params, callback);
    }

    /**
     * The caller's map is modified in place and gains token and forceLogout, so a reused map keeps
     * these keys. true is sent as 1 and false as 0. Without a token check, a logged-out user sends
     * whatever getUserToken returns.
     */
    public static void logout(boolean forceLogout, Map<String, String> params, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/logout";

        params.put("token", UserInfo.getInstance().getUserToken());
        params.put("forceLogout", forceLogout ? "1" : "0");

        RequestService.getInstance().sendDelete(url, params, callback);
    }

    /**
     * Adds the current token to the caller's map, mutating it as logout does, and issues a GET to
     * the verify path under logout.
     */
    public static void verifyLogout(Map<String, String> params, ResponseCallback<String> callback) {
        String url = TankeApplication.API_URL + "/logout/verify";

        params.put("token", UserInfo.getInstance().getUserToken());

        RequestService.getInstance().sendGet(url, params, callback);
    }

    public static void resetPassword(String verifyCode, String phone, String password, ResponseCallback<String> callback) {
        UserInfo userInfo = UserInfo.getInstance();
        if (CommonUtils.isEmpty(userInfo.getUserToken()))
            return;

        String url = TankeApplication.API_URL + "/accounts/passwords";

        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getUserToken());
        params.put("verifyCode", verifyCode);
        params.put("phone", phone);
        params.put("password", password);

        RequestService.getInstance().sendPost(url, params, callback);
    }
}
