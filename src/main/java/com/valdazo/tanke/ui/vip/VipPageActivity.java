/*
 * Runs the VIP membership page: membership and ticket status, a strip of purchasable plans,
 * privileges, featured articles and books, and the purchase of a plan. On create it fills the
 * header from cached user data and from products cached under key "4". It then requests fresh
 * products, content and the VIP record. A purchase runs payMoney, startPay and submitOrder, which
 * places an order and launches Alipay or WeChat. A successful return through the PayHelper
 * callback, the static WeChat flag or pendingPayCheck leads to checkPayResultFromServer, which
 * polls the order and passes its status to handlePayResult.
 */
package com.valdazo.tanke.ui.vip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import pay.contract.ContractProduct;
import pay.contract.ContractTitle;
import pay.contract.PayPlan;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityWebView;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AccountModel;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter;
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;
import com.valdazo.tanke.ui.mypage.MyAccountActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;
import com.valdazo.tanke.ui.vip.item.VipMoneyItem;
import com.valdazo.tanke.widget.NoSwipeBackHorizontalScrollView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.dialog.VipAgreementDialog;
import com.valdazo.tanke.widget.dialog.VipDiscountNotificationDialog;
import com.valdazo.tanke.widget.recycleview.ScrollLinearLayoutManager;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.ResponseCallback;
import api.Result;

import app.api.DislikeDataCallback;
import app.api.LoginApi;
import app.api.VipApi;
import app.config4.AppConfig2;
import app.config4.UserSession;
import app.model2.BenefitCounts;
import app.model2.NotifyBean;
import app.model2.EventTracker;
import app.user.VipInfo;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.ParentClickMovement;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;
import app.wallet.PayHelper;
import app.database.migration.AccountManager;

import dialog.DialogUtil;
import toast.ToastUtils;
import vip.VipSuccessDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

/**
 * The activity is its own listener for view clicks, plan selection from VipMoneyItem, privilege
 * item clicks and PayHelper results. bindListeners and renderMoneyItems register it, so all of
 * those callbacks land on methods of this class.
 */
