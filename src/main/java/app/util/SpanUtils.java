/*
 * Builds Android styled text by appending placeholder characters to a SpannableStringBuilder and
 * covering them with image, color or gradient tag spans. Icons are drawables sized with
 * CommonUtils.dpToPx, often as 18dp squares, and most are drawn through CenteredImageSpan. The
 * buildIconText family places one icon before or after a text, while addBadges and appendVipIcons
 * chain several badges in a fixed order onto a caller's builder. Methods that take a builder
 * mutate and return it, and several return a new empty builder when it is null. The plain string
 * of a result still holds the placeholder text under each icon.
 */
package app.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import java.text.DecimalFormat;

import app.model2.BenefitCounts;
import app.view2.CenteredImageSpan;
import app.report.GradientTagSpan;

/**
 * Helpers for building styled text with icon and color spans.
 */
public class SpanUtils {

    /**
     * Types 1 and 4 add the audio icon, and type 2 adds the audio icon then the picture icon. text
     * only seeds a new builder when builder is null; a supplied builder ignores it. Each icon
     * takes a space plus two placeholder spaces, and the image covers the two spaces: for a
     * builder of length 3 the audio span covers [4, 6).
     */
    public static SpannableStringBuilder appendBadges(String text, int badgeType, SpannableStringBuilder builder) {
        // 如果text为null，就转换成一个空串
        text = text == null ? "" : text;
        boolean showListenIcon = false;
        boolean showPictureIcon = false;

        switch (badgeType) {  // 只有badgeType为 1、2、4 时才显示图标
            case 1:
            case 4:
                showListenIcon = true;
                break;
            case 2:
                showPictureIcon = true;
                showListenIcon = true;
                break;
        }

        if (builder == null) {
            builder = new SpannableStringBuilder(text);
        }

        if (showListenIcon) { // 在末尾追加有声图标
            builder.append(" ");
            int start = builder.length();
            builder.append("  ");
            int end = builder.length();
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_tuijian_yousheng);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(18), CommonUtils.dpToPx(18));
            builder.setSpan(new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (showPictureIcon) {  // 默认是假
            builder.append(" ");
            int start = builder.length();
            builder.append("  ");
            int end = builder.length();
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_article_pic);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(18), CommonUtils.dpToPx(18));
            // The picture icon uses the framework ImageSpan with baseline alignment, unlike the
            // CenteredImageSpan used for the audio icon.
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Colors, and optionally bolds, one range per entry: getFreeCount is the start index,
     * getPaidCount the exclusive end, getBonusCount the color, and isClaimed adds bold. With text
     * "hello", start 1 and end 3, "el" is colored.
     */
    public static SpannableString applyColorSpans(String text, BenefitCounts... statList) {
        SpannableString ss = new SpannableString(text);
        // A null entry array or empty text yields the string with no spans.
        if (statList == null || text == null || text.length() == 0) {
            return ss;
        }
        for (int i = 0; i < statList.length; i++) {
            BenefitCounts s = statList[i];
            if (s == null) {
                continue;
            }
            // Entries whose end comes before their start, or whose bounds exceed the text length,
            // are skipped rather than passed to setSpan.
            if (s.getPaidCount() < s.getFreeCount()
                    || s.getPaidCount() > ss.length() || s.getFreeCount() > ss.length()) {
                continue;
            }
            ss.setSpan(new ForegroundColorSpan(s.getBonusCount()), s.getFreeCount(),
                    s.getPaidCount(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (s.isClaimed()) {
                ss.setSpan(new StyleSpan(Typeface.BOLD), s.getFreeCount(), s.getPaidCount(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Appends two spaces and puts the audio icon on the last one only, leaving the first as a gap
     * after the text. A null builder yields a new empty builder with no icon.
     */
    public static SpannableStringBuilder appendAudioIcon(SpannableStringBuilder builder) {
        if (builder != null) {
            Drawable icon = CommonUtils.getDrawable(R.drawable.icon_tuijian_yousheng);
            builder.append("  ");
            int iconWidth = CommonUtils.dpToPx(18);
            int iconHeight = CommonUtils.dpToPx(18);

            icon.setBounds(0, 0, iconWidth, iconHeight);
            builder.setSpan(new CenteredImageSpan(icon, ImageSpan.ALIGN_BASELINE),
                    builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            builder = new SpannableStringBuilder();
        }
        return builder;
    }

    /**
     * Same layout as appendAudioIcon, but it starts a new builder from text plus two spaces. The
     * concatenation turns text into a String, so any spans already on a Spanned input are lost.
     */
    public static SpannableStringBuilder createAudioIconText(CharSequence text) {
        Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_tuijian_yousheng);
        int iconWidth = CommonUtils.dpToPx(18);
        int iconHeight = CommonUtils.dpToPx(18);
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        SpannableStringBuilder builder = new SpannableStringBuilder(text + "  ");
        builder.setSpan(imageSpan, builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Like appendAudioIcon but with the drawable from createMojuIcon. SPAN_INCLUSIVE_EXCLUSIVE
     * makes text inserted at the icon's start position join the span.
     */
    public static SpannableStringBuilder appendMojuIcon(SpannableStringBuilder builder) {
        if (builder != null) {
            builder.append("  ");
            Drawable drawable = createMojuIcon();
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            builder.setSpan(imageSpan, builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder = new SpannableStringBuilder("");
        }
        return builder;
    }

    // 在文本末尾追加 moju 图标
    public static SpannableStringBuilder createMojuText(String text) {
        if (text != null) {
            text += "  ";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            Drawable drawable = createMojuIcon();
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The indices come from the padded string, so the icon covers its last space: "ab"
            // becomes "ab  " and the span is [3, 4).
            builder.setSpan(imageSpan, text.length() - 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            return new SpannableStringBuilder("");
        }
    }

    /**
     * Suffix-icon form of buildIconText with no horizontal offset.
     */
    public static SpannableStringBuilder createIconText(CharSequence text, Drawable drawable,
            int aligment, int iconWidth, int iconHeight) {
        return buildIconText(text, drawable, 0, aligment, iconWidth, iconHeight, 0);
    }

    /**
     * Suffix-icon form whose drawable is moved delta pixels right within its bounds.
     */
    public static SpannableStringBuilder createIconTextPadded(CharSequence text, Drawable drawable, int aligment, int iconWidth, int iconHeight, int delta) {
        return buildIconText(text, drawable, 0, aligment, iconWidth, iconHeight, delta);
    }

    /**
     * Position 0 puts the icon after the text, and any other value puts it before. The drawable
     * passed in is resized in place by setBounds, so a drawable reused across calls keeps the last
     * bounds; delta shifts its left edge without changing its width. A String is concatenated,
     * while any other CharSequence is first wrapped in a builder, which copies the spans it
     * already carries.
     */
    public static SpannableStringBuilder buildIconText(CharSequence text, Drawable drawable,
            int position, int aligment, int iconWidth, int iconHeight, int delta) {
        SpannableStringBuilder builder;

        drawable.setBounds(delta, 0, delta + iconWidth, iconHeight);
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, aligment);

        // String 类型的 text：后缀时在后面加3个空格，前缀时在前面加2个空格
        if (text instanceof String) {
            if (position == 0) {  // 默认是0
                builder = new SpannableStringBuilder(text + "   ");
            } else {
                builder = new SpannableStringBuilder("  " + text);
            }
        } else {   // 其他 CharSequence 类型，前后各加2个空格
            if (position == 0) {
                builder = new SpannableStringBuilder(text);
                builder.append("  ");
            } else {
                builder = new SpannableStringBuilder("  ");
                builder.append(text);
            }
        }

        // 没有足够的占位字符时不设置图标
        if (text.length() + 2 > builder.length()) {
            return builder;
        }
        if (position == 0) {  // 默认是0 后缀
            // The icon sits one character past the text, leaving a gap. For the String "ab" the
            // builder is "ab   " and the span covers index 3, with one space still trailing. For a
            // non-String CharSequence the same index is the final space.
            builder.setSpan(imageSpan, text.length() + 1, text.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // As a prefix the icon takes the first of the two leading spaces, and the second
            // separates it from the text.
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    /**
     * Prefix-icon form of buildIconText with no offset.
     */
    public static SpannableStringBuilder createPrefixIconText(CharSequence text, Drawable drawable, int aligment, int iconWidth, int iconHeight) {
        return buildIconText(text, drawable, 1, aligment, iconWidth, iconHeight, 0);
    }

    /**
     * Prefix-icon form with the delta offset.
     */
    public static SpannableStringBuilder createPrefixIconTextPadded(CharSequence text, Drawable drawable, int aligment, int iconWidth, int iconHeight, int delta) {
        return buildIconText(text, drawable, 1, aligment, iconWidth, iconHeight, delta);
    }

    /**
     * Square shorthand: size is used for both width and height.
     */
    public static SpannableStringBuilder createIconTextSquare(CharSequence text, Drawable drawable, int alignment, int size) {
        return createIconText(text, drawable, alignment, size, size);
    }

    public static SpannableStringBuilder createIconTextSized(CharSequence text, Drawable drawable, int alignment, int size, int delta) {
        return createIconTextPadded(text, drawable, alignment, size, size, delta);
    }

    /**
     * Prefix counterpart of the square shorthand.
     */
    public static SpannableStringBuilder createPrefixIconTextSquare(CharSequence text, Drawable drawable, int alignment, int size) {
        return createPrefixIconText(text, drawable, alignment, size, size);
    }

    public static SpannableStringBuilder createPrefixIconTextSized(CharSequence text, Drawable drawable, int alignment, int size, int delta) {
        return createPrefixIconTextPadded(text, drawable, alignment, size, size, delta);
    }

    /**
     * moju 0 shows the text with the moju icon appended, and any other value shows ss as given.
     * The icon path rebuilds from ss.toString(), so spans already on ss are dropped. Nothing
     * happens when view or ss is null.
     */
    public static void setTextOrMoju(TextView view, int moju, SpannableString ss) {
        if (view != null && ss != null) {
            if (moju == 0) {
                view.setText(createMojuText(ss.toString()));
            } else {
                view.setText(ss);
            }
        }
    }

    /**
     * Same idea as setTextOrMoju, but the icon is added only for moju 5; view and ss must be
     * non-null here.
     */
    public static void setTextIfType5(TextView view, int moju, SpannableString ss) {
        if (moju == 5) {
            view.setText(createMojuText(ss.toString()));
        } else {
            view.setText(ss);
        }
    }

    /**
     * Returns the moju drawable sized to an 18dp square, ready to be placed in an image span.
     */
    public static Drawable createMojuIcon() {
        Drawable ic = CommonUtils.getDrawable(R.drawable.icon_moju);
        ic.setBounds(0, 0, CommonUtils.dpToPx(18), CommonUtils.dpToPx(18));
        return ic;
    }

    /**
     * Colors only the first occurrence of each keyword, using the color at the same index. colors
     * needs at least as many entries as keywords, or colors[i] throws. Empty keywords are skipped.
     * For text "a cat" and keyword "cat" the span covers [2, 5).
     */
    public static SpannableStringBuilder colorKeywords(String text, String[] keywords, int[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (keywords == null || colors == null) {
            return builder;
        }
        for (int i = 0; i < keywords.length; ++i) {
            String key = keywords[i];
            if (CommonUtils.isEmpty(key)) {
                continue;
            }
            ForegroundColorSpan fcs = new ForegroundColorSpan(colors[i]);
            int start = text.indexOf(key);
            if (start < 0) {
                // 关键字不在文本中
                continue;
            }
            int end = start + key.length();
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after a keyword take its color.
            builder.setSpan(fcs, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * Builds the title through createTitleWithVip, then, when showPaidTag is set, appends a space
     * and a rounded tag reading PAID_TAG_TEXT. Both gradient colors receive the same value. Empty
     * text produces an empty builder with no tag, and null text throws on toString().
     */
    public static SpannableStringBuilder appendPaidTag(CharSequence text, boolean showVip, boolean showPaidTag) {
        SpannableStringBuilder builder = SpanUtils.createTitleWithVip(text, showVip);
        if (showPaidTag && !CommonUtils.isEmpty(text.toString())) {
            builder.append(" ");
            int start = builder.length();
            builder.append(PAID_TAG_TEXT);
            int end = builder.length();
            int color = Color.parseColor("#F26E51");
            GradientTagSpan span = new GradientTagSpan(color, color, ThemeManager.textColorFFto2B);
            span.setTextSize(CommonUtils.spToPxApp(11));
            span.setHorizontalPadding(CommonUtils.dpToPx(4));
            span.setVerticalPaddingFromDraw(CommonUtils.dpToPx(2));
            span.setCornerRadius(CommonUtils.dpToPx(3));
            builder.setSpan(span, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return builder;
    }

    private static final String PAID_TAG_TEXT = "已付费";

    /**
     * Placeholder length including its leading space (12), used to find where the VIP icon span
     * ends.
     */
    private static final int TITLE_VIP_LENGTH = " [titleType]".length();

    /**
     * For "abc" with initVip the builder becomes "abc [titleType]" (length 15), and the icon
     * covers [4, 15): the bracketed word is replaced and the space before it is kept as a gap.
     * Empty text gives an empty builder, and null text throws on toString().
     */
    public static SpannableStringBuilder createTitleWithVip(CharSequence text, boolean initVip) {
        if (CommonUtils.isEmpty(text.toString())) {
            return new SpannableStringBuilder("");
        }
        Drawable drawable = null;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (initVip) {
            drawable = CommonUtils.getDrawable(R.drawable.icon_article_vip);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(18), CommonUtils.dpToPx(18));
            builder = new SpannableStringBuilder(text);
            builder.append(" [titleType]");
            CenteredImageSpan vipImageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            int vipImageEndIndex = text.length() + TITLE_VIP_LENGTH;
            builder.setSpan(vipImageSpan, text.length() + 1, vipImageEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Shorthand for addBadges with the theme icon turned off.
     */
    public static SpannableStringBuilder addAuthorBadges(SpannableStringBuilder builder, int authorType, int authorIconSizeDp,
            boolean showVip, int vipIconWidthDp, int vipIconHeightDp) {
        return addBadges(builder, authorType, authorIconSizeDp, false,
                0, 0, showVip, vipIconWidthDp, vipIconHeightDp);
    }

    /**
     * Placeholder lengths, each counting its leading space, used to compute where each badge span
     * ends.
     */
    private static final int BADGE_ICON_LENGTH = " [isAuthor]".length();
    private static final int MEDAL_BADGE_LENGTH = " [authorType]".length();
    private static final int OFFICIAL_BADGE_LENGTH = " [official]".length();

    /**
     * Appends up to three bottom-aligned badges in a fixed order: the showVip icon over "
     * [official]", then the showTheme icon, then the author-type icon. Each badge appends a space
     * plus a bracketed placeholder, and only the placeholder is covered by the image, so the space
     * stays as a gap. Icon sizes arrive in dp and are converted here.
     */
    public static SpannableStringBuilder addBadges(
            SpannableStringBuilder builder, int authorType, int authorTypeIconSizeDp,
            boolean showTheme, int themeIconWidthDp, int themeIconHeightDp,
            boolean showVip, int vipIconWidthDp, int vipIconHeightDp) {
        if (builder == null) {
            return new SpannableStringBuilder("");
        }
        if (showVip) {
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_storyuse_b);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(vipIconWidthDp), CommonUtils.dpToPx(vipIconHeightDp));
            // The length is taken before appending, so the span starts just after the new space:
            // for a builder of length 5, " [official]" ends at 16 and the span covers [6, 16).
            int originalLength = builder.length();
            builder.append(" [official]");
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            int imageSpanEndIndex = originalLength + OFFICIAL_BADGE_LENGTH;
            builder.setSpan(imageSpan, originalLength + 1, imageSpanEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (showTheme) {
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_author);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(themeIconWidthDp),
                    CommonUtils.dpToPx(themeIconHeightDp));
            int originalLength = builder.length();
            builder.append(" [isAuthor]");
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            int imageSpanEndIndex = originalLength + BADGE_ICON_LENGTH;
            builder.setSpan(imageSpan, originalLength + 1, imageSpanEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Any nonzero authorType switches the icon on; its value does not choose a different
        // drawable.
        if (authorType != 0) {
            int iconSize = CommonUtils.dpToPx(authorTypeIconSizeDp);
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_zuozhebiaoshi);
            drawable.setBounds(0, 0, iconSize, iconSize);
            int originalLength = builder.length();
            builder.append(" [authorType]");
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            int imageSpanEndIndex = originalLength + MEDAL_BADGE_LENGTH;
            builder.setSpan(imageSpan, originalLength + 1, imageSpanEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Null or empty text still gets the badges, appended to an empty builder.
     */
    public static SpannableStringBuilder addBadgesToText(String text, int authorType, int authorTypeIconSizeDp,
            boolean showVip, int vipIconWidthDp, int vipIconHeightDp) {
        SpannableStringBuilder builder = null;
        if (CommonUtils.isEmpty(text)) {
            builder = new SpannableStringBuilder("");
        } else {
            builder = new SpannableStringBuilder(text);
        }
        return addBadges(builder, authorType, authorTypeIconSizeDp, false,
                0, 0, showVip, vipIconWidthDp, vipIconHeightDp);
    }

    /**
     * Gradient endpoints for the discount tag; the FREE pair is used when the discount is zero.
     */
    private static final int DISCOUNT_TAG_COLOR_START = Color.parseColor("#FFA869");
    private static final int DISCOUNT_TAG_COLOR_END = Color.parseColor("#FF5273");
    private static final int FREE_DISCOUNT_TAG_COLOR_START = Color.parseColor("#F1A8FF");
    private static final int FREE_DISCOUNT_TAG_COLOR_END = Color.parseColor("#7A67FF");

    /**
     * Appends a gradient tag for a price multiplier: zero shows the fixed text 限免, and any other
     * value is shown in tenths followed by 折.
     */
    public static SpannableStringBuilder appendDiscount(SpannableStringBuilder builder, double discount) {
        if (builder == null) {
            return new SpannableStringBuilder("");
        }

        // The negated range test also rejects NaN, which fails every comparison; values outside
        // [0, 1) leave the builder unchanged.
        if (!(discount >= 0 && discount < 1)) {
            return builder;
        }

        int startColor;
        int endColor;
        String text;

        if (discount == 0) {
            startColor = FREE_DISCOUNT_TAG_COLOR_START;
            endColor = FREE_DISCOUNT_TAG_COLOR_END;
            text = "限免";
        } else {
            startColor = DISCOUNT_TAG_COLOR_START;
            endColor = DISCOUNT_TAG_COLOR_END;
            DecimalFormat df = new DecimalFormat("#.0");
            // Scaling by ten and dropping ".0" turns 0.8 into "8折" and 0.85 into "8.5折".
            text = df.format(discount * 10).replace(".0", "") + "折";
        }

        // The space separates the tag from the preceding text and stays outside the span.
        builder.append(" ");
        int spanStart = builder.length();
        builder.append(text);
        int spanEnd = builder.length();

        GradientTagSpan span = new GradientTagSpan(startColor, endColor, ThemeManager.textColorFFto2B);
        span.setTextSize(CommonUtils.spToPxApp(10));
        span.setHorizontalPadding(CommonUtils.dpToPx(4));
        span.setVerticalPaddingFromDraw(CommonUtils.dpToPx(2));
        builder.setSpan(span, spanStart, spanEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Placeholder lengths for the VIP and audio badges, each counting its leading space.
     */
    private static final int VIP_BADGE_LENGTH = " [vipType]".length();
    private static final int AUDIO_VIP_BADGE_LENGTH = " [audioVip]".length();

    /**
     * Appends the VIP icon, then the audio icon, each over its own bracketed placeholder and
     * scaled to vipIconSizeDp. vipGap moves a drawable 3dp right within its bounds, which adds
     * room on the badge's left.
     */
    public static SpannableStringBuilder appendVipIcons(SpannableStringBuilder builder, boolean showVip, boolean isAudioVip, int vipIconSizeDp) {
        if (builder == null) {
            return new SpannableStringBuilder("");
        }
        CommonUtils.dpToPx(2);
        int iconSize = CommonUtils.dpToPx(vipIconSizeDp);
        int vipGap = CommonUtils.dpToPx(3);
        if (showVip) {
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_article_vip);
            drawable.setBounds(vipGap, 0, iconSize + vipGap, iconSize);
            int originalLength = builder.length();
            builder.append(" [vipType]");
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            int imageSpanEndIndex = originalLength + VIP_BADGE_LENGTH;
            builder.setSpan(imageSpan, originalLength + 1, imageSpanEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (isAudioVip) {   // 已显示 VIP 图标时有声图标不再留左间距
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_tuijian_yousheng);
            // With vipIconSizeDp 16 and showVip set, the audio bounds span 0 to 16dp; without the
            // VIP icon they span 3 to 19dp, the same offset the VIP icon uses.
            drawable.setBounds(showVip ? 0 : vipGap, 0, showVip ? iconSize : iconSize + vipGap, iconSize);
            int originalLength = builder.length();
            builder.append(" [audioVip]");
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            int imageSpanEndIndex = originalLength + AUDIO_VIP_BADGE_LENGTH;
            builder.setSpan(imageSpan, originalLength + 1, imageSpanEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Null or empty text starts from an empty builder, so the icons are still appended.
     */
    public static SpannableStringBuilder appendVipIconsToText(
            String text, boolean showVip, boolean isAudioVip, int vipIconSizeDp) {
        SpannableStringBuilder builder = null;
        if (CommonUtils.isEmpty(text)) {
            builder = new SpannableStringBuilder("");
        } else {
            builder = new SpannableStringBuilder(text);
        }
        return appendVipIcons(builder, showVip, isAudioVip, vipIconSizeDp);
    }

    public static void doNothing() {}
}
