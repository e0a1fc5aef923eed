package com.valdazo.tanke.ui.rankspage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainchoice.MediaVipActivity;
import com.valdazo.tanke.ui.mainpage.SearchActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.rankspage.detail.FgmRanksDetailList;
import com.valdazo.tanke.ui.rankspage.detail.FgmTicketHistoryRank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rank.RankItem;

/**
 * Job 5, rankings: MediaVipActivity with fgmType 1 hosts FgmRanks; started as
 * Navigator.openMediaVip builds the Intent (RcmdFooter's rank link: fgmType 1, chooseRankId of the
 * rank, here the stored 人气榜). Its list is ordered by the stored counts; picking 连载榜 in the
 * rank catalogue lists the books.
 */
@RunWith(RobolectricTestRunner.class)
public class RanksJobTest extends JobTest {

    @Test
    public void rankingOrderedByStoredCounts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaVipActivity.class);
        intent.putExtra("fgmType", 1);
        intent.putExtra("chooseRankId", 1);
        Activity ranks = open(MediaVipActivity.class, intent);

        // 人气榜 orders the stored articles by clicks
        assertTrue("rank list", TestHost.runUntil(() -> names(ranks).size() == 5, 5000));
        assertEquals(List.of("旧楼", "雨夜来客", "月面花园", "午后的猫", "最后一盏灯"), names(ranks));
        assertEquals(120, shownList(ranks).items.get(0).getCount());
        // its row shows the story's reads (with its comments and likes)
        FgmRanksDetailList shown = shownList(ranks);
        assertEquals(List.of("120", "1", "8"), counts(row(shown, 0)));
        TestHost.print(ranks);
        // the catalogue is a column beside the list's pager (LayoutCategory sizes it to the
        // screen's height below the two bars), not above it
        View pager = ranks.findViewById(R.id.ranks_view_pager);
        View catalogue = ranks.findViewById(R.id.ll_category_layout);
        assertTrue(pager.getHeight() + "", pager.getHeight() >= catalogue.getHeight() && pager.getLeft() >= catalogue.getRight());

        // the catalogue: 连载榜 ranks the books by clicks
        View serial = TestHost.findText(ranks.getWindow().getDecorView(), "连载榜");
        assertNotNull(serial);
        TestHost.tap(serial);
        assertTrue("books " + names(ranks), TestHost.runUntil(() -> names(ranks).equals(List.of("星河尽头", "深空信号")), 5000));

        // the search icon opens the search page with the search box alone (FgmRanks.openSearch)
        TestHost.tap(ranks.findViewById(R.id.iv_searchView));
        Intent search = org.robolectric.Shadows.shadowOf(ranks).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("onlySearchView", false));

        // a story row of 人气榜 opens the reader at its story (FgmRanks.onArticleClick)
        TestHost.tap(TestHost.findText(ranks.getWindow().getDecorView(), "人气榜"));
        assertTrue(TestHost.runUntil(() -> names(ranks).contains("旧楼"), 5000));
        TestHost.openClickGate();
        TestHost.tap(row(shownList(ranks), 0).findViewById(R.id.rl_ranks));
        assertEquals(21, TestHost.nextStarted(ranks, 3000).getIntExtra("articleId", 0));
    }

    /**
     * A reader's like counts in 点赞榜 (the stories by their stored likes): 雨夜来客 (12 likes) liked
     * under its text (DetailExpand's like) stands with 13 above 旧楼 (8).
     */
    @Test
    public void likeCountsInTheLikesRanking() {
        TestHost.logIn("13800000007", "guoke123");
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(22, 1));
        assertTrue("the story", TestHost.runUntil(() -> String.join("\n", TestHost.texts(reader)).contains("敲门声在午夜响起。")
            && reader.detailExpand.likeItem.isShown(), 10000));
        TestHost.tap(reader.detailExpand.likeItem);
        assertTrue("the like stored", TestHost.runUntil(() -> !server.store().where("articleLikes", "articleId", 22).isEmpty(), 5000));
        Activity ranks = open(MediaVipActivity.class, new Intent(RuntimeEnvironment.getApplication(), MediaVipActivity.class)
            .putExtra("fgmType", 1).putExtra("chooseRankId", 2));
        assertTrue("点赞榜 " + names(ranks), TestHost.runUntil(
            () -> names(ranks).equals(List.of("月面花园", "雨夜来客", "旧楼", "午后的猫", "最后一盏灯")), 5000));
        FgmRanksDetailList shown = shownList(ranks);
        assertEquals("13", counts(row(shown, 1)).get(2));
    }

    /**
     * The ranking history: a rank with three day tabs (here the stored 热读榜, of type 6) shows its
     * last one as FgmTicketHistoryRank (FgmRanks.setupRankPages). Picking that tab (往期) asks
     * /v2/ranks/history/details for the latest month; the months the server lists become tabs, and
     * a month's tab ranks the stories posted in it.
     */
    @Test
    public void rankingHistoryByMonth() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaVipActivity.class);
        intent.putExtra("fgmType", 1);
        intent.putExtra("chooseRankId", 700);
        Activity ranks = open(MediaVipActivity.class, intent);
        View root = ranks.getWindow().getDecorView();
        assertTrue("day tabs", TestHost.runUntil(() -> TestHost.findText(root, "往期") != null, 5000));
        TestHost.tap(TestHost.findText(root, "往期"));

        // the latest month: December's stories by clicks (最后一盏灯, written in the app, by its publish time)
        assertTrue("December " + historyNames(ranks), TestHost.runUntil(
            () -> historyNames(ranks).equals(List.of("雨夜来客", "月面花园", "午后的猫", "最后一盏灯")), 5000));
        assertTrue("month tabs", TestHost.runUntil(() -> TestHost.findText(root, "2025\n十一月") != null, 3000));
        assertNotNull(TestHost.findText(root, "2025\n十二月"));
        TestHost.tap(TestHost.findText(root, "2025\n十一月"));
        assertTrue("November " + historyNames(ranks), TestHost.runUntil(() -> historyNames(ranks).equals(List.of("旧楼")), 5000));

        // back on 往期 from another day tab, the list keeps the month its tab marks
        View days = ranks.findViewById(R.id.days_indicatorl);
        TestHost.tap(TestHost.findText(days, "周榜"));
        TestHost.countRequests();
        TestHost.tap(TestHost.findText(days, "往期"));
        assertTrue(TestHost.runUntil(TestHost::answered, 5000));
        assertEquals(List.of("旧楼"), historyNames(ranks));
    }

    /**
     * The other start sites: the discovery page's top bar 榜单 (DiscoveryHotTopBars.java:221, which
     * DiscoveryJobTest taps) opens 连载票选榜 (10007), the stored books by clicks. The search view's rank entry (9997 / 10005) is only in the old copy
     * discoverypage/searchview/SearchView, which the build leaves out (the used SearchView has no
     * rank entry); 10005 is opened here as SendTicketFragment.java:433 opens it for a subject's
     * story: FgmRanks picks it under its parent 票选榜 (9997), the subjects by their stories' month
     * tickets (rank type 8, RankSubjectViewHolder), whose row opens the subject's page.
     */
    @Test
    public void discoveryAndTicketEntriesOpenTheirRanks() {
        com.alibaba.fastjson.JSONObject ticket = new com.alibaba.fastjson.JSONObject();
        ticket.put("articleId", 31);
        ticket.put("userId", 3);
        ticket.put("time", System.currentTimeMillis());
        server.store().insert("tickets", null, ticket);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaVipActivity.class);
        intent.putExtra("fgmType", 1);
        intent.putExtra("chooseRankId", 10005);
        Activity subjects = open(MediaVipActivity.class, intent);
        assertTrue("subject rank", TestHost.runUntil(() -> shownList(subjects) != null && shownList(subjects).items != null
            && !shownList(subjects).items.isEmpty(), 5000));
        FgmRanksDetailList list = shownList(subjects);
        assertEquals("星河短篇集", list.items.get(0).getSubjectName());
        View row = row(list, 0);
        assertEquals(subjects.getString(R.string.vote_subject_postfix, "1"), ((android.widget.TextView) row.findViewById(R.id.tv_rank_subject_ticket)).getText().toString());
        TestHost.openClickGate();
        TestHost.tap(row);
        assertEquals(1, TestHost.nextStarted(subjects, 3000).getIntExtra("subjectInfoPageObjectId", 0));

        // 文章票选榜 (10003) opens on its voting tab (-8): a story row's vote button asks for the
        // story's month tickets (/tickets/articles/31) and opens the ticket page with them
        intent.putExtra("chooseRankId", 10003);
        Activity votes = open(MediaVipActivity.class, intent);
        assertTrue("voting " + names(votes), TestHost.runUntil(() -> names(votes).contains("最后一盏灯"), 5000));
        FgmRanksDetailList voting = shownList(votes);
        View vote = row(voting, names(votes).indexOf("最后一盏灯")).findViewById(R.id.tv_rank_vote);
        TestHost.tap(vote);
        Intent ticketPage = TestHost.nextStarted(votes, 3000);
        assertEquals(31, ticketPage.getBundleExtra("sendGiftData").getInt("articleId"));
        assertEquals(1, ((app.model2.TicketInfo) ticketPage.getBundleExtra("sendTicketData")
            .getSerializable("ticketAllParamsModel")).getTicketType());

        // (the rank page as the discovery bars' 榜单 opens it, DiscoveryJobTest)
        intent.putExtra("chooseRankId", 10007);
        Activity serials = open(MediaVipActivity.class, intent);
        assertTrue("serial rank " + names(serials), TestHost.runUntil(
            () -> names(serials).equals(List.of("星河尽头", "深空信号")), 5000));
    }

    /**
     * An empty ticket ranking (FgmRanksDetailList.showResult, rank types 6-8): a month-ticket rank
     * (type 7) of a category with no stories shows the list's own empty notice on its voting tab
     * (-8) and on its month tab (-7).
     */
    @Test
    public void emptyTicketRankShowsItsNotice() {
        com.alibaba.fastjson.JSONObject rank = com.alibaba.fastjson.JSON.parseObject("{\"rankId\": 13700, \"rankName\": \"空票选榜\","
            + " \"parentRankId\": 0, \"weight\": 9, \"type\": 7, \"objectType\": \"article\", \"categoryId\": 13700, \"rankTab\":"
            + " [{\"dayOffset\": \"-8\", \"rankTabName\": \"投票中\"}, {\"dayOffset\": \"-7\", \"rankTabName\": \"月票榜\"}]}");
        server.store().insert("ranks", null, rank);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaVipActivity.class);
        intent.putExtra("fgmType", 1);
        intent.putExtra("chooseRankId", 13700);
        Activity ranks = open(MediaVipActivity.class, intent);
        assertTrue("voting", TestHost.runUntil(() -> ranks.getString(R.string.empty_voting_notice).equals(emptyNotice(ranks, "-8")), 5000));
        TestHost.tap(TestHost.findText(ranks.getWindow().getDecorView(), "月票榜"));
        assertTrue("month", TestHost.runUntil(() -> ranks.getString(R.string.empty_ticket_rank_notice).equals(emptyNotice(ranks, "-7")), 5000));
    }

    /** The notice a rank list of that tab shows when its empty layout is visible. */
    private static String emptyNotice(Activity activity, String key) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment page : f instanceof FgmRanks ? f.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                if (page instanceof FgmRanksDetailList && key.equals(((FgmRanksDetailList) page).key)
                        && ((FgmRanksDetailList) page).emptyLayout.getVisibility() == View.VISIBLE) {
                    return ((android.widget.TextView) ((FgmRanksDetailList) page).emptyLayout.findViewById(R.id.tv_empty_notice)).getText().toString();
                }
            }
        }
        return null;
    }

    /** The read, comment and like counts a story row shows. */
    private static List<String> counts(View row) {
        List<String> counts = new ArrayList<>();
        for (int id : new int[] {R.id.tv_article_readCount, R.id.tv_article_commentCount, R.id.tv_article_likeCount}) {
            counts.add(((android.widget.TextView) row.findViewById(id)).getText().toString());
        }
        return counts;
    }

    /** The names the history tab's month list shows. */
    private static List<String> historyNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof FgmRanks) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof FgmTicketHistoryRank) {
                        for (Fragment list : page.getChildFragmentManager().getFragments()) {
                            if (list instanceof FgmRanksDetailList && ((FgmRanksDetailList) list).items != null) {
                                for (RankItem item : ((FgmRanksDetailList) list).items) {
                                    names.add(item.getName());
                                }
                            }
                        }
                    }
                }
            }
        }
        return names;
    }

    /** The list's row of the item at the index (after the list's headers). */
    private static View row(FgmRanksDetailList list, int index) {
        return TestHost.row(list.listView, list.listView.getHeaderViewsCount() + index);
    }

    /** The rank list FgmRanks shows now (the one that holds items of the selected rank). */
    private static FgmRanksDetailList shownList(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof FgmRanks) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof FgmRanksDetailList && page.isVisible()
                            && ((FgmRanksDetailList) page).items != null) {
                        return (FgmRanksDetailList) page;
                    }
                }
            }
        }
        return null;
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        FgmRanksDetailList list = shownList(activity);
        if (list != null) {
            for (RankItem item : list.items) {
                names.add(item.getName());
            }
        }
        return names;
    }

    /** A book row of 连载榜 opens that book's page (RanksBookHolder's row, FgmRanks.onBookClick). */
    @Test
    public void bookRowOpensItsSeries() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaVipActivity.class);
        intent.putExtra("fgmType", 1);
        intent.putExtra("chooseRankId", 1);
        Activity ranks = open(MediaVipActivity.class, intent);
        assertTrue("rank list", TestHost.runUntil(() -> names(ranks).size() == 5, 5000));
        TestHost.tap(TestHost.findText(ranks.getWindow().getDecorView(), "连载榜"));
        assertTrue("books", TestHost.runUntil(() -> names(ranks).contains("深空信号"), 5000));

        FgmRanksDetailList list = shownList(ranks);
        TestHost.tap(row(list, names(ranks).indexOf("深空信号")).findViewById(R.id.ll_ranks_book_des));
        Intent next = TestHost.nextStarted(ranks, 3000);
        assertNotNull("the book's page", next);
        assertEquals(SeriesPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("bookId", 0));
    }

    /**
     * On a tall screen the catalogue's child list is as tall as its rows: 人气榜's one child
     * (点赞榜) takes one 44dp row, not the catalogue's whole cap.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void catalogueChildListIsAsTallAsItsRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaVipActivity.class);
        intent.putExtra("fgmType", 1);
        intent.putExtra("chooseRankId", 1);
        Activity ranks = open(MediaVipActivity.class, intent);
        assertTrue("rank list", TestHost.runUntil(() -> names(ranks).size() == 5, 5000));
        View child = TestHost.findText(ranks.getWindow().getDecorView(), "点赞榜");
        assertNotNull(child);
        View category = child;
        while (!(category instanceof app.rank.RankCategoryView)) {
            category = (View) category.getParent();
        }
        android.widget.ListView children = ((app.rank.RankCategoryView) category).childList;
        assertEquals(app.util.CommonUtils.dpToPx(44), children.getHeight());
    }
}
