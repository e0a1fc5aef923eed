package com.valdazo.tanke.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

import app.account.LoginResultSaver;
import app.api.LoginApi2;
import app.page.type.MobileVerifyType;

import standin.server.StandInServer;

/**
 * Job 28, VIP: VipPageActivity, started as the mine tab's VIP centre starts it
 * (FgmMineAdapter.openVipPage, FgmMineAdapter.java:640), lists the plans the server offers; the
 * user agrees to the terms, buys the first plan through Alipay, the Alipay stand-in answers unpaid,
 * the page shows its failure message, and the user stays non-VIP on the page and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshClicks() {
        TestHost.openClickGate();
    }

    @Test
    public void buyingAnswersUnpaidAndTheUserStaysNonVip() {
        TestHost.logInByCode(server, "13800000002");
        Intent vipIntent = new Intent();
        vipIntent.putExtra("rcmdSource", "rcmd_source_buildin_1");
        vipIntent.setClass(RuntimeEnvironment.getApplication(), VipPageActivity.class);
        HashMap<String, String> sourceMap = new HashMap<>();
        sourceMap.put("source", "我的-会员中心");
        vipIntent.putExtra("sourceMap", sourceMap);
        VipPageActivity vip = Robolectric.buildActivity(VipPageActivity.class, vipIntent).setup().get();
        assertTrue("the plans from the server", TestHost.runUntil(() -> vip.moneyItems.size() == 2, 10000));
        TestHost.print(vip);
        assertTrue(TestHost.texts(vip).contains("月度会员"));

        vip.findViewById(R.id.vip_service_protocal_button).performClick();
        vip.findViewById(R.id.btn_buy_vip).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the pay method picker", picker);
        // the plan's pay mode lists 支付宝支付 first; the user confirms it
        TestHost.findText(picker.getContentView(), "确定").performClick();

        assertTrue("the unpaid answer is shown", TestHost.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && TestHost.texts(d).contains("支付失败");
        }, 10000));
        List<JSONObject> orders = server.store().where("vipOrders", "userId", 2);
        assertEquals(1, orders.size());
        assertEquals("month", orders.get(0).getString("vipKey"));
        assertFalse(orders.get(0).getBooleanValue("paid"));
        assertEquals(0, server.store().first("users", "userId", 2).getLongValue("vipEndTime"));
        assertFalse(UserInfo.getInstance().checkIsVip());
        assertFalse(vip.paySuccess);
    }

}
