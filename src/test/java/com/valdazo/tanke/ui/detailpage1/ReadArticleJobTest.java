package com.valdazo.tanke.ui.detailpage1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.SearchLinkModel;
import com.valdazo.tanke.ui.detailpage.DetailBottomSetting;
import com.valdazo.tanke.ui.detailpage.DetilePictureActivity;
import com.valdazo.tanke.ui.detailpage1.theme.ThemeDetailItem;
import com.valdazo.tanke.ui.detailpage1.theme.ThemePreViewActivity;
import com.valdazo.tanke.ui.mainpage.series.SeriesDetailOutlinesActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageLoader;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
import com.valdazo.tanke.ui.search.FragmentSearchZan;
import com.valdazo.tanke.ui.search.SearchLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.util.ThemeManager;
import app.util.TimeUtils;
import ui.richtext.ClickSpan;

/**
 * Job 6, reading: DetailActivity opened as FgmBaseArticleList.onItemClick opens a row of the feed;
 * the stand-in server's article 21 ("旧楼") is loaded and its title, publish time and body shown.
 * The tests below it like an article and open a chapter's outline. Each reader is closed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleJobTest extends JobTest {

    @Test
    public void opensArticleAndShowsItsText() {
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, TestHost.feedRow(21, 1)).setup();
        DetailActivity detail = reader.get();

        boolean shown = TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000);
        TestHost.print(detail);
        assertTrue("the article's body", shown);
        assertTrue("the article's title", TestHost.texts(detail).contains("旧楼"));
        assertTrue("its publish time", TestHost.texts(detail).contains(TimeUtils.formatPublishTime(1764000000000L)));
        // the author's name under the text (DetailExpand reads article.authorName)
        assertTrue(detail.detailExpand.authorNameView.getText().toString().contains("林深"));
        reader.pause().stop().destroy();
    }

    /**
     * Job 6, a reaction: user 7 likes article 22 ("雨夜来客", 12 likes) with the like under the text
     * (DetailExpand's like, through LikeManager and ReactionApi), which counts 12 and then 13; the
     * stand-in server stores it in articleLikes, and the user's liked list holds it.
     */
    @Test
    public void likeUnderTheTextIsStoredOnTheServer() {
        TestHost.logIn("13800000007", "guoke123");
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, TestHost.feedRow(22, 1)).setup();
        DetailActivity detail = reader.get();
        assertTrue("the article's body", TestHost.runUntil(() -> showsText(detail, "敲门声在午夜响起。"), 10000));
        // a free story: the bottom pay container (rl_series_buy_cover) and its pay tip stay hidden
        assertFalse("no pay tip", detail.articlePayTipLayout.isShown());

        assertEquals("12个赞", detail.detailExpand.likeItem.getTvTopTitle().getText().toString());
        TestHost.tap(detail.detailExpand.likeItem);
        assertEquals("13个赞", detail.detailExpand.likeItem.getTvTopTitle().getText().toString());
        assertTrue("the like is stored", TestHost.runUntil(
                () -> server.store().where("articleLikes", "articleId", 22).stream()
                        .anyMatch(like -> like.getIntValue("userId") == 7), 5000));

        // the user's liked stories (FollowApi.getReactions): the comment editor's link search
        // (SearchLinkActivity, as Navigator.openSearchLink starts it) lists them in its 赞 tab
        SearchLinkActivity links = open(SearchLinkActivity.class, new Intent(detail, SearchLinkActivity.class));
        ((ViewPager) links.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue("the liked tab lists it", TestHost.runUntil(() -> links.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentSearchZan && ((FragmentSearchZan) f).items.stream()
                        .anyMatch(item -> item instanceof SearchLinkModel && "雨夜来客".equals(((SearchLinkModel) item).getTitle()))), 5000));
        reader.pause().stop().destroy();
    }

    /**
     * Job 6, following the author under the text (DetailExpand's follow button, through
     * DetailTitleHeader.followAuthor): user 7 follows 阿远 (user 3), the author of 雨夜来客; the
     * stand-in server stores it and the app says so.
     */
    @Test
    public void followUnderTheTextIsStoredAndConfirmed() {
        TestHost.logIn("13800000007", "guoke123");
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(22, 1));
        assertTrue(TestHost.runUntil(() -> showsText(detail, "敲门声在午夜响起。"), 10000));
        readingPositionRestored();
        TestHost.tap(detail.detailExpand.attentionButton);
        assertTrue("stored", TestHost.runUntil(() -> server.store().where("follows", "userId", 7).stream()
                .anyMatch(f -> f.getIntValue("followUserId") == 3), 5000));
        String followed = detail.getString(R.string.tip_addfollow_success);
        assertTrue(TestHost.runUntil(() -> followed.equals(TestHost.toast()), 3000));
    }

    /**
     * Jobs 3 and 6, a block: 苏晚 (user 2) has blocked user 7. The reader of a logged-in user loads
     * whom the reader is blocked by (BlockChecker.loadBlockedUsers, /user/block); in the comment
     * panel (the bottom bar's comment button) the reply to 苏晚's comment on 旧楼 gives the app's
     * "you are blocked" dialog instead of the reply input.
     */
    @Test
    public void replyToACommenterWhoBlockedTheReaderIsRefused() {
        JSONObject block = new JSONObject();
        block.put("userId", 2);
        block.put("blockUserId", 7);
        server.store().insert("blocks", "buId", block);
        try {
            TestHost.logIn("13800000007", "guoke123");
            DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(21, 1));
            assertTrue("the article's body", TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000));
            TestHost.tap(detail.findViewById(R.id.fgmbottombar_toCommentBtn));
            assertTrue("the comment", TestHost.runUntil(() -> detail.commentFragment != null && detail.commentFragment.commentListFragment != null
                    && detail.commentFragment.commentListFragment.items.get(0) instanceof ParagraphCommentModel, 10000));
            View row = commentRow(detail);
            assertNotNull(TestHost.findText(row, "结尾想不到。"));
            assertTrue("the reader's block state, which the reader loads beside the comments",
                    TestHost.runUntil(() -> BlockInfoManager.getInstance().checkIsBlockedByUser(2), 10000));
            TestHost.tap(row.findViewById(R.id.iv_comment_reply));
            assertTrue(TestHost.dialogShows(detail.getString(R.string.you_are_blocked_tips)));
        } finally {
            server.store().list("blocks").remove(block);
            BlockInfoManager.getInstance().setBlockedList(new ArrayList<>());
        }
    }

    /**
     * Job 6, the outline: chapter 11 of book 1 ("星河尽头") opened as FgmBaseArticleList.onItemClick
     * opens a chapter row (styleType 8/9); the top bar's outline button opens the book's outline
     * (DetailActivity.showSeriesOutlines), whose page asks the stand-in server for the book.
     */
    @Test
    public void outlineButtonOpensTheBooksOutline() {
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, TestHost.feedRow(11, 2)).setup();
        DetailActivity detail = reader.get();
        assertTrue("the chapter's text", TestHost.runUntil(() -> showsText(detail, "舱门打开的时候，灯还亮着。"), 10000));

        TestHost.tap(detail.findViewById(R.id.btn_topbar_series));
        Intent next = TestHost.nextStarted(detail, 3000);
        assertNotNull("the outline", next);
        assertEquals(SeriesDetailOutlinesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("bookId", 0));
        assertEquals(11, next.getIntExtra("articleId", 0));
        reader.pause().stop().destroy();
        // the outline's page (SeriesOutlinesFragment.refresh) asks for the book through
        // SeriesPageLoader.fetchSeriesPage, then stops on a colour string the code holds empty
        String[] book = new String[1];
        new SeriesPageLoader(RuntimeEnvironment.getApplication()).fetchSeriesPage(1, new SeriesPageLoader.SeriesPageCallback() {
            @Override
            public void onSeriesPageDataSuccess(SeriesPageModel model, boolean computeIndex) {
                book[0] = model.getBookName();
            }

            @Override
            public void onSeriesPageDataError(int code) {
                book[0] = "error " + code;
            }

            @Override
            public void onSeriesPageCatalogsSuccess(java.util.List<SeriesPageItemModel> list, int readingMode) {
            }

            @Override
            public void onSeriesPageCatalogsError(int code) {
            }
        });
        assertTrue("the book's page", TestHost.runUntil(() -> book[0] != null, 5000));
        assertEquals("星河尽头", book[0]);
    }

    /**
     * Job 6, the next chapter: chapter 11 of book 1 opened as a chapter row of the feed opens; the
     * reader settings' next chapter button (DetailActivity.nextChapterClick) loads chapter 12 in
     * the same reader.
     */
    @Test
    public void nextChapterButtonOpensTheNextChapter() {
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(11, 2));
        assertTrue("the chapter's text", TestHost.runUntil(() -> showsText(detail, "舱门打开的时候，灯还亮着。"), 10000));
        openSettings(detail);
        TestHost.tap(detail.bottomSetting.llNextChapter);
        assertTrue("the next chapter's text", TestHost.runUntil(() -> showsText(detail, "航线图上只剩下一个点。"), 10000));
    }

    /**
     * Job 6, reading themes: the reader's settings panel (DetailBottomSetting) lists the stand-in
     * server's themes after the default one; a tap on a free theme ("羊皮纸") applies it and the app
     * keeps it (ThemeManager's stored theme), a tap on a VIP theme ("星空") by a reader without VIP
     * opens its preview (ThemePreViewActivity) as ThemeDetailItem does, with no spinner (the theme
     * has no pictures to load). The default theme is tapped again at the end.
     */
    @Test
    public void themeIsAppliedAndKeptAndVipThemeIsPreviewed() throws InterruptedException {
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, TestHost.feedRow(21, 1)).setup();
        DetailActivity detail = reader.get();
        assertTrue("the article's body", TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000));
        // (the settings' 背景 opens its own sheet with the themes)
        openSettings(detail);
        TestHost.tap(detail.bottomSetting.llArticleBackImg);
        DetailBottomSetting settings = detail.bottomSetting.backImgMenu;
        assertTrue("the themes listed", TestHost.runUntil(() -> settings.llThemeContent.getChildCount() == 3, 10000));
        assertTrue("the themes' sheet", TestHost.settled(settings.findViewById(R.id.ll_menu_moresetting_bg)));
        ThemeDetailItem free = (ThemeDetailItem) settings.llThemeContent.getChildAt(1);
        ThemeDetailItem vip = (ThemeDetailItem) settings.llThemeContent.getChildAt(2);
        assertEquals("羊皮纸", free.descText.getText().toString());

        TestHost.tap(free);
        assertTrue("applied", free.isThemeSelected());
        assertEquals("kept", 601, ThemeManager.loadCurrentTheme(false).getRId());

        userPause();
        TestHost.tap(vip);
        Intent next = TestHost.nextStarted(detail, 3000);
        assertNotNull("the VIP theme's preview", next);
        assertEquals(ThemePreViewActivity.class.getName(), next.getComponent().getClassName());
        ThemePreViewActivity preview = open(ThemePreViewActivity.class, next);
        assertEquals("the preview's VIP button", "开通会员", ((TextView) preview.findViewById(R.id.tv_theme_preview_btn)).getText().toString());
        // 星空 has no pictures to load, so no spinner shows once the preview's second has passed
        assertFalse("no spinner", TestHost.runUntil(() -> preview.waitView.getVisibility() == View.VISIBLE, 1500));
        assertEquals("the free theme stays", 601, ThemeManager.loadCurrentTheme(false).getRId());

        TestHost.tap(settings.llThemeContent.getChildAt(0));
        reader.pause().stop().destroy();
    }

    /**
     * Job 6, long-image share: the bottom bar's share button opens the share dialog, whose picture
     * row opens the preview of the long image (PreViewActivity, BottomBarLayout.onShare ->
     * DetailActivity.startToPreViewAct); the preview shows the story's title and text.
     */
    @Test
    public void pictureShareOpensTheLongImagePreview() {
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, TestHost.feedRow(21, 1)).setup();
        DetailActivity detail = reader.get();
        assertTrue("the article's body", TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000));

        assertEquals("the write prompt sits in its button", detail.findViewById(R.id.fgmbottombar_writeCommentBtn),
                detail.findViewById(R.id.tv_write_desc).getParent());
        TestHost.tap(detail.findViewById(R.id.fgmbottombar_shareBtn));
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_pic));
        Intent next = TestHost.nextStarted(detail, 3000);
        assertNotNull("the long-image preview", next);
        assertEquals(PreViewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PreViewActivity> preview = Robolectric.buildActivity(PreViewActivity.class, next).setup();
        assertTrue("the story in it", TestHost.runUntil(() -> TestHost.texts(preview.get()).contains("旧楼")
                && TestHost.texts(preview.get()).stream().anyMatch(t -> t.contains("那栋楼里只有一扇窗亮着。")), 5000));
        preview.pause().stop().destroy();
        reader.pause().stop().destroy();
    }

    /**
     * Job 6, a picture in the text: a story whose text holds a picture (the test's own entry, id
     * 602, its picture a file on this machine) is opened as FgmBaseArticleList.onItemClick opens an
     * article row; once the picture is loaded, a tap on it (its click span in DetailHeader's text)
     * opens the picture viewer as DetailActivity.startAct does.
     */
    @Test
    public void pictureInTheTextOpensThePictureViewer() throws Exception {
        File picture = File.createTempFile("picture", ".png");
        picture.deleteOnExit();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        String url = picture.toURI().toString();
        JSONObject story = new JSONObject(true);
        story.put("articleId", 602);
        story.put("userId", 2);
        story.put("title", "灯塔");
        story.put("content", "<p>海上起了雾。</p><p><img src=\"" + url + "\" data-width=\"60\" data-height=\"40\"></p><p>灯塔还亮着。</p>");
        story.put("categoryId", 3);
        server.store().insert("articles", null, story);
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, TestHost.feedRow(602, 1)).setup();
        DetailActivity detail = reader.get();
        assertTrue("the story's text", TestHost.runUntil(() -> showsText(detail, "海上起了雾。"), 10000));
        com.valdazo.tanke.ui.detailpage.detail.DetailHeader[] text = new com.valdazo.tanke.ui.detailpage.detail.DetailHeader[1];
        assertTrue("the picture loaded", TestHost.runUntil(() -> (text[0] = pictureText(detail.getWindow().getDecorView())) != null
                && text[0].imageManager.getLoadedCount() > 0, 10000));

        Spanned shown = (Spanned) text[0].getText();
        for (ClickSpan<?> span : shown.getSpans(0, shown.length(), ClickSpan.class)) {
            if (span.getData() instanceof ImageSpan) {
                TestHost.tapText(text[0], shown.getSpanStart(span));
            }
        }
        Intent next = TestHost.nextStarted(detail, 3000);
        assertNotNull("the picture viewer", next);
        assertEquals(DetilePictureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("currentUrl").startsWith(url));
        reader.pause().stop().destroy();
    }

    /**
     * Job 6, the related stories under the text (RelatedArticlesFgm, which DetailActivity adds
     * under the story): the reader scrolls to the end of article 22 and drags the list there; its
     * first page loads (ArticleApi3.getRelatedReads: the stand-in's stories of the same category
     * or tag, most read first) and a tap on the first story opens it in the reader
     * (RelatedArticlesAdapter.openArticle).
     */
    @Test
    public void relatedStoryUnderTheTextOpensInTheReader() throws InterruptedException {
        ActivityController<DetailActivity> reader = Robolectric.buildActivity(DetailActivity.class, TestHost.feedRow(22, 1)).setup();
        DetailActivity detail = reader.get();
        assertTrue("the article's body", TestHost.runUntil(() -> showsText(detail, "敲门声在午夜响起。")
                && detail.relatedArticlesFragment != null && detail.relatedArticlesFragment.rvRelatedArticles != null, 10000));
        ScrollView story = detail.findViewById(R.id.detail_main_scollview);
        // a person scrolls once the reader has put back its reading position, and again until the
        // story's layout lets it reach the end
        readingPositionRestored();
        RecyclerView related = detail.relatedArticlesFragment.rvRelatedArticles;
        assertTrue("the list fills the screen at the story's end", TestHost.runUntil(() -> {
            story.scrollTo(0, story.getChildAt(0).getHeight());
            return related.getHeight() > 0 && related.getHeight() >= story.getHeight() - 1
                    && story.getScrollY() + story.getHeight() >= story.getChildAt(0).getHeight();
        }, 5000));

        long down = SystemClock.uptimeMillis();
        float x = related.getWidth() / 2f;
        float from = related.getHeight() * 0.8f;
        float to = related.getHeight() * 0.2f;
        related.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        related.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        related.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, to, 0));
        assertTrue("the related stories are listed", TestHost.runUntil(() -> related.findViewHolderForAdapterPosition(0) != null
                && TestHost.texts(related.findViewHolderForAdapterPosition(0).itemView).contains("旧楼"), 10000));

        userPause();
        TestHost.tap(related.findViewHolderForAdapterPosition(0).itemView);
        Intent next = TestHost.nextStarted(detail, 3000);
        assertNotNull("the story opens", next);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("articleId", 0));
        ActivityController<DetailActivity> opened = Robolectric.buildActivity(DetailActivity.class, next).setup();
        assertTrue("its text", TestHost.runUntil(() -> showsText(opened.get(), "那栋楼里只有一扇窗亮着。"), 10000));
        opened.pause().stop().destroy();
        reader.pause().stop().destroy();
    }

    /**
     * Job 6, the comment panel: opened with the bottom bar's comment button on 旧楼 and swiped down
     * (DetailCommentFragment's DirectionSwipeBackLayout), it closes: the fragment's swipe end sends
     * DISMISS_COMMENT_ACTION, and the reader hides the panel, so the button opens a fresh one.
     */
    @Test
    public void commentPanelSwipedDownCloses() {
        DetailActivity detail = readerWithItsCommentPanel();
        View panel = detail.commentFragment.directionSwipeBackLayout;
        long down = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue("the panel closes", TestHost.runUntil(() -> detail.commentFragment == null
                && detail.commentContainer.getVisibility() == View.GONE, 5000));
    }

    /**
     * Job 6, the comment panel's sort: the reader picks 全部 in the panel of 旧楼, closes it with the
     * back key and opens it again; the new panel keeps 全部 (CommentListFragment hands the pick on
     * as UPDATE_COMMENT_LIST_INDEX_ACTION, and the reader passes it to each panel it opens).
     */
    @Test
    public void commentPanelKeepsThePickedSort() {
        DetailActivity detail = readerWithItsCommentPanel();
        TestHost.tap(detail.commentFragment.tvCommentAll);
        detail.onBackPressed();
        assertTrue("the panel closes", TestHost.runUntil(() -> detail.commentFragment == null
                && System.currentTimeMillis() - detail.lastTapTime >= 500, 5000)); // isFastClick's 500 ms
        TestHost.tap(detail.findViewById(R.id.fgmbottombar_toCommentBtn));
        assertTrue("the panel again", TestHost.runUntil(() -> detail.commentFragment != null, 10000));
        assertEquals(0, detail.commentFragment.commentListIndex);
    }

    /**
     * Job 6, the comment panel's 最新 tab (index 1, getCommentsV5's scene): the newest comment on
     * 雨夜来客 comes first, above the older liked one that the 全部 tab puts first.
     */
    @Test
    public void commentPanelsNewestTabListsTheNewestFirst() {
        JSONObject newer = new JSONObject();
        newer.put("articleId", 22);
        newer.put("userId", 2);
        newer.put("content", "刚读完。");
        newer.put("postTime", 1766000000000L);
        server.store().insert("comments", "commentId", newer);
        try {
            DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(22, 1));
            assertTrue(TestHost.runUntil(() -> showsText(detail, "敲门声在午夜响起。"), 10000));
            TestHost.tap(detail.findViewById(R.id.fgmbottombar_toCommentBtn));
            // the panel's first page is in (a tab picked while it loads is dropped: CommentListFragment.loading)
            assertTrue(TestHost.runUntil(() -> detail.commentFragment != null && detail.commentFragment.commentListFragment != null
                    && detail.commentFragment.commentListFragment.items.stream().anyMatch(item -> item instanceof ParagraphCommentModel), 10000));
            TestHost.tap(detail.commentFragment.tvCommentNewest);
            assertTrue("newest first", TestHost.runUntil(() -> detail.commentFragment.commentListFragment.items.stream()
                    .filter(item -> item instanceof ParagraphCommentModel).findFirst()
                    .map(item -> "刚读完。".equals(((ParagraphCommentModel) item).getComment())).orElse(false), 10000));
        } finally {
            server.store().list("comments").remove(newer);
        }
    }

    /**
     * Job 6, a comment deleted in the panel: 苏晚 (user 2) deletes her comment on 旧楼 from its row's
     * menu (as the panel's list binds the row); CommentListFragment hands the count on as
     * DELETE_COMMENT_SUCCESS and the reader's comment count in the bottom bar goes with it. The
     * comment is put back on the stand-in server afterwards.
     */
    @Test
    public void commentDeletedInThePanelLeavesTheReadersCount() {
        JSONObject comment = server.store().first("comments", "commentId", 1);
        try {
            TestHost.logInByCode(server, "13800000002");
            DetailActivity detail = readerWithItsCommentPanel();
            assertEquals(1, detail.article.commentCount);
            assertTrue("the comment", TestHost.runUntil(
                    () -> detail.commentFragment.commentListFragment.items.get(0) instanceof ParagraphCommentModel, 10000));
            TestHost.tap(commentRow(detail).findViewById(R.id.iv_comment_operation));
            TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            assertTrue("the count goes", TestHost.runUntil(() -> detail.article.commentCount == 0
                    && detail.findViewById(R.id.tv_comment_count).getVisibility() == View.GONE, 5000));
        } finally {
            if (!server.store().list("comments").contains(comment)) {
                server.store().list("comments").add(0, comment);
                server.store().first("articles", "articleId", 21).put("commentNum", 1);
            }
        }
    }

    /**
     * Job 6, the story's author deletes a reader's comment: 阿远 (user 3) opens the panel of his
     * 雨夜来客; the row menu's 删除 asks in DeleteCommentConfirmDialog, whose 确定 deletes 林深's
     * comment (CommentListFragment.deleteOwnComment) on the stand-in server. It is put back after.
     */
    @Test
    public void storysAuthorDeletesAReadersCommentAfterConfirming() {
        JSONObject comment = server.store().first("comments", "commentId", 11400);
        try {
            TestHost.logInByCode(server, "13800000003");
            DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(22, 1));
            assertTrue("the story's body", TestHost.runUntil(() -> showsText(detail, "敲门声在午夜响起。"), 10000));
            TestHost.tap(detail.findViewById(R.id.fgmbottombar_toCommentBtn));
            assertTrue("the comment", TestHost.runUntil(() -> detail.commentFragment != null && detail.commentFragment.commentListFragment != null
                    && !detail.commentFragment.commentListFragment.items.isEmpty()
                    && detail.commentFragment.commentListFragment.items.get(0) instanceof ParagraphCommentModel, 10000));
            TestHost.tap(commentRow(detail).findViewById(R.id.iv_comment_operation));
            TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            assertTrue("deleted on the server", TestHost.runUntil(() -> !server.store().list("comments").contains(comment), 5000));
        } finally {
            if (!server.store().list("comments").contains(comment)) {
                server.store().list("comments").add(comment);
            }
        }
    }

    /**
     * Job 6, the settings panel's 不感兴趣 (DetailActivity.onDislikeClick): the dislike page opens
     * with the story's reasons, as the one under the text (DetailExpand.openDislikePage) has them.
     */
    @Test
    public void settingsDislikeOpensTheStorysReasons() {
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(21, 1));
        assertTrue(TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000));
        openSettings(detail);
        TestHost.tap(detail.bottomSetting.llDislike);
        Intent next = TestHost.nextStarted(detail, 3000);
        assertNotNull("the dislike page", next);
        assertTrue(TestHost.texts(open(com.valdazo.tanke.ui.mainpage.DislikeActivity.class, next)).contains("不喜欢：短篇《旧楼》"));
    }

    /** 旧楼 (21) in the reader as a feed row opens it, its comment panel opened with the bottom bar's button. */
    private DetailActivity readerWithItsCommentPanel() {
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(21, 1));
        assertTrue("the article's body", TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000));
        TestHost.tap(detail.findViewById(R.id.fgmbottombar_toCommentBtn));
        assertTrue("the panel", TestHost.runUntil(() -> detail.commentFragment != null
                && detail.commentFragment.directionSwipeBackLayout != null
                && detail.commentFragment.commentListFragment != null, 10000));
        return detail;
    }

    /** The settings sheet as the top bar's more button opens it, come to rest in sight. */
    private static void openSettings(DetailActivity detail) {
        TestHost.tap(detail.findViewById(R.id.btn_topbar_more_setting));
        assertTrue("the settings", TestHost.settled(detail.bottomSetting.findViewById(R.id.ll_menu_moresetting_bg)));
    }

    /** The first row of the comment panel's list, as it shows it. */
    private static View commentRow(DetailActivity detail) {
        RecyclerView rows = detail.commentFragment.commentListFragment.rvComment;
        assertTrue("the panel in sight", TestHost.settled(detail.commentFragment.getView()));
        assertTrue("its first row", TestHost.runUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 5000));
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The text view of the reader whose text holds a picture, or null. */
    private static com.valdazo.tanke.ui.detailpage.detail.DetailHeader pictureText(View view) {
        if (view instanceof com.valdazo.tanke.ui.detailpage.detail.DetailHeader) {
            CharSequence text = ((TextView) view).getText();
            if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length > 0) {
                return (com.valdazo.tanke.ui.detailpage.detail.DetailHeader) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.valdazo.tanke.ui.detailpage.detail.DetailHeader found = pictureText(((ViewGroup) view).getChildAt(i));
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
    /**
     * The reader puts back its reading position (smoothScrollTo) in passes from a thread of its own
     * once laid out (waitForLayoutThenScroll); a scroll made before those would be undone.
     */
    private static void readingPositionRestored() {
        TestHost.runUntil(() -> false, 1500);
    }

    private static void userPause() throws InterruptedException {
        while (System.currentTimeMillis() - app.util.CommonUtils.lastClickTime < app.util.CommonUtils.RAPID_CLICK_INTERVAL) {
            Thread.sleep(20);
        }
    }

    /** True when a visible text of the screen holds the given text. */
    private static boolean showsText(DetailActivity activity, String text) {
        for (String shown : TestHost.texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Job 6, the text's long-press menu: a long press on article 21's text shows DetailHeader's
     * menu (copy, send a barrage) with the icons its menu callback gives (showMenuIcons,
     * getMenuIcons).
     */
    @Test
    public void longPressMenuShowsItsIcons() {
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(21, 1));
        assertTrue(TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000));
        TextView text = bodyText(detail.getWindow().getDecorView(), "那栋楼里只有一扇窗亮着。");
        TestHost.longPress(text);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView copy = (TextView) ((ViewGroup) menu.getContentView()).getChildAt(0);
        assertNotNull("the copy entry's icon", copy.getCompoundDrawables()[1]);
        menu.dismiss();
    }

    /** The reader's text view that shows the text, or null. */
    private static TextView bodyText(View view, String text) {
        if (view instanceof com.valdazo.tanke.ui.detailpage.detail.DetailHeader && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = bodyText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Job 6, the text size: in the settings' 字号 sheet of a story (article 21), the small-text
     * button makes the text a step smaller and the big-text button a step bigger again.
     */
    @Test
    public void smallTextButtonMakesTheTextSmaller() {
        DetailActivity detail = open(DetailActivity.class, TestHost.feedRow(21, 1));
        assertTrue(TestHost.runUntil(() -> showsText(detail, "那栋楼里只有一扇窗亮着。"), 10000));
        openSettings(detail);
        TestHost.tap(detail.bottomSetting.llArticleFontSize);
        DetailBottomSetting sizes = detail.bottomSetting.fontSizeMenu;
        assertTrue("the size sheet", TestHost.settled(sizes.tvSmallText));
        int size = sizes.textSizeSeekBar.getProgress();
        assertTrue("a smaller size to go to", size > 0);
        TestHost.tap(sizes.tvSmallText);
        assertEquals("a step smaller", size - 1, sizes.textSizeSeekBar.getProgress());
        TestHost.tap(sizes.tvBigText);
        assertEquals("and back", size, sizes.textSizeSeekBar.getProgress());
    }
}