public class VipPageActivity extends SwipeBackActivity implements View.OnClickListener, VipMoneyItem.OnVipMoneySelectListener,
        DefaultAdapter.OnItemClickListener, PayHelper.PayCallback {

    /**
     * Set false in initView and true at the start of onDestroy. dismissLoading, showTicketDialog
     * and retryVipCheck read it before touching the loading indicator or dialogs, because network
     * callbacks can arrive after the activity is gone.
     */
    public boolean destroyed;

    public DirectionSwipeBackLayout rootLayout;
    public RelativeLayout scrollRelative;
    public UINavigationView navigationView;
    public TextView rightTitle;

    public RelativeLayout topLayout, middleLayout;
    public RelativeLayout codeLayout;
    public RelativeLayout monthLayout;
    public RelativeLayout littleRootLayout;
    public RoundImageView headImage;
    public TextView nicknameView, validityText, ticketLeftText, ticketRightText, monthLeftText;
    public TextView codeLeftText;
    public TextView loadingText;
    public ImageView codeIcon;
    public ImageView feedbackIcon;
    public ImageView rightArrowIcon;

    public RelativeLayout pageRightLayout;
    public TextView rightLeftText, rightInfoText, monthlyManageText, bottomFeedbackText;
    public TextView feedbackRedPoint;

    public RelativeLayout monthlyManageLayout;
    public NoSwipeBackHorizontalScrollView moneyScroll;
    public LinearLayout moneyContainer;
    public Button buyButton;
    public RelativeLayout tipLayout;
    public RelativeLayout codeTopLayout;
    public View rightBottomLine;

    public RecyclerView privilegeRecycler;
    public VipRecyAdapter privilegeAdapter;
    public List<ContractTitle> privilegeList;

    public List<VipMoneyItem> moneyItems;
    public List<PayPlan> productList;
    public CheckBox protocolCheck;
    public TextView protocolText;
    /**
     * Editor for the appConfiger preferences; here it only remembers the payment channel picked in
     * startPay.
     */
    public SharedPreferences appConfiger;
    public SharedPreferences.Editor appConfigEditor;

    public RelativeLayout notLoginAccountRoot;
    public TextView accountTipsText;
    public ImageView accountCloseIcon;

    /**
     * articleId, purchaseType, sourceType and rcmdSource come from intent extras in initData and
     * go into the one-time referral report in handlePayResult. rcmdSource is also sent with both
     * kinds of order request.
     */
    public int articleId;
    public int purchaseType;
    public int sourceType;
    public String rcmdSource;
    /**
     * Guards VipApi.ingressVip so a purchase is reported at most once per activity, even if
     * handlePayResult sees status 1 again from a repeated check.
     */
    public boolean paySuccessReported;

    /**
     * Index into productList and moneyItems of the chosen plan. It starts at the first plan and
     * changes only in selectVipMoney. renderMoneyItems does not reset it, so payMoney
     * bounds-checks it.
     */
    public int selectedMoneyIndex = 0;
    /**
     * Written from the monthly-management result in onActivityResult, and set to 0 when a
     * balance-shortage failure is handled in handlePayResult.
     */
    public int monthlyStatus = 0;

    /**
     * These fields mirror the server's VIP record. applyUserInfo overwrites them from that record,
     * order responses overwrite the ticket and end-day values, and saveVipState writes them to the
     * userInfo preferences.
     */
    public int isMonthly;
    public int monthlyType;
    public int vipStatus = 0;
    public int ticketCount;
    public long vipEndDay;
    public long ticketEndDay;

    /**
     * Order number from the last successful order response. checkPayResultFromServer sends it, or
     * an empty string if there is none yet, and the referral report and the agreement lookup reuse
     * it.
     */
    public String orderNum;

    /**
     * Product summary built from the tipVipInfo object. When present, it supplies the price and
     * text for the validity line and decides which renewal-management flow onClick takes.
     */
    public ContractProduct vipInfo;
    public RelativeLayout articlesMoreLayout;
    public RecyclerView articlesRecycler;
    public List<RecommendArticle> articles;
    public VipArticlesRecyAdapter articlesAdapter;

    public RecyclerView booksRecycler;
    public List<SubjectModel> books;
    public VipBooksRecyAdapter booksAdapter;
    public View spareLine, articlesBottomLine, booksBottomLine;

    public TextView articlesPreReadingText, articlesTipText, articlesMoreText, booksPreReadingText;
    public ImageView articlesMoreIcon;
    /**
     * Counts server checks that returned status 2 for the current order. submitOrder resets it to
     * 0 on a successful order, and retryVipCheck uses it to pick the delay and to decide when to
     * stop.
     */
    public int retryCount = 0;
    public View spareView;
    /**
     * errorCode and errorMsg are copied from the order-status response and read by the status -2
     * branch of handlePayResult. payParams holds the last Alipay parameter string handed to
     * PayHelper.
     */
    public String errorCode, errorMsg, payParams;
    public PayHelper presenter;
    /**
     * Becomes true when status 1 confirms a purchase, or when a refreshed VIP record shows VIP
     * after returning from another screen. finish copies it into TankeApplication.isPayVipSuccess
     * and into the result intent.
     */
    public boolean paySuccess = false;
    public IWXAPI wePayAPI;
    /**
     * fromType and sourceArticleId come from the same "type" and "articleId" extras as sourceType
     * and articleId, but they are read unconditionally with default 0. These two are the values
     * passed to the order APIs and to the discount page.
     */
    public int fromType;
    public int sourceArticleId;
    public boolean isFromMedia;

    /**
     * Editor for the userInfo preferences that saveVipState writes. The success dialog and the
     * NOTENOUGH branch reach the same preference file through AppPrefs.
     */
    public SharedPreferences userPrefs;
    public SharedPreferences.Editor userPrefsEditor;
    public HashMap<String, String> sourceMap;
    /**
     * Server flag from the products response that allows the first-purchase price. It is
     * overwritten only when the key is present, so an earlier value survives a response without
     * it.
     */
    public boolean canInitialPrice;
    public boolean needRefreshOnResume = false;// 标记跳转后返回时，页面是否需要刷新

    /**
     * Listens on a local broadcast for a theme switch. A new thread pauses 20 ms and then posts
     * refreshTheme through runOnUiThread, because refreshTheme changes views and must run on the
     * main thread. If the pause throws, that refresh is dropped.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver == null || context == null)
                return;
            isNeedToRefreshTheme = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(20);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshTheme();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    };
    /**
     * Set when the requestVipOrder path launches Alipay or WeChat. onResume clears it and starts a
     * server check, so the order is verified when the user comes back. On the first-purchase
     * Alipay route, the PayHelper callback can also start a check.
     */
    public boolean pendingPayCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. initView creates the views and the PayHelper that bindListeners
        // wires up. initData fills the views and creates the lists, including moneyItems, which
        // refreshTheme iterates, so refreshTheme must come after both.
        initView();
        bindListeners();
        initData();
        registerThemeReceiver();
        refreshTheme();
        checkAccountVip();

        app.util.EventTracker.trackVipClick(0);
        app.util.EventTracker.trackPayButtonClick();
    }

    private void registerThemeReceiver() {
        // The action must match the sender's broadcast string exactly; onDestroy unregisters this
        // same receiver instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter);
    }

    /**
     * Labels shown in the payment picker. startPay refills the list each time it builds the
     * picker, and the picker listener maps the chosen label back to an order channel, so the label
     * text doubles as the lookup key.
     */
    public ArrayList<String> payChannels = new ArrayList<>();

    public boolean isNeedToRefreshTheme = true;

    /**
     * Persists the VIP fields with commit, which writes synchronously. The null check covers a
     * call made before initData has created the editor.
     */
    private void saveVipState() {
        if (userPrefsEditor != null) {
            userPrefsEditor.putInt("vip", vipStatus);
            userPrefsEditor.putInt("ticketCount", ticketCount);
            userPrefsEditor.putLong("vipEndDay", vipEndDay);
            userPrefsEditor.putLong("ticketEndDay", ticketEndDay);
            userPrefsEditor.putInt("isMonthly", isMonthly);
            userPrefsEditor.putInt("monthlyType", monthlyType);
            userPrefsEditor.commit();
        }
    }

    /**
     * Needs initView to have run first, since every field used here, including presenter, is
     * created there.
     */
    private void bindListeners() {
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bottomFeedbackText.setOnClickListener(this);
        rightInfoText.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        codeLayout.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        // PayHelper reports the Alipay and WeChat SDK results to payMethord on this activity.
        presenter.setCallback(this);
        monthlyManageLayout.setOnClickListener(this);
        articlesMoreLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);

        // protocolChecked shadows the checkbox state. Both the label click and agreeAndPay toggle
        // the box and rely on this listener to update the field.
        protocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                protocolChecked = b;
            }
        });
        protocolText.setMovementMethod(ParentClickMovement.getInstance());
    }

    /**
     * Hides the loading indicator unless onDestroy has already run.
     */
    private void dismissLoading() {
        if (!destroyed) {
            ToastUtils.hideLoading(this);
        }
    }

    public boolean protocolChecked;

    /**
     * The vip flag from the order response, passed to the success dialog. It is separate from
     * vipStatus, which comes from the user record.
     */
    public int orderVipStatus = 0;

    /**
     * Shows the purchase success dialog with avatar, tickets and end day; logged-out users see
     * nothing. currentOpenMonth is 1 when the selected plan's num is 0 or less and 0 otherwise.
     * checkPayResultFromServer and submitOrder split on the same rule.
     */
    private void showTicketDialog() {
        if (!destroyed) {
            ToastUtils.hideLoading(VipPageActivity.this);
            VipSuccessDialog dialog = new VipSuccessDialog(VipPageActivity.this);
            if (CommonUtils.isLoggedIn()) {
                int currentOpenMonth = productList.get(selectedMoneyIndex).getNum() <= 0 ? 1 : 0;
                dialog.setData(AppPrefs.getNamedPrefs("userInfo").getString("head", ""), ticketCount, vipEndDay, orderVipStatus, currentOpenMonth);
                dialog.show();
            }
        }
    }

    /**
     * 显示提示信息Dialog
     *
     * @param msg 显示的具体内容
     */
    private void showMessageDialog(String msg) {
        // Single-button dialog whose confirm action does nothing beyond the dialog's own handling.
        DialogUtil.showDialog(VipPageActivity.this, "提示", msg, "确定", new DialogUtil.DialogAction() {
            @Override
            public void onAction() {
            }
        }, null, null);
    }

    /**
     * Returns true when some installed activity can open the given URI string. Only if building or
     * resolving the intent throws does it fall back to listing installed packages, comparing the
     * whole argument against each package name.
     */
    private boolean pingInstance(Context context, String packageName) {
        try {
            Uri uri = Uri.parse(packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);

            List<String> list = new ArrayList<>();

            if (pInfo != null) {
                for (int i = 0; i < pInfo.size(); i++) {
                    String pn = pInfo.get(i).packageName;
                    list.add(pn);
                }
            }

            if (list.contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    // 支付
    public final void startPay(PayPlan plan) {
        // Decides how to pay for a plan. payType 1 goes straight to WeChat (order channel "2"),
        // payType 2 goes to Alipay (order channel "1"), and any other value opens a picker. For
        // example, payType 0 with payMode 1 lists WeChat first.
        String viewId = plan.getVipKey();
        int num = plan.getNum();
        int paychannel = plan.getPayMode();

        // An empty or unparsable initial price leaves 0, which turns the first-purchase price off
        // below.
        float initialPriceNum = 0f;
        if (!CommonUtils.isEmpty(plan.getInitialPrice())) {
            try {
                initialPriceNum = Float.parseFloat(plan.getInitialPrice());
            } catch (Exception ex) {
            }
        }
        AppLog.debug("Tag", "initialPriceNum = " + initialPriceNum);

        // True only when the server allowed it and the plan has a positive initial price. With
        // canInitialPrice true, "9.9" gives true, while "0" or "abc" gives false.
        final boolean finalInitialPrice = canInitialPrice && initialPriceNum > 0;
        AppLog.debug("Tag", "finalInitialPrice = " + finalInitialPrice);
        int paymentPro = plan.getPayType();
        if (paymentPro == 1) {// 微信支付
            submitOrder(viewId, "2", num, finalInitialPrice);
        } else if (paymentPro == 2) {// 支付宝支付
            submitOrder(viewId, "1", num, finalInitialPrice);
        } else {// 默认支付
            // A new picker is built on every call and shown at the bottom of the window that
            // rightTitle belongs to.
            payPicker = new com.pickerview.OptionsPopup(this, "选择支付方式", true);
            payChannels.clear();

            // payMode 1 puts WeChat first; any other value puts Alipay first.
            if (paychannel == 1) {
                payChannels.add("微信支付");
                payChannels.add("支付宝支付");
            } else {
                payChannels.add("支付宝支付");
                payChannels.add("微信支付");
            }
            payPicker.setColumnCount(1);
            payPicker.setItems(payChannels);
            payPicker.setSubItems(null);
            payPicker.setOnSelectListener(new com.pickerview.OptionsPopup.OnOptionSelectListener() {

                @Override
                public void onOptionSelected(int options1, int option2, int options3) {
                    // The saved moneychannel value is "1" for WeChat and "2" for Alipay. These are
                    // the reverse of the order channel codes passed to submitOrder for the same
                    // choice.
                    String channel = payChannels.get(options1);
                    if ("微信支付".equals(channel)) {
                        appConfigEditor.putString("moneychannel", "1");
                        appConfigEditor.commit();
                        submitOrder(viewId, "2", num, finalInitialPrice);
                    } else if ("支付宝支付".equals(channel)) {
                        appConfigEditor.putString("moneychannel", "2");
                        appConfigEditor.commit();
                        submitOrder(viewId, "1", num, finalInitialPrice);
                    }
                }
            });

            payPicker.showAtLocation(rightTitle, Gravity.BOTTOM, 0, 0);
        }
    }

    public com.pickerview.OptionsPopup payPicker;

    // 检查是否绑定了本地vip账号
    public final void checkAccountVip() {
        UserInfo user = UserInfo.getInstance();
        if (!user.checkIsVip()) {
            LoginApi.getLocalLoginAccounts(0, 3, new DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                    if (data != null) {
                        List<AccountModel> accountModelList = (List<AccountModel>) data.get("getLocalLoginAccountList");
                        if (accountModelList.size() > 0) {
                            if (accountModelList.get(0).isVip()) {
                                showNotLoginTip();
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int errCode) {
                }
            });
        }
    }

    /**
     * Asks the server for the state of orderNum and passes the status to handlePayResult. The
     * second argument is 1 when the selected plan's num is 0 or less, else 0. A network error only
     * hides the loading indicator, which ends any polling.
     */
    public final void checkPayResultFromServer() {
        if (orderNum == null) {
            orderNum = "";
        }
        PayPlan plan = productList.get(selectedMoneyIndex);
        VipApi.requestOrderInfo(orderNum, plan.getNum() <= 0 ? 1 : 0, new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.hideLoading(VipPageActivity.this);
            }

            @Override
            public void onResponse(Result<String> result) {
                if (!CommonUtils.isEmpty(result.data)) {
                    JSONObject jobj = JSON.parseObject(result.data);
                    // Error fields, tip info and the user record are copied before handlePayResult
                    // runs, because its branches read errorCode, errorMsg and the ticket and
                    // end-day fields. A response without a usable userVipInfo object is dropped
                    // without dispatching its status.
                    if (jobj != null && jobj.getBooleanValue("success")) {
                        int status = 0;
                        if (jobj.containsKey("status")) {
                            status = jobj.getIntValue("status");
                        }
                        if (jobj.containsKey("errorCode")) {
                            errorCode = jobj.getString("errorCode");
                        }
                        if (jobj.containsKey("errorMsg")) {
                            errorMsg = jobj.getString("errorMsg");
                        }
                        if (jobj.containsKey("tipVipInfo")) {
                            vipInfo = new ContractProduct(jobj.getJSONObject("tipVipInfo"));
                        }
                        if (jobj.containsKey("userVipInfo")) {
                            JSONObject userVipInfoObj = jobj.getJSONObject("userVipInfo");
                            if (userVipInfoObj != null) {
                                // false stops applyUserInfo from marking the payment successful;
                                // status 1 in handlePayResult makes that decision.
                                applyUserInfo(userVipInfoObj, false);
                                handlePayResult(status);
                            }
                        }
                    }
                }
            }
        });
    }

    // 解析vip特权
    public final void parsePrivileges(String content) {
        // Parses the products response into privilegeList and productList and renders them. Both
        // lists are cleared first, so a malformed or failed response leaves them empty. Exceptions
        // are logged and swallowed.
        try {
            privilegeList.clear();
            productList.clear();
            if (!CommonUtils.isEmpty(content)) {
                JSONObject rootobj = JSON.parseObject(content);
                if (rootobj != null && rootobj.getBooleanValue("success")) {
                    // 会员特权
                    if (rootobj.containsKey("privileges")) {
                        JSONArray tagsArray = rootobj.getJSONArray("privileges");
                        if (tagsArray != null && tagsArray.size() > 0) {
                            for (int i = 0; i < tagsArray.size(); i++) {
                                JSONObject obj = tagsArray.getJSONObject(i);
                                if (obj != null) {
                                    ContractTitle pro = new ContractTitle(obj);
                                    privilegeList.add(pro);
                                }
                            }
                        }
                    }
                    // 价格
                    if (rootobj.containsKey("products")) {
                        JSONArray tagsArray = rootobj.getJSONArray("products");
                        if (tagsArray != null && tagsArray.size() > 0) {
                            for (int i = 0; i < tagsArray.size(); i++) {
                                JSONObject obj = tagsArray.getJSONObject(i);
                                if (obj != null) {
                                    PayPlan pro = new PayPlan(obj);
                                    productList.add(pro);
                                }
                            }
                        }
                    }
                    // 初次购买优惠
                    if (rootobj.containsKey("canInitialPrice")) {
                        canInitialPrice = rootobj.getBooleanValue("canInitialPrice");
                    }
                    //  判断活动起止日期图片
                    if (rootobj.containsKey("status") && rootobj.getIntValue("status") == 1) {
                        // Shows the promotional cover only when status is 1 and the current time
                        // in milliseconds lies in [startTime, endTime). With startTime 1000 and
                        // endTime 2000, it shows at 1500 but not at 2000.
                        if (rootobj.containsKey("startTime") && rootobj.containsKey("endTime")) {
                            long startTime = rootobj.getLongValue("startTime");
                            long endTime = rootobj.getLongValue("endTime");
                            long nowTime = System.currentTimeMillis();
                            if (nowTime >= startTime && nowTime < endTime) {
                                String cover = rootobj.getString("cover");
                                if (StringUtils.isValidText(cover)) {
                                    showCover(cover);
                                }
                            }
                        }
                    }

                    // Runs only for a successful response. A response with success false goes to
                    // handleVersionError and leaves the plan strip views as they were.
                    renderMoneyItems();
                } else {
                    CommonUtils.handleVersionError(rootobj);
                }
            }
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
    }

    /**
     * Parses the content response into the article and book lists and refreshes their adapters.
     * Both lists are cleared first, and exceptions are swallowed without logging.
     */
    public final void parseVipContent(String content) {
        try {
            articles.clear();
            books.clear();
            if (!CommonUtils.isEmpty(content)) {
                JSONObject rootobj = JSON.parseObject(content);
                if (rootobj != null && rootobj.getBooleanValue("success")) {
                    // 精选短篇
                    if (rootobj.containsKey("vipFineArticles")) {
                        JSONArray tagsArray = rootobj.getJSONArray("vipFineArticles");
                        if (tagsArray != null && tagsArray.size() > 0) {
                            for (int i = 0; i < tagsArray.size(); i++) {
                                JSONObject obj = tagsArray.getJSONObject(i);
                                if (obj != null) {
                                    RecommendArticle item = new RecommendArticle(obj);
                                    articles.add(item);
                                }
                            }
                        }
                    }

                    // 精选书籍
                    if (rootobj.containsKey("vipFineBooks")) {
                        JSONArray tagsArray = rootobj.getJSONArray("vipFineBooks");
                        if (tagsArray != null && tagsArray.size() > 0) {
                            for (int i = 0; i < tagsArray.size(); i++) {
                                JSONObject obj = tagsArray.getJSONObject(i);
                                if (obj != null) {
                                    SubjectModel item = new SubjectModel(obj);
                                    books.add(item);
                                }
                            }
                        }
                    }

                    refreshAdapters();
                } else {
                    CommonUtils.handleVersionError(rootobj);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Creates each adapter the first time its list has items and afterwards only notifies it, so
     * the book decoration is added once. An empty list leaves an existing adapter as it was.
     */
    public final void refreshAdapters() {
        if (articles.size() > 0) {
            if (articlesAdapter == null) {
                articlesAdapter = new VipArticlesRecyAdapter(this, articles);
                articlesRecycler.setAdapter(articlesAdapter);
            } else {
                articlesAdapter.notifyDataSetChanged();
            }
        }
        if (books.size() > 0) {
            if (booksAdapter == null) {
                booksAdapter = new VipBooksRecyAdapter(this, books);
                booksRecycler.setAdapter(booksAdapter);

                RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Only the first book gets a 16 dp left inset; the others get no offset
                        // from this decoration.
                        int pos = parent.getChildAdapterPosition(view);
                        if (pos == 0) {
                            outRect.left = CommonUtils.dpToPx(16);
                        }
                    }
                };
                booksRecycler.addItemDecoration(decoration);
            } else {
                booksAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the launch extras, creates preferences and lists, and fills the header from the cached
     * UserInfo before any network reply. It then parses the cached products, requests fresh
     * products (which chain into the content request) and builds the agreement text.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", 0);
        }
        if (intent.hasExtra("purchaseType")) {
            purchaseType = intent.getIntExtra("purchaseType", -1);
        }
        if (intent.hasExtra("type")) {
            sourceType = intent.getIntExtra("type", 0);
        }
        if (intent.hasExtra("rcmdSource")) {
            rcmdSource = intent.getStringExtra("rcmdSource");
        }

        if (intent.hasExtra("isFromMedia")) {
            isFromMedia = intent.getBooleanExtra("isFromMedia", false);
        }

        if (intent.hasExtra("sourceMap")) {
            sourceMap = (HashMap<String, String>) intent.getSerializableExtra("sourceMap");
        }

        fromPage = intent.getStringExtra("fromPage");
        fromType = intent.getIntExtra("type", 0);
        sourceArticleId = intent.getIntExtra("articleId", 0);
        // Resets the shared WeChat result flag to 1, so onResume reacts only to a result produced
        // after this page opened.
        TankeApplication.isWxPayFinishSuccess = 1;

        appConfiger = AppPrefs.getNamedPrefs("appConfiger");
        appConfigEditor = appConfiger.edit();
        userPrefs = AppPrefs.getNamedPrefs("userInfo");
        userPrefsEditor = userPrefs.edit();
        privilegeList = new ArrayList<>();
        productList = new ArrayList<>();
        moneyItems = new ArrayList<>();
        articles = new ArrayList<>();
        books = new ArrayList<>();

        UserInfo user = UserInfo.getInstance();
        // Logged-in users see their badged nickname and avatar. A cached VIP status fills the
        // member header at once, and fetchVipInfo(false) later replaces it with server data.
        if (user.isLogin()) {
            SpannableStringBuilder title = SpanUtils.addBadgesToText(user.getNickname(), user.authorType,
                    20, UserSession.getInstance().isOfficialUser("" + user.userId), 24, 13);
            nicknameView.setText(title);
            String head = user.getHead();
            if (!CommonUtils.isEmpty(head)) {
                String headPath = ImageUrls.thumbnailWidthUrl(head, CommonUtils.dpToPx(70));
                if (!isFinishing() && !isDestroyed()) {
                    Glide.with(VipPageActivity.this).load(headPath).into(headImage);
                }
            }
            vipStatus = user.getVip();
            if (vipStatus == 1) { // vip
                // vipInfo is still null at this point, so the validity line shows only the end
                // day, without price text.
                applyVipUi(user.getTicketCount(), user.getTicketEndDay(), user.getEndDay(), user.getIsMonthly());
                setFeedbackText(true);
            } else {// not vip
                validityText.setText(CommonUtils.getResString(R.string.to_open_vip));
                monthlyManageLayout.setVisibility(View.GONE);
                if (user.getTicketCount() > 0) {
                    middleLayout.setVisibility(View.VISIBLE);
                    ticketLeftText.setText(String.format(CommonUtils.getResString(R.string.ticket_count), user.getTicketCount()));
                    if (user.getTicketEndDay() > 0) {
                        ticketRightText.setVisibility(View.VISIBLE);
                        ticketRightText.setText(TimeUtils.formatChineseDate(user.getTicketEndDay()) + CommonUtils.getResString(R.string.end_time));
                    } else {
                        ticketRightText.setVisibility(View.INVISIBLE);
                    }
                }
            }
            fetchVipInfo(false);
        } else {
            // Logged-out users get a login prompt, and the header click in onClick then opens
            // login.
            rightTitle.setVisibility(View.GONE);
            nicknameView.setText(R.string.click_login);
            validityText.setText(R.string.login_vip);
        }

        String contentStr = AccountManager.getInstance().getValue("4");
        if (!CommonUtils.isEmpty(contentStr)) {
            parsePrivileges(contentStr);
        }
        fetchUserInfo(true);

        setupProtocolText();
    }

    /**
     * Builds the agreement sentence with two clickable spans, each opening UserProtocolActivity
     * with a title and URL resource id. Offsets are char positions in the literal: 7 to 18 covers
     * the first bracketed title including its closing bracket. 19 to 28 runs from the second
     * opening bracket up to its closing bracket. Changing the text means recounting both.
     */
    private void setupProtocolText() {
        BenefitCounts count1 = new BenefitCounts(12, 18, Color.parseColor("#254EFF"));
        BenefitCounts count2 = new BenefitCounts(19, 25, Color.parseColor("#254EFF"));
        ClickableSpan onclick1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(VipPageActivity.this, UserProtocolActivity.class);
                // Both extras are int resource ids, not resolved strings.
                intent.putExtra("title", R.string.vip_agreement);
                intent.putExtra("loadUrl", R.string.vip_agreement_url);
                startActivity(intent);
            }

        };


        ClickableSpan onclick2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(VipPageActivity.this, UserProtocolActivity.class);
                intent.putExtra("title", R.string.month_agreement);
                intent.putExtra("loadUrl", R.string.vip_monthly_url);
                startActivity(intent);
            }

        };


        SpannableString ss = SpanUtils.applyColorSpans("我已阅读并同意《VIP会员服务协议》和《自动续费服务协议》。", count1, count2);
        ss.setSpan(onclick1, 7, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(onclick2, 19, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(ss);
    }

    /**
     * Applies the theme before inflating the layout, finds the views and sets up the three lists.
     * Privileges use a ScrollGradLayoutManager built with 3 and scrolling off, articles a vertical
     * non-scrolling list, and books a horizontal list. It also creates the PayHelper used by the
     * pay flow.
     */
    private void initView() {
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.act_vip_page);

        {
            rootLayout = (DirectionSwipeBackLayout) find(R.id.vip_page_rootview);
            scrollRelative = (RelativeLayout) find(R.id.vip_scrollview_relative);

            navigationView = (UINavigationView) find(R.id.vip_navigation);
            navigationView.setLeftVisible(true);
            navigationView.setTitle(R.string.vip_page);

            rightTitle = (TextView) find(R.id.vip_title_right);
            topLayout = (RelativeLayout) find(R.id.vip_top_layout);
            tipLayout = (RelativeLayout) find(R.id.vip_tip_layout);
            headImage = (RoundImageView) find(R.id.vip_page_head);
            nicknameView = (TextView) find(R.id.vip_page_title);
            validityText = (TextView) find(R.id.vip_page_time);
            middleLayout = (RelativeLayout) find(R.id.vip_page_middle_layout);
            ticketLeftText = (TextView) find(R.id.vip_page_ticket_left);
            ticketRightText = (TextView) find(R.id.vip_page_ticket_right);
            monthLeftText = (TextView) find(R.id.vip_month_left_text);
            loadingText = (TextView) find(R.id.vip_load_tv);
            feedbackIcon = (ImageView) find(R.id.vip_feedback_right_icon);
            rightArrowIcon = (ImageView) find(R.id.vip_right_right_icon);

            monthlyManageLayout = (RelativeLayout) find(R.id.vip_monthly_mannage_layout);

            protocolCheck = (CheckBox) find(R.id.cb_protocol);
            protocolText = (TextView) find(R.id.vip_service_protocal_button);

            buyButton = (Button) find(R.id.btn_buy_vip);
            moneyScroll = (NoSwipeBackHorizontalScrollView) find(R.id.hsv_vip_money);
            codeLayout = (RelativeLayout) find(R.id.vip_layout_code);
            codeTopLayout = (RelativeLayout) find(R.id.vip_code_top_layout);
            codeLeftText = (TextView) find(R.id.vip_code_left_text);
            codeIcon = (ImageView) find(R.id.vip_code_right_icon);
            pageRightLayout = (RelativeLayout) find(R.id.vip_page_right);
            rightLeftText = (TextView) find(R.id.vip_right_left_text);
            rightInfoText = (TextView) find(R.id.vip_right_info);
            monthlyManageText = (TextView) find(R.id.vip_monthly_mannage);
            rightBottomLine = find(R.id.vip_right_bottom_line);
            bottomFeedbackText = (TextView) find(R.id.vip_bottom_feedback_text);
            feedbackRedPoint = (TextView) find(R.id.vip_feedback_right_red_point);
            monthLayout = (RelativeLayout) find(R.id.vip_layout_month);
            littleRootLayout = (RelativeLayout) find(R.id.vip_page_little_root);
            moneyContainer = (LinearLayout) find(R.id.vip_money_container);

            // 提示绑定vip账号的layout
            accountTipsText = (TextView) findViewById(R.id.tv_vip_account_tips);
            accountCloseIcon = (ImageView) findViewById(R.id.tv_vip_account_close);
            notLoginAccountRoot = (RelativeLayout) findViewById(R.id.rl_not_login_account_root);

            articlesMoreLayout = (RelativeLayout) findViewById(R.id.vip_articles_pre_reading_more);
            privilegeRecycler = (RecyclerView) find(R.id.vip_recyclerview);
            ScrollGradLayoutManager gridLayoutManager = new ScrollGradLayoutManager(this, 3);
            gridLayoutManager.setCanScroll(false);
            privilegeRecycler.setLayoutManager(gridLayoutManager);
            privilegeRecycler.setFocusable(false);

            // 精选短篇 精选书籍
            articlesPreReadingText = (TextView) findViewById(R.id.vip_articles_pre_reading_text);
            articlesTipText = (TextView) findViewById(R.id.vip_articles_pre_reading_tip_text);
            articlesMoreText = (TextView) findViewById(R.id.vip_articles_pre_reading_more_text);
            booksPreReadingText = (TextView) findViewById(R.id.vip_books_pre_reading_text);
            articlesMoreIcon = (ImageView) findViewById(R.id.vip_articles_pre_reading_more_goto);
            articlesBottomLine = findViewById(R.id.vip_articles_bottom_line);
            booksBottomLine = findViewById(R.id.vip_books_bottom_line);

            articlesRecycler = (RecyclerView) find(R.id.vip_articles_pre_reading_recyclerview);
            ScrollLinearLayoutManager linearLayoutManger = new ScrollLinearLayoutManager(this);
            linearLayoutManger.setCanScroll(false);
            linearLayoutManger.setOrientation(RecyclerView.VERTICAL);
            articlesRecycler.setLayoutManager(linearLayoutManger);

            booksRecycler = (RecyclerView) find(R.id.vip_books_pre_reading_recyclerview);
            LinearLayoutManager gridLayoutManager2 = new LinearLayoutManager(this);
            gridLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
            booksRecycler.setLayoutManager(gridLayoutManager2);

        }

        presenter = new PayHelper(this);
        destroyed = false;
    }

    /**
     * @param userVipInfoObj vip信息
     * @param fromPayRsp     为true且是vip时标记支付成功
     */
    private void applyUserInfo(JSONObject userVipInfoObj, boolean fromPayRsp) {
        // Each key present overwrites its field and the local VipInfo; absent keys leave the
        // fields at their earlier values. The header, validity line and ticket row are then
        // redrawn from info.
        VipInfo info = new VipInfo();
        if (userVipInfoObj.containsKey("vip")) {
            vipStatus = userVipInfoObj.getIntValue("vip");
            info.vip = vipStatus;

            if (fromPayRsp && vipStatus == 1) {
                paySuccess = true;
            }
        }
        if (userVipInfoObj.containsKey("endDay")) {
            vipEndDay = userVipInfoObj.getLongValue("endDay");
            info.endDay = vipEndDay;
        }
        if (userVipInfoObj.containsKey("ticketCount")) {
            ticketCount = userVipInfoObj.getIntValue("ticketCount");
            info.ticketCount = ticketCount;
        }
        if (userVipInfoObj.containsKey("ticketEndDay")) {
            ticketEndDay = userVipInfoObj.getLongValue("ticketEndDay");
            info.ticketEndDay = ticketEndDay;
        }
        if (userVipInfoObj.containsKey("isMonthly")) {
            isMonthly = userVipInfoObj.getIntValue("isMonthly");
            info.isMonthly = isMonthly;
        }
        if (userVipInfoObj.containsKey("monthlyType")) {
            monthlyType = userVipInfoObj.getIntValue("monthlyType");
            info.monthlyType = monthlyType;
        }
        // The VIP badge and the feedback label depend only on the vip value.
        if (1 == info.vip) {
            headImage.setUserIsVip(true);
            headImage.setIconType(1);
            setFeedbackText(true);
        } else {
            headImage.setUserIsVip(false);
            setFeedbackText(false);
        }

        String head = UserInfo.getInstance().getHead();
        if (!CommonUtils.isEmpty(head)) {
            String headPath = ImageUrls.thumbnailWidthUrl(head, CommonUtils.dpToPx(70));
            if (!isFinishing() && !isDestroyed()) {
                Glide.with(VipPageActivity.this).load(headPath).into(headImage);
            }
        }

        // isVipActive on VipInfo picks the validity text. Otherwise a positive endDay shows the
        // expired text and 0 shows the open-VIP prompt. A price of 0 or less leaves the money part
        // of the format empty.
        if (info.isVipActive()) {
            String validity = "";
            if (vipInfo != null) {
                String money = "";
                if (vipInfo.getPresPrice() > 0) {
                    money = vipInfo.getPresPrice() + "元";
                }
                validity = String.format(CommonUtils.getResString(R.string.validity_time),
                        money, vipInfo.getInfo(), TimeUtils.formatChineseDate(info.endDay));
            } else {
                validity = String.format(CommonUtils.getResString(R.string.validity_time), "", "", TimeUtils.formatChineseDate(info.endDay));
            }
            validityText.setText(validity);
        } else {
            if (info.endDay > 0) { // 已到期
                validityText.setText(R.string.tip_vip_expire);
            } else {  // 未开通
                validityText.setText(R.string.to_open_vip);
            }
        }

        // The ticket row appears for VIPs or for anyone holding tickets, and showing it also hides
        // the unlogged-VIP-account bar.
        if (1 == info.vip || info.ticketCount > 0) {
            middleLayout.setVisibility(View.VISIBLE);
            ticketLeftText.setText(String.format(CommonUtils.getResString(R.string.ticket_count), info.ticketCount));
            if (info.ticketEndDay > 0) {
                ticketRightText.setVisibility(View.VISIBLE);
                ticketRightText.setText(TimeUtils.formatChineseDate(info.ticketEndDay) + CommonUtils.getResString(R.string.end_time));
            } else {
                ticketRightText.setVisibility(View.GONE);
            }
            notLoginAccountRoot.setVisibility(View.GONE);
        } else {
            middleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id. Three targets open VipListActivity with different type values: 0 from
     * the ticket row, 1 from the privilege info and 2 from the title button.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.vip_articles_pre_reading_more) {
            EventTracker.logEventWithParams("VIPClick", new HashMap<String, String>() {
                {
                    put("FunctionName", "更多VIP短篇点击次数");
                }
            });
            Intent intent = new Intent(this, MediaVipActivity.class);
            intent.putExtra("fgmType", 5);
            CommonUtils.startActivitySafely(intent);

        } else if (id == R.id.vip_page_middle_layout) {
            Intent intent = new Intent(this, VipListActivity.class);
            intent.putExtra("type", 0);
            CommonUtils.startActivitySafely(intent);

        } else if (id == R.id.vip_right_info) {
            Intent intent = new Intent(this, VipListActivity.class);
            intent.putExtra("type", 1);
            CommonUtils.startActivitySafely(intent);

        } else if (id == R.id.vip_bottom_feedback_text) {
            Intent intent = new Intent(this, HelpAndSuggestActivity.class);
            intent.putExtra("isFromVip", true);
            CommonUtils.startActivitySafely(intent);
            UserSession.getInstance().resetAttentionCount();

        } else if (id == R.id.vip_layout_code) {
            // Set before opening the code redemption page, so onResume reloads the VIP record on
            // return.
            needRefreshOnResume = true;
            Intent intent = new Intent(this, ActivityWebView.class);
            intent.putExtra("url", "https://vip.example/vipcode");
            intent.putExtra("needFinish", true);
            CommonUtils.startActivitySafely(intent);

        } else if (id == R.id.vip_title_right) {
            Intent intent = new Intent(this, VipListActivity.class);
            intent.putExtra("type", 2);
            CommonUtils.startActivitySafely(intent);

        } else if (id == R.id.vip_monthly_mannage_layout) {
            EventTracker.logEventWithParams("vipclose", new HashMap<String, String>() {
                {
                    put("functionname", "管理自动续费");
                }
            });
            // With no product summary loaded yet, opens renewal management directly.
            if (vipInfo == null) {
                startActivityForResult(new Intent(this, MonthConstantAct.class), 1);
            } else {
                // getProductType decides the flow. Type 1 with productVersion 1 shows the price dialog
                // with a button to manage renewal, and type 1 with any other version opens
                // management directly. Other types show a notice only.
                int paychannel = vipInfo.getProductType();
                int displayVersion = vipInfo.getProductVersion();
                if (paychannel == 1) {
                    if (displayVersion == 1) {
                        DialogUtil.showDialog(this, getString(R.string.tip_vip_bottom_price_title),
                                getString(R.string.tip_vip_bottom_price_info, String.valueOf(vipInfo.getPresPrice())),
                                getString(R.string.tip_vip_bottom_price_confirm), new DialogUtil.DialogAction() {
                                    @Override
                                    public void onAction() {

                                    }
                                }, new String[]{getString(R.string.manager_renew_vip)}, new DialogUtil.DialogAction[]{new DialogUtil.DialogAction() {
                                    @Override
                                    public void onAction() {
                                        Intent intent = new Intent(VipPageActivity.this, MonthConstantAct.class);
                                        // Request code 1 matches the check in onActivityResult.
                                        startActivityForResult(intent, 1);
                                    }
                                }});
                    } else {
                        startActivityForResult(new Intent(this, MonthConstantAct.class), 1);
                    }

                } else {
                    DialogUtil.showDialog(this, getString(R.string.warm_prompt),
                            CommonUtils.getStringFormat(R.string.tip_vip_bottom_price_warm_prompt, String.valueOf(vipInfo.getPresPrice())),
                            getString(R.string.privacy_dialog_confirm_button), new DialogUtil.DialogAction() {
                                @Override
                                public void onAction() {

                                }
                            }, null, null);

                }
            }

        } else if (id == R.id.btn_buy_vip) {
            payMoney();

        } else if (id == R.id.vip_service_protocal_button) {
            // Sets the box to the opposite of the shadow field; the checkbox listener then updates
            // protocolChecked.
            protocolCheck.setChecked(!protocolChecked);

        } else if (id == R.id.vip_top_layout) {
            // For logged-in users, a header click does nothing.
            if (!CommonUtils.isLoggedIn()) {
                needRefreshOnResume = true;
                Navigator.openLoginOrOneTap(this);
            }
        }
    }

    public String fromPage;

    /**
     * Requests the VIP products. On success it renders prices through parsePrivileges and caches
     * the raw response. With refresh true, the content request follows on both success and error,
     * so articles and books load even when products fail.
     */
    public final void fetchUserInfo(final boolean refresh) {
        VipApi.requestVipProducts(new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
                if (refresh) {
                    requestVipContent();
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                if (!CommonUtils.isEmpty(result.data)) {
                    String response = result.data;
                    parsePrivileges(result.data);
                    JSONObject cacheObj = null;
                    try {
                        cacheObj = JSON.parseObject(response);
                    } catch (Exception e) {
                        AppLog.logThrowable(e);
                    }
                    if (cacheObj != null && cacheObj.getBooleanValue("success")) {
                        // The successful products response is cached under key "4". It is saved
                        // when nothing is cached and updated otherwise. initData parses this cache
                        // first so prices appear before the network answers.
                        if (CommonUtils.isEmpty(AccountManager.getInstance().getValue("4"))) {
                            AccountManager.getInstance().insert(response, "4");
                        } else {
                            AccountManager.getInstance().update(response, "4");
                        }
                    }
                }

                // Also runs for an empty body, so the content request does not depend on products
                // being parsed.
                if (refresh) {
                    requestVipContent();
                }
            }

        });
    }

    public final void requestVipContent() {
        VipApi.requestVipPrivileges(new ResponseCallback<String>() {

            @Override
            public void onError(HttpException error, String msg) {
            }

            @Override
            public void onResponse(Result<String> result) {
                if (!CommonUtils.isEmpty(result.data)) {
                    parseVipContent(result.data);
                }
            }

        });
    }

    /**
     * Only request 1 (monthly management) with result code 2 is read, and the isMonthly extra is
     * used only when present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            if (data != null && data.hasExtra("isMonthly")) {
                monthlyStatus = data.getIntExtra("isMonthly", 1);
            }
        }
    }

    /**
     * Handles three return paths. The first is a flagged refresh after login or the code and
     * discount pages. The second is the shared WeChat result flag, and the third is
     * pendingPayCheck after a payment app was launched. The feedback badge is refreshed last.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            UserInfo user = UserInfo.getInstance();
            if (user.isLogin() && nicknameView != null) {
                SpannableStringBuilder title = SpanUtils.addBadgesToText(user.getNickname(), user.authorType,
                        20, UserSession.getInstance().isOfficialUser("" + user.userId), 24, 13);
                nicknameView.setText(title);
                String head = user.getHead();
                if (!CommonUtils.isEmpty(head)) {
                    String headPath = ImageUrls.thumbnailWidthUrl(head, CommonUtils.dpToPx(70));
                    if (!isFinishing() && !isDestroyed()) {
                        Glide.with(VipPageActivity.this).load(headPath).into(headImage);
                    }
                }
                // Made visible again because initData hides it for logged-out users, and this
                // branch can run right after a login.
                rightTitle.setVisibility(View.VISIBLE);
                // true makes applyUserInfo set paySuccess when the refreshed record shows VIP. A
                // membership gained on the code or discount page is therefore reported by finish.
                fetchVipInfo(true);
            }
        }

        // 0 starts a server check, and -1 or -2 show the failure dialog. Any value below 1 is then
        // reset to 1, so the same result is handled once; other negative values are only reset.
        int wxPayState = TankeApplication.isWxPayFinishSuccess;
        if (wxPayState < 1) {
            if (wxPayState == 0) {
                loadingText.setVisibility(View.VISIBLE);
                // 微信支付成功
                ToastUtils.showLoading(VipPageActivity.this, CommonUtils.getResources().getString(R.string.vip_checking));
                checkPayResultFromServer();
            } else if (wxPayState == -1 || wxPayState == -2) {
                // 微信支付失败
                showMessageDialog("支付失败");
            }
            TankeApplication.isWxPayFinishSuccess = 1;
        }

        if (pendingPayCheck) {
            pendingPayCheck = false;
            ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.vip_checking));
            checkPayResultFromServer();
        }

        refreshTipBadge();
    }

    /**
     * PayHelper callback. true starts the server check with the checking indicator, and false
     * shows the failure dialog.
     */
    @Override
    public void payMethord(boolean result) {
        if (result) {
            loadingText.setVisibility(View.VISIBLE);
            ToastUtils.showLoading(this, CommonUtils.getResources().getString(R.string.vip_checking));
            checkPayResultFromServer();
        } else {
            showMessageDialog("支付失败");
        }

    }

    /**
     * Ignores the tap when the selection index is past the current list, for example index 3 after
     * a reload leaves two plans. Logged-out users go to login through the header click handler.
     * Without prior agreement, the agreement dialog runs agreeAndPay on consent.
     */
    public void payMoney() {
        if (selectedMoneyIndex >= productList.size()) {
            return;
        }
        PayPlan plan = productList.get(selectedMoneyIndex);
        if (UserInfo.getInstance().isLogin()) {
            if (protocolChecked) {
                startPay(plan);
            } else {
                new VipAgreementDialog(this, () -> agreeAndPay(plan)).show();
            }
        } else {
            onClick(topLayout);
        }
    }

    /**
     * destroyed is set before super.onDestroy so late callbacks see it. The receiver is
     * unregistered here to pair with registerThemeReceiver.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Reapplies theme colors to the system bars and views, and asks the adapters and plan items to
     * restyle. It reads the static ThemeManager values at call time, so it runs on create and
     * after each theme broadcast.
     */
    private void refreshTheme() {

        // Day mode uses white bars with dark icons, and night mode uses #191919 with light icons.
        boolean isNightTheme = ThemeManager.isNightMode;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!isNightTheme, 0.2f)
                .navigationBarColor(isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!isNightTheme, 0.2f)
                .init();

        rightTitle.setTextColor(ThemeManager.textColorHighlight);
        rightTitle.setElevation(100);

        navigationView.refreshTheme();

        rootLayout.setBackgroundColor(ThemeManager.bgColorCard);
        scrollRelative.setBackgroundColor(ThemeManager.bgColorPage);
        topLayout.setBackgroundColor(ThemeManager.bgColorCard);
        tipLayout.setBackgroundColor(ThemeManager.bgColorCard);
        middleLayout.setBackgroundDrawable(ThemeManager.createSelector());
        codeLeftText.setTextColor(ThemeManager.textColorPrimary);
        monthLeftText.setTextColor(ThemeManager.textColorPrimary);
        rightLeftText.setTextColor(ThemeManager.textColorPrimary);
        rightInfoText.setTextColor(ThemeManager.textColorLink);
        bottomFeedbackText.setTextColor(ThemeManager.textColorPrimary);

        nicknameView.setTextColor(ThemeManager.textColorPrimary);
        validityText.setTextColor(ThemeManager.textColorSecondary);
        ticketLeftText.setTextColor(ThemeManager.textColorHighlight);
        ticketRightText.setTextColor(ThemeManager.textColorSecondary);

        rightBottomLine.setBackgroundColor(ThemeManager.bgColorPage);

        pageRightLayout.setBackgroundColor(ThemeManager.bgColorCard);
        monthLayout.setBackgroundColor(ThemeManager.bgColorCard);
        codeLayout.setBackgroundColor(ThemeManager.bgColorCard);
        bottomFeedbackText.setBackgroundDrawable(ThemeManager.createSelector());
        rightInfoText.setBackgroundDrawable(ThemeManager.createSelector());
        topLayout.setBackgroundDrawable(ThemeManager.createSelector());

        littleRootLayout.setBackgroundColor(ThemeManager.bgColorPage);
        monthlyManageText.setTextColor(ThemeManager.textColorSecondary);
        monthlyManageLayout.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgColorPage, ThemeManager.strokeColor, 0, CommonUtils.dpToPx(16)));
        rightArrowIcon.setImageResource(ThemeManager.arrowIconRes);
        feedbackIcon.setImageResource(ThemeManager.arrowIconRes);

        if (privilegeAdapter != null) {
            privilegeAdapter.releaseHolders();
        }
        // Null entries are skipped, and each item restyles with the current selection index.
        for (int i = 0; i < moneyItems.size(); i++) {
            VipMoneyItem item = moneyItems.get(i);
            if (item != null) {
                item.updateStyle(selectedMoneyIndex);
            }
        }

        articlesPreReadingText.setTextColor(ThemeManager.textColorPrimary);
        booksPreReadingText.setTextColor(ThemeManager.textColorPrimary);
        articlesBottomLine.setBackgroundColor(ThemeManager.bgColorPage);
        booksBottomLine.setBackgroundColor(ThemeManager.bgColorPage);

        if (articlesAdapter != null) {
            articlesAdapter.releaseViews();
        }
        if (booksAdapter != null) {
            booksAdapter.refreshHolders();
        }

        protocolText.setTextColor(ThemeManager.protocolTextColor);
        buyButton.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.vipButtonColor, 0, 0, CommonUtils.dpToPx(26)));
    }

    /**
     * For a logged-in non-VIP user whose discount reminder is due, records the reminder time and
     * shows the dialog instead of closing. The page stays open until the user answers. Otherwise
     * paySuccess goes into the shared flag and into a result intent with code 10036.
     */
    @Override
    public void finish() {
        UserInfo user = UserInfo.getInstance();
        if (user.isLogin() && !user.checkIsVip()) {
            if (AppPrefs.isVipDiscountNotificationDue()) {
                AppPrefs.setVipDiscountNotificationTime();
                new VipDiscountNotificationDialog(this, confirmNotification -> onDiscountDialogResult(confirmNotification)).show();
                return;
            }
        }
        TankeApplication.isPayVipSuccess = paySuccess;
        Intent intent = new Intent();
        intent.putExtra("isPaySuccess", paySuccess);
        setResult(10036, intent);
        super.finish();
    }


    /**
     * The label reads "VIP feedback" for members and "VIP FAQ" otherwise.
     */
    public final void setFeedbackText(boolean isVip) {
        bottomFeedbackText.setText(isVip ? "VIP意见反馈" : "VIP常见问题");
    }

    /**
     * Rebuilds the plan strip from productList. It removes the old views, creates one VipMoneyItem
     * per plan with its index and the first-purchase flag, and styles each against
     * selectedMoneyIndex. The privilege adapter is created once and afterwards only notified.
     */
    public final void renderMoneyItems() {
        // 创建moneyscroll
        moneyContainer.removeAllViews();
        moneyItems.clear();
        try {
            if (productList.size() > 0) {
                for (int i = 0; i < productList.size(); i++) {
                    VipMoneyItem moneyItem = new VipMoneyItem(this);
                    PayPlan plan = productList.get(i);
                    moneyItem.bindPlan(plan, i, canInitialPrice);
                    moneyItem.setVipMoneyListenerListener(VipPageActivity.this);
                    moneyItem.updateStyle(selectedMoneyIndex);
                    moneyContainer.addView(moneyItem);
                    moneyItems.add(moneyItem);
                }
            }
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }

        if (privilegeList.size() > 0) {
            if (privilegeAdapter == null) {
                privilegeAdapter = new VipRecyAdapter(this, privilegeList);
                privilegeRecycler.setAdapter(privilegeAdapter);
                privilegeAdapter.setItemClickListener(this);
            } else {
                privilegeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inserts a cover image below the ticket row and moves the month section below it, using the
     * fixed id given to the cover for the BELOW rule. Height is the inset width times 0.15706806.
     * On a 1080 px screen where 32 dp is 96 px, that gives 984 px wide and (int) 154.55 = 154 px
     * high.
     */
    public final void showCover(final String coverUrl) {
        ImageView coverView = new ImageView(this);
        // FIT_XY stretches the image to the computed box, so the height factor alone sets the
        // cover's shape.
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        scrollRelative.addView(coverView);
        coverView.setId(123123123);

        int windowWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dpToPx(32);
        int imageHeight = (int) (windowWidth * 0.15706806F);
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
        rlLayoutParams.leftMargin = CommonUtils.dpToPx(16);
        rlLayoutParams.rightMargin = CommonUtils.dpToPx(16);
        rlLayoutParams.topMargin = CommonUtils.dpToPx(8);
        rlLayoutParams.addRule(RelativeLayout.BELOW, R.id.vip_page_middle_layout);
        coverView.setLayoutParams(rlLayoutParams);

        // The thumbnail is requested at the inset width in pixels.
        String url = ImageUrls.thumbnailWidthUrl(coverUrl, windowWidth);
        if (!isFinishing() && !isDestroyed()) {
            Glide.with(this).load(url).into(coverView);
        }
        // Mutates the month section's existing params in place; the rule points at the id set
        // above.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) monthLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, 123123123);

        coverView.setOnClickListener(v -> openDiscountPage(v));
    }

    /**
     * Before normal dispatch, tells SwipeBackLayout whether the raw touch point lies inside the
     * plan strip. The flag is updated on every event of the gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (CommonUtils.isTouchInView(moneyScroll, x, y)) {
            SwipeBackLayout.setIsHorizontalScroll(true);
        } else {
            SwipeBackLayout.setIsHorizontalScroll(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called by a VipMoneyItem when tapped; every item restyles against the new index.
     */
    @Override
    public void selectVipMoney(int index) {
        selectedMoneyIndex = index;
        if (moneyItems.size() > 0) {
            for (int i = 0; i < moneyItems.size(); i++) {
                VipMoneyItem item = moneyItems.get(i);
                item.updateStyle(selectedMoneyIndex);
            }
        }
    }

    /**
     * Every privilege item opens the same list screen, whatever its position.
     */
    @Override
    public void onItemClick(DefaultHolder holder, int position) {
        Intent intent = new Intent(this, VipListActivity.class);
        intent.putExtra("type", 1);
        CommonUtils.startActivitySafely(intent);
    }

    /**
     * Shows the unlogged-VIP-account bar. The clickable span covers offsets 15 to 19, the last
     * four characters of the 19-char tip ("view now"). It is colored orange and opens
     * MyAccountActivity. LinkMovementMethod lets the span receive clicks, and the close icon only
     * hides the bar.
     */
    public final void showNotLoginTip() {
        notLoginAccountRoot.setVisibility(View.VISIBLE);
        String tips = new String("检测到你有未登录的vip账号，立即查看");
        SpannableString spannedString = new SpannableString(tips);
        ClickableSpan loginClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                EventTracker.logAppEvent("event_2138");
                CommonUtils.startActivityOf(MyAccountActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                int clickColor = Color.parseColor("#FFAA46");
                ds.setColor(clickColor);
            }
        };

        accountTipsText.setMovementMethod(LinkMovementMethod.getInstance());
        spannedString.setSpan(loginClick, 15, tips.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        accountTipsText.setTextColor(Color.parseColor("#898989"));
        accountTipsText.setText(spannedString);

        accountCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notLoginAccountRoot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the submitting indicator and places an order. num 0 or less uses requestVipOrder,
     * which can carry the first-purchase price and launches the payment app from here. A positive
     * num uses requestVipPaymentV2 and hands the response to PayHelper. Both error callbacks only
     * hide the indicator.
     */
    public final void submitOrder(String vipConstantViewId, String payChannel, int num, boolean initialPrice) {
        ToastUtils.showLoading(VipPageActivity.this, CommonUtils.getResources().getString(R.string.mywrite_submitting));
        if (num <= 0) {
            VipApi.requestVipOrder(vipConstantViewId, payChannel, initialPrice, rcmdSource, fromType, sourceArticleId, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    ToastUtils.hideLoading(VipPageActivity.this);
                }

                @Override
                public void onResponse(Result<String> result) {
                    try {
                        AppLog.info("tag5", "vip money22 " + result.data);
                        ToastUtils.hideLoading(VipPageActivity.this);
                        if (!CommonUtils.isEmpty(result.data)) {
                            JSONObject jobj = JSON.parseObject(result.data);
                            if (jobj != null && jobj.getBooleanValue("success")) {
                                // 跳入支付宝
                                if ("1".equals(payChannel)) {
                                    // The Alipay branch stores the order number plus the order's
                                    // ticket and end-day values, and resets retryCount for the
                                    // coming status checks.
                                    if (jobj.containsKey("orderNum")) {
                                        orderNum = jobj.getString("orderNum");
                                    }
                                    ticketCount = StringUtils.getIntOrZero(jobj, "ticketCount");
                                    vipEndDay = StringUtils.getLongOrZero(jobj, "endTime");
                                    orderVipStatus = StringUtils.getIntOrZero(jobj, "vip");
                                    ticketEndDay = StringUtils.getLongOrZero(jobj, "ticketEndTime");
                                    retryCount = 0;
                                    // The installed-app check uses the alipays scheme. With the
                                    // first-purchase price, the PayHelper SDK route is used.
                                    // Otherwise the order params go into an alipays deep link that
                                    // is opened directly.
                                    if (pingInstance(VipPageActivity.this, "alipays://platformapi/startApp")) {
                                        pendingPayCheck = true;
                                        if (initialPrice) { // 走新的支付链路
                                            payParams = jobj.getString("params");
                                            presenter.payAlipay(payParams);
                                        } else { // 走原支付链路
                                            // params is URL-encoded into the url query parameter.
                                            // URLEncoder.encode without a charset uses the
                                            // platform default.
                                            Uri alipayUrl = Uri.parse("alipays://platformapi/startapp?appId=20000067&" + "url=" + URLEncoder.encode((jobj.getString("params"))));
                                            Intent aliIntent = new Intent(Intent.ACTION_VIEW, alipayUrl);
                                            startActivity(aliIntent);
                                        }
                                    } else {
                                        showMessageDialog("请先安装支付宝");
                                    }
                                } else {
                                    // 微信支付
                                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(TankeApplication.getInstance(), AppConfig2.getInstance().wxAppId);
                                    // Registers the configured app id. If WeChat is found by
                                    // package name or by the SDK, it opens the order's
                                    // entrustWebUrl through an OpenWebview request. Only orderNum
                                    // is stored on this branch; the ticket fields and retryCount
                                    // stay as they were.
                                    iwxapi.registerApp(AppConfig2.getInstance().wxAppId);
                                    if (CommonUtils.isPackageInstalled(VipPageActivity.this, "com.tencent.mm") || iwxapi.isWXAppInstalled()) {
                                        pendingPayCheck = true;

                                        OpenWebview.Req req = new OpenWebview.Req();
                                        req.url = jobj.getString("entrustWebUrl");
                                        if (jobj.containsKey("orderNum")) {
                                            orderNum = jobj.getString("orderNum");
                                        }
                                        iwxapi.sendReq(req);
                                    } else {
                                        showMessageDialog("请先安装微信");
                                    }
                                }
                            } else if (jobj != null && !jobj.getBooleanValue("success")) {
                                // Error codes are handled by number. 5186 shows the
                                // already-subscribed message, and 5003 calls the application's
                                // logoutAlert. 4914 offers to buy at the original price, and 4915
                                // says the product has no discount. handleVersionError runs
                                // afterwards for every failed response.
                                if (jobj.containsKey("error")) {
                                    JSONObject error = jobj.getJSONObject("error");
                                    int errorCode = error.getIntValue("code");
                                    if (errorCode == 5186) {
                                        showMessageDialog("你已开通了自动续费服务，不能重复开通了");
                                    } else {
                                        if (errorCode == 5003) {
                                            TankeApplication.instance().logoutAlert(VipPageActivity.this);
                                        } else if (errorCode == 4914) {
                                            DialogUtil.showDialog(VipPageActivity.this, "提示", "非新用户，首月优惠已使用", "取消", new CancelClickListener(this), new String[]{"原价开通"}, new DialogUtil.DialogAction[]{new ChannelPayClickListener(this)});
                                        } else if (errorCode == 4915) {
                                            showMessageDialog("此产品无优惠");
                                        }
                                    }
                                }
                                CommonUtils.handleVersionError(jobj);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.logThrowable(e);
                        ToastUtils.hideLoading(VipPageActivity.this);
                        showMessageDialog("支付失败");
                    }
                }

                // Resubmits the same plan with order channel "1" and no first-purchase price,
                // whatever channel was chosen first.
                private class ChannelPayClickListener implements DialogUtil.DialogAction {
                    private final ResponseCallback<String> callBack;

                    ChannelPayClickListener(ResponseCallback<String> callBack) {
                        this.callBack = callBack;
                    }

                    @Override
                    public void onAction() {
                        submitOrder(vipConstantViewId, "1", num, false);

                    }
                }


                private class CancelClickListener implements DialogUtil.DialogAction {
                    private final ResponseCallback<String> callBack;

                    CancelClickListener(ResponseCallback<String> callBack) {
                        this.callBack = callBack;
                    }


                    @Override
                    public void onAction() {
                    }
                }

            });
        } else {
            VipApi.requestVipPaymentV2(vipConstantViewId, payChannel, rcmdSource, fromType, sourceArticleId, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    ToastUtils.hideLoading(VipPageActivity.this);
                }

                @Override
                public void onResponse(Result<String> result) {
                    try {
                        ToastUtils.hideLoading(VipPageActivity.this);
                        AppLog.info("tag5", "vip money " + result.data);
                        if (!CommonUtils.isEmpty(result.data)) {
                            JSONObject jobj = JSON.parseObject(result.data);
                            if (jobj != null && jobj.getBooleanValue("success")) {
                                if (jobj.containsKey("orderNum")) {
                                    orderNum = jobj.getString("orderNum");
                                }

                                ticketCount = StringUtils.getIntOrZero(jobj, "ticketCount");
                                vipEndDay = StringUtils.getLongOrZero(jobj, "endTime");
                                orderVipStatus = StringUtils.getIntOrZero(jobj, "vip");
                                ticketEndDay = StringUtils.getLongOrZero(jobj, "ticketEndTime");
                                retryCount = 0;

                                // SDK results for both channels come back through payMethord,
                                // which starts the server check on success.
                                if ("1".equals(payChannel)) {
                                    payParams = jobj.getString("params");
                                    presenter.payAlipay(payParams);
                                } else if ("2".equals(payChannel)) {
                                    presenter.payWeChat(jobj);
                                }
                            } else if (jobj != null && !jobj.getBooleanValue("success")) {
                                if (jobj.containsKey("error")) {
                                    JSONObject error = jobj.getJSONObject("error");
                                    int errorCode = error.getIntValue("code");
                                    // Only code 5003 has an effect here, calling logoutAlert;
                                    // every failure then reaches handleVersionError.
                                    if (errorCode != 5186 && errorCode == 5003) {
                                        TankeApplication.instance().logoutAlert(VipPageActivity.this);
                                    }
                                }
                                CommonUtils.handleVersionError(jobj);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.logThrowable(e);
                        ToastUtils.hideLoading(VipPageActivity.this);
                        showMessageDialog("支付失败");
                    }
                }

            });
        }
    }


    /**
     * Fetches the current VIP record. tipVipInfo is stored before applyUserInfo so the validity
     * line can include its price text, and the record is saved to preferences afterwards.
     * showToast is passed on as applyUserInfo's fromPayRsp flag. Errors and exceptions are
     * ignored.
     */
    public final void fetchVipInfo(final boolean showToast) {
        VipApi.requestVipInfos(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    if (!CommonUtils.isEmpty(result.data)) {
                        JSONObject jobj = JSON.parseObject(result.data);
                        if (jobj != null && jobj.getBooleanValue("success")) {
                            if (jobj.containsKey("tipVipInfo")) {
                                JSONObject vipInfoObj = jobj.getJSONObject("tipVipInfo");
                                vipInfo = new ContractProduct(vipInfoObj);
                            }
                            if (jobj.containsKey("userVipInfo")) {
                                JSONObject userVipInfoObj = jobj.getJSONObject("userVipInfo");
                                if (userVipInfoObj != null) {
                                    applyUserInfo(userVipInfoObj, showToast);
                                    saveVipState();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Draws the member header from the given values: badge, avatar, validity line, ticket row and
     * the monthly management button. A ticket end day of 0 makes the date INVISIBLE, so it keeps
     * its space.
     */
    public final void applyVipUi(int ticketCount, long ticketEndDay, long vipEndDay, int isMonthly) {
        headImage.setUserIsVip(true);
        headImage.setIconType(1);

        UserInfo user = UserInfo.getInstance();
        String userHeadUrl = user.getHead();
        if (!CommonUtils.isEmpty(userHeadUrl)) {
            String headPath = ImageUrls.thumbnailWidthUrl(userHeadUrl, CommonUtils.dpToPx(70));
            if (!isFinishing() && !isDestroyed()) {
                Glide.with(VipPageActivity.this).load(headPath).into(headImage);
            }
        }

        {
            String validity = "";
            if (vipInfo != null) {
                String money = "";
                if (vipInfo.getPresPrice() > 0) {
                    money = vipInfo.getPresPrice() + "元";
                }
                validity = String.format(CommonUtils.getResString(R.string.validity_time),
                        money, vipInfo.getInfo(), TimeUtils.formatChineseDate(vipEndDay));
            } else {
                validity = String.format(CommonUtils.getResString(R.string.validity_time), "", "", TimeUtils.formatChineseDate(vipEndDay));
            }
            validityText.setText(validity);
        }

        middleLayout.setVisibility(View.VISIBLE);
        ticketLeftText.setText(String.format(CommonUtils.getResString(R.string.ticket_count), ticketCount));
        if (ticketEndDay > 0) {
            ticketRightText.setVisibility(View.VISIBLE);
            ticketRightText.setText(TimeUtils.formatChineseDate(ticketEndDay) + CommonUtils.getResString(R.string.end_time));
        } else {
            ticketRightText.setVisibility(View.INVISIBLE);
        }

        monthlyManageLayout.setVisibility(View.VISIBLE);
    }

    // status: 1 成功，2 未完成需重试，-2 业务错误，其余结束校验
    private void handlePayResult(int status) {
        // 0, -1 and any unlisted value only hide the loading indicator. -2 acts only when
        // errorCode is "NOTENOUGH".
        if (status == 0) {
            dismissLoading();
        } else if (status == 1) {
            // false reloads the products only, without the content lists.
            fetchUserInfo(false);
            if (sourceMap != null && !sourceMap.isEmpty()) {
                EventTracker.logEventWithParams("VipPaySuccess", sourceMap);
            }
            if (!TextUtils.isEmpty(fromPage)) {
                EventTracker.logEventWithParams(
                        "viphomeincome",
                        new HashMap<String, String>() {
                            {
                                put("source", "VIP专区-开通/续费按钮");
                            }
                        }
                );
            }

            // 上报vip引流
            if (articleId > 0) {
                if (!paySuccessReported) {
                    paySuccessReported = true;
                    VipApi.ingressVip(articleId, purchaseType, sourceType, orderNum, rcmdSource);
                }
            }
            app.util.EventTracker.trackFollowContentClick();

            //统计VIP购买成功
            EventTracker.logEvent(this, "event_974");
            if (isFromMedia) {
                EventTracker.logEvent(this, "event_1085");
            }

            // The values come from the latest order response and status record. They are saved,
            // drawn by applyVipUi and shown in the success dialog, which hides the loading
            // indicator itself.
            saveVipState();
            paySuccess = true;
            applyVipUi(ticketCount, ticketEndDay, vipEndDay, isMonthly);
            loadingText.setVisibility(View.GONE);
            // 提示支付成功，开通vip开通成功
            showTicketDialog();
        } else if (status == 2) {
            retryVipCheck();
        } else if (status == -1) {
            dismissLoading();
        } else if (status == -2) {
            if ("NOTENOUGH".equals(errorCode)) {
                // Asks the server about the order's agreement with argument 2. Any response clears
                // the stored isMonthly preference and monthlyStatus, while errors leave them
                // alone. The dialog does not wait for that reply: it shows errorMsg or a default
                // balance-shortage text, then clears errorMsg so a later failure does not reuse
                // it.
                VipApi.requestAgreementByOrder(orderNum, 2, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException error, String msg) {

                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        SharedPreferences.Editor editor = AppPrefs.getNamedPrefs("userInfo").edit();
                        editor.putInt("isMonthly", 0);
                        editor.commit();
                        monthlyStatus = 0;
                    }

                });
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "可用余额不足，请核实后再试。";
                }
                ToastUtils.hideLoading(VipPageActivity.this);
                DialogUtil.showDialog(VipPageActivity.this, errorMsg, null, "确定", null, null, null);
                errorMsg = "";
            }
        } else {
            dismissLoading();
        }
    }

    /**
     * Polls again after 1 s on the first retry and 2 s after that. retryCount values 1 to 5 each
     * schedule another check, so at most five extra checks over about 9 s. The sixth status 2
     * stops with a verification-failed toast.
     */
    private void retryVipCheck() {
        retryCount++;
        int delayMs = retryCount == 1 ? 1000 : 2000;
        if (retryCount < 6) {

            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPayResultFromServer();
                }
            }, delayMs);

        } else {
            loadingText.setVisibility(View.GONE);
            if (!destroyed) {
                ToastUtils.hideLoading(VipPageActivity.this);
                ToastUtils.showToast(VipPageActivity.this, "校验失败", ToastUtils.ToastType.Clear);
            }
        }
    }

    /**
     * Shows the feedback red dot as a 6 by 6 dp drawable when the message count is positive, and
     * hides it otherwise. Nothing changes when no count is stored.
     */
    public final void refreshTipBadge() {
        UserSession session = UserSession.getInstance();
        NotifyBean bean = session.getMessageCount();
        if (bean != null) {
            if (feedbackRedPoint != null) {
                int count = bean.getCount();
                if (count > 0) {
                    feedbackRedPoint.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) feedbackRedPoint.getLayoutParams();
                    if (params != null) {
                        params.width = CommonUtils.dpToPx(6);
                        params.height = CommonUtils.dpToPx(6);
                        feedbackRedPoint.setLayoutParams(params);
                    }
                    feedbackRedPoint.setBackgroundDrawable(ThemeManager.createRedPointDrawable());
                } else {
                    feedbackRedPoint.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Answer from the discount reminder opened by finish. Confirming taps the buy button, which
     * runs payMoney. Declining calls the parent finish directly, so the reminder check does not
     * run again.
     */
    public final void onDiscountDialogResult(Boolean confirmNotification) {
        if (confirmNotification) {
            buyButton.performClick();
        } else {
            super.finish();
        }
    }

    /**
     * Reached only from the agreement dialog, which payMoney shows while protocolChecked is false.
     * The toggle therefore checks the box before payment starts.
     */
    public final void agreeAndPay(PayPlan plan) {
        protocolCheck.setChecked(!protocolChecked);
        startPay(plan);
    }

    /**
     * Flags a refresh for onResume and opens the discount web page with the source extras. The
     * articleId sent is sourceArticleId, read with default 0.
     */
    public final void openDiscountPage(View view) {
        needRefreshOnResume = true;
        Intent intent = new Intent();
        intent.putExtra("url", "https://vip.example/vipdiscount?from=1");
        intent.putExtra("needFinish", true);
        intent.setClass(getBaseContext(), VipDiscountWebViewActivity.class);
        intent.putExtra("articleId", sourceArticleId);
        intent.putExtra("purchaseType", purchaseType);
        intent.putExtra("isFromMedia", isFromMedia);
        intent.putExtra("rcmdSource", rcmdSource);
        CommonUtils.startActivitySafely(intent);
    }
}
