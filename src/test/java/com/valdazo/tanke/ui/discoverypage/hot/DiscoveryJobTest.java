package com.valdazo.tanke.ui.discoverypage.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.classify.ClassifyActivity;
import com.valdazo.tanke.ui.classify.ClassifyItemsFgm;
import com.valdazo.tanke.ui.classify.items.ClassifyHotBooksItem;
import com.valdazo.tanke.ui.classify.more.ClassifyMoreActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.hot.hotBooks.DiscoveryHotBooks;
import com.valdazo.tanke.ui.discoverypage.hot.hotCarousel.DiscoveryHotCarousel;
import com.valdazo.tanke.ui.discoverypage.hot.hotDailyRecommend.DailyRecommendActivity;
import com.valdazo.tanke.ui.discoverypage.hot.hotRank.DiscoveryHotRank;
import com.valdazo.tanke.ui.discoverypage.hot.hotTags.DiscoveryHotTags;
import com.valdazo.tanke.ui.discoverypage.hot.topBars.DiscoveryHotTopBars;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagItemModel;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;
import com.valdazo.tanke.ui.discoverypage.search.searchview.tagsresult.TagsResultActivity;
import com.valdazo.tanke.ui.mainchoice.FgmRecomContain;
import com.valdazo.tanke.ui.mainchoice.HomeFeedJobTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import app.database.migration.AccountManager;

