package com.talbezo.tanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.mainpage.FavorSelectActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * Job 1, the start: the manifest's Application is created, the launcher ActLoading runs its own
 * flow (agreement dialog, start-up requests to the stand-in server, the interest pick when the app
 * offers it) and starts MainPageActivity. (Creating MainPageActivity stops on colour strings that
 * the code holds empty, Color.parseColor(""), which are left as they are.) It prints what each
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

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
    public void launcherReachesMainPage() throws Exception {
        assertTrue("the manifest's Application", RuntimeEnvironment.getApplication() instanceof TankeApplication);

        Activity loading = Robolectric.buildActivity(ActLoading.class,
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TestHost.print(loading);

        // First start: the privacy agreement comes first; the user agrees.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            System.out.println("dialog: " + TestHost.texts(agreement));
            View agree = TestHost.findText(agreement.getWindow().getDecorView(), "同意");
            assertNotNull("agree button of the agreement dialog", agree);
            agree.performClick();
        }

        Intent next = TestHost.nextStarted(loading, 20000);
        assertNotNull("ActLoading started no screen", next);
        if (FavorSelectActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity favor = Robolectric.buildActivity(FavorSelectActivity.class, next).setup().get();
            TestHost.print(favor);
            RecyclerView list = favor.findViewById(R.id.rv_favor);
            if (list != null && list.getChildCount() > 0) {
                list.getChildAt(0).performClick();
                favor.findViewById(R.id.tv_favor_next).performClick();
            }
            next = shadowOf(favor).getNextStartedActivity();
            if (next == null) {
                favor.findViewById(R.id.iv_favor_close).performClick();
                next = shadowOf(favor).getNextStartedActivity();
            }
            assertNotNull("the interest pick started no screen", next);
        }
        assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
