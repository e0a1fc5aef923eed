/*
 * Manages paid-reading settings for one article. initCurrentView reads the article id and the
 * stash extras from the Intent and wires the controls, then loadPaySettings fetches the server
 * state, fills the fields and refreshes the UI. onPayToggled, and showPrice (called back from
 * ArticlePricePickerSheet), change only payEnabled and selectedPrice in memory, so nothing is sent
 * while the page is open. finish turns that state into one outcome: a stashed result Intent, a
 * confirm dialog, a direct updateCoinNum request, or nothing. The lock checks behind isLockedNow
 * are shared by the toggle, the price row, the control styling and both submit paths.
 */
package com.valdazo.tanke.ui.AuthorArea;

import app.util.ContentTextHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.SwitchButton;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.api.PaymentApi;
import app.util.CommonUtils;
import app.util.ThemeManager;

import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * 文章付费设置页。
 * <p>
 * 单一价格模式：唯一开关（开启/关闭付费）+ 单一价格选择行。
 * 审核中、改价审核中或修改机会用完时锁定开关与价格行；退出页面时按开关与所选价格决定是否提交。
 */
public class ArticlePaySettingActivity extends SwipeBackActivity {

    /**
     * Intent extra key for the article id; when the extra is missing, articleId stays 0.
     */
    public static final String EXTRA_ARTICLE_PAY_ID = "articlePayId";

    public LinearLayout rootLayout;
    public LinearLayout payTypeRow;
    public RelativeLayout priceRow;
    public UINavigationView navView;
    public SwitchButton payTypeSwitch;
    public TextView priceValueView;

    public long articleId = 0;
    public int payStatus = 0;      // 本单当前状态
    public int coinNum = 0;        // 当前售价
    /**
     * Set from the response only when the key is present, so it stays 0, not 1, if the server
     * omits it.
     */
    public int status;
    /**
     * Starts at 3 and is overwritten only when the response carries canModifyCount; the confirm
     * dialog title shows this value.
     */
    public int canModifyCount = 3;
    public int coinNumPending = 0; // 改价审核中待生效售价（非 0 表示改价审核中；0 表示无待审改价）
    public boolean payEnabled = false;
    public int selectedPrice = 0;  // 当前选中售价
    /**
     * Allowed prices from the server. It stays empty until a non-empty coinOptions array arrives,
     * and every selected price is checked against it before use.
     */
    public List<Integer> coinOptions = new ArrayList<>();
    /**
     * Set only at the end of a fully parsed response; until then computeSubmitCoinNum returns -999
     * and finish sends nothing.
     */
    public boolean loaded = false;

    /**
     * 创建/编辑文章流程中，“暂存”价格到结果里、随保存草稿提交。
     * true 且 status==1 时：开关/价格仅写回结果 stashedPayCoinNum，不单独提交改价请求。
     */
    public boolean deferSaveToArticleSubmit = false;
    /** 暂存模式下回显已暂存价格，-1=未暂存（仍走默认回显逻辑） */
    public int initialStashedCoinNum = -1;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_REVIEWING = 1;
    public static final int STATUS_APPROVED = 2;
    public static final int STATUS_REJECTED = 3;

    /**
     * Maps the current edit to what finish sends: -999 means nothing, 0 means turn paid off, and a
     * positive value is the new price. With status 1, payStatus 2 and coinNum 5, picking 5 gives
     * -999, picking 8 gives 8, and switching off gives 0. With any other status only coinNum is
     * the baseline: switching off with coinNum 5 gives 0, and with coinNum 0 gives -999.
     */
    public final int computeSubmitCoinNum() {
        if (!loaded || isLockedNow()) {
            return -999; // 无需提交
        }
        if (isStatusOne()) {
            if (payEnabled) {
                if (selectedPrice <= 0 || !coinOptions.contains(selectedPrice)) {
                    CommonUtils.showShortToast("请先选择售价");
                    return -999;
                }
                // The article already sells at this price, so picking it again is not a change.
                if (payStatus == 2 && selectedPrice == coinNum) {
                    return -999;
                }
                return selectedPrice;
            }
            // Switching off counts only when the article currently sells; otherwise nothing was on
            // to close.
            if (payStatus == 2) {
                return 0; // 关闭付费
            }
            return -999;
        }
        if (payEnabled) {
            if (selectedPrice <= 0 || !coinOptions.contains(selectedPrice)) {
                CommonUtils.showShortToast("请先选择售价");
                return -999;
            }
            return selectedPrice != coinNum ? selectedPrice : -999;
        }
        return (coinNum > 0) ? 0 : -999;
    }

