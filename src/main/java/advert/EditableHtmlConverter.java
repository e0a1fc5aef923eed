/*
 * Turns the text of an Editable into HTML, one paragraph per line. A line whose range holds an
 * ImageSpan with a UrlDrawable becomes an image paragraph: its URL when the drawable has one,
 * otherwise a numbered placeholder whose bitmap goes into bitmaps in the same order. getHtml runs
 * the conversion once and caches the result in html.
 */
package advert;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.style.ImageSpan;

import java.util.ArrayList;

import app.util.AppLog;
import app.util.HtmlUtils;
import app.util.StringUtils;
import ui.richtext.UrlDrawable;

public class EditableHtmlConverter {

    public String html;

    /**
     * Filled in placeholder order, so the bitmap for img0 comes first and the one for img1 second,
     * as long as each image without a URL carries a BitmapDrawable.
     */
    public ArrayList<Bitmap> bitmaps;

    public Editable editable;

    public EditableHtmlConverter(Editable editable) {
        this.editable = editable;
    }

    public final void convertToHtml() {
        // 1. 将 \r\n 转换为 \n
        String editableStr = editable.toString();
        editableStr = editableStr.replaceAll("\r\n", "\n");

        // 2. 将字符串按 \n 分解
        String[] rowStr = editableStr.split("\n");

        // 3. 对每一行扫描 ImageSpan -> 等到全部完成
        StringBuilder paragList = new StringBuilder();

        int startIndex = 0;
        int endIndex = 0;

        int imgId = 0;
        boolean startHasSpace = false;
        boolean endHasSpace = false;

        for (int i = 0; i < rowStr.length; i++) {
            String rowContent = rowStr[i];

            startIndex = endIndex;
            endIndex = startIndex + rowContent.length();

            UrlDrawable drawable = findImageDrawable(startIndex, endIndex);
            if (drawable != null) {

                // When the first line was empty and the second is an image, the builder is reset
                // so the output does not open with an empty paragraph.
                if (i == 1) {
                    // 排除第一段没有文字的情况，重新起一段
                    if (startHasSpace) {
                        paragList = new StringBuilder();
                        startHasSpace = false;
                    }
                }

                // 以 String urlString 为标准
                if (!StringUtils.isBlank(drawable.getUrlString())) {
                    // 已经有 urlString，直接写入
                    paragList.append("<p><img src=\"").append(drawable.getUrlString()).append("\"/></p>");
                } else {
                    // 从 span 取出bitmap，写入到 html，记录 id、bitmap
                    Drawable innerDrawable = drawable.drawable;
                    if (innerDrawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) innerDrawable).getBitmap();
                        bitmaps.add(bitmap);
                    }
                    // imgId increases even when the drawable is not a BitmapDrawable and no bitmap
                    // is stored, which the count check at the end reports.
                    paragList.append(String.format("<p><img%d></p>", imgId++));
                }

                if (i == (rowStr.length - 2)) {
                    endHasSpace = true;
                }
            // 如果每一行没有图片
            } else {
                // 记录 一开始有空行
                if (i == 0) {
                    if (rowContent.length() == 0) {
                        startHasSpace = true;
                    }
                }
                // 图片后结尾的空行不输出
                if (i == (rowStr.length - 1)) {
                    if (endHasSpace && rowContent.length() == 0) {
                        endHasSpace = false;
                        continue;
                    }
                }

                paragList.append(String.format("<p>%s</p>", editableStr.substring(startIndex, endIndex)));
            }

            // 加上\n
            endIndex += 1;
        }

        // 4. 根据输出list取值
        html = paragList.toString();
        html = HtmlUtils.decodeEntities(html);

        // 5. 校验ImageId和个数是否吻合
        if (imgId != bitmaps.size()) {
            AppLog.errorWithCaller(String.format("警告:图片数量不符!!!数:%d,图:%d", imgId, bitmaps.size()));
        }
    }

    /**
     * Only the first ImageSpan returned for the range is examined; a span with any other drawable
     * type makes the line count as text.
     */
    public final UrlDrawable findImageDrawable(int startIndex, int endIndex) {
        ImageSpan span = SpanUtils.getFirstSpanInRange(editable, startIndex, endIndex, ImageSpan.class);
        if (span != null) {
            Drawable drawable = span.getDrawable();
            if (drawable != null && drawable instanceof UrlDrawable) {
                return (UrlDrawable)drawable;
            }
        }
        return null;
    }

    /**
     * bitmaps is created here before conversion because convertToHtml adds to it; once html is
     * set, later calls return it without rescanning the Editable.
     */
    public String getHtml() {
        if (html == null) {
            // 生成 html
            bitmaps = new ArrayList<>();
            convertToHtml();
        }
        return html;
    }
}
