package com.valdazo.tanke.ui.mainchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.attention.mainAttention.MainAttention;
import com.valdazo.tanke.ui.attention.nobody.RecommendAuthorLayout;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.dialogs.AllDialogsFgm;
import com.valdazo.tanke.ui.dialogs.AllDialogsRvAdapter;
import com.valdazo.tanke.ui.mainpage.FgmVipArticleList;
import com.valdazo.tanke.ui.mainpage.recomendseries.RecUpdataFgm;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.database.migration.AccountManager;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;

/**
 * Job 2's other channel types (MainfgmAdapter.getItem picks the page by the channel's id), on the
 * home tab hosted as HomeFeedJobTest hosts it. The user taps the channel's tab; its page lists
 * what the stand-in server computes for it, and an item's tap opens the reader. (The hot channel,
 * 22, is DiscoveryJobTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelsJobTest extends JobTest {

    private ActivityController<HomeFeedJobTest.HomeHost> controller;

    /** Closes the home tab and deletes the app's database (the VIP channel keeps its list there). */
    @After
    public void closeAndDeleteTheCachedLists() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        TestHost.deleteDatabase(AccountManager.getInstance());
    }

    /**
     * The VIP channel (24, FgmVipArticleList with isVipFragm): the stored VIP stories
     * (/recommendations/vip/v2); a tap opens the reader as FgmVipArticleList.onItemClick starts it.
     */
    @Test
    public void vipChannelListsTheVipStoriesAndOpensTheReader() {
        HomeFeedJobTest.HomeHost host = openTab("VIP");
        assertTrue("vip list", TestHost.runUntil(() -> titles(vipList(host)).size() > 0, 10000));
        FgmVipArticleList list = vipList(host);
        assertEquals(List.of("午后的猫"), titles(list));
        assertEquals(1, list.articleList.get(0).isVip);

        // (the follow page, created by the pager, may have asked the logged-out user to log in)
        Shadows.shadowOf(host).getNextStartedActivity();
        TestHost.openClickGate();
        assertTrue("page in sight", TestHost.settled(list.getView()));
        ListView rows = list.pullRefreshList.getRefreshableView();
        TestHost.tap(TestHost.row(rows, rows.getHeaderViewsCount()));
        Intent reader = TestHost.nextStarted(host, 2000);
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(24, reader.getIntExtra("articleId", 0));
    }

    /**
     * The latest channel (27): FgmVipArticleList as MainfgmAdapter.getItem makes it for that
     * channel (categoryId 24, isVipFragm false), hosted in the main page's content frame (the tab
     * is among a guest's default channels, not among every reader's kept ones): the stored
     * stories, newest first (/v3/recommendations/latestRecommendations; a story written in the
     * app by the time it was published).
     */
    @Test
    public void latestChannelListsTheNewestStories() {
        Bundle args = new Bundle();
        args.putString("categoryId", "24");
        args.putString("categoryName", "VIP");
        args.putBoolean("isVipFragm", false);
        FgmVipArticleList list = new FgmVipArticleList();
        list.setArguments(args);
        TestHost.MainContentHost main = open(TestHost.MainContentHost.class, null);
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_mainPage_content, list).commitNow();
        assertTrue("latest list", TestHost.runUntil(() -> titles(list).size() > 0, 10000));
        assertEquals(List.of("午后的猫", "月面花园", "最后一盏灯", "雨夜来客", "旧楼"), titles(list));
        // the reader scrolls to the end: past the last story the server answers "no more stories"
        // (5107), and the paging ends on the logo footer
        list.listView.setSelection(list.listView.getCount() - 1);
        assertTrue("list end", TestHost.runUntil(() -> list.footerView.getStatus() == LoadMoreFooter.FooterStatus.Logo, 5000));
    }

    /**
     * The serialized channel (20, SeriesContainma with itemType 0): its filter shows the
     * categories that hold books (/categories/search, type 1) and its "updated" list the books
     * still being written, by their newest chapter (/books/updates/v2); a row's tap opens the
     * book's series page (RecommendViewHolder.openDetail).
     */
    @Test
    public void serializedChannelListsTheUpdatedBooksAndOpensTheSeriesPage() {
        // 星河尽头 with a stored cover, as a series made in the app keeps it (one image's JSON text)
        server.store().first("books", "bookId", 1).put("cover", "{\"url\":\"android.resource://com.ixberel.ixberel/drawable/img_hunyin\"}");
        // and a newest chapter as one written in the app keeps it: the editor's number as its prefix
        JSONObject chapter = server.store().insert("chapters", "articleId", new JSONObject(true).fluentPut("bookId", 1)
                .fluentPut("order", 3).fluentPut("prefix", "第3章").fluentPut("title", "窑火").fluentPut("postTime", System.currentTimeMillis()));
        HomeFeedJobTest.HomeHost host = openTab("连载");
        boolean listed = TestHost.runUntil(() -> updates(host, 0) != null && updates(host, 0).updateItems != null
                && updates(host, 0).updateItems.size() > 0, 10000);
        server.store().first("books", "bookId", 1).remove("cover");
        server.store().list("chapters").remove(chapter);
        assertTrue("updated books", listed);
        RecUpdataFgm list = updates(host, 0);
        assertEquals(1, list.updateItems.size());
        assertEquals("星河尽头", list.updateItems.get(0).getBookName());
        // the filter's first choice, 全部 (put before the categories the server gives), and 更新
        TextView filter = list.getParentFragment().getView().findViewById(R.id.tv_select_category_title);
        assertEquals("全部 · " + host.getString(R.string.updata), String.valueOf(filter.getText()));
        // (the error layout, shown only when the categories fail, stays hidden)
        assertFalse(TestHost.texts(list.getParentFragment().getView()).contains("加载失败，请稍后重试"));

        Shadows.shadowOf(host).getNextStartedActivity();
        TestHost.openClickGate();
        assertTrue("page in sight", TestHost.settled(list.getParentFragment().getView()));
        View row = TestHost.row(list.listView, list.listView.getHeaderViewsCount());
        assertTrue(TestHost.texts(row).toString(), TestHost.texts(row).contains("更新至第3章 窑火"));
        assertTrue("its cover", TestHost.drawsPicture(row.findViewById(R.id.rec_updata_imageview), R.drawable.img_hunyin));
        TestHost.tap(row.findViewById(R.id.rec_updata_item_little_rootview));
        Intent series = TestHost.nextStarted(host, 2000);
        assertEquals(SeriesPageActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(1, series.getIntExtra("bookId", 0));

        // the filter above the list and its 完结: the finished books (/completedBooks)
        TestHost.openClickGate();
        TestHost.tap(TestHost.findText(list.getParentFragment().getView(), host.getString(R.string.menu_over)));
        assertTrue("finished books", TestHost.runUntil(() -> list.updateItems.size() == 1
                && "深空信号".equals(list.updateItems.get(0).getBookName()), 10000));
    }

    /**
     * The series channel (17, SeriesContainma with itemType 1): its "updated" list shows the
     * subjects still being written (/subjects/list, isEnd 0), of every category, each with its
     * newest story.
     */
    @Test
    public void seriesChannelListsTheSubjectsStillWritten() {
        HomeFeedJobTest.HomeHost host = openTab("系列");
        assertTrue("subjects", TestHost.runUntil(() -> updates(host, 1) != null && updates(host, 1).subjectItems != null
                && updates(host, 1).subjectItems.size() > 0, 10000));
        assertEquals("星河短篇集", updates(host, 1).subjectItems.get(0).getSubjectName());
        assertEquals("最后一盏灯", updates(host, 1).subjectItems.get(0).getTitle());
    }

    /**
     * The dialogs channel (21, AllDialogsFgm): a guest adds 魔剧 (a stored channel) in the channel
     * panel as HomeFeedJobTest picks one; its tab lists the stored dialog stories newest first
     * (/dialogs), and a card's tap opens the dialog reader (AllDialogsRvAdapter ->
     * CommonUtils.openArticle). The test takes the channel out again (the saved channels outlive
     * the test).
     */
    @Test
    public void dialogsChannelListsTheDialogsAndOpensTheDialogReader() {
        controller = Robolectric.buildActivity(HomeFeedJobTest.HomeHost.class);
        HomeFeedJobTest.HomeHost host = controller.setup().get();
        assertTrue(TestHost.runUntil(() -> contain(host) != null && contain(host).getView() != null, 10000));
        View root = contain(host).getView();
        moveChannel(root, R.id.below_dragview, false, "魔剧");
        View tabs = root.findViewById(R.id.recom_horiview);
        assertTrue("魔剧 tab", TestHost.runUntil(() -> TestHost.findText(tabs, "魔剧") != null, 10000));
        TestHost.tap(TestHost.findText(tabs, "魔剧"));
        assertTrue("dialogs", TestHost.runUntil(() -> dialogs(host) != null && dialogs(host).dialogs != null
                && dialogs(host).dialogs.size() == 2, 10000));
        AllDialogsFgm page = dialogs(host);
        assertEquals("猫的日记", page.dialogs.get(0).getTitle());
        assertEquals("深夜来电", page.dialogs.get(1).getTitle());

        Shadows.shadowOf(host).getNextStartedActivity();
        TestHost.openClickGate();
        assertTrue("page in sight", TestHost.settled(page.getView()));
        AllDialogsRvAdapter.ItemViewHolder card = (AllDialogsRvAdapter.ItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(0);
        TestHost.tap(card.coverImage);
        Intent reader = TestHost.nextStarted(host, 2000);
        assertEquals(CommonUtils.MOJU_ACTIVITY, reader.getComponent().getClassName());
        assertEquals(705, reader.getIntExtra("articleId", 0));
        // contentType 2: the "plus" dialog
        assertEquals(1, reader.getIntExtra("enterType", 0));

        moveChannel(root, R.id.above_dragview, true, "魔剧");
        assertTrue("魔剧 tab gone", TestHost.runUntil(() -> TestHost.findText(tabs, "魔剧") == null, 3000));
    }

    /**
     * The follow channel (10, MainAttention) of a reader who follows nobody: user 7 (过客) adds 悬疑
     * in the channel panel, the server keeps the reader's channels (FgmRecomContain.uploadChannels),
     * and the empty follow feed shows instead (AttentionNobodyFragment) the authors of those
     * channels' stories, the most read first (/recommendations/authors). (A section's title names
     * the channel from the app's built-in list, ChannelManager.getNameById, whose ids are not the
     * stand-in server's.) The channel is taken out again at the end.
     */
    @Test
    public void followChannelRecommendsTheAuthorsOfTheReadersChannels() {
        TestHost.logIn("13800000007", "guoke123");
        controller = Robolectric.buildActivity(HomeFeedJobTest.HomeHost.class);
        HomeFeedJobTest.HomeHost host = controller.setup().get();
        assertTrue(TestHost.runUntil(() -> contain(host) != null && contain(host).getView() != null, 10000));
        View root = contain(host).getView();
        moveChannel(root, R.id.below_dragview, false, "悬疑");
        assertTrue("kept on the server", TestHost.runUntil(() -> server.store().where("userCategories", "userId", 7)
                .stream().anyMatch(c -> "2".equals(c.getString("categoryId"))), 5000));

        View tabs = root.findViewById(R.id.recom_horiview);
        TestHost.tap(TestHost.findText(tabs, "关注"));
        assertTrue("recommended authors", TestHost.runUntil(() -> recommended(host) != null, 10000));
        RecommendAuthorLayout section = recommended(host);
        List<String> names = new ArrayList<>();
        section.authors.forEach(author -> names.add(author.getNickName()));
        // 阿远's two stories (95 + 30 clicks) before 林深's 旧楼 (120)
        assertEquals(List.of("阿远", "林深"), names);
        // the page's finish button has its word (the code sets only its colours)
        assertTrue(TestHost.findText((View) section.getParent().getParent(), "完成") != null);

        TestHost.tap(TestHost.findText(tabs, "推荐"));
        moveChannel(root, R.id.above_dragview, true, "悬疑");
    }

    /** The first author section of the follow channel's "follow nobody" page, once it is there. */
    private static RecommendAuthorLayout recommended(HomeFeedJobTest.HomeHost host) {
        for (Fragment page : contain(host).getChildFragmentManager().getFragments()) {
            if (page instanceof MainAttention && ((MainAttention) page).nobodyFragment != null
                    && ((MainAttention) page).nobodyFragment.scrollLayout != null
                    && ((MainAttention) page).nobodyFragment.scrollLayout.getChildCount() > 0) {
                return (RecommendAuthorLayout) ((MainAttention) page).nobodyFragment.scrollLayout.getChildAt(0);
            }
        }
        return null;
    }

    /**
     * In the channel panel, taps the channel in the grid (in edit mode above) and closes the panel.
     */
    static void moveChannel(View root, int grid, boolean edit, String name) {
        // the channels the server gives are in (FgmRecomContain.loading): a later answer would
        // refill the grids under the move
        FgmRecomContain owner = FragmentManager.findFragment(root);
        assertTrue("channels loaded", TestHost.runUntil(() -> !owner.loading, 5000));
        TestHost.tap(root.findViewById(R.id.fgmrec_bgrelayoutr));
        if (edit) {
            TestHost.tap(root.findViewById(R.id.recom_edittv_fgm));
        }
        GridView cells = root.findViewById(grid);
        assertTrue(TestHost.runUntil(() -> cells.getChildCount() > 0, 3000));
        int count = cells.getAdapter().getCount();
        int position = 0;
        while (!name.equals(String.valueOf(((TextView) cells.getChildAt(position).findViewById(R.id.text_item)).getText()).trim())) {
            position++;
        }
        TestHost.tap(cells.getChildAt(position));
        // the channel's flight ends (MoveEndRunnable) before the panel closes with it
        assertTrue(TestHost.runUntil(() -> cells.getAdapter().getCount() == count - 1 && !owner.animating, 10000));
        TestHost.tap(root.findViewById(R.id.reciv_topview));
    }

    /** Starts the home tab and taps the channel's tab. */
    private HomeFeedJobTest.HomeHost openTab(String name) {
        controller = Robolectric.buildActivity(HomeFeedJobTest.HomeHost.class);
        HomeFeedJobTest.HomeHost host = controller.setup().get();
        assertTrue(TestHost.runUntil(() -> contain(host) != null && contain(host).getView() != null, 10000));
        View tabs = contain(host).getView().findViewById(R.id.recom_horiview);
        assertTrue(name + " tab", TestHost.runUntil(() -> TestHost.findText(tabs, name) != null, 5000));
        TestHost.tap(TestHost.findText(tabs, name));
        return host;
    }

    private static FgmRecomContain contain(HomeFeedJobTest.HomeHost host) {
        for (Fragment f : host.homeFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof FgmRecomContain) {
                return (FgmRecomContain) f;
            }
        }
        return null;
    }

    /** The "updated" list of the serialized (itemType 0) or series (1) channel's page, once it is there. */
    private static RecUpdataFgm updates(HomeFeedJobTest.HomeHost host, int itemType) {
        for (Fragment page : contain(host).getChildFragmentManager().getFragments()) {
            if (page instanceof SeriesContainma && ((SeriesContainma) page).itemType == itemType && page.isAdded()) {
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    if (child instanceof RecUpdataFgm) {
                        return (RecUpdataFgm) child;
                    }
                }
            }
        }
        return null;
    }

    private static AllDialogsFgm dialogs(HomeFeedJobTest.HomeHost host) {
        for (Fragment page : contain(host).getChildFragmentManager().getFragments()) {
            if (page instanceof AllDialogsFgm) {
                return (AllDialogsFgm) page;
            }
        }
        return null;
    }

    /** The VIP channel's page (isVipFragm), once the pager has created it. */
    private static FgmVipArticleList vipList(HomeFeedJobTest.HomeHost host) {
        for (Fragment page : contain(host).getChildFragmentManager().getFragments()) {
            if (page instanceof FgmVipArticleList && ((FgmVipArticleList) page).isDetailOpen) {
                return (FgmVipArticleList) page;
            }
        }
        return null;
    }

    private static List<String> titles(FgmVipArticleList list) {
        List<String> titles = new ArrayList<>();
        if (list != null && list.articleList != null) {
            for (RecommendArticle article : list.articleList) {
                titles.add(article.getTitle());
            }
        }
        return titles;
    }
}
