package com.talbezo.tanke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.AuthorArea.FgmAuthorArea;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.mainchoice.MainfgmsContain;
import com.valdazo.tanke.ui.mainpage.FavorSelectActivity;
import com.valdazo.tanke.ui.mypage.FgmMine;
import com.valdazo.tanke.ui.mypage.shelfpage.HomeFragmentBookshelf;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 1, the start: the manifest's Application is created, the launcher ActLoading runs its own
 * flow (agreement dialog, start-up requests to the stand-in server, the interest pick when the app
 * offers it) to MainPageActivity, and each of the four bottom tabs opens its page when clicked.
 * It prints what each screen shows and saves a PNG of the main page (target/screens/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    public void launcherReachesMainPageAndEachTabOpens() throws Exception {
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

        FragmentActivity main = Robolectric.buildActivity(MainPageActivity.class, next).setup().visible().get();
        idle();
        printScreen(main);
        saveScreen(main, "main_page.png");

        int[] tabs = {R.id.rl_tab_home, R.id.rl_tab_discovery, R.id.rl_tab_author, R.id.rl_tab_mine};
        Class<?>[] pages = {MainfgmsContain.class, FgmAuthorArea.class, HomeFragmentBookshelf.class, FgmMine.class};
        // Click away from the home tab first, so that clicking it afterwards is a real switch.
        for (int i : new int[] {1, 2, 3, 0}) {
            main.findViewById(tabs[i]).performClick();
            idle();
            Fragment shown = visibleFragment(main);
            assertNotNull("tab " + i + " shows no page", shown);
            assertTrue("tab " + i + " shows " + shown.getClass().getName(), pages[i].isInstance(shown));
            System.out.println("tab " + i + " -> " + shown.getClass().getSimpleName());
            printScreen(main);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the activity starts another screen (the network runs meanwhile). */
    private static Intent waitForStart(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static Fragment visibleFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.fl_mainPage_content) {
                return fragment;
            }
        }
        return null;
    }

    private static View findClickableWithText(View view, String text, String notText) {
        if (view instanceof TextView && view.isClickable()) {
            String shown = String.valueOf(((TextView) view).getText());
            if (shown.contains(text) && !shown.contains(notText)) {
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

    private static void saveScreen(Activity activity, String name) {
        try {
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screenshot.dir", "target/screens"), name);
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot -> " + out.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("no screenshot: " + e);
        }
    }
}
