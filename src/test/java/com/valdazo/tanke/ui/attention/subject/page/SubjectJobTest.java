package com.valdazo.tanke.ui.attention.subject.page;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.LoginResultSaver;
import standin.server.StandInServer;

/**
 * Job 16, a subject on the reader's side: SubjectInfoPageActivity started as UrlRoute starts it
 * (subjectInfoPageObjectId, rcmdSource, fromPage), by a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectJobTest {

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

    /** The subject's page shows its name; the user follows it from the page's menu (add to shelf). */
    @Test
    public void openAndFollow() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent().putExtra("subjectInfoPageObjectId", 1).putExtra("rcmdSource", "").putExtra("fromPage", "");
        Activity page = Robolectric.buildActivity(SubjectInfoPageActivity.class, intent).setup().get();
        boolean shown = TestHost.runUntil(() -> TestHost.texts(page).contains("星河短篇集"), 10000);
        TestHost.print(page);
        assertTrue("the subject's page", shown);
        ((SubjectInfoPageFgm) ((SubjectInfoPageActivity) page).fragment).moreImageView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("the page's menu", sheet);
        TestHost.findText(sheet.getWindow().getDecorView(), page.getString(R.string.add_to_shelf)).performClick();
        assertTrue("follow stored", TestHost.runUntil(() -> !server.store().where("subjectFollows", "userId", 1).isEmpty(), 10000));
    }
}
