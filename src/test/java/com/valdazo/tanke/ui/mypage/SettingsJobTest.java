package com.valdazo.tanke.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.holder.AppPaths;
import app.util.AppPrefs;

/**
 * Job 20, settings: the screens MySettingsActivity opens, started with its intents
 * (MySettingsActivity.onClick; MySettingsActivity itself stops in refreshTheme on
 * navigationBarColor("")). A notification switch is kept in the app's prefs across a new start of
 * the screen and sent to the stand-in server as the user's pushCode; the app cache is cleared;
 * personal recommendation and series auto-buy are kept by the server; the about, contact and
 * protocol pages open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends JobTest {

    @Test
    public void notificationSwitchKeptAndSaved() {
        TestHost.logIn("13800000001", "linshen123"); // user 1's pushCode 1: only "commend" on
        Intent intent = new Intent().setClass(TankeApplication.instance(), MyNotificationSettingsActivity.class);
        ActivityController<MyNotificationSettingsActivity> first =
                Robolectric.buildActivity(MyNotificationSettingsActivity.class, intent).setup();
        CompoundButton comment = first.get().findViewById(R.id.sb_settings_notification_comment);
        assertFalse(comment.isChecked());
        // the switch sits in its row, beside the row's label
        assertEquals(first.get().findViewById(R.id.rl_comment), comment.getParent());
        assertEquals(comment.getParent(), first.get().findViewById(R.id.tv_notification_comment).getParent());

        TestHost.tap(comment);
        assertTrue("switched on", TestHost.runUntil(comment::isChecked, 3000));
        first.pause().stop().destroy();
        TestHost.runUntil(() -> serverPushCode() == (1 | 2), 10000);
        assertEquals("sent to the server: commend and comment", 1 | 2, serverPushCode());

        MyNotificationSettingsActivity again =
                open(MyNotificationSettingsActivity.class, intent);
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
        ClearCacheActivity clear = open(ClearCacheActivity.class, new Intent(TankeApplication.instance(), ClearCacheActivity.class));
        TestHost.print(clear);
        String calculating = clear.getString(R.string.settings_clear_cache_calcula);
        assertTrue("size shown", TestHost.runUntil(() -> !calculating.equals(clear.appCacheDesc.getText().toString()), 10000));

        // the row is tapped on its title's word (the code sets only the titles' colours)
        TestHost.tap(((View) TestHost.findText(clear.getWindow().getDecorView(), "应用缓存").getParent()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View option = TestHost.findText(sheet.getWindow().getDecorView(), clear.getString(R.string.settings_clear_cache));
        assertNotNull("the sheet's clear option", option);
        TestHost.tap(option);
        assertTrue("cleared", TestHost.runUntil(() -> "0MB".equals(clear.appCacheDesc.getText().toString()), 10000));
        assertFalse(cached.exists());
    }

    /**
     * Content settings (MySettingsActivity.java:363) open the recommendation settings; turning
     * personal recommendation off is kept by the stand-in server, so the switch is still off when
     * the screen is started again.
     */
    @Test
    public void recommendationOffKept() {
        TestHost.logIn("13800000001", "linshen123");
        ContentSettingActivity content = open(ContentSettingActivity.class, new Intent(TankeApplication.instance(), ContentSettingActivity.class));
        TestHost.print(content);
        TestHost.openClickGate();
        // the row's word is tapped: its row (rl_recommend_setting) takes the click
        TestHost.tap(((View) TestHost.findText(content.getWindow().getDecorView(), "推荐设置").getParent()));
        Intent next = TestHost.nextStarted(content, 3000);
        assertEquals(RecommendSettingActivity.class.getName(), next.getComponent().getClassName());

        RecommendSettingActivity first = open(RecommendSettingActivity.class, next);
        TestHost.print(first);
        assertTrue("loaded: on", TestHost.runUntil(() -> !first.suppressSwitchEvents && first.switchButtonRecommend.isChecked(), 10000));
        TestHost.tap(first.switchButtonRecommend);
        assertTrue("saved", TestHost.runUntil(() -> serverUser(1).getIntValue("personalStatus") == 0
                && !first.switchButtonRecommend.isChecked(), 10000));

        RecommendSettingActivity again = open(RecommendSettingActivity.class, next);
        TestHost.print(again);
        assertTrue("loaded", TestHost.runUntil(() -> !again.suppressSwitchEvents, 10000));
        assertFalse(again.switchButtonRecommend.isChecked());
    }

    /**
     * Series auto-buy (MySettingsActivity.java:360): the stand-in server's series of user 1 is
     * listed; switched off and the screen left, the server stops it and the app's flag is off.
     */
    @Test
    public void seriesAutoBuyOff() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent().setClass(TankeApplication.instance(), SeriesManageActivity.class);
        SeriesManageActivity series = open(SeriesManageActivity.class, intent);
        TestHost.print(series);
        String row = "文字版  星河尽头";
        assertTrue("listed", TestHost.runUntil(() -> TestHost.findText(series.seriesListView, row) != null, 10000));
        View item = (View) TestHost.findText(series.seriesListView, row).getParent();
        CompoundButton autoBuy = item.findViewById(R.id.book_auto_buy_check);
        assertTrue(autoBuy.isChecked());

        TestHost.tap(autoBuy);
        assertTrue("switched off", TestHost.runUntil(() -> !autoBuy.isChecked(), 3000));
        TestHost.tap(series.navigationView.leftContainer);
        assertTrue("stopped on the server", TestHost.runUntil(() -> serverAutoPurchases(1) == 0, 10000));
        assertTrue(TestHost.runUntil(() -> !AppPrefs.isAutoBuyBook(1), 3000));
    }

    /**
     * About us (MySettingsActivity.java:331) shows the version line and opens the user protocol
     * (UserProtocolActivity with its title and page as string ids); contact (:290) opens.
     */
    @Test
    public void aboutContactAndProtocol() {
        AboutUsActivity about = open(AboutUsActivity.class, new Intent().setClass(TankeApplication.instance(), AboutUsActivity.class));
        TestHost.print(about);
        TextView version = about.findViewById(R.id.tv_settings_about_us_version);
        assertTrue(version.getText().toString(), version.getText().toString().startsWith("V1.0"));

        TestHost.tap(about.findViewById(R.id.tv_settings_about_us_user_protocol));
        Intent next = TestHost.nextStarted(about, 3000);
        assertEquals(UserProtocolActivity.class.getName(), next.getComponent().getClassName());
        UserProtocolActivity protocol = open(UserProtocolActivity.class, next);
        TestHost.print(protocol);
        assertTrue(TestHost.texts(protocol).contains(protocol.getString(R.string.settings_about_us_user_protocol)));
        WebView page = protocol.findViewById(R.id.wv_user_protocol);
        assertEquals(protocol.getString(R.string.settings_user_protocol_url), shadowOf(page).getLastLoadedUrl());

        ContactUsActivity contact = open(ContactUsActivity.class, new Intent(TankeApplication.instance(), ContactUsActivity.class));
        TestHost.print(contact);
        assertTrue(TestHost.texts(contact).contains(contact.getString(R.string.settings_contact)));
    }

    private static JSONObject serverUser(int userId) {
        synchronized (server.store()) {
            return server.store().first("users", "userId", userId);
        }
    }

    private static int serverAutoPurchases(int userId) {
        synchronized (server.store()) {
            return server.store().where("autoPurchases", "userId", userId).size();
        }
    }

    private static int serverPushCode() {
        synchronized (server.store()) {
            return server.store().first("users", "userId", 1).getIntValue("pushCode");
        }
    }

    /** Receiving turned off earlier stays off when the screen opens with system notifications on. */
    @Test
    public void receiveOffKept() {
        android.content.SharedPreferences prefs = TankeApplication.instance().getSharedPreferences("settings_sharedPreferences", 0);
        prefs.edit().putBoolean("settings_receive_notification", false).commit();
        MyNotificationSettingsActivity page = open(MyNotificationSettingsActivity.class, new Intent(TankeApplication.instance(), MyNotificationSettingsActivity.class));
        assertFalse(((CompoundButton) page.findViewById(R.id.sb_settings_receive_notification)).isChecked());
        assertFalse(prefs.getBoolean("settings_receive_notification", true));
    }

}
