/*
 * Sells VIP memberships through a web page: page JavaScript calls TankerVipBuy, and the chosen
 * plan becomes a server order paid through Alipay or the WeChat app, after which the server is
 * polled until the order settles. TankerVipBuy passes plan data to payMoney on the main thread,
 * which checks login, shows a channel picker and then calls startPayment. Payment results come
 * back by three routes: the PayHelper callback payMethord, the static
 * TankeApplication.isWxPayFinishSuccess flag, or the waitingPayReturn flag read in onResume. Each
 * route calls queryVipStatus, whose status goes to handlePayResult. Success saves VIP data and
 * notifies the page; status 2 schedules a retry. The order number, payType, retry counter and VIP
 * fields are shared by all these steps.
 */
package com.valdazo.tanke.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.vipArea.VipAreaActivity;
import com.pickerview.OptionsPopup;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.ResponseCallback;
import api.Result;

import app.config4.ActivityStack;
import app.config4.AppConfig2;

import dialog.DialogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.user.VipInfo;

import org.apache.http.HttpException;

import app.wallet.PayHelper;

import app.api.VipApi;

import toast.ToastUtils;

import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.AppLog;
import app.util.Navigator;
import app.util.StringUtils;

import vip.VipSuccessDialog;

/**
 * Implementing PayHelper.PayCallback is what routes SDK payment results from the helper created in
 * onCreate into payMethord.
 */
public class VipDiscountWebViewActivity extends ActivityWebView implements PayHelper.PayCallback {

    // UI
    public OptionsPopup pickerView;
    /**
     * Reused by every picker, cleared before each fill; the selection listener maps the picked
     * index back through it.
     */
    public ArrayList<String> list = new ArrayList<>();
    /**
     * Built lazily by showTipView. It is hidden on a verified payment and when retries run out.
     */
    public TextView tipsView;

    /**
     * Read from launch extras in onCreate and sent with every order request. A positive articleId
     * also triggers the one-time ingress report on success.
     */
    public int articleId;
    public int type;
    public int purchaseType;
    public String rcmdSource;

    // 区分是哪个入口
    public boolean isFromMedia;

    /**
     * sp holds the app config prefs, where the chosen pay channel is stored. sp2 holds user info,
     * where saveVipInfoToPrefs writes the VIP fields.
     */
    public SharedPreferences sp;
    public SharedPreferences.Editor spe;
    public SharedPreferences sp2;
    public SharedPreferences.Editor spe2;

    /**
     * Filled from the order response in startPayment and again from the status query in
     * updateVipFromJson. Each source only overwrites the keys it carries.
     */
    public int vip = 0;
    public int ticketCount;
    public long vipEndDay;
    public long ticketEndDay;
    /**
     * Counts status-2 answers for the current order. It is reset to zero whenever a new order
     * response with VIP data arrives, so each purchase gets its own retry budget.
     */
    public int checkRetryCount = 0;

    /**
     * Seconds; retryVerify multiplies these by 1000 for the delayed call.
     */
    private static final int RETRY_DELAY_FIRST = 1;   // 首次重试延迟(秒)
    private static final int RETRY_DELAY_MAX  = 2;   // 后续重试延迟(秒)

    /**
     * Channel codes sent to the server and compared in both order branches of startPayment.
     */
    private static final String PAY_CHANNEL_ALIPAY = "1";
    private static final String PAY_CHANNEL_WECHAT = "2";

    /**
     * Probed by canOpenApp before launching the Alipay page. The launch URL itself is built
     * separately in startPayment.
     */
    private static final String ALIPAY_SCHEME = "alipays://platformapi/startApp";

    public PayHelper payHelper;

    /**
     * Keeps VipApi.ingressVip to one call per activity instance, even if status 1 is seen more
     * than once.
     */
    public boolean reportSent;
    /**
     * Set just before leaving for the external pay app, so the next onResume knows to verify the
     * order. onResume clears it before querying.
     */
    public boolean waitingPayReturn = false;

