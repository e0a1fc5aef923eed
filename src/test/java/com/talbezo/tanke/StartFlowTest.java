package com.talbezo.tanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.FavorSelectActivity;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.RequestService;
import app.push2.PushActions;
import app.database.migration.AccountManager;
import app.util.AppPrefs;
import util.IntentHandler;

/**
 * Job 1, the start: the launcher ActLoading as the manifest starts it, through its own flow with
 * the stand-in server's data. A first start asks for the agreement, fetches the start-up data and
 * offers the server's interests (FavorSelectActivity); a later start goes to MainPageActivity,
 * after the server's own splash ad (/v5/advertisements) when the user may see ads. Each test ends
 * at the Intent for MainPageActivity (or the ad's page): creating MainPageActivity stops on colour
 * strings the code holds empty (Color.parseColor("")), which stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFlowTest extends JobTest {

    @Before
    @Override
    public void freshClicks() {
        super.freshClicks();
        // what a new process starts with (ActLoading keeps a seen first start for the process)
        ActLoading.mFirstInstallApk = false;
    }

    /** Closes the screens, forgets the first start, and deletes the ad list ActLoading cached. */
    @After
    @Override
    public void closeScreens() {
        super.closeScreens();
        ActLoading.mFirstInstallApk = false;
        TestHost.deleteDatabase(AccountManager.getInstance());
    }

    @Test
    public void firstStartAsksForTheAgreementAndASecondRefusalEnds() {
        assertTrue("the manifest's Application", RuntimeEnvironment.getApplication() instanceof TankeApplication);
        ActLoading loading = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog", agreement);
        assertTrue(agreement.isShowing());
        assertTrue(TestHost.texts(agreement).contains("用户协议与隐私政策"));

        clickText(agreement, "暂不使用");
        assertEquals("你点击了暂不使用，再次点击退出应用", TestHost.toast());
        assertFalse(loading.isFinishing());

        clickText(agreement, "暂不使用");
        assertTrue("the second refusal closes the app's start", loading.isFinishing());
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void firstStartOffersTheServersInterestsAndKeepsThePick() {
        ActLoading loading = launch();
        clickText(ShadowDialog.getLatestDialog(), "同意");

        // the start-up requests answered, the /app/config answer's articleCategoryList is offered
        Intent next = TestHost.nextStarted(loading, 20000);
        assertNotNull("ActLoading started no screen", next);
        assertEquals(FavorSelectActivity.class.getName(), next.getComponent().getClassName());
        // they carried the base parameters (RequestService, with the manifest's channel): the
        // server keeps the device under its id
        assertNotNull(RequestService.getInstance().deviceId);
        assertNotNull(server.store().first("devices", "deviceId", RequestService.getInstance().deviceId));
        ActivityController<FavorSelectActivity> favorController = Robolectric.buildActivity(FavorSelectActivity.class, next).setup();
        opened.add(favorController);
        FavorSelectActivity favor = favorController.get();
        RecyclerView list = favor.findViewById(R.id.rv_favor);
        assertEquals("[悬疑, 科幻]", TestHost.texts(list).toString());
        TestHost.print(favor);

        TestHost.tap(list.getChildAt(1)); // 科幻
        TestHost.tap(favor.findViewById(R.id.tv_favor_next));
        Intent main = shadowOf(favor).getNextStartedActivity();
        assertEquals(MainPageActivity.class.getName(), main.getComponent().getClassName());
        // the pick is kept for the home channels (FgmRecomContain merges it) and not offered again
        assertTrue(AppPrefs.isFavorPageShown());
        assertTrue(AppPrefs.getSelectCategoryListJson(), AppPrefs.getSelectCategoryListJson().contains("\"categoryId\":\"3\""));
        assertFalse(AppPrefs.getSelectCategoryListJson().contains("\"categoryId\":\"2\""));
    }

    @Test
    public void laterStartShowsTheServersAdAndItsClickOpensTheAdPage() {
        agreedBefore();
        ActLoading loading = launch();
        assertNull("no agreement on a later start", ShadowDialog.getLatestDialog());

        // not a new user (AppPrefs isNewUser unset), so AdManager lets a splash ad show: the first
        // start of the day fetches /v5/advertisements, which lists ad 651 (type 1, the app draws
        // its cover from the ad's picture); once drawn it is tappable (ActLoading.onClick ->
        // openAdTarget, a web address opens ActivityWebView)
        assertTrue("the ad's cover is drawn", TestHost.runUntil(() -> loading.adRootLayout.isEnabled(), 15000));
        assertEquals("跳过", loading.skipText.getText().toString());
        assertEquals("3", loading.skipSecondText.getText().toString());

        TestHost.tap(loading.adRootLayout);
        Intent page = shadowOf(loading).getNextStartedActivity();
        assertNotNull("the ad's click opened nothing", page);
        assertEquals(ActivityWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.tales.example/activity/651", page.getStringExtra("url"));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void laterStartOfANewUserGoesStraightToTheMainPage() {
        agreedBefore();
        // the first start marked a user whose device the server had not seen as new
        // (ActLoading.handleSuccessResponse); new users see no splash ad in their first days
        AppPrefs.setNewUser(true);
        ActLoading loading = launch();
        assertNull("no agreement on a later start", ShadowDialog.getLatestDialog());

        Intent next = TestHost.nextStarted(loading, 15000);
        assertNotNull("ActLoading started no screen", next);
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        assertFalse("no ad was drawn", loading.adRootLayout.isEnabled());
    }

    /**
     * The start that follows the settings page's language choice: MySettingsActivity's
     * showLanguageDialog keeps choice 1 in its file "noWifiSaveStateSp", then restartApp ends the
     * process (the page itself stops on navigationBarColor("")). The new process offers the
     * interests in traditional characters.
     */
    @Test
    @Config(application = RestartedAfterLanguageChoice.class)
    public void startAfterTheLanguageChoiceOffersTheInterestsInTraditionalCharacters() {
        ActLoading loading = launch();
        clickText(ShadowDialog.getLatestDialog(), "同意");
        FavorSelectActivity favor = open(FavorSelectActivity.class, TestHost.nextStarted(loading, 20000));
        assertEquals("[懸疑, 科幻]", TestHost.texts(favor.findViewById(R.id.rv_favor)).toString());
    }

    /** The app's process as it starts after the settings page stored the traditional language. */
    public static class RestartedAfterLanguageChoice extends TankeApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("noWifiSaveStateSp", MODE_PRIVATE).edit().putInt("languageState", 1).commit();
            super.onCreate();
        }
    }

    /**
     * A tapped push of a comment's replies (tag 2, in the "pushData" extra the launcher's
     * IntentHandler reads): PushHandler asks the server for the comment
     * (/v2/notification/{parentId}/comment/{commentId}/replies) and opens its replies page.
     */
    @Test
    public void tappedPushOfACommentOpensItsReplies() {
        TestHost.MainContentHost showing = open(TestHost.MainContentHost.class, new Intent());
        new IntentHandler().handle(new Intent().putExtra("pushData", "{\"tag\":\"2\",\"objectId\":\"1\",\"parentId\":\"21\"}"));
        Intent replies = TestHost.nextStarted(showing, 5000);
        assertNotNull("the push opened nothing", replies);
        assertEquals(MoreReplyActivity.class.getName(), replies.getComponent().getClassName());
        assertEquals("旧楼", replies.getStringExtra("title"));
        assertTrue(replies.getStringExtra("comDataJson").contains("结尾想不到。"));
    }

    /**
     * A push tapped while the app is closed: the push service starts ActLoading with its
     * "pushData" (tag 0, a story). No screen is there to hear it, so ActLoading hands itself to
     * PushHandler, which keeps the reader for the main page (its attachActivity opens it).
     */
    @Test
    public void pushTappedWhileClosedIsKeptForTheMainPage() throws Exception {
        dropPushReceiversOfEarlierTests();
        agreedBefore();
        AppPrefs.setNewUser(true);
        ActLoading loading = launch("{\"tag\":\"0\",\"objectId\":\"21\"}");
        Intent next = TestHost.nextStarted(loading, 15000);
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        Intent kept = TankeApplication.getInstance().pushManager.pendingIntent;
        assertNotNull("the push's page kept for the main page", kept);
        assertEquals(DetailActivity.class.getName(), kept.getComponent().getClassName());
        assertEquals(21, kept.getIntExtra("articleId", 0));
    }

    /** ActLoading as the launcher starts it. */
    private ActLoading launch() {
        return launch(null);
    }

    /** ActLoading as the launcher starts it, with a tapped push's data when not null. */
    private ActLoading launch(String pushData) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (pushData != null) {
            intent.putExtra("pushData", pushData);
        }
        ActivityController<ActLoading> controller = Robolectric.buildActivity(ActLoading.class, intent).setup();
        opened.add(controller);
        TestHost.print(controller.get());
        return controller.get();
    }

    /** The agreement as ActLoading's onAgree stores it. */
    private static void agreedBefore() {
        AppPrefs.getNamedPrefs("appConfiger").edit().putBoolean("isFirstInstallApk", false).commit();
    }

    private static void clickText(Dialog dialog, String text) {
        View button = TestHost.findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        TestHost.tap(button);
    }

    /**
     * The app is closed: no screen hears the push. The broadcast manager is one per process, so
     * a screen that an earlier test left resumed still has its push receiver registered; it
     * would take the push (and its start would make ActLoading's next start a rapid click).
     */
    private static void dropPushReceiversOfEarlierTests() throws Exception {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        List<?> records = ((Map<String, List<?>>) actions.get(manager)).get(PushActions.foregroundPushAction);
        for (Object record : records == null ? List.of() : new ArrayList<>(records)) {
            Field receiver = record.getClass().getDeclaredField("receiver");
            receiver.setAccessible(true);
            manager.unregisterReceiver((BroadcastReceiver) receiver.get(record));
        }
    }

    /**
     * A first start without the network: after the agreement the start-up requests (devices, app
     * config, channel sync) all fail, and the start still hands over to the main page.
     */
    @Test
    public void firstStartWithoutTheNetworkGoesOnToTheMainPage() throws Exception {
        ActLoading loading = launch();
        int port = server.port();
        server.stop();
        try {
            clickText(ShadowDialog.getLatestDialog(), "同意");
            Intent next = TestHost.nextStarted(loading, 20000);
            assertNotNull("ActLoading started no screen", next);
            assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.start(port);
        }
    }
}
