package com.valdazo.tanke.ui.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.discoverypage.FgmDiscovery;
import com.valdazo.tanke.ui.discoverypage.more.DiscoveryMoreActivity;
import com.valdazo.tanke.ui.discoverypage.search.searchview.SearchViewAutoCompleteList;
import com.valdazo.tanke.ui.topic.AllTopicsActivity;

import app.discovery.DiscoveryUsersView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 4, search: SearchActivity started as MainfgmsContain.onClick starts it (a plain Intent, from
 * the home tab's search bar); it hosts FgmDiscovery with its SearchView. The hot keys show, a
 * keyword search lists the stored items whose text holds it, and the keyword joins the history
 * (which its clear button empties).
 * A blank search box sends nothing: FgmDiscovery.onSearchSubmitted returns without a message (the
 * code has none for it); a word that finds nothing shows the page's own "nothing found" label.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends JobTest {

    @After
    public void leaveTouchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @Test
    public void hotKeysKeywordSearchAndHistory() {
        TestHost.logIn("13800000001", "linshen123"); // follows the topic 科幻
        app.config4.UserSession.getInstance().topicTime = 0; // a new process: no hot tags kept from an earlier test
        Activity search = open();
        View root = search.getWindow().getDecorView();
        // the stored hot key
        assertTrue("hot key", TestHost.runUntil(() -> TestHost.findText(root, "旧楼") != null, 5000));
        // the server's hot tags as topic cards, and 全部话题, which opens all topics (for their
        // follow changes)
        View topics = search.findViewById(R.id.v_search_hot_topics);
        assertTrue("hot tags", TestHost.runUntil(() -> TestHost.texts(topics).containsAll(List.of("悬疑", "科幻")), 5000));
        // each card counts its topic's reads and stories, and marks the user's follow
        for (com.valdazo.tanke.ui.topic.ItemFollowCard card : ((com.valdazo.tanke.ui.discoverypage.search.searchview.SearchHotTopicsView) topics).cards) {
            List<String> shown = TestHost.texts(card);
            assertTrue(shown.toString(), shown.contains(String.format(search.getString(R.string.topic_count), "0", "2"))
                && shown.contains(shown.contains("科幻") ? "已关注" : "关注"));
        }
        // each hot key shows once (in the hot keys' rows, not again in a list above them), and a
        // tap at it opens its story (a hot key of type 2)
        assertEquals(1, java.util.Collections.frequency(TestHost.texts(search), "旧楼"));
        TestHost.tap(TestHost.findText(root, "旧楼"));
        Intent story = nextStarted(search);
        assertEquals(DetailActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(21, story.getIntExtra("articleId", 0));
        TestHost.tap(TestHost.findText(root, "全部话题"));
        Intent allTopics = nextStarted(search);
        assertEquals(AllTopicsActivity.class.getName(), allTopics.getComponent().getClassName());

        EditText input = search.findViewById(R.id.search_input);
        int counted = server.store().list("searchCounts").size();
        search(input, "  ");
        TestHost.runUntil(() -> false, 500);
        assertEquals("no search sent", counted, server.store().list("searchCounts").size());
        assertNull(TestHost.toast());
        // a word nothing holds: the page says it found nothing
        search(input, "无此词");
        assertTrue(TestHost.runUntil(() -> TestHost.findText(root, search.getString(R.string.discovery_search_nothing)) != null, 5000));

        // 飞船 is in the briefs of article 31 (最后一盏灯) and book 1 (星河尽头), not of 旧楼
        search(input, "飞船");
        assertTrue("results " + TestHost.texts(search),
            TestHost.runUntil(() -> TestHost.findText(root, "最后一盏灯") != null, 5000));
        TestHost.print(search);
        assertNotNull(TestHost.findText(root, "星河尽头"));
        assertNull(TestHost.findText(root, "旧楼"));
        // the box emptied: the list under it shows the word searched and the hot keys
        TestHost.type(input, "");
        View recommend = search.findViewById(R.id.search_recommend_list);
        assertTrue("after clearing " + TestHost.texts(recommend), TestHost.runUntil(() -> recommend.isShown()
            && TestHost.texts(recommend).containsAll(List.of("飞船", "旧楼")), 5000));
        // a book found by its name shows the name with the word marked (the server's <hl> tags)
        search(input, "星河");
        assertTrue("book " + TestHost.texts(search), TestHost.runUntil(() -> TestHost.findText(root, "星河尽头") != null, 10000));
        // and the subject whose name holds it (the answer's SearchSubjectInfo)
        assertNotNull(TestHost.findText(root, "星河短篇集"));
        // a word the user hid (a dislike of type 4 without an id) hides the series whose name holds it
        server.store().insert("dislikes", "dislikeId", com.alibaba.fastjson.JSON.parseObject("{\"userId\":1,\"type\":4,\"itemId\":0,\"itemName\":\"尽头\"}"));
        search(input, "尽头");
        assertTrue("hidden " + TestHost.texts(search), TestHost.runUntil(() -> TestHost.findText(root, search.getString(R.string.discovery_search_nothing)) != null, 5000));
        // a word that names a tag shows the tag (the answer's "tags"), whose tap opens its topic
        search(input, "悬疑");
        assertTrue("tag", TestHost.runUntil(() -> search.findViewById(R.id.discovery_tags_cloud_view) != null
                && TestHost.texts(search.findViewById(R.id.discovery_tags_cloud_view)).contains("悬疑"), 5000));
        TestHost.openClickGate();
        TestHost.tap(TestHost.findText(search.findViewById(R.id.discovery_tags_cloud_view), "悬疑"));
        assertEquals(1, nextStarted(search).getIntExtra("topicId", 0));
        // its "more" page (as SubjectItemView starts it) shows it with its stories' reads
        Intent more = new Intent(search, DiscoveryMoreActivity.class);
        more.putExtra("currentKeyword", "星河");
        more.putExtra("currentSearchType", 5);
        ListView subjects = open(DiscoveryMoreActivity.class, more).findViewById(R.id.discovery_more_list);
        assertTrue(TestHost.runUntil(() -> subjects.getCount() == 2, 5000));
        assertTrue(TestHost.texts(subjects.getAdapter().getView(0, null, subjects)).containsAll(List.of("星河短篇集", "3")));
        // a keyword that starts with # lists the tag's stories (FgmTagsArticleListView, /v5/searches/type/3)
        search(input, "#悬疑");
        assertTrue("tag " + TestHost.texts(search), TestHost.runUntil(() -> TestHost.findText(root, "雨夜来客") != null, 5000));
        // the box's button, 取消 after a search (SearchView.onClick), closes the page
        TestHost.tap(search.findViewById(R.id.search_cancel));
        assertTrue(search.isFinishing());

        // the next search page lists the keyword in its history
        Activity again = open();
        View records = again.findViewById(R.id.search_records_list);
        assertTrue("history " + TestHost.texts(records),
            TestHost.runUntil(() -> TestHost.findText(records, "飞船") != null, 5000));
        assertFalse(TestHost.texts(records).contains("  "));
        // the clear button empties the history, for the next search page too
        TestHost.tap(again.findViewById(R.id.ib_clear_search_record));
        assertNull(TestHost.findText(records, "飞船"));
        assertNull(TestHost.findText(open().findViewById(R.id.search_records_list), "飞船"));
    }

    /**
     * Autocomplete: typing asks /v9/searches/autocomplete (FgmDiscovery.onSearchTextChanged) and
     * the list under the box shows the stored titles that hold the text; tapping the story opens
     * the reader for it (SearchViewAutoCompleteList's item click, type 2 -> DetailActivity). The
     * user types it right after a search: the first word typed then asks too.
     */
    @Test
    public void typingSuggestsStoredTitlesAndOneOpensItsStory() {
        Activity search = open();
        SearchViewAutoCompleteList suggestions = search.findViewById(R.id.search_autoComplete_list);
        EditText input = search.findViewById(R.id.search_input);
        search(input, "飞船");
        assertTrue("results", TestHost.runUntil(() -> TestHost.findText(search.getWindow().getDecorView(), "最后一盏灯") != null, 5000));
        TestHost.type(input, "雨夜");
        // (the row's text ends in the hot badge's spaces, which texts() trims)
        assertTrue("suggestions", TestHost.runUntil(() -> suggestions.getVisibility() == View.VISIBLE
                && TestHost.texts(suggestions).contains("雨夜来客"), 5000));
        assertEquals(1, suggestions.adapter.getCount());

        TestHost.tap(TestHost.row(suggestions.recordList, 0));
        Intent reader = nextStarted(search);
        assertEquals(DetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(22, reader.getIntExtra("articleId", 0));
        assertEquals(1, reader.getIntExtra("articleType", 0));
    }

    /**
     * The authors found: the result page shows the first three users whose name holds the word,
     * and its "more" row (DiscoveryUsersView) opens DiscoveryMoreActivity, which lists them all
     * (/v5/searches/type/1).
     */
    @Test
    public void moreAuthorsListsEveryUserFound() {
        Activity search = open();
        // the page has loaded (its hot key shows) before the user types
        assertTrue("hot key", TestHost.runUntil(() -> TestHost.findText(search.getWindow().getDecorView(), "旧楼") != null, 5000));
        EditText input = search.findViewById(R.id.search_input);
        search(input, "书");
        FgmDiscovery discovery = (FgmDiscovery) ((SearchActivity) search).getSupportFragmentManager().getFragments()
            .stream().filter(f -> f instanceof FgmDiscovery).findFirst().get();
        assertTrue("users", TestHost.runUntil(() -> discovery.resultFragment != null
                && discovery.resultFragment.userListAdapter != null, 10000));
        DiscoveryUsersView users = discovery.resultFragment.userListAdapter;
        assertEquals(3, users.userLayout.getChildCount());
        assertEquals(View.VISIBLE, users.loadMoreView.getVisibility());

        // the user taps: the window is in touch mode (out of it, the list's footer could take
        // the selection and the list scroll down to it, past the first rows)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TestHost.tap(users.loadMoreView);
        Intent more = nextStarted(search);
        assertEquals(DiscoveryMoreActivity.class.getName(), more.getComponent().getClassName());
        ActivityController<DiscoveryMoreActivity> controller = Robolectric.buildActivity(DiscoveryMoreActivity.class, more);
        DiscoveryMoreActivity all = controller.setup().get();
        assertTrue("all users", TestHost.runUntil(() -> all.userList != null && all.userList.size() == 4, 5000));
        assertEquals(4, all.userAdapter.getCount());
        assertEquals("书迷", String.valueOf(all.userAdapter.getItem(3).getLightTagName()));
        // (a row's name may end in a badge's spaces, which texts() trims)
        assertTrue(TestHost.runUntil(() -> TestHost.texts(all).contains("书虫"), 3000));
        controller.pause().stop().destroy();
    }

    /**
     * A story's tag in the reader (DetailTagsHeader.onTagClick) opens DiscoveryTagActivity with the
     * tag as the keyword: its FgmDiscovery (activity_discovery's fragment) searches for it at once.
     */
    @Test
    public void aTagOpensTheSearchForIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.valdazo.tanke.ui.discoverypage.hot.hotTags.DiscoveryTagActivity.class);
        intent.putExtra("currentKeyword", "飞船");
        intent.putExtra("currentSearchType", 2);
        Activity tag = open(com.valdazo.tanke.ui.discoverypage.hot.hotTags.DiscoveryTagActivity.class, intent);
        assertEquals("飞船", String.valueOf(((EditText) tag.findViewById(R.id.search_input)).getText()));
        assertTrue("results " + TestHost.texts(tag),
            TestHost.runUntil(() -> TestHost.findText(tag.getWindow().getDecorView(), "最后一盏灯") != null, 5000));
    }

    /** Types the words into the search box and presses the keyboard's search key. */
    private static void search(EditText input, String words) {
        TestHost.type(input, words);
        input.onCreateInputConnection(new EditorInfo()).performEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The screen started next, from the activity or (CommonUtils.startActivitySafely) the app. */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        TestHost.runUntil(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null
            || (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 2000);
        return next[0];
    }

    private Activity open() {
        return open(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /** The "more" page opened while the server cannot be reached: its footer offers a tap, which loads the page again. */
    @Test
    public void moreResultsWithoutTheServerOfferATapToLoadAgain() throws Exception {
        Intent more = new Intent(RuntimeEnvironment.getApplication(), DiscoveryMoreActivity.class);
        more.putExtra("currentKeyword", "书");
        more.putExtra("currentSearchType", 1);
        int port = server.port();
        server.stop();
        DiscoveryMoreActivity all;
        try {
            all = open(DiscoveryMoreActivity.class, more);
            assertTrue("tap to load", TestHost.runUntil(() -> all.footerView.loadMoreButton.getVisibility() == View.VISIBLE, 10000));
        } finally {
            server.start(port);
        }
        TestHost.tap(all.footerView.loadMoreButton);
        assertTrue("all users", TestHost.runUntil(() -> all.userList.size() == 4, 5000));
    }
}
