package com.valdazo.tanke.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.mainpage.FgmRecommendArticleList;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.mediaplayer.view.listpage.MediaListActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.mediabar.MediaPlayerManager2;
import app.util.CommonUtils;
import standin.server.StandInServer;

/**
 * Job 11, the audio feed: the audio home (AudioActivity, started as the discovery top bar
 * DiscoveryHotTopBars starts it, with a plain Intent) shows on its "推荐" page the audio channel
 * (FgmRecommendArticleList, category 23), whose rows are audio cards (FenraRoItem). Tapping a card
 * hands its audio to the player (MediaPlayerManager2.setMediaInfo, playWithReport) and opens the
 * player page; tapping the card's readers opens the readers' list (MediaListActivity, type 0, as
 * FenraRoItem starts it), which lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFeedJobTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshClicks() {
        TestHost.openClickGate();
    }

    @Test
    public void audioCardPlaysAndListsItsReaders() throws InterruptedException {
        AudioActivity home = Robolectric.buildActivity(AudioActivity.class, new Intent()).setup().get();
        FgmRecommendArticleList feed = page(home);
        assertTrue("audio cards " + titles(feed), TestHost.runUntil(() -> titles(feed).contains("月面花园（有声）"), 15000));
        int index = titles(feed).indexOf("月面花园（有声）");
        ListView listView = feed.pullRefreshList.getRefreshableView();
        View card = feed.articleAdapter.getView(index, null, listView);
        System.out.println("card " + TestHost.texts(card));
        userPause();
        card.performClick();
        assertEquals("650", MediaPlayerManager2.getInstance().getAudioId());
        Intent player = TestHost.nextStarted(home, 3000);
        assertNotNull("player page", player);
        assertEquals(MediaActivity.class.getName(), player.getComponent().getClassName());

        userPause();
        card.findViewById(R.id.hivPlayerHead).performClick();
        Intent readers = TestHost.nextStarted(home, 3000);
        assertNotNull("readers", readers);
        assertEquals(MediaListActivity.class.getName(), readers.getComponent().getClassName());
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, readers).setup().get();
        System.out.println("list " + TestHost.texts(list));
        assertTrue(TestHost.runUntil(() -> TestHost.texts(list).contains("阿远"), 3000));
    }

    private static FgmRecommendArticleList page(AudioActivity home) {
        TestHost.runUntil(() -> home.fragment.getFragmentManager() != null, 3000);
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof FgmRecommendArticleList) {
                return (FgmRecommendArticleList) page;
            }
        }
        throw new AssertionError("no recommend page");
    }

    private static List<String> titles(FgmRecommendArticleList list) {
        List<String> titles = new ArrayList<>();
        if (list.articleList != null) {
            for (RecommendArticle article : list.articleList) {
                titles.add(article.getMediaInfo() != null ? article.getMediaInfo().getDetailTitle() : article.getTitle());
            }
        }
        return titles;
    }

    /** The user's pause before a tap that opens a screen (ActivityBase drops quick second starts). */
    private static void userPause() throws InterruptedException {
        while (System.currentTimeMillis() - CommonUtils.lastClickTime < CommonUtils.RAPID_CLICK_INTERVAL) {
            Thread.sleep(20);
        }
    }
}
