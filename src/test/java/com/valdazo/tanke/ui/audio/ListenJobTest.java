package com.valdazo.tanke.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mediaplayer.view.MediaActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mediabar.MediaPlayerManager2;
import standin.server.StandInServer;

/**
 * Job 11, listen to an audio book: the audio set page (AudioSetActivity, opened as
 * Navigator.openAudioSet opens it) lists the set's audios; tapping the first row hands it to the
 * player (MediaPlayerManager2) and opens the player page (MediaActivity, with the Intent
 * MediaLauncher builds), which loads the audio and shows its title; the stand-in server records
 * the listening, and the history page (AudioHistoryActivity, as AudioListeningAdapter opens it)
 * lists it.
 *
 * The audio home (AudioActivity) is not the start here: in its layout the tab strip takes the whole
 * height and the pager gets none, so none of its rows can be tapped; the set page's list has no
 * height either (its header fills the screen), so the test makes the list's row through the list's
 * own adapter and taps that. Both layouts are for the resources task.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenJobTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void audioFromSetPlaysAndIsInHistory() {
        login(1);
        AudioSetActivity set = Robolectric.buildActivity(AudioSetActivity.class,
            new Intent().putExtra("collectionId", 1)).setup().get();
        assertTrue("set's audios listed", TestHost.runUntil(() -> set.audioSetAdapter.getItemCount() == 2, 15000));
        View first = row(set.audioSetAdapter, set.rvAudioList, 0);
        assertTrue(TestHost.texts(first).contains("旧楼（上）"));
        first.performClick();

        assertEquals("31", MediaPlayerManager2.getInstance().getAudioId());
        Intent next = TestHost.nextStarted(set, 3000);
        assertNotNull("player page", next);
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(MediaActivity.class, next).setup().get();
        assertTrue("title shown", TestHost.runUntil(
            () -> TestHost.findText(player.getWindow().getDecorView(), "旧楼（上）") != null, 15000));
        assertNotNull("listening recorded", server.store().first("audioHistories", "audioId", 31));

        AudioHistoryActivity history = Robolectric.buildActivity(AudioHistoryActivity.class, new Intent()).setup().get();
        assertTrue("history lists it", TestHost.runUntil(() -> history.adapter.getItemCount() > 0, 15000));
        assertTrue(TestHost.texts(row(history.adapter, history.rvAudioHistory, 0)).contains("旧楼（上）"));
    }

    /** The row the list shows at that position, made and bound by the list's own adapter. */
    private static View row(RecyclerView.Adapter adapter, RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void login(int userId) {
        UserInfo user = UserInfo.getInstance();
        user.userId = userId;
        user.setUserToken("token-user-" + userId);
        user.saveToDB();
    }
}