    /** 防止 finish 被重复处理。 */
    public boolean finishing = false;

    /** 代码同步开关状态时置 true，抑制 setOnCheckedChangeListener 里的锁定还原逻辑，避免误触发/误弹提示。 */
    public boolean updatingSwitch = false;

    /**
     * The decision logic runs once per page; any later call finds finishing set and goes straight
     * to super.finish.
     */
    @Override
    public void finish() {
        if (!finishing) {
            // Set before any branch, so a back press while the confirm dialog is open closes the
            // page without running the logic again.
            finishing = true;
            // In stash mode with status 1, the choice goes only into the result Intent through
            // setStashResult, and no request is made here.
            if (deferSaveToArticleSubmit && isStatusOne()) {
                setStashResult();
                super.finish();
                return;
            }
            int submitCoinNum = computeSubmitCoinNum();
            // With status 1 a change needs confirmation. Returning without super.finish keeps the
            // page open until the dialog closes it.
            if (submitCoinNum >= 0 && isStatusOne()) {
                showConfirmDialog(submitCoinNum);
                return;
            }
            // For other statuses the request is sent and the page closes at once; its toast
            // appears after the page is gone.
            if (submitCoinNum >= 0) {
                submitPrice(submitCoinNum);
            }
        }
        super.finish();
    }

    public final void onBackClicked(View view) {
        finish();
    }

    /**
     * Each refusal flips the switch back through setSwitchChecked, so the visible state keeps
     * matching payEnabled, which stays unchanged. The checks run in the same order as the tips in
     * onPriceRowClicked.
     */
    public final void onPayToggled(CompoundButton buttonView, boolean isChecked) {
        // 代码同步开关状态时不走锁定/提交逻辑，避免误触发提示与请求。
        if (updatingSwitch) {
            return;
        }
        // 审核中：不可编辑，禁止任何开关操作
        if (payStatus == 1) {
            setSwitchChecked(!isChecked);
            CommonUtils.showShortToast("付费设置审核中，请等待审核完成");
            return;
        }
        // 改价审核中：不可再编辑
        if (isPriceChangePending()) {
            setSwitchChecked(!isChecked);
            CommonUtils.showShortToast("改价审核中，请等待审核完成");
            return;
        }
        // 机会用完：不可再修改
        if (isModifyExhausted()) {
            setSwitchChecked(!isChecked);
            CommonUtils.showShortToast("修改机会已用完，无法修改");
            return;
        }
        // Turning paid on needs a price first; switching off is accepted whenever the page is
        // unlocked.
        if (isChecked && selectedPrice <= 0) {
            setSwitchChecked(false);
            CommonUtils.showShortToast("请先选择售价");
            return;
        }
        payEnabled = isChecked;
    }

    /** 是否处于改价审核中（status==1 且 coinNumPending 非 0）。 */
    public final boolean isPriceChangePending() {
        return isStatusOne() && coinNumPending != 0;
    }

    public final boolean isStatusOne() {
        return status == 1;
    }

    /** 修改机会已用完：status==1 且 canModifyCount<=0。 */
    public final boolean isModifyExhausted() {
        return isStatusOne() && canModifyCount <= 0;
    }

    /** 当前是否锁定控件：后端审核中 / 改价审核中 / 机会已用完 任一成立即锁定。 */
    public final boolean isLockedNow() {
        return payStatus == 1 || isPriceChangePending() || isModifyExhausted();
    }

