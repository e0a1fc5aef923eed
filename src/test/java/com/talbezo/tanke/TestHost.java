package com.talbezo.tanke;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowToast;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.loginpage.MobileLoginHelper;
import com.valdazo.tanke.ui.mainpage.series.page.FragmentSeriesPageCategory;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageItemModel;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageLoader;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;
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

    private static final java.util.Set<Object> requests = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private static com.android.volley.RequestQueue counted;

    /**
     * Counts the app's requests (RequestService's queue) from here on, each until its answer is
     * delivered; those of earlier tests, whose deliveries the host's looper reset dropped, are let go.
     */
    public static void countRequests() {
        requests.clear();
        com.android.volley.RequestQueue queue = api.RequestService.getRequestQueue();
        if (queue != counted) {
            counted = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    requests.add(request);
                } else if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    requests.remove(request);
                }
            });
        }
    }

    /** Whether every request counted (see countRequests) has had its answer delivered. */
    public static boolean answered() {
        return requests.isEmpty();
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

    /**
     * A person's tap: a touch down and up at the centre of what shows of the view, dispatched
     * through the window that shows it (activity, dialog or popup), then the main looper runs the
     * click the view posts. Fails when the view is not shown, has no size, lies outside its window
     * (after scrolling it into sight, as a person scrolls), when a dialog or popup opened later lies
     * over it, or when another view takes the touch.
     */
    public static void tap(View view) {
        touch(view, 0, null);
    }

    /** A person's long press: as {@link #tap}, held past the long-press time (a list counts it from its tap time). */
    public static void longPress(View view) {
        touch(view, ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, null);
    }

    /** A person's long press at the point of the view (in its own space): a line of a text. */
    public static void longPressAt(View view, float x, float y) {
        touch(view, ViewConfiguration.getLongPressTimeout() + 100, new float[] {x, y});
    }

    /** A person's tap at the point of the view (in its own space): a row's part clear of its buttons. */
    public static void tapAt(View view, float x, float y) {
        touch(view, 0, new float[] {x, y});
    }

    /** A person's tap on the character at the offset of the text (a link or a picture in it). */
    public static void tapText(TextView view, int offset) {
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        float end = offset < layout.getLineEnd(line) ? layout.getPrimaryHorizontal(offset + 1) : layout.getLineRight(line);
        touch(view, 0, new float[] {(layout.getPrimaryHorizontal(offset) + end) / 2 + view.getTotalPaddingLeft(),
                (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop()});
    }

    /**
     * A person's typing: a tap on the field, then the keyboard's text, over what the field holds (as
     * a person selects it and types), through the field's input connection.
     */
    public static void type(android.widget.EditText field, String text) {
        tap(field);
        android.view.inputmethod.InputConnection input =
                field.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        if (input == null || !field.isEnabled()) {
            throw new AssertionError(describe(field) + " takes no typing");
        }
        input.setSelection(0, field.getText().length());
        input.commitText(text, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row a person sees at the list's position (headers counted, as the list counts them),
     * the list scrolled to it first when it is out of sight, as a person scrolls to it.
     */
    public static View row(android.widget.AbsListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            throw new AssertionError(describe(list) + " shows no row " + position);
        }
        return row;
    }

    /** The list's row showing the name, scrolled to as a person scrolls to it, or null. */
    public static View shownRow(android.app.Activity activity, int listId, String name) {
        android.widget.ListView list = activity.findViewById(listId);
        for (int i = 0; list != null && list.getChildCount() > 0 && i < list.getCount(); i++) {
            if (findText(row(list, i), name) != null) {
                return row(list, i);
            }
        }
        return null;
    }

    /**
     * Waits for the view to draw the picture (a drawable of the app's, its first pixel's colour) at
     * its centre, as a loaded cover does in place of its placeholder; the colour as RGB_565 keeps
     * it, as UIL decodes covers (TankeApplication.getImageOptions).
     */
    public static boolean drawsPicture(View view, int drawable) {
        return drawsColour(view, android.graphics.BitmapFactory.decodeResource(view.getResources(), drawable).getPixel(0, 0));
    }

    /** As drawsPicture, for a picture the server serves (its file's bytes). */
    public static boolean drawsPicture(View view, byte[] picture) {
        return drawsColour(view, android.graphics.BitmapFactory.decodeByteArray(picture, 0, picture.length).getPixel(0, 0));
    }

    private static boolean drawsColour(View view, int picture) {
        int colour = picture & 0xfff8fcf8;
        return runUntil(() -> {
            android.graphics.Bitmap seen = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(seen));
            return (seen.getPixel(seen.getWidth() / 2, seen.getHeight() / 2) & 0xfff8fcf8) == colour;
        }, 5000);
    }

    /**
     * Waits, as a person watches the screen, for the view to come to rest wholly in sight (a
     * pager's page after its tab's tap, a sheet sliding in).
     */
    public static boolean settled(View view) {
        Rect seen = new Rect();
        return runUntil(() -> {
            drawFrames(view.getRootView());
            return view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight();
        }, 3000);
    }

    /**
     * Draws the window's frames until nothing on it moves. The host draws none itself, and a
     * scroll or an animation moves on only as frames are drawn; a person's screen shows them
     * before a touch (a scroll view still scrolling takes a touch as a stop).
     */
    private static void drawFrames(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            root.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (!root.isDirty()) {
                return;
            }
        }
    }

    /** Touches the view at the point (in the view's own space), or at the centre of what shows of it. */
    private static void touch(View view, long holdMs, float[] at) {
        drawFrames(view.getRootView());
        String name = describe(view);
        if (!view.isShown()) {
            throw new AssertionError(name + " is not shown");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " has no size");
        }
        Rect seen = new Rect();
        // scrolled into sight, again if the screen moved it away (a list still filling in)
        for (int i = 0; i < 3 && (!view.getGlobalVisibleRect(seen) || seen.width() < view.getWidth()
                || seen.height() < view.getHeight()); i++) {
            // (the rectangle in the view's content space: a centred single-line text scrolls far)
            view.requestRectangleOnScreen(new Rect(view.getScrollX(), view.getScrollY(),
                    view.getScrollX() + view.getWidth(), view.getScrollY() + view.getHeight()), true);
            drawFrames(view.getRootView());
        }
        if (!view.getGlobalVisibleRect(seen)) {
            throw new AssertionError(name + " lies outside its window");
        }
        View root = view.getRootView();
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        if (at != null) {
            int[] origin = new int[2];
            view.getLocationInWindow(origin);
            x = origin[0] + at[0];
            y = origin[1] + at[1];
            if (!seen.contains((int) x, (int) y)) {
                throw new AssertionError(name + "'s point " + x + "," + y + " lies outside what shows of it " + seen);
            }
        }
        checkNoWindowOver(root, name, x, y);
        long start = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        down.recycle();
        View taker = touchTarget(root);
        if (taker != null && !isSelfOrAncestor(taker, view)) {
            MotionEvent cancel = MotionEvent.obtain(start, start, MotionEvent.ACTION_CANCEL, x, y, 0);
            root.dispatchTouchEvent(cancel);
            cancel.recycle();
            throw new AssertionError(name + " is covered: the touch went to " + describe(taker));
        }
        if (holdMs > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        }
        MotionEvent up = MotionEvent.obtain(start, start + Math.max(holdMs, 50), MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view that took the touch down: the end of the windows' chain of touch targets, or null. */
    private static View touchTarget(View root) {
        View taker = null;
        View at = root;
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            while (at instanceof ViewGroup) {
                Object target = first.get(at);
                if (target == null) {
                    break;
                }
                java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                at = (View) child.get(target);
                taker = at;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return taker;
    }

    private static boolean isSelfOrAncestor(View candidate, View view) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == candidate) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fails when a dialog or popup window added after the view's window takes the touch at the
     * point (in the root's space): a modal one anywhere, one that is not modal (or not focusable,
     * which makes it so) only where it lies.
     */
    private static void checkNoWindowOver(View root, String name, float x, float y) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field viewsField = global.getClass().getDeclaredField("mViews");
            java.lang.reflect.Field paramsField = global.getClass().getDeclaredField("mParams");
            viewsField.setAccessible(true);
            paramsField.setAccessible(true);
            List<?> views = (List<?>) viewsField.get(global);
            List<?> params = (List<?>) paramsField.get(global);
            for (int i = views.indexOf(root) + 1; i > 0 && i < views.size(); i++) {
                View over = (View) views.get(i);
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) params.get(i);
                if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION || !over.isShown()
                        || (lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                        || (lp.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) != 0
                        && !covers(over, root, x, y)) {
                    continue;
                }
                throw new AssertionError(name + " lies under another window: " + texts(over));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean covers(View over, View root, float x, float y) {
        int[] a = new int[2];
        int[] b = new int[2];
        over.getLocationOnScreen(a);
        root.getLocationOnScreen(b);
        return new Rect(a[0], a[1], a[0] + over.getWidth(), a[1] + over.getHeight()).contains((int) (b[0] + x), (int) (b[1] + y));
    }

    private static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** A person's tap on a part of a view's text (a link in it), at that part's middle character. */
    public static void tapText(TextView view, String part) {
        int start = String.valueOf(view.getText()).indexOf(part);
        if (start < 0) {
            throw new AssertionError(describe(view) + " does not show \"" + part + "\"");
        }
        tapText(view, start + part.length() / 2);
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

    /** The first visible view under root whose text, trimmed as texts() reads it, is text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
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
        drawFrames(root);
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

    /**
     * Creates a series for the logged-in user as CreateSeriesActivity does (BookApi: its cover one
     * image's JSON text); the server's stored record.
     */
    public static com.alibaba.fastjson.JSONObject createSeries(StandInServer server, String name) {
        app.api.BookApi.createBook(name, "{\"w\": 942,\"h\": 1290,\"url\":\"android.resource://com.ixberel.ixberel/drawable/img_hunyin\"}",
            null, 0, new app.api.DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(java.util.Map<Object, Object> data) {
                }

                @Override
                public void onFailed(int code) {
                }
            });
        org.junit.Assert.assertTrue("series created", runUntil(() -> server.store().first("books", "bookName", name) != null, 10000));
        return server.store().first("books", "bookName", name);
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

    /**
     * A book's catalog page (FragmentSeriesPageCategory) over the host's content frame, with the
     * arguments SeriesPageActivity's onCategoryMoreClick gives it once the book's page has loaded.
     */
    public static FragmentSeriesPageCategory catalog(MainContentHost page, int bookId) {
        SeriesPageModel[] book = new SeriesPageModel[1];
        new SeriesPageLoader(RuntimeEnvironment.getApplication()).fetchSeriesPageData(bookId, "", new SeriesPageLoader.SeriesPageCallback() {
            @Override
            public void onSeriesPageDataSuccess(SeriesPageModel model, boolean isNeedtoComputeCurrentIndex) {
                book[0] = model;
            }

            @Override
            public void onSeriesPageDataError(int code) {
            }

            @Override
            public void onSeriesPageCatalogsSuccess(List<SeriesPageItemModel> list, int readingMode) {
            }

            @Override
            public void onSeriesPageCatalogsError(int code) {
            }
        }, false);
        org.junit.Assert.assertTrue("the book", runUntil(() -> book[0] != null, 10000));
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", bookId);
        bundle.putSerializable("categoryList", new ArrayList<SeriesPageItemModel>());
        bundle.putString("rcmdSource", "");
        bundle.putInt("order", 0);
        bundle.putSerializable("seriesModel", book[0]);
        bundle.putInt("downloadStatus", 0);
        FragmentSeriesPageCategory catalog = FragmentSeriesPageCategory.newInstance(bundle);
        page.getSupportFragmentManager().beginTransaction().add(com.ixberel.ixberel.R.id.fl_mainPage_content, catalog).commitNow();
        return catalog;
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