    /**
     * Starts at 1 and becomes 0 only after a WeChat entrust request. queryVipStatus and
     * showUserInfoDialog map it as payType <= 0 ? 1 : 0, so the default sends 0 and the entrust
     * flow sends 1.
     */
    public int payType = 1;
    public int isMonthly;
    public int monthlyType;

    public String orderNum; // 服务端下单返回的订单号
    public String errorCode; // 支付返回的错误码
    public String errorMsg; // 支付返回的错误信息
    public int vipLevel = 0;

    /**
     * Only written, set to 0 once the agreement request for a NOTENOUGH failure answers.
     */
    public int pendingStatus = 0;

    public String params; // 支付参数
    /**
     * Set in onDestroy and checked before UI work that can arrive late from network or delayed
     * callbacks.
     */
    public boolean destroyed = false;
    /**
     * Set to true on a verified payment, and by updateVipFromJson when a third-party return
     * reports vip 1.
     */
    public boolean needRefresh = false;

    /**
     * 显示会员信息的dialog
     */
    public final void showUserInfoDialog() {
        // Status callbacks can land after the activity is gone, so this bails out before any
        // dialog work.
        if (destroyed) return;
        ToastUtils.hideLoading(this);

        VipSuccessDialog dialog = new VipSuccessDialog(this);

        // When logged out, the loading indicator is still hidden but no dialog appears. The last
        // argument uses the same payType-to-flag mapping as queryVipStatus.
        if (CommonUtils.isLoggedIn()) {
            dialog.setData(AppPrefs.getNamedPrefs("userInfo").getString("head", ""), ticketCount, vipEndDay, vip, payType <= 0 ? 1 : 0);
            dialog.show();
        }
    }

    public final void showMessageDialog(String msg) {
        // The confirm action is empty, so tapping the button only closes the dialog.
        DialogUtil.showDialog(this,"提示", msg, "确定", new DialogUtil.DialogAction() {
            @Override
            public void onClick() {
            }
        }, null, null);
    }

