package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.account.LoginResultSaver;
import app.holder.AppPaths;
import standin.server.StandInServer;

/**
 * Job 20, settings: the screens MySettingsActivity opens, started with its intents
 * (MySettingsActivity.onClick; MySettingsActivity itself stops in refreshTheme on
 * navigationBarColor("")). A notification switch is kept in the app's prefs across a new start of
 * the screen and sent to the stand-in server as the user's pushCode; the app cache is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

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
    public void notificationSwitchKeptAndSaved() {
        logIn("13800000001", "linshen123"); // user 1's pushCode 1: only "commend" on
        Intent intent = new Intent().setClass(TankeApplication.instance(), MyNotificationSettingsActivity.class);
        ActivityController<MyNotificationSettingsActivity> first =
                Robolectric.buildActivity(MyNotificationSettingsActivity.class, intent).setup();
        CompoundButton comment = first.get().findViewById(R.id.sb_settings_notification_comment);
        assertFalse(comment.isChecked());

        comment.performClick();
        assertTrue("switched on", TestHost.runUntil(comment::isChecked, 3000));
        first.pause().stop().destroy();
        TestHost.runUntil(() -> serverPushCode() == (1 | 2), 10000);
        assertEquals("sent to the server: commend and comment", 1 | 2, serverPushCode());

        MyNotificationSettingsActivity again =
                Robolectric.buildActivity(MyNotificationSettingsActivity.class, intent).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.sb_settings_notification_comment)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.sb_settings_notification_reply)).isChecked());
    }

    @Test
    public void clearAppCache() throws Exception {
        File cached = new File(AppPaths.getImageCacheDir(TankeApplication.instance()), "cached.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        ClearCacheActivity clear = Robolectric.buildActivity(ClearCacheActivity.class,
                new Intent(TankeApplication.instance(), ClearCacheActivity.class)).setup().get();
        String calculating = clear.getString(R.string.settings_clear_cache_calcula);
        assertTrue("size shown", TestHost.runUntil(() -> !calculating.equals(clear.appCacheDesc.getText().toString()), 10000));

        clear.findViewById(R.id.rl_clear_app_cach).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View option = TestHost.findText(sheet.getWindow().getDecorView(), clear.getString(R.string.settings_clear_cache));
        assertNotNull("the sheet's clear option", option);
        option.performClick();
        assertTrue("cleared", TestHost.runUntil(() -> "0MB".equals(clear.appCacheDesc.getText().toString()), 10000));
        assertFalse(cached.exists());
    }

    private static int serverPushCode() {
        synchronized (server.store()) {
            return server.store().first("users", "userId", 1).getIntValue("pushCode");
        }
    }

    /** Logs in through the app's own password login (MobileLoginActivity's helper). */
    private static void logIn(String phone, String password) {
        boolean[] done = new boolean[1];
        new MobileLoginHelper().submitLogin(phone, password, TankeApplication.instance(),
                new MobileLoginHelper.LoginCallback() {
                    @Override
                    public void loginSuccess(LoginResultSaver saver) {
                        done[0] = true;
                    }

                    @Override
                    public void loginFailure(int code) {
                        throw new AssertionError("login refused: " + code);
                    }
                }, "");
        assertTrue("logged in", TestHost.runUntil(() -> done[0], 10000));
    }
}