/**
 * Job 4, discovery: the home tab hosted as HomeFeedJobTest hosts it (MainPageActivity cannot be
 * created here); the user picks the 发现 tab, whose page (channel type 22 in MainfgmAdapter) is a
 * FgmDiscoveryHot. It loads the stand-in server's discovery answers (recommendation, floors)
 * and shows the day's stories and a channel's floor; its daily row opens the daily picks.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobTest extends JobTest {

    /** The screens a test opened, closed after it. */

    @Test
    public void discoveryShowsTheDaysStoriesAndAFloor() {
        FgmDiscoveryHot page = openDiscovery();
        // the daily row, under the banners: the day's stories by clicks, with channel and author
        page.recyclerView.scrollToPosition(page.listAdapter.findPositionOfType(page.listAdapter.typeDailyRecommend));
        assertTrue("the day's stories", TestHost.runUntil(() -> shown(page).contains("旧楼·悬疑·林深"), 10000));
        String shown = shown(page);
        assertTrue(shown, shown.indexOf("旧楼") < shown.indexOf("雨夜来客"));
        // the next rows, the first floor: the 悬疑 channel's stories
        page.recyclerView.scrollToPosition(page.listAdapter.findPositionOfType(page.listAdapter.typeFloorList));
        assertTrue("the floor", TestHost.runUntil(() -> shown(page).contains("敲门声在午夜响起。"), 3000));
        // a short story's brief sits in its story box, which the floor hides for books and subjects
        assertEquals(R.id.ll_article, ((View) TestHost.findText(page.recyclerView, "敲门声在午夜响起。").getParent()).getId());
        // the subjects' row (推文推书): 星河短篇集, whose tap opens its page
        int subjects = page.listAdapter.findPositionOfType(page.listAdapter.typeRcmdBooks);
        page.recyclerView.scrollToPosition(subjects);
        assertTrue(TestHost.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(subjects) != null, 3000));
        DiscoveryHotBooks row = (DiscoveryHotBooks) page.recyclerView.findViewHolderForAdapterPosition(subjects);
        Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        TestHost.openClickGate();
        TestHost.tap(row.horizontalItems.get(0));
        assertEquals(1, TestHost.nextStarted(page.getActivity(), 2000).getIntExtra("subjectInfoPageObjectId", 0));
        // the first row, the banners: the running writing activity's, which opens its topic
        page.recyclerView.scrollToPosition(0);
        assertTrue(TestHost.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(0) instanceof DiscoveryHotCarousel, 3000));
        DiscoveryHotCarousel banners = (DiscoveryHotCarousel) page.recyclerView.findViewHolderForAdapterPosition(0);
        TestHost.openClickGate();
        TestHost.tap(banners.cvpBanner.getChildAt(0));
        assertEquals(3, TestHost.nextStarted(page.getActivity(), 2000).getIntExtra("topicId", 0));
    }

    /**
     * Daily picks: tapping the daily row (DiscoveryDailyRecommend) opens DailyRecommendActivity,
     * which lists the day's stories from /rcmd/everyday; tapping one opens the reader.
     */
    @Test
    public void dailyPicksListTheDaysStoriesAndOpenTheReader() {
        FgmDiscoveryHot page = openDiscovery();
        page.recyclerView.scrollToPosition(page.listAdapter.findPositionOfType(page.listAdapter.typeDailyRecommend));
        assertTrue("daily row", TestHost.runUntil(() -> shown(page).contains("旧楼·悬疑·林深"), 10000));
        int row = page.listAdapter.findPositionOfType(page.listAdapter.typeDailyRecommend);
        // (the pager's follow page asks the logged-out user to log in, as in HomeFeedJobTest: that
        // start is set aside, and the tap comes after the app's rapid-click interval)
        Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        TestHost.openClickGate();
        TestHost.tap(page.recyclerView.findViewHolderForAdapterPosition(row).itemView);
        Intent daily = TestHost.nextStarted(page.getActivity(), 2000);
        assertEquals(DailyRecommendActivity.class.getName(), daily.getComponent().getClassName());

        ActivityController<DailyRecommendActivity> controller = Robolectric.buildActivity(DailyRecommendActivity.class, daily);
        opened.add(controller);
        DailyRecommendActivity picks = controller.setup().get();
        // the stories by clicks: 旧楼 (120), then 雨夜来客 (95)
        assertTrue("the day's list " + TestHost.texts(picks), TestHost.runUntil(() -> picks.articles != null
                && TestHost.findText(picks.recyclerView, "雨夜来客") != null, 10000));
        assertEquals("旧楼", picks.articles.get(0).getTitle());
        assertEquals("雨夜来客", picks.articles.get(1).getTitle());

        TestHost.openClickGate();
        TestHost.tap(picks.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent reader = TestHost.nextStarted(picks, 2000);
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(21, reader.getIntExtra("articleId", 0));
    }

    /**
     * Tags: the hot tags row's 全部话题 (DiscoveryHotTags.java:102) opens TagsActivity, which lists
     * the stored tags from /v2/tags. Opened from search, its confirm counter is hidden and a tag
     * opens its topic, so the result page is started with the Intent TagsActivity.onClick builds
     * (TagsActivity.java:273) for the tag 悬疑 as the page loaded it: TagsResultActivity lists
     * that tag's stories from /searches/tags.
     */
    @Test
    public void allTopicsListTheTagsAndATagsStories() {
        com.alibaba.fastjson.JSONObject ticket = new com.alibaba.fastjson.JSONObject();
        ticket.put("articleId", 31);
        ticket.put("userId", 3);
        ticket.put("time", System.currentTimeMillis());
        server.store().insert("tickets", null, ticket);
        FgmDiscoveryHot page = openDiscovery();
        // the user scrolls down: with row 3 the last shown the page loads the ranks, with row 5
        // the manual page with the hot tags (FgmDiscoveryHot.loadForVisibleItem)
        page.recyclerView.smoothScrollToPosition(3);
        assertTrue("ranks", TestHost.runUntil(() -> page.pageData.isRankLoaded(), 5000));
        // the rank row opens on its subject tab (bookType 1) and month tickets: a ticket given to
        // the subject's story this month is counted
        assertEquals("星河短篇集", page.pageData.getRankList().get(0).getBookName());
        assertEquals(1, page.pageData.getRankList().get(0).getTicketCount());
        // its 连载 tab: the books, 星河尽头 (200 reads) first; a row opens the book's page
        int rankRow = page.listAdapter.findPositionOfType(DiscoveryHotListAdapter.TYPE_HOT_LIST);
        page.recyclerView.scrollToPosition(rankRow);
        assertTrue(TestHost.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(rankRow) != null, 3000));
        DiscoveryHotRank rank = (DiscoveryHotRank) page.recyclerView.findViewHolderForAdapterPosition(rankRow);
        assertEquals(page.getString(R.string.discovery_rank_tab_series), rank.seriesTab.getText().toString());
        TestHost.openClickGate();
        TestHost.tap(rank.seriesTab);
        assertTrue("book ranks", TestHost.runUntil(() -> page.pageData.isRankLoaded() && !page.loading, 5000));
        assertEquals("星河尽头", page.pageData.getRankList().get(0).getBookName());
        assertTrue(TestHost.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(rankRow) != null
                && TestHost.findText(page.recyclerView, "星河尽头") != null, 3000));
        DiscoveryHotRank books = (DiscoveryHotRank) page.recyclerView.findViewHolderForAdapterPosition(rankRow);
        Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        TestHost.openClickGate();
        TestHost.tap(books.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, TestHost.nextStarted(page.getActivity(), 2000).getIntExtra("bookId", 0));
        page.recyclerView.smoothScrollToPosition(5);
        assertTrue("tags row " + page.listAdapter.itemTypes, TestHost.runUntil(() -> page.listAdapter.findPositionOfType(page.listAdapter.typeTags) >= 0, 10000));
        int row = page.listAdapter.findPositionOfType(page.listAdapter.typeTags);
        // the manual page also brought the dialog stories' row (fineDialogs), most read first
        assertEquals("深夜来电", page.pageData.getDialogs().get(0).getTitle());
        // and the campaigns' row (hotActivities) and the narrators' (hotActors: the audio sets' anchors)
        assertEquals("春日短篇征文", page.pageData.getActivities().get(0).getTitle());
        assertEquals("林深", page.pageData.getHotActors().get(0).getNickName());
        page.recyclerView.scrollToPosition(row);
        assertTrue(TestHost.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(row) != null, 3000));
        DiscoveryHotTags hotTags = (DiscoveryHotTags) page.recyclerView.findViewHolderForAdapterPosition(row);
        Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        TestHost.openClickGate();
        TestHost.tap(hotTags.moreTagsView);
        Intent all = TestHost.nextStarted(page.getActivity(), 2000);
        assertEquals(TagsActivity.class.getName(), all.getComponent().getClassName());

        ActivityController<TagsActivity> tagsController = Robolectric.buildActivity(TagsActivity.class, all);
        opened.add(tagsController);
        TagsActivity tags = tagsController.setup().get();
        assertTrue("the tags " + TestHost.texts(tags), TestHost.runUntil(() -> TestHost.findText(tags.lv_tags_page, "日常") != null, 10000));
        assertEquals("全部话题", tags.tv_tags_title.getText().toString());
        TagItemModel suspense = tags.dataList.get(0).getItems().get(0);
        assertEquals("悬疑", suspense.getTagName());

        Intent result = new Intent(tags, TagsResultActivity.class);
        result.putExtra("resultTitle", tags.getString(R.string.tags_page_result_title));
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseItems", new ArrayList<>(Arrays.asList(suspense)));
        result.putExtra("chooseItemsBundle", bundle);
        ActivityController<TagsResultActivity> resultController = Robolectric.buildActivity(TagsResultActivity.class, result);
        opened.add(resultController);
        TagsResultActivity stories = resultController.setup().get();
        assertTrue("the tag's stories " + TestHost.texts(stories), TestHost.runUntil(() -> stories.resultFragment.items != null
                && stories.resultFragment.items.size() == 2, 10000));
        // the stories tagged 悬疑, most read first; 午后的猫 (日常) is not among them
        assertEquals("旧楼", stories.resultFragment.items.get(0).getTitle());
        assertEquals("雨夜来客", stories.resultFragment.items.get(1).getTitle());
        assertEquals(2, stories.resultFragment.adapter.getCount());
    }

    /**
     * The tag page as a picker, opened as PublishInfoActivity.openTagSelect opens it (its tag
     * groups, none picked yet): a tap marks 悬疑 and counts it, and the counter hands the pick back
     * (result 10083).
     */
    @Test
    public void tagPickerHandsBackThePickedTag() {
        TagItemModel suspense = new TagItemModel();
        suspense.setTagId(1);
        suspense.setTagName("悬疑");
        TagItemModel sciFi = new TagItemModel();
        sciFi.setTagId(2);
        sciFi.setTagName("科幻");
        app.tags.TagGroup group = new app.tags.TagGroup();
        group.setName("分类");
        group.setItems(new ArrayList<>(Arrays.asList(suspense, sciFi)));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TagsActivity.class);
        intent.putExtra("TagsItemModels", new ArrayList<>(Arrays.asList(group)));
        intent.putExtra("AlreadySelelctTagsItemModels", new ArrayList<TagItemModel>());
        intent.putExtra("TagsPagesTitle", "");
        TagsActivity picker = open(TagsActivity.class, intent);
        TestHost.tap(TestHost.findText(picker.lv_tags_page, "悬疑"));
        assertEquals("(1/5)  " + picker.getString(R.string.confirm), picker.tv_tags_count.getText().toString());
        TestHost.tap(picker.tv_tags_count);
        assertEquals(10083, Shadows.shadowOf(picker).getResultCode());
        assertEquals("悬疑", ((TagItemModel) ((java.util.List<?>) Shadows.shadowOf(picker).getResultIntent()
                .getSerializableExtra("userSelectTagItems")).get(0)).getTagName());
    }

    /**
     * The picker at its limit of five across the groups: a tag picked and taken back in one group
     * (悬疑), the fifth pick made in the other, a tap at that first group's 科幻 leaves the picks
     * as they are (TagsItemViewGroup's swap has no picked tag of its group to give up).
     */
    @Test
    public void tagPickerAtItsLimitKeepsThePicks() {
        app.tags.TagGroup kinds = new app.tags.TagGroup();
        kinds.setName("分类");
        kinds.setItems(new ArrayList<>(Arrays.asList(tag(1, "悬疑"), tag(2, "科幻"))));
        app.tags.TagGroup themes = new app.tags.TagGroup();
        themes.setName("题材");
        themes.setItems(new ArrayList<>(Arrays.asList(tag(3, "日常"), tag(4, "都市"), tag(5, "校园"), tag(6, "历史"), tag(7, "武侠"))));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TagsActivity.class);
        intent.putExtra("TagsItemModels", new ArrayList<>(Arrays.asList(kinds, themes)));
        intent.putExtra("AlreadySelelctTagsItemModels", new ArrayList<TagItemModel>());
        intent.putExtra("TagsPagesTitle", "");
        TagsActivity picker = open(TagsActivity.class, intent);
        for (String name : Arrays.asList("日常", "都市", "校园", "历史", "悬疑", "悬疑", "武侠", "科幻")) {
            TestHost.tap(TestHost.findText(picker.lv_tags_page, name));
        }
        assertEquals("(5/5)  " + picker.getString(R.string.confirm), picker.tv_tags_count.getText().toString());
        TestHost.tap(picker.tv_tags_count);
        assertEquals(10083, Shadows.shadowOf(picker).getResultCode());
        java.util.List<String> picked = new ArrayList<>();
        for (Object model : (java.util.List<?>) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("userSelectTagItems")) {
            picked.add(((TagItemModel) model).getTagName());
        }
        assertEquals(Arrays.asList("日常", "都市", "校园", "历史", "武侠"), picked);
    }

    private static TagItemModel tag(int id, String name) {
        TagItemModel model = new TagItemModel();
        model.setTagId(id);
        model.setTagName(name);
        return model;
    }

    /**
     * The top bars' 榜单 opens its ranking page. Categories: the bars' 分类 (DiscoveryHotTopBars.java:206) opens ClassifyActivity, one tab
     * per stored story category (/discovery/classification/categories); picking 科幻 lists its
     * books, most read first (/classification/hot). The top bars live in the carousel row (the
     * running writing activities' banners).
     */
    @Test
    public void categoriesListACategorysBooks() {
        FgmDiscoveryHot page = openDiscovery();
        assertTrue(TestHost.runUntil(() -> page.recyclerView.findViewHolderForAdapterPosition(0) instanceof DiscoveryHotCarousel, 3000));
        DiscoveryHotTopBars bars = ((DiscoveryHotCarousel) page.recyclerView.findViewHolderForAdapterPosition(0)).discoveryHotTopBars;
        assertEquals(page.getString(R.string.discovery_top_bar_categories), bars.classifyText.getText().toString());
        // its 榜单 opens 连载票选榜 (10007), which RanksJobTest reads
        Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        TestHost.openClickGate();
        TestHost.tap(bars.rankBar);
        Intent ranks = TestHost.nextStarted(page.getActivity(), 2000);
        assertEquals(com.valdazo.tanke.ui.mainchoice.MediaVipActivity.class.getName(), ranks.getComponent().getClassName());
        assertEquals(10007, ranks.getIntExtra("chooseRankId", 0));
        while (System.currentTimeMillis() - app.util.CommonUtils.lastClickTime < app.util.CommonUtils.RAPID_CLICK_INTERVAL) {
            TestHost.runUntil(() -> false, 50);
        }
        TestHost.openClickGate();
        TestHost.tap(bars.classifyBar);
        Intent classify = TestHost.nextStarted(page.getActivity(), 2000);
        assertEquals(ClassifyActivity.class.getName(), classify.getComponent().getClassName());

        ActivityController<ClassifyActivity> controller = Robolectric.buildActivity(ClassifyActivity.class, classify);
        opened.add(controller);
        ClassifyActivity categories = controller.setup().get();
        assertTrue("the categories " + TestHost.texts(categories), TestHost.runUntil(() -> TestHost.findText(categories.categoryTabStrip, "科幻") != null, 10000));
        assertNull(TestHost.findText(categories.categoryTabStrip, "推荐"));
        // the first category, 悬疑, holds stories but no books or subjects: its page lists the
        // stories (/classification/articles/pages) under its header, most read first
        assertTrue("悬疑's stories", TestHost.runUntil(() -> categoryPage(categories, 0) != null
                && categoryPage(categories, 0).getView() != null
                && TestHost.texts(categoryPage(categories, 0).getView()).toString().contains("旧楼"), 10000));
        TestHost.tap(TestHost.findText(categories.categoryTabStrip, "科幻"));
        assertTrue("the books", TestHost.runUntil(() -> categoryPage(categories, 1) != null
                && categoryPage(categories, 1).dataModel.getHotBooks() != null, 10000));
        ClassifyItemsFgm sciFi = categoryPage(categories, 1);
        assertEquals("3", sciFi.categoryId);
        assertEquals("星河尽头", sciFi.dataModel.getHotBooks().get(0).getBookName());
        assertEquals("深空信号", sciFi.dataModel.getHotBooks().get(1).getBookName());
        assertEquals(2, sciFi.dataModel.getHotBooks().size());
        assertTrue("shown", TestHost.runUntil(() -> TestHost.texts(categories).contains("星河尽头"), 5000));
        // above them the category's subjects (/classification/hot's hotSubjectInfos)
        assertEquals("星河短篇集", sciFi.dataModel.getHotSubjects().get(0).getSubjectName());
        // and the newest of each (the books by their newest chapter)
        assertEquals("星河尽头", sciFi.dataModel.getNewestBooks().get(0).getBookName());
        assertEquals("星河短篇集", sciFi.dataModel.getNewestSubjects().get(0).getSubjectName());

        // the section's "more" (shown from four books on) opens ClassifyMoreActivity as
        // ClassifyHeaderItem.bindData builds its Intent: it pages the category's books, the first
        // with its newest chapter
        Intent more = new Intent(categories, ClassifyMoreActivity.class);
        more.putExtra("categoryId", "3");
        more.putExtra("categoryName", "科幻");
        more.putExtra("articleType", ClassifyHotBooksItem.TYPE_SERIES);
        // (星河尽头 with a stored cover, as a series made in the app keeps it: one image's JSON text,
        // and a newest chapter as one written in the app keeps it: the editor's number as its prefix)
        server.store().first("books", "bookId", 1).put("cover", "{\"url\":\"android.resource://com.ixberel.ixberel/drawable/img_hunyin\"}");
        com.alibaba.fastjson.JSONObject chapter = server.store().insert("chapters", "articleId", new com.alibaba.fastjson.JSONObject(true)
                .fluentPut("bookId", 1).fluentPut("order", 3).fluentPut("prefix", "第3章").fluentPut("title", "窑火"));
        ClassifyMoreActivity books = open(ClassifyMoreActivity.class, more);
        boolean listed = TestHost.runUntil(() -> TestHost.texts(books).contains("星河尽头"), 5000);
        server.store().first("books", "bookId", 1).remove("cover");
        server.store().list("chapters").remove(chapter);
        assertTrue("more books " + TestHost.texts(books), listed);
        assertTrue(TestHost.texts(books).toString(), TestHost.texts(books).contains("更新至第3章 窑火"));
        assertTrue("its cover", TestHost.drawsPicture(books.findViewById(R.id.rec_updata_imageview), R.drawable.img_hunyin));
        // and the subjects' section's: the category's subjects, with their newest story
        more.putExtra("articleType", ClassifyHotBooksItem.TYPE_SUBJECT);
        ClassifyMoreActivity subjects = open(ClassifyMoreActivity.class, more);
        assertTrue("more subjects " + TestHost.texts(subjects), TestHost.runUntil(() -> TestHost.texts(subjects).contains("星河短篇集"), 5000));
        assertTrue(TestHost.texts(subjects).toString(), TestHost.texts(subjects).contains("更新至最后一盏灯"));
    }

    /** The category page the pager shows at position, once made. */
    private static ClassifyItemsFgm categoryPage(ClassifyActivity activity, int position) {
        return activity.adapter == null ? null : (ClassifyItemsFgm) activity.adapter.fragments.get(position);
    }

    /** The home tab hosted, its 发现 tab picked: the discovery page once its first answers are in. */
    private FgmDiscoveryHot openDiscovery() {
        ActivityController<HomeFeedJobTest.HomeHost> controller = Robolectric.buildActivity(HomeFeedJobTest.HomeHost.class);
        opened.add(controller);
        HomeFeedJobTest.HomeHost host = controller.setup().get();
        assertTrue(TestHost.runUntil(() -> recomContain(host) != null && recomContain(host).getView() != null, 10000));
        View tabs = recomContain(host).getView().findViewById(R.id.recom_horiview);
        assertTrue("discovery tab", TestHost.runUntil(() -> TestHost.findText(tabs, "发现") != null, 5000));
        TestHost.tap(TestHost.findText(tabs, "发现"));
        assertTrue("discovery page", TestHost.runUntil(() -> discovery(host) != null && discovery(host).recyclerView != null, 5000));
        assertTrue("page in sight", TestHost.settled(discovery(host).getView()));
        // the page's first answers, the day's stories and the floors, are in: while one is out
        // (or the list is short without it) a scroll loads nothing (FgmDiscoveryHot.loadForVisibleItem)
        FgmDiscoveryHot page = discovery(host);
        assertTrue("first answers", TestHost.runUntil(() -> page.pageData.loading && page.pageData.hasMore && !page.loading, 10000));
        return page;
    }

    /**
     * The screens the test opened are closed. The home tab's recommendation page (the pager's
     * first) loaded the feed too and kept it in the app's local database (AccountManager,
     * tanke.db), which the next screen showing the feed reads before it asks the server.
     * AccountManager is one for the process and outlives this test's application, so the test
     * deletes the database it filled.
     */
    @After
    public void closeScreensAndDeleteTheCachedFeed() {
        super.closeScreens();
        // the tags the result page was opened with, which it keeps for the process
        TagsResultActivity.selectedTags = null;
        TestHost.deleteDatabase(AccountManager.getInstance());
    }

    /** The texts the discovery list shows, joined. */
    private static String shown(FgmDiscoveryHot page) {
        return String.join("\n", TestHost.texts(page.recyclerView));
    }

    private static FgmRecomContain recomContain(HomeFeedJobTest.HomeHost host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof FgmRecomContain) {
                    return (FgmRecomContain) child;
                }
            }
        }
        return null;
    }

    private static FgmDiscoveryHot discovery(HomeFeedJobTest.HomeHost host) {
        FgmRecomContain contain = recomContain(host);
        if (contain != null) {
            for (Fragment page : contain.getChildFragmentManager().getFragments()) {
                if (page instanceof FgmDiscoveryHot) {
                    return (FgmDiscoveryHot) page;
                }
            }
        }
        return null;
    }

    /** The daily picks opened while the server cannot be reached: the loading box goes and the failure is told. */
    @Test
    public void dailyPicksWithoutTheServerEndTheLoading() throws Exception {
        int port = server.port();
        server.stop();
        try {
            DailyRecommendActivity picks = open(DailyRecommendActivity.class, new Intent());
            assertTrue("the loading box gone", TestHost.runUntil(() -> picks.loadingLayout.getVisibility() == View.GONE, 10000));
            assertEquals(picks.getString(R.string.network_exception), TestHost.toast());
        } finally {
            server.start(port);
        }
    }
}
