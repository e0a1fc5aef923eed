/*
 * Handles the reply to LoginApi.getQqOpenId, which ThirdPartyAuthListener sends for QQ. The reply
 * text is wrapped in parentheses, so the JSON between them is parsed and its unionid is handed,
 * with the platform info, to requestPushIdAndLogin to run the app login. A network error, an empty
 * body, an unparsable body or a null parse all still start that login, just with an empty unionid.
 */
package com.valdazo.tanke.ui.mypage;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import api.ResponseCallback;
import api.Result;

import java.util.Map;

import app.util.AppLog;
import app.util.CommonUtils;

import org.apache.http.HttpException;

/**
 * QQ登录
 */

public class QqLoginCallback extends ResponseCallback<String> {
    private final ThirdPartyAuthListener listener;
    /**
     * Platform user info from getPlatformInfo, passed unchanged to requestPushIdAndLogin.
     */
    private final Map platformInfo;

    public QqLoginCallback(ThirdPartyAuthListener listener, Map platformInfo) {
        this.listener = listener;
        this.platformInfo = platformInfo;
    }

    @Override
    public void onError(HttpException e, String s) {
        listener.activity.requestPushIdAndLogin(platformInfo, "");
    }

    @Override
    public void onResponse(Result<String> result) {
        try {
            AppLog.info("tag5", result.data + "");
            if (!CommonUtils.isEmpty(result.data)) {
                // 返回内容包在括号里，取出其中的 JSON
                String jsonStr = result.data.substring(result.data.indexOf("(") + 1, result.data.indexOf(")"));
                JSONObject json = JSON.parseObject(jsonStr);
                if (json != null) {
                    String unionId = json.getString("unionid");
                    listener.activity.requestPushIdAndLogin(platformInfo, unionId);
                    // Besides the login request above, the openid reply itself goes to
                    // onLoginResult as a QQ result; that method proceeds further only if the reply
                    // carries success true.
                    listener.activity.onLoginResult(4, json);
                } else {
                    listener.activity.requestPushIdAndLogin(platformInfo, "");
                }
            } else {
                listener.activity.requestPushIdAndLogin(platformInfo, "");
            }
        } catch (Exception ignored) {
            listener.activity.requestPushIdAndLogin(platformInfo, "");
        }
    }
}
