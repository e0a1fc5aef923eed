/*
 * Shows article HTML as styled text in an inflated text view, then cuts it to a pixel height once
 * the text view has been drawn. The constructors call initTextView before initHelpers because the
 * image getters are built around that text view. setData parses the HTML twice, once with the rich
 * getter and tag handler and once with the plain pair, and shows the rich result. Its onDrawn hook
 * runs truncateText once, which trims both texts, appends "..." and reports to the HeaderListener.
 * showText then picks among the full, truncated and plain texts, and does so only after that first
 * truncation.
 */
package com.valdazo.tanke.ui.detailpage.shareimagepreview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.detail.DetailTagHandler;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.valdazo.tanke.widget.MyTextView;

import app.report.MyTextViewListener;

import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ColorTransitions;

import app.article.view.ClickableLinkMovement;

import ui.richtext.ClickSpan;
import ui.richtext.HtmlImageGetter;

import app.spans.CommentCountSpan;

public class DetailHeaderPreView extends RelativeLayout
        implements DetailTagHandler.TagCallback, URLSpan_Extens.LinkClickListener<String>, ClickableLinkMovement.OnLinkClickListener {
    /**
     * firstDisplayFinished makes firstDisplayFinish fire once per view. hasImage is reset by every
     * buildText call. complete starts true and only truncateText sets it to false.
     */
    public boolean firstDisplayFinished, hasImage, complete = true;
    /**
     * baseWidth is read only in initHelpers. textSize is in sp and lineSpacing in dp, and setData
     * reapplies both.
     */
    public int baseWidth = 720, textSize = 15, lineSpacing = 6;
    public Context context;
    /**
     * Becomes true on the first draw after setData and is never reset, so truncateText runs at
     * most once per view. showText does nothing until it is set.
     */
    public boolean expanded = false;
    public HtmlImageGetter plainHelper;
    public HtmlImageGetter richHelper;
    public DetailTagHandler plainClickHandler;
    public DetailTagHandler richClickHandler;
    public HeaderListener listener;
    /**
     * truncatedText starts as the same object as fullText. truncateText replaces it with a new,
     * shorter builder, so fullText keeps the whole text.
     */
    public SpannableStringBuilder truncatedText, truncatedPlainText;
    public SpannableStringBuilder fullText;
    public String imageUrl;
    public MyTextView textView;

    /**
     * Height in pixels at which truncateText cuts. The default equals the fixed 9000 used for
     * offsetAtMaxHeight.
     */
    public int maxHeightPx = 9000;

    public int detailLength;

    public int wordCountLimit;
    /**
     * wordCountLimit and offsetAtMaxHeight are character offsets at the start of the line that
     * lies at maxHeightPx and at 9000 px.
     */
    public int offsetAtMaxHeight;

    public DetailHeaderPreView(Context context) {
        super(context);
        this.context = context;
        initTextView();
        initHelpers();
    }

    public DetailHeaderPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTextView();
        initHelpers();
    }

    /**
     * Must run before initHelpers, which passes textView to both image getters.
     */
    private void initTextView() {
        textView = CommonUtils.findView(LayoutInflater.from(context).inflate(R.layout.detail_header, this), R.id.detail_TextView);
    }

    public void setMaxHeiPx(int px) {
        maxHeightPx = px;
    }

    /**
     * Needs a finished layout; if getLayout() is null, nothing changes and the listener is not
     * called.
     */
    public void truncateText() {
        Layout layout = textView.getLayout();
        if (layout != null) {
            // getLineForVertical gives the line at that y, or the last line if y is past the text,
            // and offset 0 on it is the line's first character. For example, if the line at
            // maxHeightPx starts at character 500, wordCountLimit is 500.
            wordCountLimit = layout.getOffsetForHorizontal(layout.getLineForVertical(maxHeightPx), 0);
            offsetAtMaxHeight = layout.getOffsetForHorizontal(layout.getLineForVertical(9000), 0);
            detailLength = textView.getText().length();
            AppLog.error("preView", "detailLength:" + detailLength + " maxWordCount:" + wordCountLimit);
            int height = layout.getHeight();
            // 文字超出最大高度时截断并加省略号
            if ((detailLength > wordCountLimit + 100 && wordCountLimit > 3) || height > maxHeightPx) {
                // Both texts are cut at the same offset. Math.max keeps the end at 0 or more when
                // only the height test fires with a limit of 3 or less.
                truncatedText = new SpannableStringBuilder(truncatedText, 0, Math.max(0, wordCountLimit - 3));
                truncatedText.append("...");
                truncatedPlainText = new SpannableStringBuilder(truncatedPlainText, 0, Math.max(0, wordCountLimit - 3));
                truncatedPlainText.append("...");
                textView.setText(truncatedText);
                complete = false;
            }
            // The listener is called even when nothing was cut, and then it receives complete as
            // true.
            if (listener != null) {
                listener.changeViewSize(false);
                listener.isComplete(complete);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Wraps s in a span only to search for an image tag. Because "<span>" is 6 characters, the tag
     * counts only if it starts within the first 14 characters of s. For example, "<img src=..."
     * gives index 6, so hasImage is true. URL spans are stripped from the returned text.
     */
    public final SpannableStringBuilder buildText(String s, HtmlImageGetter helper, DetailTagHandler clickHandler) {
        String result = String.format("<span>%s</span>", s);
        SpannableStringBuilder spannableStringBuilder;
        hasImage = false;
        // result comes from String.format and is never null, so this only guards the empty case.
        if (result != null && result.length() > 0) {
            int L = result.indexOf("<img");
            if (L >= 0 && L < 20)
                hasImage = true;
        }
        if (hasImage) {
            // A parse with no image getter still gives ImageSpans with their src, and only the
            // first one is used. imageUrl keeps its earlier value when no span is found.
            Spanned spannedString = Html.fromHtml(s);
            SpannableString sphtml = new SpannableString(spannedString);
            ImageSpan[] localobjs = sphtml.getSpans(0, sphtml.length(), ImageSpan.class);
            if (localobjs != null && localobjs.length > 0) {
                ImageSpan imageSpan = localobjs[0];
                if(imageSpan != null){
                    imageUrl = imageSpan.getSource();
                }
            }
        }
        if(hasImage && imageUrl != null) {
            helper.setRequestUrl(imageUrl);
            clickHandler.setHiddenSource(imageUrl);
        }

        // The second parse passes the image getter and tag handler, so images and custom tags are
        // handled by the given pair.
        SpannableString sp = new SpannableString(Html.fromHtml(s, helper, clickHandler));
        URLSpan[] spans = sp.getSpans(0, sp.length(), URLSpan.class);
        spannableStringBuilder = new SpannableStringBuilder(sp);
        // Removing each URLSpan leaves the link text in place but drops its link span.
        for (URLSpan item : spans) {
            spannableStringBuilder.removeSpan(item);
        }
        return spannableStringBuilder;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setBaseWidth(int baseWidth){
        this.baseWidth = baseWidth;
    }

    /**
     * Only richHelper gets baseWidth as a text size limit. Both tag handlers send their callbacks
     * to this view.
     */
    public void initHelpers() {
        richHelper = new HtmlImageGetter(context, textView);
        richHelper.setLoadEnabled(true);
        richHelper.setTextSizeLimit(baseWidth);
        richClickHandler = new DetailTagHandler(context);
        richClickHandler.setListener(this);

        plainHelper = new HtmlImageGetter(context, textView);
        plainHelper.setLoadEnabled(true);
        plainClickHandler = new DetailTagHandler(context);
        plainClickHandler.setListener(this);

    }

    /**
     * The line spacing is added as extra pixels, and the 1.0 multiplier leaves the font's own
     * spacing unchanged.
     */
    public void applyTextStyle(int textSize, int lineSpacingDp) {
        this.textSize = textSize;
        this.lineSpacing = lineSpacingDp;
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setLineSpacing(CommonUtils.dpToPx(lineSpacingDp), 1.0F);
        }
    }

    /**
     * Works the same as applyTextStyle, which also stores both values.
     */
    public void setTextStyle(int textSize, int lineSpacingDp) {
        this.textSize = textSize;
        this.lineSpacing = lineSpacingDp;
        applyTextStyle(textSize, lineSpacingDp);
    }


    /**
     * A null input is shown as empty text. The style is applied before setText so the first layout
     * uses it. refreshTopImageView is sent on every call, and firstDisplayFinish only on the
     * first.
     */
    public void setData(String htmlContent) {
        if (htmlContent == null) {
            htmlContent = "";
        }
        applyTextStyle(textSize, lineSpacing);
        fullText = truncatedText = buildText(htmlContent, richHelper, richClickHandler);
        truncatedPlainText = buildText(htmlContent, plainHelper, plainClickHandler);

        textView.setText(truncatedText);
        if(listener != null){
            listener.refreshTopImageView(hasImage,imageUrl);
        }
        if(listener != null && !firstDisplayFinished){
            firstDisplayFinished = true;
            listener.firstDisplayFinish();
        }

        // Truncation waits for a draw because it needs the text view's layout. Each call installs
        // a new hook, but expanded stops any second truncation.
        textView.setMyTextViewListener(new MyTextViewListener() {
            @Override
            public void onDrawn() {
                if(!expanded){
                    expanded = true;
                    truncateText();
                }
            }
        });
    }

    /**
     * Both modes end at the same colour. Night mode fades to it, while day mode sets it at once
     * and skips a null textView.
     */
    public void applyTextColor(boolean isNightMode) {
        if (isNightMode) {
            ColorTransitions.fadeTextColor(textView, Color.parseColor("#414141"));
        } else {
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#414141"));
            }
        }
    }

    /**
     * In share-image mode with truncation, fullText is cut at the 9000 px line offset and gets
     * "..." added. Share mode without truncation shows truncatedText, and any other mode shows the
     * plain text.
     */
    public void showText(boolean isShareImageMode, boolean isTextTruncatedMode) {
        if (expanded) {
            if (isShareImageMode) {
                if (isTextTruncatedMode) {
                    SpannableStringBuilder baseText = new SpannableStringBuilder(fullText, 0, Math.max(0, offsetAtMaxHeight - 3));
                    textView.setText(baseText.append("..."));
                } else
                    textView.setText(truncatedText);
            } else
                textView.setText(truncatedPlainText);
        }
    }

    /**
     * Counts the characters now displayed, including any "..." added by truncation.
     */
    public int getWordCount() {
        return textView.getText().length();
    }

    /**
     * Link, image, button and comment callbacks from the tag handlers are accepted and ignored
     * here.
     */
    @Override
    public void onLinkClick(String href, String from) {

    }

    @Override
    public void onLinkClick(View v) {

    }

    @Override
    public void onImageClicked(View clickedView, ClickSpan<ImageSpan> imageSpan, String[] urlList, String index) {

    }

    @Override
    public void onButtonClicked() {

    }

    @Override
    public void onCommentClicked(View clickedView, ClickSpan<CommentCountSpan> countSpan) {

    }

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Call order is refreshTopImageView on each setData, then firstDisplayFinish once, then
     * changeViewSize(false) and isComplete after the first draw.
     */
    public interface HeaderListener {
        public void isComplete(boolean isComplete);
        public void changeViewSize(boolean isChildViewSize);
        public void refreshTopImageView(boolean hasImage, String url);
        public void firstDisplayFinish();
    }
}
