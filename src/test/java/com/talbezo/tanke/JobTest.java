package com.talbezo.tanke;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * The frame the job tests share: the stand-in server for the class, the click gates opened (and an
 * earlier test's ChannelManager dropped) before each test, and the screens a test opens through
 * {@link #open} closed after it (a screen left resumed keeps its receivers and listeners, which are
 * one for the process, for the classes after it).
 */
public abstract class JobTest {

    protected static StandInServer server;

    protected final List<ActivityController<?>> opened = new ArrayList<>();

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
        app.channel.ChannelManager.instance = null; // an earlier test's, over its own database
        TestHost.openClickGate();
        TestHost.countRequests();
    }

    /**
     * Closes the screens the test opened, the newest first (one a test closed itself is passed
     * over), once the test's requests have their answers: an answer that came after the host's
     * looper reset would be delivered in the next test, where it fills the caches that test starts
     * without (a feed's cached rows shown instead of the server's).
     */
    @After
    public void closeScreens() {
        TestHost.runUntil(TestHost::answered, 5000);
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Starts the screen with the Intent and brings it to the front, to be closed after the test. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        return controller.setup().get();
    }
}
