/*
 * Static helpers for feed and comment screens: theme colour getters, vendor notch and
 * navigation-bar probes made by reflection, and builders that turn raw or HTML text into spans
 * with clickable links, badges, highlighted keywords and a collapsed "全文" or "【展开】" tail. The
 * collapse helpers measure text either with a StaticLayout at a fixed screen-relative width or by
 * posting to the view so its own Layout exists. They then cut the builder in place and attach a
 * ClickSpan whose data or listener brings back the full text. Topic-tag binders fill a TagLayout
 * or LinearLayout with TopicTag views, log TagsShow and TagsClick events with a source derived
 * from the channel id, and open the topic on click. The rest are small view, drawable and
 * attention-feed text helpers.
 */
package app.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DynamicDetailModel;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.SearchLinkModel;
import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.valdazo.tanke.widget.TopicTag;
import com.reyzarc.taglayout.TagLayout;

import app.channel.ChannelManager;
import app.config4.ActivityStack;
import app.config4.UserSession;
import app.model2.EventTracker;
import app.reader.TextLayoutUtils;
import app.view2.CenteredImageSpan;
import app.report.GradientTagSpan;
import ui.richtext.ClickSpan;
import ui.richtext.ClickSpan.SpanClickListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 动态 / 故事圈工具集合类。
 */
public class ContentTextHelper {

    /**
     * Passed to the vendor's LayoutParamsEx.addHwFlags by addHuaweiNotchFlag.
     */
    public static final int HW_NOTCH_FLAG = 0x00010000;
    public static final int EXTRA_NOTCH_FLAG = 0x00000200;
    /**
     * Feature id handed to FtFeature.isFeatureSupport in hasVivoNotch.
     */
    public static final int VIVO_NOTCH_FEATURE_ID = 0x00000020;

    /**
     * Each of these getters hands ThemeManager.getThemeColor a pair of hex strings and returns
     * whichever colour it resolves for the current theme, so editing a pair changes that colour
     * role wherever the getter is called.
     */
    public static int getNightSurfaceColor() {
        return ThemeManager.getThemeColor("#e9e9e9", "#191919");
    }

    public static int getPlaceholderColor() {
        return ThemeManager.getThemeColor("#898989", "#666666");
    }

    public static int getHintColor() {
        return ThemeManager.getThemeColor("#313131", "#a0a0a0");
    }

    public static int getWhiteColor() {
        return ThemeManager.getThemeColor("#FFFFFF", "#222222");
    }

    public static int getSubtitleColor() {
        return ThemeManager.getThemeColor("#313131", "#cccccc");
    }

    public static int getCardBgColor() {
        return ThemeManager.getThemeColor("#F8F8F8", "#222222");
    }

    public static int getCaptionColor() {
        return ThemeManager.getThemeColor("#959595", "#666666");
    }

    public static int getImageBgColor() {
        return ThemeManager.getThemeColor("#F5F5F5", "#222222");
    }

    public static int getPaleTextColor() {
        return ThemeManager.getThemeColor("#C7C7C7", "#cccccc");
    }

    public static int getDividerColor() {
        return ThemeManager.getThemeColor("#f1f1f1", "#333333");
    }

    public static int getNightBgColor() {
        return ThemeManager.getThemeColor("#FFFFFF", "#191919");
    }

    /**
     * The message of the "you are blocked" dialog: the tip the other comment screens show.
     */
    public static String getBlockedTipMessage() {
        return CommonUtils.getString(R.string.you_are_blocked_tips);
    }

    public static int getSecondaryTextColor() {
        return ThemeManager.getThemeColor("#414141", "#a0a0a0");
    }

    public static int getSheetBgColor() {
        return ThemeManager.getThemeColor("#fafafa", "#262626");
    }

    public static int getLightTextColor() {
        return ThemeManager.getThemeColor("#707070", "#a0a0a0");
    }

    public static int getPressedColor() {
        return ThemeManager.getThemeColor("#dfdfdf", "#404040");
    }

    /**
     * The first value of this pair carries an alpha byte (#AARRGGBB), so it is translucent, while
     * the second is opaque.
     */
    public static int getShadowColor() {
        return ThemeManager.getThemeColor("#14000000", "#191919");
    }

    public static int getDividerColorDark() {
        return ThemeManager.getThemeColor("#DCDCDC", "#666666");
    }

    public static int getToolbarColor() {
        return ThemeManager.getThemeColor("#f0f0f0", "#262626");
    }

    /**
     * Unlike its neighbours this colour does not go through ThemeManager, so it is the same in
     * every theme.
     */
    public static int getLinkBlueColor() {
        return Color.parseColor("#FF206CCA");
    }

    public static int getInputBgColor() {
        return ThemeManager.getThemeColor("#FFFFFF", "#2b2b2b");
    }

    public static int getTitleColor() {
        return ThemeManager.getThemeColor("#FFFFFF", "#333333");
    }

    public static int getSeparatorColor() {
        return ThemeManager.getThemeColor("#DADADA", "#666666");
    }

    public static int getBorderColor() {
        return ThemeManager.getThemeColor("#cccccc", "#666666");
    }

    public static int getMutedTextColor() {
        return ThemeManager.getThemeColor("#414141", "#666666");
    }

    public static int getTertiaryColor() {
        return ThemeManager.getThemeColor("#636363", "#666666");
    }

    public static int getDarkDividerColor() {
        return ThemeManager.getThemeColor("#DCDCDC", "#191919");
    }

    public static int getQuaternaryColor() {
        return ThemeManager.getThemeColor("#707070", "#666666");
    }

    public static int getCommentBgColor() {
        return ThemeManager.getThemeColor("#F4F4F4", "#222222");
    }

    public static int getFaintColor() {
        return ThemeManager.getThemeColor("#C7C7C7", "#666666");
    }

    public static int getOverlayColor() {
        return ThemeManager.getThemeColor("#efefef", "#222222");
    }

    public static int getSurfaceColor() {
        return ThemeManager.getThemeColor("#ededed", "#222222");
    }

    public static int getMinorTextColor() {
        return ThemeManager.getThemeColor("#a0a0a0", "#666666");
    }

    public static int getPanelColor() {
        return ThemeManager.getThemeColor("#f0f0f0", "#373737");
    }

    public static int getTagBgColor() {
        return ThemeManager.getThemeColor("#f8f8f8", "#262626");
    }

    // Colours of the current theme read from its attributes (see ThemeManager), under the names
    // the callers use.

    public static boolean isNightMode() {
        return ThemeManager.isNightTheme;
    }

    public static int getTextColor() {
        return ThemeManager.textBlack;
    }

    public static int getTitleTextColor() {
        return ThemeManager.titleColor;
    }

    /**
     * This alias and getInputBackgroundColor and getFieldBackgroundColor forward to the pair-based
     * getters above rather than to a ThemeManager field.
     */
    public static int getSubTitleColor() {
        return getSubtitleColor();
    }

    public static int getSubTextColor() {
        return ThemeManager.subTextLightGray;
    }

    public static int getDescColor() {
        return ThemeManager.subTextDarkGray;
    }

    public static int getHighlightTextColor() {
        return ThemeManager.darkGreen;
    }

    public static int getBackgroundColor() {
        return ThemeManager.bgWhite;
    }

    public static int getPageBackgroundColor() {
        return ThemeManager.bgWhite;
    }

    public static int getContentBackgroundColor() {
        return ThemeManager.underBgGray;
    }

    public static int getNavigationBackgroundColor() {
        return ThemeManager.navBg;
    }

    public static int getTopBarColor() {
        return ThemeManager.navBg;
    }

    public static int getInputBackgroundColor() {
        return getInputBgColor();
    }

    public static int getFieldBackgroundColor() {
        return getInputBgColor();
    }

    public static int getDisabledButtonColor() {
        return ThemeManager.disableBgWhite;
    }

    /**
     * Collapses sb to 4 lines with a "全文" link and no pinned badge; setEmoticonTextCollapsed shows
     * how sb is cut in place.
     */
    public static void setCollapsedText(EmoticonTextView view, SpannableStringBuilder sb, boolean isHot, boolean isFollow, SpanClickListener<SpannableStringBuilder> listener) {
        setEmoticonTextCollapsed(view, sb, "全文", isHot, isFollow, false, 4, getSecondaryTextColor(), 17, listener);
    }

