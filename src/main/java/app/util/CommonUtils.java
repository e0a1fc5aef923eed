package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageModel;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.config4.ActivityStack;
import app.holder.AppPaths;
import app.page.type.FollowStatus;
import app.report.LoadMoreFooter;
import text.ColorSpanTagHandler;

/**
 * App-wide helpers: unit conversion, screen metrics, resources, toasts, threads, starting
 * screens, the keyboard, and small formatting rules shared by the list screens. Everything here
 * works from the application context, so callers need not pass one.
 */
public class CommonUtils {
    public static final String TAG = "CommonUtils";

    /** The list whose exposure updateArticleList tracks last; ActivityBase clears it on destroy. */
    public static AbsListView listView;

    /** Taps closer together than this count as one (see isRapidClick). */
    public static final long RAPID_CLICK_INTERVAL = 500L;
    public static long lastClickTime;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return TankeApplication.getInstance();
    }

    public static TankeApplication getApp() {
        return TankeApplication.getInstance();
    }

    // ---------------------------------------------------------------- units and screen

    public static float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds to the nearest pixel: 3.5dp at density 3 gives 11.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * getDensity();
    }

    public static int floatDpToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPixel(float dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(float sp) {
        return spToPxApp(sp);
    }

    public static int spToPxApp(float sp) {
        return spToPx(getContext(), sp);
    }

    public static int pxToSp(float px) {
        return (int) (px / getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density + 0.5f);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels / dm.density + 0.5f);
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeightOf(getContext());
    }

    /**
     * The system's status_bar_height dimension; 25dp where the system has none.
     */
    public static int getStatusBarHeightOf(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return (int) (25 * res.getDisplayMetrics().density + 0.5f);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the window's real height exceeds the usable height, i.e. a navigation bar takes
     * the difference.
     */
    public static boolean hasNavigationBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }

    // ---------------------------------------------------------------- resources

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static String getStringFormat(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static View inflateLayout(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static View inflateLayoutIn(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(View parent, int viewId) {
        return (V) parent.findViewById(viewId);
    }

    public static Bitmap decodeRawBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the image at least the given
     * size, then scales it to exactly width x height.
     */
    public static Bitmap decodeScaledBitmap(Resources res, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A black-on-white QR code of content, width x height pixels; null when content is empty or
     * cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<>();
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(com.google.zxing.EncodeHintType.MARGIN, 1);
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- toasts

    public static void showToast(String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final Context context = getContext();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(context, message, duration).show();
            }
        });
    }

    public static void showShortToast(String message) {
        showToast(message, android.widget.Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        showToast(message, android.widget.Toast.LENGTH_LONG);
    }

    public static void showToast(String message) {
        showShortToast(message);
    }

    public static void showMessage(String message) {
        showShortToast(message);
    }

    public static void showToast(int resId) {
        showToastRes(resId);
    }

    public static void showToastRes(int resId) {
        showShortToast(getString(resId));
    }

    /**
     * Shown only while debug logging is on (AppLog.enabled).
     */
    public static void showDebugToast(String message) {
        if (AppLog.enabled) {
            showShortToast(message);
        }
    }

    // ---------------------------------------------------------------- threads

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when already on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    // ---------------------------------------------------------------- screens

    /**
     * Starts from the current activity, or from the application context with
     * FLAG_ACTIVITY_NEW_TASK when none is showing. A start that fails is logged, not thrown.
     */
    public static void startActivitySafely(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            Activity activity = ActivityStack.getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            Log.e(TAG, "startActivity failed", e);
        }
    }

    public static void startActivity(Intent intent) {
        startActivitySafely(intent);
    }

    public static void startActivityIntent(Intent intent) {
        startActivitySafely(intent);
    }

    public static void startActivity(Class<?> activityClass) {
        startActivityOf(activityClass);
    }

    public static void startActivityOf(Class<?> activityClass) {
        startActivitySafely(new Intent(getContext(), activityClass));
    }

    /**
     * Unwraps ContextWrappers until an Activity is found; null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return !activity.isDestroyed();
    }

    /**
     * True when this call comes within RAPID_CLICK_INTERVAL of the previous one. Every call,
     * rapid or not, records its time.
     */
    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = now - lastClickTime < RAPID_CLICK_INTERVAL;
        lastClickTime = now;
        return rapid;
    }

    /** The screen that shows articles and dialog stories (named, so this class needs no screen). */
    public static final String MOJU_ACTIVITY = "com.valdazo.tanke.ui.rnpage.TankeMojuActivity";

    /**
     * Opens an article or dialog story in TankeMojuActivity, as Navigator.openMojuArticle does:
     * enterType 1 when params holds isPlus true (else 0), the articleId, offlineType, the
     * recommendation source and the whole params map as extras. A "requestCode" entry starts it
     * for a result, which needs an Activity context (otherwise nothing starts). A null params map
     * is taken as empty.
     */
    public static void openMojuArticle(Context context, long articleId, int isTanke, Map params) {
        if (context == null) {
            return;
        }
        HashMap map = params != null ? new HashMap(params) : new HashMap();
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), MOJU_ACTIVITY);
        intent.putExtra("enterType", Boolean.TRUE.equals(map.get("isPlus")) ? 1 : 0);
        intent.putExtra("articleId", (int) articleId);
        intent.putExtra("offlineType", isTanke);
        if (map.get("recommendSource") instanceof String) {
            intent.putExtra("recommendSource", (String) map.get("recommendSource"));
        }
        if (map.get("rcmdSource") instanceof String) {
            intent.putExtra("rcmdSource", (String) map.get("rcmdSource"));
        }
        intent.putExtra("params", map);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (map.get("requestCode") instanceof Integer) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, (Integer) map.get("requestCode"));
            }
        } else {
            context.startActivity(intent);
        }
    }

    public static void loadAndOpenArticle(Context context, long articleId, int isTanke, Map params) {
        openMojuArticle(context, articleId, isTanke, params);
    }

    public static void openArticle(Context context, long articleId, int isTanke, Map params) {
        openMojuArticle(context, articleId, isTanke, params);
    }

    public static void openDialogsContent(Context context, long articleId, int isTanke, Map params) {
        openMojuArticle(context, articleId, isTanke, params);
    }

    public static void openDraft(Context context, long articleId, int isTanke, Map params) {
        openMojuArticle(context, articleId, isTanke, params);
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideSoftInput(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboardFor(focus, activity);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboardFor(view, context);
    }

    public static void hideKeyboardFor(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void focusAndShowKeyboard(Context context, View view) {
        if (view == null || context == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    // ---------------------------------------------------------------- text and numbers

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * An id of 0 or less stands for none.
     */
    public static boolean isEmpty(long id) {
        return id <= 0;
    }

    /**
     * The feed's count format (StringUtils.formatAbbreviated): under 5 digits as is, 5 digits in
     * tens of thousands with one decimal ("12345" gives "1.2W"), more digits in whole tens of
     * thousands with a plus ("123456" gives "12W+"). Empty text gives "0".
     */
    public static String formatCompactCount(String count) {
        if (isEmpty(count)) {
            return "0";
        }
        return StringUtils.formatAbbreviated(count.trim());
    }

    public static String formatCompactCount(long count) {
        return formatCompactCount(String.valueOf(count));
    }

    public static String formatCount(long count) {
        return formatCompactCount(count);
    }

    public static String formatCount(String count) {
        return formatCompactCount(count);
    }

    public static String formatNumber(long count) {
        return formatCompactCount(count);
    }

    public static String formatNumber(String count) {
        return formatCompactCount(count);
    }

    public static String formatLikeCount(long count) {
        return formatCompactCount(count);
    }

    /**
     * Rounds half up to a whole number: 12.5 gives "13".
     */
    public static String formatNoDecimal(double value) {
        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(java.math.RoundingMode.HALF_UP);
        return df.format(value);
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals: 1536 gives "1.50KB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String formatCacheSize(long size) {
        return formatFileSize(size);
    }

    /**
     * yyyy-MM-dd, e.g. a birthday.
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * Seconds as mm:ss, or h:mm:ss from one hour on: 75 gives "01:15".
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format("%d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }

    /**
     * Parses a whole number; empty or unparsable text gives 0.
     */
    public static int parseInt(String text) {
        return parseIntSafe(text);
    }

    public static int parseIntSafe(String text) {
        if (isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLongSafe(String text) {
        if (isEmpty(text)) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The middle 16 characters (8 to 24) of the 32-character MD5.
     */
    public static String getShortMd5(String text) {
        String md5 = md5(text);
        return md5.length() == 32 ? md5.substring(8, 24) : md5;
    }

    /**
     * Titles keep their parts apart with "|": the separator becomes a space, or with
     * keepFirstPart only the part before it is kept. Null gives "".
     */
    public static String stripSeparator(String title, boolean keepFirstPart) {
        if (title == null) {
            return "";
        }
        int index = title.indexOf('|');
        if (index < 0) {
            return title;
        }
        if (keepFirstPart) {
            return title.substring(0, index).trim();
        }
        return title.replace("|", " ").trim();
    }

    /**
     * Drops a query-style suffix that asks the image server for a variant ("?imageMogr2..."), so
     * the original file is fetched.
     */
    public static String trimImageExtension(String url) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }

    /**
     * 1 for a GIF address, else 0 (the image request's placeholder kind).
     */
    public static int isGifUrl(String url) {
        return url != null && trimImageExtension(url).toLowerCase().endsWith(".gif") ? 1 : 0;
    }

    /**
     * Colours every occurrence of keyword in text.
     */
    public static SpannableStringBuilder highlightKeyword(String text, String keyword, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || isEmpty(keyword)) {
            return builder;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return builder;
    }

    /**
     * Parses html where the text inside &lt;tag&gt;...&lt;/tag&gt; is coloured.
     */
    public static SpannableStringBuilder toHtmlSpannable(String html, String tag, int color) {
        return toHtmlSpannableWith(html, tag, color, null);
    }

    /**
     * Like toHtmlSpannable; the tagged text also calls listener when tapped.
     */
    public static SpannableStringBuilder toHtmlSpannableWith(String html, String tag, int color,
                                                            ColorSpanTagHandler.OnSpanClickListener listener) {
        if (html == null) {
            return new SpannableStringBuilder("");
        }
        ColorSpanTagHandler handler = listener == null
                ? new ColorSpanTagHandler(tag, color)
                : new ColorSpanTagHandler(tag, color, listener);
        Spanned spanned = Html.fromHtml(html.replace("\n", "<br>"), null, handler);
        return new SpannableStringBuilder(spanned);
    }

    /**
     * The name followed by the badge icons of its book type (see SpanUtils.appendBadges).
     */
    public static SpannableStringBuilder toSpannable(int bookType, String name) {
        return SpanUtils.appendBadges(name, bookType, null);
    }

    public static SpannableStringBuilder appendBadge(SpannableStringBuilder builder, int drawableId) {
        if (builder == null) {
            builder = new SpannableStringBuilder();
        }
        builder.append(" ");
        int start = builder.length();
        builder.append("  ");
        Drawable drawable = getDrawable(drawableId);
        drawable.setBounds(0, 0, dpToPx(16), dpToPx(16));
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder appendHotBadge(SpannableStringBuilder builder) {
        return appendBadge(builder, R.drawable.icon_series_hot);
    }

    public static SpannableStringBuilder appendAuthorBadge(SpannableStringBuilder builder) {
        return appendBadge(builder, R.drawable.icon_author);
    }

    public static SpannableStringBuilder appendFollowedBadge(SpannableStringBuilder builder) {
        return appendBadge(builder, R.drawable.icon_xinxiliu_yiguanzhu);
    }

    /**
     * Shows the follow relation on a follow button: "互相关注" and "已关注" on gray, "关注" on
     * green for None and on the gradient for Passive (only followed by the other user). A null
     * status counts as None.
     */
    public static void setFollowState(TextView followView, app.page.type.FollowStatus status) {
        if (followView == null) {
            return;
        }
        if (status == app.page.type.FollowStatus.All) {
            followView.setText(getString(R.string.main_attention_each));
            followView.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.disableTextGray, ThemeManager.disableTextGray, 0, dpToPx(13.5f)));
        } else if (status == app.page.type.FollowStatus.On) {
            followView.setText(getString(R.string.main_attention_ed));
            followView.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.disableTextGray, ThemeManager.disableTextGray, 0, dpToPx(13.5f)));
        } else if (status == app.page.type.FollowStatus.Passive) {
            followView.setText(getString(R.string.main_attention));
            followView.setBackgroundDrawable(ThemeManager.createGradientBgDrawable(dpToPx(13.5f)));
        } else {
            followView.setText(getString(R.string.main_attention));
            followView.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.darkGreen, ThemeManager.darkGreen, 0, dpToPx(13.5f)));
        }
        followView.setTextColor(ThemeManager.bgWhite);
    }

    /**
     * length random characters from the common CJK range (mock data).
     */
    public static String randomChinese(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append((char) (0x4e00 + random.nextInt(0x9fa5 - 0x4e00 + 1)));
        }
        return sb.toString();
    }

    /**
     * A placeholder picture for items that come without one: a picture the app holds, as an
     * android.resource URI (a width suffix appended to it is a query its loader leaves aside).
     */
    public static String randomImageUrl() {
        return "android.resource://" + getContext().getPackageName() + "/drawable/img_hunyin";
    }

    public static boolean isIdCard(String idCard) {
        return StringUtils.isIdCard(idCard);
    }

    /**
     * An invite code: 6 to 12 letters and digits, with a digit in it.
     */
    public static boolean isValidPassword(String text) {
        if (isEmpty(text)) {
            return false;
        }
        String code = text.trim();
        return code.matches("[A-Za-z0-9]{6,12}") && code.matches(".*[0-9].*");
    }

    /**
     * An invite code on the clipboard of a user not yet logged in.
     */
    public static boolean isValidPasswordUnlogged(String text) {
        return !isLoggedIn() && isValidPassword(text);
    }

    public static String getClipboardText() {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    // ---------------------------------------------------------------- user

    public static boolean isLoggedIn() {
        return UserInfo.getInstance().isLogin();
    }

    public static int getUserId() {
        return UserInfo.getInstance().userId;
    }

    public static String getUserToken() {
        return UserInfo.getInstance().getUserToken();
    }

    public static boolean hasUserToken(UserInfo userInfo) {
        return userInfo != null && !isEmpty(userInfo.getUserToken());
    }

    public static boolean hasUserToken(SharedPreferences prefs) {
        return !isEmpty(getUserTokenFrom(prefs));
    }

    public static int getUserIdFrom(UserInfo userInfo) {
        return userInfo == null ? 0 : userInfo.userId;
    }

    public static String getUserTokenFrom(UserInfo userInfo) {
        return userInfo == null ? "" : userInfo.getUserToken();
    }

    /**
     * The user prefs file keeps "userId" and "userToken".
     */
    public static int getUserIdFrom(SharedPreferences prefs) {
        return prefs == null ? 0 : prefs.getInt("userId", 0);
    }

    public static String getUserTokenFrom(SharedPreferences prefs) {
        return prefs == null ? "" : prefs.getString("userToken", "");
    }

    public static boolean isAccountVerified() {
        return isLoggedIn() && !isEmpty(getUserToken());
    }

    // ---------------------------------------------------------------- app state

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 0 no network, 1 WiFi, 2 any other connection (mobile data).
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown or no SIM (by the SIM's MCC+MNC).
     */
    public static int getSimCarrierType() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (isEmpty(operator)) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The server picked on the test screen ("P05", "正式服" or "测试服"), or "" when none was.
     */
    public static String getServerName() {
        return getContext().getSharedPreferences(DEBUG_PREFS, Context.MODE_PRIVATE).getString("serverName", "");
    }

    /**
     * A limit from the "appConfiger" prefs, where the server config is stored as strings. A
     * missing, unparsable or non-positive value gives def.
     */
    public static int getConfigInt(Context context, String key, int def) {
        SharedPreferences prefs = context.getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        int value;
        try {
            value = Integer.parseInt(prefs.getString(key, "0"));
        } catch (Exception e) {
            value = 0;
        }
        return value > 0 ? value : def;
    }

    /**
     * The server's "invitationFlag" in the "appConfiger" prefs; the invite event is on at 1.
     */
    public static boolean isInvitationEnabled() {
        return getContext().getSharedPreferences("appConfiger", Context.MODE_PRIVATE)
                .getInt("invitationFlag", 0) == 1;
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Times after this (three days before today's start) count as recent.
     */
    public static long getRecentTimeThreshold() {
        return getTodayStartMillis() - 3L * 24 * 60 * 60 * 1000;
    }

    public static void printLog(String tag, String message) {
        AppLog.debug(tag, message);
    }

    /**
     * Log lines are sent by the analytics client itself; here only the debug log notes it.
     */
    public static void uploadLog() {
        AppLog.debug(TAG, "uploadLog");
    }

    // ---------------------------------------------------------------- views

    public static void raiseElevation(View view) {
        if (view != null) {
            view.setElevation(dpToPx(2));
        }
    }

    public static void resetElevation(View view) {
        if (view != null) {
            view.setElevation(0);
        }
    }

    public static void removeElevation(View view) {
        resetElevation(view);
    }

    public static void applyNavigationStyle(View navigationView) {
        raiseElevation(navigationView);
    }

    /**
     * Pads a top bar drawn under a translucent status bar by the status bar's height.
     */
    public static void fitStatusBar(View titleBar) {
        if (titleBar == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeightOf(titleBar.getContext());
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
    }

    public static void setupTopBar(View topBar) {
        fitStatusBar(topBar);
        raiseElevation(topBar);
    }

    /**
     * Drops the background drawables of a view tree, so a destroyed screen lets its bitmaps go.
     */
    public static void clearBackgrounds(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            view.setBackground(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearBackgrounds(group.getChildAt(i));
            }
        }
    }

    /**
     * The shelf button of a book: "已加书架" when added, else "加入书架".
     */
    public static void setShelfState(TextView view, boolean added) {
        if (view == null) {
            return;
        }
        view.setText(added ? getString(R.string.added_to_shelf) : getString(R.string.add_to_shelf));
        view.setSelected(added);
    }

    /**
     * After a page of size loaded: a full page leaves the footer waiting for the next one, a short
     * page shows the end logo (or hides the footer when showLogo is false).
     */
    public static void updateStatus(LoadMoreFooter footer, int loaded, int pageSize, boolean showLogo) {
        if (footer == null) {
            return;
        }
        if (loaded >= pageSize) {
            footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
        } else {
            footer.setStatus(showLogo ? LoadMoreFooter.FooterStatus.Logo : LoadMoreFooter.FooterStatus.Hidden);
        }
    }

    /**
     * The works APIs' status code (DraftStatus) as the state a series chapter shows
     * (SeriesChapterStatus): 0 draft, 1 published, 2 under review (also the two VIP review codes, 4
     * and 5), 3 did not pass. Any other code stays as it is.
     */
    public static int mapStatusCode(int status) {
        switch (status) {
            case 2:
                return 1;
            case 1:
            case 4:
            case 5:
                return 2;
            default:
                return status;
        }
    }

    /**
     * A series' status code from the works APIs (DraftStatus) as the state its header shows
     * (SeriesStatus): 0 draft, 1 under review (also the two VIP review codes, 4 and 5), 2
     * published, 3 did not pass. rcmdFlag only tells how a published series is recommended, which
     * SeriesStatus does not tell apart. Any other code stays as it is.
     */
    public static int mapMediaType(int status, int rcmdFlag, Context context) {
        switch (status) {
            case 4:
            case 5:
                return 1;
            default:
                return status;
        }
    }

    /**
     * The label of a series chapter in the state mapStatusCode gives: 草稿, 审核中, 未通过, or 待发布 for a
     * published chapter whose effectTime (ms) is still ahead. Null for a chapter that is live or
     * for an unknown state, which show no label.
     */
    public static SpannableString getStatusSpannable(int status, long effectTime) {
        String text;
        int colorRes;
        switch (status) {
            case 0:
                text = "草稿";
                colorRes = R.color.mydraft_status_draft;
                break;
            case 1:
                if (effectTime <= System.currentTimeMillis()) {
                    return null;
                }
                text = "待发布";
                colorRes = R.color.mydraft_status_vip_time;
                break;
            case 2:
                text = "审核中";
                colorRes = R.color.mydraft_status_waitforreview;
                break;
            case 3:
                text = "未通过";
                colorRes = R.color.mydraft_status_stop;
                break;
            default:
                return null;
        }
        SpannableString label = new SpannableString(text);
        label.setSpan(new ForegroundColorSpan(getColor(colorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return label;
    }

    /**
     * Animates view.y from start to end after delay.
     */
    public static void animateFloat(final View view, float start, float end, android.animation.TimeInterpolator interpolator,
                                    long duration, ValueAnimator.AnimatorUpdateListener listener, long delay) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (view != null) {
                    view.setY((Float) animation.getAnimatedValue());
                }
            }
        });
        if (listener != null) {
            animator.addUpdateListener(listener);
        }
        animator.start();
    }

    public interface OnAnimationEnd {
        void onEnd();
    }

    /**
     * Moves and resizes view from (fromX, fromY, fromWidth x fromHeight) to (toX, toY, toWidth x
     * toHeight), then calls endListener.
     */
    public static void animateViewBounds(final View view, final float fromX, final float fromY,
                                         final int fromWidth, final int fromHeight,
                                         final int toX, final int toY, final int toHeight, final int toWidth,
                                         long duration, android.animation.TimeInterpolator interpolator,
                                         final OnAnimationEnd endListener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                view.setX(fromX + (toX - fromX) * fraction);
                view.setY(fromY + (toY - fromY) * fraction);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    lp.width = (int) (fromWidth + (toWidth - fromWidth) * fraction);
                    lp.height = (int) (fromHeight + (toHeight - fromHeight) * fraction);
                    view.setLayoutParams(lp);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * The width left to a weighted view once showWidth is taken out of the screen, split by the
     * two weights: (screenWidth - showWidth) * weight / (weight + otherWeight).
     */
    public static int computeOffset(float weight, float otherWeight, int screenWidth, int showWidth) {
        float total = weight + otherWeight;
        if (total <= 0) {
            return 0;
        }
        return (int) ((screenWidth - showWidth) * weight / total);
    }

    // ---------------------------------------------------------------- content rules

    /**
     * Audio that may be VIP-only (MediaFileInfo): its audioVip is 1 when only VIP members may
     * play it in full. (An interface, so this class needs no media classes.)
     */
    public interface VipMedia {
        int getAudioVip();
    }

    public static boolean isVipOnly(VipMedia info) {
        return info != null && info.getAudioVip() == 1;
    }

    /**
     * VIP-only audio is locked for a user who is not a VIP member.
     */
    public static boolean isLocked(VipMedia info) {
        return isVipOnly(info) && !UserInfo.getInstance().checkIsVip();
    }

    /**
     * A missing url becomes "", and a crop box without a size is not used.
     */
    public static void fixRecommendUrl(RecommendArticleAttach attach) {
        if (attach == null) {
            return;
        }
        if (attach.url == null) {
            attach.url = "";
        }
        if (attach.crop && (attach.w <= 0 || attach.h <= 0)) {
            attach.crop = false;
        }
    }

    /**
     * A failed response whose error code is 5003 (login expired) shows the logout alert.
     */
    public static void handleLoginExpired(Context context, Map<String, Object> response) {
        if (response == null || getErrorCode(response) != 5003) {
            return;
        }
        Activity activity = getActivity(context);
        TankeApplication.getInstance().logoutAlert(activity != null ? activity : ActivityStack.getCurrentActivity());
    }

    /**
     * The "code" of a response's "error" object, or 0.
     */
    @SuppressWarnings("unchecked")
    public static int getErrorCode(Map<String, Object> response) {
        Object error = response == null ? null : response.get("error");
        if (!(error instanceof Map)) {
            return 0;
        }
        Object code = ((Map<String, Object>) error).get("code");
        if (code instanceof Number) {
            return ((Number) code).intValue();
        }
        return code == null ? 0 : parseIntSafe(code.toString());
    }

    // ---------------------------------------------------------------- further helpers

    /**
     * Today's weekday, Monday 1 to Sunday 7.
     */
    public static int getDayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    public static View inflateLayout(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent != null ? parent.getContext() : getContext()).inflate(layoutId, parent);
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeightOf(context);
    }

    public static String getString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static void log(String message) {
        AppLog.debug(TAG, message);
    }

    /** The text last typed into the search box (see saveInputText). */
    public static String inputText = "";

    public static void saveInputText(String text) {
        inputText = text == null ? "" : text;
    }

    /**
     * Whether the screen point (rawX, rawY) falls inside view.
     */
    public static boolean isTouchInView(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX <= location[0] + view.getWidth()
                && rawY >= location[1] && rawY <= location[1] + view.getHeight();
    }

    /**
     * A user name followed by the VIP and author-type badges (see SpanUtils.addBadgesToText).
     */
    public static SpannableStringBuilder buildUserName(String name, int authorType, int authorIconSizeDp,
                                                       boolean showVip, int vipIconWidthDp, int vipIconHeightDp) {
        return SpanUtils.addBadgesToText(name, authorType, authorIconSizeDp, showVip, vipIconWidthDp, vipIconHeightDp);
    }

    public static SpannableStringBuilder buildUserNameSpan(SpannableStringBuilder name, int authorType, int authorIconSizeDp,
                                                           boolean showVip, int vipIconWidthDp, int vipIconHeightDp) {
        return SpanUtils.addAuthorBadges(name, authorType, authorIconSizeDp, showVip, vipIconWidthDp, vipIconHeightDp);
    }

    /**
     * A title followed by its VIP and audio icons (see SpanUtils.appendVipIconsToText).
     */
    public static SpannableStringBuilder buildTitle(String title, boolean showVip, boolean hasAudio, int iconSizeDp) {
        return SpanUtils.appendVipIconsToText(title, showVip, hasAudio, iconSizeDp);
    }

    // ---------------------------------------------------------------- feed exposure

    /** The articles of the current channel already seen on screen, by id. */
    public static final java.util.Set<String> exposedArticleIds = new java.util.HashSet<>();

    /**
     * Notes the articles of the rows now visible in listView (header rows not counted) that were
     * not seen before in this channel.
     */
    public static void updateArticleList(int firstVisible, int visibleCount, int totalCount,
                                         List<Map<String, String>> articles, AbsListView list) {
        listView = list;
        if (articles == null || articles.isEmpty()) {
            return;
        }
        int headers = list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0;
        for (int i = firstVisible; i < firstVisible + visibleCount && i < totalCount; i++) {
            int index = i - headers;
            if (index < 0 || index >= articles.size() || articles.get(index) == null) {
                continue;
            }
            String articleId = articles.get(index).get("articleId");
            if (!isEmpty(articleId) && exposedArticleIds.add(articleId)) {
                AppLog.debug("exposure", "article " + articleId + " source " + articles.get(index).get("recommendSource"));
            }
        }
    }

    /**
     * Starts a new channel's exposure record.
     */
    public static void resetPositions() {
        exposedArticleIds.clear();
    }

    /**
     * Kept for the home feed's resume; the feed's timed refresh itself runs through
     * FgmBaseArticleList.checkAutoRefresh, so nothing is scheduled here.
     */
    public static void scheduleRefresh() {
    }

    /**
     * Kept for the home feed's pause; see scheduleRefresh.
     */
    public static void cancelRefresh() {
    }

    // ---------------------------------------------------------------- server responses

    /**
     * A failed response whose error code is 5003 (the login is no longer valid) shows the logout
     * alert on the current screen.
     */
    public static void handleVersionError(Map<String, Object> response) {
        handleLoginExpired(ActivityStack.getCurrentActivity(), response);
    }

    /**
     * Errors of the invite event: 5207 the event is over (the invite flag is cleared), 5208 a
     * network failure, 5209 the invite code is no longer valid, 5210 only new users may be
     * invited. Each shows its message and returns true; any other code returns false.
     */
    public static boolean handleInviteError(int code, Activity activity) {
        switch (code) {
            case 5207:
                getContext().getSharedPreferences("appConfiger", Context.MODE_PRIVATE).edit()
                        .putInt("invitationFlag", 0).commit();
                showShortToast(getString(R.string.invite_event_over));
                return true;
            case 5208:
                showShortToast(getString(R.string.error_network));
                return true;
            case 5209:
                showShortToast(getString(R.string.invite_code_lose));
                return true;
            case 5210:
                showShortToast(getString(R.string.only_new_referrence));
                return true;
            default:
                return false;
        }
    }

    /** Where the debug server choice is kept (see handleDebugCode and getServerName). */
    public static final String DEBUG_PREFS = "debugSettings";

    /**
     * Codes of the test screen, also accepted from the search box: 20150601 marks this phone to
     * get a new device id at the next start (ActLoading.resetDeviceId), 20150602 to 20150604 pick
     * the P05, production or test server by name. Any other text does nothing.
     */
    public static void handleDebugCode(Context context, String code) {
        if (code == null) {
            return;
        }
        String serverName = null;
        switch (code.trim()) {
            case "20150601":
                FileUtils.writeTextToFile("1", AppPaths.getLogDir(context) + "appMacawLogData", false);
                showShortToast("重启后成为新设备");
                return;
            case "20150602":
                serverName = "P05";
                break;
            case "20150603":
                serverName = "正式服";
                break;
            case "20150604":
                serverName = "测试服";
                break;
            default:
                return;
        }
        context.getSharedPreferences(DEBUG_PREFS, Context.MODE_PRIVATE).edit()
                .putString("serverName", serverName).commit();
        // the flag AboutUsActivity reads to show the API addresses
        AppPrefs.getNamedPrefs("appConfiger").edit().putBoolean("serverUrlIsP05", "P05".equals(serverName)).commit();
        showShortToast("服务器设置为" + serverName);
    }

    // ---------------------------------------------------------------- covers

    /**
     * Gives an attach without a picture the placeholder picture (see randomImageUrl), as the list
     * rows show one for every item.
     */
    public static void fixAttachUrl(ImageAttach attach) {
        if (attach != null && isEmpty(attach.getUrl())) {
            attach.setUrl(randomImageUrl());
        }
    }

    /**
     * The first of the two covers that has a picture, else null.
     */
    public static ImageAttach pickValidCover(ImageAttach primary, ImageAttach secondary) {
        if (primary != null && !isEmpty(primary.getUrl())) {
            return primary;
        }
        if (secondary != null && !isEmpty(secondary.getUrl())) {
            return secondary;
        }
        return null;
    }

    /**
     * A series' cover: its first portrait cover, else its first landscape cover, else the
     * placeholder picture. Never null.
     */
    public static ImageAttach getSeriesCover(SeriesPageModel model) {
        ImageAttach cover = null;
        if (model != null) {
            List<ImageAttach> portrait = model.getPortraitCoverList();
            List<ImageAttach> landscape = model.getLandscapeCoverList();
            if (portrait != null && !portrait.isEmpty()) {
                cover = portrait.get(0);
            } else if (landscape != null && !landscape.isEmpty()) {
                cover = landscape.get(0);
            }
        }
        if (cover == null) {
            cover = new ImageAttach();
        }
        fixAttachUrl(cover);
        return cover;
    }

    /**
     * The bookmarks of all chapters in one list, each marked with the book id (its status) so
     * AccountManager can store and find it per book.
     */
    public static List<bookmark.OutlineItem> collectItems(List<app.bookmark.ChapterBookmarks> chapters, int bookId) {
        List<bookmark.OutlineItem> items = new java.util.ArrayList<>();
        if (chapters != null) {
            for (app.bookmark.ChapterBookmarks chapter : chapters) {
                if (chapter != null) {
                    for (bookmark.OutlineItem item : chapter.getBookmarks()) {
                        item.setStatus(bookId);
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }
}
