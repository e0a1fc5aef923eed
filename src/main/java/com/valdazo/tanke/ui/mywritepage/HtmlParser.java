/*
 * Turns an HTML string into a SpannableStringBuilder and passes it to a callback. Each element
 * that the parser selects becomes one block in the output. A block is either the element's plain
 * text or an ImageSpan built from the first image that loads. An element with a data-pid attribute
 * also gets a CommentCountSpan that holds that pid. Images are loaded one at a time with Glide's
 * submit().get(), so parseHtml blocks the calling thread until each load finishes. The callback
 * runs on that same thread before parseHtml returns.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import advert.ImageUtils;

import com.bumptech.glide.Glide;
import com.talbezo.tanke.bean.ParagraphComment;

import java.util.concurrent.ExecutionException;

import app.spans.CommentCountSpan;
import app.reader.TextLayoutUtils;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;
import ui.richtext.UrlDrawable;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlParser {
    /**
     * htmlText must not be null, because contains() is called on it at once. articleId is used
     * only to build local image file names. callback may be null.
     */
    public static void parseHtml(final Context context, String htmlText, int width, long articleId, ParseCallback callback) {

        // A fragment that contains neither "<html" nor "<body" is wrapped in a full HTML 4.01
        // skeleton so its content sits inside body. The check is case-sensitive.
        if (!htmlText.contains("<html") && !htmlText.contains("<body")) {
            htmlText = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html40/strict.dtd\">\n" +
                    "<html>\n" +
                    "<head>\n" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                    "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\" />\n" +
                    "<meta name=\"Generator\" content=\"HTMLWriteSimple\" />\n" +
                    "</head>\n" +
                    "<body>\n" + htmlText +
                    "</body>\n" +
                    "</html>\n";
        }
        Document document = Jsoup.parse(htmlText);
        // Every block is appended here. If no element is selected, the callback still receives an
        // empty builder.
        final SpannableStringBuilder mSSBuilder = new SpannableStringBuilder();
        if (document != null) {
            Elements elements = document.getElementsByTag("");
            if (elements != null) {
                // The index i decides the separators: a leading newline for an image in the first
                // position, and no trailing separator after the last element.
                for (int i = 0; i < elements.size(); i++) {
                    Element element = elements.get(i);
                    // In the local-image branch this flag is set before the load is tried. If that
                    // load fails, the element adds nothing at all, not even its text.
                    boolean isImage = false;

                    Elements images = element.getElementsByTag("img");
                    element.getElementsByTag("");
                    String imgSrc = null;
                    Drawable mDrawable = null;
                    // dataset() maps the element's data-* attributes by their names without the
                    // prefix, so data-pid is read as "pid".
                    String pId = element.dataset().get("pid");
                    // For remote images, the first img whose src is not blank and that Glide loads
                    // becomes the block. Later img tags in the same element are ignored.
                    if (images != null && images.size() > 0) {
                        for (Element image : images) {
                            String curImgSrc = image.attr("src");
                            if (!StringUtils.isBlank(curImgSrc)) {
                                AppLog.info("draft", "curImgSrc" + curImgSrc);

                                try {
                                    // This is a blocking load. On failure the exception is printed
                                    // and mDrawable stays null, so the loop moves on to the next
                                    // img.
                                    mDrawable = Glide.with(context).load(curImgSrc).submit().get();

                                } catch (ExecutionException | InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (mDrawable != null) {
                                    isImage = true;
                                    imgSrc = curImgSrc;
                                    break;
                                }
                            }
                        }
                    } else {
                        // getAllElements() includes the element itself. Any tag whose name
                        // contains "img" counts as a local image. For example, a tag named "img12"
                        // gives substring(3) = "12", which is combined with articleId into a local
                        // file name.
                        for (Element child : element.getAllElements()) {
                            String imgTag =  child.tagName();
                            if (imgTag.contains("img")) {
                                isImage = true;
                                //拼接返回本地图片的路径
                                String localImagePath = ImageUtils.buildLocalImageName(articleId, imgTag.substring(3, imgTag.length()));
                                try {
                                    mDrawable = Glide.with(context).load(localImagePath).submit().get();
                                } catch (ExecutionException | InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The search stops at the first matching tag, whether or not its
                                // drawable loaded.
                                break;
                            }
                        }
                    }
                    if (isImage) {
                        if (mDrawable != null) {
                            UrlDrawable d = new UrlDrawable(context);
                            d.drawable = mDrawable;
                            d.setUrlString(imgSrc);
                            // The target width is the screen width minus 32 dp. On a 1080 px
                            // screen where 32 dp is 96 px, the image is fitted to 984 px.
                            Rect bounds = TextLayoutUtils.drawableRectWithWidth(context, mDrawable, CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32));
                            // ImageSpan sizes the line from the wrapper's bounds, so the inner
                            // drawable gets the same bounds to keep the drawn area and the
                            // reserved space equal.
                            d.setBounds(bounds);
                            mDrawable.setBounds(bounds);
                            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                            // If the first element is an image, a newline is put before it so the
                            // builder is not empty when the span is attached.
                            if (i == 0) {
                                mSSBuilder.append("\n");
                            }
                            mSSBuilder.append("");
                            // The span covers the last character in the builder.
                            // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later from extending
                            // it.
                            mSSBuilder.setSpan(span, mSSBuilder.length() - 1,
                                    mSSBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The comment span carries only the paragraph id. It is placed right
                            // after the image, with the same exclusive flags.
                            if (pId != null) {
                                mSSBuilder.append("");
                                ParagraphComment paragraphComment = new ParagraphComment();
                                paragraphComment.setPId(pId);
                                mSSBuilder.setSpan(new CommentCountSpan(paragraphComment),
                                        mSSBuilder.length() - 1, mSSBuilder.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // Image blocks are followed by one newline and text blocks by two.
                            // Nothing is added after the last element.
                            if (i != elements.size() - 1) {
                                mSSBuilder.append("\n");
                            }
                        }
                    } else {
                        // Jsoup's text() joins the element's own text and its descendants' text,
                        // with whitespace normalised. Empty text adds nothing, but the pid span
                        // and the separator still apply.
                        String content = element.text();
                        if (!TextUtils.isEmpty(content)) {
                            mSSBuilder.append(content);
                        }
                        if (pId != null) {
                            mSSBuilder.append("");
                            ParagraphComment paragraphComment = new ParagraphComment();
                            paragraphComment.setPId(pId);
                            mSSBuilder.setSpan(new CommentCountSpan(paragraphComment),
                                    mSSBuilder.length() - 1, mSSBuilder.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (i != elements.size() - 1) {
                            mSSBuilder.append("\n\n");
                        }
                    }
                }
            }
        }
        // The result is delivered synchronously. With a null callback the built text is discarded.
        if (callback != null) {
            callback.onParsed(mSSBuilder);
        }
    }

    /**
     * Receives the finished builder on the thread that called parseHtml.
     */
    public interface ParseCallback {
        void onParsed(SpannableStringBuilder ssb);
    }
}
