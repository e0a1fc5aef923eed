/*
 * Handles the QQ union-id lookup sent from AuthListener. Every outcome continues the QQ login
 * through requestPushIdAndLogin: with the union id when it can be read, and with an empty string
 * otherwise. The profile map is the activity's userInfoMap, which AuthListener stored before the
 * lookup.
 */
package com.valdazo.tanke.ui.loginpage;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import api.ResponseCallback;
import api.Result;

import app.util.AppLog;
import app.util.CommonUtils;

import org.apache.http.HttpException;

public class QqUnionIdCallback extends ResponseCallback<String> {
    private final AuthListener authListener;

    public QqUnionIdCallback(AuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onResponse(Result<String> result) {
        try {
            AppLog.info("tag5", "qq " + result.data);
            String unionId;
            if (!CommonUtils.isEmpty(result.data)) {
                // The JSON is taken from between the first "(" and the first ")". If they are
                // absent, indexOf gives -1, substring throws, and the catch continues with an
                // empty union id.
                int start = result.data.indexOf("(");
                int end = result.data.indexOf(")");
                JSONObject json = JSON.parseObject(result.data.substring(start + 1, end));
                if (json != null) {
                    // A missing "unionid" key gives null, which is passed on as it is.
                    unionId = json.getString("unionid");
                    authListener.activity.requestPushIdAndLogin(authListener.activity.userInfoMap, unionId);
                } else {
                    authListener.activity.requestPushIdAndLogin(authListener.activity.userInfoMap, "");
                }
            } else {
                authListener.activity.requestPushIdAndLogin(authListener.activity.userInfoMap, "");
            }
        } catch (Exception e) {
            authListener.activity.requestPushIdAndLogin(authListener.activity.userInfoMap, "");
        }
    }

    @Override
    public void onError(HttpException error, String msg) {
        authListener.activity.requestPushIdAndLogin(authListener.activity.userInfoMap, "");
    }
}
