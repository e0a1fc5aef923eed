/*
 * Shows the deletion notice, makes the user tick agreement before continuing, and then either
 * reports that agreement back or runs the deletion itself. initView reads fromPage and builds the
 * agreement line, whose bracketed title opens the protocol page. It also builds the notice text
 * with a leading icon and a bold block. Once agreed, the next-step button returns an isAgree
 * result when fromPage is 1 and otherwise opens DeleteAccountDialog. The dialog's second listener
 * calls requestAccountDeletion, which runs logoutAndExit on success, while cancel paths return a
 * finish extra that makes DeleteAccountActivity close as well.
 */
package com.valdazo.tanke.ui.mypage.deleteaccount;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.view2.CenteredImageSpan;

import app.util.CommonUtils;
import app.util.ThemeManager;

import org.apache.http.HttpException;

import toast.ToastUtils;

import app.model2.EventTracker;

import app.api.AuthApi;
import com.alibaba.fastjson.JSON;

public class DeleteAccountNoticeActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Sent back as the result code; DeleteAccountActivity matches on its own request code and the
     * extras, not on this value.
     */
    private static final int REQUEST_DELETE_ACCOUNT_NOTICE = 10101;
    public ConstraintLayout rootLayout;
    public UINavigationView navigationView;
    public TextView conditionsTitle;
    public View conditionsTitleDivider;
    public TextView contentText; // 重要提示正文
    public TextView agreeText; // 阅读并同意xxx
    public ImageView agreeIcon;
    public TextView cancelButton; // 取消按钮
    public TextView nextStepButton; // 下一步 / 注销按钮
    public View bottomTransformCover;
    /**
     * Set one way only: tapping the icon again never clears it.
     */
    public boolean agreed = false; // 是否阅读并同意
    public int fromPage; // 为 1 时同意后直接带结果返回，否则弹出确认弹窗

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_notice);

        initView();
        refreshTheme();
    }

    /**
     * 初始化view
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);

        navigationView = find(R.id.nv_delete_account_see_more);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(v -> finish());
        navigationView.setTitle(R.string.delete_account_important_notice_title);

        rootLayout = find(R.id.root_activity_delete_account_notice);
        conditionsTitle = find(R.id.tv_fit_conditions_title);
        contentText = find(R.id.tv_notice_content);
        agreeText = find(R.id.tv_notice_agree);
        cancelButton = find(R.id.tv_delete_account_cancel);
        nextStepButton = find(R.id.tv_delete_account_next_step);
        agreeIcon = find(R.id.iv_notice_agree);
        conditionsTitleDivider = find(R.id.v_fit_conditions_title_divide);
        bottomTransformCover = find(R.id.v_notice_transform_cover);

        cancelButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);

        // Any value other than 1, including the default 0 when the extra is absent, leads to the
        // confirmation dialog.
        fromPage = getIntent().getIntExtra("fromPage", 0);

        // 阅读并同意xxx
        String agreeInfo = getResources().getString(R.string.delete_account_read_and_agree);
        SpannableString ss = new SpannableString(agreeInfo);
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A tap on the bracketed title opens the deletion protocol page.
                openUserProtocol();
                widget.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#4169CE"));
            }
        };

        // The span runs from 《 through 》 inclusive, with the +1 taking in the closing bracket; if
        // 《 is missing, start is -1 and the check skips the span, and if 》 is missing, end becomes
        // 0, which is not past start.
        int start = agreeInfo.indexOf("《");
        int end = agreeInfo.indexOf("》", start) + 1;
        if (start >= 0 && end > start) {
            ss.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreeText.setText(ss);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

        // 重要提示
        Drawable imgNoticeIc = CommonUtils.getDrawable(R.drawable.icon_zhuxiao_zhongyaotishi);
        // The icon is drawn 36dp wide and 18dp tall.
        imgNoticeIc.setBounds(0, CommonUtils.dpToPx(0), CommonUtils.dpToPx(18 * 2f), CommonUtils.dpToPx(18 * 1f));
        // Two leading spaces: the first is replaced by the icon span over index 0 to 1, and the
        // second stays as a gap before the text.
        SpannableString ssNotice = new SpannableString("  " + getResources().getString(R.string.delete_account_important_notice));
        CenteredImageSpan imgSpan = new CenteredImageSpan(imgNoticeIc, DynamicDrawableSpan.ALIGN_BASELINE);
        ssNotice.setSpan(imgSpan, 0 ,1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        String noticeInfo = ssNotice.toString();
        // Indices come from the prefixed string, so they already include the two-space offset the
        // spans need.
        int start2 = noticeInfo.indexOf("A.个人身份信息");
        int end2 = noticeInfo.indexOf("作废及删除。");
        if (start2 >= 0 && end2 > start2) {
            // The +6 is the length of the end marker, so the bold range includes that whole phrase
            // and its full stop.
            ssNotice.setSpan(styleSpan, start2, end2 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        contentText.setText(ssNotice);
    }

    /**
     * 同意、取消与下一步按钮的点击
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_delete_account_cancel) {
            Intent intent = new Intent();
            intent.putExtra("finish", true);
            // The finish extra makes DeleteAccountActivity close too.
            setResult(REQUEST_DELETE_ACCOUNT_NOTICE, intent);
            finish();
        } else if (id == R.id.iv_notice_agree) {
            if (!agreed) {
                agreed = true;
                agreeIcon.setImageResource(R.drawable.icon_zhuxiao_yuedu_yes);
            }
        } else if (id == R.id.tv_delete_account_next_step) {
            // 未阅读不给过
            if (!agreed) {
                CommonUtils.showShortToast(getResources().getString(R.string.delete_account_prease_read_notice));
            } else {
                if (fromPage == 1) { // 直接返回同意结果，不弹二次弹窗
                    Intent intent = new Intent();
                    // Always true here, since this branch is reached only after agreement.
                    intent.putExtra("isAgree", this.agreed);
                    setResult(REQUEST_DELETE_ACCOUNT_NOTICE, intent);
                    finish();
                } else {
                    showExitDialog();
                }
            }
        }
    }

    /**
     * 刷新页面主题与页面样式
     */
    public void refreshTheme() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        conditionsTitle.setTextColor(ThemeManager.textBlack);
        conditionsTitleDivider.setBackgroundColor(ThemeManager.dividingLine);

        contentText.setTextColor(ThemeManager.textBlack);
        agreeText.setTextColor(ThemeManager.textBlack);
        // Cancel is drawn as a green outline on the page background, and next step as a solid
        // green button.
        cancelButton.setTextColor(ThemeManager.darkGreen);
        cancelButton.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite, ThemeManager.darkGreen, CommonUtils.dpToPx(1), CommonUtils.dpToPx(3)));
        nextStepButton.setTextColor(ThemeManager.bgWhite);
        nextStepButton.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.darkGreen, 0, CommonUtils.dpToPx(3)));

        bottomTransformCover.setBackground(ThemeManager.createGradientDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#ff191919" : "#ffffffff"), 0, 0, GradientDrawable.Orientation.BOTTOM_TOP));
    }

    public final void requestAccountDeletion() {
        ToastUtils.showLoading(this, "账号注销中");
        // forceLogout is set by DeleteAccountActivity only when its userAllow is true, and it
        // defaults to false.
        AuthApi.logout(getIntent().getBooleanExtra("forceLogout", false), new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.dismissLoading(DeleteAccountNoticeActivity.this);
                ToastUtils.showToast(
                        DeleteAccountNoticeActivity.this,
                        getResources().getString(R.string.error_network),
                        ToastUtils.ToastType.Clear
                );
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismissLoading(DeleteAccountNoticeActivity.this);
                JSONObject jsonData = JSON.parseObject(result.data);
                if (jsonData != null && jsonData.containsKey("success") && jsonData.getBoolean("success")) {
                    logoutAndExit();
                } else {
                    // Stays 0 when the body has no error object, so the toast then reads
                    // "注销失败(0)".
                    int errorCode = 0;
                    if (jsonData != null && jsonData.containsKey("error")) {
                        JSONObject error = jsonData.getJSONObject("error");
                        errorCode = error.getIntValue("code");
                    }
                    ToastUtils.showToast(DeleteAccountNoticeActivity.this, "注销失败(" + errorCode + ")", ToastUtils.ToastType.Clear);
                }
            }
        });
    }

    /**
     * 退出登录，回到首页
     */
    public final void logoutAndExit() {
        EventTracker.logEventWithParams("logoffcount", null);
        ToastUtils.showLoading(this, "注销成功\n正在退出登录");
        // App-wide logout runs first, and the loading toast stays on screen through the delay.
        TankeApplication.instance().logout(this, false, false);
        // After 3000 ms the main page is opened and this screen is closed.
        CommonUtils.runDelayed(() -> {
            Intent intent = new Intent(DeleteAccountNoticeActivity.this, MainPageActivity.class);
            startActivity(intent);
            finish();
        }, 3000);
    }

    public final void showExitDialog() {
        DeleteAccountDialog.DialogBuilder builder = new DeleteAccountDialog.DialogBuilder(this);
        // The first listener returns a finish result to DeleteAccountActivity, and the second runs
        // the deletion request.
        builder.setClickListeners((dialog, which) -> {
            // 返回 DeleteAccountActivity 并结束它
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("finish", true);
            setResult(REQUEST_DELETE_ACCOUNT_NOTICE, intent);
            finish();
        }, (dialog, which) -> {
            // 执行注销流程
            dialog.dismiss();
            requestAccountDeletion();
        });
        builder.build().show();
    }

    /**
     * 打开注销的用户协议
     */
    public final void openUserProtocol() {
        Intent intent = new Intent(this, UserProtocolActivity.class);
        // The title is passed as a string resource id, an int extra, not as text.
        intent.putExtra("title", R.string.delete_account_tip);
        intent.putExtra("url", "https://m.app.example/destroy-notice.html");
        CommonUtils.startActivitySafely(intent);
    }
}
