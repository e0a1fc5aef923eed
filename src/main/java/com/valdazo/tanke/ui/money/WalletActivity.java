/*
 * Shows the user's wallet: available balance, total income and a list of income records, with
 * actions to withdraw, view withdrawal records and open related pages. onCreate binds the views,
 * then styles the layout and the scroll-linked nav bar, starts the profit request, applies theme
 * colours and may show the settlement dialog. The profit response fills the balance views, stores
 * the balance in a field for the withdraw and record buttons, and appends one item row per record.
 * Clicks from those rows come back through the OnItemActionListener methods, and clicks on the
 * bound views go through onViewClicked.
 */
package com.valdazo.tanke.ui.money;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.widget.WalletIncomeItem;
import com.valdazo.tanke.widget.dialog.AuthorSettlementDialog;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.api.WalletApi;
import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;

import dialog.DialogUtil;

import java.util.HashMap;

import org.apache.http.HttpException;

import toast.ToastUtils;

public class WalletActivity extends SwipeBackActivity implements WalletIncomeItem.OnItemActionListener {

    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_nav_back)
    ImageView ivNavBack;
    @BindView(R.id.iv_nav_operation)
    ImageView ivNavOperation;
    @BindView(R.id.tv_nav_title)
    TextView tvNavTitle;
    @BindView(R.id.ll_nav_bar)
    LinearLayout llNavBar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.header_mask)
    View headerMask;
    @BindView(R.id.rl_indicator)
    RelativeLayout rlIndicator;
    @BindView(R.id.tv_withdraw_available)
    TextView tvWithdrawAvailable;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_income_status)
    TextView tvIncomeStatus;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_item_container)
    LinearLayout llItemContainer;
    @BindView(R.id.wallet_divider)
    View walletDivider;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_income_detail_title)
    TextView tvIncomeDetailTitle;
    @BindView(R.id.item_divider)
    View itemDivider;
    @BindView(R.id.indicator_divider)
    View indicatorDivider;
    @BindView(R.id.iv_income_detail)
    ImageView ivIncomeDetail;

    /**
     * Set only from the profit response, so it stays 0 until that arrives; a withdraw tap before
     * then shows the minimum-amount toast.
     */
    public float balance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Must run before initView and the other steps, because they all use the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
        refreshTheme();
        // Runs on every creation of the screen, so the dialog can appear each time the wallet is
        // opened unless the stored timestamp is -1.
        showAuthorSettlementDialog();
    }

    private void initData() {
        WalletApi.getProfit(new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // The parsed object is null when the body parses to nothing, which skips all UI
                // updates.
                JSONObject data = JSON.parseObject(result.data);
                if (data != null) {
                    // The containsKey check keeps getBoolean from returning null for a missing
                    // key, which would fail when unboxed in the condition.
                    if (data.containsKey("success") && data.getBoolean("success")) {
                        JSONObject walletUser = data.getJSONObject("walletuser");
                        if (walletUser != null){
                            if (walletUser.containsKey("balance")) {
                                // The float is kept for the withdraw threshold and for passing on,
                                // while the label shows the server's own string, so the displayed
                                // text is never reformatted from the float.
                                balance = walletUser.getFloat("balance");
                                tvWithdrawAvailable.setText(walletUser.getString("balance"));
                            }
                            if(walletUser.containsKey("totalAmount")) {
                                String totalAmount = walletUser.getString("totalAmount");
                                tvTotalIncome.setText(String.format(getString(R.string.wallet_total_income), totalAmount));
                            }
                            int todayAmount = walletUser.getIntValue("");
                            if (todayAmount == 0) {
                                tvIncomeStatus.setVisibility(View.GONE);
                            } else {
                                String inComeStatus = "收入" + "+"+ todayAmount;
                                tvIncomeStatus.setText(inComeStatus);
                                tvIncomeStatus.setVisibility(View.VISIBLE);
                            }
                        }
                        JSONArray walletRecordArray = data.getJSONArray("walletRecord");
                        // A missing or empty record list leaves the container unchanged; the
                        // balance and total above have already been set by then.
                        if (walletRecordArray == null || walletRecordArray.isEmpty()) {
                            return;
                        }
                        // Rows are appended, not replacing existing children, which is safe
                        // because initData runs only once per onCreate. The divider is hidden by
                        // array index, so if the last entry is null the row before it still keeps
                        // its divider.
                        for (int i = 0; i < walletRecordArray.size(); i++) {
                            JSONObject entity = walletRecordArray.getJSONObject(i);
                            if(entity != null) {
                                llItemContainer.addView(new WalletIncomeItem(WalletActivity.this)
                                        .setData(entity)
                                        .setDividerHidden(i == walletRecordArray.size() - 1)
                                        .setListener(WalletActivity.this)
                                        .bind());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(HttpException error, String content) {

            }
        });
    }

    private void initView() {
        ImmersionBar.with(this).navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary).fullScreen(false)
                .statusBarDarkFont(!ThemeManager.isNightTheme).navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();
        // 底部留出系统栏的高度
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets.consumeSystemWindowInsets();
            }
        });
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llNavBar.getLayoutParams();
        // The nav bar is the 44dp bar plus the status bar height, and the top padding pushes its
        // contents below the status bar; for example, a 24dp status bar at density 2 gives 48 + 88
        // = 136px of height.
        lp.height = CommonUtils.dpToPx(44) + CommonUtils.getStatusBarHeight();
        llNavBar.setLayoutParams(lp);
        llNavBar.setPadding(0, CommonUtils.getStatusBarHeight(), 0, 0);

        // Content starts below the status bar plus 56dp (the 42 + 14 sum), which clears the nav
        // bar that overlays it in the FrameLayout.
        llContent.setPadding(0, CommonUtils.getStatusBarHeight() + CommonUtils.dpToPx(42 + 14), 0, 0);
        ContentTextHelper.setClickableKeywords(
                this,
                getString(R.string.wallet_tips),
                tvTips,
                new ContentTextHelper.OnTagSelectListener() {
                    @Override
                    public void onTagSelected(String tag) {
                        Intent intent = new Intent(WalletActivity.this, UserProtocolActivity.class);
                        // Both extras are int resource ids, not resolved strings, so the receiving
                        // screen must read them as ints.
                        intent.putExtra("title", R.string.settings_about_us_write_protocol);
                        intent.putExtra("loadUrl", R.string.settings_author_protocol_url);
                        startActivity(intent);
                    }
                },
                Color.parseColor("#2C65AC"), "《作者投稿协议》");

        // Scroll distance, in pixels, over which the nav bar fades from transparent to opaque.
        final int maxScroll = CommonUtils.dpToPx(200);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // These fields persist across callbacks; alpha remembers the last applied opacity so
            // the past-max branch only runs once per time the bar becomes fully opaque.
            public int alpha = 0;
            public float ratio = 0;
            // Grey is 0 (black) in night theme and 255 (white) otherwise, so the bar fades into
            // the theme's base colour.
            public int grey = ThemeManager.isNightTheme ? 0 : 255;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= maxScroll) {
                    // For example, scrollY at half of maxScroll gives ratio 0.5 and alpha 127, a
                    // half-transparent bar.
                    ratio = (float) scrollY / (float) maxScroll;
                    alpha = (int) (ratio * 255.0f);
                    llNavBar.setBackgroundColor(Color.argb(alpha, grey, grey, grey));
                    // Past 80% opacity the back icon, title and operation icon switch to
                    // theme-dependent variants that read on the nearly opaque bar; below that they
                    // use the white title and fixed icons drawn over the header.
                    if(ratio > 0.8) {
                        ivNavBack.setImageResource(ThemeManager.isNightTheme ? R.drawable.res_icon_return_black :R.drawable.res_icon_return_night);
                        tvNavTitle.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#FFFFFF" : "#222222"));
                        ivNavOperation.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_more_white_t : R.drawable.icon_more);
                    } else {
                        ivNavBack.setImageResource(R.drawable.res_icon_return_black);
                        tvNavTitle.setTextColor(Color.parseColor("#FFFFFF"));
                        ivNavOperation.setImageResource(R.drawable.icon_more_white_t);
                    }
                } else if (alpha < 255) {
                    alpha = 255;
                    llNavBar.setBackgroundColor(Color.argb(alpha, grey, grey, grey));
                    ivNavBack.setImageResource(ThemeManager.isNightTheme ? R.drawable.res_icon_return_black :R.drawable.res_icon_return_night);
                    tvNavTitle.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#FFFFFF" : "#222222"));
                    ivNavOperation.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_more_white_t : R.drawable.icon_more);
                }
            }
        });
    }

    private void refreshTheme() {
        // Only the two bottom corners of the income panel are rounded, by 12dp.
        llIncome.setBackground(ThemeManager.createCornerRadiiDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(12), CommonUtils.dpToPx(12), 0, 0));
        tvWithdraw.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#dbffffff"), 0, 0, CommonUtils.dpToPx(20)));
        tvIncomeStatus.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#80ffffff"), 0, 0, CommonUtils.dpToPx(11)));
        walletDivider.setBackgroundColor(ContentTextHelper.getImageBgColor());
        itemDivider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        indicatorDivider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        tvTipsTitle.setTextColor(ContentTextHelper.getQuaternaryColor());
        tvTips.setTextColor(ContentTextHelper.getMinorTextColor());
        tvIncomeDetailTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        flRoot.setBackgroundColor(ContentTextHelper.getInputBgColor());
    }

    @Override
    public void onDescClick() {
        DialogUtil.showDialog(this, "实际收益说明", getString(R.string.wallet_actual_income_tips), "知道了", null, null, null);
    }

    @Override
    public void onItemClick(final int position, final String item) {
        if (!TextUtils.isEmpty(item)) {
            // The anonymous HashMap subclass fills its single entry in an instance initializer;
            // the event is only logged when the item text is non-empty.
            EventTracker.logEventWithParams("walletitemclick", new HashMap<String, String>() {
                {
                    put("item", item);
                }
            });
        }

        // Position 13 opens the ad-income page; any other position opens the income page with that
        // position passed through.
        if (position == 13) {
            Navigator.openAdIncome(this);
        } else {
            EventTracker.logEvent(TankeApplication.getInstance(), "event_2080");
            Navigator.openMyIncome(this, position);
        }
    }

    @OnClick({R.id.rl_indicator, R.id.tv_withdraw, R.id.ll_nav_back, R.id.ll_nav_operation, R.id.ll_author_settlement_link})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_indicator:
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2080");
                // -1 is passed as the position, unlike row clicks, which pass their own index.
                Navigator.openMyIncome(this, -1);
                break;
            case R.id.tv_withdraw:
                EventTracker.logEvent(this, "event_1031");
                // Withdrawal needs a balance of at least 100: 99.5 shows the toast, while 100
                // opens the extract screen with "100.0" from String.valueOf(float).
                if (this.balance >= 100) {
                    intent = new Intent(this, ExtractActivity.class);
                    intent.putExtra("allmoney", String.valueOf(this.balance));
                    // Started for a result with request code 50, and the zero-duration transition
                    // disables the open animation.
                    startActivityForResult(intent, 50);
                    overridePendingTransition(0, 0);
                } else {
                    ToastUtils.show(this, "最低提现金额100元", ToastUtils.ToastType.Clear);
                }
                break;
            case R.id.ll_nav_back:
                finish();
                break;
            case R.id.ll_nav_operation:
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2083");
                intent = new Intent(this, ExtractRecordActivity.class);
                // Passes the current balance under a different extra key than the withdraw path
                // uses.
                intent.putExtra("moneyall", String.valueOf(this.balance));
                startActivity(intent);
                break;
            case R.id.ll_author_settlement_link: //查看作者结算规则详情
                Intent intentAuthor = new Intent(this, DetailActivity.class);
                intentAuthor.putExtra("articleId", 8027582);
                intentAuthor.putExtra("articleType", 1);
                startActivity(intentAuthor);
                break;
        }
    }

    /**
     * 显示作者结算修改弹框
     */
    public final void showAuthorSettlementDialog() {
        // The stored timestamp decides the dialog: -1 suppresses it, and any other value shows it.
        long oldTime = AppPrefs.getAuthorSettlementDialogTimestamp(); //为-1时不弹框
        if( oldTime != -1 ){
            //弹框
            AuthorSettlementDialog accountDialog = new AuthorSettlementDialog(this);
            accountDialog.show();
        }
    }
}
