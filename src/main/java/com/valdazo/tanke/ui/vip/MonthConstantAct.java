/*
 * Shows the screen for managing a VIP membership's auto-renewal and lets the user cancel it.
 * onCreate runs initView, bindListeners, initData and refreshTheme in that order, because the
 * later steps use the views that initView finds. Cancelling is a chain of calls: onClick opens a
 * notice dialog, onRenewDialogResult fetches the unsign tips, cancelAutoRenew asks for
 * confirmation, and closeRenewal sends the request and records the result. The tip links, finish
 * and onKeyDown share isProtocolShown to switch between the main panel and the explanation panel.
 * isMonthlyResult is handed back to the caller when the screen finishes.
 */
package com.valdazo.tanke.ui.vip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dialog.ManagerRenewVipNotificationDialog;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import dialog.DialogUtil;

import com.alibaba.fastjson.JSON;

import app.model2.EventTracker;

import app.api.DislikeDataCallback;
import app.api.VipApi;

import text.ColorSpanTagHandler;

import toast.ToastUtils;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpException;

public class MonthConstantAct extends SwipeBackActivity implements View.OnClickListener {
    public TextView appleContentTextView;
    public SpannableStringBuilder appleTipSpan;
    public String appleTipText;
    public SpannableStringBuilder alipayTipSpan, wechatTipSpan;
    public String alipayTipText, wechatTipText;
    public TextView alipayContentTextView, wechatContentTextView;
    public TextView closeButtonText, closeStateText, contentTextView, feedbackText;
    public RelativeLayout closeButtonLayout, containerLayout, feedbackLayout, rootLayout, rootLayout2;
    public TextView kindText;
    public TextView moneyText;
    public TextView nameText;
    public UINavigationView navigationView;
    public String reserveText, titleText;
    public TextView titleTextView, titleTextView2;
    public TextView noticeTextView;
    /**
     * Sent back as the "isMonthly" extra in finish. It starts at 1 and becomes 0 only after the
     * server reports a successful cancellation.
     */
    public int isMonthlyResult = 1;
    /**
     * Payment channel code read from UserInfo in initData. updateCloseState and the failure tip
     * both branch on it, so it must be set before updateCloseState first runs.
     */
    public int monthlyType;

