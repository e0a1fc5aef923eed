/*
 * Adapts a LoginApi.login reply to MobileLoginHelper. A received reply goes to handleLoginResponse
 * for parsing, and a transport error becomes loginFailure(-2).
 */
package com.valdazo.tanke.ui.loginpage;

import android.content.Context;

import api.ResponseCallback;
import api.Result;

import org.apache.http.HttpException;

public class LoginResponseCallback extends ResponseCallback<String> {
    private final MobileLoginHelper helper;
    private final Context context;
    private final MobileLoginHelper.LoginCallback callback;

    public LoginResponseCallback(MobileLoginHelper helper, Context context, MobileLoginHelper.LoginCallback callback) {
        this.helper = helper;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(Result<String> result) {
        helper.handleLoginResponse(context, callback, result);
    }

    @Override
    public void onError(HttpException error, String msg) {
        if (callback != null) {
            // -2 marks an HTTP failure, kept apart from the -1 that handleLoginResponse uses for
            // unreadable replies. A null callback is skipped.
            callback.loginFailure(-2);
        }
    }
}
