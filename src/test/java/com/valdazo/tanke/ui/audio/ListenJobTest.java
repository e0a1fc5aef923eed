package com.valdazo.tanke.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.HostAudio;
import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.valdazo.tanke.ui.mediaplayer.service.MyMediaService;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.db2.MediaCacheDao;
import app.media.MediaPlayInfoRecord;
import app.mediabar.MediaPlayerManager;
import app.mediabar.MediaPlayerManager2;
import app.util.CommonUtils;
import app.util.TimeUtils;

/**
 * Job 11, listen to an audio book: the audio home (AudioActivity, started as the discovery top
 * bar starts it) lists the audio sets others listen to on its "listening" page; the set's row
 * opens the set page (AudioSetActivity, through Navigator.openAudioSet), which shows the set and
 * lists its audios; tapping the first hands it to the player (MediaPlayerManager2) and opens the player page
 * (MediaActivity, with the Intent MediaLauncher builds), which loads the audio and shows its
 * title and, as it plays the stand-in's file, its position; the stand-in server records the
 * listening, and the history page (AudioHistoryActivity, as AudioListeningAdapter opens it) lists
 * it with how far it was heard.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenJobTest extends JobTest {

    private ServiceController<MyMediaService> service;

    @Test
    public void audioFromSetPlaysAndIsInHistory() throws InterruptedException {
        HostAudio.install();
        HostAudio.onWifi();
        service = HostAudio.bindPlayerService();
        TestHost.logInByCode(server, "13800000001");
        AudioActivity home = open(AudioActivity.class, new Intent());
        AudioListeningFragment listening = listeningPage(home);
        // No history yet: 0 title, 1 empty history, 2 title, 3 the first audio set listened to
        assertTrue("audio sets listed", TestHost.runUntil(() -> listening.adapter.getItemCount() == 5, 15000));
        View setRow = row(listening.rvAudioListening, 3);
        assertTrue(TestHost.texts(setRow).contains("夜读旧楼"));
        TestHost.print(home);
        userPause();
        TestHost.tap(setRow);
        Intent openSet = TestHost.nextStarted(home, 3000);
        assertNotNull("set page", openSet);
        assertEquals(AudioSetActivity.class.getName(), openSet.getComponent().getClassName());

        AudioSetActivity set = open(AudioSetActivity.class, openSet);
        assertTrue("set's audios listed", TestHost.runUntil(() -> set.audioSetAdapter.getItemCount() == 2, 15000));
        // the set itself (/audios/collection): its name and its anchor
        assertTrue("set shown", TestHost.runUntil(() -> "夜读旧楼".equals(String.valueOf(set.tvAudioTitle.getText())), 3000));
        assertEquals("林深", String.valueOf(set.tvAudioNickname.getText()));
        assertEquals("its share button", View.VISIBLE, set.ivShare.getVisibility());
        View first = row(set.rvAudioList, 0);
        assertTrue(TestHost.texts(first).contains("旧楼（上）"));
        TestHost.print(set);
        userPause();
        TestHost.tap(first);

        assertEquals("31", MediaPlayerManager2.getInstance().getAudioId());
        Intent next = TestHost.nextStarted(set, 3000);
        assertNotNull("player page", next);
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        Activity player = open(MediaActivity.class, next);
        assertTrue("title shown", TestHost.runUntil(
            () -> TestHost.findText(player.getWindow().getDecorView(), "旧楼（上）") != null, 15000));
        assertTrue("listening recorded", TestHost.runUntil(() -> server.store().first("audioHistories", "audioId", 31) != null, 5000));
        // it plays the stand-in's file (6 s): the player is ready and moves on, the page's clock with it
        MediaPlayerManager engine = MediaPlayerManager.getInstance();
        assertTrue("playing", TestHost.runUntil(() -> engine.player.getPlaybackState() == Player.STATE_READY
            && engine.player.getCurrentPosition() > 0, 15000));
        TextView clock = player.findViewById(R.id.tv_audio_timer);
        TextView length = player.findViewById(R.id.tv_audio_total_duration);
        assertTrue("its progress shown", TestHost.runUntil(() -> "00:06".equals(String.valueOf(length.getText()))
            && String.valueOf(clock.getText()).matches("00:0[1-5]"), 5000));
        TestHost.print(player);
        TestHost.tap(player.findViewById(R.id.ivMediaPlayBtn));
        assertEquals("paused", 3, MediaPlayerManager2.getInstance().getPlayerState());
        MediaPlayInfoRecord heardTo = MediaCacheDao.getInstance().getPlayRecord("31");

        AudioHistoryActivity history = open(AudioHistoryActivity.class, new Intent());
        assertTrue("history lists it", TestHost.runUntil(() -> history.adapter.getItemCount() > 0, 15000));
        View heardRow = row(history.rvAudioHistory, 0);
        assertTrue(TestHost.texts(heardRow).contains("旧楼（上）"));
        TestHost.print(history);
        // when it was heard (the row's playTime), and how far (the row's bar, from the play record)
        long heard = server.store().first("audioHistories", "audioId", 31).getLongValue("time");
        assertTrue(TestHost.texts(heardRow).contains(TimeUtils.relativeTimeAgo(heard)));
        ProgressBar bar = heardRow.findViewById(R.id.pb_normal);
        assertTrue("how far it was heard", bar.isShown() && bar.getProgress() > 0);
        assertEquals(heardTo.getLastOffSetTime() * 100 / heardTo.getTotalDuration(), bar.getProgress());
    }

    /** The player, where a test started it, stopped before its screens close (JobTest), and its records deleted. */
    @After
    public void releasePlayer() {
        if (service != null) {
            MediaPlayerManager2.getInstance().stopAndRelease();
            service.destroy();
            TestHost.deleteDatabase(MediaCacheDao.getInstance());
        }
    }

    /**
     * An audio outside any set (650) in user 1's history (the test's own entry): the listening
     * page's playing card shows it, its picture the audio's own cover.
     */
    @Test
    public void audioOutsideASetShowsInTheListeningPage() {
        JSONObject heard = new JSONObject();
        heard.put("userId", 1);
        heard.put("audioId", 650);
        heard.put("time", System.currentTimeMillis());
        server.store().insert("audioHistories", null, heard);
        try {
            TestHost.logInByCode(server, "13800000001");
            AudioListeningFragment listening = listeningPage(open(AudioActivity.class, new Intent()));
            assertTrue(TestHost.runUntil(() -> listening.rvAudioListening.findViewHolderForAdapterPosition(1) != null
                && TestHost.texts(row(listening.rvAudioListening, 1)).contains("月面花园（有声）"), 15000));
        } finally {
            server.store().list("audioHistories").remove(heard);
        }
    }

    /**
     * Job 12's harmless mistake: a reader without VIP (user 7) taps the offline button of a VIP
     * audio in the set (the test marks 31 audioVip 1) and gets the adapter's own message.
     */
    @Test
    public void vipAudioIsNotKeptOfflineWithoutVip() {
        JSONObject audio = server.store().first("audios", "audioId", 31);
        audio.put("audioVip", 1);
        try {
            TestHost.logInByCode(server, "13800000007");
            AudioSetActivity set = open(AudioSetActivity.class, new Intent().putExtra("collectionId", 1));
            assertTrue(TestHost.runUntil(() -> set.audioSetAdapter.getItemCount() == 2, 15000));
            TestHost.tap(row(set.rvAudioList, 0).findViewById(com.ixberel.ixberel.R.id.fl_audio_offline));
            assertEquals("成为VIP即可离线此音频", TestHost.toast());
        } finally {
            audio.remove("audioVip");
        }
    }

    private static AudioListeningFragment listeningPage(AudioActivity home) {
        for (androidx.fragment.app.Fragment page : home.fragment.getChildFragmentManager().getFragments()) {
            if (page instanceof AudioListeningFragment) {
                return (AudioListeningFragment) page;
            }
        }
        throw new AssertionError("no listening page");
    }

    /** The row the list shows at that position. */
    private static View row(RecyclerView list, int position) {
        TestHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " on screen", holder);
        return holder.itemView;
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
}
