package com.valdazo.tanke.ui.detailpage.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.audio.AudioSetActivity;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.detailpage1.VoteEditActivity;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.valdazo.tanke.ui.paragraphBarrage.CommentDetailActivity;
import com.valdazo.tanke.ui.paragraphBarrage.ParagraphCommentActivity;
import com.valdazo.tanke.ui.paragraphBarrage.PublishCommentActivity;
import com.valdazo.tanke.ui.search.SearchLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.config4.UserSession;
import app.database.migration.AccountManager;
import app.mediabar.MediaPlayerManager2;
import app.util.CommonUtils;
import ui.richtext.ClickSpan;

/**
 * Job 8, replies, paragraph comments, audio comments, links and votes: the reader (user 1) replies
 * to a comment of article 21 from the comment list, comments on a paragraph of article 23 and on
 * an audio (each post reaches the stand-in server and comes back in the list it was posted from),
 * and from the forward editor inserts a link to a story and starts a vote.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyJobTest extends JobTest {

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

    @Override
    public void closeScreens() {
        super.closeScreens();
        // the readers' cached details (article 21 with the comments posted here), which a later
        // reader would show
        TestHost.deleteDatabase(AccountManager.getInstance());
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
        assertTrue("the comment is listed", TestHost.runUntil(() -> listed(list, "结尾想不到。") >= 0, 10000));

        ListView rows = list.commentList.listView;
        int position = rows.getHeaderViewsCount() + listed(list, "结尾想不到。");
        TestHost.tap(TestHost.row(rows, position));
        Intent replyIntent = TestHost.nextStarted(list, 3000);
        assertNotNull("the reply page", replyIntent);
        assertEquals(MoreReplyActivity.class.getName(), replyIntent.getComponent().getClassName());

        ActivityController<MoreReplyActivity> replyController = Robolectric.buildActivity(MoreReplyActivity.class, replyIntent).setup();
        MoreReplyActivity replyPage = replyController.get();
        CommentBar bar = replyPage.findViewById(R.id.moreReplyBottomBar);
        TestHost.type(bar.findViewById(R.id.et_comment_bar), "我也没想到。");
        TestHost.tap(bar.findViewById(R.id.tv_publish));
        ListView replies = replyPage.findViewById(R.id.morereply_ListView);
        assertTrue("a reply is listed", TestHost.runUntil(() -> replies.getCount() > 2, 10000));
        // the comment (the list's header, MoreReplyHeaderView) takes part of the list, not more
        assertTrue("the comment above its replies", replies.getFirstVisiblePosition() == 0
                && replies.getChildAt(0).getHeight() < replies.getHeight());
        // the reply, the row under the comment (the list's header)
        assertTrue("the reply is listed under the comment", TestHost.texts(TestHost.row(replies, 1)).contains("林深"));
        assertTrue(TestHost.texts(TestHost.row(replies, 1)).get(1).startsWith("我也没想到。"));
        barAtTheFoot(bar, replies);
        assertEquals("the server holds it", "我也没想到。", server.store().first("comments", "commentId", 1)
                .getJSONArray("replies").getJSONObject(0).getString("content"));

        replyController.pause().stop().destroy();
        listController.pause().stop().destroy();
    }

    /**
     * A comment's detail page as a comment notice's row opens it (MessageParagraphCommentItem
     * .openTrendDetail, type 1; the test's own comment of 苏晚 on 雨夜来客, id 13800) names the
     * comment's poster; a reply posted from its bar (CommentDetailActivity.sendArticleReply) is
     * stored under the comment and listed.
     */
    @Test
    public void repliesFromACommentsDetailPage() {
        JSONObject own = server.store().insert("comments", null, com.alibaba.fastjson.JSON.parseObject(
                "{\"commentId\":13800,\"articleId\":22,\"userId\":2,\"content\":\"门外是谁？\",\"postTime\":1764000000000}"));
        try {
            TestHost.logIn("13800000001", "linshen123");
            Intent notice = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                    .putExtra("articleId", 22).putExtra("commentId", 13800).putExtra("type", 1);
            CommentDetailActivity page = open(CommentDetailActivity.class, notice);
            assertTrue("the comment and its poster", TestHost.runUntil(() -> TestHost.texts(
                    page.findViewById(R.id.rv_comment_list)).containsAll(List.of("门外是谁？", "苏晚")), 10000));
            TestHost.type(page.findViewById(R.id.et_comment), "是邻居。");
            TestHost.tap(page.findViewById(R.id.tv_comment_publish));
            assertTrue("the reply listed", TestHost.runUntil(() -> page.items.size() > 3 && page.items.get(3) instanceof ParagraphCommentModel
                    && "是邻居。".equals(((ParagraphCommentModel) page.items.get(3)).getComment()), 10000));
            assertEquals("是邻居。", own.getJSONArray("replies").getJSONObject(0).getString("content"));
            // its poster deletes it from its card's menu (ItemCommentCard's 删除, deleteCommentWithPid):
            // the server drops it and the row says so
            RecyclerView rows = page.findViewById(R.id.rv_comment_list);
            TestHost.tap(shown(rows, 3).findViewById(R.id.iv_comment_operation));
            TestHost.tap((View) TestHost.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除")
                    .getParent());
            assertTrue("reply deleted", TestHost.runUntil(() -> own.getJSONArray("replies").isEmpty(), 10000));
            assertTrue("the row says so", TestHost.runUntil(() -> "抱歉，此弹评已被发布者删除。".equals(
                    ((ParagraphCommentModel) page.items.get(3)).getComment()), 10000));
        } finally {
            server.store().list("comments").remove(own);
        }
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
        TestHost.tap(audios.findViewHolderForAdapterPosition(0).itemView);
        Intent play = TestHost.nextStarted(set, 3000);
        assertNotNull("the player page", play);
        ActivityController<MediaActivity> playerController = Robolectric.buildActivity(MediaActivity.class, play).setup();
        MediaActivity player = playerController.get();
        assertTrue("the audio loads", TestHost.runUntil(
                () -> TestHost.findText(player.getWindow().getDecorView(), "旧楼（上）") != null, 15000));

        userPause();
        TestHost.tap(player.findViewById(R.id.llMediaComment));
        Intent comments = TestHost.nextStarted(player, 3000);
        assertNotNull("the audio's comments", comments);
        assertEquals(AllCommentActivity.class.getName(), comments.getComponent().getClassName());
        ActivityController<AllCommentActivity> listController = Robolectric.buildActivity(AllCommentActivity.class, comments).setup();
        AllCommentActivity list = listController.get();
        TestHost.type(list.findViewById(R.id.et_comment), "读得真好。");
        TestHost.tap(list.findViewById(R.id.tv_comment_publish));
        RecyclerView rows = list.findViewById(R.id.rv_comment_list);
        assertTrue("the comment is listed first", TestHost.runUntil(
                () -> rows.getChildCount() > 1 && TestHost.texts(rows.getChildAt(0)).contains("读得真好。"), 10000));
        assertEquals("the server holds it for the audio", 1, server.store().where("comments", "articleId", 31).size());
        barAtTheFoot(list.findViewById(R.id.comment_bar), rows);

        listController.pause().stop().destroy();
        playerController.pause().stop().destroy();
        setController.pause().stop().destroy();
        // The audio stops as closing the player's floating bar stops it.
        MediaPlayerManager2.getInstance().stopAndRelease();
    }

    /**
     * A paragraph's comment bubble in the reader (DetailHeader.onCommentClicked ->
     * Navigator.openParagraphComments) opens ParagraphCommentActivity with that paragraph's
     * comments; its bar opens the editor (PublishCommentActivity), and the comment posted there
     * (comment.CommentApi.postParagraphComment) comes back first under the paragraph.
     */
    @Test
    public void commentsOnParagraphAndListsIt() throws InterruptedException {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<DetailActivity> reader = openReader(23);
        DetailActivity detail = reader.get();
        // The reader's settings panel (DetailBottomSetting): its barrage switch turns paragraph
        // comments on (the "danPing" setting starts true, the bubbles read-only); the paragraphs'
        // bubbles then take taps (DetailHeader.onDanpinChanged).
        TestHost.tap(detail.findViewById(R.id.btn_topbar_more_setting));
        assertTrue("the settings", TestHost.settled(detail.bottomSetting.findViewById(R.id.ll_menu_moresetting_bg)));
        TestHost.tap(DetailActivity.getBottomSetting(detail).llArticleDanping);
        // a tap above the settings closes them
        TestHost.tap(detail.bottomSetting.backCoverView);
        assertTrue("the settings close", TestHost.runUntil(() -> !detail.bottomSetting.findViewById(R.id.ll_menu_moresetting_bg).isShown(), 3000));
        DetailHeader[] paragraph = new DetailHeader[1];
        ClickSpan<?>[] bubble = new ClickSpan<?>[1];
        assertTrue("the paragraph shows its comment bubble", TestHost.runUntil(() -> {
            paragraph[0] = find(detail.getWindow().getDecorView(), DetailHeader.class, "她在月球上种下第一朵花。");
            if (paragraph[0] == null || !(paragraph[0].getText() instanceof Spanned)) {
                return false;
            }
            Spanned text = (Spanned) paragraph[0].getText();
            ClickSpan<?>[] spans = text.getSpans(0, text.length(), ClickSpan.class);
            bubble[0] = spans.length > 0 ? spans[0] : null;
            return bubble[0] != null;
        }, 10000));
        // The bubble is drawn (CommentCountSpan takes its frame as a nine-patch; a failed draw
        // left it, and the text after it, blank): its frame crosses the line through its middle.
        int at = ((Spanned) paragraph[0].getText()).getSpanStart(bubble[0]);
        android.text.Layout layout = paragraph[0].getLayout();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(paragraph[0].getWidth(), paragraph[0].getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        paragraph[0].draw(new android.graphics.Canvas(drawn));
        int left = paragraph[0].getTotalPaddingLeft() + (int) layout.getPrimaryHorizontal(at);
        int middle = paragraph[0].getTotalPaddingTop() + layout.getLineBaseline(layout.getLineForOffset(at)) - CommonUtils.dpToPx(7);
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int x = left; x < left + CommonUtils.dpToPx(28); x++) {
            colours.add(drawn.getPixel(x, middle));
        }
        assertTrue("the bubble is drawn", colours.size() > 1);
        // A tap on the bubble.
        TestHost.tapText(paragraph[0], ((Spanned) paragraph[0].getText()).getSpanStart(bubble[0]));
        Intent open = TestHost.nextStarted(detail, 3000);
        assertNotNull("the paragraph's comments", open);
        assertEquals(ParagraphCommentActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<ParagraphCommentActivity> listController = Robolectric.buildActivity(ParagraphCommentActivity.class, open).setup();
        ParagraphCommentActivity list = listController.get();
        RecyclerView rows = list.findViewById(R.id.rv_paragraph_barrage);
        assertTrue("the stored comment is listed", TestHost.runUntil(() -> listed(rows, "月亮上也有人看花。") > 0, 10000));

        userPause();
        TestHost.tap(list.findViewById(R.id.ll_barrage_bar));
        Intent edit = TestHost.nextStarted(list, 3000);
        assertNotNull("the editor", edit);
        assertEquals(PublishCommentActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<PublishCommentActivity> editor = Robolectric.buildActivity(PublishCommentActivity.class, edit).setup();
        TestHost.type(editor.get().findViewById(R.id.et_comment), "我也想去种花。");
        // 转发 also posts it to the story circle with its paragraph (PublishCommentActivity.forwardStory)
        TestHost.tap(editor.get().findViewById(R.id.tv_comment_forward));
        TestHost.tap(editor.get().findViewById(R.id.tv_comment_publish));
        assertTrue("the editor closes", TestHost.runUntil(() -> editor.get().isFinishing(), 10000));
        assertEquals("她在月球上种下第一朵花。", server.store().first("trends", "content", "我也想去种花。").getString("paragraph"));
        assertTrue("the new comment is listed first, above the stored one", TestHost.runUntil(
                () -> listed(rows, "我也想去种花。") > 0 && listed(rows, "我也想去种花。") < listed(rows, "月亮上也有人看花。"), 10000));
        assertEquals("the server holds it under the paragraph", "1",
                server.store().first("comments", "content", "我也想去种花。").getString("pId"));
        // a like on the stored comment's row (CommentApi.likeComment) is kept by the server
        TestHost.tap(shown(rows, listed(rows, "月亮上也有人看花。")).findViewById(R.id.iv_comment_zan));
        assertTrue("liked", TestHost.runUntil(() -> server.store().first("comments", "commentId", 550)
                .getJSONArray("likeUserIds").stream().anyMatch(u -> ((Number) u).intValue() == 1), 5000));
        // a reply to it (its row's reply icon: PublishCommentActivity.submitReply) is kept under it,
        // and a like of the reply (CommentApi.likeComment with its replyId) is kept on the reply
        userPause();
        TestHost.tap(shown(rows, listed(rows, "月亮上也有人看花。")).findViewById(R.id.iv_comment_reply));
        ActivityController<PublishCommentActivity> reply = Robolectric.buildActivity(PublishCommentActivity.class, TestHost.nextStarted(list, 3000)).setup();
        TestHost.type(reply.get().findViewById(R.id.et_comment), "花会开吗？");
        TestHost.tap(reply.get().findViewById(R.id.tv_comment_publish));
        assertTrue("the reply is sent", TestHost.runUntil(() -> reply.get().isFinishing(), 10000));
        JSONObject kept = server.store().first("comments", "commentId", 550).getJSONArray("replies").getJSONObject(0);
        assertEquals("花会开吗？", kept.getString("content"));
        TestHost.tap(shown(rows, listed(rows, "花会开吗？")).findViewById(R.id.iv_comment_zan));
        assertTrue("reply liked", TestHost.runUntil(() -> kept.getJSONArray("likeUserIds").contains(1L), 5000));

        reply.pause().stop().destroy();
        editor.pause().stop().destroy();
        listController.pause().stop().destroy();
        reader.pause().stop().destroy();
    }

    /**
     * The comment editor's vote entry (CommentBar -> Navigator.openVoteEdit) opens VoteEditActivity;
     * a vote without a title gets the page's own message, a full one is created on the stand-in
     * server (VoteApi.submitVote) and the editor shows its title above the comment.
     */
    @Test
    public void startsVoteFromCommentEditor() throws InterruptedException {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<DetailActivity> reader = openReader(21);
        ActivityController<CommentActivity> editor = openForwardEditor(reader.get());

        userPause();
        TestHost.tap(editor.get().findViewById(R.id.btn_bottom_bar_vote));
        Intent voteIntent = TestHost.nextStarted(editor.get(), 3000);
        assertNotNull("the vote page", voteIntent);
        assertEquals(VoteEditActivity.class.getName(), voteIntent.getComponent().getClassName());
        ActivityController<VoteEditActivity> voteController = Robolectric.buildActivity(VoteEditActivity.class, voteIntent).setup();
        VoteEditActivity votePage = voteController.get();

        TestHost.tap(votePage.findViewById(R.id.tv_vote_confirm));
        assertEquals("标题为空！", TestHost.toast());

        TestHost.type(votePage.findViewById(R.id.et_vote_title), "窗里的人是谁？");
        ViewGroup options = votePage.findViewById(R.id.ll_vote_options_container);
        TestHost.type((EditText) options.getChildAt(0), "屋主");
        TestHost.type((EditText) options.getChildAt(1), "过客");
        TestHost.openClickGate();
        TestHost.tap(votePage.findViewById(R.id.tv_vote_confirm));
        assertTrue("the vote page closes", TestHost.runUntil(votePage::isFinishing, 10000));
        assertEquals("the server holds the vote", "窗里的人是谁？", server.store().first("votes", "articleId", 21).getString("title"));

        shadowOf(editor.get()).receiveResult(voteIntent, shadowOf(votePage).getResultCode(), shadowOf(votePage).getResultIntent());
        assertTrue("the editor shows the vote", TestHost.texts(editor.get()).contains("窗里的人是谁？"));

        voteController.pause().stop().destroy();
        editor.pause().stop().destroy();
        reader.pause().stop().destroy();
    }

    /**
     * The forward editor's link entry (CommentBar -> Navigator.openSearchLink) opens
     * SearchLinkActivity; the story found there goes into the comment as a link
     * (CommentBar.insertSearchLink), and the comment the reader posts carries it as an a element;
     * the story, forwarded with it, shows in the story circle (ForwardArticleCard).
     */
    @Test
    public void insertsLinkFromCommentEditor() throws InterruptedException {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<DetailActivity> reader = openReader(21);
        ActivityController<CommentActivity> editor = openForwardEditor(reader.get());

        userPause();
        TestHost.tap(editor.get().findViewById(R.id.btn_bottom_bar_link));
        Intent searchIntent = TestHost.nextStarted(editor.get(), 3000);
        assertNotNull("the link search", searchIntent);
        assertEquals(SearchLinkActivity.class.getName(), searchIntent.getComponent().getClassName());
        ActivityController<SearchLinkActivity> searchController = Robolectric.buildActivity(SearchLinkActivity.class, searchIntent).setup();
        SearchLinkActivity search = searchController.get();
        TestHost.type(search.findViewById(R.id.et_search), "月面");
        RecyclerView found = search.findViewById(R.id.rv_search);
        assertTrue("the story is found", TestHost.runUntil(
                () -> found.getAdapter().getItemCount() > 0 && rowTexts(found, 0).stream().findFirst().orElse("").endsWith("花园"), 10000));
        TestHost.tap(shown(found, 0));
        assertTrue("the search closes", search.isFinishing());

        shadowOf(editor.get()).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        EditText input = editor.get().findViewById(R.id.et_comment_bar);
        assertTrue("the link is in the comment", input.getText().toString().contains("《月面花园》"));
        TestHost.tap(editor.get().findViewById(R.id.tv_publish));
        assertTrue("the editor closes", editor.get().isFinishing());
        shadowOf(reader.get()).receiveResult(editor.get().getIntent(), shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        assertTrue("the posted comment carries the link", TestHost.runUntil(() -> !server.store().where("comments", "content",
                "<a href=\"exampleapp://articles?articleId=23\">《月面花园》 苏晚·短篇</a>\n").isEmpty(), 10000));
        // forwarded (the editor's 转发到故事圈 box is ticked): the story circle shows the story under it
        ActivityController<com.valdazo.tanke.ui.story.DynamicListActivity> circleController = Robolectric.buildActivity(
                com.valdazo.tanke.ui.story.DynamicListActivity.class, new Intent()).setup();
        com.valdazo.tanke.ui.story.DynamicListActivity circle = circleController.get();
        assertTrue("the forward in the story circle", TestHost.runUntil(() -> TestHost.texts(circle).containsAll(
                java.util.Arrays.asList("旧楼", "那栋楼里只有一扇窗亮着。")), 10000));
        server.store().list("trends").removeAll(server.store().where("trends", "type", "6"));

        circleController.pause().stop().destroy();
        searchController.pause().stop().destroy();
        editor.pause().stop().destroy();
        reader.pause().stop().destroy();
    }

    /**
     * The "forward to the story circle" entry under the text (DetailExpand ->
     * DetailActivity.onForwardClick) opens the comment editor with its tools (link, vote).
     */
    private static ActivityController<CommentActivity> openForwardEditor(DetailActivity reader) {
        TestHost.tap(reader.findViewById(R.id.dei_send_forward));
        Intent editorIntent = TestHost.nextStarted(reader, 3000);
        assertNotNull("the comment editor", editorIntent);
        return Robolectric.buildActivity(CommentActivity.class, editorIntent).setup();
    }

    /** The reader for an article, as FgmBaseArticleList.onItemClick opens an article row. */
    private static ActivityController<DetailActivity> openReader(int articleId) {
        Intent read = TestHost.feedRow(articleId, 1);
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, read).setup();
        // Loaded from the server (not only from the reader's cache): the screens it opens read it
        // from the session.
        assertTrue("the article loads", TestHost.runUntil(() -> reader.get().article != null
                && UserSession.getInstance().getDetailPage() == reader.get().article, 10000));
        return reader;
    }

    /** The texts of a row of a RecyclerView as its adapter binds it. */
    private static List<String> rowTexts(RecyclerView list, int position) {
        return TestHost.texts(row(list, position));
    }

    /** The row of a RecyclerView at the position as the list shows it, scrolled into sight. */
    private static View shown(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        assertTrue("row " + position + " shown", TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row of a RecyclerView as its adapter binds it (to read its texts). */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /**
     * The comment bar is as tall as its row, not the screen, and lies at the screen's foot: the
     * list ends where the bar begins, so its last rows stay in view above the bar.
     */
    private static void barAtTheFoot(View bar, View list) {
        int[] barAt = new int[2];
        bar.getLocationInWindow(barAt);
        int screen = bar.getRootView().getHeight();
        assertTrue("a bar the height of its row", bar.getHeight() > 0 && bar.getHeight() < screen / 3);
        assertEquals("at the screen's foot", screen, barAt[1] + bar.getHeight());
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        assertEquals("the list ends where the bar begins", barAt[1], listAt[1] + list.getHeight());
    }

    /** Where the comment list holds the comment with that text, or -1. */
    private static int listed(AllCommentActivityOld list, String text) {
        List<CommentDataModel> comments = list.commentList.getCommentList();
        for (int i = 0; i < comments.size(); i++) {
            if (text.equals(comments.get(i).comment)) {
                return i;
            }
        }
        return -1;
    }

    /** The first row of the list (as its adapter binds it) that shows the text, or -1. */
    private static int listed(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowTexts(list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The first visible view of that type under root whose text holds the given text. */
    private static <T extends TextView> T find(View root, Class<T> type, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(root) && String.valueOf(((TextView) root).getText()).contains(text)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /**
     * A gift comment shown as the large gift block (type 2, showType other than 1) on the replies'
     * page: the block carries its like button, in sight, in place of the comment's own (both were
     * one view, so the like button was hidden with no other shown).
     */
    @Test
    public void giftCommentsBlockShowsItsLikeButton() {
        CommentDataModel model = new CommentDataModel();
        model.commentid = 1;
        model.objectId = 21;
        model.postusername = "苏晚";
        model.type = 2;
        model.comment = "{\"giftName\":\"鲜花\",\"src\":\"\",\"showType\":\"2\",\"num\":\"2\",\"content\":\"写得真好\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreReplyActivity.class)
                .putExtra("comDataJson", com.alibaba.fastjson.JSON.toJSONString(model)).putExtra("type", 3);
        MoreReplyActivity page = open(MoreReplyActivity.class, intent);
        ListView list = page.findViewById(R.id.morereply_ListView);
        com.valdazo.tanke.ui.morereplypage.MoreReplyHeaderView header =
                (com.valdazo.tanke.ui.morereplypage.MoreReplyHeaderView) list.getChildAt(0);
        assertTrue("the gift block", TestHost.settled(header.beLayout));
        assertTrue("its like button in sight", TestHost.settled(header.bigLikeButton));
    }
}
