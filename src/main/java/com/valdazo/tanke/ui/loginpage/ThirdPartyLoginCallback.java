/*
 * Handles the backend reply to the QQ login sent by submitThirdPartyLogin. It logs the raw reply
 * and two tracking events, hides the loading dialog, and passes a reply whose "success" is true to
 * onLoginSuccess as login type 4. Any other reply, or a parse error, finishes the activity; a
 * network error does the same after a toast.
 */
package com.valdazo.tanke.ui.loginpage;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;

import api.ResponseCallback;
import api.Result;

import app.util.AppLog;
import app.util.CommonUtils;

import app.model2.EventTracker;

import toast.ToastUtils;

import org.apache.http.HttpException;

public class ThirdPartyLoginCallback extends ResponseCallback<String> {
    private final TransparentPageActivity activity;

    public ThirdPartyLoginCallback(TransparentPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Result<String> result) {
        AppLog.info("tag22", "" + result.data);
        EventTracker.logEvent(activity, "event_202");
        EventTracker.logEvent(activity, "event_200");
        // The dialog is hidden before parsing, so every branch below leaves it closed.
        ToastUtils.hideLoading(activity);
        try {
            JSONObject json = JSON.parseObject(result.data);
            if (json != null && json.getBooleanValue("success")) {
                // 4 is the login type this QQ path hands to LoginResultSaver.
                activity.onLoginSuccess(json, 4);
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }

    @Override
    public void onError(HttpException error, String msg) {
        ToastUtils.hideLoading(activity);
        CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
        activity.finish();
    }
}
