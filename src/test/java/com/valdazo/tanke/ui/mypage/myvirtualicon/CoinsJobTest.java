package com.valdazo.tanke.ui.mypage.myvirtualicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.pickerview.lib.WheelView;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.mypage.helppage.HelpAndSuggestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Job 27, coins: MyVirtualIconActivity, started as the mine tab starts it
 * (FgmMineAdapter.openVirtualIcon, FgmMineAdapter.java:179), shows the coins the server stores and
 * its recharge products; a product paid through Alipay makes an order on the server, the Alipay
 * stand-in answers unpaid, the screen says so and the balance stays.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsJobTest extends JobTest {

    @Test
    public void rechargeAnswersUnpaidAndTheBalanceStays() {
        TestHost.logInByCode(server, "13800000001");
        Intent intent = new Intent();
        intent.putExtra("rcmdSource", "rcmd_source_buildin_8");
        intent.setClass(RuntimeEnvironment.getApplication(), MyVirtualIconActivity.class);
        MyVirtualIconActivity coins = open(MyVirtualIconActivity.class, intent);
        assertTrue("the stored balance and the products",
            TestHost.runUntil(() -> "120".equals(String.valueOf(coins.numberText.getText()))
                && coins.virtualIconItems.size() >= 3, 10000));
        TestHost.print(coins);
        // the third warm prompt's "帮助与反馈" opens help and feedback (setSpanText)
        android.widget.TextView prompt = (android.widget.TextView) coins.warmPromptDetailLayout.getChildAt(2);
        android.text.Spanned promptText = (android.text.Spanned) prompt.getText();
        Object link = promptText.getSpans(0, prompt.length(), android.text.style.ClickableSpan.class)[0];
        TestHost.tapText(prompt, (promptText.getSpanStart(link) + promptText.getSpanEnd(link)) / 2);
        assertEquals(HelpAndSuggestActivity.class.getName(), TestHost.nextStarted(coins, 2000).getComponent().getClassName());
        // a product's card shows its coins and price, the free amount's card its own label only
        assertEquals(Arrays.asList("600" + coins.getString(R.string.mine_virtual_icon), "¥6"), TestHost.texts(coins.virtualIconItems.get(0)));
        assertEquals(Arrays.asList(coins.getString(R.string.other_money)), TestHost.texts(coins.virtualIconItems.get(2)));

        TestHost.tap(coins.virtualIconItems.get(0));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the pay method picker", picker);
        View content = picker.getContentView();
        // the first wheel lists 微信支付, 支付宝支付: the user turns it to Alipay
        ((WheelView) content.findViewById(R.id.options1)).setCurrentItem(1);
        TestHost.tap(TestHost.findText(content, "确定"));

        assertTrue("the unpaid answer is shown", TestHost.runUntil(() -> "支付失败".equals(TestHost.toast()), 10000));
        List<JSONObject> orders = server.store().where("coinOrders", "userId", 1);
        assertEquals(1, orders.size());
        assertEquals("coin600", orders.get(0).getString("vipKey"));
        assertEquals(false, orders.get(0).getBooleanValue("paid"));
        assertEquals(120, server.store().first("users", "userId", 1).getIntValue("coins"));
        assertEquals("120", String.valueOf(coins.numberText.getText()));

        // the free amount's card asks for the amount (VirtualCoinDialog), which the order takes
        TestHost.openClickGate();
        TestHost.tap(coins.virtualIconItems.get(2));
        Dialog amount = ShadowDialog.getLatestDialog();
        TestHost.type((EditText) amount.findViewById(R.id.et_virtual_coin_money), "12");
        System.out.println("amount: " + TestHost.texts(amount));
        assertEquals(Arrays.asList(coins.getString(R.string.other_money), "取消", coins.getString(R.string.recharge),
            coins.getString(R.string.money_count) + "(元)", "12", "1200", coins.getString(R.string.mine_virtual_icon)), TestHost.texts(amount));
        TestHost.tap(amount.findViewById(R.id.tv_virtual_coin_pay));
        picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.options1)).setCurrentItem(1);
        TestHost.tap(TestHost.findText(picker.getContentView(), "确定"));
        assertTrue(TestHost.runUntil(() -> server.store().where("coinOrders", "userId", 1).size() == 2, 10000));
        assertEquals(12.0, server.store().where("coinOrders", "userId", 1).get(1).getDoubleValue("price"), 0.001);
        // the coins the dialog previewed
        assertEquals(1200, server.store().where("coinOrders", "userId", 1).get(1).getIntValue("coins"));
    }

}