    public RelativeLayout firstLayout, vipRootLayout;
    public boolean isProtocolShown = false; // 是否正在显示续费管理说明


    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Calls this class's finish override, so while the explanation panel is showing, the back
        // arrow returns to the main panel instead of closing the screen.
        this.navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonthConstantAct.this.finish();
            }
        });
        // Both views go to onClick, which tells them apart by view id.
        this.feedbackLayout.setOnClickListener(this);
        this.closeButtonLayout.setOnClickListener(this);
    }

    /**
     * 取消自动续费
     */

    private void showCancelRenewDialog() {
        // The end day is read now, when the dialog chain starts, and the same text is shown later
        // by closeRenewal's success dialog.
        String message = "自动续费服务取消成功，你的会员服务将于" + TimeUtils.formatChineseDate(UserInfo.getInstance().getEndDay())
                + "停止，到期后，系统不再自动扣费";
        // The tips only choose the body of the confirmation dialog. On success the server's text
        // is used. With error code 0 a fixed text is used, and any other error code shows no
        // dialog at all.
        VipApi.fetchUnsignTips(new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(Map<Object, Object> map) {
                // String.valueOf turns a missing key into the text "null" rather than throwing.
                String coff = String.valueOf(map.get("getLastVipInfo"));
                cancelAutoRenew("是否取消自动续费", coff, "关闭续费", "再想想", message);
            }

            @Override
            public void onFailed(int errorCode) {
                if (errorCode == 0) {
                    cancelAutoRenew("是否取消自动续费", "取消后，你将不再享有每月超低价会员服务和自动续费的便捷服务", "关闭续费",
                            "再想想", message);
                }
            }
        });
    }

    private void initData() {
        this.titleText = "如何管理VIP会员服务的自动续费？";
        // The <hq> tags mark the tappable part of each line. toHtmlSpannableWith colors that part
        // darkGreen and calls the listener when it is tapped.
        this.alipayTipText = "【支付宝】支付宝的自动续费管理，可<hq>点击这里</hq>进入，设置关闭后期自动续费。";
        this.wechatTipText = "【微信支付】微信支付的自动续费管理，可<hq>点击这里</hq>进入，设置关闭后期自动续费。";
        this.appleTipText = "【苹果ID】App Store支付自动续费，取消订阅方法可<hq>点击查看</hq>";
        this.alipayTipSpan = CommonUtils.toHtmlSpannableWith(alipayTipText, "hq", ThemeManager.darkGreen,
                new ColorSpanTagHandler.OnSpanClickListener() {
                    @Override
                    public void onSpanClick() {
                        // Sets the flag before swapping panels so that a later finish or back
                        // press restores firstLayout instead of closing the activity.
                        isProtocolShown = true;
                        firstLayout.setVisibility(View.GONE);
                        vipRootLayout.setVisibility(View.VISIBLE);
                    }
                });
        this.wechatTipSpan = CommonUtils.toHtmlSpannableWith(this.wechatTipText, "hq", ThemeManager.darkGreen,
                new ColorSpanTagHandler.OnSpanClickListener() {
                    @Override
                    public void onSpanClick() {
                        isProtocolShown = true;
                        firstLayout.setVisibility(View.GONE);
                        vipRootLayout.setVisibility(View.VISIBLE);
                    }
                });
        this.appleTipSpan = CommonUtils.toHtmlSpannableWith(this.appleTipText, "hq", ThemeManager.darkGreen,
                new ColorSpanTagHandler.OnSpanClickListener() {
                    @Override
                    public void onSpanClick() {
                        // The Apple link opens a separate screen. title and loadUrl are passed as
                        // int resource ids, not as resolved strings.
                        Intent intent = new Intent(MonthConstantAct.this, UserProtocolActivity.class);
                        intent.putExtra("title", R.string.vip_constant_title);
                        intent.putExtra("loadUrl", R.string.vip_constant_iosurl);
                        CommonUtils.startActivitySafely(intent);
                    }
                });
        this.contentTextView.setText("自动续费服务可在会员到期时自动延长会员服务，以保持VIP身份和相关增值服务。");
        this.alipayContentTextView.setText(this.wechatTipSpan);
        // LinkMovementMethod is what routes taps to the clickable span. A highlight color of 0 is
        // transparent, so no tint appears when the link is pressed.
        this.alipayContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.alipayContentTextView.setHighlightColor(0);
        this.wechatContentTextView.setText(this.alipayTipSpan);
        this.wechatContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.wechatContentTextView.setHighlightColor(0);
        this.titleTextView.setText(this.titleText);
        this.appleContentTextView.setText(this.appleTipSpan);
        this.appleContentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.appleContentTextView.setHighlightColor(0);
        this.noticeTextView.setText("关闭自动续费服务后，VIP到期后不再自动续费，但不影响您当前VIP有效期内的正常使用。");


        this.navigationView.setTitle(R.string.vip_constant_control);
        UserInfo userInfo = UserInfo.getInstance();
        monthlyType = userInfo.getMonthlyType();
        this.nameText.setText("昵称：" + userInfo.getNickname());
        // Must run after monthlyType is assigned above, because updateCloseState checks it first.
        updateCloseState(userInfo.getIsMonthly());
        // 1:支付宝 2:微信 3:苹果支付
        switch (monthlyType) {
            // For 1 or 2 all three tip lines are hidden. For 3 only the Apple line is shown. Any
            // other value leaves the visibility the layout gives them.
            case 1:
            case 2:
                this.wechatContentTextView.setVisibility(View.GONE);
                this.alipayContentTextView.setVisibility(View.GONE);
                this.appleContentTextView.setVisibility(View.GONE);
                break;
            case 3:
                this.wechatContentTextView.setVisibility(View.GONE);
                this.alipayContentTextView.setVisibility(View.GONE);
                this.appleContentTextView.setVisibility(View.VISIBLE);

                break;
        }

    }

    /**
     * Inflates the layout and caches every view in fields. The other setup methods dereference
     * these fields, so this must run first.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.vip_month_constant);
        this.rootLayout = (RelativeLayout) find(R.id.month_constant_rootview);
        this.rootLayout2 = (RelativeLayout) find(R.id.month_constant_rootview2);
        this.vipRootLayout = (RelativeLayout) find(R.id.vip_constant_root3);
        this.navigationView = (UINavigationView) find(R.id.vip_constant_navigation);
        this.navigationView.setLeftVisible(true);
        this.titleTextView2 = (TextView) find(R.id.constant_title2);
        this.nameText = (TextView) find(R.id.constant_name);
        this.kindText = (TextView) find(R.id.constant_kind);
        this.moneyText = (TextView) find(R.id.constant_money);
        this.closeStateText = (TextView) find(R.id.constant_close);
        this.feedbackLayout = (RelativeLayout) find(R.id.constant_feadback);
        this.closeButtonLayout = (RelativeLayout) find(R.id.constant_close_btn);
        this.closeButtonText = (TextView) find(R.id.constant_close_btn_tv);
        this.titleTextView = (TextView) find(R.id.constant_title_tv);
        this.contentTextView = (TextView) find(R.id.constant_content_tv);
        this.alipayContentTextView = (TextView) find(R.id.constant_content_tv1);
        this.wechatContentTextView = (TextView) find(R.id.constant_content_tv2);
        this.appleContentTextView = (TextView) find(R.id.constant_content_tv3);
        this.noticeTextView = (TextView) find(R.id.constant_content_tv4);
        this.containerLayout = (RelativeLayout) find(R.id.month_constant_container);
        this.feedbackText = (TextView) find(R.id.constant_feedback_tv);
        firstLayout = (RelativeLayout) find(R.id.month_constant_firstlayout);

    }


    /**
     * Applies the current ThemeManager colors to the status bar, backgrounds and texts. It needs
     * the views bound by initView.
     */
    private void refreshTheme() {
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);
        this.titleTextView2.setTextColor(ThemeManager.textBlack);
        this.nameText.setTextColor(ThemeManager.textBlack);
        this.kindText.setTextColor(ThemeManager.textBlack);
        this.moneyText.setTextColor(ThemeManager.textBlack);
        this.vipRootLayout.setBackgroundColor(ThemeManager.bgWhite);
        this.rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        this.rootLayout2.setBackgroundColor(ThemeManager.underBgGray);
        this.containerLayout.setBackgroundColor(ThemeManager.bgWhite);
        this.feedbackLayout.setBackgroundColor(ThemeManager.bgWhite);
        this.closeButtonLayout.setBackgroundColor(ThemeManager.bgWhite);
        this.feedbackText.setTextColor(ThemeManager.textBlack);

        this.titleTextView.setTextColor(ThemeManager.textBlack);
        this.contentTextView.setTextColor(ThemeManager.textBlack);
        this.alipayContentTextView.setTextColor(ThemeManager.textBlack);
        this.wechatContentTextView.setTextColor(ThemeManager.textBlack);
        this.appleContentTextView.setTextColor(ThemeManager.textBlack);
        this.noticeTextView.setTextColor(ThemeManager.textBlack);

    }

    @Override
    public void onClick(View view) {
        // The feedback row opens the help screen flagged with isFromVip. The close row branches on
        // the live UserInfo isMonthly value, not on the text currently shown.
        int id = view.getId();
        if (id == R.id.constant_feadback) {
            Intent feedIntent = new Intent(this, HelpAndSuggestActivity.class);
            feedIntent.putExtra("isFromVip", true);
            CommonUtils.startActivitySafely(feedIntent);
        } else if (id == R.id.constant_close_btn) {
            // Renewal is already off, so the user only sees an info dialog with the end date, and
            // its confirm action does nothing.
            if (UserInfo.getInstance().getIsMonthly() == 0) {
                DialogUtil.showDialog(this, "续费已关闭",
                        "自动续费服务已关闭，你的会员服务将于"
                                + TimeUtils.formatChineseDate(UserInfo.getInstance().getEndDay()) + "停止，到期后，系统不再自动扣费",
                        "知道了", new DialogUtil.DialogAction() {
                            @Override
                            public void onConfirm() {

                            }
                        }, null, null);
            } else {
                EventTracker.logEventWithParams("vipclose", new HashMap<String, String>() {
                    {
                        put("functionname", "关闭服务");
                    }
                });
                // The notice dialog reports its choice through onRenewDialogResult.
                new ManagerRenewVipNotificationDialog(this, b -> onRenewDialogResult(b)).show();
            }
        }

    }

    /**
     * true continues the cancel flow. false calls super.finish(), which skips the override here,
     * so neither the panel check nor setResult runs.
     */
    public final void onRenewDialogResult(Boolean b) {
        if (b) {
            showCancelRenewDialog();
        } else {
            super.finish();
        }
    }


    /**
     * Apple payment (3) hides the close row whatever isMonthly is. 0 shows it as closed with red
     * state text. Any other value shows it as in effect in darkGreen. closeButtonText is only
     * changed in the 0 branch, so a later non-zero call leaves it as it was.
     */
    public final void updateCloseState(int isMonthly) {
        if (monthlyType == 3) {//苹果支付不显示关闭按钮
            closeButtonLayout.setVisibility(View.GONE);
        } else if (isMonthly == 0) {
            closeButtonLayout.setVisibility(View.VISIBLE);
            closeButtonText.setText("续费已关闭");
            closeStateText.setTextColor(Color.parseColor("#F55A61"));
            closeStateText.setText("已关闭");
        } else {
            closeButtonLayout.setVisibility(View.VISIBLE);
            closeStateText.setTextColor(ThemeManager.darkGreen);
            closeStateText.setText("生效中");
        }
    }

    /**
     * Asks with the unsign tips (title, cancelText): confirmTitle ends the renewal, disableTitle
     * keeps it.
     */
    public final void cancelAutoRenew(String title, String cancelText, String confirmTitle, String disableTitle,
                                String message) {
        // The disableTitle button has no action. The single extra button, labeled confirmTitle,
        // calls closeRenewal with the message prepared in showCancelRenewDialog.
        DialogUtil.showDialog(this, title, cancelText, disableTitle, null, new String[]{confirmTitle},
                new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                    @Override
                    public void onConfirm() {
                        closeRenewal(message);
                    }
                }});
    }

    /**
     * Logs the confirmation, shows a loading toast and posts the cancel request. Both callbacks
     * dismiss the loading toast before doing anything else.
     */
    public final void closeRenewal(String message) {
        EventTracker.logEventWithParams("vipclose", new HashMap<String, String>() {
                    {
                        put("functionname", "确认关闭");
                    }
                });


        ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.mywrite_submitting));
        VipApi.requestVipAgreements(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException httpException, String str) {

                ToastUtils.dismissLoading(MonthConstantAct.this);
            }

            @Override
            public void onResponse(Result<String> response) {
                ToastUtils.dismissLoading(MonthConstantAct.this);
                AppLog.info("tag5", "aaa " + response.data);
                // An empty body returns without a dialog and leaves every stored state unchanged.
                if (CommonUtils.isEmpty(response.data)) {
                    return;
                }
                // fastjson's getBooleanValue returns false when "success" is missing, so such a
                // response takes the failure branch.
                if (JSON.parseObject(response.data).getBooleanValue("success")) {
                    // 请求成功
                    isMonthlyResult = 0;
                    // The cancelled state is written to three places: the "userInfo" prefs (commit
                    // writes synchronously), the UserInfo singleton saved to the database, and the
                    // status row on screen.
                    SharedPreferences prefs = AppPrefs.getNamedPrefs("userInfo");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("isMonthly", 0);
                    editor.commit();
                    // 同步用户信息
                    UserInfo userInfo = UserInfo.getInstance();
                    userInfo.setIsMonthly(0);
                    userInfo.saveToDB();
                    updateCloseState(0);
                    EventTracker.logEvent(TankeApplication.getInstance(), "event_2084");

                    DialogUtil.showDialog(MonthConstantAct.this, "取消成功", message, "知道了", new DialogUtil.DialogAction() {

                                @Override
                                public void onConfirm() {
                                    // Clears the flag so that finish actually closes the screen
                                    // and returns isMonthlyResult 0 to the caller.
                                    isProtocolShown = false;
                                    finish();
                                }
                            },
                            null,
                            null);

                } else {// 解约失败
                    updateCloseState(0);
                    String tipText;
                    // The failure tip is chosen by channel: 1 and 2 get their own instructions,
                    // and any other value, including 3, is told to contact support.
                    if (monthlyType == 1) {
                        tipText = "请到支付宝的“我的－设置－支付设置－免密支付”处，解约代扣服务。";
                    } else if (monthlyType == 2) {
                        tipText = "打开微信，依次点击“我-支付-右上角“…”标识/右上角四个小方块标识-扣费服务-读点故事-关闭服务”。";
                    } else {
                        tipText = "请联系客服处理";
                    }

                    DialogUtil.showDialog(MonthConstantAct.this, "解约失败", tipText, "好的",
                            new DialogUtil.DialogAction() {
                                @Override
                                public void onConfirm() {
                                }
                            },
                            null,
                            null);

                }
            }

        });

    }


    /**
     * Every finish() call from this class passes through here. If the explanation panel is
     * showing, it only swaps back to the main panel. Otherwise it sets result code 2 with the
     * isMonthly extra and then closes.
     */
    @Override
    public void finish() {
        if (this.isProtocolShown) {
            this.isProtocolShown = false;
            this.firstLayout.setVisibility(View.VISIBLE);
            this.vipRootLayout.setVisibility(View.GONE);
        } else {
            Intent data = new Intent();
            data.putExtra("isMonthly", this.isMonthlyResult);
            setResult(2, data);
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListeners();
        initData();
        refreshTheme();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press while the explanation panel is showing is
        // intercepted. Other keys, held repeats, or a press with the panel hidden all get the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0 || !this.isProtocolShown) {
            return super.onKeyDown(keyCode, event);
        }
        this.isProtocolShown = false;
        this.firstLayout.setVisibility(View.VISIBLE);
        this.vipRootLayout.setVisibility(View.GONE);
        // Returns false without calling super, so the default back behavior, which closes the
        // activity, does not run.
        return false;
    }
}
