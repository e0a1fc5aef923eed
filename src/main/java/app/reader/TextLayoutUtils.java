/*
 * Sizes drawables for inline use in text and hand-justifies TextView content. The drawable helpers
 * convert intrinsic size to pixels and call scaleRect. scaleRect caps width at textSize while
 * keeping the aspect ratio, then multiplies by the available width minus both margins, divided by
 * textSize. The available width is maxPadding when positive, otherwise the screen width.
 * justifyText uses wrapText to break words into lines that fit a width, and wrapText calls
 * padWords to widen the gaps on every line except the last. parseOtherValue stands apart, pulling
 * an integer after a colon.
 */
package app.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.TextView;

import java.util.ArrayList;

import app.util.CommonUtils;
import app.util.StringUtils;

/**
 * textView布局工具
 */
public class TextLayoutUtils {

    /**
     * Uses a 16dp margin and 320 as the reference textSize.
     */
    public static Rect drawableRect(Context context, Drawable drawable) {
        return drawableRectWithMargin(context, drawable, 16, 320, 0);
    }

    public static Rect drawableRectWithWidth(Context context, Drawable drawable, float textSize) {
        return drawableRectWithMargin(context, drawable, 16, textSize, 0);
    }

    public static Rect drawableRectWithWidthAndPadding(Context context, Drawable drawable, float textSize, int maxPadding) {
        return drawableRectWithMargin(context, drawable, 16, textSize, maxPadding);
    }

    /**
     * 根据drawable处理大小，间距是dp
     */
    public static Rect drawableRectWithMargin(Context context, Drawable drawable, int margin, float textSize, int maxPadding) {
        return scaleRect(
                context
                , CommonUtils.dpToPx(drawable.getIntrinsicWidth())
                , CommonUtils.dpToPx(drawable.getIntrinsicHeight())
                , margin
                , textSize
                , maxPadding);
    }

    /**
     * 处理Rect尺寸
     *
     * @param margin  左右间距, dp
     * @return 保持宽高比, 根据textSize对rect进行等比例缩放
     */
    public static Rect scaleRect(Context context, float src_width, float src_height, int margin, float textSize, int maxPadding) {
        Activity activity = CommonUtils.getActivity(context);
        // Without an Activity behind the context, an empty rect is returned.
        if (activity == null) {
            return new Rect(0, 0, 0, 0);
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // A positive maxPadding replaces the screen width as the width to fill.
        float target_width = maxPadding > 0 ? maxPadding : dm.widthPixels;

        // Caps width at textSize with the same ratio; 400x200 with textSize 320 becomes 320x160.
        if (src_width > textSize) {
            src_height = textSize / src_width * src_height;
            src_width = textSize;

        }

        // Scale factor for filling the width. If the target is 1080 and dpToPx(32) gives 96, then
        // (1080-96)/320 = 3.075, turning 320x160 into 984x492.
        float density = (target_width - CommonUtils.dpToPx(2 * margin)) / textSize;

        return new Rect(0,
                0,
                (int) (density * src_width),
                (int) (density * src_height));
    }

    /**
     * 对齐文本
     *
     * @param width 每行应该占用的宽度
     */
    public static void justifyText(TextView tv, float width) {
        CharSequence raw = tv.getText();
        String text = raw.toString();
        ArrayList<String> lines = wrapText(text, tv.getPaint(), width);
        // wrapText's first line starts with a space, and replaceFirst strips that leading
        // whitespace after the join.
        String justifiedText = TextUtils.join(" ", lines);
        justifiedText = justifiedText.replaceFirst("\\s", "");
        tv.setText(justifiedText);
    }

    /**
     * 辅助justifyText, 补齐空格
     */
    public static String padWords(String line, int numSpaces) {
        // Spreads numSpaces extra spaces across the gaps: each full pass widens every separator by
        // one, and leftovers go to the first words. For "a b c" with 5, the separator grows to
        // three spaces with 1 left over, giving "a    b   c   ".
        String[] words = line.split("\\s");
        String result = "";
        String space = " ";
        // The words.length > 1 guard stops an endless loop, because a single word has zero gaps
        // and numSpaces >= 0 would always hold.
        while (words.length > 1 && numSpaces >= words.length - 1) {
            space += " ";
            numSpaces -= words.length - 1;
        }

        int i = 0;
        for (String word : words) {
            // Every word, including the last, is followed by a separator, so padded lines end in
            // spaces.
            result += (i++ < numSpaces) ? word + " " + space : word + space;
        }
        return result;
    }

    /**
     * 辅助justifyText, 分行
     */
    public static ArrayList<String> wrapText(String text, Paint paint, float width) {
        String line = "";
        String[] words = text.split("\\s");
        ArrayList<String> lines = new ArrayList<>();
        for (String word : words) {
            // The first line accumulates a leading space because line starts empty.
            if (paint.measureText(line + " " + word) <= width) {
                line += " " + word;
            } else {
                // Leftover width divided by one space's width gives how many spaces to add,
                // truncated toward zero.
                float spaceNeeded = width - paint.measureText(line);
                int numSpaces = (int) (spaceNeeded / paint.measureText(" "));
                lines.add(padWords(line, numSpaces));
                line = word;
            }
        }
        // The final line is added unpadded, so it stays ragged.
        lines.add(line);
        return lines;
    }

    /**
     * 含"other"时解析冒号后的整数, 失败返回0
     */
    public static int parseOtherValue(String order_log) {
        // For "other: 12" the text after the colon is trimmed and parsed to 12. With no colon,
        // indexOf gives -1 and the whole string is parsed. Any exception from parsing returns 0.
        if (order_log.contains("other")) {
            int start = order_log.indexOf(":"), length = order_log.length();
            if (start < length) {
                String asset = order_log.subSequence(start + 1, length).toString();
                asset = asset.trim();
                try {
                    return StringUtils.parseInt(asset);
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }
}
