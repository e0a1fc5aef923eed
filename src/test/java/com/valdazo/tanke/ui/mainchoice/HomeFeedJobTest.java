package com.valdazo.tanke.ui.mainchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RcmdExplainModel;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.attention.mainAttention.MainAttention;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.ui.mainpage.ChannelItem;
import com.valdazo.tanke.ui.mainpage.DislikeActivity;
import com.valdazo.tanke.ui.mainpage.DragGrid;
import com.valdazo.tanke.ui.mainpage.FgmRecommendArticleList;
import com.valdazo.tanke.ui.mainpage.ItemRecommendMustReadContent;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.DislikeLayout;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.channel.RecommendSmallHolder;
import app.database.migration.AccountManager;
import app.util.AppPrefs;

/**
 * Jobs 2 and 3 on the home feed. MainPageActivity cannot be created here (its empty colour strings), so the
 * home tab's fragment MainfgmsContain is added the way MainPageActivity.onFragmentSelect(0) adds it,
 * into fl_mainPage_content of a host activity on MainPageActivity's base ActivityBase (the lists
 * ask their activity, as an ActivityBase, about the network). MainfgmsContain adds FgmRecomContain,
 * whose pager (MainfgmAdapter) gives the recommendation channel (id 5) a FgmRecommendArticleList.
 * The tests run by name: the feed first (the app keeps the lists it showed and shows them again at
 * the next start), then "not interested" (it hides an author on the server), then channel editing
 * (it changes the saved channels), then the two that log in (they delete the app's database).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeFeedJobTest extends JobTest {

    @BeforeClass
    public static void addClassData() throws Exception {
        // pages of 3, so the 6 stored items take two
        server.store().settings("feedConfig").put("limit", 3);
    }

    /** Hosts the home tab as MainPageActivity.onFragmentSelect(0) does. */
    public static class HomeHost extends ActivityBase {
        MainfgmsContain homeFragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.fl_mainPage_content);
            setContentView(content);
            homeFragment = new MainfgmsContain();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, homeFragment).commit();
            homeFragment.onPageHidden();
        }
    }

    @Test
    public void feedPagesRefreshesAndOpensTheReaderOrTheSeriesPage() {
        HomeHost host = open(HomeHost.class, null);
        assertTrue("first page", TestHost.runUntil(() -> titles(recommendList(host)).size() == 3, 10000));
        // the stand-in server ranks by clicks: the book (200), then articles 21 (120), 22 (95)
        FgmRecommendArticleList list = recommendList(host);
        assertEquals(List.of("星河尽头", "旧楼", "雨夜来客"), titles(list));
        TestHost.print(host);
        // the series row: its book's name, and the line "更新至" with its newest chapter
        View seriesRow = feedRow(list, "星河尽头");
        assertEquals("星河尽头", String.valueOf(((TextView) seriesRow.findViewById(R.id.series_title)).getText()).trim());
        assertEquals("更新至第2章 航线", String.valueOf(((TextView) seriesRow.findViewById(R.id.series_update_info)).getText()));

        // scrolled to its end, the list asks for the next page after the last item; the book
        // 深空信号 has no chapter yet, so it is not in the feed (the list merges rows of one
        // articleId, and a book without one took the place of other rows)
        ListView listView = list.pullRefreshList.getRefreshableView();
        TestHost.row(listView, listView.getCount() - 1);
        assertTrue("second page", TestHost.runUntil(() -> titles(list).size() == 6, 10000));
        assertEquals(List.of("星河尽头", "旧楼", "雨夜来客", "月面花园", "午后的猫", "最后一盏灯"), titles(list));

        // a story posted since: pull to refresh puts it on top
        com.alibaba.fastjson.JSONObject posted = new com.alibaba.fastjson.JSONObject();
        posted.put("articleId", 25);
        posted.put("userId", 1);
        posted.put("title", "新来的邻居");
        posted.put("brief", "搬家车停在楼下。");
        posted.put("categoryId", 2);
        posted.put("clickNum", 500);
        server.store().list("articles").add(posted);
        list.pullRefreshList.setRefreshing(true);
        assertTrue("refreshed", TestHost.runUntil(() -> titles(list).size() == 7, 10000));
        assertEquals("新来的邻居", titles(list).get(0));

        // tapping an article opens the reader. (When the stored
        // channels put the follow page next to this one, the pager creates it, and it asks the
        // logged-out user to log in: that start is set aside, and the tap waits out the app's
        // rapid-click interval after it.)
        Intent earlier = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        if (earlier != null) {
            assertEquals(MyLoginActivity.class.getName(), earlier.getComponent().getClassName());
            pause(600);
        }
        TestHost.tap(TestHost.findText(feedRow(list, "旧楼"), "旧楼"));
        Intent reader = TestHost.nextStarted(host, 2000);
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(21, reader.getIntExtra("articleId", 0));
        assertEquals(1, reader.getIntExtra("articleType", 0));

        // tapping the series item opens the series page for its book
        // (a pause first: the app drops a second start within its rapid-click interval, 0.5 s of
        // the wall clock)
        pause(600);
        TestHost.tap(feedRow(list, "星河尽头").findViewById(R.id.series_imageview));
        Intent series = TestHost.nextStarted(host, 2000);
        assertEquals(SeriesPageActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(1, series.getIntExtra("bookId", 0));

        // tapping its "更新至" line opens the reader at the chapter the line names, the newest (12, 第2章 航线)
        pause(600);
        TestHost.tap(feedRow(list, "星河尽头").findViewById(R.id.series_update_info));
        Intent newest = TestHost.nextStarted(host, 2000);
        assertEquals(DetailActivity.class.getName(), newest.getComponent().getClassName());
        assertEquals(12, newest.getIntExtra("articleId", 0));

        // the search bar above the tabs opens the search page (MainfgmsContain.onClick)
        pause(600);
        TestHost.tap(host.findViewById(R.id.sv_choice_category_tab));
        assertEquals(com.valdazo.tanke.ui.mainpage.SearchActivity.class.getName(),
                TestHost.nextStarted(host, 2000).getComponent().getClassName());

        // paging on to the last story (最后一盏灯), then an empty page past it: the footer says so
        // (its Tip ends the paging)
        assertTrue("end", TestHost.runUntil(() -> {
            TestHost.row(listView, listView.getCount() - 1);
            return list.footerView.getStatus() == app.report.LoadMoreFooter.FooterStatus.Tip
                    && "读点故事".equals(String.valueOf(list.footerView.loadMoreButton.getText()));
        }, 10000));
        assertEquals("最后一盏灯", titles(list).get(titles(list).size() - 1));
    }

    /**
     * Job 5's start site in the feed: a row's rank badge (RcmdFooter, the rcmdExplains the server
     * gives an item in a ranking's first three) opens that ranking, as Navigator.openMediaVip
     * starts MediaVipActivity (RanksJobTest goes on from there).
     */
    @Test
    public void footerRankBadgeOpensItsRanking() {
        HomeHost host = open(HomeHost.class, null);
        assertTrue("badges", TestHost.runUntil(() -> badges(recommendList(host), "旧楼") != null, 10000));
        FgmRecommendArticleList list = recommendList(host);
        int index = titles(list).indexOf("旧楼");
        View row = feedRow(list, "旧楼");
        // 旧楼's place on 人气榜 (second since the first test posted a story with more clicks)
        View badge = TestHost.findText(row, "人气榜第2名");
        assertNotNull("badge " + TestHost.texts(row), badge);
        // (the pager's follow page may have asked the logged-out user to log in first)
        org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        pause(600);
        TestHost.tap(badge);
        Intent ranks = TestHost.nextStarted(host, 2000);
        assertEquals(MediaVipActivity.class.getName(), ranks.getComponent().getClassName());
        assertEquals(1, ranks.getIntExtra("fgmType", 0));
        assertEquals(1, ranks.getIntExtra("chooseRankId", 0));
    }

    /**
     * A new user's must-read row (FgmRecommendArticleList.fetchMustReadCards, /newuser/cardList):
     * the user is new as ActLoading.handleSuccessResponse keeps it on a first start; the row tops
     * the feed with the stored card's books and subject, and a book's tap opens the reader at its
     * first chapter (ItemRecommendMustRead.onOpenDetail).
     */
    @Test
    public void mustReadRowTopsANewUsersFeedAndOpensTheReader() {
        AppPrefs.setNewUser(true);
        HomeHost host = open(HomeHost.class, null);
        assertTrue("must-read row", TestHost.runUntil(() -> recommendList(host) != null
                && !recommendList(host).articleList.isEmpty() && recommendList(host).articleList.get(0).styleType == 14, 10000));
        FgmRecommendArticleList list = recommendList(host);
        View row = mustReadRow(list);
        assertNotNull(TestHost.texts(row).toString(), TestHost.findText(row, "科幻入门必读"));
        // the card's two books and its subject
        View book = TestHost.findText(row, "星河尽头");
        assertNotNull(book);
        assertNotNull(TestHost.findText(row, "深空信号"));
        assertNotNull(TestHost.findText(row, "星河短篇集"));

        org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        pause(600);
        View cell = book;
        while (!(cell instanceof ItemRecommendMustReadContent)) {
            cell = (View) cell.getParent();
        }
        TestHost.tap(cell);
        Intent reader = TestHost.nextStarted(host, 2000);
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(11, reader.getIntExtra("articleId", 0));
        assertEquals(2, reader.getIntExtra("articleType", 0));
    }

    /**
     * The must-read card's "+" (ItemRecommendMustReadContent.ivAdd) for a logged-in new user (user 3
     * has no channels, so /app/config calls the reader new): the book goes to the reader's shelf
     * on the server (BookApi2.postSubscription), and with 3 or fewer items left the card asks for
     * its next items (/newuser/cardItemList) and shows a book published since in their place. The
     * feed's next pages, scrolled to, hold every story once.
     * (Runs last by name: it logs in, and deletes the app's database with the lists it keeps.)
     */
    @Test
    public void shelvingAMustReadBookBringsTheCardsNextItem() {
        TestHost.logInByCode(server, "13800000003");
        AppPrefs.setNewUser(true);
        JSONObject book = new JSONObject();
        book.put("bookId", 1100);
        book.put("userId", 2);
        book.put("bookName", "环形城市");
        book.put("categoryId", 3);
        book.put("clickNum", 1);
        server.store().list("books").add(book);
        ActivityController<HomeHost> controller = Robolectric.buildActivity(HomeHost.class);
        HomeHost host = controller.setup().get();
        try {
            assertTrue("must-read row", TestHost.runUntil(() -> recommendList(host) != null
                    && !recommendList(host).articleList.isEmpty() && recommendList(host).articleList.get(0).styleType == 14, 10000));
            FgmRecommendArticleList list = recommendList(host);
            View row = mustReadRow(list);
            assertNull("beyond the first page", TestHost.findText(row, "环形城市"));
            View cell = TestHost.findText(row, "星河尽头");
            while (!(cell instanceof ItemRecommendMustReadContent)) {
                cell = (View) cell.getParent();
            }
            TestHost.tap(cell.findViewById(R.id.iv_must_read_series_add));
            assertTrue("shelved", TestHost.runUntil(() -> !server.store().where("bookSubscriptions", "userId", 3).isEmpty(), 5000));
            assertEquals(1, server.store().where("bookSubscriptions", "userId", 3).get(0).getIntValue("bookId"));
            assertTrue("next item", TestHost.runUntil(() -> TestHost.findText(mustReadRow(list), "环形城市") != null, 5000));
            assertNull(TestHost.findText(mustReadRow(list), "星河尽头"));

            // the feed's next pages go on after its last story, below the must-read row
            ListView rows = list.pullRefreshList.getRefreshableView();
            assertTrue("end", TestHost.runUntil(() -> {
                rows.setSelection(rows.getCount() - 1);
                return list.footerView.getStatus() == app.report.LoadMoreFooter.FooterStatus.Tip;
            }, 10000));
            List<String> stories = new ArrayList<>(titles(list).subList(1, titles(list).size()));
            stories.remove("新来的邻居"); // (posted by the first case, when the class runs)
            assertEquals(List.of("星河尽头", "旧楼", "雨夜来客", "月面花园", "午后的猫", "最后一盏灯"), stories);
        } finally {
            server.store().list("books").remove(book);
            controller.pause().stop().destroy();
            TestHost.deleteDatabase(AccountManager.getInstance());
        }
    }

    /** The list's must-read row, its first. */
    private static View mustReadRow(FgmRecommendArticleList list) {
        ListView listView = list.pullRefreshList.getRefreshableView();
        return TestHost.row(listView, listView.getHeaderViewsCount());
    }

    /** The feed's row that shows the story or book with the title. */
    private static View feedRow(FgmRecommendArticleList list, String title) {
        ListView listView = list.pullRefreshList.getRefreshableView();
        return TestHost.row(listView, listView.getHeaderViewsCount() + titles(list).indexOf(title));
    }

    /** The rank badges of the list's item with the title, once the server's answer holds them. */
    private static List<RcmdExplainModel> badges(FgmRecommendArticleList list, String title) {
        if (list != null && list.articleList != null) {
            for (RecommendArticle article : list.articleList) {
                if (title.equals(article.getTitle())) {
                    return article.rcmdExplainsListNew;
                }
            }
        }
        return null;
    }

    /**
     * Channel editing: the channel panel (fgmrec_bgrelayoutr) shows my channels above and the
     * others below; tapping one below moves it up, and closing the panel (reciv_topview) saves the
     * channels and shows the new tab. In edit mode (编辑, recom_edittv_fgm) tapping that channel
     * above moves it down again, and closing the panel drops its tab.
     */
    @Test
    public void pickAndRemoveAChannelInTheChannelPanel() {
        HomeHost host = open(HomeHost.class, null);
        assertTrue(TestHost.runUntil(() -> recomContain(host) != null && recomContain(host).getView() != null, 10000));
        View root = recomContain(host).getView();
        View tabs = root.findViewById(R.id.recom_horiview);
        // the channels the server gives are in (FgmRecomContain.loading): a later answer would
        // refill the panel under the pick
        assertTrue("channels loaded", TestHost.runUntil(() -> !recomContain(host).loading, 5000));
        TestHost.tap(root.findViewById(R.id.fgmrec_bgrelayoutr));
        GridView above = root.findViewById(R.id.above_dragview);
        GridView below = root.findViewById(R.id.below_dragview);
        assertTrue("panel shown", TestHost.runUntil(() -> below.getChildCount() > 0, 3000));
        // the first channel below that is not a tab yet
        int position = 0;
        while (TestHost.findText(tabs, channelName(below.getChildAt(position))) != null) {
            position++;
        }
        View first = below.getChildAt(position);
        String name = channelName(first);
        int count = above.getAdapter().getCount();
        int others = below.getAdapter().getCount();
        TestHost.tap(first);
        // (the channel's flight ends, MoveEndRunnable, before the panel closes with it)
        assertTrue("moved up", TestHost.runUntil(() -> above.getAdapter().getCount() == count + 1
                && below.getAdapter().getCount() == others - 1 && !recomContain(host).animating, 10000));
        TestHost.tap(root.findViewById(R.id.reciv_topview));
        assertTrue("tab " + name + " " + TestHost.texts(tabs), TestHost.runUntil(() -> TestHost.findText(tabs, name) != null, 3000));
        // kept (app.channel.ChannelDao): the next start shows the tab too
        HomeHost next = open(HomeHost.class, null);
        assertTrue("kept", TestHost.runUntil(() -> recomContain(next) != null && recomContain(next).getView() != null
                && TestHost.findText(recomContain(next).getView().findViewById(R.id.recom_horiview), name) != null, 5000));

        TestHost.tap(root.findViewById(R.id.fgmrec_bgrelayoutr));
        TestHost.tap(root.findViewById(R.id.recom_edittv_fgm));
        int added = count;
        assertTrue(TestHost.runUntil(() -> above.getChildCount() > added, 3000));
        assertEquals(name, channelName(above.getChildAt(added)));
        TestHost.tap(above.getChildAt(added));
        assertTrue("moved down", TestHost.runUntil(() -> above.getAdapter().getCount() == added && !recomContain(host).animating, 10000));
        TestHost.tap(root.findViewById(R.id.reciv_topview));
        assertTrue("tab " + name + " gone " + TestHost.texts(tabs), TestHost.runUntil(() -> TestHost.findText(tabs, name) == null, 3000));
    }

    /**
     * Channel editing by drag: with two channels picked in the channel panel (they go to the end
     * of my channels, after the ones the app keeps in front), a long press on the last one and a
     * move onto the one before it swaps them (DragGrid, four to a row); closing the panel shows the
     * tabs in that order, and so does the next start (ChannelDao). The test takes both out again.
     */
    @Test
    public void dragAChannelInTheChannelPanel() {
        HomeHost host = open(HomeHost.class, null);
        assertTrue(TestHost.runUntil(() -> recomContain(host) != null && recomContain(host).getView() != null, 10000));
        View root = recomContain(host).getView();
        View tabs = root.findViewById(R.id.recom_horiview);
        // the channels the server gives, settled (FgmRecomContain.loading, 1 s)
        assertTrue(TestHost.runUntil(() -> TestHost.texts(tabs).size() > 2, 5000));
        TestHost.runUntil(() -> false, 1500);
        // the first two editable channels below (the reader's kept channels decide which; a
        // channel that is not editable stays in front, DragGrid.reorderItems)
        TestHost.tap(root.findViewById(R.id.fgmrec_bgrelayoutr));
        GridView below = root.findViewById(R.id.below_dragview);
        assertTrue(TestHost.runUntil(() -> below.getChildCount() > 1, 3000));
        List<String> editable = new ArrayList<>();
        for (int i = 0; i < below.getAdapter().getCount(); i++) {
            ChannelItem channel = (ChannelItem) below.getAdapter().getItem(i);
            if (!"0".equals(channel.getEditable())) {
                editable.add(channel.getCategoryName());
            }
        }
        String first = editable.get(0);
        String second = editable.get(1);
        TestHost.tap(root.findViewById(R.id.reciv_topview));
        HomeChannelsJobTest.moveChannel(root, R.id.below_dragview, false, first);
        HomeChannelsJobTest.moveChannel(root, R.id.below_dragview, false, second);
        assertTrue(TestHost.runUntil(() -> TestHost.texts(tabs).indexOf(second) == TestHost.texts(tabs).size() - 1, 3000));
        List<String> moved = new ArrayList<>(TestHost.texts(tabs));
        int last = moved.size() - 1;
        moved.add(last - 1, moved.remove(last));
        drag(root, last, last - 1);
        assertTrue("moved " + TestHost.texts(tabs), TestHost.runUntil(() -> TestHost.texts(tabs).equals(moved), 3000));
        HomeHost next = open(HomeHost.class, null);
        assertTrue("kept", TestHost.runUntil(() -> recomContain(next) != null && recomContain(next).getView() != null
                && TestHost.texts(recomContain(next).getView().findViewById(R.id.recom_horiview)).equals(moved), 5000));
        HomeChannelsJobTest.moveChannel(root, R.id.above_dragview, true, first);
        HomeChannelsJobTest.moveChannel(root, R.id.above_dragview, true, second);
        assertTrue(TestHost.runUntil(() -> TestHost.findText(tabs, first) == null && TestHost.findText(tabs, second) == null, 3000));
    }

    /**
     * A channel drag that ends in a cancel (ACTION_CANCEL, as when a parent takes the gesture over)
     * instead of a lift: the lifted copy (DragGrid's overlay window) goes and the channel shows in
     * its place again.
     */
    @Test
    public void dragCancelledPutsTheChannelBack() {
        HomeHost host = open(HomeHost.class, null);
        assertTrue(TestHost.runUntil(() -> recomContain(host) != null && recomContain(host).getView() != null, 10000));
        View root = recomContain(host).getView();
        assertTrue("channels loaded", TestHost.runUntil(() -> !recomContain(host).loading, 5000));
        TestHost.tap(root.findViewById(R.id.fgmrec_bgrelayoutr));
        DragGrid grid = root.findViewById(R.id.above_dragview);
        // (places 0 and 1 start no drag)
        assertTrue(TestHost.runUntil(() -> grid.getChildCount() > 2, 3000));
        View cell = grid.getChildAt(2);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.getLeft() + 20, cell.getTop() + 20, 0));
        assertTrue("long press", TestHost.runUntil(() -> grid.mDragImageView != null, 3000));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_CANCEL, cell.getLeft() + 20, cell.getTop() + 20, 0));
        assertTrue("lifted copy gone", TestHost.runUntil(() -> grid.mDragImageView == null, 1000));
        assertTrue("channel shown", TestHost.runUntil(() -> grid.getChildAt(2).getVisibility() == View.VISIBLE, 1000));
        TestHost.tap(root.findViewById(R.id.reciv_topview));
    }

    /** In the channel panel, drags my channel at one place onto another's and closes the panel. */
    private static void drag(View root, int from, int to) {
        TestHost.tap(root.findViewById(R.id.fgmrec_bgrelayoutr));
        DragGrid grid = root.findViewById(R.id.above_dragview);
        assertTrue(TestHost.runUntil(() -> grid.getChildCount() > Math.max(from, to), 3000));
        View cell = grid.getChildAt(from);
        View target = grid.getChildAt(to);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.getLeft() + 20, cell.getTop() + 20, 0));
        assertTrue("long press", TestHost.runUntil(() -> grid.mDragImageView != null, 3000));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, target.getLeft() + 20, target.getTop() + 20, 0));
        assertTrue("moved over", TestHost.runUntil(() -> grid.dragStartPosition == to && !grid.isOnAnimation, 3000));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, target.getLeft() + 20, target.getTop() + 20, 0));
        TestHost.tap(root.findViewById(R.id.reciv_topview));
    }

    private static String channelName(View cell) {
        return String.valueOf(((TextView) cell.findViewById(R.id.text_item)).getText()).trim();
    }

    /**
     * Job 3, "not interested": an item's dislike button in its header (RecommendListItemHeader;
     * the row hides the foot's own) starts DislikeActivity; the user picks the author row and confirms. The
     * choice is stored on the server, the sheet says so and the list drops the item.
     */
    @Test
    public void notInterestedHidesTheItem() {
        HomeHost host = open(HomeHost.class, null);
        assertTrue("first page", TestHost.runUntil(() -> titles(recommendList(host)).contains("旧楼"), 10000));
        FgmRecommendArticleList list = recommendList(host);
        int index = titles(list).indexOf("旧楼");
        View row = feedRow(list, "旧楼");
        TestHost.tap(row.findViewById(R.id.iv_header_dislike));
        Intent sheet = TestHost.nextStarted(host, 2000);
        assertEquals(DislikeActivity.class.getName(), sheet.getComponent().getClassName());

        DislikeActivity dislike = open(DislikeActivity.class, sheet);
        // the rows: the article, its category, its author (林深), its tags
        View author = TestHost.findText(dislike.getWindow().getDecorView(), "减少该作者的内容推荐");
        assertNotNull("author row " + TestHost.texts(dislike), author);
        // with nothing picked its button reads 取消 (it closes the sheet, sending nothing)
        assertNotNull(TestHost.findText(dislike.getWindow().getDecorView(), dislike.getString(R.string.cancel)));
        TestHost.tap(author);
        View confirm = TestHost.findText(dislike.getWindow().getDecorView(), dislike.getString(R.string.confirm));
        assertNotNull("confirm", confirm);
        TestHost.tap(confirm);
        assertTrue("stored", TestHost.runUntil(() -> !server.store().where("dislikes", "itemId", 1).isEmpty(), 5000));
        assertEquals(5, server.store().where("dislikes", "itemId", 1).get(0).getIntValue("type"));
        assertTrue(TestHost.runUntil(() -> "将减少推荐类似内容".equals(TestHost.toast()), 3000));
        assertTrue("gone from the list", TestHost.runUntil(() -> !titles(list).contains("旧楼"), 3000));
    }

    /**
     * "Not interested" in a tag: in the sheet the user taps the tag 悬疑 of 旧楼 and the tag
     * row's own submit (DislikeLayout, /behavior/dislike with the tag's id); the list drops the
     * item, and the next load (the kept lists deleted) leaves out the stories with that tag.
     * (Logged in: a guest's tag choice goes with the stored temporary user id, AppPrefs'
     * "tempUserId", which no code here writes. Runs late by name, with the tests that log in.)
     */
    @Test
    public void tagDislikeHidesItsStories() {
        TestHost.logIn("13800000007", "guoke123");
        HomeHost host = open(HomeHost.class, null);
        assertTrue(TestHost.runUntil(() -> titles(recommendList(host)).contains("旧楼"), 10000));
        FgmRecommendArticleList list = recommendList(host);
        org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        pause(600);
        TestHost.tap(feedRow(list, "旧楼").findViewById(R.id.iv_header_dislike));
        DislikeActivity dislike = open(DislikeActivity.class, TestHost.nextStarted(host, 2000));
        try {
            View tag = TestHost.findText(dislike.getWindow().getDecorView(), "悬疑");
            TestHost.tap(tag);
            View tagRow = tag;
            while (!(tagRow instanceof DislikeLayout)) {
                tagRow = (View) tagRow.getParent();
            }
            TestHost.tap(tagRow.findViewById(R.id.tv_dislike_submit));
            assertTrue("stored", TestHost.runUntil(() -> !server.store().where("dislikes", "itemName", "悬疑").isEmpty(), 5000));
            assertEquals(1, server.store().where("dislikes", "itemName", "悬疑").get(0).getIntValue("itemId"));
            assertTrue("gone from the list", TestHost.runUntil(() -> !titles(list).contains("旧楼"), 3000));

            closeScreens();
            TestHost.deleteDatabase(AccountManager.getInstance());
            HomeHost next = open(HomeHost.class, null);
            assertTrue(TestHost.runUntil(() -> titles(recommendList(next)).contains("月面花园"), 10000));
            ListView nextList = recommendList(next).pullRefreshList.getRefreshableView();
            TestHost.row(nextList, nextList.getCount() - 1);
            assertTrue("next page", TestHost.runUntil(() -> titles(recommendList(next)).contains("最后一盏灯"), 10000));
            assertFalse(titles(recommendList(next)).contains("旧楼"));
            assertFalse(titles(recommendList(next)).contains("雨夜来客"));
        } finally {
            server.store().list("dislikes").removeAll(server.store().where("dislikes", "itemName", "悬疑"));
            closeScreens();
            TestHost.deleteDatabase(AccountManager.getInstance());
        }
    }

    /**
     * The follow feed: a logged-in reader's 关注 tab (channel 10, MainfgmAdapter -> MainAttention)
     * lists what the users they follow published (/v8/subscriptions), newest first, with those
     * users in the strip above it (/subscriptions/followUsers). 林深 (user 1) follows 苏晚 (her
     * story 最后一盏灯 was written in the app: the row takes its publishTime).
     * (Runs late by name: it logs in, and MainAttention keeps the list in the app's database,
     * which the test deletes.)
     */
    @Test
    public void readTheFollowFeed() {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<HomeHost> controller = Robolectric.buildActivity(HomeHost.class);
        HomeHost host = controller.setup().get();
        try {
            MainAttention feed = followFeed(host);
            List<String> shown = new ArrayList<>();
            for (AttentionModel item : feed.attentionList) {
                shown.add("12".equals(item.getType()) ? item.getSeriesNew().get(0).getTitle()
                        : ("3".equals(item.getType()) ? item.getDialogs() : item.getArticles()).get(0).getTitle());
            }
            assertEquals(List.of("月面花园", "深夜来电", "最后一盏灯", "航线", "醒来"), shown);
            assertEquals("苏晚", feed.attentionList.get(0).getObjectName());
            // a story row's tap opens the reader at its story (AttentionArticleHolder)
            TestHost.tap(followRow(feed, 0).findViewById(R.id.v_attention_article_content));
            Intent reader = org.robolectric.Shadows.shadowOf(TankeApplication.instance()).getNextStartedActivity();
            reader = reader != null ? reader : org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
            assertEquals(23, reader.getIntExtra("articleId", 0));
            // a dialog story's card opens the dialog reader (AttentionDialog), its source a number
            // as TankeMojuActivity reads it
            pause(600);
            TestHost.openClickGate();
            TestHost.tap(followRow(feed, 1).findViewById(R.id.iv_attention_dialog_cover));
            Intent moju = org.robolectric.Shadows.shadowOf(TankeApplication.instance()).getNextStartedActivity();
            moju = moju != null ? moju : org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
            assertEquals(704, moju.getIntExtra("articleId", 0));
            assertEquals(1, ((java.util.Map<?, ?>) moju.getSerializableExtra("params")).get("sourceType"));
            // the answer is handled to its end: kept for the next start (the "attention_tab" list
            // MainAttention shows first), and nothing more to load
            assertFalse(AccountManager.getInstance().loadList("attention_tab", 100).isEmpty());
            assertEquals(app.report.LoadMoreFooter.FooterStatus.Logo, feed.footerView.getStatus());
            assertEquals("2", feed.attentionList.get(0).getAuthorId());
            assertTrue("followed users", TestHost.runUntil(() -> feed.followedUsers != null, 5000));
            assertEquals(1, feed.followedUsers.size());
        } finally {
            controller.pause().stop().destroy();
            TestHost.deleteDatabase(AccountManager.getInstance());
        }
    }

    /**
     * Job 20's picture saving mode, seen in the feed: off Wi-Fi, the choice "middle saving" as
     * MySettingsActivity.showSaveModelDialog keeps it (2 in its file "noWifiSaveStateSp"; the
     * settings page itself stops on navigationBarColor("")) draws articles as small-picture rows.
     */
    @Test
    public void offWifiSavingModeShowsSmallPictureRows() {
        AppPrefs.getAppPrefs("noWifiSaveStateSp").edit().putInt("wifiSaveState", 2).commit();
        ((WifiManager) TankeApplication.instance().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        HomeHost host = open(HomeHost.class, null);
        assertTrue(TestHost.runUntil(() -> titles(recommendList(host)).contains("雨夜来客"), 10000));
        FgmRecommendArticleList list = recommendList(host);
        View row = feedRow(list, "雨夜来客");
        assertTrue(String.valueOf(row.getTag()), row.getTag() instanceof RecommendSmallHolder);
    }

    /**
     * The "关注" channel opened for the logged-in 林深: 苏晚's two stories and her dialog story,
     * newest first, and the two chapters of the book 林深 subscribed to.
     */
    private static MainAttention followFeed(HomeHost host) {
        assertTrue(TestHost.runUntil(() -> recomContain(host) != null && recomContain(host).getView() != null, 10000));
        View tabs = recomContain(host).getView().findViewById(R.id.recom_horiview);
        assertTrue("follow tab", TestHost.runUntil(() -> TestHost.findText(tabs, "关注") != null, 5000));
        TestHost.tap(TestHost.findText(tabs, "关注"));
        // the feed loads twice (on creation, and 500 ms after it shows with the follow strip): an
        // answer still on its way would bring back rows the test has just changed
        assertTrue("follow feed", TestHost.runUntil(() -> follow(host) != null && follow(host).attentionList != null
                && follow(host).attentionList.size() == 5 && follow(host).followRecyclerView != null && TestHost.answered(), 10000));
        assertTrue("follow page in sight", TestHost.settled(follow(host).getView()));
        return follow(host);
    }

    private static MainAttention follow(HomeHost host) {
        FgmRecomContain contain = recomContain(host);
        if (contain != null) {
            for (Fragment page : contain.getChildFragmentManager().getFragments()) {
                if (page instanceof MainAttention) {
                    return (MainAttention) page;
                }
            }
        }
        return null;
    }

    /** The follow feed's row of the item at the index (after the list's headers). */
    private static View followRow(MainAttention feed, int index) {
        return TestHost.row(feed.listView, feed.listView.getHeaderViewsCount() + index);
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** FgmRecomContain, the child MainfgmsContain adds. */
    private static FgmRecomContain recomContain(HomeHost host) {
        for (Fragment f : host.homeFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof FgmRecomContain) {
                return (FgmRecomContain) f;
            }
        }
        return null;
    }

    /** The recommendation channel's list: a page of FgmRecomContain's pager. */
    private static FgmRecommendArticleList recommendList(HomeHost host) {
        FgmRecomContain contain = recomContain(host);
        if (contain != null) {
            for (Fragment page : contain.getChildFragmentManager().getFragments()) {
                if (page instanceof FgmRecommendArticleList) {
                    return (FgmRecommendArticleList) page;
                }
            }
        }
        return null;
    }

    /** The names of the list's items as a person reads them: a story's title, a series' book name. */
    private static List<String> titles(FgmRecommendArticleList list) {
        List<String> titles = new ArrayList<>();
        if (list != null && list.articleList != null) {
            for (RecommendArticle article : list.articleList) {
                titles.add(article.getBookName().isEmpty() ? article.getTitle() : article.getBookName());
            }
        }
        return titles;
    }

    /**
     * Job 17's unfollowing, from the follow feed (the row header's menu point, MainAttention.accept):
     * the sheet's cancel_attention item (FollowActionCallback) unfollows the row's author on the server and
     * drops that author's rows from the feed. (Runs last by name: it leaves 林深 following nobody.)
     */
    @Test
    public void unfollowFromTheFollowFeed() {
        TestHost.logIn("13800000001", "linshen123");
        HomeHost host = open(HomeHost.class, null);
        try {
            MainAttention feed = followFeed(host);
            TestHost.tap(followRow(feed, 0).findViewById(R.id.iv_attention_point));
            android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TestHost.tap(TestHost.findText(sheet.getWindow().getDecorView(), host.getString(R.string.cancel_attention)));
            assertTrue("unfollowed", TestHost.runUntil(() -> server.store().where("follows", "userId", 1).isEmpty(), 10000));
            assertTrue("苏晚's rows gone", TestHost.runUntil(() -> feed.attentionList.size() == 2, 5000));
        } finally {
            closeScreens();
            TestHost.deleteDatabase(AccountManager.getInstance());
        }
    }

    /**
     * Back from the reader: a story row opens DetailActivity as FgmBaseArticleList.onItemClick
     * starts it for a result, and the reader's own finish (10002) hands its counts back to the
     * row. A story's reader holds no reaction count, so the row keeps its own.
     */
    @Test
    public void feedRowTakesTheReadersCountsBack() {
        HomeHost host = open(HomeHost.class, null);
        assertTrue(TestHost.runUntil(() -> titles(recommendList(host)).contains("旧楼"), 10000));
        FgmRecommendArticleList list = recommendList(host);
        RecommendArticle row = list.articleList.get(titles(list).indexOf("旧楼"));
        // (a login start the follow page may ask for set aside, as in the first test)
        org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        pause(600);
        TestHost.tap(TestHost.findText(feedRow(list, "旧楼"), "旧楼"));
        Intent readerIntent = TestHost.nextStarted(host, 2000);
        assertEquals(21, readerIntent.getIntExtra("articleId", 0));
        DetailActivity reader = open(DetailActivity.class, readerIntent);
        assertTrue("the story", TestHost.runUntil(() -> reader.article != null && reader.article.articleId == 21, 10000));
        reader.finish();
        org.robolectric.Shadows.shadowOf(host).receiveResult(readerIntent, org.robolectric.Shadows.shadowOf(reader).getResultCode(),
                org.robolectric.Shadows.shadowOf(reader).getResultIntent());
        assertEquals("the row's own count, not the story's 1 comment", "", row.reactionNum);
    }

    /**
     * A row's footer bound again, as a recycled row is, to a story with no rank places
     * (RcmdFooter.setData): the badges of the story it showed before go.
     */
    @Test
    public void footerOfAReusedRowDropsItsBadges() {
        HomeHost host = open(HomeHost.class, null);
        assertTrue("badges", TestHost.runUntil(() -> badges(recommendList(host), "旧楼") != null
                && !badges(recommendList(host), "旧楼").isEmpty(), 10000));
        android.view.ViewGroup icons = feedRow(recommendList(host), "旧楼").findViewById(R.id.ll_rcmd_icon_container);
        assertTrue("badge shown", icons.getChildCount() > 0);
        RecommendArticle plain = new RecommendArticle();
        plain.setTitle("无名");
        ((com.valdazo.tanke.ui.mainpage.RcmdFooter) icons.getParent()).setData(plain);
        assertEquals(0, icons.getChildCount());
    }
}