    /**
     * Picker callback. It records the price but does not turn the switch on, so the switch must
     * also be checked for finish to submit the price.
     */
    public final void showPrice(int price) {
        selectedPrice = price;
        priceValueView.setText(price + "读点币");
        priceValueView.setTextColor(ThemeManager.textBlack);
    }

    @Override
    public void initCurrentView() {
        super.initCurrentView();
        rootLayout = findViewById(R.id.ll_pay_setting_root);
        payTypeRow = findViewById(R.id.ll_pay_type_row);
        priceRow = findViewById(R.id.rl_price);
        navView = findViewById(R.id.unv_pay_setting);

        // With no extra, articleId is 0. In the stash extras, initialStashedCoinNum -1 means
        // nothing stashed, and deferSaveToArticleSubmit turns stash mode on.
        articleId = getIntent().getLongExtra(EXTRA_ARTICLE_PAY_ID, 0L);
        deferSaveToArticleSubmit = getIntent().getBooleanExtra("deferSaveToArticleSubmit", false);
        initialStashedCoinNum = getIntent().getIntExtra("initialStashedCoinNum", -1);
        stashHintView = findViewById(R.id.tv_stash_hint);

        navView.getCenterText().setText("付费设置");
        navView.getIvLeftBack().setOnClickListener(this::onBackClicked);

        payTypeSwitch = findViewById(R.id.switch_pay_type);
        priceValueView = findViewById(R.id.tv_price_value);

        // Starts unchecked before the listener is attached; loadPaySettings later sets the real
        // state.
        setSwitchChecked(false);
        payTypeSwitch.setOnCheckedChangeListener(this::onPayToggled);
        priceRow.setOnClickListener(this::onPriceRowClicked);

        loadPaySettings();
    }

    public final void onPriceRowClicked(View v) {
        // 审核中 / 改价中 / 机会用完：不可编辑
        if (isLockedNow()) {
            String tip = payStatus == 1 ? "付费设置审核中，请等待审核完成"
                    : (isPriceChangePending() ? "改价审核中，请等待审核完成" : "修改机会已用完，无法修改");
            CommonUtils.showShortToast(tip);
            return;
        }
        // Options arrive only with a parsed response, so before that the sheet would have nothing
        // to list.
        if (coinOptions.isEmpty()) {
            CommonUtils.showShortToast("档位加载中，请稍后再试");
            return;
        }
        // The sheet gets the options and the current price to highlight, and the choice comes back
        // through showPrice.
        ArticlePricePickerSheet sheet = ArticlePricePickerSheet.newInstance(coinOptions, selectedPrice);
        sheet.setOnPriceSelectedListener(this::showPrice);
        sheet.show(getSupportFragmentManager(), "pricePicker");
    }

