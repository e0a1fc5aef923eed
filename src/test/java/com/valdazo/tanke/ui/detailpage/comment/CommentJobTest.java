package com.valdazo.tanke.ui.detailpage.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.ParagraphCommentModel;

import app.database.migration.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.valdazo.tanke.ui.detailpage1.CommentListFragment;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.detailpage1.ParagraphCommentListFragment;
import com.valdazo.tanke.ui.detailpage1.VoteEditActivity;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;

import comment.MessageItem;

/**
 * Job 8, comments on an article: in the reader (DetailActivity, article 21) the signed-in reader
 * opens the comment editor CommentActivity from the bottom bar; a comment of blanks only gets the
 * editor's own "empty" toast; a real one, with a followed user put in through the editor's @ picker
 * (MyAttentionActivity, which syncs the user's follows from the server), is posted by the reader
 * to the stand-in server and the comment list AllCommentActivityOld (opened as
 * DetailActivity.toAllHotComment opens it) shows it with the comment stored before. The reader's comment panel (the bottom bar's comment button)
 * lists in its 弹评 tab the comments posted on the article's paragraphs, each under its paragraph.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest extends JobTest {

    @Before
    public void freshClicks() {
        TestHost.openClickGate();
        // The reader comes here by tapping: the window is in touch mode. Out of it, the comment
        // list's footer could take the selection while the list was still empty, and the list
        // then scrolled down to keep it in view, past the newest comment (so the test depended
        // on how fast the answer came).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void leaveTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @Override
    public void closeScreens() {
        super.closeScreens();
        // the readers' cached details (their comment counts), which a later reader would show
        TestHost.deleteDatabase(AccountManager.getInstance());
    }

    @Test
    public void postsCommentFromReaderAndListsIt() {
        // four follows, so the @ picker syncs them (it does when the count differs by more than 3)
        for (int followed = 700; followed <= 702; followed++) {
            server.store().list("follows").add(com.alibaba.fastjson.JSON.parseObject("{\"userId\":1,\"followUserId\":" + followed + "}"));
        }
        TestHost.logIn("13800000001", "linshen123");
        // The reader, as FgmBaseArticleList.onItemClick opens an article row.
        Intent read = TestHost.feedRow(21, 1);
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, read).setup();
        DetailActivity detail = reader.get();
        assertTrue("the article loads", TestHost.runUntil(() -> detail.article != null, 10000));

        // The bottom bar's comment box (写评论) opens the comment editor.
        TestHost.tap(detail.bottomBar.commentNumView);
        Intent editorIntent = TestHost.nextStarted(detail, 3000);
        assertNotNull("the comment editor", editorIntent);
        assertEquals(CommentActivity.class.getName(), editorIntent.getComponent().getClassName());
        ActivityController<CommentActivity> editor = Robolectric.buildActivity(CommentActivity.class, editorIntent).setup();
        EditText input = editor.get().findViewById(R.id.et_comment_bar);

        assertEquals("发布", String.valueOf(((android.widget.TextView) editor.get().findViewById(R.id.tv_publish)).getText()));
        // Blanks only: the editor's own message, and it stays open.
        TestHost.type(input, "   ");
        TestHost.tap(editor.get().findViewById(R.id.tv_publish));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.detail_commentbar_content_empty), TestHost.toast());
        assertTrue("the editor stays open", !editor.get().isFinishing());

        // A real comment, and a followed user picked with the @ button (CommentBar.openAtFriendPicker).
        TestHost.type(input, "灯为什么会熄灭？");
        TestHost.tap(editor.get().findViewById(R.id.btn_bottom_bar_atail));
        Intent pick = TestHost.nextStarted(editor.get(), 3000);
        ActivityController<MyAttentionActivity> picker = Robolectric.buildActivity(MyAttentionActivity.class, pick).setup();
        android.widget.ListView users = picker.get().userInfoFragment.groupListView;
        assertTrue("the follows", TestHost.runUntil(() -> userRow(users, "藏书人") >= 0, 10000));
        TestHost.tap(TestHost.row(users, userRow(users, "藏书人")).findViewById(R.id.rl_list));
        shadowOf(editor.get()).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        String posted = "灯为什么会熄灭？@藏书人 ";
        assertEquals(posted, input.getText().toString());
        TestHost.print(editor.get());
        // the editor closes with it, the reader posts it
        TestHost.tap(editor.get().findViewById(R.id.tv_publish));
        assertTrue("the editor closes", editor.get().isFinishing());
        shadowOf(detail).receiveResult(editorIntent, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        assertTrue("the server holds the comment", TestHost.runUntil(
                () -> server.store().where("comments", "content", posted).size() == 1, 10000));

        // The comment list, as DetailActivity.toAllHotComment opens it, shows it with the older one.
        Intent all = new Intent(RuntimeEnvironment.getApplication(), AllCommentActivityOld.class);
        all.putExtra("articleType", 1);
        all.putExtra("type", 3);
        all.putExtra("recommendSource", "");
        all.putExtra("articleId", 21);
        ActivityController<AllCommentActivityOld> lister = Robolectric.buildActivity(AllCommentActivityOld.class, all).setup();
        AllCommentActivityOld list = lister.get();
        boolean shown = TestHost.runUntil(() -> TestHost.texts(list).contains(posted.trim()), 10000);
        TestHost.print(list);
        assertTrue("the posted comment is shown", shown);
        List<String> listed = new ArrayList<>();
        for (CommentDataModel comment : list.commentList.getCommentList()) {
            listed.add(comment.comment);
        }
        assertEquals("the list's comments, newest first", Arrays.asList(posted, "结尾想不到。"), listed);
        lister.pause().stop().destroy();
        picker.pause().stop().destroy();
        editor.pause().stop().destroy();
        reader.pause().stop().destroy();
    }

    /**
     * The reader's comment panel (the bottom bar's comment button, DetailActivity.showCommentFragment)
     * holds the paragraph comments in its 弹评 tab (ParagraphCommentListFragment,
     * CommentApi.fetchParagraphComments): the comment posted on article 23's first paragraph is
     * listed under that paragraph's text.
     */
    @Test
    public void listsParagraphCommentsUnderTheirParagraph() {
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(23, 1));
        // the server's answer, not only a copy cached by an earlier reading (in the whole suite it
        // may hold no paragraph count): the panel takes its counts from the article as it opens
        assertTrue("the article loads", TestHost.runUntil(() -> detail.article != null
                && detail.article.getParagraphCommentCount() == 1, 10000));
        TestHost.tap(detail.bottomBar.toCommentBtn);
        assertTrue("the panel", TestHost.runUntil(() -> detail.commentFragment != null
                && TestHost.findText(detail.commentFragment.getView(), "弹评(1)") != null, 10000));
        assertTrue("the panel in sight", TestHost.settled(detail.commentFragment.getView()));
        View sort = detail.commentFragment.getView().findViewById(R.id.tv_comment_all);
        assertTrue(sort.isShown());
        TestHost.tap(TestHost.findText(detail.commentFragment.getView(), "弹评(1)"));
        assertEquals(1, detail.commentFragment.getCurrentPageIndex());
        // the sort toggle (全部/最新) is the comment tab's: its box hides on this tab
        assertFalse(sort.isShown());
        ParagraphCommentListFragment tab = detail.commentFragment.paragraphCommentListFragment;
        assertTrue("the paragraph's comments", TestHost.runUntil(() -> tab.items.size() > 2, 10000));
        assertTrue("the tab in sight", TestHost.settled(tab.getView()));
        TestHost.print(detail);
        // the rows as the tab shows them
        assertTrue(tab.items.get(0) instanceof MessageItem);
        assertNotNull(TestHost.findText(row(tab, 0), "她在月球上种下第一朵花。"));
        assertTrue(tab.items.get(1) instanceof ParagraphCommentModel);
        assertNotNull(TestHost.findText(row(tab, 1), "月亮上也有人看花。"));
    }

    /**
     * The story's author in the reader's comment panel (CommentListFragment; a card's menu,
     * ItemCommentCard): pins their own comment (置顶评论: 已置顶, first in the list, pinned on the
     * server), then unpins it.
     */
    @Test
    public void authorPinsOwnComment() {
        TestHost.logIn("13800000001", "linshen123");
        com.alibaba.fastjson.JSONObject own = server.store().insert("comments", "commentId", com.alibaba.fastjson.JSON.parseObject(
                "{\"articleId\":21,\"userId\":1,\"content\":\"作者的话。\",\"postTime\":1764000000001}"));
        try {
            DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(21, 1));
            // the story shown (the reader holds an empty article until the server answers)
            assertTrue("the article loads", TestHost.runUntil(() -> TestHost.texts(detail).contains("旧楼"), 10000));
            TestHost.tap(detail.bottomBar.toCommentBtn);
            assertTrue("the comments", TestHost.runUntil(() -> detail.commentFragment != null
                    && position(detail.commentFragment.commentListFragment, "作者的话。") >= 0, 10000));
            CommentListFragment comments = detail.commentFragment.commentListFragment;
            assertTrue("the panel in sight", TestHost.settled(detail.commentFragment.getView()));
            // the comment's card menu
            RecyclerView list = comments.getView().findViewById(R.id.rv_comment);
            assertTrue("its row", TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position(comments, "作者的话。")) != null, 5000));
            TestHost.openClickGate();
            TestHost.tap(list.findViewHolderForAdapterPosition(position(comments, "作者的话。")).itemView
                    .findViewById(R.id.iv_comment_operation));
            TestHost.tap((View) TestHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "置顶评论")
                    .getParent());
            assertTrue("pinned", TestHost.runUntil(() -> "已置顶".equals(TestHost.toast()), 10000));
            assertEquals(1, own.getIntValue("isTop"));
            assertEquals(0, position(comments, "作者的话。"));
            // and unpins it again (取消置顶: 已取消置顶, no longer pinned on the server)
            TestHost.openClickGate();
            TestHost.tap(list.findViewHolderForAdapterPosition(position(comments, "作者的话。")).itemView
                    .findViewById(R.id.iv_comment_operation));
            TestHost.tap((View) TestHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消置顶")
                    .getParent());
            assertTrue("unpinned", TestHost.runUntil(() -> "已取消置顶".equals(TestHost.toast()), 10000));
            assertFalse(own.containsKey("isTop"));
        } finally {
            // the other test lists the story's comments
            server.store().list("comments").remove(own);
        }
    }

    /**
     * The story's author (user 1; the test's own story 605) posts a vote with the comment panel
     * open: the editor, opened from the bottom bar's input over the panel, offers the vote button;
     * the vote editor's vote (the default 24 hours) comes back to it pinned (发布后置顶). The comment
     * goes out with the vote (its card's, VoteInfoModel.commentId) and is pinned on the server, the
     * vote closes in a day, and the panel lists the comment first.
     */
    @Test
    public void authorPostsAVotePinnedWithThePanelOpen() throws InterruptedException {
        server.store().insert("articles", null, com.alibaba.fastjson.JSON.parseObject(
                "{\"articleId\":605,\"userId\":1,\"title\":\"灯塔\",\"content\":\"灯塔的灯坏了。\",\"categoryId\":2}"));
        TestHost.logIn("13800000001", "linshen123");
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(605, 1));
        assertTrue("the story shown", TestHost.runUntil(() -> TestHost.texts(detail).contains("灯塔"), 10000));
        // the panel, and the editor from the bottom bar's 写评论 under it
        TestHost.tap(detail.findViewById(R.id.fgmbottombar_toCommentBtn));
        assertTrue("the panel", TestHost.runUntil(() -> detail.commentFragment != null
                && detail.commentFragment.commentListFragment != null, 10000));
        assertTrue("the panel in sight", TestHost.settled(detail.commentFragment.getView()));
        // a person's pause between the taps (the reader drops a tap within 500 ms of the last)
        Thread.sleep(500);
        TestHost.tap(detail.bottomBar.commentNumView);
        Intent editorIntent = TestHost.nextStarted(detail, 3000);
        CommentActivity editor = open(CommentActivity.class, editorIntent);

        TestHost.tap(editor.findViewById(R.id.btn_bottom_bar_vote));
        Intent voteIntent = TestHost.nextStarted(editor, 3000);
        VoteEditActivity voteEditor = open(VoteEditActivity.class, voteIntent);
        TestHost.type(voteEditor.findViewById(R.id.et_vote_title), "灯该不该修？");
        android.view.ViewGroup options = voteEditor.findViewById(R.id.ll_vote_options_container);
        TestHost.type((EditText) options.getChildAt(0), "修");
        TestHost.type((EditText) options.getChildAt(1), "不修");
        TestHost.tap(voteEditor.findViewById(R.id.tv_vote_confirm));
        assertTrue("the vote made", TestHost.runUntil(voteEditor::isFinishing, 10000));
        shadowOf(editor).receiveResult(voteIntent, shadowOf(voteEditor).getResultCode(), shadowOf(voteEditor).getResultIntent());
        assertEquals("发布后置顶", TestHost.toast());

        TestHost.tap(editor.findViewById(R.id.tv_publish));
        shadowOf(detail).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        String text = "我发起了投票，大家快来参与吧！";
        assertTrue("posted and pinned", TestHost.runUntil(() -> server.store().first("comments", "content", text) != null
                && server.store().first("comments", "content", text).getIntValue("isTop") == 1, 10000));
        com.alibaba.fastjson.JSONObject vote = server.store().first("votes", "articleId", 605);
        assertEquals(server.store().first("comments", "content", text).getIntValue("commentId"), vote.getIntValue("commentId"));
        assertEquals("open a day", 24, Math.round((vote.getLongValue("endTime") - System.currentTimeMillis()) / 3600000f));
        assertTrue("listed first", TestHost.runUntil(() -> position(detail.commentFragment.commentListFragment, text) == 0, 5000));
    }

    /**
     * The story's author deletes the last shown comment of a paragraph with five, one with a reply
     * (the author's 删除, deleteAsAuthor): it goes with its reply, the paragraph's "more" row stays.
     */
    @Test
    public void authorDeletingLastShownCommentKeepsParagraphsMoreRow() {
        server.store().insert("articles", null, com.alibaba.fastjson.JSON.parseObject(
                "{\"articleId\":606,\"userId\":1,\"title\":\"灯塔\",\"content\":\"灯塔的灯坏了。\",\"categoryId\":2}"));
        for (int i = 1; i <= 5; i++) {
            server.store().insert("comments", "commentId", com.alibaba.fastjson.JSON.parseObject("{\"articleId\":606,\"objectType\":2,\"pId\":\"1\",\"userId\":2,\"content\":\"弹评"
                    + i + "\",\"postTime\":" + i + (i == 2 ? ",\"replies\":[{\"replyId\":900,\"userId\":2,\"content\":\"回\",\"postTime\":3}]" : "") + "}"));
        }
        TestHost.logIn("13800000001", "linshen123");
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(606, 1));
        assertTrue("the story shown", TestHost.runUntil(() -> TestHost.texts(detail).contains("灯塔"), 10000));
        TestHost.tap(detail.bottomBar.toCommentBtn);
        assertTrue("the panel", TestHost.runUntil(() -> detail.commentFragment != null
                && TestHost.findText(detail.commentFragment.getView(), "弹评(5)") != null, 10000));
        assertTrue(TestHost.settled(detail.commentFragment.getView()));
        TestHost.tap(TestHost.findText(detail.commentFragment.getView(), "弹评(5)"));
        ParagraphCommentListFragment tab = detail.commentFragment.paragraphCommentListFragment;
        // the paragraph, 弹评5 to 弹评2, 弹评2's reply, the paragraph's more row, the footer
        assertTrue(TestHost.runUntil(() -> tab.items.size() == 8, 10000));
        assertTrue(TestHost.settled(tab.getView()));
        ((RecyclerView) tab.getView().findViewById(R.id.rv_comment)).scrollToPosition(4);
        TestHost.tap(row(tab, 4).findViewById(R.id.iv_comment_operation));
        TestHost.tap((View) TestHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").getParent());
        TestHost.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue("deleted", TestHost.runUntil(() -> tab.items.size() < 8, 10000));
        assertTrue("the paragraph's more row", tab.items.get(4) instanceof comment.CommentCounts);
    }

    private static int position(CommentListFragment list, String comment) {
        for (int i = 0; list != null && list.items != null && i < list.items.size(); i++) {
            if (list.items.get(i) instanceof ParagraphCommentModel
                    && comment.equals(((ParagraphCommentModel) list.items.get(i)).getComment())) {
                return i;
            }
        }
        return -1;
    }

    /** Where the @ picker's list holds the user with that name, or -1. */
    private static int userRow(android.widget.ListView users, String name) {
        for (int i = 0; users.getAdapter() != null && i < users.getAdapter().getCount(); i++) {
            if (name.equals(((app.group.AttentionUserInfo) users.getAdapter().getItem(i)).getNickName())) {
                return i;
            }
        }
        return -1;
    }

    /** The tab's row at the position, as its list shows it. */
    private static View row(ParagraphCommentListFragment tab, int position) {
        RecyclerView list = tab.getView().findViewById(R.id.rv_comment);
        assertTrue("row " + position, TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
