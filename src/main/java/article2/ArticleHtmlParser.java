/*
 * Prepares article HTML for display: it marks the end of every paragraph with a <dp> element, tags
 * each marker with its paragraph id and any matching comment count and status, copies the href of
 * an enclosing link onto each image, and wraps the resulting body as a page. parseParagraphs does
 * this in one pass over a Jsoup document, reading the static pageIndex as the index of the page it
 * emits. When curThick is positive it instead measures each paragraph's rendered text height with
 * a TextPaint, and in that branch no page is added to the returned list.
 */
package article2;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import app.util.AppLog;
import com.talbezo.tanke.bean.ParagraphComment;
import com.valdazo.tanke.ui.detailpage.DetailConfig;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleHtmlParser {

    /**
     * Read by parseParagraphs as the index given to the page it builds.
     */
    public static int pageIndex;
    public static int pageCount;

    public static List<ArticleHtmlParser.ParsedPage> parseParagraphs(String html,
                                                                     List<ParagraphComment> paragraphList,
                                                                     int curThick,
                                                                     DetailConfig detailConfig) {
        List<ArticleHtmlParser.ParsedPage> subHtmlList = new ArrayList<>();
        Paint textPaint;
        // A paint exists only for positive curThick, sized from detailConfig for the Desc item
        // type, so zero or negative curThick always reaches the single-page branch below.
        if (curThick > 0) {
            textPaint = new TextPaint();
            textPaint.setTextSize(detailConfig.getLayoutId(DetailConfig.DetailItemType.Desc));
        } else {
            textPaint = null;
        }
        // Every paragraph end gets a <dp> marker that later carries its comment info
        String strTemp = html.replace("</p>", "<dp>0</dp></p>");
        String sourceHtml = strTemp;
        // Fragments lacking both an <html> and a <body> tag get a full HTML 4.01 skeleton, so the
        // body serialized at the end holds exactly the fragment; input with either tag is parsed
        // as given.
        if (!strTemp.contains("<html") && !strTemp.contains("<body")) {
            sourceHtml = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html40/strict.dtd\">\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                    "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" />\n" +
                    "<meta name=\"Generator\" content=\"HTMLWriteSimple\" />\n" +
                    "</head>\n" +
                    "<body>\n" +
                    sourceHtml +
                    "</body>\n" +
                    "</html>\n";
        }
        Document document = Jsoup.parse(sourceHtml);
        if (document != null) {
            Elements elements = document.getElementsByTag("p");
            Elements pointElements = document.getElementsByTag("dp");
            // Paragraphs and markers are paired by index, so annotation runs only when their
            // counts match; otherwise, or with a null or empty comment list, every marker keeps
            // only its text 0 and no attributes.
            if (paragraphList != null &&
                    paragraphList.size() > 0 &&
                    elements != null &&
                    pointElements != null &&
                    elements.size() == pointElements.size()) {
                for (int i = 0; i < elements.size(); i++) {
                    Element ele = elements.get(i);
                    Element pEle = pointElements.get(i);
                    // dataset() yields data-* attributes without the prefix, so this reads
                    // data-pid; paragraphs without one share the id 0.
                    String pId = ele.dataset().get("pid");
                    if (pId == null || pId.length() == 0) {
                        pId = "0";
                    }
                    pEle.attr("id", pId);

                    // Every comment whose id matches is applied, so with duplicate ids the last
                    // one in the list sets count and status.
                    for (int j = 0; j < paragraphList.size(); j++) {
                        ParagraphComment paragraphComment = paragraphList.get(j);
                        if (paragraphComment.getPId().equals(pId)) {
                            pEle.attr("count", paragraphComment.getCount() + "");
                            pEle.attr("status", paragraphComment.getStatus() + "");
                        }
                    }
                }
            }
            Elements imgs = document.getElementsByTag("img");
            if (imgs != null && imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    Element img = imgs.get(i);
                    Element pre = img.parent();
                    // Only an image whose direct parent is an <a> with an href gets a link
                    // attribute; e.g. <a href=x><img></a> yields <img link=x>, but an image inside
                    // a span inside the link is skipped.
                    if (pre.tagName().equals("a") && pre.hasAttr("href")) {
                        String link = pre.attributes().get("href");
                        img.attr("link", link);
                    }
                }
            }
            if (curThick != 0 && textPaint != null) {
                long time = System.currentTimeMillis();
                List<Integer> eleHeights = new ArrayList<Integer>();
                Rect rect = new Rect();
                // getTextBounds measures each paragraph's whole text as a single line, so each
                // height reflects the tallest glyphs, not the number of wrapped lines.
                for (int i = 0; i < elements.size(); i++) {
                    Element ele = elements.get(i);
                    textPaint.getTextBounds(ele.text(), 0, ele.text().length(), rect);
                    eleHeights.add(rect.height());
                }
                AppLog.errorWithCaller("TIME = " + (System.currentTimeMillis() - time));

            } else {
                // The single page holds the whole body element, <body> tag included, with the
                // markers and link attributes added above.
                ParsedPage subhtml = new ParsedPage();
                subhtml.index = pageIndex;
                subhtml.html = document.body().toString();
                subHtmlList.add(subhtml);
            }
        }

        return subHtmlList;
    }

    /**
     * One chunk of prepared article HTML together with its page index.
     */
    public static class ParsedPage {
        public int index;
        public String html;
    }
}
