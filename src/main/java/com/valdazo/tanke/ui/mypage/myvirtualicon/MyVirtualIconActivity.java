/*
 * Shows the user's virtual coin balance, builds a grid of recharge products and runs a purchase
 * from product choice to payment check. onCreate binds views, sizes the header, then requests
 * products; the product callback fills rows of three tiles and shows the balance. Tapping a tile
 * either opens a custom-amount dialog or goes straight to goToPay. goToPay lets the user pick a
 * payment channel and sends an order request; the JSON reply starts the matching payment SDK
 * through PayHelper. The payment outcome, from payMethord or a static flag read in onResume, leads
 * to paySuccess, which passes the saved order number to checkOperationCount. The loginPending flag
 * links each login redirect to a balance refetch on the next resume.
 */
package com.valdazo.tanke.ui.mypage.myvirtualicon;

import wallet.NumberAnimator;
import wallet.OnIconAmountListener;
import wallet.VipOrderInfo;
import wallet.VirtualCoinDialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.sendgifts.GiftApiClient;
import com.valdazo.tanke.ui.money.OutComeActivity;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import database.MigrationHelper;
import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.wallet.PayHelper;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class MyVirtualIconActivity extends SwipeBackActivity implements View.OnClickListener, GiftApiClient.CoinCountCallback, GiftApiClient.ProductsCallback, GiftApiClient.JsonCallback, PayHelper.PayCallback, OnIconAmountListener {

    /**
     * Number of prompt lines built by initTextViewDetail; it must not exceed the four strings that
     * method puts in its list.
     */
    public static final int WARM_PROMPT_COUNT = 4;

    /**
     * Code sent to sendGift and stored in payType for the WeChat channel; the Alipay channel uses
     * the literal 1.
     */
    public static final int PAY_TYPE_WECHAT = 2;

    /**
     * Tiles per recharge row; getLineCount, addRechargeRows and getRechargeItems all rely on this
     * one value.
     */
    public static final int COLUMN_COUNT = 3;

    public ImageView backButton;

    public TextView titleText;

    public TextView countText;

    public RelativeLayout pageLayout;

    public LinearLayout rootLayout;

    public LinearLayout mainLayout;

    public LinearLayout rechargeTopLayout;

    public LinearLayout topRootLayout;

    public MyScrollView mainBelowScrollView;

    public TextView numberText;

    public TextView balanceText;

    public TextView warmPromptText;

    public LinearLayout warmPromptDetailLayout;

    public View dividerLine;
    public TextView gainCoinFreeText;

    /**
     * Payment-channel picker, created on the first goToPay call and reused afterwards.
     */
    public com.pickerview.OptionsPopup pickerView;

    /**
     * Every tile built by addRechargeRows, in row-major order, so in a single build the tile at
     * index n shows products.get(n).
     */
    public List<MyVirtualIconItem> virtualIconItems;
    public GiftApiClient giftHelper;
    /**
     * Channel of the order in flight (1 or PAY_TYPE_WECHAT), read in onSuccessGetData(JSONObject)
     * to choose the SDK call.
     */
    public int payType;
    /**
     * Index of the highlighted tile, or -1 before any tap; refreshTheme uses it to redraw the
     * highlight border.
     */
    public int selectedIndex;

    //商品数组
    public List<VipOrderInfo> products;
    /**
     * Order number from the last order reply, passed to checkOperationCount after payment
     * succeeds; stays empty if no reply carried one.
     */
    public String orderNum;
    public PayHelper presenter;
    /**
     * True at start so the first onResume applies the theme; the theme broadcast sets it again so
     * the next resume repaints.
     */
    public boolean needRefreshTheme = true;
    public BroadcastReceiver themeReceiver;

    /**
     * Set whenever the login screen is opened or the session is reported expired; onResume then
     * refetches the coin count, and onSuccessGetData(float) clears the flag.
     */
    public boolean loginPending;
    /**
     * Last balance accepted by onSuccessGetData(float); finish returns it to the caller.
     */
    public double userBalance;
    public RelativeLayout inviteLayout;//邀请入口
    public String rcmdSource;
    public int sourceType;//来源类型，为2时读取articleId
    public int articleId;

    @Override
    public void onSuccessGetData(float f) {
        AppPrefs.setCoinBalance(f);
        MigrationHelper.getInstance(this).setCoinNum((int) f);

        double d = f;

        try {
            // Round-trips through formatDecimal and parseFloat so the shown number matches the
            // formatted text; if parsing throws, the catch skips the userBalance update and the
            // flag reset.
            String format = StringUtils.formatDecimal(d);
            float count = Float.parseFloat(format);
            // After a login redirect the value is set directly, otherwise it counts up from 0 to
            // the whole-number part of the balance.
            if (!loginPending) {
                NumberAnimator.animateCount(numberText, 0, (int) count);
            } else {
                numberText.setText(StringUtils.formatDecimal(d));
            }
            userBalance = d;
            loginPending = false;

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onSuccessGetData(List<VipOrderInfo> List, float f) {
        AppPrefs.setCoinBalance(f);
        MigrationHelper.getInstance(this).setCoinNum((int) f);
        numberText.setText(StringUtils.formatDecimal(f));
        if (List != null) {
            this.products = List;
        }
        if (products.size() > 0) {
            addRechargeRows();
        }
        // A logged-out user is sent to login at once; loginPending makes onResume fetch the real
        // balance when they return.
        if (!UserInfo.getInstance().isLogin()) {
            loginPending = true;
            Navigator.openLoginOrOneTap(this);
        }

    }

    @Override
    public void onSuccessGetData(JSONObject jsonObject) {
        ToastUtils.dismissLoading(this);
        if (jsonObject != null) {
            AppPrefs.resetCoinBalance();
            //判断是否有orderNum字段，有则保存
            if (jsonObject.containsKey("orderNum")) {
                orderNum = StringUtils.getStringOrEmpty(jsonObject,"orderNum");
            }
            // Alipay needs the signed "params" string, so a reply without it starts no payment;
            // the WeChat path hands over the whole JSON object.
            if (payType == 1) {
                if (jsonObject.containsKey("params")) {
                    presenter.payAlipay(StringUtils.getStringOrEmpty(jsonObject,"params"));
                }
            } else if (payType == PAY_TYPE_WECHAT) {
                presenter.payWeChat(jsonObject);
            }
        }
    }

    /**
     * 检查是否可以开启邀请
     */
    public void checkItCanInvite() {
        // The invite entry stays in its layout default state unless invitations are enabled, and
        // only then becomes clickable.
        boolean choiceEnabled = CommonUtils.isInvitationEnabled();
        if (choiceEnabled) {
            inviteLayout.setVisibility(View.VISIBLE);
            inviteLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: views must be bound before sizing and text setup, and initData creates
        // the PayHelper that initListener registers on.
        super.onCreate(bundle);
        ThemeManager.applyTheme(this);
        setContentView(R.layout.activity_my_virtual_icon);
        initView();
        setLayoutParam();
        initData();
        initListener();
        registerThemeBroadcast();
        checkItCanInvite();
    }

    public void initData() {
        Intent intent = getIntent();
        // rcmdSource, sourceType and articleId are only stored here and later forwarded unchanged
        // to sendGift.
        if (intent.hasExtra("rcmdSource")) {
            rcmdSource = intent.getStringExtra("rcmdSource");
        }
        sourceType = intent.getIntExtra("type", 0);
        if (sourceType == 2 && intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId",0);
        }
        // Resets the shared WeChat result flag to 1 so onResume ignores any stale outcome from an
        // earlier payment.
        TankeApplication.isWxPayFinishSuccess = 1;
        selectedIndex = -1;
        setIsFromPayActivity(true);
        presenter = new PayHelper(this);
        //支付渠道数据
        payMethodNames = new ArrayList<>();

        // Lists are created before getProducts so the product callback always finds non-null
        // products and payMethodNames.
        products = new ArrayList<>();
        orderNum = "";
        otherMoneyPrice = "";
        giftHelper = new GiftApiClient();
        //获取商品数据
        giftHelper.getProducts(this);

        // Created after the request is sent; this works only because addRechargeRows runs later,
        // from the product callback.
        virtualIconItems = new ArrayList<MyVirtualIconItem>();

        titleText.setText(getString(R.string.navigation_mine) + getString(R.string.mine_virtual_icon));
        countText.setText(R.string.expense_calendar);
        balanceText.setText(getString(R.string.mine_virtual_icon) + getString(R.string.balance));
        warmPromptText.setText(R.string.warm_prompt);
    }

    public void initListener() {
        backButton.setOnClickListener(this);
        presenter.setCallback(this);
        countText.setOnClickListener(this);
    }


    @Override
    public void finish() {

        // Any finish call, including the back button, hands the latest userBalance back under
        // result code 10042.
        Intent data = new Intent();
        data.putExtra("userBalance", userBalance);
        setResult(10042, data);
        super.finish();
    }


    /**
     * Number of recharge rows, computed by getLineCount just before addRechargeRows reads it.
     */
    public int rowCount;

    /**
     * 根据有几个元素来设置显示几行，最多三个元素一行
     */
    public void getLineCount() {
        // Rounds up products.size() / COLUMN_COUNT: for 7 products, extra is 1, (7 - 1) / 3 gives
        // 2, and the remainder adds a third row.
        if (products != null) {
            int count = products.size();
            int extra = count % COLUMN_COUNT;
            rowCount = (count - extra) / COLUMN_COUNT;
            if (extra > 0) {
                rowCount = rowCount + 1;
            }
        }
    }

    /**
     * 根据行数来添加充值行
     */
    public final void addRechargeRows() {
        getLineCount();
        for (int j = 0; j < rowCount; j++) {
            List<View> list = getRechargeItems();

            final MyVirtualIconItemGroup group = new MyVirtualIconItemGroup(this, list);

            for (int i = 0; i < COLUMN_COUNT; i++) {
                final int position = j * COLUMN_COUNT + i;
                final View view = list.get(i);
                if (view != null) {
                    final MyVirtualIconItem myVirtualIconItem = (MyVirtualIconItem) view;
                    // Hidden tiles are still added so that index and product position stay equal
                    // for the click handler and refreshTheme.
                    virtualIconItems.add(myVirtualIconItem);

                    if (position < products.size()) {//没超过范围的话，才设置图标内容
                        VipOrderInfo bean = products.get(position);
                        if (bean != null) {
                            // A product with num 0 becomes the custom-amount tile: the coin/price
                            // block is hidden and its vipKey is kept in otherMoneyPrice; if
                            // several have num 0, the last one wins.
                            if (bean.getNum() == 0) {
                                myVirtualIconItem.getLl_item_virtual_icon_main().setVisibility(View.GONE);
                                myVirtualIconItem.getTv_item_virtual_icon_other_money().setText(R.string.other_money);
                                otherMoneyPrice = bean.getVipKey();
                            } else {
                                myVirtualIconItem.getTv_item_virtual_icon().setText(StringUtils.formatDecimal(bean.getNum()) + getString(R.string.mine_virtual_icon));

                                myVirtualIconItem.getTv_item_virtual_icon_money().setText("¥" + StringUtils.formatDecimal(bean.getPresPrice()));
                            }
                        }
                    } else {//超过范围的话或隐藏
                        view.setVisibility(View.GONE);
                    }

                    myVirtualIconItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Puts the default border back on the previous selection; the bounds
                            // check skips this on the first tap, when selectedIndex is -1.
                            if (selectedIndex < virtualIconItems.size() && selectedIndex >= 0) {
                                MyVirtualIconItem item = virtualIconItems.get(selectedIndex);
                                ThemeManager themeUtil = new ThemeManager();

                                item.setBackgroundDrawable(themeUtil.createBorderDrawable(ThemeManager.zeroValue, ThemeManager.dividingLine, 1, 10.0F));
                            }
                            // The highlight and selectedIndex change before the login check, so a
                            // logged-out user still sees the tile selected after being sent to
                            // login.
                            if (position < products.size()) {
                                VipOrderInfo bean = products.get(position);
                                if (position < virtualIconItems.size()) {
                                    MyVirtualIconItem item = virtualIconItems.get(position);
                                    ThemeManager themeUtil = new ThemeManager();
                                    item.setBackgroundDrawable(themeUtil.createBorderDrawable(ThemeManager.zeroValue, Color.parseColor("#00a090"), 2, 12.0F));
                                }
                                selectedIndex = position;
                                EventTracker.logEvent(MyVirtualIconActivity.this, "event_516");
                                if (bean != null) {
                                    if (UserInfo.getInstance().isLogin()) {
                                        // The custom-amount tile opens a dialog with this activity
                                        // as its listener; the amount then comes back through
                                        // setIconAmount.
                                        if (bean.getNum() == 0) {
                                            VirtualCoinDialog virtualCoinDialog = new VirtualCoinDialog(MyVirtualIconActivity.this, R.style.virtualIconDialog, MyVirtualIconActivity.this);
                                            virtualCoinDialog.show();
                                        } else {
                                            goToPay(bean.getVipKey(), bean.getPresPrice());
                                        }
                                    } else {
                                        loginPending = true;
                                        Navigator.openLoginOrOneTap(MyVirtualIconActivity.this);
                                    }
                                }
                            }

                        }
                    });

                    // Applies the current theme's text colors and default border to each new tile,
                    // since refreshTheme only restyles tiles that already exist.
                    myVirtualIconItem.refreshTextColors();
                    ThemeManager themeUtil = new ThemeManager();
                    myVirtualIconItem.setBackgroundDrawable(themeUtil.createBorderDrawable(ThemeManager.zeroValue, ThemeManager.dividingLine, 1, 10.0F));
                }
            }

            rechargeTopLayout.addView(group);
        }
    }

    /**
     * Returns COLUMN_COUNT new, unbound tiles for one row; addRechargeRows passes the same list to
     * the row group and then fills each tile.
     */
    public List<View> getRechargeItems() {
        List<View> childs = new ArrayList<View>();
        for (int index = 0; index < COLUMN_COUNT; index++) {
            MyVirtualIconItem ll = new MyVirtualIconItem(this);
            childs.add(ll);
        }
        return childs;
    }

    /**
     * vipKey of the custom-amount product, set in addRechargeRows; setIconAmount does nothing
     * while it is blank.
     */
    public String otherMoneyPrice;

    /**
     * Opens the channel picker for a product key and price; the chosen option calls sendGift,
     * whose reply arrives in onSuccessGetData(JSONObject).
     */
    public void goToPay(final String iconNum, final double iconMoney) {
        if (null == pickerView) {
            pickerView = new com.pickerview.OptionsPopup(this, "选择优先支付方式", true);
        }
        // Cleared and refilled on each call so the picker always shows exactly the two channels,
        // with index 0 for WeChat and 1 for Alipay.
        payMethodNames.clear();

        //拼接好list，弹出支付方式选择窗口
        payMethodNames.add("微信支付");
        payMethodNames.add("支付宝支付");

        pickerView.setItems(payMethodNames);
        pickerView.setSelectOptions(0, 0, 0);
        pickerView.setOnSelectListener(new com.pickerview.OptionsPopup.OnOptionSelectListener() {
            @Override
            public void onOptionSelected(int index1, int index2, int index3) {
                // This loading indicator is dismissed in onSuccessGetData(JSONObject) or in
                // onFaildGetData.
                ToastUtils.showLoading(MyVirtualIconActivity.this, CommonUtils.getResources().getString(R.string.mywrite_submitting));
                String name = payMethodNames.get(index1);
                if (giftHelper != null) {
                    giftHelper = new GiftApiClient();
                }
                // Each branch checks both the index and the label, so a list order that no longer
                // matches the labels sends no request.
                if (index1 == 0 && name.equals("微信支付")) {//微信
                    // payType is recorded before the request so the reply handler can tell which
                    // SDK to start.
                    payType = PAY_TYPE_WECHAT;

                    giftHelper.sendGift(iconNum, PAY_TYPE_WECHAT, iconMoney, rcmdSource, sourceType, articleId, MyVirtualIconActivity.this);
                } else if (index1 == 1 && name.equals("支付宝支付")) {//支付宝
                    payType = 1;
                    giftHelper.sendGift(iconNum, 1, iconMoney, rcmdSource, sourceType, articleId, MyVirtualIconActivity.this);
                }
            }
        });
        // Anchored to countText only to reach a window; the popup shows at the bottom of the
        // screen.
        pickerView.showAtLocation(countText, Gravity.BOTTOM, 0, 0);
    }


    public void initView() {
        // Status and navigation bar icon shades and colors follow ThemeManager.isNightMode when
        // the view is built.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!ThemeManager.isNightMode, 0.2F)
                .navigationBarColor(ThemeManager.isNightMode ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightMode, 0.2F)
                .init();
        backButton = (ImageView) find(R.id.iv_virtual_icon_top_left);
        titleText = (TextView) find(R.id.tv_virtual_icon_title);
        countText = (TextView) find(R.id.tv_virtual_icon_count);
        pageLayout = (RelativeLayout) find(R.id.rl_virtual_icon_page);
        rootLayout = (LinearLayout) find(R.id.ll_virtual_icon_root);
        mainLayout = (LinearLayout) find(R.id.ll_virtual_icon_main);
        balanceText = (TextView) find(R.id.tv_my_virtual_icon_balance);
        numberText = (TextView) find(R.id.tv_virtual_icon_number);
        rechargeTopLayout = (LinearLayout) find(R.id.ll_virtual_icon_recharge_top);
        warmPromptText = (TextView) find(R.id.tv_virtual_icon_warm_prompt);
        mainBelowScrollView = (MyScrollView) find(R.id.ll_virtual_icon_main_below);
        warmPromptDetailLayout = (LinearLayout) find(R.id.ll_virtual_icon_warm_prompt_detail);
        topRootLayout = (LinearLayout) find(R.id.ll_my_virtual_top_root);
        dividerLine = find(R.id.v_divid_line_virtual);
        gainCoinFreeText = (TextView) find(R.id.tv_gain_coin_free);

        inviteLayout = (RelativeLayout) find(R.id.rl_invite_root);
        initTextViewDetail();
    }

    public void setLayoutParam() {
        // Header height is screen width / 1.8: on a 1080 px screen, 600 px; the main block's top
        // margin is 600 * 0.4 = 240 px minus 44dp in pixels.
        double topHeight = CommonUtils.getScreenWidth(this) / 1.8;
        ViewGroup.LayoutParams topLayoutParams = topRootLayout.getLayoutParams();
        topLayoutParams.height = (int) topHeight;
        int mainHeight = (int) (topHeight * 0.4) - CommonUtils.dp2px(44.0F);
        LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
        mainLayoutParams.topMargin = mainHeight;
        // The layout params were changed in place, so the root must be asked to lay out again for
        // them to take effect.
        rootLayout.requestLayout();
    }

    public void setTransparent() {

    }


    public void initTextViewDetail() {
        if (warmPromptDetailLayout != null) {
            List<String> list = new ArrayList<String>();
            list.add(getString(R.string.my_virtual_icon_warm_prompt_one));
            list.add(getString(R.string.my_virtual_icon_warm_prompt_two));
            list.add(getString(R.string.my_virtual_icon_warm_prompt_three));
            list.add(getString(R.string.my_virtual_icon_warm_prompt_four));

            // Builds one 13sp hint-colored line per prompt; only the third line, index 2, gets a
            // clickable link through setSpanText.
            for (int i = 0; i < WARM_PROMPT_COUNT; i++) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(ThemeManager.hintTextColor);
                if (i == 2) {
                    setSpanText(textView, list.get(2));
                } else {
                    textView.setText(list.get(i));
                }
                warmPromptDetailLayout.addView(textView);

                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (layoutParams instanceof ViewGroup.MarginLayoutParams) ? (ViewGroup.MarginLayoutParams) layoutParams : new ViewGroup.MarginLayoutParams(layoutParams);
                textView.setWidth(33);
                marginLayoutParams.bottomMargin = CommonUtils.dp2px(4.0F);
            }
        }
    }

    @Override
    public void onCancleGetData() {

    }

    @Override
    public void onFaildGetData(int i) {
        ToastUtils.dismissLoading(this);
        switch (i) {
            case 0:
                CommonUtils.showShortToast("请求失败，请稍后重试");
                break;
            case 5003:
                // Shows the logout alert and marks loginPending, so the balance is refetched on
                // the first resume after logging in again.
                TankeApplication.instance().logoutAlert(this);
                loginPending = true;
                break;
            case 5174:
                CommonUtils.showShortToast("产品异常，请稍后重试");
                break;
            case 5175:
                CommonUtils.showShortToast("支付异常");
                break;
        }

    }

    // /////////////////////支付方法 处理

    //支付渠道数据
    public ArrayList<String> payMethodNames;

    /**
     * Asks the server to check the order saved in orderNum; giftHelper is recreated if it was
     * never set.
     */
    public void paySuccess() {
        if (giftHelper == null) {
            giftHelper = new GiftApiClient();
        }
        giftHelper.checkOperationCount(orderNum, this);
    }

    public void payCancle() {
        CommonUtils.showShortToast("取消了支付");
    }

    public void payFailed() {
        CommonUtils.showShortToast("支付失败");
    }

    @Override
    public void payMethord(boolean b) {
        if (b == true) {
            paySuccess();
        } else {
            payFailed();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshTheme) {
            refreshTheme();
            needRefreshTheme = false;
        }
        // Refetches the balance only after a login redirect, and only once the user is actually
        // logged in.
        if (CommonUtils.isLoggedIn() && loginPending) {
            if (giftHelper == null) {
                giftHelper = new GiftApiClient();
            }
            giftHelper.getCoinCount(this);
        }
        // Values below 1 mean a WeChat result is waiting: 0 runs paySuccess, -1 payFailed, -2
        // payCancle; any other such value is just reset. The reset to 1 makes each result count
        // once.
        if (TankeApplication.isWxPayFinishSuccess < 1) {
            if (TankeApplication.isWxPayFinishSuccess == 0) {
                paySuccess();
            } else if (TankeApplication.isWxPayFinishSuccess == -1) {
                payFailed();
            } else if (TankeApplication.isWxPayFinishSuccess == -2) {
                payCancle();
            }
            TankeApplication.isWxPayFinishSuccess = 1;
        }
    }


    /**
     * Each view is null-checked, but gainCoinFreeText at the end is not, so this must run after
     * initView.
     */
    private void refreshTheme() {

        if (backButton != null) {
            backButton.setImageResource(ThemeManager.backIcon);
        }
        if (countText != null) {
            countText.setTextColor(ThemeManager.titleColor);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.titleColor);
        }
        if (topRootLayout != null) {

            if (ThemeManager.isNightMode) {
                topRootLayout.setBackgroundResource(R.drawable.img_me_storycoin_night);
            } else {
                topRootLayout.setBackgroundResource(R.drawable.img_me_storycoin);
            }
        }
        if (balanceText != null) {
            balanceText.setTextColor(ThemeManager.secondaryTextColor);

        }
        if (numberText != null) {
            numberText.setTextColor(Color.parseColor("#05695a"));
        }
        if (warmPromptText != null) {
            warmPromptText.setTextColor(ThemeManager.hintTextColor);
        }
        if (mainBelowScrollView != null) {
            mainBelowScrollView.setBackgroundColor(ThemeManager.pageBackgroundColor);
        }
        if (dividerLine != null) {
            dividerLine.setBackgroundColor(ThemeManager.pageBackgroundColor);
        }
        if (virtualIconItems != null) {
            for (int index = 0; index < virtualIconItems.size(); index++) {
                MyVirtualIconItem item = virtualIconItems.get(index);
                if (item != null) {
                    item.refreshTextColors();
                    // The selected tile gets the thicker highlight border, the others the default
                    // one, so the selection survives a theme change.
                    if (index == selectedIndex) {
                        ThemeManager themeUtil = new ThemeManager();
                        item.setBackgroundDrawable(themeUtil.createBorderDrawable(ThemeManager.zeroValue, Color.parseColor("#00a090"), 2, 12.0F));
                    } else {
                        ThemeManager themeUtil = new ThemeManager();
                        item.setBackgroundDrawable(themeUtil.createBorderDrawable(ThemeManager.zeroValue, ThemeManager.dividingLine, 1, 10.0F));

                    }
                }
            }
        }
        gainCoinFreeText.setTextColor(ThemeManager.secondaryTextColor);
    }


    @Override
    public void onClick(View view) {
        // Both the expense list and the invite page need a logged-in user; otherwise login opens
        // and loginPending is set.
        switch (view.getId()) {
            case R.id.iv_virtual_icon_top_left:
                finish();
                break;
            case R.id.tv_virtual_icon_count:
                if (UserInfo.getInstance().isLogin()) {
                    CommonUtils.startActivityOf(OutComeActivity.class);
                } else {
                    loginPending = true;
                    Navigator.openLoginOrOneTap(MyVirtualIconActivity.this);
                }
                break;
            case R.id.rl_invite_root://邀请
                if (UserInfo.getInstance().isLogin()) {
                    CommonUtils.startActivityOf(InviteActivity.class);
                    EventTracker.logEvent(TankeApplication.instance(), "event_955");
                } else {
                    loginPending = true;
                    Navigator.openLoginOrOneTap(MyVirtualIconActivity.this);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in registerThemeBroadcast, which is called from onCreate,
        // so each create has a matching remove.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver);
        super.onDestroy();
    }

    /**
     * 注册主题改变的广播
     */
    public void registerThemeBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only marks the theme as dirty; the repaint waits for onResume, when the activity
                // is visible again.
                if (themeReceiver != null) {

                    if (context != null) {
                        needRefreshTheme = true;
                    }
                }
            }
        };
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(themeReceiver, intentFilter);
    }

    /**
     * 给TextView中的 report_back 文字设置可点击的span，点击跳转帮助与反馈页
     *
     * @param textView
     * @param text
     */
    public void setSpanText(TextView textView, final String text) {
        // Links the first occurrence of the report_back string in text: if it starts at index 10
        // and is 4 characters long, indexes 10 to 14 are spanned. If it is not found, plain text
        // is shown.
        try {
            // Without LinkMovementMethod the ClickableSpan would be drawn but taps on it would do
            // nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    CommonUtils.startActivityOf(HelpAndSuggestActivity.class);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#2c65ac"));
                }
            };
            String hereString = getString(R.string.report_back);

            int start = text.indexOf(hereString);

            SpannableString spannableString = new SpannableString(text);
            if (start >= 0 && start <= spannableString.length() && start + hereString.length() <= spannableString.length()) {
                spannableString.setSpan(clickableSpan, start, start + hereString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            textView.setText(spannableString);
        } catch (Exception e) {
            // On any error the prompt is still shown, without the link.
            e.printStackTrace();
            textView.setText(text);
        }
    }

    @Override
    public void setIconAmount(double money) {
        if (UserInfo.getInstance().isLogin()) {
            if (!StringUtils.isBlank(otherMoneyPrice)) {
                goToPay(otherMoneyPrice, money);
            }
        } else {
            loginPending = true;
            Navigator.openLoginOrOneTap(MyVirtualIconActivity.this);
        }

    }
}