    /**
     * Wraps the window's current attributes in the vendor's LayoutParamsEx and adds HW_NOTCH_FLAG
     * through its addHwFlags method. Everything goes through reflection, so the class still loads
     * on other ROMs, and each failure is only logged. A null window is ignored.
     */
    public static void addHuaweiNotchFlag(Window window) {
        if (window == null) {
            return;
        }
        try {
            Class LayoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Object layoutParamsExObj = LayoutParamsExCls.getConstructor(new Class[]{WindowManager.LayoutParams.class}).newInstance(new Object[]{window.getAttributes()});
            Object invoke = LayoutParamsExCls.getMethod("addHwFlags", new Class[]{Integer.TYPE}).invoke(layoutParamsExObj, new Object[]{Integer.valueOf(HW_NOTCH_FLAG)});
        } catch (ClassNotFoundException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (IllegalAccessException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (InstantiationException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (InvocationTargetException e) {
            Log.e("test", "hw add notch screen flag api error");
        } catch (Exception e) {
            Log.e("test", "other Exception");
        }
    }

    /**
     * Checks vendors in a fixed order (Huawei, MIUI, then Vivo or Oppo) and returns true at the
     * first ROM that reports a notch. Only the Huawei and MIUI branches change the window, and
     * only when it is non-null; the Vivo and Oppo branches just report true. Any other ROM, or one
     * without a notch, gives false.
     */
    public static boolean applyNotchScreen(Context context, Window window) {
        if (RomUtils.isHuawei() && hasHuaweiNotch(context)) {
            if (window != null) {
                addHuaweiNotchFlag(window);
            }
            return true;
        } else if (RomUtils.isMiui() && hasMiuiNotch(context)) {
            if (window != null) {
                addExtraNotchFlag(window);
            }
            return true;
        } else if ((RomUtils.isVivo() && hasVivoNotch(context)) || (RomUtils.isOppo() && hasOppoNotch(context))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls the vendor's static HwNotchSizeUtil.hasNotchInScreen by reflection; a missing class, a
     * missing method or any other throwable falls back to false.
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean hasNotch = false;
        try {
            Class HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return ((Boolean) HwNotchSizeUtil.getMethod("hasNotchInScreen", new Class[0]).invoke(HwNotchSizeUtil, new Object[0])).booleanValue();
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
            return hasNotch;
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
            return hasNotch;
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
            return hasNotch;
        } catch (Throwable t) {
            return hasNotch;
        }
    }

    /**
     * Reads the system property ro.miui.notch through the hidden SystemProperties.getInt, with 0
     * as the default; only the value 1 counts as a notch, and any reflection failure gives false.
     */
    public static boolean hasMiuiNotch(Context context) {
        boolean hasNotch = false;
        try {
            Class clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
            if (((Integer) clazz.getMethod("getInt", new Class[]{String.class, Integer.TYPE}).invoke(clazz, new Object[]{"ro.miui.notch", Integer.valueOf(0)})).intValue() == 1) {
                hasNotch = true;
            }
            return hasNotch;
        } catch (Exception e) {
            e.printStackTrace();
            return hasNotch;
        } catch (Throwable t) {
            return hasNotch;
        }
    }

    /**
     * Calls Window.addExtraFlags by reflection with a fixed flag value; where that method does not
     * exist, the failure is only logged.
     */
    public static void addExtraNotchFlag(Window window) {
        try {
            Window.class.getMethod("addExtraFlags", new Class[]{Integer.TYPE}).invoke(window, new Object[]{Integer.valueOf(66048)});
        } catch (Exception e) {
            Log.e("test", "addExtraFlags not found.");
        }
    }

    /**
     * 验证是否含有OPPO刘海屏特性
     */
    public static boolean hasOppoNotch(Context context) {
        // No reflection here: the ROM either declares this feature to PackageManager or it does
        // not.
        if (context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        }
        return false;
    }

    /**
     * 验证是否含有VIVO刘海屏特性
     */
    public static boolean hasVivoNotch(Context context) {
        // ret stays false unless FtFeature.isFeatureSupport(VIVO_NOTCH_FEATURE_ID) returns true;
        // every exception path also leaves it false.
        boolean ret = false;
        try {
            Class FtFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            ret = ((Boolean)FtFeature.getMethod("isFeatureSupport", new Class[]{Integer.TYPE}).invoke(FtFeature, new Object[]{Integer.valueOf(VIVO_NOTCH_FEATURE_ID)})).booleanValue();
        } catch (ClassNotFoundException e) {
            ret = false;
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            ret = false;
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            ret = false;
            Log.e("Notch", "hasNotchAtVivo Exception");
        } catch (Throwable t) {
        }
        return ret;
    }

    /**
     * Same as setCollapsedText, but prepends the pinned badge when isPinned is true.
     */
    public static void setCollapsedTextPinned(EmoticonTextView view, SpannableStringBuilder sb, boolean isHot, boolean isFollow, boolean isPinned, SpanClickListener<SpannableStringBuilder> listener) {
        setEmoticonTextCollapsed(view, sb, "全文", isHot, isFollow, isPinned, 4, getSecondaryTextColor(), 17, listener);
    }

    /**
     * cornerPx is in pixels, unlike createRoundedDrawable, which takes dp.
     */
    public static GradientDrawable createCornerBgDrawable(@ColorInt int color, int cornerPx) {
        return ThemeManager.createSolidStrokeDrawable(color, 0, 0, cornerPx);
    }

    /**
     * Returns null for an empty URL; otherwise it appends fixed blur parameters, e.g. "a.jpg"
     * becomes "a.jpg?imageMogr2/blur/50x25".
     */
    public static String getBlurredImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return appendBlurParams(url, 50, 25);
    }

    public static String appendBlurParams(String url, int radius, int sigma) {
        // A "?" is always added before the parameters, so the URL passed in should carry no query
        // of its own.
        return url.concat("?imageMogr2/blur/").concat(radius + "x").concat(String.valueOf(sigma));
    }

    public static String getAttentionObjectName(AttentionModel attentionModel) {
        String objectName = "";
        if (attentionModel == null) {
            return objectName;
        }
        // The two switches map the type string to a case index: the first matches on hashCode and
        // confirms with equals, the second groups the indices. Types 1, 3, 4, 5, 6, 15 and 16 give
        // the object name; 2, 7 and 12 give the author name; 10, 11 and any other type give the
        // empty string.
        String type = attentionModel.getType();
        // 65535 is the "no match" value; no case of the second switch handles it, so objectName
        // stays empty.
        char c = 65535;
        switch (type.hashCode()) {
            case 49:
                if (type.equals("1")) {
                    c = 0;
                    break;
                }
                break;
            case 50:
                if (type.equals("2")) {
                    c = 7;
                    break;
                }
                break;
            case 51:
                if (type.equals("3")) {
                    c = 1;
                    break;
                }
                break;
            case 52:
                if (type.equals("4")) {
                    c = 2;
                    break;
                }
                break;
            case 53:
                if (type.equals("5")) {
                    c = 3;
                    break;
                }
                break;
            case 54:
                if (type.equals("6")) {
                    c = 4;
                    break;
                }
                break;
            case 55:
                if (type.equals("7")) {
                    c = 9;
                    break;
                }
                break;
            case 1567:
                if (type.equals("10")) {
                    c = 10;
                    break;
                }
                break;
            case 1568:
                if (type.equals("11")) {
                    c = 11;
                    break;
                }
                break;
            case 1569:
                if (type.equals("12")) {
                    c = 8;
                    break;
                }
                break;
            case 1572:
                if (type.equals("15")) {
                    c = 5;
                    break;
                }
                break;
            case 1573:
                if (type.equals("16")) {
                    c = 6;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                objectName = attentionModel.getObjectName();
                break;
            case 7:
            case 8:
            case 9:
                objectName = attentionModel.getAuthorName();
                break;
        }
        return objectName;
    }

    /**
     * Returns content plus suffix when it fits on one line at width px with the view's paint.
     * Otherwise it reserves room for suffix plus "..." and shortens content from length-3 downward
     * until a prefix fits, giving prefix + "..." + suffix. Example: width 300 with suffix plus
     * "..." measuring 60 leaves 240, so the longest tried prefix no wider than 240 is kept. If no
     * prefix fits, or content has 3 characters or fewer, the untruncated fullText comes back even
     * though it wraps.
     */
    public static String ellipsizeWithSuffix(String content, String suffix, TextView tvcontent, int width) {
        String fullText = content.concat(suffix);
        StaticLayout sl = new StaticLayout(fullText, tvcontent.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        if (sl.getLineCount() <= 1) {
            return fullText;
        }
        float availableWidth = ((float) width) - tvcontent.getPaint().measureText(suffix.concat("..."));
        for (int i = content.length() - 3; i > 0; i--) {
            String text = content.substring(0, i);
            if (tvcontent.getPaint().measureText(text) <= availableWidth) {
                return text.concat("...").concat(suffix);
            }
        }
        return fullText;
    }

    /**
     * Replaces the alpha byte of color with alpha (0..1) scaled to 0..255 and clamped, keeping the
     * RGB bits. Example: alpha 0.5 gives (int)127.5 = 127 = 0x7F, so 0xFF206CCA becomes
     * 0x7F206CCA; alpha 1.2 clamps to 255. Adding the shifted alpha to the masked RGB cannot
     * carry, because the two parts share no bits.
     */
    public static int blendAlphaColor(float alpha, @ColorInt int color) {
        return (Math.min(255, Math.max(0, (int) (255.0f * alpha))) << 24) + (16777215 & color);
    }

    /**
     * Without keywords the plain content is shown. Otherwise only the first occurrence of each
     * keyword gets a click span and a colour span, and keywords that are not found are skipped.
     * The movement method is installed only when there is a listener, so without one the keywords
     * are coloured but clicks on them are not dispatched.
     */
    public static void setClickableKeywords(final Context context, String content, TextView tvContent, final OnTagSelectListener onTagSelectListener, @ColorInt int highlightColor, final String... keyWords) {
        if (keyWords == null || keyWords.length == 0) {
            tvContent.setText(content);
            return;
        }
        SpannableString sp = new SpannableString(content);
        if (onTagSelectListener != null) {
            tvContent.setMovementMethod(ParentClickMovement.getInstance());
        }
        for (int i = 0; i < keyWords.length; i++) {
            final String keyWord = keyWords[i];
            int startIndex = content.indexOf(keyWord);
            if (startIndex != -1) {
                int endIndex = keyWord.length() + startIndex;
                sp.setSpan(new NoUnderlineSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (onTagSelectListener != null) {
                            onTagSelectListener.onTagSelected(keyWord);
                        }
                        // Clearing the highlight colour keeps the TextView from painting a pressed
                        // background over the keyword after the tap.
                        if (widget instanceof TextView) {
                            ((TextView) widget).setHighlightColor(0);
                        }
                    }
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the keyword also
                // takes the highlight color.
                sp.setSpan(new ForegroundColorSpan(highlightColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        tvContent.setText(sp);
    }

    /**
     * Expands by replacing the shown text with fullTextSp; the "全文" span from appendExpandLink
     * calls this when clicked.
     */
    public static void applyExpandedText(final TextView tvContent, final SpannableStringBuilder fullTextSp, View v, ClickSpan<SpannableStringBuilder> c) {
        tvContent.setText(fullTextSp);
    }

    /**
     * Needs the view to be laid out already: with no Layout yet it returns without changes.
     * Otherwise it puts a GradientTagSpan from startColor to endColor over start..end of fullText
     * and sets the text again so the span shows. Any exception is printed and swallowed.
     */
    public static void applyLineSpan(final TextView tvContent, int maxLine, int startColor, int endColor, final SpannableStringBuilder fullText, int start, int end) {
        try {
            Layout layout = tvContent.getLayout();
            if (layout == null) {
                return;
            }
            int width = tvContent.getWidth();
            try {
                int lineWidth = (int) layout.getLineWidth(maxLine - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fullText.setSpan(new GradientTagSpan(startColor, endColor, -1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(fullText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hit test in screen coordinates against the view's measured size, with the edges counting as
     * inside. Example: a view at (100, 200) measuring 50x40 accepts x from 100 to 150 and y from
     * 200 to 240. A null view gives false.
     */
    public static boolean isPointInView(View view, int actionX, int actionY) {
        if (view == null) {
            return false;
        }
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int left = locations[0];
        int top = locations[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (actionY < top || actionY > bottom || actionX < left || actionX > right) {
            return false;
        }
        return true;
    }

    /**
     * True when the view shows on screen down to its bottom edge; its top may be scrolled off, as
     * a screen-tall list's row is at the end of the page holding it.
     */
    public static boolean isViewFullyVisible(View view) {
        Rect visibleRect = new Rect();
        boolean shown = view.getLocalVisibleRect(visibleRect);
        int bom = visibleRect.bottom;
        int height = view.getHeight();
        return shown && bom == height;
    }

    /**
     * Must run after layout, which setTextWithExpand arranges by posting. With more than 4 lines
     * it takes the visible end of the 4th line (index 3), replaces everything from 4 characters
     * before that point with "... 全文", and makes only the last 2 characters clickable. Example:
     * the 4th line ends at 80, so 76..end becomes the 6-character suffix, the text ends at 82, and
     * 80..82 is the link. A click shows fullText, which the caller keeps uncut.
     */
    public static void appendExpandLink(final TextView tvContent, final SpannableStringBuilder hintText, final SpannableStringBuilder fullText) {
        if (tvContent.getLineCount() > 4) {
            int pos = tvContent.getLayout().getLineVisibleEnd(3);
            if (pos > 1 && pos < hintText.length()) {
                String suffix = "... 全文";
                int loadAllEnd = pos;
                hintText.replace(loadAllEnd - 4, hintText.length(), suffix);
                int endIndex = hintText.length();
                ClickSpan<SpannableStringBuilder> loadAllSpan = new ClickSpan<>(getMinorTextColor(), getMinorTextColor(), Color.parseColor("#EEEEEE"));
                loadAllSpan.setClickListener(new SpanClickListener<SpannableStringBuilder>() {
                    @Override
                    public void onSpanClick(View view, ClickSpan<SpannableStringBuilder> clickSpan) {
                        applyExpandedText(tvContent, fullText, view, clickSpan);
                    }
                });
                hintText.setSpan(loadAllSpan, endIndex - 2, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(hintText);
            }
        }
    }

    /**
     * Turns each "@name" of userIds in content into a link carrying the user's id: "@Tom" with id
     * 42 becomes <a href="other:42">@Tom</a> (Locale.CHINA keeps %d as ASCII digits). Longer names
     * are tried first and each mention is replaced once, so "@Tom" neither splits "@Tommy" nor
     * lands inside an anchor already made.
     */
    public static String linkMentions(String content, Map<String, Integer> userIds) {
        List<String> names = new ArrayList<>(userIds.keySet());
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
        StringBuilder regex = new StringBuilder();
        for (String name : names) {
            // Pattern.quote makes names containing regex characters such as "." or "+" match
            // literally.
            regex.append(regex.length() > 0 ? "|" : "").append(Pattern.quote(name));
        }
        Matcher matcher = Pattern.compile(regex.toString()).matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group();
            // quoteReplacement stops a "$" or "\" in a name from being read as a group reference
            // by appendReplacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(
                    String.format(Locale.CHINA, "<a href=\"other:%d\">%s</a>", userIds.get(name), name)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * 将 HTML 文本中的链接转为可点击的 ClickSpan，换行转为 &lt;br /&gt;
     */
    public static SpannableStringBuilder buildHtmlLinkText(String content, final OnLinkClickListener listener) {
        // Blank input is first replaced by "" and then returns null, so callers get null rather
        // than an empty builder for blank text.
        if (StringUtils.isBlank(content)) {
            content = "";
        }
        if (StringUtils.isBlank(content)) {
            return null;
        }

        // Only one trailing newline is dropped, so it does not become a trailing <br />. The
        // remaining newlines become <br /> because fromHtml would otherwise fold them into spaces.
        String text = content.endsWith("\n") ? content.substring(0, content.length() - 1) : content;
        SpannableString sp = new SpannableString(Html.fromHtml(text.replace("\n", "<br />"), null, null));
        // Link positions are read from sp, because clearSpans below strips every span that
        // fromHtml made, styling and links alike, from the copy.
        URLSpan[] spans = sp.getSpans(0, sp.length(), URLSpan.class);
        SpannableStringBuilder spanSt = new SpannableStringBuilder(sp);
        spanSt.clearSpans();
        for (URLSpan span : spans) {
            int start = sp.getSpanStart(span);
            int end = sp.getSpanEnd(span);

            final String url = span.getURL();
            final int otherValue = TextLayoutUtils.parseOtherValue(span.getURL());
            // A link with no parsed value (0) whose URL mentions "exampleapp" goes to onUrlClick
            // with the raw URL. Every other link goes to onIdClick with its parsed value, which
            // may itself be 0.
            if (otherValue == 0 && url.contains("exampleapp")) {
                ClickSpan<String> clickSpan = new ClickSpan<>(Color.parseColor("#0367B2"), Color.parseColor("#014B82"), Color.parseColor("#EEEEEE"));
                clickSpan.setData(url);
                clickSpan.setClickListener(new SpanClickListener<String>() {
                    @Override
                    public void onSpanClick(View view, ClickSpan<String> clicked) {
                        if (listener != null) {
                            listener.onUrlClick(url);
                        }
                    }
                });
                spanSt.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ClickSpan<Integer> clickSpan = new ClickSpan<>(Color.parseColor("#0367B2"), Color.parseColor("#014B82"), Color.parseColor("#EEEEEE"));
                clickSpan.setData(otherValue);
                clickSpan.setClickListener(new SpanClickListener<Integer>() {
                    @Override
                    public void onSpanClick(View view, ClickSpan<Integer> clicked) {
                        if (listener != null) {
                            listener.onIdClick(otherValue);
                        }
                    }
                });
                spanSt.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanSt;
    }

    /**
     * 将 HTML 文本中的链接转为可点击的 ClickSpan
     */
    public static SpannableStringBuilder buildSpannedTextWithLinks(String content, SpanClickListener<Integer> spanClickListener) {
        // Same null/blank rule as buildHtmlLinkText. Raw newlines are not converted here, so
        // fromHtml turns them into spaces.
        if (StringUtils.isBlank(content)) {
            content = "";
        }
        if (StringUtils.isBlank(content)) {
            return null;
        }

        // Every link becomes a ClickSpan carrying its parsed value as data, and all of them share
        // the one spanClickListener, so the listener tells links apart by the clicked span's data.
        SpannableString sp = new SpannableString(Html.fromHtml(content, null, null));
        URLSpan[] spans = sp.getSpans(0, sp.length(), URLSpan.class);
        SpannableStringBuilder spanSt = new SpannableStringBuilder(sp);
        spanSt.clearSpans();
        for (URLSpan span : spans) {
            int start = sp.getSpanStart(span);
            int end = sp.getSpanEnd(span);

            final int otherValue = TextLayoutUtils.parseOtherValue(span.getURL());
            ClickSpan<Integer> clickSpan = new ClickSpan<>(Color.parseColor("#0367B2"), Color.parseColor("#014B82"), Color.parseColor("#EEEEEE"));
            clickSpan.setData(otherValue);
            clickSpan.setClickListener(spanClickListener);
            spanSt.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanSt;
    }

    /**
     * Unlike the two builders above, this one keeps the spans fromHtml made and does not check for
     * blank input. Each literal "[link]" marker is covered by a 12dp link icon, and each link gets
     * a URLSpan_Extens whose click shows the URL as a short toast.
     */
    public static SpannableStringBuilder buildHtmlWithLinkIcon(String content) {
        SpannableString sp = new SpannableString(Html.fromHtml(content.replace("\n", "<br />"), null, null));
        URLSpan[] spans = sp.getSpans(0, sp.length(), URLSpan.class);
        SpannableStringBuilder spanSt = new SpannableStringBuilder(sp);
        // The "[" is escaped because an unescaped one would open a character class.
        Matcher matcher = Pattern.compile("\\[link]").matcher(sp);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_pinglun_lianjie);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(12.0f), CommonUtils.dpToPx(12.0f));
            spanSt.setSpan(new CenteredImageSpan(drawable, 2), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        for (URLSpan span : spans) {
            int start = sp.getSpanStart(span);
            int end = sp.getSpanEnd(span);

            final String url = span.getURL();
            URLSpan_Extens<String> clickSpan = new URLSpan_Extens<>(span.getURL(), "", Color.parseColor("#0367B2"), Color.parseColor("#014B82"), Color.parseColor("#EEEEEE"));
            clickSpan.setLinkClickListener(new URLSpan_Extens.LinkClickListener<String>() {
                @Override
                public void onLinkClick(String t, String url) {
                    CommonUtils.showShortToast(url);
                }
            });
            clickSpan.setUrl(url);
            spanSt.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanSt;
    }

    /**
     * Cross-fades the ImageView to bitmap over 500 ms. The first time, the bottom layer is the
     * current BitmapDrawable or, for any other drawable, a fixed solid colour. On later calls the
     * existing TransitionDrawable is reused and its old top layer (id 1) becomes the new bottom,
     * so each update fades from the previous bitmap to the new one.
     */
    public static void setBlurredImage(ImageView imageView, Bitmap bitmap) {
        Drawable drawable = imageView.getDrawable();
        TransitionDrawable transitionDrawable;
        Drawable bottomLayer;
        if (drawable instanceof TransitionDrawable) {
            transitionDrawable = (TransitionDrawable) drawable;
            bottomLayer = transitionDrawable.findDrawableByLayerId(transitionDrawable.getId(1));
        } else {
            bottomLayer = !(drawable instanceof BitmapDrawable) ? new ColorDrawable(-4013374) : drawable;
            transitionDrawable = null;
        }
        if (transitionDrawable == null) {
            transitionDrawable = new TransitionDrawable(new Drawable[]{bottomLayer, new BitmapDrawable(bitmap)});
            // Layer ids 0 and 1 are set so the next call can find and swap the layers with
            // findDrawableByLayerId and setDrawableByLayerId.
            transitionDrawable.setId(0, 0);
            transitionDrawable.setId(1, 1);
            // With cross-fade on, the bottom layer fades out as the top fades in, so a bitmap with
            // transparent areas does not show the old image through it.
            transitionDrawable.setCrossFadeEnabled(true);
            imageView.setImageDrawable(transitionDrawable);
        } else {
            transitionDrawable.setDrawableByLayerId(transitionDrawable.getId(0), bottomLayer);
            transitionDrawable.setDrawableByLayerId(transitionDrawable.getId(1), new BitmapDrawable(bitmap));
        }
        transitionDrawable.startTransition(500);
    }

    public static void setEmoticonTextCollapsed(EmoticonTextView emoticonTextView, SpannableStringBuilder fullTextSp, String hintText, boolean isHot, boolean isFollow, boolean isTop, int lineCount, @ColorInt int highLightColor, int hintGravity, final SpanClickListener<SpannableStringBuilder> listener) {
        // An empty builder leaves the view's current text untouched.
        if (!TextUtils.isEmpty(fullTextSp)) {
            if (isTop) {
                prependHotBadge(fullTextSp, R.drawable.icon_pinglun_zhiding);
            }
            if (isHot) {
                prependHotBadge(fullTextSp, R.drawable.icon_xinxiliu_re);
            }
            final SpannableStringBuilder fullSpan = new SpannableStringBuilder(fullTextSp);
            StaticLayout staticLayout = new StaticLayout(fullTextSp, emoticonTextView.getPaint(), CommonUtils.getScreenWidth(TankeApplication.getInstance()) - CommonUtils.dpToPx(74.0f), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            if (staticLayout.getLineCount() > lineCount) {
                int pos = staticLayout.getLineStart(lineCount) - 1;
                if (pos > 1 && pos < fullTextSp.length()) {
                    String fullText = "... " + hintText;
                    int loadAllEnd = pos;
                    fullTextSp.replace(loadAllEnd - fullText.length() + 2, fullTextSp.length(), fullText);
                    int endIndex = fullTextSp.length();
                    ClickSpan<SpannableStringBuilder> loadAllSpan = new ClickSpan<>(getQuaternaryColor(), getQuaternaryColor(), Color.parseColor("#EEEEEE"), isFollow ? 17 : 15);
                    loadAllSpan.setClickListener(listener);
                    loadAllSpan.setData(fullSpan);
                    fullTextSp.setSpan(loadAllSpan, endIndex - hintText.length(), endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            emoticonTextView.setEmoticonText(fullTextSp);
        }
    }

    public static void setFoldedText(EmoticonTextView emoticonTextView, SpannableStringBuilder fullTextSp, final SpanClickListener<SpannableStringBuilder> listener) {
        if (!TextUtils.isEmpty(fullTextSp)) {
            final SpannableStringBuilder fullSpan = new SpannableStringBuilder(fullTextSp);
            StaticLayout staticLayout = new StaticLayout(fullTextSp, emoticonTextView.getPaint(), CommonUtils.getScreenWidth(TankeApplication.getInstance()) - CommonUtils.dpToPx(32.0f), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            if (staticLayout.getLineCount() > 5) {
                int pos = staticLayout.getLineStart(5) - 1;
                if (pos > 1 && pos < fullTextSp.length()) {
                    String hintText = "... " + "【展开】";
                    int loadAllEnd = pos;
                    fullTextSp.replace(loadAllEnd - hintText.length() + 2, fullTextSp.length(), hintText);
                    int endIndex = fullTextSp.length();
                    ClickSpan<SpannableStringBuilder> loadAllSpan = new ClickSpan<>(getQuaternaryColor(), getQuaternaryColor(), Color.parseColor("#EEEEEE"), 16);
                    loadAllSpan.setClickListener(listener);
                    loadAllSpan.setData(fullSpan);
                    fullTextSp.setSpan(loadAllSpan, endIndex - 4, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    fullTextSp.setSpan(new StyleSpan(Typeface.BOLD), endIndex - 4, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            emoticonTextView.setEmoticonText(fullTextSp);
        }
    }

    /**
     * Inserts the 6-character placeholder "{hot} " at the front and draws the icon over its first
     * 5 characters, leaving the space as a gap before the text. The pinned icon is 26dp wide and
     * any other icon 16dp, both 15dp tall. The builder is changed in place and also returned.
     */
    public static SpannableStringBuilder prependHotBadge(SpannableStringBuilder sp, int resId) {
        Drawable hotDra = CommonUtils.getDrawable(resId);
        hotDra.setBounds(0, 0, CommonUtils.dpToPx(resId == R.drawable.icon_pinglun_zhiding ? 26.0f : 16.0f), CommonUtils.dpToPx(15.0f));
        sp.insert(0, "{hot} ");
        sp.setSpan(new CenteredImageSpan(hotDra, 2), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Empty content gives an empty builder. At most one of the official, author and top-comment
     * badges is appended, in that order of priority, each as a bracketed placeholder after a
     * space, with the icon covering the brackets and word. Example: " [official]" is 11
     * characters, so the span covers start+1..start+11, the 10 characters of "[official]". The
     * author branch returns at once, so only the official and top-comment cases can also receive
     * the authorType badge.
     */
    public static SpannableStringBuilder buildAuthorBadges(String content, boolean isAuthor, boolean isTopComment, int loginUserId, int authorType, String pageType) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder("");
        }
        // The official badge depends on whether UserSession treats loginUserId as official, not on
        // the content.
        boolean isOfficialUser = UserSession.getInstance().isOfficialUser(String.valueOf(loginUserId));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        if (isOfficialUser) {
            Drawable officialDrawable = CommonUtils.getDrawable(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_guanfang_night : R.drawable.icon_pinglun_guanfang);
            officialDrawable.setBounds(0, 0, CommonUtils.dpToPx(26.0f), CommonUtils.dpToPx(15.0f));
            int start = spannableString.length();
            spannableString.append(" [official]");
            spannableString.setSpan(new CenteredImageSpan(officialDrawable, 0), start + 1, start + 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (isAuthor) {
            // A different author icon is used when pageType equals "动态".
            Drawable authorDrawable = CommonUtils.getDrawable(TextUtils.equals("动态", pageType) ? R.drawable.icon_pinglun_louzhu : R.drawable.icon_pinglun_zuozhe);
            authorDrawable.setBounds(0, 0, CommonUtils.dpToPx(26.0f), CommonUtils.dpToPx(15.0f));
            int start = spannableString.length();
            spannableString.append(" [isAuthor]");
            spannableString.setSpan(new CenteredImageSpan(authorDrawable, 0), start + 1, start + 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (isTopComment) {
            Drawable topDrawable = CommonUtils.getDrawable(R.drawable.icon_pinglun_cengzhu);
            topDrawable.setBounds(0, 0, CommonUtils.dpToPx(26.0f), CommonUtils.dpToPx(15.0f));
            int start = spannableString.length();
            spannableString.append(" [originPoster]");
            spannableString.setSpan(new CenteredImageSpan(topDrawable, 0), start + 1, start + 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // A non-zero authorType appends an 18dp square badge; " [authorType]" is 13 characters, so
        // the span covers its last 12.
        if (authorType != 0) {
            int dp18 = CommonUtils.dpToPx(18.0f);
            Drawable authorBadge = CommonUtils.getDrawable(R.drawable.icon_zuozhebiaoshi);
            authorBadge.setBounds(0, 0, dp18, dp18);
            int start = spannableString.length();
            spannableString.append(" [authorType]");
            spannableString.setSpan(new CenteredImageSpan(authorBadge, 0), start + 1, start + 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Shows the text first and posts appendExpandLink, so the TextView has a Layout and a line
     * count when that runs. The two builders are separate copies, so cutting hintSp leaves
     * fullTextSp whole for the click.
     */
    public static void setTextWithExpand(TextView tvContent, String text) {
        final SpannableStringBuilder fullTextSp = new SpannableStringBuilder(text);
        final SpannableStringBuilder hintSp = new SpannableStringBuilder(text);
        tvContent.setText(hintSp);
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                appendExpandLink(tvContent, hintSp, fullTextSp);
            }
        });
    }

    /**
     * Does nothing unless fullText is non-empty, both views exist and maxHeight is positive.
     * Splits the text between tvContent, limited to about maxHeight pixels, and tvHint, which gets
     * the rest ellipsized to hintMaxLine lines; tvHint is hidden when everything fits.
     */
    public static void setCollapsibleText(final String fullText, final TextView tvContent, final TextView tvHint, final int maxHeight, final int hintMaxLine) {
        if (!TextUtils.isEmpty(fullText) && tvContent != null && tvHint != null && maxHeight > 0) {
            tvContent.setText(fullText);
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = tvContent.getLineCount();
                    int lastLineBottom = tvContent.getLayout().getLineTop(lineCount);
                    // Average line height from the total text height, used to turn maxHeight into
                    // a line count.
                    int lineHeight = lastLineBottom / lineCount;
                    if (lastLineBottom <= maxHeight) {
                        tvHint.setVisibility(View.GONE);
                        return;
                    }
                    tvHint.setVisibility(View.VISIBLE);
                    // Example: 10 lines of 40px give 400px; with maxHeight 150, startLine is
                    // floor(3.75) = 3, tvContent keeps 4 lines, and tvHint starts at the visible
                    // end of line index 3.
                    int startLine = (int) Math.floor(((float) maxHeight) * 1.0f / lineHeight);
                    tvContent.setMaxLines(startLine + 1);
                    int startPos = tvContent.getLayout().getLineVisibleEnd(startLine);
                    tvContent.setEllipsize((TextUtils.TruncateAt) null);
                    // When the cut is at 1 or less, or at the end of the text, tvHint is shown but
                    // keeps its previous text.
                    if (startPos > 1 && startPos < fullText.length()) {
                        String hintText = fullText.substring(startPos);
                        tvHint.setMaxLines(hintMaxLine);
                        tvHint.setEllipsize(TextUtils.TruncateAt.END);
                        tvHint.setText(hintText);
                    }
                }
            });
        }
    }

    /**
     * Does nothing for empty content. Each keyword colours only its first occurrence, and
     * SpanUtils then appends the VIP icons either way.
     */
    public static void setHighlightedText(final Context context, String content, TextView tvContent, boolean bShowVip, boolean isJijing, @ColorInt int highlightColor, String... keyWords) {
        if (!TextUtils.isEmpty(content)) {
            if (keyWords == null || keyWords.length == 0) {
                tvContent.setText(SpanUtils.appendVipIconsToText(content, isJijing, bShowVip, 16));
                return;
            }
            SpannableStringBuilder sp = new SpannableStringBuilder(content);
            for (int i = 0; i < keyWords.length; i++) {
                String keyWord = keyWords[i];
                int startIndex = content.indexOf(keyWord);
                if (startIndex != -1) {
                    int endIndex = keyWord.length() + startIndex;
                    sp.setSpan(new ForegroundColorSpan(highlightColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            tvContent.setText(SpanUtils.appendVipIcons(sp, isJijing, bShowVip, 16));
        }
    }

    /**
     * With an empty tail the text is shown capped at maxLine lines. Otherwise " tail " is
     * appended, and once the view is laid out applyLineSpan puts a gradient tag over it. Example:
     * "abc" with tail "新" becomes "abc 新 ", with start 3 and tailStart 6, so the span covers " 新 "
     * including both spaces. The builder is changed in place.
     */
    public static void setTextWithTail(TextView tvContent, SpannableStringBuilder builder, String tail, @ColorInt int tailColor, @ColorInt int normalColor, int maxLine) {
        if (!TextUtils.isEmpty(builder)) {
            if (TextUtils.isEmpty(tail)) {
                tvContent.setMaxLines(maxLine);
                tvContent.setText(builder);
                return;
            }
            int start = builder.length();
            builder.append(" ");
            builder.append(tail);
            builder.append(" ");
            final int tailStart = builder.length();
            tvContent.setText(builder);
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    applyLineSpan(tvContent, maxLine, tailColor, normalColor, builder, start, tailStart);
                }
            });
        }
    }

    /**
     * Picks the night or day divider drawable from ThemeManager.isNightTheme.
     */
    public static Drawable getDividerDrawable(Context context) {
        return context.getResources().getDrawable(ThemeManager.isNightTheme ? R.drawable.line_divider_night : R.drawable.line_divider);
    }

    /**
     * Starts from the framework's config_showNavigationBar resource, then lets the
     * qemu.hw.mainkeys system property override it: "1" means no navigation bar and "0" means one.
     * If the property cannot be read by reflection, the resource value stands.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", new Class[]{String.class}).invoke(systemPropertiesClass, new Object[]{"qemu.hw.mainkeys"});
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * Animates the window alpha from start to end over 500 ms, writing the value into the window
     * attributes on every frame.
     */
    public static void animateWindowAlpha(final Activity activity, float start, float end) {
        final Window window = activity.getWindow();
        ValueAnimator anim = ValueAnimator.ofFloat(new float[]{start, end});
        anim.setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = ((Float) animation.getAnimatedValue()).floatValue();
                window.setAttributes(lp);
            }
        });
        anim.start();
    }

    /**
     * context must be an Activity, or the cast throws. As a side effect, the view's window Y
     * position plus the top offset is stored as its tag (an Integer).
     */
    public static boolean isViewVisibleInWindow(Context context, View view, int onScreenOffsetTop) {
        // getLocalVisibleRect overwrites this display-size rect, so the result depends only on
        // whether any part of the view is visible.
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        location[1] += CommonUtils.dpToPx((float) onScreenOffsetTop);
        view.setTag(Integer.valueOf(location[1]));
        if (view.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process get
     * the "catch_dynamic_error" action, with the extras "error_tips" and "from".
     */
    public static void sendCatchErrorBroadcast(String content, String from) {
        Intent intent = new Intent();
        intent.setAction("catch_dynamic_error");
        intent.putExtra("error_tips", content);
        intent.putExtra("from", from);
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Callback of buildHtmlLinkText: onIdClick gets a link's parsed value, and onUrlClick gets the
     * raw URL of a link with no value that mentions "exampleapp".
     */
    public interface OnLinkClickListener {
        void onIdClick(int id);

        void onUrlClick(String url);
    }


    /**
     * screenHeight holds CommonUtils.getNavigationBarHeight. On each inset change the bottom
     * system inset is compared with it: an equal inset reports isKeyboardOpen true, a smaller one
     * reports false with that height, and a larger one is not reported. Example: with 126 stored,
     * an inset of 126 reports (true, 126), 0 reports (false, 0), and 800 is skipped. The insets
     * are then passed on to the view's default handling.
     */
    public static void setInsetsListener(Activity activity, final OnKeyboardChangeListener listener) {
        if (activity != null) {
            final int screenHeight = CommonUtils.getNavigationBarHeight(activity);
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int keyboardHeight = 0;
                    boolean isKeyboardOpen = false;
                    if (insets != null) {
                        keyboardHeight = insets.getSystemWindowInsetBottom();
                        if (keyboardHeight == screenHeight) {
                            isKeyboardOpen = true;
                        }
                    }
                    if (listener != null && keyboardHeight <= screenHeight) {
                        listener.onKeyboardChanged(isKeyboardOpen, keyboardHeight);
                    }
                    return v.onApplyWindowInsets(insets);
                }
            });
        }
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isKeyboardOpen, int keyboardHeight);
    }


    public interface OnTagSelectListener {
        void onTagSelected(String tag);
    }

    /**
     * Clickable span drawn in the paint's link colour with no underline. onClick is empty here, so
     * callers subclass it, as setClickableKeywords does.
     */
    public static class NoUnderlineSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public static String buildLinkOpenTag(SearchLinkModel hotSearchModel) {
        StringBuilder sb = new StringBuilder();
        int type = hotSearchModel.getLinkType() > 0 ? hotSearchModel.getLinkType() : hotSearchModel.getType();
        switch (type) {
            case 4:
                sb.append("<a href=\"");
                sb.append("exampleapp://books?bookId=");
                sb.append(hotSearchModel.getObjectId());
                sb.append("\">");
                break;
            case 5:
                sb.append("<a href=\"");
                sb.append("exampleapp://subjects?sId=");
                sb.append(hotSearchModel.getObjectId());
                sb.append("\">");
                break;
            case 6:
                sb.append("<a href=\"");
                sb.append("exampleapp://dialogs?articleId=");
                sb.append(hotSearchModel.getObjectId());
                sb.append("\">");
                break;
            default:
                sb.append("<a href=\"");
                sb.append("exampleapp://articles?articleId=");
                sb.append(hotSearchModel.getObjectId());
                sb.append("\">");
                break;
        }
        return sb.toString();
    }

    /**
     * Visible height as a truncated percentage of the full height, e.g. 300 of 400 px visible
     * gives 75.
     */
    public static int getVisibleHeightPercent(View view) {
        Rect visibleRect = new Rect();
        view.getLocalVisibleRect(visibleRect);
        int height = view.getHeight();
        return (int) (visibleRect.height() * 100.0f / height);
    }

    /**
     * radius is in dp and is converted to pixels here.
     */
    public static GradientDrawable createRoundedDrawable(@ColorInt int bgcolor, float radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgcolor);
        gd.setCornerRadius((float) CommonUtils.dpToPx(radius));
        return gd;
    }

    /**
     * A null item leaves the tag view as it is, and a missing topic hides it. On click, a
     * TagsClick event with the source "<channel>频道" is logged only when the channel has a name,
     * and the topic is opened either way.
     */
    public static void bindTopicTag(final Context context, RecommendArticle mItem, final TopicTag topTag, final int channelId) {
        if (mItem != null) {
            final TopicModel topic = mItem.getTopic();
            if (topic != null) {
                topTag.setVisibility(View.VISIBLE);
                topTag.bindModel(topic).setOnTagListener(new TopicTag.OnTagClickListener() {
                    @Override
                    public void onTagClick(int topicId, boolean inProgress) {
                        String myCenter = ChannelManager.getNameById(channelId);
                        if (!TextUtils.isEmpty(myCenter)) {
                            final String channelName = myCenter;
                            EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {
                                {
                                    put("Source", channelName+"频道");
                                }
                            });
                        }
                        Navigator.openTopicWithResult(context, topicId);
                    }
                });
            } else {
                topTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the adapter it set, or null when the layout is missing or there are no topics (in
     * the latter case the layout is also hidden).
     */
    public static com.reyzarc.taglayout.TagAdapter<TopicModel> bindTopicTagLayout(Context context, List<TopicModel> mItem, TagLayout topTag, int channelId) {
        if (topTag == null) {
            return null;
        }
        List<TopicModel> topicModels = mItem;
        TagLayout tagLayout = topTag;
        if (topicModels == null || topicModels.isEmpty()) {
            tagLayout.setVisibility(View.GONE);
            return null;
        }
        // Analytics source: -1 gives "关注频道", -2 gives "故事圈", and any other id gives its channel
        // name plus "频道". Each branch yields a non-empty string, so TagsShow is always logged
        // here.
        String source = null;
        if (channelId != -1) {
            if (channelId != -2) {
                source = ChannelManager.getNameById(channelId) + "频道";
            } else {
                source = "故事圈";
            }
        } else {
            source = "关注频道";
        }
        if (!TextUtils.isEmpty(source)) {
            final String eventSource = source;
            EventTracker.logEventWithParams("TagsShow", new HashMap<String, String>() {
                {
                    put("Source", eventSource);
                }
            });
        }
        TopicTagAdapter topicTagAdapter = new TopicTagAdapter(topicModels, context, source);
        tagLayout.setItemSpacing(8, 8).setAdapter(topicTagAdapter);
        tagLayout.setVisibility(View.VISIBLE);
        return topicTagAdapter;
    }

    /**
     * Rebuilds the row on each call: old tags are removed first, so rebinding a recycled view does
     * not stack duplicates.
     */
    public static void bindTopicTagLinearLayout(final Context context, List<TopicModel> mItem, LinearLayout topTag, int channelId) {
        if (topTag == null) {
            return;
        }
        final List<TopicModel> datas = mItem;
        LinearLayout linearLayout = topTag;
        linearLayout.removeAllViews();
        if (datas == null || datas.isEmpty()) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        String source = null;
        if (channelId != -1) {
            if (channelId != -2) {
                source = ChannelManager.getNameById(channelId) + "频道";
            } else {
                source = "故事圈";
            }
        } else {
            source = "关注频道";
        }
        final String eventSource = source;
        if (!TextUtils.isEmpty(eventSource)) {
            EventTracker.logEventWithParams("TagsShow", new HashMap<String, String>() {
                {
                    put("Source", eventSource);
                }
            });
        }
        linearLayout.setVisibility(View.VISIBLE);
        // Each tag logs TagsClick with the source, the topic id and a status of "进行中话题" or "普通话题"
        // before opening the topic.
        for (int i = 0; i < datas.size(); i++) {
            TopicTag topicTag = new TopicTag(context).bindModel(datas.get(i)).setOnTagListener(new TopicTag.OnTagClickListener() {
                @Override
                public void onTagClick(final int topicId, final boolean inProgress) {
                    if (!TextUtils.isEmpty(eventSource)) {
                        EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {
                            {
                                put("Source", eventSource);
                                put("TagsId", String.valueOf(topicId));
                                put("Status", inProgress ? "进行中话题" : "普通话题");
                            }
                        });
                    }
                    Navigator.openTopicWithResult(context, topicId);
                }
            });
            linearLayout.addView(topicTag);
            // Runs after addView, because addView gives the tag the LinearLayout.LayoutParams that
            // addTagRightMargin casts and edits.
            addTagRightMargin(topicTag);
        }
    }

    /**
     * The view must already sit in a LinearLayout, since its params are cast to
     * LinearLayout.LayoutParams; the 8dp right margin spaces consecutive tags.
     */
    public static void addTagRightMargin(View fistView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fistView.getLayoutParams();
        layoutParams.rightMargin = CommonUtils.dpToPx(8.0f);
        fistView.setLayoutParams(layoutParams);
    }

    /**
     * Picks a content list by type and returns the topic list of its first element: "1" uses
     * articles, "3" dialogs, "2", "12" and "5" series, "4" players, and "6" and "7" forwards.
     * Types "10", "11", "15" and unknown types give null, as does a null first element. Only
     * element 0 is read, so the chosen list must not be empty.
     */
    public static List<TopicModel> getTopicListByType(AttentionModel mItem) {
        if (mItem == null) {
            return null;
        }
        String type = mItem.getType();
        char c = 65535;
        switch (type.hashCode()) {
            case 49:
                if (type.equals("1")) {
                    c = 0;
                    break;
                }
                break;
            case 50:
                if (type.equals("2")) {
                    c = 2;
                    break;
                }
                break;
            case 51:
                if (type.equals("3")) {
                    c = 1;
                    break;
                }
                break;
            case 52:
                if (type.equals("4")) {
                    c = 4;
                    break;
                }
                break;
            case 53:
                if (type.equals("5")) {
                    c = 5;
                    break;
                }
                break;
            case 54:
                if (type.equals("6")) {
                    c = 6;
                    break;
                }
                break;
            case 55:
                if (type.equals("7")) {
                    c = 7;
                    break;
                }
                break;
            case 1567:
                if (type.equals("10")) {
                    c = 8;
                    break;
                }
                break;
            case 1568:
                if (type.equals("11")) {
                    c = 9;
                    break;
                }
                break;
            case 1569:
                if (type.equals("12")) {
                    c = 3;
                    break;
                }
                break;
            case 1572:
                if (type.equals("15")) {
                    c = 10;
                    break;
                }
                break;
        }
        AttentionArticleModel attentionArticleModel;
        switch (c) {
            case 0:
                attentionArticleModel = mItem.getArticles().get(0);
                if (attentionArticleModel != null) {
                    return attentionArticleModel.getTopicList();
                }
                return null;
            case 1:
                attentionArticleModel = mItem.getDialogs().get(0);
                if (attentionArticleModel != null) {
                    return attentionArticleModel.getTopicList();
                }
                return null;
            case 2:
            case 3:
                attentionArticleModel = mItem.getSeries().get(0);
                if (attentionArticleModel != null) {
                    return attentionArticleModel.getTopicList();
                }
                return null;
            case 4:
                attentionArticleModel = mItem.getPlayers().get(0);
                if (attentionArticleModel != null) {
                    return attentionArticleModel.getTopicList();
                }
                return null;
            case 5:
                attentionArticleModel = mItem.getSeries().get(0);
                if (attentionArticleModel != null) {
                    return attentionArticleModel.getTopicList();
                }
                return null;
            case 6:
                attentionArticleModel = mItem.getForwards().get(0);
                if (attentionArticleModel != null) {
                    return attentionArticleModel.getTopicList();
                }
                return null;
            case 7:
                attentionArticleModel = mItem.getForwards().get(0);
                if (attentionArticleModel != null) {
                    return attentionArticleModel.getTopicList();
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Joins head, action and body. Example: type "1" with object name "Ann" and article title
     * "Rain" gives "Ann：发布故事 《Rain》". Types "2", "12" and "7" start with the author name and put
     * the object name in 《》 before the chapter prefix and title; "5" puts the book name there
     * instead. Unknown types give "" because head stays empty.
     */
    public static String buildAttentionText(AttentionModel mItem) {
        String head = "";
        String action;
        String body;
        if (mItem == null) {
            return "";
        }
        String type = mItem.getType();
        AttentionArticleModel model;
        switch (type) {
            case "1":
                head = mItem.getObjectName();
                model = mItem.getArticles().get(0);
                action = "：发布故事 ";
                body = model != null ? "《" + model.getTitle() + "》" : "";
                break;
            case "2":
            case "12":
                head = mItem.getAuthorName();
                model = mItem.getSeries().get(0);
                action = "：更新连载 ";
                body = model != null ? "《" + mItem.getObjectName() + "》" + model.getPrefix() + model.getTitle() : "";
                break;
            case "3":
                head = mItem.getObjectName();
                model = mItem.getDialogs().get(0);
                action = "：发布魔剧 ";
                body = model != null ? "《" + model.getTitle() + "》" : "";
                break;
            case "4":
                head = mItem.getObjectName();
                model = mItem.getPlayers().get(0);
                action = "：发布有声 ";
                body = model != null ? "《" + model.getTitle() + "》" : "";
                break;
            case "5":
                head = mItem.getObjectName();
                model = mItem.getSeries().get(0);
                action = "：更新音频 ";
                body = model != null ? "《" + model.getBookName() + "》" + model.getPrefix() + model.getTitle() : "";
                break;
            case "6":
                head = mItem.getObjectName();
                model = mItem.getForwards().get(0);
                action = "：转发短篇 ";
                body = model != null ? "《" + model.getTitle() + "》" : "";
                break;
            case "7":
                head = mItem.getAuthorName();
                model = mItem.getForwards().get(0);
                action = "：转发连载 ";
                body = model != null ? "《" + mItem.getObjectName() + "》" + model.getPrefix() + model.getTitle() : "";
                break;
            // For "15" the first dynamic's content is stripped of HTML. With no text left, the
            // action is "： 分享图片" if the dynamic has pictures and empty otherwise, leaving just the
            // name.
            case "15": {
                head = mItem.getObjectName();
                List<DynamicDetailModel> dynamics = mItem.getDynamics();
                DynamicDetailModel dynamic;
                if (dynamics != null && !dynamics.isEmpty() && (dynamic = dynamics.get(0)) != null) {
                    body = StringUtils.stripHtml(dynamic.getContent());
                    if (TextUtils.isEmpty(body)) {
                        action = TextUtils.isEmpty(dynamic.getPics()) ? "" : "： 分享图片";
                    } else {
                        action = "：";
                    }
                } else {
                    body = "";
                    action = "";
                }
                break;
            }
            default:
                action = "";
                body = "";
                break;
        }
        return head + action + body;
    }

    /**
     * Type "2" uses the author id and any other type the object id; a null item, or an id that is
     * empty or not all digits, gives -1.
     */
    public static int getAuthorUserId(AttentionModel mItem) {
        String userId;
        if (mItem == null) {
            return -1;
        }
        if (TextUtils.equals("2", mItem.getType())) {
            userId = mItem.getAuthorId();
        } else {
            userId = mItem.getObjectId();
        }
        if (!TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId)) {
            return StringUtils.parseInt(userId);
        }
        return -1;
    }

    public static String getTypeLabel(int type) {
        switch (type) {
            case 4:
                return "连载";
            case 5:
                return "系列";
            case 6:
                return "魔剧";
            default:
                return "短篇";
        }
    }

    // 14sp 单行文字在 20dp 高度内垂直居中所需的上下偏移
    public static int getTextVerticalOffset(Context context) {
        TextView textView = new TextView(context);
        textView.setMaxLines(1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setText("是我别开枪");
        // measure(0, 0) is UNSPECIFIED in both directions, so the measured height is the text's
        // natural single-line height. Example: 20dp is 60px at density 3, and a measured 56px
        // gives (60 - 56) / 2 = 2. Text taller than 20dp clamps to 0.
        textView.measure(0, 0);
        int measuredHeight = textView.getMeasuredHeight();
        return Math.max(0, (CommonUtils.dpToPx(20.0f) - measuredHeight) / 2);
    }

    /**
     * Looks the name up as a drawable of this package, through the current activity or else the
     * application context; empty names and unknown names both give 0.
     */
    public static int getDrawableIdByName(String elseName) {
        if (TextUtils.isEmpty(elseName)) {
            return 0;
        }
        Context context = ActivityStack.getCurrentActivity();
        if (context == null) {
            context = TankeApplication.getInstance();
        }
        return context.getResources().getIdentifier(elseName, "drawable", context.getPackageName());
    }

    /**
     * Followed buttons get a translucent teal fill with teal text; others get a neutral fill
     * chosen by theme with the secondary text colour. Both use an 18dp corner.
     */
    public static void setFollowButtonStyle(@NonNull TextView btnFollow, boolean isFollowed) {
        GradientDrawable bgDrawable;
        int textColor;
        if (isFollowed) {
            bgDrawable = ThemeManager.createSolidStrokeDrawable(Color.parseColor("#1A0EC2A7"), 0, 0, CommonUtils.dpToPx(18.0f));
            textColor = Color.parseColor("#0EC2A7");
        } else {
            bgDrawable = ThemeManager.createSolidStrokeDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#222222" : "#F5F5F5"), 0, 0, CommonUtils.dpToPx(18.0f));
            textColor = getSecondaryTextColor();
        }
        btnFollow.setBackground(bgDrawable);
        btnFollow.setTextColor(textColor);
    }

    /**
     * Rounded fill in the image background colour with a 30px icon centred on it. The shape's
     * padding centres the icon because LayerDrawable by default insets each later layer by the
     * padding of the layers before it. Example: w 200 and h 120 give padding 85 left and right and
     * 45 top and bottom, leaving a 30x30 box.
     */
    public static LayerDrawable createImagePlaceholder(Context context, int w, int h) {
        // The corner radii are 6 raw pixels, not dp.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{(float) 6, (float) 6, (float) 6, (float) 6, (float) 6, (float) 6, (float) 6, (float) 6}, null, null);
        ShapeDrawable zdyDra = new ShapeDrawable();
        zdyDra.getPaint().setStyle(Paint.Style.FILL);
        zdyDra.getPaint().setColor(getImageBgColor());
        zdyDra.setShape(roundRectShape);
        int padding = (w - 30) / 2;
        int verticalPadding = (h - 30) / 2;
        zdyDra.setPadding(padding, verticalPadding, padding, verticalPadding);
        BitmapDrawable iconDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), ThemeManager.isNightTheme ? R.drawable.img_gushiquan_tupian_n_night : R.drawable.img_gushiquan_tupian_n));
        iconDrawable.setBounds(0, 0, 30, 30);
        iconDrawable.setGravity(Gravity.CENTER);
        return new LayerDrawable(new Drawable[]{zdyDra, iconDrawable});
    }

    /**
     * Transparent variant with a fixed 85px padding on each side, which centres the 30px icon
     * exactly only in a 200x200 bound (85 + 30 + 85).
     */
    public static LayerDrawable createEmptyPlaceholder(Context context) {
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{(float) 0, (float) 0, (float) 0, (float) 0, (float) 0, (float) 0, (float) 0, (float) 0}, null, null);
        ShapeDrawable zdyDra = new ShapeDrawable();
        zdyDra.getPaint().setStyle(Paint.Style.FILL);
        zdyDra.getPaint().setColor(0);
        zdyDra.setShape(roundRectShape);
        zdyDra.setPadding(85, 85, 85, 85);
        BitmapDrawable iconDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), ThemeManager.isNightTheme ? R.drawable.img_gushiquan_tupian_n_night : R.drawable.img_gushiquan_tupian_n));
        iconDrawable.setBounds(0, 0, 30, 30);
        iconDrawable.setGravity(Gravity.CENTER);
        return new LayerDrawable(new Drawable[]{zdyDra, iconDrawable});
    }

    /**
     * Colours only the first occurrence of highlightText, in a fixed teal; an empty or absent
     * keyword returns the text unstyled.
     */
    public static SpannableString highlightKeyword(String originalText, String highlightText) {
        SpannableString sp = new SpannableString(originalText);
        if (!TextUtils.isEmpty(highlightText) && originalText.contains(highlightText)) {
            int startIndex = originalText.indexOf(highlightText);
            int endIndex = highlightText.length() + startIndex;
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#0EC2A7")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return sp;
    }
}
