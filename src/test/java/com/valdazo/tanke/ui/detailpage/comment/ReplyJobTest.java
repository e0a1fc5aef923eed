package com.valdazo.tanke.ui.detailpage.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.audio.AudioSetActivity;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.mediabar.MediaPlayerManager2;
import app.util.CommonUtils;
import standin.server.StandInServer;

/**
 * Job 8, replies, paragraph comments and audio comments: the reader (user 1) replies to a comment
 * of article 21 from the comment list, comments on a paragraph of the text and on an audio; each
 * post reaches the stand-in server and comes back in the list it was posted from.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyJobTest {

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
        // The reader comes to these screens by tapping: the window is in touch mode, so no list
        // row holds a selection that scrolls the list.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void leaveTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /**
     * A tap on a comment in AllCommentActivityOld (FgmDetailCommentList.onItemClick ->
     * AllCommentActivityOld.toMoreReplyPage) opens MoreReplyActivity; the reply posted there
     * (ReplyApi.postReply) is listed under the comment.
     */
    @Test
    public void repliesToCommentAndListsReply() {
        TestHost.logIn("13800000001", "linshen123");
        // The comment list, as DetailActivity.toAllHotComment opens it.
        Intent all = new Intent(RuntimeEnvironment.getApplication(), AllCommentActivityOld.class);
        all.putExtra("articleType", 1);
        all.putExtra("type", 3);
        all.putExtra("recommendSource", "");
        all.putExtra("articleId", 21);
        ActivityController<AllCommentActivityOld> listController = Robolectric.buildActivity(AllCommentActivityOld.class, all).setup();
        AllCommentActivityOld list = listController.get();
        assertTrue("the comment is listed", TestHost.runUntil(() -> TestHost.texts(list).contains("结尾想不到。"), 10000));

        ListView rows = list.commentList.listView;
        int position = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getChildAt(position - rows.getFirstVisiblePosition()), position, rows.getItemIdAtPosition(position));
        Intent replyIntent = TestHost.nextStarted(list, 3000);
        assertNotNull("the reply page", replyIntent);
        assertEquals(MoreReplyActivity.class.getName(), replyIntent.getComponent().getClassName());

        ActivityController<MoreReplyActivity> replyController = Robolectric.buildActivity(MoreReplyActivity.class, replyIntent).setup();
        MoreReplyActivity replyPage = replyController.get();
        CommentBar bar = replyPage.findViewById(R.id.moreReplyBottomBar);
        ((EditText) bar.findViewById(R.id.et_comment_bar)).setText("我也没想到。");
        bar.findViewById(R.id.tv_publish).performClick();
        ListView replies = replyPage.findViewById(R.id.morereply_ListView);
        assertTrue("the reply is listed under the comment", TestHost.runUntil(
                () -> replies.getCount() > 2 && rowTexts(replies, 1).contains("林深"), 10000));
        assertTrue(rowTexts(replies, 1).get(1).startsWith("我也没想到。"));
        assertEquals("the server holds it", "我也没想到。", server.store().first("comments", "commentId", 1)
                .getJSONArray("replies").getJSONObject(0).getString("content"));

        replyController.pause().stop().destroy();
        listController.pause().stop().destroy();
    }

    /**
     * The player page's comment entry (MediaActivity.onCommentClick) opens AllCommentActivity for
     * the audio; a comment posted there (CommentApi.postComment, type 1) is listed at the top.
     */
    @Test
    public void commentsOnAudioAndListsIt() throws InterruptedException {
        TestHost.logIn("13800000001", "linshen123");
        // The audio set page, as Navigator.openAudioSet opens it; its first audio starts the player.
        Intent openSet = new Intent(RuntimeEnvironment.getApplication(), AudioSetActivity.class);
        openSet.putExtra("collectionId", 1);
        ActivityController<AudioSetActivity> setController = Robolectric.buildActivity(AudioSetActivity.class, openSet).setup();
        AudioSetActivity set = setController.get();
        RecyclerView audios = set.findViewById(R.id.rv_audio_list);
        assertTrue("the set's audios", TestHost.runUntil(() -> audios.findViewHolderForAdapterPosition(0) != null, 15000));
        userPause();
        audios.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = TestHost.nextStarted(set, 3000);
        assertNotNull("the player page", play);
        ActivityController<MediaActivity> playerController = Robolectric.buildActivity(MediaActivity.class, play).setup();
        MediaActivity player = playerController.get();
        assertTrue("the audio loads", TestHost.runUntil(
                () -> TestHost.findText(player.getWindow().getDecorView(), "旧楼（上）") != null, 15000));

        userPause();
        player.findViewById(R.id.llMediaComment).performClick();
        Intent comments = TestHost.nextStarted(player, 3000);
        assertNotNull("the audio's comments", comments);
        assertEquals(AllCommentActivity.class.getName(), comments.getComponent().getClassName());
        ActivityController<AllCommentActivity> listController = Robolectric.buildActivity(AllCommentActivity.class, comments).setup();
        AllCommentActivity list = listController.get();
        ((EditText) list.findViewById(R.id.et_comment)).setText("读得真好。");
        list.findViewById(R.id.tv_comment_publish).performClick();
        RecyclerView rows = list.findViewById(R.id.rv_comment_list);
        assertTrue("the comment is listed first", TestHost.runUntil(
                () -> rows.getAdapter().getItemCount() > 1 && rowTexts(rows, 0).contains("读得真好。"), 10000));
        assertEquals("the server holds it for the audio", 1, server.store().where("comments", "articleId", 31).size());

        listController.pause().stop().destroy();
        playerController.pause().stop().destroy();
        setController.pause().stop().destroy();
        // The audio stops as closing the player's floating bar stops it.
        MediaPlayerManager2.getInstance().stopAndRelease();
    }

    /**
     * The texts of a list row as the list's adapter binds it (the page's placeholder layout
     * leaves its list no height under the host, so the row is bound here rather than read from
     * the screen).
     */
    private static List<String> rowTexts(ListView list, int position) {
        return TestHost.texts(list.getAdapter().getView(position, null, list));
    }

    /** The texts of a row of a RecyclerView as its adapter binds it (same reason as above). */
    private static List<String> rowTexts(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return TestHost.texts(row.itemView);
    }

    /**
     * The user's pause before a tap that opens a screen: ActivityBase.startActivity drops a start
     * that comes within CommonUtils.RAPID_CLICK_INTERVAL (wall-clock time) of the previous one.
     */
    private static void userPause() throws InterruptedException {
        while (System.currentTimeMillis() - CommonUtils.lastClickTime < CommonUtils.RAPID_CLICK_INTERVAL) {
            Thread.sleep(20);
        }
    }
}
