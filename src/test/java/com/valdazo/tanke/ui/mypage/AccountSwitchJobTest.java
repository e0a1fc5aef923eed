package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;

import com.alibaba.fastjson.JSONArray;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.account.LoginResultSaver;
import app.api.LoginApi;
import app.util.CommonUtils;
import api.ResponseCallback;
import api.Result;
import toast.ToastUtils;

/**
 * Job 18, switching a stored account: two accounts log in on this device (LoginResultSaver keeps
 * them), ActLoading's upload hands the list to the stand-in server, and MyAccountActivity as
 * MySettingsActivity.onClick starts it (MySettingsActivity.java:340) lists both. Tapping the one
 * not signed in (a phone account without a stored login token) opens the phone login for its
 * number, once; its close mark takes it off the device's list on the server. The login page lists them
 * too, the signed-in one marked (choosing it, or submitting without a tap, closes the page).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchJobTest extends JobTest {

    /**
     * Each test starts as a fresh app: the rapid-click guard's last time (CommonUtils.isRapidClick,
     * a static field) would otherwise come over from the previous test's clock and drop a start.
     */
    @Before
    public void freshStart() {
        TestHost.openClickGate();
    }

    @Test
    public void switchToStoredAccount() {
        TestHost.logIn("13800000007", "guoke123");
        TestHost.logIn("13800000001", "linshen123");
        LoginApi.uploadLoginHistory();
        assertTrue("uploaded", TestHost.runUntil(() -> uploadedAccounts() == 2, 10000));

        ActivityController<MyAccountActivity> screen = Robolectric.buildActivity(MyAccountActivity.class,
                new Intent().setClass(TankeApplication.instance(), MyAccountActivity.class)).setup();
        MyAccountActivity accounts = screen.get();
        ListView list = accounts.listView;
        assertTrue("listed", TestHost.runUntil(() -> TestHost.findText(list, "过客") != null, 10000));
        assertTrue(TestHost.findText(list, "林深") != null);
        assertTrue("the add row's word", TestHost.findText(accounts.addAccountView, "添加账号") != null);

        View row = TestHost.findText(list, "过客");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        TestHost.print(accounts);
        TestHost.tap(row);
        Intent next = TestHost.nextStarted(accounts, 3000);
        assertNotNull(next);
        assertEquals(MyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000007", next.getStringExtra("phoneNum"));
        assertNull("one login screen", shadowOf(accounts).getNextStartedActivity());
        screen.pause().stop().destroy();

        // the login page lists them too (LocalAccountFragment): the signed-in one chosen closes it, with no new login
        MyLoginActivity login = open(MyLoginActivity.class, new Intent(TankeApplication.instance(), MyLoginActivity.class));
        assertTrue(TestHost.runUntil(() -> login.accountFragment != null && login.accountFragment.accountAdapter != null
            && login.accountFragment.accountList.size() == 2, 10000));
        int mine = login.accountFragment.currentIndex;
        assertEquals("林深", login.accountFragment.accountList.get(mine).getUserName());
        TestHost.print(login);
        TestHost.tap(TestHost.row(login.accountFragment.listView, mine + login.accountFragment.listView.getHeaderViewsCount()));
        TestHost.tap(login.accountFragment.submitButton);
        assertEquals(10051, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());

        // the signed-in one, marked, is chosen without a tap too: submit closes the page the same way
        MyLoginActivity again = open(MyLoginActivity.class, new Intent(TankeApplication.instance(), MyLoginActivity.class));
        assertTrue(TestHost.runUntil(() -> again.accountFragment != null && again.accountFragment.accountAdapter != null
            && again.accountFragment.accountList.size() == 2, 10000));
        TestHost.tap(again.accountFragment.submitButton);
        assertEquals(10051, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** A stored account that is not the current one is taken off this device's list by its row's close mark. */
    @Test
    public void removeStoredAccount() {
        TestHost.logIn("13800000007", "guoke123");
        TestHost.logIn("13800000001", "linshen123");
        LoginApi.uploadLoginHistory();
        assertTrue("uploaded", TestHost.runUntil(() -> uploadedAccounts() == 2, 10000));
        MyAccountActivity accounts = open(MyAccountActivity.class, new Intent().setClass(TankeApplication.instance(), MyAccountActivity.class));
        assertTrue("listed", TestHost.runUntil(() -> TestHost.findText(accounts.listView, "过客") != null, 10000));
        View row = TestHost.findText(accounts.listView, "过客");
        while (row.getParent() != accounts.listView) {
            row = (View) row.getParent();
        }
        TestHost.tap(row.findViewById(R.id.img_account_current_check));
        assertTrue("off the server's list", TestHost.runUntil(() -> uploadedAccounts() == 1, 10000));
        assertTrue(TestHost.runUntil(() -> TestHost.findText(accounts.listView, "过客") == null, 5000));
        assertNotNull(TestHost.findText(accounts.listView, "林深"));
    }

    /** QQ's open-id answer, which MyAccountActivity is handed before the QQ login itself and which has no success, keeps the signed-in user. */
    @Test
    public void answerWithoutSuccessKeepsUser() {
        TestHost.logIn("13800000001", "linshen123");
        MyAccountActivity accounts = open(MyAccountActivity.class, new Intent().setClass(TankeApplication.instance(), MyAccountActivity.class));
        accounts.onLoginResult(4, com.alibaba.fastjson.JSON.parseObject("{\"client_id\":\"101\",\"openid\":\"A1B2\"}"));
        assertTrue("still signed in", com.talbezo.tanke.bean.UserInfo.getInstance().isLogin());
    }

    private static int uploadedAccounts() {
        synchronized (server.store()) {
            // this device's list (the only one)
            JSONArray devices = server.store().list("loginHistories");
            return devices.isEmpty() ? 0 : devices.getJSONObject(0).getJSONArray("accounts").size();
        }
    }

    /**
     * A QQ, WeChat or Weibo login answer that the server refuses, or one with an error only, closes
     * the loading and says the login failed.
     */
    @Test
    public void refusedThirdPartyLoginsSaySo() {
        MyAccountActivity accounts = open(MyAccountActivity.class, new Intent().setClass(TankeApplication.instance(), MyAccountActivity.class));
        for (ResponseCallback<String> login : Arrays.<ResponseCallback<String>>asList(new AccountLoginCallback(accounts),
                new WeixinLoginCallback(new ThirdPartyAuthListener(accounts)), new SinaLoginCallback(new ThirdPartyAuthListener(accounts)))) {
            ToastUtils.showLoading(accounts, "");
            ShadowToast.reset();
            login.onResponse(new Result<>(login instanceof WeixinLoginCallback ? "{\"error\":{\"code\":5012}}" : "{\"success\":false}"));
            assertTrue(login.getClass().getSimpleName(), TestHost.runUntil(() -> !ToastUtils.isLoading(accounts) && "登录失败".equals(TestHost.toast()), 5000));
        }
    }

    /** Scrolling on at the list's end while the next page loads asks for that page once. */
    @Test
    public void nextPageOnce() {
        TestHost.logIn("13800000001", "linshen123");
        LoginApi.uploadLoginHistory();
        assertTrue(TestHost.runUntil(() -> uploadedAccounts() == 1, 10000));
        synchronized (server.store()) {
            JSONArray stored = server.store().list("loginHistories").getJSONObject(0).getJSONArray("accounts");
            while (stored.size() < 11) stored.add(stored.get(0));
        }
        MyAccountActivity accounts = open(MyAccountActivity.class, new Intent().setClass(TankeApplication.instance(), MyAccountActivity.class));
        assertTrue(TestHost.runUntil(() -> accounts.accounts.size() == 10, 10000));
        int rows = accounts.listView.getCount();
        accounts.onScroll(accounts.listView, 0, rows, rows);
        accounts.onScroll(accounts.listView, 0, rows, rows);
        TestHost.runUntil(() -> false, 1000);
        assertEquals(11, accounts.accounts.size());
    }

    /**
     * A stored phone account kept with a password the server no longer takes: tapping it tries
     * the password login, which fails, and the loading over the page goes away.
     */
    @Test
    public void refusedStoredPasswordClosesTheLoading() {
        TestHost.logIn("13800000007", "guoke123");
        TestHost.logIn("13800000001", "linshen123");
        LoginApi.uploadLoginHistory();
        assertTrue(TestHost.runUntil(() -> uploadedAccounts() == 2, 10000));
        synchronized (server.store()) {
            for (Object a : server.store().list("loginHistories").getJSONObject(0).getJSONArray("accounts")) {
                com.alibaba.fastjson.JSONObject account = (com.alibaba.fastjson.JSONObject) a;
                if (account.getIntValue("userId") == 7) {
                    account.put("passwd", "old-guoke");
                }
            }
        }
        MyAccountActivity accounts = open(MyAccountActivity.class, new Intent().setClass(TankeApplication.instance(), MyAccountActivity.class));
        assertTrue(TestHost.runUntil(() -> TestHost.findText(accounts.listView, "过客") != null, 10000));
        View row = TestHost.findText(accounts.listView, "过客");
        while (row.getParent() != accounts.listView) {
            row = (View) row.getParent();
        }
        TestHost.tap(row);
        assertTrue("the loading gone", TestHost.runUntil(() -> !ToastUtils.isLoading(accounts), 10000));
        assertEquals(1, com.talbezo.tanke.bean.UserInfo.getInstance().userId);
    }
}
