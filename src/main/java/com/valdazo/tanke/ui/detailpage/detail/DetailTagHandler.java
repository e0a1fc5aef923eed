/*
 * Html.TagHandler that turns custom markup in detail-page HTML into clickable spans. Html.fromHtml
 * calls handleTag for the custom tags and for the closing img tag, after the ImageSpan for that
 * image is already in the output. An opening tag stores the current output length as a start
 * offset in a field. The matching closing tag uses that offset and the new length to lay spans
 * over the text in between. Closing img tags size the newest ImageSpan, cache its attributes in
 * ImageSizeCache by source, and add a ClickSpan. dp tags get a CommentCountSpan and mybutton tags
 * a drawn button. Clicks go to the TagCallback, and the setters must run before parsing to affect
 * it.
 */
package com.valdazo.tanke.ui.detailpage.detail;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.view.View;

import app.holder.AppPaths;
import app.reader.LikeInfo;
import app.reader.TextLayoutUtils;
import app.spans.CommentCountSpan;
import app.spans.ContentImageSpan;
import app.util.CommonUtils;
import app.util.ImageSizeCache;
import app.util.StringUtils;
import app.util.TextImageFactory;
import app.util.ThemeManager;

import com.talbezo.tanke.bean.ParagraphComment;

import java.lang.reflect.Field;

import org.xml.sax.XMLReader;

import ui.richtext.ClickSpan;
import ui.richtext.UrlDrawable;

public class DetailTagHandler implements Html.TagHandler {

    /**
     * Compared against the lower-cased tag name in handleTag.
     */
    public final String BUTTON_TAG = "mybutton";
    /**
     * tagName, editable and opening are overwritten on every handleTag call and hold only the most
     * recent tag.
     */
    public String tagName;
    public Editable editable;
    public boolean opening;
    public Context context;
    /**
     * Rebuilt on each closing img from every ImageSpan in the output, in span order; it is also
     * the array handed to onImageClicked.
     */
    public String[] imageSources;
    /**
     * imageWidth and imageHeight hold the pixel size given to the last image that was not hidden.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * An image whose source equals this string is given zero bounds and no click span.
     */
    public String hiddenSource;
    public TagCallback listener;
    /**
     * Start offset of the open dp or myTag element; both tags write this one field, so they must
     * not be nested in each other.
     */
    public int dpStart;
    /**
     * End offset of the text covered by the comment span, taken when the closing tag arrives.
     */
    public int textEnd;
    public int buttonStart, buttonEnd;
    public String unusedSource;
    public int unusedFlag = 0;
    /**
     * Values 1 and 2 switch images to a fixed 120 dp width; any other value keeps the scaleRect
     * size.
     */
    public int displayMode = 0;
    /**
     * When true, comment spans are added without a click handler.
     */
    public boolean readOnly = false;

    public DetailTagHandler(Context context) {
        this.context = context;
    }

    public final void markDpStart(Editable output) {
        dpStart = output.length();
    }

    public final void markTextEnd(Editable output) {
        textEnd = output.length();
    }

    public final void markButtonStart(Editable output) {
        buttonStart = output.length();
    }

    public final void markMyTagStart(Editable output) {
        dpStart = output.length();
    }

