/*
 * A paid-article switch row that ties its on state to a chosen coin price. Turning pay on, from
 * the row or the switch, opens a price picker sheet. A chosen price sets coinNum and turns the
 * switch on, and turning pay off resets coinNum to 0. Switch changes made in code go through
 * setSwitchCheckedSilently, so onCheckedChanged ignores them. loadCoinOptions can replace the
 * options and restore a saved price, and checkPriceValid lets the caller block publishing while
 * pay is on without a price.
 */
package com.valdazo.tanke.ui.mywritepage.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.AuthorArea.ArticlePricePickerSheet;
import com.valdazo.tanke.widget.SwitchButton;

import api.ResponseCallback;
import api.Result;

import app.api.PaymentApi;

import app.util.CommonUtils;
import app.util.ThemeManager;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpException;

public class PublishToPayView extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {

    public View container;
    public TextView titleText;
    public TextView descText;
    public SwitchButton switchButton;

    /**
     * True only while setSwitchCheckedSilently changes the switch, so the listener can skip that
     * change.
     */
    public boolean silentUpdate = false;

    /**
     * Default prices offered by the picker until loadCoinOptions replaces them.
     */
    public List<Integer> coinOptions = new ArrayList<>(Arrays.asList(100, 200, 300, 500, 600, 800, 1000));
    /**
     * 0 means no price has been chosen. getCoinNum reports the price only while the switch is on.
     */
    public int coinNum = 0;

    public PublishToPayView(Context context) {
        super(context);
        initView();
    }

    public PublishToPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PublishToPayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_publish_to_pay, this);
        container = findViewById(R.id.v_publish_pay_container);
        titleText = findViewById(R.id.tv_publish_pay_title);
        descText = findViewById(R.id.tv_publish_pay_desc);
        switchButton = findViewById(R.id.switch_publish_pay);

        // Set before the listener is attached, so this initial state never opens the picker.
        setSwitchCheckedSilently(false);
        switchButton.setOnCheckedChangeListener(this);

        container.setOnClickListener(v -> onContainerClick(v));
        updateDesc();
    }

    public final void onContainerClick(View v) {
        onSwitchToggle();
    }

    private void onSwitchToggle() {
        // Example: with the switch off, a row tap opens the picker, and the switch stays off until
        // a price arrives in onPriceSelected. With the switch on, a tap turns it off quietly and
        // clears the price.
        if (switchButton.isChecked()) {
            setSwitchCheckedSilently(false);
            coinNum = 0;
            updateDesc();
        } else {
            showPricePicker();
        }
    }

    private void setSwitchCheckedSilently(boolean checked) {
        silentUpdate = true;
        switchButton.setChecked(checked);
        silentUpdate = false;
    }

    public int getCoinNum() {
        return switchButton.isChecked() ? coinNum : 0;
    }

    public boolean isPayEnabled() {
        return switchButton.isChecked();
    }

    public boolean checkPriceValid() {
        // Pay on with coinNum 0 happens when the switch itself is turned on, because
        // onCheckedChanged opens the picker only after the switch is already on.
        if (switchButton.isChecked() && coinNum <= 0) {
            CommonUtils.showShortToast("已开启付费设置，请先选择售价");
            return false;
        }
        return true;
    }

    /**
     * 请求服务端付费设置信息（读取可用的读点币选项与已保存售价）。
     */
    public void loadCoinOptions(long userId) {
        // Non-positive ids skip the request. Errors and unparseable responses are ignored, leaving
        // options and price unchanged.
        if (userId <= 0) return;
        PaymentApi.getPaySettings(userId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String errorMsg) {
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    JSONObject json = JSON.parseObject(result.data);
                    // Responses without payStatus are ignored entirely.
                    if (json != null && json.containsKey("payStatus")) {
                        List<Integer> loaded = null;
                        if (json.containsKey("coinOptions")) {
                            JSONArray arr = json.getJSONArray("coinOptions");
                            // An absent or empty array leaves newOptions null, so the current
                            // options are kept.
                            if (arr != null && arr.size() > 0) {
                                List<Integer> list = new ArrayList<>();
                                for (int i = 0; i < arr.size(); i++) {
                                    list.add(arr.getInteger(i));
                                }
                                loaded = list;
                            }
                        }
                        final List<Integer> newOptions = loaded;
                        // getIntValue gives 0 for a missing key, which the rule below treats as no
                        // saved price.
                        int savedCoinNum = json.getIntValue("coinNum");
                        int payStatus = json.getIntValue("payStatus");
                        // A saved price is kept when it is positive and either payStatus is
                        // non-zero or the price is in the current options. Example: with options
                        // 100–1000 and a saved 250, payStatus 0 ignores it and payStatus 1 applies
                        // it. A price the user has already picked is not replaced.
                        // post() runs the field and view updates on the UI thread, whichever
                        // thread delivers the response.
                        post(() -> {
                            if (newOptions != null) coinOptions = newOptions;
                            if (coinNum == 0 && savedCoinNum > 0 && (payStatus != 0 || coinOptions.contains(savedCoinNum))) {
                                coinNum = savedCoinNum;
                                onCoinNumUpdated();
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }

            // Declared inside the callback and called only from the posted block. It turns the
            // switch on without reopening the picker.
            public final void onCoinNumUpdated() {
                setSwitchCheckedSilently(true);
                updateDesc();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Skips changes made by setSwitchCheckedSilently, which would otherwise open the picker
        // again or clear the price.
        if (silentUpdate) return;
        if (isChecked) {
            showPricePicker();
        } else {
            coinNum = 0;
            updateDesc();
        }
    }

    public final void updateDesc() {
        if (coinNum > 0) {
            // Example: coinNum 300 shows 300 followed by the fixed conversion note.
            descText.setText(coinNum + "读点币，1读点币约等于人民币1分钱");
        } else {
            descText.setText("设置后可以通过文章获得付费收益");
        }
    }

    public final void showPricePicker() {
        // Returns without showing anything when the context is not an AppCompatActivity, because
        // the sheet is shown through that activity's fragment manager.
        if (!(getContext() instanceof AppCompatActivity)) return;
        ArticlePricePickerSheet sheet = ArticlePricePickerSheet.newInstance(coinOptions, coinNum);
        sheet.setOnPriceSelectedListener(this::onPriceSelected);
        sheet.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "publishPricePicker");
    }

    public final void onPriceSelected(int priceCoins) {
        // Sets the price before turning the switch on silently, so updateDesc shows the new
        // amount.
        coinNum = priceCoins;
        setSwitchCheckedSilently(true);
        updateDesc();
    }

    public void applyTheme() {
        titleText.setTextColor(ThemeManager.textBlack);
        descText.setTextColor(ThemeManager.subTextLightGray);
        findViewById(R.id.divider_publish_pay).setBackgroundColor(ThemeManager.dividingLine);
        switchButton.reloadBitmaps();
    }
}
