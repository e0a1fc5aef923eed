package com.valdazo.tanke.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.HostAudio;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.attention.mainAttention.MainAttention;
import com.valdazo.tanke.ui.mainpage.FgmRecommendArticleList;
import com.valdazo.tanke.ui.mediaplayer.service.MyMediaService;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;
import com.valdazo.tanke.ui.mediaplayer.view.listpage.MediaListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.database.migration.AccountManager;
import app.db2.MediaCacheDao;
import app.media.MediaPlayInfoRecord;
import app.mediabar.MediaPlayerManager;
import app.mediabar.MediaPlayerManager2;
import app.util.CommonUtils;

/**
 * Job 11, the audio home's lists (its "正在听" page: ListenJobTest): the audio home (AudioActivity,
 * started as the discovery top bar DiscoveryHotTopBars starts it, with a plain Intent) shows on its
 * "推荐" page the audio channel (FgmRecommendArticleList, category 23), whose rows are audio cards
 * (FenraRoItem), and on its "关注" page the audios of the users one follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFeedJobTest extends JobTest {

    private static final String AUDIO = "月面花园（有声）";

    private ServiceController<MyMediaService> service;
    private String lostAudio;

    /**
     * The platform's part: the player service (MyMediaService) is created and bound when
     * MediaPlayerManager2 asks for it (a manager made in an earlier test found none to bind, so it
     * asks again), and the host decodes the audio; the feed's cache (AccountManager), which an
     * earlier class may have filled from its own server, starts empty.
     */
    @Before
    public void bindPlayerService() {
        TestHost.deleteDatabase(AccountManager.getInstance());
        HostAudio.install();
        service = HostAudio.bindPlayerService();
    }

    /**
     * Tapping a card hands its audio to the player (MediaPlayerManager2.setMediaInfo,
     * playWithReport), which opens the player page; tapping the card's readers opens the readers'
     * list (MediaListActivity, type 0, as FenraRoItem starts it), which lists them.
     */
    @Test
    public void audioCardPlaysAndListsItsReaders() throws InterruptedException {
        AudioActivity home = open(AudioActivity.class, new Intent());
        userPause();
        View card = card(home);
        TestHost.print(home);
        TestHost.tap(card);
        assertEquals("650", MediaPlayerManager2.getInstance().getAudioId());
        Intent player = TestHost.nextStarted(home, 3000);
        assertNotNull("player page", player);
        assertEquals(MediaActivity.class.getName(), player.getComponent().getClassName());
        // on mobile data the app asks first: "just this once" plays it
        userPause();
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_successButton));

        userPause();
        TestHost.tap(card(home).findViewById(R.id.hivPlayerHead));
        Intent readers = TestHost.nextStarted(home, 3000);
        assertNotNull("readers", readers);
        assertEquals(MediaListActivity.class.getName(), readers.getComponent().getClassName());
        MediaListActivity list = open(MediaListActivity.class, readers);
        assertTrue(TestHost.texts(list).toString(), TestHost.texts(list).containsAll(List.of("苏晚", "阿远")));
        TestHost.print(list);
    }

    /**
     * A story read by an audio (月面花园, article 23): the reader's listen bar under the title
     * (DetailMediaBar) hands the story's audio to the player. The bar is shown by its layout until
     * the header is bound to the story, so the test waits for the story first. Opened again, the
     * reader binds the story it cached, which keeps the audio.
     */
    @Test
    public void storysListenBarPlaysItsAudio() {
        DetailActivity reader = open(DetailActivity.class, TestHost.feedRow(23, 1));
        assertTrue("the listen bar", TestHost.runUntil(() -> reader.titleHeader != null && reader.titleHeader.data != null
            && reader.titleHeader.layoutDetailMedia.isShown(), 10000));
        TestHost.tap(reader.titleHeader.layoutDetailMedia);
        assertEquals("650", MediaPlayerManager2.getInstance().getAudioId());
        // opened again within DetailActivity.isCacheValid's time, from the cached story (AccountManager)
        DetailActivity cached = open(DetailActivity.class, TestHost.feedRow(23, 1));
        assertTrue("the cached story's listen bar", TestHost.runUntil(() -> cached.titleHeader != null && cached.titleHeader.data != null
            && cached.titleHeader.layoutDetailMedia.isShown(), 10000));
    }

    /**
     * The "关注" page (MainAttention, pageType 1) lists, for a logged-in user, the audios of the
     * users they follow (user 1 follows 苏晚, who made the audio) as player cards
     * (AttentionMediaItem); tapping one plays it and opens the player page.
     */
    @Test
    public void followPageListsTheFollowedUsersAudio() throws InterruptedException {
        TestHost.logInByCode(server, "13800000001");
        AudioActivity home = open(AudioActivity.class, new Intent());
        View tab = TestHost.findText(home.fragment.audioTabIndicator, "关注");
        assertNotNull("关注 tab", tab);
        TestHost.tap(tab);
        MainAttention follows = home.fragment.attentionFragment;
        assertTrue("audio card", TestHost.runUntil(() -> follows.attentionList.size() == 1, 10000));
        assertTrue("the page in sight", TestHost.settled(follows.listView));
        View card = TestHost.row(follows.listView, follows.listView.getHeaderViewsCount());
        TestHost.print(home);
        // the title with the app's audio mark after it
        assertTrue(TestHost.texts(card).toString(), TestHost.texts(card).stream().anyMatch(t -> t.startsWith(AUDIO)));
        userPause();
        TestHost.tap(card.findViewById(R.id.v_attention_media_container));
        assertEquals("650", MediaPlayerManager2.getInstance().getAudioId());
        Intent player = TestHost.nextStarted(home, 3000);
        assertNotNull("player page", player);
        assertEquals(MediaActivity.class.getName(), player.getComponent().getClassName());
    }

    /**
     * The player service (MyMediaService) passes on what the player reports: with the card's audio
     * (the stand-in's file, 4 s) playing (on mobile data after the app's question), the service
     * shows its notification with the audio's title; the card, tapped while it plays, opens the
     * player page (FenraRoItem's Intent), which shows its length, and its pause button stores the
     * position and length the player reported as the audio's play record (MediaCacheDao).
     */
    @Test
    public void playerPageShowsAndKeepsThePosition() throws InterruptedException {
        MyMediaService player = service.get();
        AudioActivity home = open(AudioActivity.class, new Intent());
        userPause();
        TestHost.tap(card(home));
        assertNotNull("player page", TestHost.nextStarted(home, 3000));
        // on mobile data the app asks first: "just this once" plays it
        userPause();
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_successButton));
        assertNotNull("player page again", TestHost.nextStarted(home, 3000));
        MediaPlayerManager engine = MediaPlayerManager.getInstance();
        assertTrue("playing", TestHost.runUntil(() -> engine.currentDuration > 0, 10000));
        // the service's notification (the player's controls outside the app) names the audio
        assertTrue("notification", TestHost.runUntil(() -> shadowOf(player).getLastForegroundNotification() != null, 5000));
        View controls = shadowOf(player).getLastForegroundNotification().contentView.apply(player, new FrameLayout(player));
        assertEquals(AUDIO, String.valueOf(((TextView) controls.findViewById(R.id.tv_media_notify_title)).getText()));

        userPause();
        TestHost.tap(card(home));
        Intent playing = TestHost.nextStarted(home, 3000);
        assertNotNull("player page of the playing audio", playing);
        assertTrue(playing.getBooleanExtra("needAnim", false));
        MediaActivity page = open(MediaActivity.class, playing);
        assertTrue("its length", TestHost.runUntil(() -> "00:04".equals(
            String.valueOf(((TextView) page.findViewById(R.id.tv_audio_total_duration)).getText())), 5000));

        TestHost.tap(page.findViewById(R.id.ivMediaPlayBtn));
        MediaPlayInfoRecord record = MediaCacheDao.getInstance().getPlayRecord("650");
        assertNotNull("play record", record);
        assertEquals(engine.currentDuration, record.getLastOffSetTime());
        assertEquals(engine.totalDuration, record.getTotalDuration());
        assertTrue(record.getLastOffSetTime() > 0 && record.getTotalDuration() > 4000);
    }

    /**
     * An audio played by its id, as the reply page's header plays the audio of an audio comment
     * (MoreReplyHeaderView's 播放: MediaPlayerManager2.playByAudioId), is loaded from the server;
     * its player page (opened as MediaLauncher opens it) has the story button open the story the
     * audio reads (article 23) in the reader.
     */
    @Test
    public void audioPlayedByIdOpensItsStory() throws InterruptedException {
        MediaPlayerManager2.getInstance().playByAudioId("650");
        assertTrue("the audio", TestHost.runUntil(() -> MediaPlayerManager2.getInstance().getMediaInfo() != null
            && "650".equals(MediaPlayerManager2.getInstance().getMediaInfo().getAudioId()), 10000));
        MediaActivity page = open(MediaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class)
            .putExtra("needAnim", false));
        assertEquals("原文", String.valueOf(((TextView) page.findViewById(R.id.tvMediaArticle)).getText()));
        TestHost.tap(page.binding.timerImage);
        assertTrue("the timer's choices, closed by its word", TestHost.dialogShows("10分钟后") && TestHost.dialogShows("关闭"));
        TestHost.tap(TestHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        userPause();
        TestHost.tap(page.findViewById(R.id.llMediaArticle));
        Intent story = TestHost.nextStarted(page, 3000);
        assertNotNull("the story", story);
        assertEquals(23, story.getIntExtra("articleId", 0));
    }

    /**
     * An audio of a set played by its id (夜读旧楼's first, 31, on Wi-Fi): the player page learns
     * its set from the server, so it offers continuous play (its loop button) and its list button
     * opens the set's page; with continuous play on, the end of the audio (the stand-in's file, 6 s)
     * plays the set's next one (32).
     */
    @Test
    public void audioOfASetPlaysOnAndOpensItsSet() throws InterruptedException {
        HostAudio.onWifi();
        MediaPlayerManager2.getInstance().playByAudioId("31");
        assertTrue("the audio", TestHost.runUntil(() -> "31".equals(MediaPlayerManager2.getInstance().getAudioId()), 10000));
        MediaActivity page = open(MediaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class)
            .putExtra("needAnim", false));
        View loop = page.findViewById(R.id.iv_loop);
        // the layout shows the button; the answer sets its click listener
        assertTrue("continuous play offered", TestHost.runUntil(() -> loop.isShown() && loop.hasOnClickListeners(), 10000));
        TestHost.tap(loop);
        assertEquals("已开启连续播放", TestHost.toast());
        userPause();
        TestHost.tap(page.findViewById(R.id.llMediaPlayList));
        Intent set = TestHost.nextStarted(page, 3000);
        assertNotNull("the set's page", set);
        assertEquals(AudioSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(1, set.getIntExtra("collectionId", 0));

        assertTrue("the next audio", TestHost.runUntil(() -> "32".equals(MediaPlayerManager2.getInstance().getAudioId()), 10000));
        assertTrue("playing it", TestHost.runUntil(() -> MediaPlayerManager2.getInstance().getPlayerState() == 2
            && String.valueOf(MediaPlayerManager.getInstance().url).endsWith("/audio/32.mp3"), 10000));
    }

    /**
     * The headset's button held a moment while an audio plays (on Wi-Fi): the media session hands
     * the player service's receiver (MyMediaService.mediaButtonReceiver, as its session callback
     * does) the key's down and, 0.7 s later, its up; the one press pauses the audio.
     */
    @Test
    public void headsetButtonHeldPausesTheAudio() {
        HostAudio.onWifi();
        MediaPlayerManager2.getInstance().playByAudioId("31");
        assertTrue("playing", TestHost.runUntil(() -> MediaPlayerManager2.getInstance().getPlayerState() == 2, 10000));
        MyMediaService player = service.get();
        player.mediaButtonReceiver.onReceive(player, new Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        TestHost.runUntil(() -> false, 700);
        player.mediaButtonReceiver.onReceive(player, new Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)));
        assertEquals("paused", 3, MediaPlayerManager2.getInstance().getPlayerState());
    }

    /**
     * The card's audio whose file the server has lost (a missing file's address: HTTP 404) stops
     * the player in its error state; the player page's 15-s-back button then reloads
     * (MediaPlayerManager.retryAfterSeekError, reloadMedia) the address playAudio played.
     */
    @Test
    public void rewindAfterAnErrorReloadsTheAudio() throws InterruptedException {
        String lost = loseTheCardsFile();
        Intent playing = playTheCardOnMobileData();
        MediaPlayerManager engine = MediaPlayerManager.getInstance();
        assertTrue("playback error", TestHost.runUntil(() -> engine.player.getPlayerError() != null, 15000));

        MediaActivity page = open(MediaActivity.class, playing);
        TestHost.tap(page.findViewById(R.id.ivMediaPlayerBackward));
        assertEquals(2, MediaPlayerManager2.getInstance().getPlayerState());
        assertNull("reloaded", engine.player.getPlayerError());
        assertEquals(lost, String.valueOf(engine.player.getCurrentMediaItem().localConfiguration.uri));
    }

    /**
     * A playback error while the network is gone waits for it (MediaPlayerManager.isReloadPending);
     * when the connection comes back, the application's network receiver hands it to the player
     * (onNetworkRestored), which reloads the address it played.
     */
    @Test
    public void errorWithoutNetworkReloadsWhenTheNetworkComesBack() throws InterruptedException {
        String lost = loseTheCardsFile();
        playTheCardOnMobileData();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MediaPlayerManager engine = MediaPlayerManager.getInstance();
        assertTrue("playback error", TestHost.runUntil(() -> engine.player.getPlayerError() != null, 15000));
        assertTrue("reload waits for the network", engine.isReloadPending);

        TankeApplication.getInstance().registerNetworkReceiver();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("reloaded", engine.isReloadPending);
        assertEquals(lost, String.valueOf(engine.player.getCurrentMediaItem().localConfiguration.uri));
    }

    /** The card's audio (650) pointed at a file the server does not have, until the test ends; returns its address. */
    private String loseTheCardsFile() {
        JSONObject audio = server.store().first("audios", "audioId", 650);
        lostAudio = audio.getString("audio");
        audio.put("audio", "/audio/lost.mp3");
        return server.address("/audio/lost.mp3");
    }

    /**
     * Closes the screens and the player (as the floating bar's exit button does); the feed's cache
     * (AccountManager) and the player's (MediaCacheDao) are one for the process and outlive this
     * test's application, so the databases they filled are deleted.
     */
    @After
    public void closeScreensAndPlayer() {
        if (lostAudio != null) {
            server.store().first("audios", "audioId", 650).put("audio", lostAudio);
        }
        // the player first: it tells the still open lists that it stopped
        MediaPlayerManager2.getInstance().stopAndRelease();
        super.closeScreens();
        service.destroy();
        TestHost.deleteDatabase(AccountManager.getInstance());
        TestHost.deleteDatabase(MediaCacheDao.getInstance());
    }

    /**
     * The audio home's card tapped: the player page opens, and on mobile data the app asks first
     * ("just this once" plays it). Returns the player page's Intent.
     */
    private Intent playTheCardOnMobileData() throws InterruptedException {
        AudioActivity home = open(AudioActivity.class, new Intent());
        userPause();
        TestHost.tap(card(home));
        Intent playing = TestHost.nextStarted(home, 3000);
        assertNotNull("player page", playing);
        userPause();
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_successButton));
        return playing;
    }

    /** The audio's card on the home's "推荐" page (its tab tapped) as it shows it, once the page has loaded it. */
    private static View card(AudioActivity home) {
        if (home.fragment.audioViewPager.getCurrentItem() != 2) {
            TestHost.tap(TestHost.findText(home.fragment.audioTabIndicator, "推荐"));
        }
        FgmRecommendArticleList feed = null;
        for (Fragment page : home.fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof FgmRecommendArticleList) {
                feed = (FgmRecommendArticleList) page;
            }
        }
        assertNotNull("推荐 page", feed);
        FgmRecommendArticleList list = feed;
        assertTrue("audio cards", TestHost.runUntil(() -> titles(list).contains(AUDIO), 15000));
        android.widget.ListView rows = list.pullRefreshList.getRefreshableView();
        assertTrue("the page in sight", TestHost.settled(rows));
        return TestHost.row(rows, titles(list).indexOf(AUDIO) + rows.getHeaderViewsCount());
    }

    /** The titles of the channel's rows (an audio row's is its audio's). */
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

    /**
     * The "关注" page's load-more (the list scrolled to its footer) asks for the audios older than
     * its last card: there are none, so the list keeps its one card and the footer shows the end (Logo).
     */
    @Test
    public void followPageLoadsNoAudioTwice() {
        TestHost.logInByCode(server, "13800000001");
        AudioActivity home = open(AudioActivity.class, new Intent());
        TestHost.tap(TestHost.findText(home.fragment.audioTabIndicator, "关注"));
        MainAttention follows = home.fragment.attentionFragment;
        assertTrue("audio card", TestHost.runUntil(() -> follows.attentionList.size() == 1, 10000));
        // scrolled to its end, the list asks for more (MainAttention.onScroll, the footer waiting)
        assertTrue(TestHost.settled(follows.listView));
        TestHost.row(follows.listView, follows.listView.getCount() - 1);
        assertTrue("the list's end", TestHost.runUntil(
            () -> follows.footerView.logoView.getVisibility() == View.VISIBLE, 10000));
        assertEquals(1, follows.attentionList.size());
    }
}
