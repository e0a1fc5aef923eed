package com.valdazo.tanke.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage.comment.CommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13, short videos: the player (VideoPlayerActivity, started with the Intent its parseIntent
 * reads) and the comment list it opens (VideoCommentListActivity), against the stand-in server's
 * videos; the video plays through the Aliyun player stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest extends JobTest {

    /**
     * The player opens on its video, plays it (the cover goes once the player renders), pages on
     * to the videos after it, and its comment button opens the video's comment list; a link to
     * the video opens the player on it.
     */
    @Test
    public void playerPlaysTheVideoAndOpensItsComments() {
        TestHost.logInByCode(server, "13800000007");
        VideoPlayerActivity player = open(VideoPlayerActivity.class, new Intent()
                .putExtra("articleId", 81).putExtra("fromPage", "test"));
        assertTrue("the video playing", TestHost.runUntil(() -> {
            VideoPlayerAdapter.VideoViewHolder page = page(player, 0);
            return page != null && page.ivCover.getVisibility() == View.GONE
                    && TestHost.texts(page.itemView).contains("午夜门铃");
        }, 10000));
        assertTrue("the videos after it", TestHost.runUntil(() -> player.adapter.getItemCount() == 3, 10000));

        TestHost.tap(page(player, 0).llComment);
        Intent comments = TestHost.nextStarted(player, 3000);
        assertEquals(VideoCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(81, comments.getIntExtra("articleId", 0));

        // a link to the video (Navigator.openLink, UrlRoute's videos route) starts the player on it
        app.util.Navigator.openLink(player, "sampleapp://videos?articleId=81");
        Intent linked = TestHost.nextStarted(player, 3000);
        assertNotNull("the video's link opened no screen", linked);
        assertEquals(VideoPlayerActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals(81, linked.getIntExtra("articleId", 0));
    }

    /**
     * The comment list opens on a video without comments with its empty tip; a comment written in
     * the editor its comment bar opens is sent and listed, and the list opened again loads it from
     * the server.
     */
    @Test
    public void commentListSendsAndLoadsTheVideosComments() {
        TestHost.logInByCode(server, "13800000007");
        VideoCommentListActivity list = open(VideoCommentListActivity.class, commentList(0));
        assertEquals(View.VISIBLE, list.llVideoCommentEmpty.getVisibility());

        TestHost.tap(list.llCommentBar);
        Intent editor = TestHost.nextStarted(list, 3000);
        assertEquals(CommentActivity.class.getName(), editor.getComponent().getClassName());
        shadowOf(list).receiveResult(editor, Activity.RESULT_OK, new Intent()
                .putExtra("commentInfo", "这集的结尾没想到").putExtra("isCancel", false));
        assertTrue("the comment listed", TestHost.runUntil(() ->
                TestHost.texts(list.commentsFragment.recyclerView).contains("这集的结尾没想到"), 10000));
        // seen: the first comment lies clear of the empty tip, which the code leaves shown
        android.widget.TextView first = TestHost.findText(list.commentsFragment.recyclerView, "这集的结尾没想到");
        assertTrue(TestHost.settled(first));
        android.graphics.Rect row = new android.graphics.Rect();
        android.graphics.Rect tip = new android.graphics.Rect();
        first.getGlobalVisibleRect(row);
        list.llVideoCommentEmpty.getGlobalVisibleRect(tip);
        assertFalse(android.graphics.Rect.intersects(row, tip));

        VideoCommentListActivity again = open(VideoCommentListActivity.class, commentList(1));
        assertTrue("the comment loaded", TestHost.runUntil(() ->
                TestHost.texts(again.commentsFragment.recyclerView).contains("这集的结尾没想到"), 10000));
    }

    /** The comment list turned (recreated, as after a rotation) keeps a single comment list. */
    @Test
    public void commentListTurnedKeepsOneList() {
        TestHost.logInByCode(server, "13800000007");
        open(VideoCommentListActivity.class, commentList(0));
        VideoCommentListActivity turned = (VideoCommentListActivity) opened.get(opened.size() - 1).recreate().get();
        assertTrue(TestHost.runUntil(TestHost::answered, 10000));
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
        assertTrue(turned.commentsFragment.isAdded());
    }

    /**
     * The player pulled down (its SwipeRefreshLayout) while the server cannot be reached: the
     * failed refresh stops the spinner instead of leaving it turning.
     */
    @Test
    public void playerPulledWithoutTheServerStopsRefreshing() throws Exception {
        TestHost.logInByCode(server, "13800000007");
        VideoPlayerActivity player = open(VideoPlayerActivity.class, new Intent()
                .putExtra("articleId", 81).putExtra("fromPage", "test"));
        assertTrue("the videos", TestHost.runUntil(() -> player.adapter.getItemCount() == 3, 10000));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pulled = player.swipeRefreshLayout;
        int port = server.port();
        server.stop();
        try {
            long down = android.os.SystemClock.uptimeMillis();
            float x = pulled.getWidth() / 2f;
            pulled.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
            for (int i = 1; i <= 10; i++) {
                pulled.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 20, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
            }
            pulled.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 240, android.view.MotionEvent.ACTION_UP, x, 610, 0));
            assertTrue("refreshing", pulled.isRefreshing());
            // the spinner's animation runs to its end, whose listener (which asks for the refresh)
            // the host does not call (robolectric issue 5375): it is called as the end calls it
            TestHost.settled(pulled);
            java.lang.reflect.Field end = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
            end.setAccessible(true);
            ((android.view.animation.Animation.AnimationListener) end.get(pulled)).onAnimationEnd(null);
            assertTrue("the refresh ended", TestHost.runUntil(() -> !pulled.isRefreshing(), 10000));
        } finally {
            server.start(port);
        }
    }

    /** The Intent VideoPlayerActivity's comment button builds for video 81. */
    private static Intent commentList(int commentNum) {
        return new Intent().putExtra("articleId", 81).putExtra("authorId", 2)
                .putExtra("fromPage", "videoPlayer").putExtra("commentNum", commentNum);
    }

    private static VideoPlayerAdapter.VideoViewHolder page(VideoPlayerActivity player, int position) {
        return (VideoPlayerAdapter.VideoViewHolder) player.recyclerView.findViewHolderForLayoutPosition(position);
    }
}
