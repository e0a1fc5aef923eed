package com.valdazo.tanke.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.mypage.AuthorInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppPrefs;

/**
 * Job 26, author money: the wallet (WalletActivity, started as Navigator.openWallet starts it from
 * the author tab, FgmAuthorArea.java:471) shows the balance the server stores; its withdraw button
 * opens ExtractActivity, whose confirm sends the withdrawal; asked again past the balance the
 * server holds, it is refused with the extract screen's own message, and a balance under the least
 * amount is refused with the wallet's own message.
 *
 * The wallet shows AuthorSettlementDialog on each start unless the user once closed it with its
 * "don't show again" box ticked (AppPrefs authorSettlementDialogTimestamp -1); the dialog itself
 * stops on a colour the code holds empty (AuthorSettlementDialog.applyTheme,
 * Color.parseColor("")), so these users have ticked it before: the pref is stored as the dialog's
 * dismiss() stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends JobTest {

    @Before
    public void freshClicks() {
        TestHost.openClickGate();
        AppPrefs.setAuthorSettlementDialogTimestamp(-1L); // the dialog ticked off before (class comment)
    }

    @Test
    public void walletShowsBalanceAndWithdraws() {
        // the author's ad income of yesterday, which the ad income row estimates
        server.store().list("advertProfits").add(com.alibaba.fastjson.JSON.parseObject("{\"userId\":1,\"articleId\":21,\"amount\":1.25,\"createTime\":"
            + (System.currentTimeMillis() - 24 * 3600 * 1000L) + "}"));
        TestHost.logInByCode(server, "13800000001");
        Activity wallet = open(WalletActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WalletActivity.class));
        TextView available = wallet.findViewById(R.id.tv_withdraw_available);
        assertTrue("the balance from the server",
            TestHost.runUntil(() -> "156.50".equals(String.valueOf(available.getText())), 10000));
        TestHost.print(wallet);
        // the ad income row, named as the wallet names it: yesterday's estimate, and its note's
        // tap explains when it is paid
        assertTrue(TestHost.texts(wallet).toString(), TestHost.texts(wallet).contains("昨日预估+1.25"));
        TestHost.tap(((View) TestHost.findText(wallet.getWindow().getDecorView(), "广告收益").getParent()).findViewById(R.id.tv_income_desc));
        assertTrue(TestHost.dialogShows("实际收益说明"));
        ShadowDialog.getLatestDialog().dismiss();
        TestHost.openClickGate();
        // the tips' 《作者投稿协议》 opens the authors' protocol
        TextView tips = wallet.findViewById(R.id.tv_tips);
        TestHost.tapText(tips, "《作者投稿协议》");
        assertEquals(com.valdazo.tanke.ui.mypage.UserProtocolActivity.class.getName(), TestHost.nextStarted(wallet, 2000).getComponent().getClassName());
        TestHost.openClickGate();

        TestHost.tap(wallet.findViewById(R.id.tv_withdraw));
        Intent extract = TestHost.nextStarted(wallet, 2000);
        assertNotNull("withdraw opens the extract screen", extract);
        assertEquals(ExtractActivity.class.getName(), extract.getComponent().getClassName());
        assertEquals("156.5", extract.getStringExtra("allmoney"));
        TestHost.openClickGate();
        TestHost.tap(wallet.findViewById(R.id.ll_nav_back));
        assertTrue("the back icon's box (ll_nav_back) closes the wallet", wallet.isFinishing());

        Activity confirm = open(ExtractActivity.class, extract);
        TestHost.print(confirm);
        assertEquals(confirm.getString(R.string.confirm), String.valueOf(((TextView) confirm.findViewById(R.id.extra_confirm_btn)).getText()));
        TestHost.tap(confirm.findViewById(R.id.extra_confirm_btn));
        assertTrue("the withdrawal reaches the server",
            TestHost.runUntil(() -> !server.store().where("withdraws", "userId", 1).isEmpty(), 10000));
        assertEquals(0, server.store().first("wallets", "userId", 1).getDoubleValue("balance"), 0.001);
        // the screen has its answer before the next try (the two answers can come back in either order)
        assertTrue("the success", TestHost.runUntil(() -> TestHost.dialogShows("提交成功"), 10000));
        // its confirm opens the withdrawal records, which list the withdrawal
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Intent recordsIntent = TestHost.nextStarted(confirm, 2000);
        assertEquals(ExtractRecordActivity.class.getName(), recordsIntent.getComponent().getClassName());
        Activity records = open(ExtractRecordActivity.class, recordsIntent);
        assertTrue("the withdrawal listed", TestHost.runUntil(() -> TestHost.texts(records).contains("￥156.5"), 10000));
        TestHost.print(records);

        // the same amount asked for again, past the balance the server now holds: refused with
        // the extract screen's own message
        Activity again = open(ExtractActivity.class, extract);
        TestHost.tap(again.findViewById(R.id.extra_confirm_btn));
        assertTrue("the refusal", TestHost.runUntil(() -> TestHost.dialogShows("提现失败"), 10000));
        assertEquals(1, server.store().where("withdraws", "userId", 1).size());
    }

    /**
     * User 3 (120.00 in the wallet: the test's own entry; no payout details stored) asks for the
     * withdrawal: the server refuses it for the missing details, the extract screen says so and
     * opens the real-name page (AuthorInfoActivity, ExtractActivity.java:233). The page opens its
     * fields once the server answers; a name typed and saved with the rest left empty marks the
     * fields still required (the page's own hints) and sends nothing.
     */
    @Test
    public void withdrawWithoutPayoutDetailsOpensTheRealNamePage() {
        JSONObject stored = new JSONObject(true);
        stored.put("userId", 3);
        stored.put("balance", 120.0);
        stored.put("totalAmount", 120.0);
        server.store().insert("wallets", null, stored);
        TestHost.logInByCode(server, "13800000003");
        Activity wallet = open(WalletActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WalletActivity.class));
        TextView available = wallet.findViewById(R.id.tv_withdraw_available);
        assertTrue(TestHost.runUntil(() -> "120.00".equals(String.valueOf(available.getText())), 10000));
        TestHost.tap(wallet.findViewById(R.id.tv_withdraw));
        Intent extract = TestHost.nextStarted(wallet, 2000);
        Activity confirm = open(ExtractActivity.class, extract);
        TestHost.openClickGate(); // the user reads the amount first (starts within 500 ms are dropped)
        TestHost.tap(confirm.findViewById(R.id.extra_confirm_btn));
        assertTrue("the extract screen's message", TestHost.runUntil(() -> "请补全作者信息".equals(TestHost.toast()), 10000));
        Intent next = TestHost.nextStarted(confirm, 2000);
        assertNotNull("the real-name page", next);
        assertEquals(AuthorInfoActivity.class.getName(), next.getComponent().getClassName());

        AuthorInfoActivity info = open(AuthorInfoActivity.class, next);
        assertTrue("the fields open to fill", TestHost.runUntil(() -> info.loaded && info.contentDisplayed, 10000));
        TestHost.print(info);
        EditText name = info.inputEdits.get(AuthorInfoActivity.ITEM_TRUE_NAME);
        assertTrue(name.isEnabled());
        TestHost.type(name, "阿远");
        TestHost.tap(info.saveButton);
        assertEquals("the name is given", View.GONE, info.hintTips.get(AuthorInfoActivity.ITEM_TRUE_NAME).getVisibility());
        assertEquals("the bank is required", View.VISIBLE, info.hintTips.get(AuthorInfoActivity.ITEM_BANK).getVisibility());
        assertEquals("the sex is required", View.VISIBLE, info.sexHintView.getVisibility());
        TestHost.runUntil(() -> false, 500);
        assertNull("nothing sent", server.store().first("authorInfos", "userId", 3));
    }

    /**
     * The real-name page as ExtractActivity.java:233 opens it, every field filled and the bank's
     * place picked from the regions the page reads (the asset chinaLocal.json): the save asks
     * whether to submit (showPushDialog). There it ends: the code gives that dialog no confirm
     * button (DialogUtil.show with no further buttons or actions) and nothing calls
     * AuthorInfoService.postAuthorInfo, so the form never reaches the server.
     */
    @Test
    public void filledRealNameFormAsksToSubmit() {
        TestHost.logInByCode(server, "13800000003");
        AuthorInfoActivity info = open(AuthorInfoActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AuthorInfoActivity.class));
        assertTrue("the fields open to fill", TestHost.runUntil(() -> info.loaded && info.contentDisplayed, 10000));
        String[] values = {"阿远", null, "13800000003", "110101199003071234", "6222020200001234567",
            "工商银行", "西湖支行", "杭州市西湖区文三路1号"};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                TestHost.type(info.inputEdits.get(i), values[i]);
            }
        }
        TestHost.tap(info.sexItems.get(0));
        // province, city and district, each turned on its wheel and confirmed
        int[] picks = {1, 0, 1};
        for (int i = 0; i < picks.length; i++) {
            TestHost.tap(info.bankPlaceItems.get(i));
            info.pickerDialog.setSelectOptions(picks[i], 0, 0);
            TestHost.tap(TestHost.findText(info.pickerDialog.getContentView(), "确定"));
        }
        assertEquals("浙江省", String.valueOf(info.bankPlaceItems.get(0).getTv_title_input().getText()));
        assertEquals("杭州市", String.valueOf(info.bankPlaceItems.get(1).getTv_title_input().getText()));
        assertEquals("西湖区", String.valueOf(info.bankPlaceItems.get(2).getTv_title_input().getText()));

        TestHost.print(info);
        TestHost.tap(info.saveButton);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull("the page asks to submit", ask);
        assertTrue(TestHost.texts(ask).contains(info.getString(R.string.push_author_info_or_not)));
        assertEquals("浙江省", info.personModel.getProvince());
        TestHost.runUntil(() -> false, 500);
        assertNull("nothing sent", server.store().first("authorInfos", "userId", 3));
        ask.dismiss();
        info.finish();
    }

    @Test
    public void withdrawUnderTheLeastAmountIsRefused() {
        TestHost.logInByCode(server, "13800000002");
        Activity wallet = open(WalletActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WalletActivity.class));
        TextView available = wallet.findViewById(R.id.tv_withdraw_available);
        assertTrue(TestHost.runUntil(() -> "35.00".equals(String.valueOf(available.getText())), 10000));
        TestHost.tap(wallet.findViewById(R.id.tv_withdraw));
        // the looper runs on after the click, so ButterKnife's click debounce is lifted again
        assertTrue(TestHost.runUntil(() -> "最低提现金额100元".equals(TestHost.toast()), 2000));
    }


    /**
     * A cash tip to a story's author: MoneyCountActivity, started with the Intent it reads (the
     * author, the story), shows the author; the 8-yuan tile opens the pay channel choice, and the
     * second channel (Alipay) asks the server for the tip's order (PaymentApi.appreciate), which
     * the pay stand-in leaves unpaid: the page says so and stays, its tile no longer marked.
     */
    @Test
    public void cashTipToAnAuthorStaysUnpaid() {
        TestHost.logInByCode(server, "13800000002");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MoneyCountActivity.class);
        intent.putExtra("articleId", 21);
        intent.putExtra("authorId", 1);
        intent.putExtra("nickName", "林深");
        intent.putExtra("appreciateDesc", "写悬疑的人");
        intent.putExtra("title", "旧楼");
        MoneyCountActivity page = open(MoneyCountActivity.class, intent);
        assertTrue(TestHost.texts(page).contains("林深"));
        TestHost.tap(page.findViewById(R.id.money_layout_two));
        android.widget.PopupWindow channels = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(channels.isShowing());
        TestHost.tap(((android.view.ViewGroup) channels.getContentView()).getChildAt(2));
        assertTrue("the tip's order", TestHost.runUntil(() -> !server.store().list("appreciationOrders").isEmpty(), 10000));
        JSONObject order = (JSONObject) server.store().list("appreciationOrders").get(0);
        assertEquals(8.0, order.getDoubleValue("amount"), 0.001);
        assertEquals(1, order.getIntValue("authorId"));
        assertEquals(2, order.getIntValue("userId"));
        assertTrue("unpaid", TestHost.runUntil(() -> "支付失败".equals(TestHost.toast()), 10000));
        assertTrue(!page.isFinishing());
    }
}
