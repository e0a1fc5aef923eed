package com.valdazo.tanke.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppPrefs;

/**
 * Job 26, author money, the wallet's records: the wallet (WalletActivity, as Navigator.openWallet
 * starts it from the author tab, FgmAuthorArea.java:471) opens the income list (its indicator,
 * Navigator.openMyIncome(-1)), which lists the wallet records the server stores; the month's VIP
 * content pack row opens IncomeDetailActivity, which lists that income by article. The wallet's records
 * button opens ExtractRecordActivity with the withdrawals the server stores, and the ad income page
 * (AdIncomeActivity, as Navigator.openAdIncome starts it from the wallet) shows the ad income paid.
 *
 * The wallet's settlement dialog is taken as closed for good before (see WalletJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeRecordsJobTest extends JobTest {

    @Before
    public void freshClicks() {
        TestHost.openClickGate();
        AppPrefs.setAuthorSettlementDialogTimestamp(-1L); // the dialog ticked off before (as WalletJobTest says)
    }

    @Test
    public void incomeListOpensTheMonthsDetail() {
        TestHost.logInByCode(server, "13800000001");
        Activity wallet = openWallet("156.50");
        TestHost.tap(wallet.findViewById(R.id.rl_indicator));
        Intent next = TestHost.nextStarted(wallet, 2000);
        assertNotNull("the indicator opens the income list", next);
        assertEquals(MyIncomeActivity.class.getName(), next.getComponent().getClassName());

        MyIncomeActivity income = open(MyIncomeActivity.class, next);
        RecyclerView list = income.findViewById(R.id.rv_income_data_list);
        assertTrue("the stored records, once each", TestHost.runUntil(() -> income.records.size() == 3
            && TestHost.texts(list).contains("本月会员内容包收入") && TestHost.texts(list).contains("旧楼"), 10000));
        TestHost.print(income);
        assertTrue("the month's income on its header", TestHost.texts(list).contains("收入 ¥25.5"));

        // the appreciation row's avatar opens its payer's page (user 2, 苏晚)
        View payer = TestHost.findText(list, "苏晚");
        while (payer.getParent() != list) {
            payer = (View) payer.getParent();
        }
        TestHost.openClickGate();
        TestHost.tap(payer.findViewById(R.id.roundimagehead));
        Intent payerPage = TestHost.nextStarted(income, 2000);
        assertNotNull("the avatar opens the payer's page", payerPage);
        assertEquals(2, payerPage.getIntExtra("otherUserId", 0));

        // the VIP content pack's row (wpId 12) shows its "查看详情" link; the row's root
        // (income_adapter_layout moneyincomroot) takes the click
        View row = TestHost.findText(list, "查看详情");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // the user looks at the list before the next tap (ActivityBase.startActivity drops a start
        // within CommonUtils.RAPID_CLICK_INTERVAL of the one before, on the wall clock)
        TestHost.openClickGate();
        TestHost.tap(row.findViewById(R.id.moneyincomroot));
        Intent detailIntent = TestHost.nextStarted(income, 2000);
        assertNotNull("the ad income row opens its month's detail", detailIntent);
        assertEquals(IncomeDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(202512, detailIntent.getIntExtra("month", 0));

        Activity detail = open(IncomeDetailActivity.class, detailIntent);
        assertTrue("the month's income by article", TestHost.runUntil(
            () -> TestHost.texts(detail).contains("旧楼"), 10000));
        TestHost.print(detail);
        assertTrue(TestHost.texts(detail).contains("￥8"));
    }

    /**
     * The type chooser (the filter over the income list) reloads the list with the chosen type,
     * and back with all types (the list's rows changed without a notify before, and a second
     * reload crashed with "Scrapped or attached views may not be recycled").
     */
    @Test
    public void typeFilterReloadsTheList() {
        // another author's kind of income: not among this user's types
        server.store().list("walletRecords").add(com.alibaba.fastjson.JSON.parseObject(
            "{\"userId\":2,\"wpId\":9,\"name\":\"连载收入\",\"amount\":2.0,\"createTime\":1765000000000}"));
        TestHost.logInByCode(server, "13800000001");
        MyIncomeActivity income = open(MyIncomeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class).putExtra("wpId", -1));
        RecyclerView list = income.findViewById(R.id.rv_income_data_list);
        assertTrue(TestHost.runUntil(() -> TestHost.texts(list).contains("旧楼"), 10000));
        for (String type : new String[] {"广告收益", "全部"}) {
            TestHost.tap(income.typeTextView);
            TestHost.runUntil(() -> TestHost.dialogShows(type), 2000);
            View item = TestHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
            assertNull(TestHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "连载收入"));
            TestHost.tap(item);
            int count = "全部".equals(type) ? 3 : 1;
            assertTrue("the list of " + type, TestHost.runUntil(() -> income.records.size() == count
                && TestHost.texts(list).contains(count == 3 ? "旧楼" : "本月广告收入"), 10000));
        }
    }

    /**
     * The month header stays over the income list while it shows records, and its month opens the
     * month picker (it was hidden whenever the list had records).
     */
    @Test
    public void monthHeaderOverTheListOpensTheMonthPicker() {
        TestHost.logInByCode(server, "13800000001");
        MyIncomeActivity income = open(MyIncomeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class).putExtra("wpId", -1));
        assertTrue(TestHost.runUntil(() -> income.records.size() == 3, 10000));
        TestHost.runUntil(() -> false, 500);
        TestHost.tap(income.stickyHeader.getTextViewTime());
        assertTrue("the month picker", income.timePicker != null && income.timePicker.isShowing());
        income.timePicker.dismiss();
    }

    @Test
    public void withdrawRecordsListWhatTheServerStores() {
        TestHost.logInByCode(server, "13800000007");
        Activity wallet = openWallet("0.00");
        TestHost.tap(wallet.findViewById(R.id.ll_nav_operation));
        Intent next = TestHost.nextStarted(wallet, 2000);
        assertNotNull("the records button opens the withdrawal records", next);
        assertEquals(ExtractRecordActivity.class.getName(), next.getComponent().getClassName());

        Activity records = open(ExtractRecordActivity.class, next);
        ListView list = records.findViewById(R.id.extract_record_listView);
        // the header, one record, the footer
        assertTrue("the stored withdrawal", TestHost.runUntil(() -> list.getAdapter().getCount() == 3, 10000));
        TestHost.print(records);
        assertTrue(TestHost.texts(list).contains("￥100.0"));
        assertTrue(TestHost.texts(records).contains("￥100.00"));
    }

    @Test
    public void adIncomeShowsThePaidAdIncome() {
        TestHost.logInByCode(server, "13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdIncomeActivity.class);
        Activity adIncome = open(AdIncomeActivity.class, intent);
        TextView actual = adIncome.findViewById(R.id.tv_actual_income);
        assertTrue("the ad income paid in", TestHost.runUntil(() -> "¥5.00".equals(String.valueOf(actual.getText())), 10000));
        TestHost.print(adIncome);
        assertEquals("2025年12月", String.valueOf(((TextView) adIncome.findViewById(R.id.tv_actual_month)).getText()));
        // the tips' 《作者投稿服务协议》 opens the authors' protocol
        TextView tips = adIncome.findViewById(R.id.tv_income_tips);
        TestHost.tapText(tips, "《作者投稿服务协议》");
        assertEquals(com.valdazo.tanke.ui.mypage.UserProtocolActivity.class.getName(), TestHost.nextStarted(adIncome, 2000).getComponent().getClassName());
        TestHost.openClickGate();
        // its income detail lists the ad income (the income list's wpId 13)
        TestHost.tap(adIncome.findViewById(R.id.iv_income_detail));
        MyIncomeActivity income = open(MyIncomeActivity.class, TestHost.nextStarted(adIncome, 2000));
        assertTrue(TestHost.runUntil(() -> income.records.size() == 1
            && TestHost.texts(income.findViewById(R.id.rv_income_data_list)).contains("11月广告收入"), 10000));
    }

    /**
     * The gifts received (IncomeActivity, as the message page opens it for a gift message,
     * FgmMyMessage.java:1077): the gift user 7 gave for user 1's story (the test's own record, as
     * the gift page's /donations/gifts stores it), with its note.
     */
    @Test
    public void giftsReceivedListTheDonation() {
        com.alibaba.fastjson.JSONObject donation = new com.alibaba.fastjson.JSONObject(true);
        donation.put("userId", 7);
        donation.put("authorId", "1");
        donation.put("articleId", "21");
        donation.put("gId", 1);
        donation.put("giftNum", 2);
        donation.put("coins", 20);
        donation.put("content", "写得真好");
        donation.put("time", System.currentTimeMillis());
        server.store().insert("donations", "donationId", donation);
        com.alibaba.fastjson.JSONObject chapterGift = new com.alibaba.fastjson.JSONObject(true);
        chapterGift.putAll(donation);
        chapterGift.put("articleId", "11"); // a chapter: the row puts its prefix before the title
        chapterGift.put("prefix", "第1章");
        chapterGift.put("time", System.currentTimeMillis() + 1);
        server.store().insert("donations", "donationId", chapterGift);
        TestHost.logInByCode(server, "13800000001");
        IncomeActivity gifts = open(IncomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), IncomeActivity.class));
        assertTrue("the gift received", TestHost.runUntil(() -> gifts.adapter.getCount() == 2, 10000));
        server.store().list("donations").remove(donation);
        server.store().list("donations").remove(chapterGift);
        TestHost.print(gifts);
        // the chapter's number once (its prefix), not again in its title
        assertTrue(TestHost.texts(gifts.listView).toString(), TestHost.texts(gifts.listView).contains("第1章 醒来"));
        View row = gifts.listView.getChildAt(gifts.listView.getHeaderViewsCount() + 1);
        assertTrue(TestHost.texts(row).toString(), TestHost.texts(row).containsAll(java.util.Arrays.asList("鲜花×2", "旧楼", "写得真好")));
        // and no view's id shows in its place (the income amount, which only the wallet's records fill)
        assertTrue(TestHost.texts(row).toString(), TestHost.texts(row).stream().noneMatch(t -> t.matches("[a-z]+(_[a-z]+)+")));
    }

    private Activity openWallet(String balance) {
        Activity wallet = open(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        TextView available = wallet.findViewById(R.id.tv_withdraw_available);
        assertTrue("the balance from the server",
            TestHost.runUntil(() -> balance.equals(String.valueOf(available.getText())), 10000));
        return wallet;
    }

    /**
     * The month's income by article ends with its last, short page: the list at its foot asks
     * for no page after it (it asked again each time the list's foot came in sight).
     */
    @Test
    public void incomeDetailAsksForNoPageAfterTheLast() {
        TestHost.logInByCode(server, "13800000001");
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        com.android.volley.RequestQueue.RequestEventListener pages = (request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED
                && request.getUrl().contains("/walletrecords/detail")) {
                asked.incrementAndGet();
            }
        };
        api.RequestService.getRequestQueue().addRequestEventListener(pages);
        Activity detail = open(IncomeDetailActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), IncomeDetailActivity.class).putExtra("month", 202512));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(detail).contains("旧楼"), 10000));
        TestHost.runUntil(() -> false, 1000);
        api.RequestService.getRequestQueue().removeRequestEventListener(pages);
        assertEquals("the one page there is", 1, asked.get());
    }
}