    /**
     * This is called from page JavaScript, on the WebView's bridge thread, with a JSON string
     * holding vipKey, num and defaultPayType. Bad or incomplete JSON is caught and ignored, so
     * nothing happens; the values read are handed to payMoney on the main thread.
     */
    @JavascriptInterface
    public void TankerVipBuy(String jsonData) {
        try {
            // With fastjson, getIntValue gives 0 for a missing key, so a JSON without
            // defaultPayType lists Alipay first in the picker.
            JSONObject object = JSON.parseObject(jsonData);
            String vipKey = object.getString("vipKey");
            int num = object.getIntValue("num");
            int defaultPayType = object.getIntValue("defaultPayType");
            // JavaScript interface methods run off the main thread, so the picker and network work
            // are posted to the UI thread.
            runOnUiThread(() -> payMoney(vipKey, num, defaultPayType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void TankerVipZone() {
        try {
            // Uses whatever activity is on top of ActivityStack as the context. Any failure to
            // start it is caught and printed.
            final Intent intent = new Intent(ActivityStack.getCurrentActivity(), VipAreaActivity.class);
            CommonUtils.startActivitySafely(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Each extra is read only when present, so absent ones leave the field defaults: 0 for the
        // ints, null for rcmdSource, false for isFromMedia.
        if (intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", 0);
        }

        if (intent.hasExtra("purchaseType")) {
            purchaseType = intent.getIntExtra("purchaseType", -1);
        }

        if (intent.hasExtra("rcmdSource")) {
            rcmdSource = intent.getStringExtra("rcmdSource");
        }

        if (intent.hasExtra("isFromMedia")) {
            isFromMedia = intent.getBooleanExtra("isFromMedia", false);
        }

        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
        }

        // 1 is the idle value that onResume skips. Setting it here keeps a result left over from
        // an earlier screen from being handled on the first resume.
        TankeApplication.isWxPayFinishSuccess = 1;

        sp = AppPrefs.getNamedPrefs("appConfiger");
        spe = sp.edit();

        sp2 = AppPrefs.getNamedPrefs("userInfo");
        spe2 = sp2.edit();
        UserInfo userInfo = UserInfo.getInstance();
        // vipLevel starts from the cached user object and is later overwritten by server data in
        // updateVipFromJson.
        if (userInfo.isLogin()) {
            vipLevel = userInfo.getVip();
        }

        // Registering this activity as callback means SDK pay results reach payMethord.
        this.payHelper = new PayHelper(this);
        this.payHelper.setCallback(this);
    }

    @Override
    public void onDestroy() {
        // Raised before super.onDestroy so any check that runs during or after teardown already
        // sees it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Values below 1 mean a WeChat pay result was recorded while away. 0 triggers
        // verification, -1 and -2 show the failure dialog, and any other value below 1 is only
        // reset.
        if (TankeApplication.isWxPayFinishSuccess < 1) {
            if (TankeApplication.isWxPayFinishSuccess == 0) {
                showTipView();

                ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.vip_checking));
                queryVipStatus();

            } else if (TankeApplication.isWxPayFinishSuccess == -1 || TankeApplication.isWxPayFinishSuccess == -2) {
                showMessageDialog("支付失败");
            }

            // 重置回调标记
            TankeApplication.isWxPayFinishSuccess = 1;
        }

        // Covers returns from the Alipay page and the WeChat entrust flow, which give no in-app
        // callback. The order is verified on coming back.
        if (waitingPayReturn) {
            waitingPayReturn = false;
            ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.vip_checking));
            queryVipStatus();
        }

        // Asks the page to reload user data on every resume. The result string is passed to an
        // empty handler.
        webView.evaluateJavascript("refreshUserInfo()", VipDiscountWebViewActivity::onUserInfoRefreshed);
    }

    /**
     * Receives the JavaScript return value of refreshUserInfo and ignores it.
     */
    public static void onUserInfoRefreshed(String s) {

    }

    @Override
    public void payMethord(boolean result) {
        // true starts the same verification path as a WeChat success seen in onResume. false only
        // shows the failure dialog.
        if (result) {
            showTipView();
            ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.vip_checking));
            queryVipStatus();
        } else {
            showMessageDialog("支付失败");
        }
    }

    public void payMoney(String vipKey, int num, int defaultPayType) {
        // A logged-out user is sent to login. The chosen plan is not kept, so the purchase must be
        // started again from the page.
        if (UserInfo.getInstance().isLogin()) {
            showPayChannelPicker(vipKey, num, defaultPayType);
        } else {
            Navigator.openLoginOrOneTap(this);
        }
    }

    public final void showTipView() {
        // The first call creates and positions the banner. Later calls only make the existing one
        // visible again.
        if (tipsView == null) {
            tipsView = new TextView(this);
            rootView.addView(tipsView);

            // Full width and 21dp tall, placed below the navigation bar by its view id, which
            // requires rootView to be a RelativeLayout.
            RelativeLayout.LayoutParams tipParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(21.0F));
            tipParam.addRule(RelativeLayout.BELOW, R.id.ll_webView_navigation);
            tipsView.setLayoutParams(tipParam);
            tipsView.setGravity(Gravity.CENTER);
            tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tipsView.setTextColor(getResources().getColor(com.ixberel.ixberel.R.color.white));
            tipsView.setBackgroundColor(Color.parseColor("#a50ec2a7"));
        } else {
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    public final void showPayChannelPicker(String vipKey, int num, int defaultPayType) {
        // A new popup is built for each purchase, while the shared list is emptied and refilled.
        pickerView = new OptionsPopup(this, "选择支付方式", true);
        list.clear();

        // defaultPayType 1 puts WeChat first. Any other value, 0 included, puts Alipay first.
        if (defaultPayType == 1) {
            list.add("微信支付");
            list.add("支付宝支付");
        }else {
            list.add("支付宝支付");
            list.add("微信支付");
        }

        pickerView.setColumnCount(1);
        pickerView.setItems(list);
        pickerView.setSubItems(null);

        pickerView.setOnSelectListener(new OptionsPopup.OnOptionSelectListener() {
            @Override
            public void onOptionSelected(int options1, int option2, int option3) {
                // The channel is picked by the label text, not by position, so both orders work.
                // For example, with defaultPayType 1, index 0 is WeChat and goes to
                // PAY_CHANNEL_WECHAT.
                String payType = list.get(options1);
                // 保存用户支付偏好
                if ("微信支付".equals(payType)) {
                    // commit writes the preference synchronously before the order request starts.
                    spe.putString("moneychannel", "1").commit();
                    startPayment(vipKey, PAY_CHANNEL_WECHAT, num);
                } else if ("支付宝支付".equals(payType)) {
                    spe.putString("moneychannel", "2").commit();
                    startPayment(vipKey, PAY_CHANNEL_ALIPAY, num);
                }
            }
        });

        pickerView.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public final void startPayment(String vipKey, String payChannel, int num) {
        // Each exit path below hides this indicator: onError, the response handler and the catch
        // block.
        ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.mywrite_submitting));

        // num > 0 uses the SDK payment route through PayHelper. Zero or less uses the order route,
        // which hands off to the Alipay page or a WeChat entrust web view.
        if (num > 0) {
            VipApi.requestVipPaymentV2(
                    vipKey,
                    payChannel,
                    rcmdSource,
                    type,
                    articleId,
                    new ResponseCallback<String>() {

                        @Override
                        public void onError(HttpException error, String msg) {
                            // A network error only removes the loading indicator; no message is
                            // shown.
                            ToastUtils.hideLoading(VipDiscountWebViewActivity.this);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            try {
                                ToastUtils.hideLoading(VipDiscountWebViewActivity.this);
                                AppLog.info("tag5", "vip money " + result.data);
                                if (!CommonUtils.isEmpty(result.data)) {
                                    JSONObject jo = JSON.parseObject(result.data);
                                    // fastjson's getBoolean returns a Boolean, so a response
                                    // without success ends in the catch block and its failure
                                    // dialog.
                                    if (jo != null && jo.getBoolean("success")) {
                                        if (jo.containsKey("orderNum")) {
                                            orderNum = jo.getString("orderNum");
                                        }

                                        ticketCount = StringUtils.getIntOrZero(jo, "ticketCount");
                                        vipEndDay = StringUtils.getLongOrZero(jo, "endTime");
                                        vip = StringUtils.getIntOrZero(jo, "vip");
                                        ticketEndDay = StringUtils.getLongOrZero(jo, "ticketEndTime");
                                        // 重置检查次数
                                        checkRetryCount = 0;
                                        // Alipay gets only the params string, while WeChat gets
                                        // the whole response object. Either way the outcome
                                        // returns through payMethord.
                                        if ("1".equals(payChannel)) {
                                            params = jo.getString("params");
                                            payHelper.payAlipay(params);

                                        } else if ("2".equals(payChannel)) {
                                            payHelper.payWeChat(jo);
                                        }
                                    } else if (jo != null && !jo.getBoolean("success")) {
                                        if (jo.containsKey("error")) {
                                            JSONObject error = jo.getJSONObject("error");
                                            int code = error.getIntValue("code");
                                            if (code == 5003) { //未登录
                                                TankeApplication.instance().logoutAlert(VipDiscountWebViewActivity.this);
                                            }
                                        }

                                        // Runs for every failed response, after the login check.
                                        CommonUtils.handleVersionError(jo);
                                    }
                                }
                            } catch (Exception e) {
                                AppLog.logThrowable(e);
                                ToastUtils.hideLoading(VipDiscountWebViewActivity.this);
                                showMessageDialog("支付失败");
                            }
                        }
                    }
            );
        } else {
            VipApi.requestVipOrder(
                    vipKey,
                    payChannel,
                    false,
                    rcmdSource,
                    type,
                    articleId,
                    new ResponseCallback<String>() {

                        @Override
                        public void onError(HttpException error, String msg) {
                            ToastUtils.hideLoading(VipDiscountWebViewActivity.this);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            try {
                                // This branch covers the non-SDK order route, so nothing goes to
                                // PayHelper here. Verification is driven by waitingPayReturn in
                                // onResume.
                                AppLog.info("tag5", "vip money22 " + result.data);

                                ToastUtils.hideLoading(VipDiscountWebViewActivity.this);

                                if (!CommonUtils.isEmpty(result.data)) {
                                    JSONObject jo = JSON.parseObject(result.data);
                                    if (jo != null && jo.getBoolean("success")) {
                                        // Only the Alipay path stores the VIP fields and resets
                                        // the retry counter. The WeChat path records just orderNum
                                        // and payType.
                                        if (PAY_CHANNEL_ALIPAY.equals(payChannel)) {
                                            if (jo.containsKey("orderNum")) {
                                                orderNum = jo.getString("orderNum");
                                            }
                                            ticketCount = StringUtils.getIntOrZero(jo, "ticketCount");
                                            vipEndDay = StringUtils.getLongOrZero(jo, "endTime");
                                            vip = StringUtils.getIntOrZero(jo, "vip");
                                            ticketEndDay = StringUtils.getLongOrZero(jo, "ticketEndTime");
                                            // 重置检查次数
                                            checkRetryCount = 0;

                                            // waitingPayReturn is set only when the app can be
                                            // launched, so a missing app does not trigger
                                            // verification on the next resume.
                                            if (canOpenApp(VipDiscountWebViewActivity.this, ALIPAY_SCHEME)) {
                                                waitingPayReturn = true;
                                                // The server-supplied params are URL-encoded so they
                                                // survive as one query value of the launch URL.
                                                String alipayUrl = "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(jo.getString("params"));
                                                Uri uri = Uri.parse(alipayUrl);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            } else {
                                                showMessageDialog("请先安装支付宝");
                                            }
                                        } else {
                                            IWXAPI api = WXAPIFactory.createWXAPI(TankeApplication.getInstance(), AppConfig2.getInstance().wxAppId);
                                            api.registerApp(AppConfig2.getInstance().wxAppId);

                                            // The install message appears only when both the
                                            // package lookup and the SDK check report WeChat
                                            // missing.
                                            if (!CommonUtils.isPackageInstalled(VipDiscountWebViewActivity.this, "com.tencent.mm") && !api.isWXAppInstalled()) {
                                                showMessageDialog("请先安装微信");
                                            } else {
                                                waitingPayReturn = true;
                                                OpenWebview.Req req = new OpenWebview.Req();
                                                req.url = jo.getString("entrustWebUrl");

                                                if (jo.containsKey("orderNum")) {
                                                    orderNum = jo.getString("orderNum");
                                                }

                                                // Switches later status queries and the success
                                                // dialog to the flag value 1.
                                                payType = 0;
                                                api.sendReq(req);
                                            }
                                        }
                                    } else if (jo != null && !jo.getBoolean("success")) {
                                        if (jo.containsKey("error")) {
                                            JSONObject error = jo.getJSONObject("error");
                                            int code = error.getIntValue("code");
                                            // Both error codes are handled before the version
                                            // check that runs on any failure.
                                            if (code == 5186) { //5186:已开通自动续费
                                                showMessageDialog("你已开通了自动续费服务，不能重复开通了");
                                            } else if (code == 5003) { //未登录
                                                TankeApplication.instance().logoutAlert(VipDiscountWebViewActivity.this);
                                            }
                                        }

                                        CommonUtils.handleVersionError(jo);
                                    }
                                }
                            } catch (Exception e) {
                                AppLog.logThrowable(e);
                                ToastUtils.hideLoading(VipDiscountWebViewActivity.this);
                                showMessageDialog("支付失败");
                            }
                        }
                    }
            );
        }
    }

    // ==================== 校验逻辑 ====================

    /**
     * 查询VIP状态
     */
    public final void queryVipStatus() {
        // Substituting an empty string lets a status query run even when no order number came
        // back.
        if (orderNum == null) {
            orderNum = "";
        }
        VipApi.requestOrderInfo(orderNum, payType <= 0 ? 1 : 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.hideLoading(VipDiscountWebViewActivity.this);
            }

            @Override
            public void onResponse(Result<String> result) {
                // An empty body or an unparsable JSON returns without touching the loading
                // indicator or the tip banner.
                if (CommonUtils.isEmpty(result.data)){
                    return;
                }
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null){
                    return;
                }


                if (jo.getBoolean("success")) {
                    int status = 0;
                    // status stays 0 when absent, and 0 falls to the default branch of
                    // handlePayResult, which only dismisses loading.
                    if (jo.containsKey("status")) {
                        status = jo.getIntValue("status");
                    }


                    // These keep their previous values when the keys are absent, so a NOTENOUGH
                    // from an earlier query can still be set.
                    if (jo.containsKey("errorCode")) {
                        errorCode = jo.getString("errorCode");
                    }

                    if (jo.containsKey("errorMsg")) {
                        errorMsg = jo.getString("errorMsg");
                    }

                    // handlePayResult runs only when userVipInfo is present and non-null.
                    // Otherwise the response is dropped with no further action.
                    if (jo.containsKey("userVipInfo")) {
                        JSONObject userVipInfo = jo.getJSONObject("userVipInfo");
                        if (userVipInfo != null) {
                            // false means a vip value of 1 here does not set needRefresh. The
                            // success branch sets it anyway.
                            updateVipFromJson(userVipInfo, false);
                            handlePayResult(status);
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理支付结果
     */
    public final void handlePayResult(int status) {
        switch (status) {
            case 1: // 支付成功
                // The ingress report needs a positive articleId from the launch intent.
                if (articleId > 0 && !reportSent) {
                    reportSent = true;
                    VipApi.ingressVip(articleId, purchaseType, type, orderNum, rcmdSource);
                }

                // 上报成功事件
                EventTracker.trackFollowContentClick();
                app.model2.EventTracker.logEvent(this,"event_974");

                if (isFromMedia) {
                    app.model2.EventTracker.logEvent(this,"event_1085");
                }
                // The VIP fields were just refreshed from userVipInfo, so the saved values reflect
                // the server's view of the order.
                saveVipInfoToPrefs();
                needRefresh = true;
                if (tipsView != null) {
                    tipsView.setVisibility(View.GONE);
                }
                showUserInfoDialog();

                // 通知H5更新状态
                webView.post(() -> callJsPaySuccess());
                break;

            case 2: // 正在校验，重试
                // Status 2 means still pending. retryVerify re-queries with a delay and counts
                // attempts.
                retryVerify();
                break;

            case -1: // 取消支付
                dismissLoading();
                break;

            case -2: // 支付失败
                // The NOTENOUGH error code gets its own dialog here; any other code gets the
                // plain failure message. The message is cleared afterwards so it is not shown
                // again for a later failure.
                if ("NOTENOUGH".equals(errorCode)) {
                    // The request's answer is not inspected. Any response clears the cached
                    // isMonthly flag and pendingStatus, while an error does nothing.
                    VipApi.requestAgreementByOrder(orderNum, 2, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String msg) {
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            SharedPreferences.Editor editor = AppPrefs.getNamedPrefs("userInfo").edit();
                            editor.putInt("isMonthly", 0);
                            editor.commit();
                            pendingStatus = 0;
                        }
                    });

                    ToastUtils.hideLoading(this);
                    // The server's errorMsg is used as the dialog text when present; otherwise a
                    // fixed low-balance message is shown.
                    DialogUtil.showDialog(this, TextUtils.isEmpty(errorMsg) ? "可用余额不足，请核实后再试。" : errorMsg, null, "确定", null, null, null);
                    errorMsg = "";
                } else {
                    dismissLoading();
                    showMessageDialog("支付失败");
                }

                break;

            default:
                dismissLoading();
                break;
        }
    }

    /**
     * 重试校验（延迟递增）
     */
    public final void retryVerify() {
        // The count rises before the delay is chosen, so the first retry sees 1 and waits 1000 ms.
        checkRetryCount++;

        // Worked through: counts 1 to 5 schedule queries after 1, 2, 2, 2 and 2 seconds, 9 seconds
        // in all. The sixth status-2 answer stops polling.
        int delay = (checkRetryCount == 1) ?
                RETRY_DELAY_FIRST * 1000 :
                RETRY_DELAY_MAX * 1000;

        if (checkRetryCount < 6) {
            // The delayed call goes through queryVipStatus again, so a later status 1 or -2 still
            // reaches handlePayResult.
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    queryVipStatus();
                }
            }, delay);
        } else {
            // 超过重试次数
            if (tipsView != null) {
                tipsView.setVisibility(View.GONE);
            }
            // The banner is hidden even after destroy, but the loading indicator and toast need a
            // live activity.
            if (!destroyed) {
                ToastUtils.hideLoading(this);
                ToastUtils.showToast(this, "校验失败", ToastUtils.ToastType.Clear);
            }
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 从JSON更新VIP信息
     */
    public final void updateVipFromJson(JSONObject jo, boolean isThirdPartyReturn) {
        // vipInfo is filled alongside the fields but goes nowhere outside this method. The
        // activity fields are what later steps read.
        VipInfo vipInfo = new VipInfo();
        if (jo.containsKey("vip")) {
            vipLevel = jo.getIntValue("vip");
            vipInfo.vip = vipLevel;
            if (isThirdPartyReturn && vipLevel == 1) {
                needRefresh = true;
            }
        }

        // Status data uses endDay and ticketEndDay, while order responses use endTime and
        // ticketEndTime for the same fields.
        if (jo.containsKey("endDay")) {
            vipEndDay = jo.getLong("endDay");
            vipInfo.endDay = vipEndDay;
        }

        if (jo.containsKey("ticketCount")) {
            ticketCount = jo.getIntValue("ticketCount");
            vipInfo.ticketCount = ticketCount;
        }

        if (jo.containsKey("ticketEndDay")) {
            ticketEndDay = jo.getLong("ticketEndDay");
            vipInfo.ticketEndDay = ticketEndDay;
        }

        if (jo.containsKey("isMonthly")) {
            isMonthly = jo.getIntValue("isMonthly");
            vipInfo.isMonthly = isMonthly;
        }

        if (jo.containsKey("monthlyType")) {
            monthlyType = jo.getIntValue("monthlyType");
            vipInfo.monthlyType = monthlyType;
        }
    }

    /**
     * 保存VIP信息到SharedPreferences
     */
    public final void saveVipInfoToPrefs() {
        // spe2 exists only after onCreate. commit writes all six values in one synchronous step.
        if (spe2 != null) {
            spe2.putInt("vip", vipLevel);
            spe2.putInt("ticketCount", ticketCount);
            spe2.putLong("vipEndDay", vipEndDay);
            spe2.putLong("ticketEndDay", ticketEndDay);
            spe2.putInt("isMonthly", isMonthly);
            spe2.putInt("monthlyType", monthlyType);
            spe2.commit();
        }
    }

    /**
     * 关闭Loading
     */
    public final void dismissLoading() {
        // Hiding the loader needs a live activity. After destroy the call is skipped.
        if (!destroyed) {
            ToastUtils.hideLoading(this);
        }
    }

    /**
     * 检查应用是否安装
     */
    public final boolean canOpenApp(Context context, String scheme) {
        try {
            // resolveActivity with flags 0 asks whether any activity handles the scheme. A
            // non-null answer counts as installed.
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            return resolveInfo != null;
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback runs only if the lookup throws. It compares each installed package name
            // with the scheme string itself.
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            List<String> packageNames = new ArrayList<>();
            if (packageInfoList != null) {
                for (int i = 0; i < packageInfoList.size(); i++) {
                    packageNames.add(packageInfoList.get(i).packageName);
                }
                return packageNames.contains(scheme);
            }
            return false;
        }
    }

    public final void callJsPaySuccess() {
        // Calls the page's nativePaySuccess hook with no result callback. Any return value or
        // page-side error is not seen here.
        webView.evaluateJavascript("javascript:nativePaySuccess()", null);
    }
}
