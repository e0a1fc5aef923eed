package com.valdazo.tanke.ui.rnpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage1.PreViewActivity;
import com.valdazo.tanke.ui.vipArea.VipAreaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.react.MainApplication;
import app.util.AppPrefs;

/**
 * Job 31, the React Native pages: the attendance page (TankeRNCommonActivity), started as the
 * Mine tab starts it (FgmMineAdapter.openSignIn: module "GushiAttendance", position "我的"),
 * opens under the React stand-in host with the app's packages (app.react.MainApplication), and
 * the bridge modules answer as the host calls them: found by their JavaScript name, their
 * @ReactMethod methods called with the host's map, array, callback and promise types. A module
 * opens pages from the top screen (ActivityStack.getTopActivity, the page itself); the page is no
 * ActivityBase, so what a module does on "the current screen" (getCurrentActivity) happens on the
 * screen below it: here the VIP zone, whose sign-in entry opens the page too.
 */
@RunWith(RobolectricTestRunner.class)
public class RNPageJobTest extends JobTest {

    @Before
    public void freshHost() {
        TestHost.openClickGate();
        // Each test is a new process: the host is built again on this test's application.
        MainApplication.getInstance().reactNativeHost = null;
        // The VIP zone's newest-story strip scrolls every 8 ms while shown; with the host's frame
        // clock held, a frame does not move the clock on and idle() ends (see VipAreaJobTest).
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void releaseFrameClock() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void attendancePageOpensWithTheBridge() {
        TankeRNCommonActivity page = openAttendance();
        Bundle options = page.getStartedLaunchOptions();
        assertEquals("theme_day", options.getString("themeMode"));
        assertEquals("我的", options.getString("position"));
        assertEquals("GushiAttendance.android.bundle", page.getScriptPath());
        List<String> names = new ArrayList<>();
        for (NativeModule module : page.getReactInstanceManager().getNativeModules()) {
            names.add(module.getName());
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("RNBridgeBaseAPI", "RNBridgeUserUtil",
            "RNBridgeAttendance", "RNBridgeStorageUtil", "RNBridgeDialogUtil", "RNBridgeUMSocial",
            "RNBridgeNavigation", "RNProgressHUD", "RNBridgeEventManager", "RNBridgePushNative")));

        // Back from the notification settings with notifications on: the page tells its script.
        page.onActivityResult(30000, 0, null);
        assertEquals("[RCTDeviceEventEmitter.emit [SendEventToRN, {eventName=PUSH_OPEN}]]",
            page.getContext().getJSCalls().toString());

        // The script's back (goBack) closes the page, the top screen.
        call(page, "RNBridgePushNative", "goBack", false);
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeModulesAnswerTheScript() {
        TestHost.logInByCode(server, "13800000007");
        // The home feed's config check (FgmRecommendArticleList.fetchUserConfig) offers the
        // attendance; the mine tab, added as MainPageActivity adds it, then shows its 签到 row,
        // whose tap opens the page.
        open(com.valdazo.tanke.ui.mainchoice.HomeFeedJobTest.HomeHost.class, null);
        assertTrue("offered", TestHost.runUntil(AppPrefs::hasAttendanceStatus, 10000));
        TestHost.MainContentHost host = open(TestHost.MainContentHost.class, null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, new com.valdazo.tanke.ui.mypage.FgmMine()).commitNow();
        android.widget.TextView[] row = new android.widget.TextView[1];
        assertTrue("the 签到 row", TestHost.runUntil(() -> (row[0] = TestHost.findText(
            host.findViewById(R.id.myRecyclerView), host.getString(R.string.attendance))) != null, 5000));
        TestHost.tap(row[0]);
        TankeRNCommonActivity page = open(TankeRNCommonActivity.class, TestHost.nextStarted(host, 5000));

        // Signed in today: the balance the script reports is stored.
        call(page, "RNBridgeAttendance", "attendanceSuccess", true, 120);
        assertTrue(AppPrefs.isAttendanceToday());
        assertEquals(120f, AppPrefs.getDudianbiBalance(), 0f);

        List<Object> answers = new ArrayList<>();
        Callback answer = args -> answers.add(args.length == 1 ? args[0] : Arrays.asList(args));
        ReadableNativeArray key = new ReadableNativeArray(Arrays.asList("signRemind"));
        call(page, "RNBridgeStorageUtil", "saveDataToLocalStorage", "on", key, answer);
        call(page, "RNBridgeStorageUtil", "getLocalStorageData", key, answer);
        call(page, "RNBridgeThemeUtil", "getTheme", answer);
        assertEquals(Arrays.asList("success", "on", false), answers);

        // A value kept under a two-entry key path reads back from that path.
        answers.clear();
        ReadableNativeArray remindTime = new ReadableNativeArray(Arrays.asList("signRemindSetting", "time"));
        call(page, "RNBridgeStorageUtil", "saveDataToLocalStorage", "21:00", remindTime, answer);
        call(page, "RNBridgeStorageUtil", "getLocalStorageData", remindTime, answer);
        assertEquals(Arrays.asList("success", "21:00"), answers);

        answers.clear();
        call(page, "RNBridgeUserUtil", "getUserInfo", answer);
        ReadableMap user = (ReadableMap) answers.get(0);
        assertEquals("7", user.getString("userId"));
        assertTrue(user.getBoolean("isLogIn"));

        // The script's request gets the app's signed base parameters and the server address.
        WritableNativeMap request = new WritableNativeMap();
        request.putString("method", "POST");
        request.putString("requestKey", "attendance");
        String[] resolved = new String[1];
        call(page, "RNBridgeBaseAPI", "getBaseParams", request, new Promise() {
            @Override
            public void resolve(Object value) {
                resolved[0] = (String) value;
            }

            @Override
            public void reject(String code, String message) {
                resolved[0] = "rejected " + message;
            }

            @Override
            public void reject(String code, Throwable e) {
                resolved[0] = "rejected " + e;
            }

            @Override
            public void reject(String message) {
                resolved[0] = "rejected " + message;
            }
        });
        JSONObject params = JSON.parseObject(resolved[0]);
        assertEquals("token-user-7", params.getString("token"));
        assertEquals(TankeApplication.API_URL, params.getString("serverUrl"));
        assertFalse(params.getString("rqid").isEmpty());
        assertFalse(params.containsKey("requestKey"));

        // An article the script cached is handed back to it from local storage.
        String article = "{\"articleId\":21,\"title\":\"月面花园\"}";
        answers.clear();
        call(page, "RNBridgeDialogUtil", "cacheArticle", article);
        call(page, "RNBridgeDialogUtil", "getArticleFromLocal", 21, answer);
        assertEquals(Arrays.asList(Arrays.asList(article, 0)), answers);
    }

    @Test
    public void scriptWorksOnTheScreensBelow() {
        TestHost.logInByCode(server, "13800000007");
        // The VIP zone's sign-in entry (HomeFragmentVip.onViewClicked) opens the page.
        VipAreaActivity zone = open(VipAreaActivity.class, new Intent());
        View signIn = zone.findViewById(R.id.rl_sign_in);
        assertTrue("the zone's top bar shows", TestHost.settled(signIn));
        TestHost.tap(signIn);
        Intent started = TestHost.nextStarted(zone, 2000);
        TankeRNCommonActivity page = open(TankeRNCommonActivity.class, started);
        assertEquals("首页", page.getStartedLaunchOptions().getString("position"));

        // The script opens a native page over the zone, with its properties as extras.
        WritableNativeMap properties = new WritableNativeMap();
        properties.putString("articleId", "21");
        WritableNativeMap target = new WritableNativeMap();
        target.putString("name", PreViewActivity.class.getName());
        target.putMap("propertys", properties);
        call(page, "RNBridgeNavigation", "push", false, target);
        Intent pushed = TestHost.nextStarted(page, 2000);
        assertEquals(PreViewActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals("21", pushed.getStringExtra("articleId"));

        // The script's alert shows a native dialog; its confirm button answers the script.
        List<Object> answers = new ArrayList<>();
        WritableNativeMap alert = new WritableNativeMap();
        alert.putString("title", "签到提醒");
        alert.putString("message", "开启提醒，每天不错过签到");
        alert.putString("buttonPositive", "去开启");
        alert.putString("buttonNegative", "取消");
        call(page, "RNBridgePSAlertView", "showAlertView", alert, (Callback) args -> answers.add(args[0]));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestHost.texts(dialog).contains("开启提醒，每天不错过签到"));
        View open = TestHost.findText(dialog.getWindow().getDecorView(), "去开启");
        assertTrue("the alert shows", TestHost.settled(open));
        TestHost.tap(open);
        assertTrue(TestHost.runUntil(() -> !answers.isEmpty(), 2000));
        assertEquals(Arrays.asList("buttonConfirm"), answers);

        // The system's notification settings for this app open for a result.
        call(page, "RNBridgeNotificationUtil", "openNotification");
        Intent settings = TestHost.nextStarted(page, 2000);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(zone.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // Sharing by "copy link" puts the article's link on the clipboard.
        WritableNativeMap share = new WritableNativeMap();
        share.putString("title", "月面花园");
        share.putString("url", "http://share.example/a/21");
        call(page, "RNBridgeUMSocial", "share", 107, "21", share, null);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/a/21", String.valueOf(clipboard.getText()));

        // The in-app preview (106) opens PreViewActivity with the article's id as it reads it.
        TestHost.openClickGate();
        call(page, "RNBridgeUMSocial", "share", 106, "21", share, null);
        assertEquals(21, TestHost.nextStarted(page, 2000).getIntExtra("articleId", 0));

        // The script closes its page by the page's name; the zone below stays.
        call(page, "RNBridgeNavigation", "removePage", TankeRNCommonActivity.class.getName());
        assertTrue(page.isFinishing());
        assertFalse(zone.isFinishing());
    }

    /** Starts the page with the Intent FgmMineAdapter.openSignIn builds. */
    private TankeRNCommonActivity openAttendance() {
        Intent intent = new Intent().putExtra("module", "GushiAttendance").putExtra("position", "我的");
        return open(TankeRNCommonActivity.class, intent);
    }

    /** Calls a module's @ReactMethod as the host does: the module by its name, the method by its. */
    private static void call(TankeRNCommonActivity page, String module, String method, Object... args) {
        for (NativeModule m : page.getReactInstanceManager().getNativeModules()) {
            if (!m.getName().equals(module)) {
                continue;
            }
            for (Method each : m.getClass().getMethods()) {
                if (each.getName().equals(method) && each.isAnnotationPresent(ReactMethod.class)) {
                    try {
                        each.setAccessible(true);
                        each.invoke(m, args);
                        return;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new AssertionError("no " + module + "." + method);
    }
}
