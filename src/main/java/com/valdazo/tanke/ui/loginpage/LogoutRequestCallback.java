/*
 * Reports the result of the logout sent by LogoutDialogListener on that listener's activity, first
 * hiding the loading indicator the listener showed. A network error shows the network-error toast,
 * and a reply with success true opens the logout-success dialog for the stored account name. Any
 * other reply toasts the server's error code.
 */
package com.valdazo.tanke.ui.loginpage;

import com.ixberel.ixberel.R;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import api.ResponseCallback;
import api.Result;

import org.apache.http.HttpException;

import toast.ToastUtils;

public class LogoutRequestCallback extends ResponseCallback<String> {

    private final LogoutDialogListener listener;

    LogoutRequestCallback(LogoutDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(HttpException e, String s) {
        ToastUtils.hideLoading(listener.activity);
        ToastUtils.showToast(listener.activity, listener.activity.getResources().getString(R.string.error_network), ToastUtils.ToastType.Clear);
    }

    @Override
    public void onResponse(Result<String> res) {
        ToastUtils.hideLoading(listener.activity);
        JSONObject data = JSON.parseObject(res.data);
        if (data != null && data.containsKey("success") &&
                data.getBooleanValue("success")) {
            listener.activity.showLogoutSuccess(listener.account);
        } else {
            // The code stays 0 when the reply parses to null or has no "error" key, e.g.
            // {"success":false} shows 0.
            int logoutErrorCode = 0;

            if (data != null && data.containsKey("error")) {
                JSONObject error = data.getJSONObject("error");
                logoutErrorCode = error.getIntValue("code");
            }
            ToastUtils.showToast(listener.activity,
                    "" + logoutErrorCode + ")", ToastUtils.ToastType.Clear);
        }
    }
}
