/*
 * Receives the reply to LoginApi.loginWithWeixin, sent by ThirdPartyAuthListener for WEIXIN. A
 * body that parses as JSON with success true goes to onLoginResult as login type 3, which
 * dismisses the loading dialog itself. Any other body, including one without a success key, which
 * throws on unboxing, dismisses the dialog and shows login_fail. A transport error shows
 * network_exception.
 */
package com.valdazo.tanke.ui.mypage;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;

import api.ResponseCallback;
import api.Result;

import app.util.CommonUtils;

import org.apache.http.HttpException;

import toast.ToastUtils;

/**
 * 微信登录
 */

public class WeixinLoginCallback extends ResponseCallback<String> {

    /**
     * Gives access to the activity whose loading dialog is dismissed and which applies the login.
     */
    private final ThirdPartyAuthListener listener;

    public WeixinLoginCallback(ThirdPartyAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(HttpException e, String s) {
        ToastUtils.dismissLoading(listener.activity);
        CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
    }

    @Override
    public void onResponse(Result<String> result) {
        try {
            JSONObject json = JSON.parseObject(result.data);
            if (json != null && json.getBoolean("success")) {
                listener.activity.onLoginResult(3, json);
            } else {
                ToastUtils.dismissLoading(listener.activity);
                CommonUtils.showShortToast(CommonUtils.getString(R.string.login_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.dismissLoading(listener.activity);
            CommonUtils.showShortToast(CommonUtils.getString(R.string.login_fail));
        }
    }

}
