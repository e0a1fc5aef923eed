package com.valdazo.tanke.ui.medal;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talbezo.tanke.JobTest;
import com.talbezo.tanke.TestHost;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 17, medals: MedalActivity as the mine tab opens it (FgmMineAdapter.openMedal, the
 * logged-in user's "medalUserId") shows the user from the home page header request
 * (/v5/{id}/introductions), and, once the header is laid out, the medal list with the count of
 * the user's badges.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalJobTest extends JobTest {

    @Test
    public void myMedals() {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<MedalActivity> screen = openMyMedals();
        MedalActivity medals = screen.get();

        assertTrue("the user's name", TestHost.runUntil(() -> TestHost.texts(medals).contains("林深"), 10000));
        // the medal pages are built once the header is laid out; the list counts the user's badges
        assertTrue("the medal count", TestHost.runUntil(() -> TestHost.texts(medals).contains("共获得1枚勋章"), 10000));
        screen.pause().stop().destroy();
    }

    /**
     * Wearing a medal: on the user's own medals (FgmMedals, TYPE_MY_BADGES) the worn medal's
     * button takes it off (BadgeApi.cancelBadge) and then wears it again (BadgeApi.useBadge); the
     * server keeps the choice and the button tells the new state. 
     */
    @Test
    public void takeOffAndWearAMedal() {
        TestHost.logIn("13800000001", "linshen123");
        ActivityController<MedalActivity> screen = openMyMedals();
        MedalActivity medals = screen.get();
        assertTrue("the medal list", TestHost.runUntil(() -> medals.medalsFragment != null
            && medals.medalsFragment.medalAdapter != null && medals.medalsFragment.medalAdapter.getCount() > 0, 10000));
        FgmMedals mine = medals.medalsFragment;

        TestHost.print(medals);
        // a medal's name reads on the list's background (not white on its #F8F8F9 by day)
        android.widget.TextView name = TestHost.row(mine.lvMedals, 1).findViewById(com.ixberel.ixberel.R.id.tv_medal_name);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(name.getCurrentTextColor(),
            ((android.graphics.drawable.ColorDrawable) mine.lvMedals.getBackground()).getColor()) > 3);
        TestHost.tap(TestHost.findText(TestHost.row(mine.lvMedals, 1), "取消佩戴"));
        assertTrue("taken off on the server", TestHost.runUntil(() -> usingStatus(1, 1) == 0, 10000));
        assertTrue(TestHost.runUntil(() -> TestHost.findText(TestHost.row(mine.lvMedals, 1), "佩戴") != null, 5000));

        TestHost.tap(TestHost.findText(TestHost.row(mine.lvMedals, 1), "佩戴"));
        assertTrue("worn again on the server", TestHost.runUntil(() -> usingStatus(1, 1) == 1, 10000));
        screen.pause().stop().destroy();
    }

    /**
     * The medals of a user the server no longer knows (its header request, /v5/{id}/introductions,
     * answers an error): the page still builds its medal list, which counts no medal.
     */
    @Test
    public void medalsOfAnUnknownUser() {
        TestHost.logIn("13800000001", "linshen123");
        Intent intent = new Intent(TankeApplication.instance(), MedalActivity.class);
        intent.putExtra("medalUserId", 9999);
        ActivityController<MedalActivity> screen = Robolectric.buildActivity(MedalActivity.class, intent).setup();
        MedalActivity medals = screen.get();

        assertTrue("the medal count", TestHost.runUntil(() -> TestHost.texts(medals).contains("共获得0枚勋章"), 10000));
        screen.pause().stop().destroy();
    }

    /** MedalActivity as the mine tab opens it (FgmMineAdapter.openMedal): the logged-in user's medals. */
    private static ActivityController<MedalActivity> openMyMedals() {
        Intent intent = new Intent(TankeApplication.instance(), MedalActivity.class);
        intent.putExtra("medalUserId", UserInfo.getInstance().userId);
        return Robolectric.buildActivity(MedalActivity.class, intent).setup();
    }

    /** The stand-in server's usingStatus of the user's badge. */
    private static int usingStatus(int userId, int badgeId) {
        synchronized (server.store()) {
            return server.store().where("userBadges", "userId", userId).stream()
                .filter(b -> b.getIntValue("badgeId") == badgeId).findFirst().get().getIntValue("usingStatus");
        }
    }

}
