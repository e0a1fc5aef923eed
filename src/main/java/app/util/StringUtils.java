/*
 * Static string helpers: regex format checks, number and count formatting, lenient parsing with a
 * fallback, null-tolerant reads from fastjson objects, and small span and HTML helpers. The
 * validators reject null or whitespace-only input before matching. The parse methods log any
 * exception through AppLog and return their default, and the JSON readers return empty or zero for
 * a missing key.
 */
package app.util;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSONObject;

public class StringUtils {

    public static final Pattern EMAIL_PATTERN =
            Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    /**
     * An optional sign followed by any run of digits and dots; matches() requires the whole string
     * to fit.
     */
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("^[-\\+]?[.\\d]*$");
    public static final Pattern INTEGER_PATTERN = Pattern.compile("^[-\\+]?[\\d]*$");
    public static final Pattern DIGITS_PATTERN = Pattern.compile("[0-9]*");
    /**
     * An optional minus, optional integer digits and an optional dot, then at least one digit:
     * "3", ".5" and "-1.25" match, "1." does not.
     */
    public static final Pattern FLOAT_PATTERN = Pattern.compile("-?[0-9]*\\.?[0-9]+");
    /**
     * Eighteen characters in digit groups of 6, 4, 2, 2 and 3, ending in a digit or an X in either
     * case.
     */
    public final static Pattern ID_CARD_18_PATTERN = Pattern.compile(
            "^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X|x)$");
    /**
     * Accepts 15 digits, 18 digits, or 17 digits plus a final digit or X in either case.
     */
    public final static Pattern ID_CARD_PATTERN = Pattern.compile(
            "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$");

    public static final String CHARSET_UTF8 = "utf-8";

    /**
     * Keeps at most three fraction digits and drops trailing zeros: 2.50 gives "2.5", and 3.0
     * gives "3".
     */
    public static String formatDecimal(double value) {
        String pattern = "#.###";
        DecimalFormat formatter = new DecimalFormat(pattern);
        return formatter.format(value);
    }

    public static String formatCount(int count) {
        // Zero produces an empty string, so no count is shown.
        if (count == 0) {
            return "";
        }
        String rawCount = Integer.toString(count);
        return formatAbbreviated(rawCount);
    }

    /**
     * Under five characters the text is unchanged. Exactly five keeps the first two digits with a
     * dot between them and appends W, so "12345" becomes "1.2W" (truncated, not rounded). Longer
     * text drops the last four digits and appends W+, so "123456" becomes "12W+".
     */
    public static String formatAbbreviated(String text) {
        String result;
        if (text.length() < 5) {
            result = text;
        } else if (text.length() == 5) {
            StringBuilder stringBuilder = new StringBuilder(text);
            stringBuilder.delete(text.length() - 3, text.length());
            stringBuilder.insert(stringBuilder.length() - 1, ".");
            stringBuilder.append("W");
            result = stringBuilder.toString();
        } else {
            result = String.format("%sW+", text.substring(0, text.length() - 4));
        }
        return result;
    }

    /**
     * Returns "" for a null object, a null key, a missing key, or a value that reads back as null
     * or empty, so callers never receive null.
     */
    public static String getStringOrEmpty(JSONObject jsonObject, String key) {
        String result = "";
        if (jsonObject == null || key == null) {
            return result;
        }
        String rawText = "";
        if (jsonObject.containsKey(key)) {
            rawText = jsonObject.getString(key);
        }
        if (!TextUtils.isEmpty(rawText)) {
            result = rawText;
        }
        return result;
    }

    /**
     * Colors [start, end) after raising start to at least 0 and lowering end to at most the text
     * length: for "hello" with -2 and 9, the whole word is colored.
     */
    public static CharSequence highlightRange(String text, int color, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int startIndex = start < 0 ? 0 : start;
        int endIndex = end > text.length() ? text.length() : end;

        SpannableString textWithSearchWordHighlighted = new SpannableString(text);
        textWithSearchWordHighlighted.setSpan(
                new ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return textWithSearchWordHighlighted;
    }

    // creates a link displayed underlined and bold in text
    public static Spanned createUnderlinedLink(Context context, int idText) {
        String text = context.getString(idText);
        return Html.fromHtml("<a href=\"\"><u><b>" + text + " </b></u></a>");
    }

    /**
     * A missing key gives 0; jsonObject must be non-null.
     */
    public static int getIntOrZero(JSONObject jsonObject, String name) {
        if (jsonObject.containsKey(name)) {
            return jsonObject.getIntValue(name);
        } else {
            return 0;
        }
    }

    /**
     * Each of the length characters is drawn from 62 letters and digits by a Random created per
     * call; zero or negative length gives "".
     */
    public static String randomAlphanumeric(int length) {
        Random random = new Random();
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int index = random.nextInt(chars.length());
            builder.append(chars.charAt(index));
        }
        return builder.toString();
    }

