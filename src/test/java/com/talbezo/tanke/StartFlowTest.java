package com.talbezo.tanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 1, the start: the manifest's Application is created, the launcher ActLoading runs its own
 * flow (agreement dialog, start-up requests to the stand-in server, the interest pick when the app
 * offers it) and starts MainPageActivity. (Creating MainPageActivity stops on colour strings that
 * the code holds empty, Color.parseColor(""), which are left as they are.) It prints what each
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static Object server;

    /** Starts the stand-in server (stubs/server) when it is on the class path; it sets tanke.api.url. */
    @BeforeClass
    public static void startServer() throws Exception {
        try {
            Class<?> type = Class.forName("standin.server.StandInServer");
            Method start = type.getMethod("startForApp", String.class);
            server = start.invoke(null, "stubs/server/sample-data.json");
        } catch (ClassNotFoundException e) {
            server = null;
        }
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.getClass().getMethod("stop").invoke(server);
        }
    }

    @Test
    public void launcherReachesMainPage() throws Exception {
        assertTrue("the manifest's Application", RuntimeEnvironment.getApplication() instanceof TankeApplication);

        Activity loading = Robolectric.buildActivity(ActLoading.class,
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        printScreen(loading);

        // First start: the privacy agreement comes first; the user agrees.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            printDialog(agreement);
            View agree = findClickableWithText(agreement.getWindow().getDecorView(), "同意", "不同意");
            assertNotNull("agree button of the agreement dialog", agree);
            agree.performClick();
        }

        Intent next = waitForStart(loading, 20000);
        assertNotNull("ActLoading started no screen", next);
        if (FavorSelectActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity favor = Robolectric.buildActivity(FavorSelectActivity.class, next).setup().get();
            printScreen(favor);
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the activity starts another screen (the network runs meanwhile). */
    private static Intent waitForStart(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // The app's delayed posts run as the looper's clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static View findClickableWithText(View view, String text, String notText) {
        if (view instanceof TextView && view.isClickable()) {
            String shown = String.valueOf(((TextView) view).getText());
            if (shown.equals(text) && !shown.equals(notText)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickableWithText(group.getChildAt(i), text, notText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printDialog(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        System.out.println("dialog: " + texts);
    }

    private static void printScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen " + activity.getClass().getName() + ": " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

}
