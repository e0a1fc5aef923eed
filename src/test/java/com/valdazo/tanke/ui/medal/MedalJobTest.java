package com.valdazo.tanke.ui.medal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.LoginResultSaver;
import standin.server.StandInServer;

/**
 * Job 17, medals: MedalActivity as the mine tab opens it (FgmMineAdapter.openMedal, the
 * logged-in user's "medalUserId") shows the user from the home page header request
 * (/v5/{id}/introductions), and, once the header is laid out, the medal list with the count of
 * the user's badges.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalJobTest {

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
    public void myMedals() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent(TankeApplication.instance(), MedalActivity.class);
        intent.putExtra("medalUserId", UserInfo.getInstance().userId);
        MedalActivity medals = Robolectric.buildActivity(MedalActivity.class, intent).setup().get();

        assertTrue("the user's name", TestHost.runUntil(() -> TestHost.texts(medals).contains("林深"), 10000));
        // the medal pages are built once the header is laid out; the list counts the user's badges
        assertTrue("the medal count", TestHost.runUntil(() -> TestHost.texts(medals).contains("共获得1枚勋章"), 10000));
    }

}
