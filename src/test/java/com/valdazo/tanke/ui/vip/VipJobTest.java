package com.valdazo.tanke.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.widget.dialog.ManagerRenewVipNotificationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.database.migration.AccountManager;
import app.report.LoadMoreFooter;
import app.util.AdManager;
import vip.VipSuccessDialog;

/**
 * Job 28, VIP: VipPageActivity, started as the mine tab's VIP centre starts it
 * (FgmMineAdapter.openVipPage, FgmMineAdapter.java:640), lists the plans the server offers; the
 * user agrees to the terms, buys the first plan through Alipay, the Alipay stand-in answers unpaid,
 * the page shows its failure message, and the user stays non-VIP on the page and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest extends JobTest {

    @Test
    public void buyingAnswersUnpaidAndTheUserStaysNonVip() {
        TestHost.logInByCode(server, "13800000002");
        VipPageActivity vip = openVipPage();
        TestHost.print(vip);
        assertTrue(TestHost.texts(vip).contains("月度会员"));
        // the chosen plan shows its tag only when the plan has one (VipMoneyItem.updateStyle)
        assertEquals(View.GONE, vip.moneyItems.get(0).rightTagView.getVisibility());
        assertTrue("no month tickets row for a user without tickets", TestHost.runUntil(() -> !vip.ticketLeftText.isShown(), 5000));
        // no VIP account of the device to point to (showNotLoginTip), and no payment being checked
        assertEquals(View.GONE, vip.notLoginAccountRoot.getVisibility());
        assertEquals(View.GONE, vip.loadingText.getVisibility());

        // bought before agreeing to the terms: the page asks first (VipAgreementDialog), closed it sends nothing
        TestHost.tap(vip.findViewById(R.id.btn_buy_vip));
        assertTrue(TestHost.dialogShows("《VIP会员服务协议》和《自动续费服务协议》"));
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertTrue(server.store().where("vipOrders", "userId", 2).isEmpty());
        TestHost.tap(vip.protocolCheck);
        TestHost.tap(vip.findViewById(R.id.btn_buy_vip));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the pay method picker", picker);
        // the plan's pay mode lists 支付宝支付 first; the user confirms it
        TestHost.tap(TestHost.findText(picker.getContentView(), "确定"));

        assertTrue("the unpaid answer is shown", TestHost.runUntil(() -> TestHost.dialogShows("支付失败"), 10000));
        List<JSONObject> orders = server.store().where("vipOrders", "userId", 2);
        assertEquals(1, orders.size());
        assertEquals("month", orders.get(0).getString("vipKey"));
        assertFalse(orders.get(0).getBooleanValue("paid"));
        assertEquals(0, server.store().first("users", "userId", 2).getLongValue("vipEndTime"));
        assertFalse(UserInfo.getInstance().checkIsVip());
        assertFalse(vip.paySuccess);
    }

    /**
     * The auto-renewing month plan the discount page's script asks for (TankerVipBuy, num 0),
     * paid in the Alipay app the page opens: back on the page it finds the order paid and shows
     * the success dialog (VipSuccessDialog), which its 完成 closes.
     */
    @Test
    public void paidPlanShowsTheSuccessDialog() {
        TestHost.logInByCode(server, "13800000003");
        // the Alipay app is installed
        android.content.pm.ResolveInfo alipay = new android.content.pm.ResolveInfo();
        alipay.activityInfo = new android.content.pm.ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayPage";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
            new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("alipays://platformapi/startApp")), alipay);
        // the discount page as the VIP page's campaign cover starts it (VipPageActivity.java:1935)
        VipDiscountWebViewActivity discount = open(VipDiscountWebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), VipDiscountWebViewActivity.class).putExtra("url", "https://vip.example/vipdiscount?from=1"));
        discount.TankerVipBuy("{\"vipKey\":\"month\",\"num\":0,\"defaultPayType\":2}");
        TestHost.tap(TestHost.findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定"));
        Intent paying = TestHost.nextStarted(discount, 5000);
        assertTrue("the Alipay app", paying != null && "alipays".equals(paying.getData().getScheme()));
        server.store().first("vipOrders", "userId", 3).put("paid", true);
        opened.get(opened.size() - 1).pause().resume();
        assertTrue("the success dialog", TestHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof VipSuccessDialog
            && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(success).contains("开通成功"));
        TestHost.tap(success.findViewById(R.id.rl_finish_btn));
        assertFalse(success.isShowing());
    }

    /**
     * The page's lists (VipListActivity): its privileges link lists the privileges the server
     * names, and its records link the user's VIP records, of which a non-VIP user has none.
     */
    @Test
    public void privilegesAndRecordsListWhatTheServerHolds() {
        TestHost.logInByCode(server, "13800000002");
        VipPageActivity vip = openVipPage();
        // the links say the lists they open (their text is not set by the code)
        assertEquals(vip.getString(R.string.right_intrduct), String.valueOf(vip.rightInfoText.getText()));
        assertEquals(vip.getString(R.string.open_record), String.valueOf(vip.rightTitle.getText()));
        assertEquals(vip.getString(R.string.more), String.valueOf(vip.articlesMoreText.getText()));
        assertEquals(vip.getString(R.string.vip_code_exchange), String.valueOf(vip.codeLeftText.getText()));
        TestHost.tap(vip.rightInfoText);
        Intent next = TestHost.nextStarted(vip, 2000);
        assertNotNull("the privileges", next);
        assertEquals(VipListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        VipListActivity privileges = open(VipListActivity.class, next);
        assertTrue("the stored privileges", TestHost.runUntil(() -> privileges.privileges.size() == 3, 10000));
        View row = privileges.adapter.getView(0, null, privileges.listView);
        System.out.println("row: " + TestHost.texts(row));
        assertTrue(TestHost.texts(row).contains("免费读VIP作品"));
        assertEquals(View.GONE, privileges.rightTextView.getVisibility());
        // the page's VIP books (the page's own privileges answer, vipFineBooks): title, author
        // and category
        assertTrue("the VIP books", TestHost.runUntil(() -> vip.booksAdapter != null, 10000));
        VipBooksRecyAdapter.ViewHolder book = vip.booksAdapter.createViewHolder(vip.booksRecycler, 0);
        vip.booksAdapter.bindViewHolder(book, 0);
        System.out.println("book: " + TestHost.texts(book.itemView));
        assertTrue(TestHost.texts(book.itemView).containsAll(Arrays.asList("星河尽头", "苏晚 • 科幻")));
        // its VIP short stories (vipFineArticles): a row opens its story in the reader
        assertTrue("the VIP stories", TestHost.runUntil(() -> vip.articlesAdapter != null, 10000));
        assertTrue(TestHost.runUntil(() -> vip.articlesRecycler.getChildCount() > 0, 5000));
        View story = vip.articlesRecycler.getChildAt(0);
        assertTrue(TestHost.texts(story).containsAll(Arrays.asList("阿远", "一只猫和一段慢下来的时间。")));
        TestHost.openClickGate();
        TestHost.tap(story);
        assertEquals(24, TestHost.nextStarted(vip, 2000).getIntExtra("articleId", 0));

        TestHost.openClickGate();
        TestHost.tap(vip.rightTitle);
        next = TestHost.nextStarted(vip, 2000);
        assertNotNull("the records", next);
        assertEquals(2, next.getIntExtra("type", -1));
        VipListActivity records = open(VipListActivity.class, next);
        assertTrue("the list ends: no records", TestHost.runUntil(
            () -> records.footerView.getStatus() == LoadMoreFooter.FooterStatus.Logo, 10000));
        assertEquals(0, records.records.size());
    }

    /**
     * The month tickets row (VipPageActivity.java:1010) of VIP user 1 (two tickets held; the row
     * shows when they end) opens the month tickets list (VipListActivity type 0): the story the
     * user gave a ticket to (the test's own record, as the reader's ticket stores it) and, at its
     * head, the tickets held till the month's end.
     */
    @Test
    public void monthTicketsListTheTicketsGiven() {
        JSONObject given = new JSONObject(true);
        given.put("userId", 1);
        given.put("articleId", 23L);
        given.put("time", System.currentTimeMillis());
        server.store().insert("tickets", null, given);
        TestHost.logInByCode(server, "13800000001");
        VipPageActivity vip = openVipPage();
        assertTrue("the row with the held tickets' end", TestHost.runUntil(() -> vip.middleLayout.getVisibility() == View.VISIBLE
            && vip.ticketRightText.getVisibility() == View.VISIBLE, 10000));
        TestHost.tap(vip.middleLayout);
        Intent next = TestHost.nextStarted(vip, 2000);
        assertNotNull("the month tickets", next);
        assertEquals(0, next.getIntExtra("type", -1));
        VipListActivity tickets = open(VipListActivity.class, next);
        assertTrue("the ticket given", TestHost.runUntil(() -> tickets.histories.size() == 1, 10000));
        server.store().list("tickets").remove(given);
        View row = tickets.adapter.getView(0, null, tickets.listView);
        System.out.println("row: " + TestHost.texts(row) + " head: " + TestHost.texts(tickets.ticketHead));
        assertTrue(TestHost.texts(row).contains("月面花园"));
        assertEquals("the two held", 2, TestHost.texts(tickets.ticketHead).stream().filter(t -> t.startsWith("有效期至")).count());
        // the tickets' use introduction link, shown on this list only (VipListActivity.initData)
        assertEquals(tickets.getString(R.string.ticket_use_intruduct), String.valueOf(tickets.rightTextView.getText()));
    }

    /**
     * Auto-renew management (MonthConstantAct) for VIP user 1, here renewing monthly (the test's
     * own setting of the stored user, signed by a paid order at 12 a month): the page shows it in
     * force; its close button asks through ManagerRenewVipNotificationDialog, whose "cancel
     * renewal" asks again with the server's unsign tips (signed at no more than the plan's price
     * now: the tips' plain wording); "关闭续费" ends it at the server and the page says so. Asked
     * again, the button answers with the code's own notice and the VIP end date.
     */
    @Test
    public void autoRenewIsCancelled() {
        server.store().first("users", "userId", 1).put("isMonthly", 1);
        JSONObject order = new JSONObject(true);
        order.put("orderId", 901);
        order.put("orderNum", "vip-901");
        order.put("userId", 1);
        order.put("vipKey", "month");
        order.put("price", 12.0);
        order.put("channel", "1");
        order.put("paid", true);
        order.put("applied", true);
        server.store().insert("vipOrders", "orderId", order);
        TestHost.logInByCode(server, "13800000001");
        VipPageActivity vip = openVipPage();
        assertTrue("a VIP user's renewal row", TestHost.runUntil(
            () -> vip.monthlyManageLayout.getVisibility() == View.VISIBLE && UserInfo.getInstance().getIsMonthly() == 1, 10000));
        // the renewal's price and plan beside the VIP end (the server's tipVipInfo)
        assertTrue(TestHost.runUntil(() -> String.valueOf(vip.validityText.getText()).contains("12.0元 月度会员"), 5000));
        TestHost.tap(vip.monthlyManageLayout);
        Intent next = TestHost.nextStarted(vip, 2000);
        assertNotNull("the renewal page", next);
        assertEquals(MonthConstantAct.class.getName(), next.getComponent().getClassName());

        MonthConstantAct renew = open(MonthConstantAct.class, next);
        TestHost.print(renew);
        assertEquals("生效中", String.valueOf(renew.closeStateText.getText()));
        // signed through Alipay (the server's monthlyType 1): the other channels' tips are hidden
        assertEquals(View.GONE, renew.appleContentTextView.getVisibility());
        assertEquals(renew.getString(R.string.constant_close_renew), String.valueOf(renew.closeButtonText.getText()));
        assertEquals(renew.getString(R.string.mine_settings_help_and_suggest_vip), String.valueOf(renew.feedbackText.getText()));
        TestHost.tap(renew.closeButtonLayout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("the renewal dialog", ask instanceof ManagerRenewVipNotificationDialog);
        TestHost.tap(ask.findViewById(R.id.tv_cancel));
        assertTrue("the unsign tips", TestHost.runUntil(
            () -> TestHost.dialogShows("取消后，你将不再享有每月超低价会员服务和自动续费的便捷服务。"), 5000));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭续费"));
        assertTrue("the server ends the renewal", TestHost.runUntil(
            () -> server.store().first("users", "userId", 1).getIntValue("isMonthly") == 0, 10000));
        assertTrue("the page's message", TestHost.runUntil(() -> TestHost.dialogShows("取消成功"), 5000));
        assertEquals("已关闭", String.valueOf(renew.closeStateText.getText()));

        ShadowDialog.getLatestDialog().dismiss();
        TestHost.openClickGate();
        TestHost.tap(renew.closeButtonLayout);
        Dialog notice = ShadowDialog.getLatestDialog();
        System.out.println("notice: " + TestHost.texts(notice));
        assertTrue(TestHost.texts(notice).contains("续费已关闭"));
        assertTrue(TestHost.texts(notice).toString().contains("2100年"));
    }

    /**
     * The discount campaign's cover (VipPageActivity.showCover, for the campaign the server runs)
     * opens the discount page (VipDiscountWebViewActivity); the plan its page script asks for
     * (TankerVipBuy, the page's bridge call) is paid through Alipay, whose stand-in answers
     * unpaid: the page shows its failure message and the user stays non-VIP.
     */
    @Test
    public void discountPageBuyingAnswersUnpaid() {
        TestHost.logInByCode(server, "13800000002");
        int ordersBefore = server.store().where("vipOrders", "userId", 2).size();
        VipPageActivity vip = openVipPage();
        // the cover the page put up last, over any earlier one (showCover adds one for each answer)
        View cover = null;
        for (int i = 0; i < vip.scrollRelative.getChildCount(); i++) {
            cover = vip.scrollRelative.getChildAt(i).getId() == 123123123 ? vip.scrollRelative.getChildAt(i) : cover;
        }
        assertNotNull("the campaign's cover", cover);
        TestHost.tap(cover);
        Intent next = TestHost.nextStarted(vip, 2000);
        assertNotNull("the discount page", next);
        assertEquals(VipDiscountWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://vip.example/vipdiscount?from=1", next.getStringExtra("url"));

        VipDiscountWebViewActivity discount = open(VipDiscountWebViewActivity.class, next);
        discount.TankerVipBuy("{\"vipKey\":\"month\",\"num\":1,\"defaultPayType\":2}");
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the pay method picker", picker);
        // 支付宝支付 first; the user confirms it
        TestHost.tap(TestHost.findText(picker.getContentView(), "确定"));
        assertTrue("the unpaid answer is shown", TestHost.runUntil(() -> TestHost.dialogShows("支付失败"), 10000));
        List<JSONObject> orders = server.store().where("vipOrders", "userId", 2);
        assertEquals(ordersBefore + 1, orders.size());
        assertFalse(orders.get(ordersBefore).getBooleanValue("paid"));
        assertEquals(0, server.store().first("users", "userId", 2).getLongValue("vipEndTime"));
        assertFalse(UserInfo.getInstance().checkIsVip());
    }

    /**
     * With no plans offered (the server's list empty), the buy button leaves the page open and
     * sends no order.
     */
    @Test
    public void buyingWithoutPlansSendsNothing() {
        TestHost.logInByCode(server, "13800000002");
        com.alibaba.fastjson.JSONArray plans = (com.alibaba.fastjson.JSONArray) server.store().list("vipProducts").clone();
        server.store().list("vipProducts").clear();
        int ordersBefore = server.store().where("vipOrders", "userId", 2).size();
        try {
            VipPageActivity vip = open(VipPageActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipPageActivity.class)
                .putExtra("rcmdSource", "rcmd_source_buildin_1"));
            assertTrue(TestHost.runUntil(() -> vip.productList.isEmpty() && TestHost.answered(), 10000));
            TestHost.openClickGate();
            TestHost.tap(vip.findViewById(R.id.btn_buy_vip));
            assertFalse(vip.isFinishing());
            assertEquals(ordersBefore, server.store().where("vipOrders", "userId", 2).size());
        } finally {
            server.store().list("vipProducts").addAll(plans);
            TestHost.deleteDatabase(AccountManager.getInstance());
        }
    }

    /** The page as the mine tab's VIP centre starts it (FgmMineAdapter.openVipPage). */
    private VipPageActivity openVipPage() {
        Intent vipIntent = new Intent();
        vipIntent.putExtra("rcmdSource", "rcmd_source_buildin_1");
        vipIntent.setClass(RuntimeEnvironment.getApplication(), VipPageActivity.class);
        HashMap<String, String> sourceMap = new HashMap<>();
        sourceMap.put("source", "我的-会员中心");
        vipIntent.putExtra("sourceMap", sourceMap);
        VipPageActivity vip = open(VipPageActivity.class, vipIntent);
        assertTrue("the plans from the server", TestHost.runUntil(() -> vip.moneyItems.size() == 2 && TestHost.answered(), 10000));
        TestHost.openClickGate();
        return vip;
    }

    /**
     * The plans the page keeps for its next opening (VipPageActivity.java:1127) leave the screen
     * ads the start keeps as AccountManager's type "3" (ActLoading.java:1216) in place: the ad
     * shown on the return to the app (AdManager.showScreenAd) is still found.
     */
    @Test
    public void keptPlansLeaveTheScreenAds() {
        TestHost.logInByCode(server, "13800000002");
        AccountManager.getInstance().insert("[{\"adid\":\"7400\",\"cover\":\"https://img.example.com/ad7400.png\"}]", "3");
        openVipPage();
        int screenAds = AdManager.loadScreenAdList().size();
        TestHost.deleteDatabase(AccountManager.getInstance());
        assertEquals("the screen ad kept", 1, screenAds);
    }


    /**
     * The records list (VipListActivity type 2, as the page's records link starts it,
     * VipPageActivity.java:1032) of user 2 with a paid month order (the test's own, as the server
     * keeps an order once paid and applied): the plan, the order, its price and the VIP time it gave.
     */
    @Test
    public void recordsListThePaidOrder() {
        long begin = new java.util.GregorianCalendar(2025, 11, 1).getTimeInMillis();
        JSONObject order = new JSONObject(true);
        order.put("orderNum", "vip-902");
        order.put("userId", 2);
        order.put("vipKey", "month");
        order.put("days", 30);
        order.put("price", 15.0);
        order.put("paid", true);
        order.put("applied", true);
        order.put("beginDay", begin);
        order.put("endDay", begin + 30 * 86400000L);
        order.put("createTime", begin);
        server.store().insert("vipOrders", "orderId", order);
        TestHost.logInByCode(server, "13800000002");
        VipListActivity records = open(VipListActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), VipListActivity.class).putExtra("type", 2));
        assertTrue("the paid order", TestHost.runUntil(() -> records.records.size() == 1, 10000));
        server.store().list("vipOrders").remove(order);
        View row = records.adapter.getView(0, null, records.listView);
        System.out.println("row: " + TestHost.texts(row));
        assertTrue(TestHost.texts(row).containsAll(Arrays.asList("月度会员", "vip-902", "15.0", "2025年12月01日 - 2025年12月31日")));
    }

    /**
     * The discount page's script calls its bridge (TankerVipBuy) on the WebView's own thread
     * (JavaBridge, a looper thread), not the main one: the pay method picker is shown on the
     * main thread all the same.
     */
    @Test
    public void bridgeCallOffTheMainThreadShowsThePicker() throws InterruptedException {
        TestHost.logInByCode(server, "13800000002");
        VipDiscountWebViewActivity discount = open(VipDiscountWebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), VipDiscountWebViewActivity.class).putExtra("url", "https://vip.example/vipdiscount?from=1"));
        android.os.HandlerThread bridge = new android.os.HandlerThread("JavaBridge");
        bridge.start();
        java.util.concurrent.CountDownLatch called = new java.util.concurrent.CountDownLatch(1);
        new android.os.Handler(bridge.getLooper()).post(() -> {
            discount.TankerVipBuy("{\"vipKey\":\"month\",\"num\":1,\"defaultPayType\":2}");
            called.countDown();
        });
        called.await();
        bridge.quitSafely();
        assertTrue("the pay method picker", TestHost.runUntil(() -> discount.pickerView != null
            && discount.pickerView.getContentView().isAttachedToWindow()
            && discount.pickerView.getContentView().getHandler().getLooper() == android.os.Looper.getMainLooper(), 5000));
    }

    /**
     * An order answered as failed (status -2) with an error code other than NOTENOUGH, as the
     * order query hands it on (handlePayResult; the stand-in server answers only 0 or 1): the
     * checking box goes and the failure message shows.
     */
    @Test
    public void failedOrderHidesTheCheckingBox() {
        TestHost.logInByCode(server, "13800000002");
        VipDiscountWebViewActivity discount = open(VipDiscountWebViewActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), VipDiscountWebViewActivity.class).putExtra("url", "https://vip.example/vipdiscount?from=1"));
        toast.ToastUtils.showLoading(discount, "");
        discount.errorCode = "6001";
        discount.handlePayResult(-2);
        assertFalse("the checking box gone", toast.ToastUtils.isLoading(discount));
        assertTrue(TestHost.dialogShows("支付失败"));
    }
}
