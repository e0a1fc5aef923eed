/*
 * Receives the server reply to the third-party login that MyAccountActivity.loginWithThirdParty
 * sends through LoginApi.loginWithQq. A reply whose body parses as JSON with success true is
 * passed to onLoginResult as login type 4, and that method dismisses the loading dialog itself.
 * Any other reply, or a parse exception, dismisses the loading dialog and shows the login_fail
 * toast. A transport error shows network_exception instead.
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
 * 登录账号
 */
public class AccountLoginCallback extends ResponseCallback<String> {
    private final MyAccountActivity activity;

    public AccountLoginCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String errorMsg) {
        ToastUtils.dismissLoading(activity);
        CommonUtils.showShortToast(CommonUtils.getString(R.string.network_exception));
    }

    @Override
    public void onResponse(Result<String> result) {
        try {
            JSONObject json = JSON.parseObject(result.data);
            // getBoolean returns a boxed value, so a body without a success key throws on unboxing
            // and ends in the catch below with the login_fail toast.
            if (json != null && json.getBoolean("success")) {
                activity.onLoginResult(4, json);
            } else {
                ToastUtils.dismissLoading(activity);
                CommonUtils.showShortToast(CommonUtils.getString(R.string.login_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.dismissLoading(activity);
            CommonUtils.showShortToast(CommonUtils.getString(R.string.login_fail));
        }
    }
}