    /**
     * Reads id, count and status from the closing dp tag and covers dpStart..textEnd with a
     * CommentCountSpan, plus a ClickSpan when the comment is clickable.
     */
    public final void addCommentSpan(Editable output, XMLReader xmlReader) {
        textEnd = output.length();
        ParagraphComment comment = new ParagraphComment();
        // Any reflection failure is printed and swallowed, leaving the comment with its default
        // values, which then takes the non-clickable branch below if its count is not positive.
        try {
            // Read the current tag's attributes from the parser's internal element stack
            Field theStackField = xmlReader.getClass().getDeclaredField("theStack");
            theStackField.setAccessible(true);
            Object theStack = theStackField.get(xmlReader);

            Field theAttsField = theStack.getClass().getDeclaredField("theAtts");
            theAttsField.setAccessible(true);
            Object theAtts = theAttsField.get(theStack);

            Field dataField = theAtts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(theAtts);

            Field lengthField = theAtts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (int) lengthField.get(theAtts);

            // Each attribute takes 5 slots: +1 is the local name, +4 the value
            for (int i = 0; i < len; i++) {
                if ("id".equals(data[i * 5 + 1])) {
                    comment.setPId(data[i * 5 + 4]);
                } else if ("count".equals(data[i * 5 + 1])) {
                    comment.setCount(StringUtils.parseInt(data[i * 5 + 4]));
                } else if ("status".equals(data[i * 5 + 1])) {
                    comment.setStatus(StringUtils.parseInt(data[i * 5 + 4]));
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: count="3" with readOnly false gets both spans, while count="0" or a missing
        // count gets only the display span.
        if (comment.getCount() <= 0 || readOnly) {
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start edge join the span, but not text
            // inserted at the end.
            output.setSpan(new CommentCountSpan(comment, readOnly), dpStart, textEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return;
        }

        CommentCountSpan dpSpan = new CommentCountSpan(comment, readOnly);
        ClickSpan<CommentCountSpan> clickSpan = new ClickSpan<>(0, 0, 0);
        // The ClickSpan carries the CommentCountSpan as its data, so onCommentClicked can reach
        // the parsed comment.
        clickSpan.setData(dpSpan);
        clickSpan.setClickListener(new ClickSpan.SpanClickListener<CommentCountSpan>() {
            @Override
            public void onSpanClick(View widget, ClickSpan<CommentCountSpan> clickableSpan) {
                if (listener != null) {
                    listener.onCommentClicked(widget, clickableSpan);
                }
            }
        });
        output.setSpan(dpSpan, dpStart, textEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        output.setSpan(clickSpan, dpStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Closes a mybutton element by laying a stroked-text button image over buttonStart..buttonEnd;
     * a tap calls onButtonClicked.
     */
    public final void addButtonSpan(Editable editable) {
        buttonEnd = editable.length();
        TextImageFactory textImageFactory = new TextImageFactory();
        // The label is the escaped string literal; the 70 dp by 20 dp size passed here matches the
        // bounds set below.
        Drawable drawable = textImageFactory.createStrokedTextDrawable("\u663e\u793a\u5927\u56fe", ThemeManager.textColorC9to19,
                ThemeManager.textColor70to66, CommonUtils.spToPxApp(11.0F), CommonUtils.dpToPx(2.0F),
                CommonUtils.dpToPx(70.0F), CommonUtils.dpToPx(20.0F), CommonUtils.dpToPx(10.0F));

        // The span draws and measures with these bounds, so they must match the size the factory
        // was given.
        drawable.setBounds(0, 0, CommonUtils.dpToPx(70.0F), CommonUtils.dpToPx(20.0F));
        ContentImageSpan dpSpan = new ContentImageSpan(drawable);
        ClickSpan<ContentImageSpan> clickSpan = new ClickSpan<>(0, 0, 0);
        clickSpan.setData(dpSpan);
        clickSpan.setClickListener(new ClickSpan.SpanClickListener<ContentImageSpan>() {
            @Override
            public void onSpanClick(View widget, ClickSpan<ContentImageSpan> clickableSpan) {
                if (listener != null) {
                    listener.onButtonClicked();
                }
            }
        });
        editable.setSpan(dpSpan, buttonStart, buttonEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.setSpan(clickSpan, buttonStart, buttonEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Runs on every closing img tag. The height, width and link read here are applied only to the
     * newest ImageSpan; earlier spans keep what their own closing tags set.
     */
    public final void addImageSpans(Editable output, XMLReader xmlReader) {
        // Missing attributes leave width and height at 0 and the link at "".
        int imgHeight = 0;
        int imgWidth = 0;
        String imglink = "";
        try {
            // Read the current tag's attributes from the parser's internal element stack
            Field theStackField = xmlReader.getClass().getDeclaredField("theStack");
            theStackField.setAccessible(true);
            Object theStack = theStackField.get(xmlReader);

            Field theAttsField = theStack.getClass().getDeclaredField("theAtts");
            theAttsField.setAccessible(true);
            Object theAtts = theAttsField.get(theStack);

            Field dataField = theAtts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(theAtts);

            Field lengthField = theAtts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (int) lengthField.get(theAtts);

            // Each attribute takes 5 slots: +1 is the local name, +4 the value
            for (int i = 0; i < len; i++) {
                if ("data-height".equals(data[i * 5 + 1])) {
                    imgHeight = StringUtils.parseInt(data[i * 5 + 4]);
                } else if ("data-width".equals(data[i * 5 + 1])) {
                    // An empty data-width leaves the width at 0 instead of being parsed.
                    if (!"".equals(data[i * 5 + 4])) {
                        imgWidth = StringUtils.parseInt(data[i * 5 + 4]);
                    }
                } else if ("link".equals(data[i * 5 + 1])) {
                    imglink = data[i * 5 + 4];
                }
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The width goes into LikeInfo's type slot and the height into its like-id slot, and
        // scaleRect receives them in that order.
        int imgType = imgWidth;
        int imageLikeId = imgHeight;
        String imgContent = imglink;

        try {
            ImageSpan[] spans = output.getSpans(0, output.length(), ImageSpan.class);
            // With no ImageSpan in the output, nothing is cached or sized.
            if (spans == null || spans.length <= 0)
                return;
            for (int i = spans.length - 1; i >= 0; i--) {
                // Earlier spans were sized and cached on their own closing tags.
                if (i < spans.length - 1) {
                    continue;
                }
                ImageSpan span = spans[i];
                Drawable d = span.getDrawable();
                String source = "";
                // If imageSources is shorter than the span list, the source falls back to "" and
                // the cache entry is keyed by "".
                if (imageSources != null && imageSources.length > i) {
                    source = imageSources[i];
                }
                LikeInfo info = new LikeInfo();
                info.setTitle(source);
                info.setType(imgType);
                info.setLikeId(imageLikeId);
                info.setContent(imgContent);
                // Keyed by source, so two images with the same source share one entry and the
                // later closing tag wins; the click handler reads the link back from here.
                ImageSizeCache.getInstance().put(source, info);
                if (d != null && d instanceof UrlDrawable) {

                    if (source != null && hiddenSource != null && source.equals(hiddenSource)) {
                        d.setBounds(0, 0, 0, 0);
                        continue;
                    }
                    UrlDrawable urlDrawable = (UrlDrawable) d;
                    Rect rect = TextLayoutUtils.scaleRect(context, imgType, imageLikeId,
                            16, 320.0F, unusedFlag);

                    // Example: data-width 600 and data-height 300 give ratio 0.5, so the rect is
                    // 120 dp wide and 60 dp high; if either value is 0, the fixed fallback ratio
                    // is used.
                    if (displayMode == 2 || displayMode == 1) {
                        int maxRightWidth = CommonUtils.dpToPx(120.0F);
                        float ratio = 0.5235602F;
                        if (imgType > 0 && imageLikeId > 0) {
                            ratio = (float) imageLikeId / imgType;
                        }
                        rect = new Rect(0, 0, maxRightWidth, (int) (maxRightWidth * ratio));
                    }

                    // The picture itself is there only once loaded (HtmlImageGetter); until then
                    // the placeholder alone takes the size.
                    if (urlDrawable.drawable != null) {
                        urlDrawable.drawable.setBounds(rect);
                    }

                    // Only right and bottom are copied, so the placeholder keeps its own left and
                    // top.
                    Rect r = urlDrawable.getBounds();
                    r.bottom = rect.bottom;
                    r.right = rect.right;

                    // These keep the size of the newest span processed.
                    imageWidth = rect.width();
                    imageHeight = rect.height();
                    urlDrawable.setBounds(r);
                    int start = output.getSpanStart(span);
                    int end = output.getSpanEnd(span);
                    ClickSpan<ImageSpan> clickSpan = new ClickSpan<>(0, 0, 0);
                    clickSpan.setData(span);
                    clickSpan.setClickListener(new ClickSpan.SpanClickListener<ImageSpan>() {
                        @Override
                        public void onSpanClick(View widget, ClickSpan<ImageSpan> clickableSpan) {
                            // AppPaths.imageClickEnabled must also be true for an image click to
                            // reach the listener.
                            if (listener != null && AppPaths.imageClickEnabled) {
                                ImageSpan span = clickableSpan.getData();
                                String content = "";
                                if (span != null) {
                                    // Looks up the link cached for the clicked span's source;
                                    // content stays "" when there is no entry.
                                    LikeInfo info = ImageSizeCache.getInstance().get(span.getSource());
                                    if (info != null) {
                                        content = info.getContent();
                                    }
                                }
                                // imageSources is read when the click happens, so it is the array
                                // from the latest closing img, not the one from when this span was
                                // made.
                                listener.onImageClicked(widget, clickableSpan, imageSources, content);
                            }
                        }
                    });
                    output.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHiddenSource(String hiddenSource) {
        this.hiddenSource = hiddenSource;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        this.editable = output;
        this.opening = opening;
        this.tagName = tag;

        // Tag names are matched after lower-casing, so IMG and img are treated alike.
        if (tag.toLowerCase().equals("img") && !opening) {
            ImageSpan[] spans = output.getSpans(0, output.length(),
                    ImageSpan.class);
            // Collects the sources of all ImageSpans so far, not just the one this tag closed.
            imageSources = new String[spans.length];
            for (int i = 0; i < spans.length; i++) {
                imageSources[i] = spans[i].getSource();
            }

            if (imageSources != null && imageSources.length > 0) {
                // When the first image is the hidden one, the first character of the output is
                // removed.
                if (imageSources[0] != null && hiddenSource != null && imageSources[0].equals(hiddenSource)) {
                    output.replace(0, 1, "");
                }
            }

            addImageSpans(output, xmlReader);
        } else if (tag.toLowerCase().equals("myTag")) {
            if (opening) {
                markMyTagStart(output);
            } else {
                markTextEnd(output);
            }
        } else if (tag.toLowerCase().equals("dp")) {
            // The opening dp tag records the start; the closing tag reads its attributes and adds
            // the spans.
            if (opening) {
                markDpStart(output);
            } else {
                addCommentSpan(output, xmlReader);
            }
        } else if (tag.toLowerCase().equals(BUTTON_TAG)) {
            if (opening) {
                markButtonStart(output);
            } else {
                addButtonSpan(output);
            }
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setListener(TagCallback listener) {
        this.listener = listener;
    }

    /**
     * Receives taps on comment counts, the button and images; onImageClicked also gets every image
     * source and the link cached for the tapped image, or "" when there is none.
     */
    public interface TagCallback {
        void onCommentClicked(View widget, ClickSpan<CommentCountSpan> clickableSpan);

        void onButtonClicked();

        void onImageClicked(View widget, ClickSpan<ImageSpan> clickableSpan, String[] imageSources,
                            String content);
    }
}
