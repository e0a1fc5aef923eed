package com.valdazo.tanke.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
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

import app.account.LoginResultSaver;
import app.util.CommonUtils;
import standin.server.StandInServer;

/**
 * Job 14, the story circle: DynamicListActivity started as Navigator.openDynamicList starts it
 * (from DiscoveryHotTopBars), by a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryCircleJobTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    /**
     * The list shows the stored post; the user posts a text (PublishDynamicActivity, started by
     * the list's publish button), opens a post (DynamicDetailActivity from the list's item) and
     * comments on it (PublishDynamicCommentActivity from the detail's comment bar).
     */
    @Before
    public void freshClicks() {
        TestHost.openClickGate();
    }

    @Test
    public void listPostOpenAndComment() {
        TestHost.logIn("13800000001", "linshen123");
        DynamicListActivity list = Robolectric.buildActivity(DynamicListActivity.class, new Intent()).setup().get();
        assertTrue("the stored post in the list", TestHost.runUntil(() -> TestHost.texts(list).contains("第二章写完了，明天更新。"), 10000));

        list.findViewById(R.id.iv_top_bar_confirm).performClick();
        Intent next = TestHost.nextStarted(list, 5000);
        assertNotNull("publish button started no screen", next);
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, next).setup().get();
        publish.editText.setText("今天去看了海。");
        publish.findViewById(R.id.tv_dynamic_publish).performClick();
        assertTrue("post stored", TestHost.runUntil(() -> !server.store().where("trends", "content", "今天去看了海。").isEmpty(), 10000));
        assertTrue(TestHost.runUntil(publish::isFinishing, 5000));

        userPause();
        postCard(list, "第二章写完了，明天更新。").performClick();
        next = TestHost.nextStarted(list, 5000);
        assertNotNull("the post opened no screen", next);
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
        assertTrue("the post's page", TestHost.runUntil(() -> TestHost.texts(detail).contains("第二章写完了，明天更新。"), 10000));
        assertTrue("the post's comment", TestHost.runUntil(() -> TestHost.texts(detail).contains("等更新！"), 10000));
        userPause();
        detail.findViewById(R.id.rl_bottom_bar).performClick();
        next = TestHost.nextStarted(detail, 5000);
        assertNotNull("the comment bar opened no screen", next);
        PublishDynamicCommentActivity comment = Robolectric.buildActivity(PublishDynamicCommentActivity.class, next).setup().get();
        comment.commentBar.getEditText().setText("写得真好");
        comment.findViewById(R.id.tv_comment_publish).performClick();
        assertTrue("comment stored", TestHost.runUntil(() -> !server.store().where("trendComments", "content", "写得真好").isEmpty(), 10000));
        assertEquals(1, server.store().where("trendComments", "content", "写得真好").get(0).getIntValue("trendId"));
    }

    /** A user's pause between two taps: ActivityBase drops a start within the rapid-click time. */
    private static void userPause() {
        TestHost.runUntil(() -> System.currentTimeMillis() - CommonUtils.lastClickTime > CommonUtils.RAPID_CLICK_INTERVAL, 2000);
    }

    /** The list's card that shows the text. */
    private static View postCard(DynamicListActivity list, String text) {
        for (int i = 0; i < list.rvDynamic.getChildCount(); i++) {
            if (TestHost.findText(list.rvDynamic.getChildAt(i), text) != null) {
                return list.rvDynamic.getChildAt(i);
            }
        }
        throw new AssertionError("no card shows " + text);
    }
}
