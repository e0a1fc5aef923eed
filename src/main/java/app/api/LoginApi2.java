/*
 * Handles phone login and registration: requesting a verification code, opening a session and
 * creating an account. Each flow method wraps a lower-level request
 * (LoginApi.sendVerificationCode, createSession or createAccount) in a ResponseCallback. That
 * callback parses the JSON string, runs it through ResponseErrorHandler and reports through a
 * FailureCallback subtype. In the three flow methods, a null callback means no request is sent at
 * all. Transport errors and any exception during parsing are reported as onFailed(0).
 */
package app.api;

import com.talbezo.tanke.app.TankeApplication;

import java.util.HashMap;

import app.account.LoginResultSaver;
import api.RequestService;
import api.ResponseCallback;
import api.Result;
import callback.FailureCallback;
import app.config4.ActivityStack;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.page.type.MobileVerifyType;
import app.util.CommonUtils;
import app.util.ResponseErrorHandler;

import org.apache.http.HttpException;

public class LoginApi2 {
    /**
     * Success hook for code requests; failures arrive through the inherited FailureCallback
     * method.
     */
    public interface PhoneCodeCallback extends FailureCallback {
        void getPhoneNumberCodeSuccess();
    }

    /**
     * Receives the login result holder and a coin count; login always passes 0, and register
     * passes coinNum from the reply.
     */
    public interface RegisterCallback extends FailureCallback {
        void registerSuccess(LoginResultSaver token, int coins);
    }

    /**
     * Shared by all callers and overwritten by every parsed code reply, becoming null when the
     * reply lacks verifyCode; nothing in this class clears it.
     */
    public static String verifyCode;

    public static void requestPhoneNumberCode(MobileVerifyType registerType, String phoneNum, String countryCode, boolean widget, boolean check, boolean voice, PhoneCodeCallback callback) {
        if (callback != null) {
            LoginApi.sendVerificationCode(registerType, phoneNum, countryCode, widget, check, voice, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result<String> result) {
                    try {
                        JSONObject jo = JSON.parseObject(result.data);
                        // This line runs before the error check, so the field changes even for a
                        // reply that reports an error; a null parse result throws here and ends in
                        // onFailed(0).
                        verifyCode = jo.getString("verifyCode");
                        // A true result means no error was found, and the success hook fires; on
                        // false, nothing more is called from here.
                        if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                            callback.getPhoneNumberCodeSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(0);
                    }
                }
            });
        }
    }

    /**
     * 登录
     */
    public final void createSession(String phoneNum, String verifyCode, int type, String password, String deviceToken, final ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/sessions";

        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("verifyCode", verifyCode);
        params.put("type", String.valueOf(type));

        // passwd is included only when a password is given. deviceToken is always present, as an
        // empty string when none is available.
        if (password != null)
            params.put("passwd", password);
        if (!CommonUtils.isEmpty(deviceToken))
            params.put("deviceToken", deviceToken);
        else
            params.put("deviceToken", "");

        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 登录
     */
    public void login(String phoneNum, String verifyCode, int type, String password, String deviceToken, RegisterCallback callback) {
        if (callback != null) {
            createSession(phoneNum, verifyCode, type, password, deviceToken, new ResponseCallback() {
                @Override
                public void onError(HttpException error, String msg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try {
                        JSONObject jo = JSON.parseObject(result.data.toString());
                        if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                            // The holder is built only after the error check passes, then handed
                            // to the caller with a coin count of 0.
                            LoginResultSaver loginResultSaver = new LoginResultSaver(jo, TankeApplication.getInstance(), 5, true);
                            callback.registerSuccess(loginResultSaver, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(0);
                    }
                }
            });
        }
    }

    /**
     * 注册
     */
    public final void createAccount(String phoneNum, String verifyCode, int type, String invitationCode, final ResponseCallback callback) {
        String url = TankeApplication.API_URL + "/accounts";

        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", phoneNum);
        params.put("verifyCode", verifyCode);
        params.put("type", String.valueOf(type));
        // invitationCode is always added, even when it is null.
        params.put("invitationCode", invitationCode);

        RequestService.getInstance().sendPost(url, params, callback);
    }

    /**
     * 注册
     */
    public void register(String phoneNum, String verifyCode, int type, String invitationCode, RegisterCallback callback) {
        if (callback != null) {
            createAccount(phoneNum, verifyCode, type, invitationCode, new ResponseCallback() {
                @Override
                public void onError(HttpException error, String msg) {
                    callback.onFailed(0);
                }

                @Override
                public void onResponse(Result result) {
                    try {
                        JSONObject jo = JSON.parseObject(result.data.toString());
                        if (ResponseErrorHandler.handleResponseError(jo, callback)) {
                            LoginResultSaver loginResultSaver = new LoginResultSaver(jo, TankeApplication.getInstance(), 5, true);
                            // success starts true and is set false only when the reply carries an
                            // error object whose code makes handleInviteError return false. Either
                            // way, the result still goes through registerSuccess.
                            loginResultSaver.success = true;
                            if (jo.containsKey("error")) {
                                JSONObject errorMsg = jo.getJSONObject("error");
                                if (errorMsg != null) {
                                    if (!CommonUtils.handleInviteError(errorMsg.getIntValue("code"), ActivityStack.getCurrentActivity())) {
                                        loginResultSaver.success = false;
                                    }
                                }
                            }
                            // getIntValue gives 0 when coinNum is absent.
                            callback.registerSuccess(loginResultSaver, jo.getIntValue("coinNum"));
                        } else {
                            // Unlike login, a failed error check here also reports onFailed(0).
                            callback.onFailed(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(0);
                    }
                }
            });
        }
    }
}
