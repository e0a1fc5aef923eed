/*
 * Lets the user write and send a report about one object, identified by an id, an object type and
 * a report type that come from the launching Intent. onCreate runs setup in a fixed order: length
 * limit, layout with navigation and the send action, view lookup with theming, the text watcher,
 * then the Intent data, which closes the screen if any of the three values is zero or absent. The
 * send action calls submitReport, which sends through ReportApi and hands the reply to
 * displayFailure or dealResult. isSending stays false after a report succeeds, so the send action
 * does nothing until the screen closes itself; each failure path sets it back to true.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONException;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import org.apache.http.HttpException;

import toast.ToastUtils;

import app.api.ReportApi;

/**
 *
 * 举报
 */
public class ReportActivity extends SwipeBackActivity {
    public Context context;
    public UINavigationView navigationView;
    public EditText contentEditText;
    public TextView wordCountView;
    public int maxLength;
    public LinearLayout rootLayout;
    public long objectId ;
    public int objectType;
    public int reportType;
    /**
     * Send gate: true allows a new report. It is cleared when a send starts and set back when the
     * send fails.
     */
    public boolean isSending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView, which happens inside initView, because window
        // features cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = this;

        // The order matters: bindViews calls refreshTheme, which uses rootLayout found in
        // initView, and initListener needs contentEditText from bindViews.
        initMaxLength();
        initView();
        bindViews();
        initListener();
        initData();
    }

    /**
     * 初始化最大长度
     */
    private void initMaxLength() {
        // The text watcher uses this both to truncate input and to build the "n/500" counter.
        maxLength = 500;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        setContentView(R.layout.activity_report);
        navigationView = (UINavigationView) find(R.id.suggest_navigation);
        rootLayout = (LinearLayout) find(R.id.ll_report_root);
        openTouchSpaceToCloseKeyboard = true;
        // 左侧按钮
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigationView.setTitle(R.string.report);

        // 发送按钮
        navigationView.addAction(new UINavigationView.TextItem(getString(R.string.send)) {
            @Override
            public Drawable getIconDrawable() {
                return null;
            }

            @Override
            public void onItemClick(View view) {
                // The tap is ignored while a request is in flight and after a report has
                // succeeded.
                if (!isSending) return;
                String value = contentEditText.getText().toString();
                int length = contentEditText.getText().length();
                // Whitespace-only text such as "   " counts as empty. In that case the editor
                // takes focus, a toast is shown, and the gate stays open.
                if (value == null || value.trim().length() == 0) {
                    contentEditText.requestFocus();
                    Toast.makeText(ReportActivity.this, "" + getResources().getString(R.string.settings_suggest_content_isempty),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The gate is closed before the request starts, so a second tap during a slow
                    // request cannot send a duplicate report.
                    isSending = false;
                    submitReport(objectId,objectType,reportType, value);
                }
            }
        });
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        contentEditText = (EditText) findViewById(R.id.et_report_content);
        wordCountView = (TextView) findViewById(R.id.tv_report_word_count);
        refreshTheme();
    }

    /**
     * 初始数据
     */
    private void initData() {
        Intent intent = getIntent();
        // A default of 0 doubles as the marker for a missing extra, so a real id or type of 0 is
        // treated the same as no data.
        objectId = intent.getLongExtra("objectId",0);
        objectType = intent.getIntExtra("objectType", 0);
        reportType = intent.getIntExtra("reportType", 0);
        // If any one of the three values is zero, the screen shows a toast and closes.
        if (objectId == 0 || objectType == 0 || reportType == 0){
            CommonUtils.showShortToast("数据传递异常，请重新打开");
            finish();
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // 监听输入内容的变化
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                int length = editable.length();
                // Example: pasting text that brings the total to 520 characters keeps the first
                // 500. The clear and append fire afterTextChanged again with length 500, which is
                // not above the limit, so the truncation does not repeat.
                if (length > maxLength){
                    String contentLimited = editable.toString().substring(0, maxLength);
                    editable.clear();
                    editable.append(contentLimited);
                    length = editable.length();
                }

                // The counter is refreshed on every edit, including the pass right after a
                // truncation, so it never shows more than 500.
                wordCountView.setText(length + "/" + ReportActivity.this.maxLength);
            }
        });
    }

    /**
     * 刷新皮肤
     */
    private void refreshTheme() {
        // The corner radius is 16dp, converted to pixels for the current screen density.
        contentEditText.setBackgroundDrawable(
                ThemeManager.createRoundedDrawableCustom(CommonUtils.dpToPx(16.0F))
        );

        rootLayout.setBackgroundColor(ThemeManager.underBgGray);
    }

    /**
     * 发布内容
     * @param objectId
     * @param objectType
     * @param reportType
     * @param content
     */
    public final void submitReport(long objectId, int objectType, int reportType, String content) {
        ReportApi.reportContent(objectId, objectType, reportType, content, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String e) {
                // A transport error reopens the gate so the user can send again, then shows the
                // failure toast.
                isSending = true;
                displayFailure(exception, e);
            }

            @Override
            public void onResponse(Result<String> result) {
                // Any server reply keeps the gate closed here; dealResult reopens it only when the
                // reply does not report success.
                isSending = false;
                dealResult(result);
            }
        });

    }

    //提交后失败原因
    public final void displayFailure(HttpException exception, String errorMessage) {
        if (context != null) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.report_failure), ToastUtils.ToastType.Clear);
        }
    }

    //处理获取到的数据
    public final void dealResult(Result<String> result) {
        try {
            // result.data is expected to be a JSON object string. Unparseable or non-object data
            // ends up in the catch blocks below.
            JSONObject jsonObject = JSON.parseObject(result.data);
            // Success needs a "success" key whose value is true. A missing key or a false value
            // both go to the error branch.
            if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBooleanValue("success")) {
                if (context != null) {
                    ToastUtils.showToast(context, context.getResources().getString(R.string.report_success), ToastUtils.ToastType.Clear);
                    // 一秒后关闭页面
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                if (context != null) {
                                    finish();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            } else {
                isSending = true;
                if (jsonObject != null && jsonObject.containsKey("error")) {
                    // The error object's numeric code picks the reaction: 5003 shows the logout
                    // alert, and any other code shows a generic network toast. If the code is
                    // missing, unboxing it fails and the catch below handles it.
                    int code = jsonObject.getJSONObject("error").getInteger("code");
                    switch (code) {
                        case 5003:
                            TankeApplication.instance().logoutAlert(this);
                            break;
                        default:
                            ToastUtils.showErrorToast(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                            break;
                    }
                } else {
                    ToastUtils.showErrorToast(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLog.error("发送反馈,解析错误!" + e.getMessage());
            isSending = true;
            ToastUtils.showErrorToast(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error("发送反馈,解析错误!" + e.getMessage());
            isSending = true;
            ToastUtils.showErrorToast(this, getResources().getString(R.string.network_exception), ToastUtils.ToastType.Clear);
        }
    }
}
