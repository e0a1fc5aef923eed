/*
 * Runs the mobile login. loginWithRegistrationId fetches the MobPush id, submitLogin posts the
 * credentials with it, and handleLoginResponse turns the JSON reply into a LoginCallback result.
 * verifyMobileToken reuses the same handler for token logins, so both paths report the same codes:
 * -2 for a transport error, -1 for a reply that can't be read, and otherwise the server's own
 * error code.
 */
package com.valdazo.tanke.ui.loginpage;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.mob.pushsdk.MobPush;

import api.ResponseCallback;
import api.Result;

import app.account.LoginResultSaver;
import app.api.LoginApi;
import app.util.AppLog;

import app.model2.EventTracker;

import org.apache.http.HttpException;

public class MobileLoginHelper {

    /**
     * 登录回调接口
     */
    public interface LoginCallback {
        void loginSuccess(LoginResultSaver loginResultSaver);
        /**
         * Receives the server's error code, -1 when the reply has no usable code, or -2 when the
         * request itself failed.
         */
        void loginFailure(int codeIfHttpFine);
    }

    /**
     * 获取 Mob 推送 Token 并提交登录
     */
    public void loginWithRegistrationId(Context context, String username, String password, LoginCallback callback) {
        MobPush.getRegistrationId(pushId -> {
            // Runs only after MobPush returns the id, so the login request goes out
            // asynchronously.
            submitLogin(username, password, context, callback, pushId);
        });
    }

    /**
     * 提交登录请求到后端
     */
    public final void submitLogin(String username, String password, Context context, LoginCallback callback, String pushId) {
        LoginApi.login(username, password, pushId, new LoginResponseCallback(this, context, callback));
    }

    /**
     * 处理登录响应（成功/失败分发）
     */
    public void handleLoginResponse(Context context, LoginCallback callback, Result<String> result) {
        EventTracker.logEvent(context, "event_200");
        EventTracker.logEvent(context, "event_205");
        // The events and the raw reply are logged before the null-callback check, so they happen
        // even when no callback is given.
        AppLog.info("tag5", "mobile " + result.data);
        if (callback == null) return;
        try {
            JSONObject json = JSON.parseObject(result.data);
            // For example, {"success":true} yields loginSuccess with login type 0, and
            // {"success":false,"error":{"code":5}} yields loginFailure(5).
            if (json != null && json.getBooleanValue("success")) {
                callback.loginSuccess(new LoginResultSaver(json, context, 0, true));
            } else if (json != null && !json.getBoolean("success")) {
                JSONObject error = json.getJSONObject("error");
                if (error != null) {
                    int code = error.getIntValue("code");
                    callback.loginFailure(code);
                } else {
                    callback.loginFailure(-1);
                }
            } else {
                callback.loginFailure(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.loginFailure(-1);
        }
    }

    /**
     * 提交 token 登录请求
     */
    public void verifyMobileToken(Context context, String mobileToken, LoginCallback callback) {
        LoginApi.loginWithToken(mobileToken, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                handleLoginResponse(context, callback, result);
            }

            @Override
            public void onError(HttpException error, String msg) {
                if (callback != null) {
                    // Uses the same -2 as LoginResponseCallback.onError, so callers see one code
                    // for network failures on both login paths.
                    callback.loginFailure(-2);
                }
            }
        });
    }
}