    public static String removeWhitespace(String str) {
        if (str == null || "".equals(str)) {
            return str;
        }
        // Deletes every whitespace character, so " a b\n" becomes "ab"; null and "" are returned
        // unchanged.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * Form-encodes text as UTF-8, so spaces become "+"; def is returned only when the encoding is
     * reported unsupported.
     */
    public static String urlEncode(String text, String def) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLog.logThrowable(e);
        }
        return def;
    }

    /**
     * Joins the first three decimal digits with dots: 123 and 1234 both give "V1.2.3", and fewer
     * than three digits throws ArrayIndexOutOfBoundsException.
     */
    public static String formatVersion(int packedVersion) {
        char[] versionChars = String.valueOf(packedVersion).toCharArray();
        return "V" + versionChars[0] + "." + versionChars[1] + "." + versionChars[2];
    }

    public static long getLongOrZero(JSONObject jsonObject, String name) {
        if (jsonObject.containsKey(name)) {
            return jsonObject.getLongValue(name);
        } else {
            return 0;
        }
    }

    public static boolean isDecimal(String s) {
        if (s == null || s.trim().length() == 0) {
            return false;
        }
        // The untrimmed string is matched, so surrounding spaces make the check fail; the same
        // holds for the other validators.
        return DECIMAL_PATTERN.matcher(s).matches();
    }

    public static boolean isEmail(String email) {
        if (email == null || email.trim().length() == 0) {
            return false;
        }
        return EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * True for null, whitespace-only text, or the word null in any case; isValidText and
     * isNotBlank return the opposite.
     */
    public static boolean isBlank(String text) {
        return (text == null || "".equalsIgnoreCase(text.trim()) ||
                "null".equalsIgnoreCase(text.trim()));
    }

    public static boolean isIdCard(String idCard) {
        if (idCard == null || idCard.trim().length() == 0) {
            return false;
        }
        return ID_CARD_PATTERN.matcher(idCard).matches();
    }

    public static boolean isInteger(String s) {
        if (s == null || s.trim().length() == 0) {
            return false;
        }
        return INTEGER_PATTERN.matcher(s).matches();
    }

    public static boolean isValidText(String text) {
        return text != null
                && !"".equalsIgnoreCase(text.trim())
                && !"null".equalsIgnoreCase(text.trim());
    }

    public static boolean isDigits(String s) {
        if (s == null || s.trim().length() == 0) {
            return false;
        }
        return DIGITS_PATTERN.matcher(s).matches();
    }

    public static boolean isFloat(String s) {
        if (s == null || s.trim().length() == 0) {
            return false;
        }
        return FLOAT_PATTERN.matcher(s).matches();
    }

    /**
     * Removes everything from each < to the next >, so "<b>hi</b>" becomes "hi"; entities stay as
     * written.
     */
    public static String stripHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        Pattern p = Pattern.compile("<[^>]*>");
        Matcher m = p.matcher(html);
        return m.replaceAll("");
    }

    public static int parseInt(String raw) {
        return parseIntOrDefault(raw, 0);
    }

    /**
     * Parses through double, so decimals are accepted and truncated toward zero: "3.9" gives 3,
     * and "-3.9" gives -3. Out-of-range values saturate at the int limits, and null or non-numeric
     * input logs the exception and returns def.
     */
    public static int parseIntOrDefault(String raw, int def) {
        try {
            double d = Double.valueOf(raw);
            return (int) d;
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
        return def;
    }

    public static long parseLong(String raw) {
        return parseLongOrDefault(raw, 0);
    }
    
    /**
     * Accepts only whole numbers; "3.9" or null logs the exception and returns def.
     */
    public static long parseLongOrDefault(String raw, long def) {
        try {
            return Long.parseLong(raw);
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
        return def;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case, so null gives false.
     */
    public static boolean parseBoolean(String raw) {
        try {
            return Boolean.parseBoolean(raw);
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
        return false;
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * The negation of isBlank.
     */
    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * Same as getStringOrEmpty.
     */
    public static String optString(JSONObject jsonObject, String key) {
        return getStringOrEmpty(jsonObject, key);
    }

    /**
     * Same as getStringOrEmpty.
     */
    public static String getString(JSONObject jsonObject, String key) {
        return getStringOrEmpty(jsonObject, key);
    }

    /**
     * Same as getIntOrZero.
     */
    public static int getInt(JSONObject jsonObject, String name) {
        return getIntOrZero(jsonObject, name);
    }

    /**
     * Same as parseInt, so invalid input yields 0.
     */
    public static int toInt(String raw) {
        return parseInt(raw);
    }
}
