package com.valdazo.tanke.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15, topics, by a logged-in user: AllTopicsActivity as SearchViewRecordList starts it,
 * TopicActivity as Navigator.openTopicWithResult starts it (topicId), and the followed list,
 * MyFollowActivity's topic page, as Navigator.openMyFollow starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobTest extends JobTest {

    /** All topics are listed; a tap opens one, the user follows it, and it is in the followed list. */
    @Test
    public void listOpenFollow() {
        TestHost.logIn("13800000001", "linshen123");
        Activity all = open(AllTopicsActivity.class, new Intent().putExtra("pageFrom", "search"));
        boolean listed = TestHost.runUntil(() -> TestHost.texts(all).containsAll(java.util.Arrays.asList("悬疑", "科幻", "冬日征文")), 10000);
        TestHost.print(all);
        assertTrue("all topics", listed);
        // the topic the user follows (科幻, sample data) is marked so
        View followed = TestHost.findText(((AllTopicsActivity) all).recyclerView, "科幻");
        while (followed.getId() != R.id.follow_card) {
            followed = (View) followed.getParent();
        }
        assertTrue(TestHost.texts(followed).contains("已关注"));

        // a tap on the list's 悬疑 card opens its topic (AllTopicsActivity's FollowListener.onItemClick)
        View card = TestHost.findText(((AllTopicsActivity) all).recyclerView, "悬疑");
        while (card.getId() != R.id.follow_card) {
            card = (View) card.getParent();
        }
        TestHost.tap(card);
        TopicActivity topic = open(TopicActivity.class, TestHost.nextStarted(all, 5000));
        boolean shown = TestHost.runUntil(() -> TestHost.texts(topic).contains("夜里的故事。"), 10000);
        TestHost.print(topic);
        assertTrue("the topic's page", shown);
        assertFalse("no writing activity: the deadline box hides its text", TestHost.texts(topic).contains("tv_topic_deadline"));
        TestHost.tap(topic.findViewById(R.id.tv_topic_follow));
        // (and its answer back: the loading box over the page goes with it)
        assertTrue("follow stored", TestHost.runUntil(() -> followed(1) && TestHost.answered(), 10000));
        // 写故事 on a topic without a writing activity offers a story or a series; 写短篇 opens the editor on the topic
        TestHost.openClickGate();
        // (the button shrinks away while the page scrolls and grows back after: a person taps it whole)
        assertTrue(TestHost.runUntil(() -> topic.iv_floating_bar.isShown() && topic.iv_floating_bar.getScaleX() == 1f
            && topic.iv_floating_bar.hasOnClickListeners(), 5000));
        TestHost.tap(topic.iv_floating_bar);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestHost.texts(dialog).containsAll(java.util.Arrays.asList("写短篇", "写连载", "取消")));
        TestHost.tap((View) TestHost.findText(dialog, "写短篇").getParent());
        Intent write = TestHost.nextStarted(topic, 5000);
        assertEquals(com.valdazo.tanke.ui.mywritepage.MyWriteActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(1, ((com.talbezo.tanke.bean.TopicModel) write.getParcelableExtra("topic")).getTagId().intValue());

        // the followed list: MyFollowActivity as Navigator.openMyFollow starts it (MineHeaderItem, MainAttention), its "话题" page
        MyFollowActivity follows = open(MyFollowActivity.class, new Intent());
        TestHost.tap(TestHost.findText(follows.getWindow().getDecorView(), "话题"));
        boolean inList = TestHost.runUntil(() -> TestHost.texts(follows).contains("悬疑"), 10000);
        TestHost.print(follows);
        assertTrue("the followed topic in the list", inList);
        // the list's tabs: 全部 and 更新 (FragmentFollowedTopic.currentTab)
        assertTrue(TestHost.texts(follows).containsAll(java.util.Arrays.asList("全部", "更新")));
    }

    private static boolean followed(int tagId) {
        for (JSONObject f : server.store().where("topicFollows", "userId", 1)) {
            if (f.getIntValue("tagId") == tagId) {
                return true;
            }
        }
        return false;
    }

    /**
     * A topic's header counts the stories tagged with it (悬疑: 旧楼 and 雨夜来客, stored with their
     * tags as {tagId, tagName}), and its hot tab holds them, most read first; a row (a story
     * without a cover, styleType 0) is bound as the list binds it (the host gives the list below
     * the header no height, so its rows are not laid out).
     */
    @Test
    public void topicCountsItsStories() {
        TopicActivity topic = open(TopicActivity.class, new Intent().putExtra("topicId", 1));
        assertTrue("the topic's story count", TestHost.runUntil(
            () -> String.valueOf(topic.tv_topic_count.getText()).endsWith(", 2"), 10000));
        // the hot tab (FragmentTopic, page type 0) holds them most read first
        FragmentTopic hot = null;
        for (androidx.fragment.app.Fragment f : topic.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTopic && ((FragmentTopic) f).pageType == 0) {
                hot = (FragmentTopic) f;
            }
        }
        assertNotNull("the hot tab", hot);
        java.util.List<String> titles = new java.util.ArrayList<>();
        FragmentTopic hotTab = hot;
        TestHost.runUntil(() -> hotTab.itemList.size() > 2, 10000);
        for (Object item : hot.itemList) {
            if (item instanceof com.talbezo.tanke.bean.RecommendArticle) {
                titles.add(((com.talbezo.tanke.bean.RecommendArticle) item).getTitle());
            }
        }
        assertEquals(java.util.Arrays.asList("旧楼", "雨夜来客"), titles);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = hot.adapter.createViewHolder(hot.recyclerView, hot.adapter.getItemViewType(0));
        hot.adapter.bindViewHolder(row, 0);
        String title = ((com.talbezo.tanke.bean.RecommendArticle) hot.itemList.get(0)).getTitle();
        assertTrue(title + " " + TestHost.texts(row.itemView), TestHost.texts(row.itemView).contains(title));
    }

    /**
     * A series tagged with the topic (星河尽头, 科幻) is among the topic's newest rows as a series
     * card (SeriesItemViewBinder, styleType 3), whose tap opens the series page (FragmentTopic
     * .onArticleClick).
     */
    @Test
    public void topicListsItsSeries() {
        TopicActivity topic = open(TopicActivity.class, new Intent().putExtra("topicId", 2));
        FragmentTopic newest = null;
        for (androidx.fragment.app.Fragment f : topic.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTopic && ((FragmentTopic) f).pageType == 1) {
                newest = (FragmentTopic) f;
            }
        }
        FragmentTopic tab = newest;
        int[] at = {-1};
        assertTrue("the series among the rows", TestHost.runUntil(() -> {
            for (int i = 0; i < tab.itemList.size(); i++) {
                if (tab.itemList.get(i) instanceof com.talbezo.tanke.bean.RecommendArticle
                        && "星河尽头".equals(((com.talbezo.tanke.bean.RecommendArticle) tab.itemList.get(i)).getBookName())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        }, 10000));
        // the 最新 tab's page, scrolled to the series card
        TestHost.tap(TestHost.findText(topic.magic_indicator, "最新"));
        tab.recyclerView.scrollToPosition(at[0]);
        androidx.recyclerview.widget.RecyclerView.ViewHolder[] shown = {null};
        assertTrue("the series row shown", TestHost.runUntil(() -> (shown[0] = tab.recyclerView.findViewHolderForAdapterPosition(at[0])) != null, 3000));
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = shown[0];
        assertTrue(TestHost.texts(row.itemView).contains("星河尽头"));
        assertFalse("the series card alone", TestHost.texts(row.itemView).contains("tv_article_title"));
        // the card's author line (its header, the series' cover and title, takes its own taps)
        TestHost.tap(row.itemView.findViewById(R.id.icf_series_footer));
        Intent series = TestHost.nextStarted(topic, 5000);
        assertEquals(com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(1, series.getIntExtra("bookId", 0));
    }

    /**
     * Back pressed before the topic's header arrives: the page is gone when its cover (a topic
     * with a picture) comes, and the app goes on.
     */
    @Test
    public void backBeforeTheHeaderArrives() {
        JSONObject cover = new JSONObject(true);
        cover.put("url", server.address("/cover/vip-discount.jpg"));
        server.store().first("topics", "tagId", 3).put("attach", new com.alibaba.fastjson.JSONArray(java.util.Collections.singletonList(cover)));
        try {
            // (the stand-in answers once the page is closed)
            synchronized (server.store()) {
                TopicActivity topic = open(TopicActivity.class, new Intent().putExtra("topicId", 3));
                topic.getOnBackPressedDispatcher().onBackPressed();
                assertTrue(topic.isFinishing());
                opened.get(0).pause().stop().destroy();
            }
            assertTrue("the header's answer", TestHost.runUntil(TestHost::answered, 10000));
        } finally {
            server.store().first("topics", "tagId", 3).remove("attach");
        }
    }
}
