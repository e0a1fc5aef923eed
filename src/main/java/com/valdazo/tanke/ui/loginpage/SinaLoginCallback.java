/*
 * Finishes the Weibo branch started in AuthListener.dispatchLogin. It logs two tracking events and
 * hides the loading dialog, then hands a successful reply to
 * TransparentPageActivity.onLoginSuccess, which saves the login and runs the follow-up steps.
 */
package com.valdazo.tanke.ui.loginpage;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;

import api.ResponseCallback;
import api.Result;

import app.util.CommonUtils;

import app.model2.EventTracker;

import toast.ToastUtils;

import org.apache.http.HttpException;

/**
 * Handles the backend response to the Weibo login; only a true "success" continues, as login type
 * 1. Any other response, a parse error or a network error closes the activity.
 */
public class SinaLoginCallback extends ResponseCallback<String> {
    private final AuthListener authListener;

    public SinaLoginCallback(AuthListener authListener) {
        this.authListener = authListener;
    }

    @Override
    public void onResponse(Result<String> result) {
        // Both events are logged for every received reply, before it is parsed, so refused logins
        // are counted too.
        EventTracker.logEvent(authListener.activity, "event_203");
        EventTracker.logEvent(authListener.activity, "event_200");
        ToastUtils.hideLoading(authListener.activity);
        try {
            JSONObject json = JSON.parseObject(result.data);
            // getBooleanValue treats a missing or false "success" as false, so such a reply closes
            // the activity.
            if (json != null && json.getBooleanValue("success")) {
                authListener.activity.onLoginSuccess(json, 1);
            } else {
                authListener.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            authListener.activity.finish();
        }
    }

    @Override
    public void onError(HttpException error, String msg) {
        ToastUtils.hideLoading(authListener.activity);
        // Only a transport error shows the network toast. A refused login closes without a
        // message.
        CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
        authListener.activity.finish();
    }
}
