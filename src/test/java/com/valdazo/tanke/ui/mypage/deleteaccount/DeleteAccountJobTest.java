package com.valdazo.tanke.ui.mypage.deleteaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.MainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.CommonUtils;

/**
 * Job 19, deleting the account: DeleteAccountActivity as MySettingsActivity.onClick starts it
 * (CommonUtils.startActivityOf, MySettingsActivity.java:367) for user 7, who has no balance,
 * works or VIP rights, so the server's three conditions pass; the notice screen asks to read the
 * notice first, then its dialog deletes the account on the stand-in server and logs the app out.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountJobTest extends JobTest {

    /**
     * Each test starts as a fresh app: the rapid-click guard's last time (CommonUtils.isRapidClick,
     * a static field) would otherwise come over from the previous test's clock and drop a start.
     */
    @Before
    public void freshStart() {
        TestHost.openClickGate();
    }

    @Test
    public void deleteAccount() {
        TestHost.logIn("13800000007", "guoke123");
        DeleteAccountActivity conditions = open(DeleteAccountActivity.class, new Intent(TankeApplication.instance(), DeleteAccountActivity.class));
        TestHost.print(conditions);
        // the rows are filled when the server's answer arrives (the group may show before)
        String passed = conditions.getString(R.string.passed);
        assertTrue("conditions loaded", TestHost.runUntil(() -> conditions.contentGroup.getVisibility() == View.VISIBLE
                && passed.equals(conditions.conditionStatuses.get(2).getText().toString()), 10000));
        for (int i = 0; i < 3; i++) {
            assertEquals(conditions.getString(R.string.passed), conditions.conditionStatuses.get(i).getText().toString());
        }
        TestHost.tap(conditions.nextStepButton);
        Intent next = TestHost.nextStarted(conditions, 3000);
        assertEquals(DeleteAccountNoticeActivity.class.getName(), next.getComponent().getClassName());

        DeleteAccountNoticeActivity notice = open(DeleteAccountNoticeActivity.class, next);
        TestHost.print(notice);
        TestHost.tap(notice.nextStepButton);
        assertEquals(notice.getString(R.string.delete_account_prease_read_notice), TestHost.toast());

        TestHost.tap(notice.agreeIcon);
        TestHost.tap(notice.nextStepButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("the buttons have words", TestHost.texts(notice).containsAll(java.util.List.of("取消", "下一步"))
                && TestHost.texts(confirm).containsAll(java.util.List.of("取消", "确定")));
        TestHost.tap(confirm.findViewById(R.id.tv_confirm_button));
        assertTrue("deleted on the server", TestHost.runUntil(() -> serverUser(7) == null, 10000));
        assertTrue("logged out", TestHost.runUntil(() -> !UserInfo.getInstance().isLogin(), 3000));
        Intent home = TestHost.nextStarted(notice, 5000);
        assertEquals(MainPageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    /**
     * A user with a balance and VIP rights (user 1) fails the first condition: its "see detail"
     * (DeleteAccountActivity.onClick, DeleteAccountActivity.java:277) opens
     * DeleteAccountSeeMoreActivity with both counts, which shows both tips; its next step hands
     * back the user's consent, and the first condition then shows as passed.
     */
    @Test
    public void seeMoreOnAFailedCondition() {
        TestHost.logIn("13800000001", "linshen123");
        DeleteAccountActivity conditions = open(DeleteAccountActivity.class, new Intent(TankeApplication.instance(), DeleteAccountActivity.class));
        TestHost.print(conditions);
        assertTrue("condition 1 failed", TestHost.runUntil(() -> conditions.getString(R.string.did_not_pass)
                .equals(conditions.conditionStatuses.get(0).getText().toString()), 10000));
        assertEquals(View.VISIBLE, conditions.seeDetailText.getVisibility());
        TestHost.tap(conditions.seeDetailText);
        Intent next = TestHost.nextStarted(conditions, 3000);
        assertEquals(DeleteAccountSeeMoreActivity.class.getName(), next.getComponent().getClassName());

        DeleteAccountSeeMoreActivity seeMore = open(DeleteAccountSeeMoreActivity.class, next);
        TestHost.print(seeMore);
        assertEquals(View.VISIBLE, seeMore.conditionTip1.getVisibility());
        assertEquals(View.VISIBLE, seeMore.conditionTip2.getVisibility());
        TestHost.tap(seeMore.nextStepButton);
        assertTrue(seeMore.isFinishing());
        shadowOf(conditions).receiveResult(next, shadowOf(seeMore).getResultCode(), shadowOf(seeMore).getResultIntent());
        assertEquals(conditions.getString(R.string.passed), conditions.conditionStatuses.get(0).getText().toString());
    }

    /**
     * With the server out of reach, the confirmed deletion fails (AuthApi.logout answers through
     * onError): the notice says the network failed, and the user stays logged in on it, since the
     * account was not deleted.
     */
    @Test
    public void deletionFailingOnTheNetworkKeepsTheLogin() throws Exception {
        TestHost.logIn("13800000001", "linshen123");
        DeleteAccountNoticeActivity notice = open(DeleteAccountNoticeActivity.class,
                new Intent(TankeApplication.instance(), DeleteAccountNoticeActivity.class));
        TestHost.tap(notice.agreeIcon);
        TestHost.tap(notice.nextStepButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        int port = server.port();
        server.stop();
        try {
            TestHost.tap(confirm.findViewById(R.id.tv_confirm_button));
            String failed = notice.getString(R.string.error_network);
            assertTrue("the network error", TestHost.runUntil(() -> failed.equals(TestHost.toast()), 10000));
        } finally {
            server.start(port);
        }
        TestHost.runUntil(() -> false, 3500);
        assertTrue("still logged in", UserInfo.getInstance().isLogin());
        assertFalse(notice.isFinishing());
    }

    private static Object serverUser(int userId) {
        synchronized (server.store()) {
            return server.store().first("users", "userId", userId);
        }
    }

}