    /**
     * A network error only shows a toast and leaves loaded false, so leaving the page submits
     * nothing.
     */
    public final void loadPaySettings() {
        PaymentApi.getPaySettings(articleId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                CommonUtils.showShortToast("付费设置加载失败，请重试");
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    JSONObject json = JSON.parseObject(result.data);
                    // A response without payStatus is ignored, and loaded stays false.
                    if (json == null || !json.containsKey("payStatus")) {
                        return;
                    }
                    payStatus = json.getIntValue("payStatus");
                    coinNum = json.getIntValue("coinNum");
                    if (json.containsKey("status")) {
                        status = json.getIntValue("status");
                    }
                    if (json.containsKey("canModifyCount")) {
                        canModifyCount = json.getIntValue("canModifyCount");
                    }
                    if (json.containsKey("coinNumPending")) {
                        coinNumPending = json.getIntValue("coinNumPending");
                    }
                    // The picker starts highlighted at the current price.
                    selectedPrice = coinNum;
                    // 开关反映当前是否在卖：payStatus==2 时开启；
                    // 否则 status 不为 1 且售价>0 时开启。默认关闭。
                    payEnabled = (payStatus == 2) || (status != 1 && coinNum > 0);
                    // Example: payStatus 0, status 0 and coinNum 10 turn the switch on, while the
                    // same data with status 1 leaves it off.
                    setSwitchChecked(payEnabled);

                    if (json.containsKey("coinOptions")) {
                        JSONArray arr = json.getJSONArray("coinOptions");
                        // A missing or empty array keeps the previous options.
                        if (arr != null && arr.size() > 0) {
                            List<Integer> options = new ArrayList<>();
                            for (int i = 0; i < arr.size(); i++) {
                                options.add(arr.getIntValue(i));
                            }
                            coinOptions = options;
                        }
                    }

                    // 暂存模式：若此前暂存过有效价，回显为“开启”；暂存为 0 则回显为“关闭”。
                    // 价格必须在拉到可选档位(coinOptions)之后才能校验/回显。
                    if (isStatusOne() && deferSaveToArticleSubmit && !isLockedNow()) {
                        // A stashed price that is not among the options is ignored, as is -1,
                        // which keeps the server-derived switch and price.
                        if (initialStashedCoinNum > 0 && coinOptions.contains(initialStashedCoinNum)) {
                            selectedPrice = initialStashedCoinNum;
                            payEnabled = true;
                            setSwitchChecked(true);
                        } else if (initialStashedCoinNum == 0) {
                            payEnabled = false;
                            setSwitchChecked(false);
                        }
                    }

                    // These run only after every field is set, because each one reads them.
                    updateHintVisibility();
                    updatePriceText();
                    updateControlsEnabled();
                    // Set last, so an exception at any earlier step leaves submission off.
                    loaded = true;
                } catch (Exception e) {
                }
            }
        });
    }

    /** 代码同步开关状态，抑制回调（避免误弹“审核中”提示或触发提交）。 */
    public final void setSwitchChecked(boolean checked) {
        // updatingSwitch is raised only around setChecked, so onPayToggled ignores the callback
        // this causes.
        updatingSwitch = true;
        payTypeSwitch.setChecked(checked);
        updatingSwitch = false;
    }

    /**
     * Uses the same lock rule as onPayToggled; locked rows are dimmed to half opacity and stop
     * taking clicks.
     */
    public final void updateControlsEnabled() {
        boolean locked = isLockedNow();
        payTypeSwitch.setEnabled(!locked);
        payTypeRow.setAlpha(locked ? 0.5f : 1f);
        priceRow.setAlpha(locked ? 0.5f : 1f);
        priceRow.setEnabled(!locked);
    }

    /**
     * Status text wins over the price. The order is payStatus 1, then a pending price change, then
     * payStatus 3, and only then the selected price or the prompt to choose.
     */
    public final void updatePriceText() {
        if (payStatus == 1) {
            priceValueView.setText("审核中");
            priceValueView.setTextColor(ThemeManager.subTextLightGray);
        } else if (isPriceChangePending()) {
            priceValueView.setText("改价审核中");
            priceValueView.setTextColor(ThemeManager.subTextLightGray);
        } else if (payStatus == 3) {
            priceValueView.setText("已驳回");
            priceValueView.setTextColor(ThemeManager.subTextLightGray);
        } else if (selectedPrice > 0) {
            priceValueView.setText(selectedPrice + "读点币");
            priceValueView.setTextColor(ThemeManager.textBlack);
        } else {
            priceValueView.setText("请选择");
            priceValueView.setTextColor(ThemeManager.subTextLightGray);
        }
    }

    /** 主题化的暂存提示文案（随主题重绘） */
    public TextView stashHintView;

    public final void updateHintVisibility() {
        // Shows only in stash mode when the caller passed a stash value, including 0.
        stashHintView.setVisibility(
                deferSaveToArticleSubmit && initialStashedCoinNum != -1 ? View.VISIBLE : View.GONE);
    }

    /** 把当前选中的价（或不付费=0）静默写回结果，随文章保存提交。 */
    public final void setStashResult() {
        // Writes stashedPayCoinNum as -1 for no change, 0 to turn paid off, or a positive price.
        // It follows the status-1 branch of computeSubmitCoinNum, then folds -999 into -1. If paid
        // is on without a valid price, it shows a toast and returns without calling setResult.
        int w;
        if (isLockedNow()) {
            w = -999;
        } else if (payEnabled) {
            if (selectedPrice <= 0 || !coinOptions.contains(selectedPrice)) {
                CommonUtils.showShortToast("请先选择售价");
                return;
            }
            // 已通过价改回原值：撤销所有改动 → 不提交，恢复原状
            if (payStatus == 2 && selectedPrice == coinNum) {
                w = -999;
            } else {
                w = selectedPrice;
            }
        } else {
            if (payStatus == 2) {
                w = 0;
            } else {
                w = -999;
            }
        }
        // 在售且与当前售价相同、无待审改价时也视为无改动
        if (w == -999 || (payStatus == 2 && w == coinNum && coinNumPending == 0)) {
            w = -1;
        }
        // Always RESULT_OK, so the caller must read the extra to tell no change (-1) from a real
        // one.
        Intent data = new Intent().putExtra("stashedPayCoinNum", w);
        setResult(RESULT_OK, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_pay_setting);
        useDefaultMasterPlate();
    }

    /**
     * Used only from finish when status is 1. Confirm, "think again" and cancel all call
     * super.finish directly, bypassing the decision logic in finish.
     */
    public final void showConfirmDialog(int price) {
        // canModifyCount fills the placeholder in the title format string.
        String title = String.format(getString(R.string.modify_article_confirm_title), canModifyCount);

        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.applyDefaultStyle();
        builder.setTitle(title).setTitleColor(ContentTextHelper.getSecondaryTextColor())
                .setPositiveButton("确认提交", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request is sent and the page closes without waiting for the reply.
                        submitPrice(price);
                        ArticlePaySettingActivity.super.finish();
                    }
                })
                .setNegativeButton("我再想想", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ArticlePaySettingActivity.super.finish();
                    }
                });

        AlertDialogBuilder dialog = builder.create();
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialog) {
                ArticlePaySettingActivity.super.finish();
            }
        });
        dialog.show();
    }

    /**
     * wasPending is captured before the call. With status 1, the success toast says a price change
     * or a closing went to review, chosen by price > 0; otherwise it says the settings were saved.
     * A response without success true shows the failure toast.
     */
    public final void submitPrice(final int price) {
        // 记下本次提交前是否 status==1，用于决定成功提示文案。
        final boolean wasPending = isStatusOne();
        PaymentApi.updateCoinNum(articleId, price, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                CommonUtils.showShortToast("设置提交失败，请重试");
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    JSONObject json = JSON.parseObject(result.data);
                    if (json != null && json.containsKey("success") && json.getBooleanValue("success")) {
                        CommonUtils.showShortToast(!wasPending ? "付费设置已保存"
                                : (price > 0 ? "改价申请已提交审核" : "关闭付费已提交审核"));
                    } else {
                        CommonUtils.showShortToast("设置提交失败，请重试");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void refreshCurrentTheme() {
        super.refreshCurrentTheme();
        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        findViewById(R.id.divider_1).setBackgroundColor(ThemeManager.dividingLine);
        ((TextView) findViewById(R.id.tv_pay_type_label)).setTextColor(ThemeManager.textBlack);
        ((TextView) findViewById(R.id.tv_pay_type_desc)).setTextColor(ThemeManager.subTextLightGray);
        ((TextView) findViewById(R.id.tv_price_label)).setTextColor(ThemeManager.textBlack);
        ((TextView) findViewById(R.id.tv_price_tip)).setTextColor(ThemeManager.subTextLightGray);
        stashHintView.setTextColor(ThemeManager.darkGreen);
        ((ImageView) findViewById(R.id.iv_price_arrow)).setImageResource(
                ThemeManager.isNightTheme ? R.drawable.icon_gengduo_night : R.drawable.icon_gengduo);
        // The switch reloads its own images to match the theme.
        payTypeSwitch.reloadBitmaps();
    }
}
