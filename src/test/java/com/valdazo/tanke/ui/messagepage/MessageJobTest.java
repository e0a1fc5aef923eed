package com.valdazo.tanke.ui.messagepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.LoginResultSaver;
import app.api.LoginApi2;
import app.page.type.MobileVerifyType;
import app.util.CommonUtils;

import standin.server.StandInServer;

/**
 * Job 22, messages: MyMessageActivity, started as the mine tab starts it
 * (FgmMineAdapter.openMessages, FgmMineAdapter.java:621), shows on its comments-and-likes page the
 * unread count the server keeps; the comments row opens MessageCommentActivity, whose list shows
 * the comment on the user's article from the server, which then counts as read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestHost.startServer();
    }

    /**
     * Each test starts as a fresh app: the rapid-click guard's last time (CommonUtils.isRapidClick,
     * a static field) would otherwise come over from the previous test's clock and drop a start.
     */
    @Before
    public void freshStart() {
        TestHost.openClickGate();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void messageCentreListsTheComments() {
        TestHost.logInByCode(server, "13800000001");
        Intent messageIntent = new Intent();
        messageIntent.setClass(RuntimeEnvironment.getApplication(), MyMessageActivity.class);
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, messageIntent).setup().get();
        assertTrue(TestHost.runUntil(() -> !messages.fgm_message.pages.isEmpty()
            && messages.fgm_message.pages.get(0).isAdded(), 5000));
        FgmCommentAndLike commentsAndLikes = (FgmCommentAndLike) messages.fgm_message.pages.get(0);
        assertTrue("the unread comment count", TestHost.runUntil(
            () -> commentsAndLikes.tvCountComment.getVisibility() == View.VISIBLE
                && "1".equals(String.valueOf(commentsAndLikes.tvCountComment.getText())), 10000));
        TestHost.print(messages);

        commentsAndLikes.rlComment.performClick();
        Intent next = TestHost.nextStarted(messages, 2000);
        assertNotNull(next);
        assertEquals(MessageCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("scene", -1));

        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class, next).setup().get();
        TestHost.print(comments);
        // The list's rows are read from its adapter: under the rebuilt layout the navigation bar
        // (UINavigationView, wrap_content, measures to the height it is offered) takes the whole
        // screen and leaves the list no height to lay rows out in.
        MessageListAdapter list = comments.messageList.messageAdapter;
        assertTrue("the comment from the server", TestHost.runUntil(() -> list.getCount() == 1, 10000));
        View row = list.getView(0, null, comments.messageList.listView);
        System.out.println("row: " + TestHost.texts(row));
        assertTrue(TestHost.texts(row).contains("原文：那栋楼里只有一扇窗亮着。"));
        assertTrue(TestHost.texts(row).contains("苏晚"));
        assertTrue(server.store().first("notifications", "id", 1).getBooleanValue("read"));
    }

}
