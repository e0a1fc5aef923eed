package com.valdazo.tanke.ui.mypage.myvirtualicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.UserConfigSync;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.money.IncommoneyFgm;
import com.valdazo.tanke.ui.money.OutComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.report.LoadMoreFooter;

/**
 * Job 27, coins: on MyVirtualIconActivity (started as the mine tab starts it,
 * FgmMineAdapter.openVirtualIcon, FgmMineAdapter.java:179) the coin count opens the spending
 * records (OutComeActivity), whose recharge tab lists the recharges the server stores and whose
 * text tab the chapters the user paid for (the test's own stored payment); the invite
 * row opens InviteActivity, which shows the user's invite code, how many used it and the coins it
 * gave, as the server stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRecordsJobTest extends JobTest {

    @Test
    public void coinCountOpensTheRechargeRecords() {
        JSONObject payment = new JSONObject(true);
        payment.put("userId", 1);
        payment.put("articleId", 12);
        payment.put("coinNum", 20);
        payment.put("createTime", System.currentTimeMillis());
        server.store().insert("articlePayments", null, payment);
        JSONObject story = new JSONObject(true);
        story.put("userId", 1);
        story.put("articleId", 22);
        story.put("coinNum", 10);
        story.put("createTime", System.currentTimeMillis());
        server.store().insert("articlePayments", null, story);
        TestHost.logInByCode(server, "13800000001");
        MyVirtualIconActivity coins = openCoins();
        TestHost.tap(coins.findViewById(R.id.tv_virtual_icon_count));
        Intent next = nextStarted(coins);
        assertNotNull("the coin count opens the spending records", next);
        assertEquals(OutComeActivity.class.getName(), next.getComponent().getClassName());

        OutComeActivity records = open(OutComeActivity.class, next);
        IncommoneyFgm recharges = records.rechargeFgm;
        assertTrue("the stored recharge", TestHost.runUntil(
            () -> recharges.adapter != null && recharges.adapter.getCount() == 1, 10000));
        View row = recharges.adapter.getView(0, null, recharges.listView);
        System.out.println("row: " + TestHost.texts(row));
        assertTrue(TestHost.texts(row).contains("充值金额：120读点币"));
        assertTrue(TestHost.texts(row).contains("￥1.2"));
        assertTrue(TestHost.texts(row).contains("支付宝支付"));
        // and on the screen (the tab strip took the whole height before, leaving the pages none)
        assertTrue(TestHost.runUntil(() -> TestHost.texts(records).contains("充值金额：120读点币"), 5000));

        TestHost.tap(TestHost.findText(records.getWindow().getDecorView(), "文字购买"));
        IncommoneyFgm chapters = records.textBuyFgm;
        assertTrue("the paid chapter", TestHost.runUntil(
            () -> chapters.adapter != null && chapters.adapter.getCount() == 1, 10000));
        row = chapters.adapter.getView(0, null, chapters.listView);
        System.out.println("row: " + TestHost.texts(row));
        // the chapter's prefix before its title, as the app writes a chapter
        assertTrue(TestHost.texts(row).toString(), TestHost.texts(row).contains("购买《星河尽头》第2章 航线"));
        assertTrue(TestHost.texts(row).contains("20读点币"));

        // the short-story tab: the paid story, named (no recharge), not the chapter; the list ends
        TestHost.tap(TestHost.findText(records.getWindow().getDecorView(), "短篇购买"));
        IncommoneyFgm stories = records.shortBuyFgm;
        TestHost.runUntil(() -> false, 1000);
        assertEquals(1, stories.adapter.getCount());
        java.util.List<String> paid = TestHost.texts(stories.adapter.getView(0, null, stories.listView));
        assertTrue(paid.toString(), paid.contains("购买《雨夜来客》") && paid.contains("￥10"));
        assertEquals(LoadMoreFooter.FooterStatus.Logo, stories.footer.getStatus());
    }

    @Test
    public void inviteRowShowsTheInviteCode() {
        server.store().first("users", "userId", 2).put("headUrl", server.baseUrl() + "/qiniu/files/head2");
        TestHost.logInByCode(server, "13800000001");
        // the login screen fetches the user's config after the login (MyLoginActivity
        // .registerSuccess); the invite event is on in it
        boolean[] synced = new boolean[1];
        new UserConfigSync().fetchAndApplyConfig(new UserConfigSync.SyncCallback() {
            @Override
            public void onLoaded(ArrayList<ChannelItem> selected, ArrayList<ChannelItem> all) {
                synced[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        assertTrue("the config synced", TestHost.runUntil(() -> synced[0], 10000));
        MyVirtualIconActivity coins = openCoins();
        TestHost.tap(coins.findViewById(R.id.rl_invite_root));
        Intent next = nextStarted(coins);
        assertNotNull("the invite row opens the invite page", next);
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());

        InviteActivity invite = open(InviteActivity.class, next);
        TextView code = invite.findViewById(R.id.tv_invite_code);
        assertTrue("the stored code", TestHost.runUntil(() -> "LS8K2Q".equals(String.valueOf(code.getText())), 10000));
        TestHost.print(invite);
        assertEquals(View.VISIBLE, invite.hasInvitedText.getVisibility());
        assertEquals("你已成功邀请1位好友，获得100读点币", String.valueOf(invite.hasInvitedText.getText()));
        assertEquals("还可邀请4人", String.valueOf(invite.invitePeopleCount.getText()));
        // the invited user's portrait (users.headUrl) heads the page's row of invitees
        assertEquals(server.store().first("users", "userId", 2).getString("headUrl"),
            invite.invitationData.getRecords().get(0).get("head"));
        server.store().first("users", "userId", 2).put("headUrl", "");
    }

    /** MyVirtualIconActivity with the extras FgmMineAdapter.openVirtualIcon gives it. */
    private MyVirtualIconActivity openCoins() {
        Intent intent = new Intent();
        intent.putExtra("rcmdSource", "rcmd_source_buildin_8");
        intent.setClass(RuntimeEnvironment.getApplication(), MyVirtualIconActivity.class);
        MyVirtualIconActivity coins = open(MyVirtualIconActivity.class, intent);
        assertTrue("the stored balance",
            TestHost.runUntil(() -> "120".equals(String.valueOf(coins.numberText.getText())), 10000));
        TestHost.openClickGate();
        return coins;
    }

    /**
     * The screen started next: CommonUtils.startActivityOf starts it from the current activity,
     * or from the application when there is none.
     */
    private static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        TestHost.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
            || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 2000);
        return next[0];
    }

    /** A purchase's coin record (as the stand-in keeps one for a paid chapter) is no row of the recharge tab. */
    @Test
    public void rechargeTabListsNoPurchase() {
        JSONObject spent = new JSONObject(true);
        spent.put("userId", 1);
        spent.put("coinNum", -20);
        spent.put("desc", "购买章节");
        spent.put("objectId", 12);
        spent.put("createTime", System.currentTimeMillis());
        server.store().insert("coinRecords", null, spent);
        TestHost.logInByCode(server, "13800000001");
        MyVirtualIconActivity coins = openCoins();
        TestHost.tap(coins.findViewById(R.id.tv_virtual_icon_count));
        IncommoneyFgm recharges = open(OutComeActivity.class, nextStarted(coins)).rechargeFgm;
        assertTrue("the stored recharge", TestHost.runUntil(() -> recharges.adapter != null && recharges.loadedCount > 0, 10000));
        assertEquals(1, recharges.adapter.getCount());
        server.store().list("coinRecords").remove(spent);
    }

    /**
     * The invite dialog (app.wallet.InviteDialog, which the main page shows a new user with an
     * invite code on the clipboard, MainPageActivity.java:596): a new phone, the slide check passed
     * (its page's bridge, slideInterface), the SMS code the stand-in keeps and an invite code. A
     * code nobody holds registers the user without a reward and says so; user 1's code gives the
     * next new user its coins, and user 1's invite page counts the use.
     */
    @Test
    public void inviteCodeRegistersTheInvitedUser() {
        TestHost.MainContentHost main = open(TestHost.MainContentHost.class, null);
        registerWithInvite(main, "13800000091", "ZZ9ZZ9");
        // (the code then says "succeeded" with no coins: it keeps success for the invite errors it
        // names, LoginApi2.register)
        assertTrue("the wrong code's message", TestHost.runUntil(
            () -> ShadowToast.showedToast(main.getString(R.string.invite_code_lose)), 10000));
        assertTrue(TestHost.runUntil(() -> main.getString(R.string.invite_success, "0").equals(TestHost.toast()), 10000));

        registerWithInvite(main, "13800000092", "LS8K2Q");
        assertTrue("the reward", TestHost.runUntil(
            () -> main.getString(R.string.invite_success, "100").equals(TestHost.toast()), 10000));
        assertEquals(100, server.store().first("users", "userId",
            server.store().first("accounts", "mobilePhone", "13800000092").get("userId")).getIntValue("coins"));

        TestHost.logInByCode(server, "13800000001");
        InviteActivity invite = open(InviteActivity.class, new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class));
        assertTrue("the use counted", TestHost.runUntil(
            () -> "你已成功邀请2位好友，获得200读点币".equals(String.valueOf(invite.hasInvitedText.getText())), 10000));
        server.store().list("invitationUses").removeIf(use -> ((JSONObject) use).getIntValue("userId") != 2);
    }

    /**
     * The invite dialog's code button waits out its 60-second countdown when the phone is typed
     * again (the edit used to enable it, and a second code started a second countdown).
     */
    @Test
    public void inviteCodeButtonWaitsOutTheCountdown() {
        TestHost.MainContentHost main = open(TestHost.MainContentHost.class, null);
        app.wallet.InviteDialog dialog = new app.wallet.InviteDialog(main, R.style.virtualIconDialog);
        dialog.show();
        TestHost.type(dialog.phoneNumberInput, "13800000093");
        TestHost.tap(dialog.getCodeButton);
        app.util.SlideJsInterface slide = (app.util.SlideJsInterface) shadowOf(dialog.slideWebView).getJavascriptInterface("slideInterface");
        slide.getSlideData("{\"captchaVerifyParam\":\"slide-ok\"}");
        assertTrue("the countdown started", TestHost.runUntil(() -> !dialog.getCodeButton.isEnabled(), 10000));
        TestHost.type(dialog.phoneNumberInput, "13800000094");
        assertFalse("the code button during the countdown", dialog.getCodeButton.isEnabled());
        dialog.dismiss();
    }

    /** Fills and submits the invite dialog for a new phone with the given invite code. */
    private void registerWithInvite(Activity host, String phone, String code) {
        app.wallet.InviteDialog dialog = new app.wallet.InviteDialog(host, R.style.virtualIconDialog);
        dialog.show();
        TestHost.type(dialog.phoneNumberInput, phone);
        TestHost.tap(dialog.getCodeButton);
        app.util.SlideJsInterface slide = (app.util.SlideJsInterface) shadowOf(dialog.slideWebView).getJavascriptInterface("slideInterface");
        slide.getSlideData("{\"captchaVerifyParam\":\"slide-ok\"}");
        assertTrue("the SMS code sent", TestHost.runUntil(() -> server.store().first("verificationCodes", "account", phone) != null, 10000));
        TestHost.type(dialog.codeInput, server.store().first("verificationCodes", "account", phone).getString("code"));
        TestHost.type(dialog.findViewById(R.id.ed_share_code_input), code);
        TestHost.tap(dialog.registerButton);
    }
}
