package com.valdazo.tanke.ui.money;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import app.wallet.PayHelper;

/**
 * Pays an appreciation (MoneyCountActivity): by Alipay with the server's signed params
 * (payByParams), or by WeChat with the server's order (payByOrder). The Alipay result comes back
 * through the callback; the WeChat result comes back to the page through
 * TankeApplication.payState on resume.
 */
public class MoneyDialogHelper implements PayHelper.PayCallback {

    /** Tells whether the payment went through. */
    public interface MoneyDialogCallback {
        void onPayResult(boolean isPaySuccess);
    }

    private final PayHelper payHelper;
    private MoneyDialogCallback callback;

    public MoneyDialogHelper(Activity activity) {
        payHelper = new PayHelper(activity);
        payHelper.setCallback(this);
    }

    public void setCallback(MoneyDialogCallback callback) {
        this.callback = callback;
    }

    /** Alipay: params is the signed order string the server answered. */
    public void payByParams(String params) {
        payHelper.payAlipay(params);
    }

    /** WeChat: order holds appid, partnerid, prepayid, noncestr, timestamp, package, sign. */
    public void payByOrder(JSONObject order) {
        payHelper.payWeChat(order);
    }

    @Override
    public void payMethord(boolean isSuccess) {
        if (callback != null) {
            callback.onPayResult(isSuccess);
        }
    }
}
