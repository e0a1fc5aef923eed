/*
 * Confirms a withdrawal of the amount passed in the "allmoney" extra and submits it to the server.
 * onCreate finds the views, wires the two buttons, shows the formatted amount and applies theme
 * colours, in that order, because each later step uses views that initView looks up. Confirm shows
 * a loading indicator and calls WalletApi.requestWithdraw, and each reply ends in a dialog. On
 * success the dialog opens ExtractRecordActivity and sets shouldFinish, so onResume closes this
 * screen on return. finish always reports submitted back to the caller through the "isSuccess"
 * extra.
 */
package com.valdazo.tanke.ui.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.ui.mypage.AuthorInfoActivity;

import api.ResponseCallback;
import api.Result;

import app.api.WalletApi;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ThemeManager;

import dialog.DialogUtil;

import java.text.DecimalFormat;

import org.apache.http.HttpException;

import toast.ToastUtils;

public class ExtractActivity extends ActivityBase implements View.OnClickListener {
    public RelativeLayout rootLayout;
    public RelativeLayout containerLayout;
    public TextView titleTip;
    public TextView moneyAllText;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView taxTips;
    /**
     * Raw amount string from the launching intent; it may be null or not a number, and initData
     * then shows it as 0.
     */
    public String allMoney;
    /**
     * Becomes true only after the server reports success; finish sends it back as "isSuccess".
     */
    public boolean submitted = false;
    /**
     * Fill colour for the cancel button, chosen per theme in refreshTheme.
     */
    public int buttonBgColor = 0;
    /**
     * Set when the success dialog opens the record screen; onResume then finishes this activity
     * instead of showing it again.
     */
    public boolean shouldFinish = false;

