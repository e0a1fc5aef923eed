package com.valdazo.tanke.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mypage.AboutUsActivity;
import com.valdazo.tanke.ui.mypage.FgmMine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.CommonUtils;

/**
 * Job 32, debug screens: TestActivity, started as the mine tab's hidden entry starts it
 * (FgmMine.java:187), opens ApiTestActivity from its "接口API测试" row; that screen sends the
 * request typed into it to the stand-in server with the user's token and shows the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugJobTest extends JobTest {

    /**
     * Each test starts as a fresh app: the rapid-click guard's last time (CommonUtils.isRapidClick,
     * a static field) would otherwise come over from the previous test's clock and drop a start.
     */
    @Before
    public void freshStart() {
        TestHost.openClickGate();
    }

    @Test
    public void apiTestSendsARequestToTheServer() {
        TestHost.logInByCode(server, "13800000001");
        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), TestActivity.class);
        TestActivity debug = open(TestActivity.class, intent);
        TestHost.print(debug);
        TextView apiRow = TestHost.findText(debug.recyclerView, "接口API测试");
        assertNotNull("the API test row", apiRow);
        TestHost.tap(apiRow);
        Intent next = TestHost.nextStarted(debug, 2000);
        assertNotNull(next);
        assertEquals(ApiTestActivity.class.getName(), next.getComponent().getClassName());

        ApiTestActivity apiTest = open(ApiTestActivity.class, next);
        // a path the server does not know: the screen shows the error's message
        TestHost.type(apiTest.apiEditText, "/users/coin");
        TestHost.tap(apiTest.isGetRadio);
        TestHost.tap(apiTest.startButton);
        assertTrue(TestHost.runUntil(() -> "404".equals(String.valueOf(apiTest.resultView.getText())), 10000));
        TestHost.type(apiTest.apiEditText, "/users/coins");
        assertTrue("with the user's token", apiTest.useTokenCheckBox.isChecked());
        TestHost.tap(apiTest.startButton);
        assertTrue("the server's answer", TestHost.runUntil(
            () -> String.valueOf(apiTest.resultView.getText()).contains("coinNum"), 10000));
        JSONObject answer = JSON.parseObject(String.valueOf(apiTest.resultView.getText()));
        assertEquals(server.store().first("users", "userId", 1).getIntValue("coins"), answer.getIntValue("coinNum"));
        // a long answer (the story's details) scrolls in its own place: 发送请求 stays on screen
        TestHost.type(apiTest.apiEditText, "/v9/articles/22/details");
        TestHost.tap(apiTest.startButton);
        assertTrue("the story's details", TestHost.runUntil(
            () -> String.valueOf(apiTest.resultView.getText()).contains("雨夜来客"), 10000));
        // POST chosen by touch: a path the server takes by POST only counts the story's show
        int shows = server.store().first("articles", "articleId", 22).getIntValue("clickNum");
        TestHost.tap(TestHost.findText(apiTest.getWindow().getDecorView(), "POST"));
        TestHost.type(apiTest.apiEditText, "/articles/22/show");
        TestHost.tap(apiTest.startButton);
        assertTrue("sent by POST", TestHost.runUntil(
            () -> String.valueOf(apiTest.resultView.getText()).contains("\"clickNum\":" + (shows + 1)), 10000));
    }

    /**
     * The P05 row's choice is the one the about page reads: it then shows the API addresses; and
     * the mine tab then shows its hidden entry, which opens this screen.
     */
    @Test
    public void p05ChoiceShownOnTheAboutPage() {
        TestActivity debug = open(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        TestHost.tap(TestHost.findText(debug.recyclerView, "设置服务器是p05"));
        TestHost.MainContentHost host = open(TestHost.MainContentHost.class, null);
        FgmMine mine = new FgmMine();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, mine).commitNow();
        TestHost.tap(mine.navigationView.leftContainer);
        assertEquals(TestActivity.class.getName(), TestHost.nextStarted(host, 2000).getComponent().getClassName());
        AboutUsActivity about = open(AboutUsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        TextView urls = about.findViewById(R.id.tv_settings_about_us_url);
        assertEquals(android.view.View.VISIBLE, urls.getVisibility());
        assertTrue(urls.getText().toString().contains(TankeApplication.API_URL));
    }
}
