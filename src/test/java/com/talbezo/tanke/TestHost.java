package com.talbezo.tanke;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowToast;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;
import app.account.LoginResultSaver;
import app.api.LoginApi2;
import app.page.type.MobileVerifyType;

import java.time.Duration;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The host's part of the job tests: the stand-in server on this machine (its address becomes the
 * app's API_URL), a main looper that runs the app's posts while the network answers, and what a
 * screen shows (its visible texts, a view by its text, the toast, the next started screen).
 */
public final class TestHost {

    private TestHost() {
    }

    /** Starts the stand-in server with the sample data; tanke.api.url points the app at it. */
    public static StandInServer startServer() throws Exception {
        return StandInServer.startForApp("stubs/server/sample-data.json");
    }

    /**
     * Runs the main looper (its clock moving on) until the condition holds or the time is out: both
     * on the wall clock (the network) and on the looper's clock (the app's delays), so a busy
     * machine does not end the wait before the app's own delays have passed.
     */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        long looperTime = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            looperTime += 50;
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end && looperTime >= timeoutMs) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * The click guards as a fresh start has them. ButterKnife's gate (DebouncingOnClickListener
     * .enabled) opens again through a post to the main looper, and the app's rapid-click guard
     * (CommonUtils.lastClickTime) compares with the clock; the host clears the looper and resets
     * the clock between tests, so a test that clicks calls this first.
     */
    public static void openClickGate() {
        app.util.CommonUtils.lastClickTime = 0;
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The reader's Intent with the extras FgmBaseArticleList.onItemClick puts for an article row
     * (type 1, styleType not 3/5/8-11) or a chapter row (type 2, styleType 8/9).
     */
    public static Intent feedRow(int articleId, int articleType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("isFromRecommend", true);
        intent.putExtra("isAnimPage", false);
        intent.putExtra("appSceneType", 100);
        intent.putExtra("articleId", articleId);
        intent.putExtra("articleType", articleType);
        intent.putExtra("recommendSource", "");
        intent.putExtra("categoryId", "2");
        return intent;
    }

    /** Waits for the screen that the activity starts next. */
    public static Intent nextStarted(Activity activity, long timeoutMs) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The visible texts under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    /** The first visible view under root whose text is exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Prints what the screen shows (the start command's output); under native graphics it also
     * saves the screen as target/screens/(screen's name).png.
     */
    public static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getName() + ": " + texts(activity));
        View root = activity.getWindow().getDecorView();
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE || root.getWidth() == 0) {
            return;
        }
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("saved " + png);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in by phone and password through the login screen's own helper (MobileLoginHelper). */
    public static void logIn(String phone, String password) {
        boolean[] done = new boolean[1];
        new MobileLoginHelper().submitLogin(phone, password, TankeApplication.instance(),
                new MobileLoginHelper.LoginCallback() {
                    @Override
                    public void loginSuccess(LoginResultSaver saver) {
                        done[0] = true;
                    }

                    @Override
                    public void loginFailure(int code) {
                        throw new AssertionError("login refused: " + code);
                    }
                }, "");
        org.junit.Assert.assertTrue("logged in", runUntil(() -> done[0], 10000));
    }

    /**
     * Logs in by phone and code as MyLoginActivity does (LoginApi2; LoginResultSaver stores the
     * answer); the code is the one the stand-in server keeps instead of sending it.
     */
    public static void logInByCode(StandInServer server, String phone) {
        boolean[] done = new boolean[1];
        LoginApi2.requestPhoneNumberCode(MobileVerifyType.ForLoginViewController, phone, null, false, false, false,
            new LoginApi2.PhoneCodeCallback() {
                @Override
                public void getPhoneNumberCodeSuccess() {
                    done[0] = true;
                }

                @Override
                public void onFailed(int code) {
                }
            });
        org.junit.Assert.assertTrue("code sent", runUntil(() -> done[0], 10000));
        String code = server.store().first("verificationCodes", "account", phone).getString("code");
        done[0] = false;
        new LoginApi2().login(phone, code, 1, null, "", new LoginApi2.RegisterCallback() {
            @Override
            public void registerSuccess(LoginResultSaver saver, int coins) {
                done[0] = true;
            }

            @Override
            public void onFailed(int code) {
            }
        });
        org.junit.Assert.assertTrue("logged in", runUntil(() -> done[0], 10000));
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

    /**
     * Deletes the database the helper keeps. The app's databases (AccountManager, MediaCacheDao,
     * ShelfDbHelper) are one for the process and outlive the test's application, so a test that
     * fills one with what a later class would read deletes it.
     */
    public static void deleteDatabase(SQLiteOpenHelper db) {
        String path = db.getWritableDatabase().getPath();
        db.close();
        SQLiteDatabase.deleteDatabase(new File(path));
    }

    /** Whether the newest dialog shows and holds the text. */
    public static boolean dialogShows(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && texts(d).contains(text);
    }

    /** Stands where MainPageActivity stands (it cannot be created): its content frame. */
    public static class MainContentHost extends ActivityBase {
        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            android.widget.FrameLayout content = new android.widget.FrameLayout(this);
            content.setId(com.ixberel.ixberel.R.id.fl_mainPage_content);
            setContentView(content);
        }
    }
}
