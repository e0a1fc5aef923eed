/*
 * Handles the two actions of the logout dialog that MobileVerifyActivity opens for a conflicting
 * account. Confirming shows a loading indicator, dismisses the dialog and sends a type "1" logout
 * for the stored userId. LogoutRequestCallback handles the reply through the package-visible
 * activity and account fields.
 */
package com.valdazo.tanke.ui.loginpage;

import android.content.Intent;

import app.api.AccountApi2;

import com.valdazo.tanke.ui.mypage.deleteaccount.DeleteAccountNoticeActivity;
import com.valdazo.tanke.widget.customdialog.LogoutAndChangeBindDialog;

import java.util.HashMap;
import java.util.Map;

import toast.ToastUtils;

public class LogoutDialogListener implements LogoutAndChangeBindDialog.ConfirmListener {

    final MobileVerifyActivity activity;
    private final int userId;
    final String account;

    LogoutDialogListener(MobileVerifyActivity activity, int userId, String account) {
        this.activity = activity;
        this.userId = userId;
        this.account = account;
    }

    @Override
    public void onConfirm(LogoutAndChangeBindDialog dialog) {
        ToastUtils.showLoading(activity, "");

        dialog.dismiss();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("logoutUserId", String.valueOf(userId));
        AccountApi2.logout(true, params, new LogoutRequestCallback(this));
    }

    @Override
    public void onAgreementClick() {
        Intent intent = new Intent();
        intent.putExtra("fromPage", 1);
        intent.setClass(activity, DeleteAccountNoticeActivity.class);
        // Request 10101 returns to MobileVerifyActivity.onActivityResult, which hands the isAgree
        // answer to the open dialog's builder.
        activity.startActivityForResult(intent, 10101);
    }
}
