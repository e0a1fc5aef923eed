/*
 * Shows a screen that asks the user to turn on service-account notifications by scanning a QR
 * code, and shows whether the author or reader account (chosen by the forAuthor intent extra) is
 * already followed. onCreate builds the views, reads cached follow and award state from UserInfo
 * and applies theme colors. onStart and onResume then check login; when the user is logged in,
 * queryFollowState asks the server for fresh status, logs follow or unfollow changes and redraws
 * through refreshViews. While the account is not followed, requestFollowStatus fetches the QR
 * image URL, and the confirm button saves a capture of the QR card and launches an external app.
 * Once it is followed, the button closes the screen and may broadcast a task refresh.
 */
package com.valdazo.tanke.ui.mypage.wxservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.umeng.socialize.UMShareAPI;

import api.Result;
import api.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.CommonUtils;
import app.util.BitmapTools;
import app.util.FileUtils;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import org.apache.http.HttpException;

import app.model2.BenefitCounts;
import app.model2.EventTracker;

import app.api.WeChatApi;

import callback.TripleCallback;

import toast.ToastUtils;

import dialog.DialogUtil;

public class WXServiceActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * The three tip views filled in initView, in layout order. refreshViews indexes the string
     * array by the same positions, so that array must hold at least as many entries as this list.
     */
    List<TextView> importantTips = new ArrayList<>();
    private ConstraintLayout rootLayout;
    private UINavigationView navigationView;
    private TextView importantText;
    private TextView bottomTitle;
    private TextView bottomTip;
    private TextView scanQrcodeGuide;
    private TextView confirmButton;
    private ImageView bgImage;
    private ImageView bottomImage;
    private ImageView awardLeftIcon;
    private ImageView awardRightIcon;
    private CardView qrCard;

    protected UserInfo userInfo;
    private UMShareAPI umShareApi = null;

    // 0 为已开启服务号通知，-1 为尚未获取
    private int followStatus = -1;
    /**
     * Whether the follow reward was already paid, read first from UserInfo and then from the scan
     * query. A value of 1 hides the reward title and icons in refreshViews. A change from 0 to 1
     * after opening the external app logs a payment event.
     */
    private int awardGiven = -1;
    /**
     * Reward amount formatted into the award title; it is shown only to readers whose reward is
     * not yet given.
     */
    private int awardNum = 0;

    /**
     * Read once from the intent. It selects author or reader status, strings, analytics source, QR
     * request and saved file name throughout.
     */
    private boolean forAuthor = false;

    /**
     * Set when the login dialog's action starts the login flow. The next onResume then knows the
     * user is returning from it and either confirms the login or asks again.
     */
    private boolean pendingLogin = false;
    /**
     * Set only after the external app has actually started. queryFollowState reads it on return,
     * so a follow seen then is logged as coming from this screen, and clears it after every
     * result.
     */
    private boolean wechatOpened = false;

    /**
     * Last QR image URL received. requestFollowStatus compares new URLs against it to skip
     * redundant redraws, and refreshViews loads it into the bottom image.
     */
    private String imageUrl = null;

    /**
     * Must run after initView and before refreshTheme, because refreshTheme reads followStatus and
     * forAuthor to style the bottom tip. These values come from the locally held UserInfo, not the
     * server; queryFollowState replaces them later.
     */
    private void initData() {
        forAuthor = getIntent().getBooleanExtra("forAuthor", false);

        UserInfo userInfo = UserInfo.getInstance();
        // 作者页和阅读页分别显示作者关注状态和读者关注状态
        followStatus = forAuthor ? userInfo.getAuthorWeixinScan() : userInfo.getReaderWeixinScan();
        awardGiven = userInfo.getWeixinAwardHasGiven();
        awardNum = userInfo.getWeixinAwardNum();
    }

    /**
     * Only the confirm button and the scan guide go through onClick; the back arrow has its own
     * listener in initView.
     */
    private void initListener() {
        confirmButton.setOnClickListener(this);
        scanQrcodeGuide.setOnClickListener(this);
    }

    /**
     * Inflates the layout and caches the view references. Every later method assumes these fields
     * are set, so this must be the first step of onCreate.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_wxservice);

        rootLayout = find(R.id.layout_activity_wxservice);

        navigationView = find(R.id.navigation_wxservice);
        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 退出页面时，若为任务页跳转而来且已关注，发送刷新任务的广播
                sendUserTaskBroadcast();
                finish();
            }
        });
        navigationView.setTitle(R.string.wx_service_notification);

        importantText = find(R.id.tv_important);
        bottomTitle = find(R.id.tv_bottom_title);
        bottomTip = find(R.id.tv_bottom_tip);

        // ❗ 到账提示区域图标
        awardLeftIcon = find(R.id.iv_award_left_icon);
        awardRightIcon = find(R.id.iv_award_right_icon);

        scanQrcodeGuide = find(R.id.tv_scan_qrcode_guide);
        confirmButton = find(R.id.tv_confirm);

        importantTips.add((TextView) find(R.id.tv_important_tip_1));
        importantTips.add((TextView) find(R.id.tv_important_tip_2));
        importantTips.add((TextView) find(R.id.tv_important_tip_3));
        // Each tip chip gets a filled rounded background with an 11.5 dp corner radius and its own
        // text color.
        for (int i = 0; i < importantTips.size(); i++) {
            TextView v = importantTips.get(i);
            v.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(Color.parseColor(""), 0, 0, CommonUtils.dpToPx(11.5f)));
            v.setTextColor(Color.parseColor(""));
        }

        bgImage = find(R.id.iv_bg);
        bottomImage = find(R.id.iv_bottom_image);
        qrCard = find(R.id.cv_wxservice);

        // 重要通知文案外层背景图：屏幕足够宽时按 3.19:1 比例展示，否则根据文字宽度设置宽度
        final int screenWidth = CommonUtils.getScreenWidth(this);
        int bgHeight = CommonUtils.dpToPx(111f);
        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) bgImage.getLayoutParams();
        // The fixed ratio is used when the screen minus 80 dp is wider than 3.19 times the 111 dp
        // height. For example, if dpToPx gives 333 px for 111 dp and 240 px for 80 dp, a 1080 px
        // screen leaves 840 px. That is below 1062.27, so the width comes from the text instead.
        if (screenWidth - CommonUtils.dpToPx(80f) > 3.19 * bgHeight) {
            bgLayoutParams.dimensionRatio = "3.19:1";
        } else {
            // Measures the important-notice string with the notice view's paint. If the text fits
            // within the screen minus 80 dp, the background takes that width; otherwise it widens
            // to the screen minus 40 dp.
            Rect boundRect = new Rect();
            String testText = getResources().getString(R.string.wx_service_notification_important);
            importantText.getPaint().getTextBounds(testText, 0, testText.length(), boundRect);
            int bgWidth = boundRect.width();
            if (screenWidth - CommonUtils.dpToPx(80f) >= bgWidth) {
                bgLayoutParams.width = screenWidth - CommonUtils.dpToPx(80f);
            } else {
                bgLayoutParams.width = screenWidth - CommonUtils.dpToPx(40f);
            }
        }
    }

    /**
     * Both exit paths, the back arrow and the followed-state confirm button, call this before
     * finish. The local broadcast goes out only when the intent carried isUserTask and the current
     * followStatus is 0.
     */
    private void sendUserTaskBroadcast() {
        // 若为任务页跳转而来且已关注时
        if (getIntent().getBooleanExtra("isUserTask", false) && followStatus == 0) {
            Intent refreshIntent = new Intent();
            refreshIntent.setAction("com.ixberel.wxservice");
            LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(refreshIntent);
        }
    }

    /**
     * Sets the system bar colors and dark-icon flags by night mode, then colors the card, text and
     * button. When the account is not yet followed, it also writes the highlighted confirm tip, so
     * the bottom tip has text before the first refreshViews call after the network query.
     */
    private void refreshTheme() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.nightMode ? "" : "")
                .statusBarDarkFont(!ThemeManager.nightMode, (float) 0.2)
                .navigationBarColor(ThemeManager.nightMode ? "" : "")
                .navigationBarDarkIcon(!ThemeManager.nightMode, (float) 0.2)
                .init();
        rootLayout.setBackgroundColor(ThemeManager.backgroundColor);

        qrCard.setCardBackgroundColor(Color.parseColor(ThemeManager.nightMode ? "" : ""));

        importantText.setTextColor(Color.parseColor(ThemeManager.nightMode ? "" : ""));

        if (followStatus != 0) {
            bottomTip.setTextColor(ThemeManager.secondaryTipTextColor);
            String forAuthorHao = getResources().getString(R.string.wx_service_author_fuwuhao);
            String forReaderHao = getResources().getString(R.string.wx_service_reader_fuwuhao);
            String personString =forAuthor ? forAuthorHao : forReaderHao;

            int tipStringRes = R.string.wx_service_just_open_confirm_tip;
            String tipString = CommonUtils.getStringFormat(tipStringRes, personString);
            // The bounds 2, 8 and 39 are fixed, while the second end comes from the formatted
            // string's length. refreshViews repeats this same construction, so the two places must
            // change together if the tip string changes.
            BenefitCounts colorSpan1 = new BenefitCounts(2, 8, ThemeManager.highlightTextColor);
            BenefitCounts colorSpan2 = new BenefitCounts(39, tipString.length(), ThemeManager.highlightTextColor);
            bottomTip.setText(SpanUtils.applyColorSpans(tipString, colorSpan1, colorSpan2));
        } else {
            bottomTitle.setTextColor(ThemeManager.highlightTextColor);
            bottomTip.setTextColor(ThemeManager.tipTextColor);
        }

        confirmButton.setTextColor(Color.parseColor(ThemeManager.nightMode ? "" : ""));
        confirmButton.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.buttonColor, ThemeManager.buttonColor, 0, CommonUtils.dpToPx(22f)));
    }

    /**
     * Fetches the QR image URL for the author or reader account. When a loading indicator is
     * requested, it is dismissed on error, on an unchanged URL and after a redraw. The ticket=null
     * branch shows a dialog that closes the screen instead.
     */
    private void requestFollowStatus(final boolean showLoading) {
        if (showLoading) {
            ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.wait_msg));
        }

        WeChatApi.requestWechatQrCode(forAuthor, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String errMsg) {
                if (showLoading) {
                    ToastUtils.dismissLoading(WXServiceActivity.this);
                }
            }

            @Override
            public void onResponse(Result<String> response) {
                // A response without success true, or with an empty URL, leaves imageUrl unchanged
                // and still falls through to the checks below, so the previous image is kept.
                JSONObject resObj = JSON.parseObject(response.data);
                if (resObj != null && resObj.containsKey("success") && resObj.getBooleanValue("success")) {
                    String newImageUrl = resObj.getString("");
                    if (!TextUtils.isEmpty(newImageUrl)) {
                        // An identical URL means the image on screen is already current, so the
                        // redraw is skipped.
                        if (imageUrl != null && imageUrl.equals(newImageUrl)) {
                            if (showLoading) {
                                ToastUtils.dismissLoading(WXServiceActivity.this);
                            }
                            return;
                        } else {
                            imageUrl = newImageUrl;
                        }
                    }
                }

                // A URL containing ticket=null is treated as a failed QR request, and the screen
                // is abandoned through the failure dialog.
                if (StringUtils.isValidText(imageUrl) && imageUrl.contains("ticket=null")) {
                    showQrcodeFailedDialog();
                } else {
                    refreshViews();
                    if (showLoading) {
                        ToastUtils.dismissLoading(WXServiceActivity.this);
                    }
                }
            }
        });
    }

    /**
     * The dialog's only action finishes the activity.
     */
    private void showQrcodeFailedDialog() {
        DialogUtil.show(this,
                R.string.tip,
                R.string.wx_service_qrcode_get_failed,
                R.string.confirm,
                new DialogUtil.DialogAction() {
                    @Override
                    public void onAction() {
                        finish();
                    }
                },
                null,
                null);
    }

    /**
     * Confirming sets pendingLogin before navigating, so onResume treats the next return as the
     * end of a login attempt.
     */
    private void showLoginDialog() {
        DialogUtil.show(
                this,
                R.string.login_tip,
                R.string.wx_service_login_message,
                R.string.login,
                new DialogUtil.DialogAction() {
                    @Override
                    public void onAction() {
                        pendingLogin = true;
                        Navigator.openLoginOrOneTap(WXServiceActivity.this);
                    }
                },
                new int[]{},
                new DialogUtil.DialogAction[]{}
        );
    }

    // 尚未关注时点击确认
    private void openWechat() {
        // Checking the package first turns a missing app into a toast. getLaunchIntentForPackage
        // returns null when the package has no launcher activity; putExtra then throws, and the
        // catch shows a toast while wechatOpened stays false.
        boolean isInstalled = CommonUtils.isPackageInstalled(this, "com.tencent.mm");
        if (isInstalled) {
            try {
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                // The extra is passed to the launched app as is. wechatOpened is set only after
                // startActivity returns without throwing.
                launchIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                startActivity(launchIntent);
                wechatOpened = true;
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showShortToast("");
            }
        } else {
            CommonUtils.showShortToast("");
        }
    }

    /**
     * Redraws the state-dependent part of the screen from followStatus, awardGiven, awardNum,
     * forAuthor and imageUrl. It fetches nothing itself, so callers must update those fields
     * first.
     */
    private void refreshViews() {
        // The array is indexed by tip position, so it must contain at least three entries or this
        // throws.
        String[] importantVariants = getResources().getStringArray(forAuthor ? R.array.wx_service_notification_important_author : R.array.wx_service_notification_important_reader);
        for (int i = 0; i < importantTips.size(); i++) {
            TextView v = importantTips.get(i);
            v.setText(importantVariants[i]);
        }

        if (followStatus != 0) {
            // 尚未关注 ❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗❗

            scanQrcodeGuide.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(R.string.wx_service_just_open);

            // 读者页未领取过奖励时，显示具体奖励金额 ❗❗❗❗❗❗❗❗❗
            boolean forAwardExtra = forAuthor || awardGiven == 1;
            if (forAwardExtra) {
                bottomTitle.setVisibility(View.GONE);
                awardLeftIcon.setVisibility(View.GONE);
                awardRightIcon.setVisibility(View.GONE);
            } else {
                awardLeftIcon.setVisibility(View.VISIBLE);
                awardRightIcon.setVisibility(View.VISIBLE);
                bottomTitle.setVisibility(View.VISIBLE);
                bottomTitle.setText(CommonUtils.getStringFormat(R.string.wx_service_notification_award, awardNum));
                bottomTitle.setTextColor(Color.parseColor(""));
            }

            String personString = CommonUtils.getStringFormat(R.string.wx_service_just_open_confirm_tip, getResources().getString(forAuthor ? R.string.wx_service_author_fuwuhao : R.string.wx_service_reader_fuwuhao));
            bottomTip.setTextColor(ThemeManager.secondaryTipTextColor);
            BenefitCounts colorSpan1 = new BenefitCounts(2, 8, ThemeManager.highlightTextColor);
            BenefitCounts colorSpan2 = new BenefitCounts(39, personString.length(), ThemeManager.highlightTextColor);
            bottomTip.setText(SpanUtils.applyColorSpans(personString, colorSpan1, colorSpan2));

            // Without a valid URL, the image view keeps its current content.
            if (StringUtils.isValidText(imageUrl)) {
                Glide.with(this).load(imageUrl).into(bottomImage);
            }
            // Not-followed layout: the QR image is 140 dp square.
            ConstraintLayout.MarginLayoutParams bottomImgMarginParams = (ConstraintLayout.LayoutParams) bottomImage.getLayoutParams();
            bottomImgMarginParams.setMargins(0, CommonUtils.dpToPx(forAwardExtra ? 30 : 13.6f), 0, CommonUtils.dpToPx(11.2f));
            bottomImgMarginParams.width = CommonUtils.dpToPx(140f);
            bottomImgMarginParams.height = CommonUtils.dpToPx(140f);
        } else {
            // 已经关注 ✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅✅

            scanQrcodeGuide.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);

            // ❗ 已关注时隐藏奖励图标
            awardLeftIcon.setVisibility(View.GONE);
            awardRightIcon.setVisibility(View.GONE);

            confirmButton.setText(R.string.privacy_dialog_confirm_button);

            bottomTitle.setVisibility(View.VISIBLE);
            bottomTitle.setText(R.string.wx_service_notification_opened);
            bottomTitle.setTextColor(ThemeManager.highlightTextColor);

            bottomTip.setText(forAuthor ? R.string.wx_service_notification_author_tip : R.string.wx_service_notification_reader_tip);
            bottomTip.setTextColor(ThemeManager.tipTextColor);

            // Followed layout: a static drawable replaces the QR image, at 80 dp square with a
            // 26.6 dp top margin.
            bottomImage.setImageResource(R.drawable.img_tongzhikaiqi);
            ConstraintLayout.MarginLayoutParams bottomImageLayoutParams = (ConstraintLayout.LayoutParams) bottomImage.getLayoutParams();
            bottomImageLayoutParams.setMargins(0, CommonUtils.dpToPx(26.6f), 0, CommonUtils.dpToPx(11.2f));
            bottomImageLayoutParams.width = CommonUtils.dpToPx(80f);
            bottomImageLayoutParams.height = CommonUtils.dpToPx(80f);
        }
    }

    /**
     * Captures the QR card view as a bitmap and saves it under the cache directory path followed
     * by DCIM/Camera. The file name depends on the role, so author and reader each reuse one name.
     * The external app opens only if saving reports success.
     */
    private void saveQrcode() {
        Bitmap captureBitmap = BitmapTools.captureView(qrCard);
        String qrcodeName = "app_wx_qrcode_" + (forAuthor ? "author" : "reader");
        if (BitmapTools.saveBitmapToGallery(this,
                captureBitmap,
                FileUtils.getCacheDirPath(this, true) + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator,
                qrcodeName,
                false)) {
            openWechat();
        }
    }

    /**
     * Asks the server for follow status, reward-given flag and reward amount, which arrive as
     * three Integer results in that order; the casts below depend on those types.
     */
    private void queryFollowState(final boolean showLoading) {
        WeChatApi.requestWechatScan(
                this,
                false,
                forAuthor,
                true,
                new TripleCallback() {
                    @Override
                    public <T> void onResult(T t1, T t2, T t3) {
                        int newFollowStatus = (Integer) t1;
                        int newAwardGiven = (Integer) t2;
                        int newAwardNum = (Integer) t3;

                        // A follow counts as new only if the external app was opened from here,
                        // the old status was 1 and the new one is 0. For example, returning with 1
                        // then 0 logs followsuccess, and if awardGiven also moved from 0 to 1 it
                        // logs coinpay too. A change from 0 to any other value logs cancelfollow
                        // instead.
                        if (wechatOpened && followStatus == 1
                                && newFollowStatus == 0) {
                            if (forAuthor) {
                                EventTracker.logEventWithParams("followsuccess", new HashMap<String, String>() {{
                                    put("source", "作者服务号【写故事】");
                                }});
                            } else {
                                EventTracker.logEventWithParams("followsuccess", new HashMap<String, String>() {{
                                    put("source", "读者服务号【我的】");
                                }});
                            }

                            if (awardGiven == 0 && newAwardGiven == 1) {
                                EventTracker.logEventWithParams("coinpay", null);
                            }
                        } else if (followStatus == 0
                                && newFollowStatus != 0) {
                            if (forAuthor) {
                                EventTracker.logEventWithParams("cancelfollow", new HashMap<String, String>() {{
                                    put("source", "作者服务号【写故事】");
                                }});
                            } else {
                                EventTracker.logEventWithParams("cancelfollow", new HashMap<String, String>() {{
                                    put("source", "读者服务号【我的】");
                                }});
                            }
                        }

                        // The fields are replaced only after the change checks above, because
                        // those checks compare the old and new values.
                        followStatus = newFollowStatus;
                        awardGiven = newAwardGiven;
                        awardNum = newAwardNum;
                        refreshViews();

                        // If the account is still not followed and the user is logged in, the QR
                        // image is fetched, which redraws again once the URL arrives.
                        if (followStatus != 0
                                && userInfo != null
                                && userInfo.isLogin()) {
                            requestFollowStatus(showLoading);
                        }
                        wechatOpened = false;
                    }
                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must exist before data is read, and the theme styling needs
        // both.
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
        refreshTheme();
    }

    @Override
    public void onResume() {
        // Returning from the login flow started by the dialog rechecks login and, on success,
        // queries with a loading indicator. Otherwise a logged-in user is queried again, quietly,
        // on every resume, which picks up a follow made in the external app.
        super.onResume();

        if (pendingLogin) {
            pendingLogin = false;

            // Reloads the singleton, because a login may have changed it while the user was away.
            userInfo = UserInfo.getInstance();
            if (userInfo.isLogin()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();

                queryFollowState(true);
            } else {
                showLoginDialog();
            }
        } else if (userInfo != null && userInfo.isLogin()) {
            queryFollowState(false);

        }
    }

    @Override
    public void onStart() {
        // Runs before onResume, so the userInfo field read there is already set. A logged-out user
        // gets the login dialog each time the screen becomes visible.
        super.onStart();
        userInfo = UserInfo.getInstance();
        if (!userInfo.isLogin()) {
            showLoginDialog();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // 已关注时的确认为退出页面操作，尚未关注时为打开微信操作
            if (followStatus == 0) {
                // 退出页面时，若为任务页跳转而来且已关注，发送刷新任务的广播
                sendUserTaskBroadcast();
                finish();
            } else {
                // Logs the tap with a source chosen by role, then saves the QR capture, which in
                // turn launches the external app.
                if(forAuthor){
                    EventTracker.logEventWithParams("openbuttonclick", new HashMap<String, String>() {{
                        put("source", "作者服务号【写故事】");
                    }});
                }else{
                    EventTracker.logEventWithParams("openbuttonclick", new HashMap<String, String>() {{
                        put("source", "");
                    }});
                }
                saveQrcode();
            }
        } else if (id == R.id.tv_scan_qrcode_guide) {
            // Opens the scan guide in the in-app web view, passing a title, the needFinish flag
            // and the page address as extras.
            Intent intent = new Intent(this, ActivityWebView.class);
            intent.putExtra("title", getResources().getString(R.string.wx_service_scan_qrcode_guide));
            intent.putExtra("needFinish", true);
            intent.putExtra("url", "https://m.company.example/wx-scan-handle.html");
            this.startActivity(intent);
        }
    }
}