    private void initData() {
        allMoney = getIntent().getStringExtra("allmoney");
        float moneyRaw = 0.0f;
        try {
            // Float.valueOf throws on null as well as on text like "abc", so both cases fall to
            // the catch and keep 0.0f.
            moneyRaw = Float.valueOf(allMoney);
        } catch (Exception e) {
            // an amount that is missing or not a number is shown as 0
        }
        // For example, the extra "12.5" parses to 12.5f and shows as 12.50 after the currency
        // prefix.
        moneyAllText.setText("提现金额：￥" + formatMoney(moneyRaw));
    }

    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.act_extract);

        rootLayout = (RelativeLayout) find(R.id.moneyrxtra_rootview);
        containerLayout = (RelativeLayout) find(R.id.extra_layout_contain);
        titleTip = (TextView) find(R.id.extra_titletip);
        moneyAllText = (TextView) find(R.id.extra_moneyall);
        cancelButton = (TextView) find(R.id.extra_cancel_butn);
        confirmButton = (TextView) find(R.id.extra_confirm_btn);
        taxTips = (TextView) find(R.id.extra_tax_tips);

        // the box starts at 30% of the screen height
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        // The int cast truncates; a 2000 px screen gives 2000 / 100 * 30 = 600 px.
        params.topMargin = (int) (CommonUtils.getScreenHeight(this) / 100f * 30);
        containerLayout.setLayoutParams(params);

        // Cleared on each creation so that onResume does not close a recreated screen before any
        // success.
        shouldFinish = false;
    }

    private void refreshTheme() {
        rootLayout.setBackgroundColor(CommonUtils.getColor(R.color.covernight));
        titleTip.setTextColor(ContentTextHelper.getQuaternaryColor());
        moneyAllText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        taxTips.setTextColor(ContentTextHelper.getMinorTextColor());
        containerLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite, ThemeManager.bgWhite, CommonUtils.dpToPx(1.0f), CommonUtils.dpToPx(10.0f)));
        // Only the cancel button's fill depends on the night flag; its border and the confirm
        // button's fill and border all use tagact_select.
        if (ThemeManager.isNightTheme) {
            buttonBgColor = CommonUtils.getColor(R.color.corlor_2b);
        } else {
            buttonBgColor = CommonUtils.getColor(R.color.pop_white);
        }
        cancelButton.setBackground(ThemeManager.createSolidStrokeDrawable(buttonBgColor, CommonUtils.getColor(R.color.tagact_select), CommonUtils.dpToPx(1.0f), CommonUtils.dpToPx(18.0f)));
        // Confirm is filled with the border colour while cancel keeps buttonBgColor inside the
        // same border, and both use the same 1 dp and 18 dp sizes.
        confirmButton.setBackground(ThemeManager.createSolidStrokeDrawable(CommonUtils.getColor(R.color.tagact_select), CommonUtils.getColor(R.color.tagact_select), CommonUtils.dpToPx(1.0f), CommonUtils.dpToPx(18.0f)));
        cancelButton.setTextColor(CommonUtils.getColor(R.color.tagact_select));
        confirmButton.setTextColor(CommonUtils.getColor(R.color.whole_bg));
    }

    private void requestData() {
        WalletApi.requestWithdraw(new ResponseCallback<String>() {

            @Override
            public void onError(HttpException httpException, String error) {
                // Network failure: confirming the dialog closes the screen with submitted still
                // false.
                showDialogAndFinish("提交失败,请稍后重试");
                ToastUtils.hideLoading(ExtractActivity.this);
            }

            @Override
            public void onResponse(Result<String> result) {
                // An empty body is handled like an error: hide loading and show the failure
                // dialog.
                if (!CommonUtils.isEmpty(result.data)) {
                    try {
                        // Loading is hidden before parsing, so it is gone even when parsing throws
                        // and the catch shows the failure dialog.
                        ToastUtils.hideLoading(ExtractActivity.this);
                        JSONObject jsonObject = JSON.parseObject(result.data);
                        if (jsonObject != null && jsonObject.getBooleanValue("success")) {
                            submitted = true;
                            DialogUtil.show(ExtractActivity.this, "提交成功", "你的提现请求已提交，请耐心等待。", "确定", new DialogUtil.DialogAction() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(ExtractActivity.this, ExtractRecordActivity.class);
                                    intent.putExtra("moneyall", "0");
                                    // Request code 71 for the record screen; onActivityResult does
                                    // nothing with it, and shouldFinish set next lets onResume
                                    // close this screen when the user comes back.
                                    startActivityForResult(intent, 71);
                                    shouldFinish = true;
                                }
                            }, null, null);
                        } else if (jsonObject != null) {
                            // Server refusal: the error code is mapped to a message, then the same
                            // object is passed to CommonUtils.handleVersionError.
                            showWithdrawError(jsonObject);
                            CommonUtils.handleVersionError(jsonObject);
                        } else {
                            showDialogAndFinish("提交失败,请稍后重试");
                        }
                    } catch (Exception e) {
                        // This also catches failures inside showWithdrawError, such as a reply
                        // that has no "error" object.
                        showDialogAndFinish("提交失败,请稍后重试");
                    }
                } else {
                    ToastUtils.hideLoading(ExtractActivity.this);
                    showDialogAndFinish("提交失败,请稍后重试");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void finish() {
        // Cancel, dialog confirm and onResume after success all end here, so the caller receives
        // result code 51 with the isSuccess flag in each case.
        Intent intent = new Intent();
        intent.putExtra("isSuccess", submitted);
        setResult(51, intent);
        super.finish();
        // Zero for both animations makes the screen disappear without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.extra_cancel_butn:
                finish();
                overridePendingTransition(0, 0);
                return;
            case R.id.extra_confirm_btn:
                // The loading overlay is hidden inside requestData's callbacks on every reply
                // path.
                ToastUtils.showLoading(this, "提交中...");
                requestData();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        bindClickListeners();
        initData();
        refreshTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from the record screen after a successful request
        if (shouldFinish) {
            // Reached when returning from ExtractRecordActivity after a successful request.
            finish();
        }
    }

    public final void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public final String formatMoney(float amount) {
        // The pattern keeps at least one integer digit, exactly two decimals and no grouping: 0.5f
        // gives "0.50" and 1234.5f gives "1234.50".
        return new DecimalFormat("##0.00").format(amount);
    }

    public final void showWithdrawError(JSONObject jsonObject) {
        // The caller passes only replies whose success is false, so from there this check always
        // holds.
        if (!jsonObject.getBooleanValue("success")) {
            // Codes not listed here show nothing and leave the screen open, with loading already
            // hidden.
            if (jsonObject.getJSONObject("error").getIntValue("code") == 5140) {
                showDialogAndFinish("提现日期错误");
            } else if (jsonObject.getJSONObject("error").getIntValue("code") == 5138) {
                showDialogAndFinish("银行卡卡号错误");
            } else if (jsonObject.getJSONObject("error").getIntValue("code") == 5139) {
                showDialogAndFinish("提现失败");
            } else if (jsonObject.getJSONObject("error").getIntValue("code") == 5143) {
                showDialogAndFinish("你的提现申请正在处理，请过后再试");
            } else if (jsonObject.getJSONObject("error").getIntValue("code") == 5222) {
                // Unlike the other codes, this one does not finish the screen; it shows a toast
                // and opens AuthorInfoActivity.
                CommonUtils.showShortToast("请补全作者信息");
                CommonUtils.startActivityOf(AuthorInfoActivity.class);
            }
        }
    }

    public final void showDialogAndFinish(String message) {
        // A single-button dialog with no detail text; confirming finishes the activity, which
        // returns result 51 to the caller.
        DialogUtil.show(this, message, null, "确定", new DialogUtil.DialogAction() {
            @Override
            public void onConfirm() {
                finish();
            }
        }, null, null);
    }
}
