/*
 * Renders an announcement's HTML into one TextView, with images, custom tags and clickable links,
 * and sends taps to a TagClickListener. setContent stores the HTML and display mode. In modes 1
 * and 2 it puts an image-button tag before the first image, then parses with HtmlImageGetter and
 * DetailTagHandler and recolors URL spans as URLSpan_Extens. An image tap either triggers
 * large-image loading or reports the image's screen position to the listener, and a link tap
 * passes the URL on. Both constructors run initView before initData, since initData needs the
 * bound textView.
 */
package com.valdazo.tanke.ui.messagepage.announcements;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.detail.DetailTagHandler;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;

import java.util.ArrayList;
import java.util.List;

import app.article.view.ClickableLinkMovement;
import app.reader.TextLayoutUtils;
import ui.richtext.ClickSpan;
import ui.richtext.HtmlImageGetter;
import ui.richtext.UrlDrawable;
import app.spans.CommentCountSpan;
import app.spans.TagClickListener;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ImageSizeCache;
import app.util.ImageUrls;
import app.util.ThemeManager;

public class AnnouncementsHeader extends RelativeLayout implements
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, DetailTagHandler.TagCallback, URLSpan_Extens.LinkClickListener<String>,ClickableLinkMovement.OnLinkClickListener {

    public TextView textView;

    /**
     * Screen point of the last tapped image. It is kept when the span can't be located, so a later
     * tap may report an older point.
     */
    public int touchX;

    public int touchY;

    /**
     * Passed to the image getter and the tag handler; values 1 and 2 also enable the image-button
     * insertion.
     */
    public int displayMode;

    /**
     * Size in sp, used by applyTextSize and in the touchY offset; it is 0 until setTextSize is
     * called.
     */
    public int textSize;

    public HtmlImageGetter textAdapter;

    /**
     * Last HTML passed to setContent, stored before any button insertion, so a re-render starts
     * from the raw content.
     */
    public String contentHtml;

    public boolean hasImages = false;

    public DetailTagHandler detailPresenter;

    public Context context;

    public TagClickListener listener;

    /**
     * A custom mybutton element followed by a line break. The parser hands the unknown element to
     * the tag handler.
     */
    public final String imageButtonTag = "<mybutton>显示大图</mybutton><br>";

    public boolean buttonClicked = false;

    /**
     * Guards firstDisplayFinish so it fires at most once per instance.
     */
    public boolean firstDisplayed = false;

    public AnnouncementsHeader(Context context) {
        super(context);
        this.context = context;
        initView();
        initData();
    }

    public AnnouncementsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    /**
     * Inserts the image button tag before the first image of the html.
     */
    private String insertImageButton(String html) {
        // Checking for the tag first keeps repeated renders from inserting it twice. Only the
        // first image gets it, e.g. "a<img src=x><img src=y>" becomes "a" + tag + "<img src=x><img
        // src=y>".
        if (!html.contains(imageButtonTag) && html.contains("<img")) {
            int imageIndex = html.indexOf("<img");
            String prefix = html.substring(0, imageIndex);
            prefix += imageButtonTag;
            String end = html.substring(imageIndex);
            html = prefix + end;
        }
        return html;
    }

    private void onBind() {
    }

    /**
     * Keeps the order of the URLs and drops each entry that CommonUtils.isEmpty rejects.
     */
    private String[] filterEmpty(String[] urls) {
        List<String> arrs = new ArrayList<>();
        for (String url : urls) {
            if (!CommonUtils.isEmpty(url)) {
                arrs.add(url);
            }
        }
        return arrs.toArray(new String[arrs.size()]);
    }

    private SpannableStringBuilder buildSpannedText(String content) {
        // The span wrapper gives the content one root element. Image tags resolve through
        // textAdapter, and unknown tags go to detailPresenter as the tag handler.
        String html = String.format("<span>%s</span>", content);
        Spanned spanned = Html.fromHtml(html, textAdapter, detailPresenter);
        SpannableString ss = new SpannableString(spanned);

        URLSpan[] spans = ss.getSpans(0, ss.length(), URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(ss);

        /* Traverse the substitutionss that we found */
        for (URLSpan span : spans) {
            // Only the URL span is replaced; image and style spans stay. Bounds come from ss,
            // which still holds the original span.
            ssb.removeSpan(span);
            int start = ss.getSpanStart(span);
            int end = ss.getSpanEnd(span);
            String url = span.getURL();
            URLSpan_Extens link = new URLSpan_Extens(span.getURL(), "",
                    Color.parseColor("#0ec2a7"), Color.parseColor("#0ec2a7"),
                    Color.parseColor("#EEEEEE"));
            link.setLinkClickListener(this);
            // The raw URL is the link data, which is passed on to onLinkClick.
            link.setValue(url);
            ssb.setSpan(link, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.detail_header, this);
        textView = (TextView) CommonUtils.findView(view,
                R.id.detail_TextView);
        setupTextView();
    }

    @TargetApi(17)
    private void setupTextView() {
        // Adds 11 px of extra spacing per line with a multiplier of 1.
        textView.setLineSpacing(11, 1);
        int maxFloatWidth = CommonUtils.getScreenWidth(context)
                - CommonUtils.dpToPx(32.0F);
        // Justification width matches the thumbnail width in onImageClicked: screen width minus 32
        // dp.
        TextLayoutUtils.justifyText(textView, maxFloatWidth);

        textView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * When the large thumbnail isn't in ImageSizeCache, the tap starts loading instead of opening
     * the image. With fewer than 2 loads running it defers to onButtonClicked. Otherwise it
     * records the URL and re-renders the stored content. A cached image is reported to the
     * listener together with its drawable size and screen position.
     */
    @Override
    public void onImageClicked(View view, ClickSpan<ImageSpan> span,
                               String[] images, String refer) {
        if (view == null || span == null) {
            return;
        }
        images = filterEmpty(images);
        ImageSpan imageSpan = span.getData();
        String imageSrc = "";
        String url = "";
        // url and imageSrc stay empty unless the drawable is a UrlDrawable, and the thumbnail URL
        // is then built from the empty source.
        Drawable drawable = imageSpan.getDrawable();
        if (drawable != null && drawable instanceof UrlDrawable) {
            UrlDrawable bmpDrawable = (UrlDrawable) drawable;
            url = bmpDrawable.getUrlString();
            imageSrc = imageSpan.getSource();
        }
        int width = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32.0F);
        String imageThumbnail = ImageUrls.thumbnailWidthUrl(imageSrc, width);
        if (ImageSizeCache.checkUrl(imageThumbnail) == false) {
            buttonClicked = true;
            if (textAdapter != null) {
                if (textAdapter.getLoadingCount() < 2) {
                    onButtonClicked();
                    return;
                } else {
                    //进行记录
                    textAdapter.setLastLoadedUrl(imageThumbnail);
                }
            }
            // Re-rendering from the stored values also repeats the button insertion, which the
            // contains check keeps single.
            setContent(contentHtml, displayMode, hasImages);
            CommonUtils.showShortToast("显示大图");
            return;
        }

        if (listener != null) {

            SpannableStringBuilder bd = null;
            // A copy of the current text is used to find the span's start; -1 means the span is
            // not in the text, and the old touch point is kept.
            bd = new SpannableStringBuilder(textView.getText());
            int starti = bd.getSpanStart(imageSpan);
            if (starti >= 0) {
                Layout layout = textView.getLayout();
                // 图片为一行时的位置与大小
                int line = layout.getLineForOffset(starti);
                Rect bound = new Rect();
                textView.getLineBounds(line, bound);
                // 计算位置
                int[] xy = new int[2];
                textView.getLocationOnScreen(xy);

                // For example, bound.top 200, a TextView screen y of 300 and textSize 16 give
                // touchY = 200 + 300 + 16 + 12 = 528.
                touchX = bound.left + CommonUtils.dpToPx(16.0F);
                touchY = bound.top + xy[1] + textSize + 12;
            }

            // The drawable's right and bottom bounds are passed as the image's width and height.
            listener.startAct(view, imageSpan, imageSpan.getDrawable().getBounds().right, imageSpan.getDrawable().getBounds().bottom, images, touchX, touchY, url);
        }
    }

    @Override
    public void onButtonClicked() {
        // buttonClicked is only set when a listener exists to receive onButtonTagClick.
        if (listener != null) {
            buttonClicked = true;
            listener.onButtonTagClick();
        }
    }

    @Override
    public void onCommentClicked(View view, ClickSpan<CommentCountSpan> span) {

    }

    @Override
    public void onLinkClick(View textView) {
    }

    public void initData() {

        contentHtml = "";
        // The image getter is tied to textView, which is why initView has to run before this.
        textAdapter = new HtmlImageGetter(context, textView);
        detailPresenter = new DetailTagHandler(context);
        detailPresenter.setListener(this);
        textView.setOnClickListener(this);
    }

    public void applyTextSize() {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public void onClick(View v) {

    }

    public void onRecycle() {

    }

    /**
     * true fades the text to the theme color. false sets the color at once and releases the images
     * held by the adapter.
     */
    public void setTextColorMode(boolean mode) {

        if (mode) {
            ColorTransitions.fadeTextColor(textView, ThemeManager.textBlack);
        } else {
            if (textView != null) {
                textView.setTextColor(ThemeManager.textBlack);
            }
            if (textAdapter != null) {
                textAdapter.releaseImages();
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * setContent can be called again, e.g. from onImageClicked; each call rebuilds the spans and
     * reinstalls the movement method.
     */
    public void setContent(String htmlContent, int displayMode, boolean hasImages) {

        this.displayMode = displayMode;

        this.hasImages = hasImages;

        this.contentHtml = htmlContent;

        if (textAdapter != null) {
            textAdapter.setMode(this.displayMode);
        }

        if (detailPresenter != null) {
            detailPresenter.setDisplayMode(displayMode);
        }

        onBind();

        // Insertion happens only in modes 1 and 2 and only when the caller flags images; other
        // modes show the HTML unchanged.
        if (displayMode == 1 || displayMode == 2) {
            //进行内容插入
            if (hasImages) {
                htmlContent = insertImageButton(htmlContent);
            }
        }

        if (htmlContent == null) {
            htmlContent = "";
        }
        ClickableLinkMovement clickableLinkMovement = new ClickableLinkMovement();
        clickableLinkMovement.setListener(this);
        textView.setMovementMethod(clickableLinkMovement);
        textView.setText(buildSpannedText(htmlContent));
        applyTextSize();

        // The listener has to be set before the first setContent, or the one-time callback is
        // never sent.
        if (listener != null && !firstDisplayed) {
            firstDisplayed = true;
            listener.firstDisplayFinish();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps a reattached view from registering the same listener twice.
        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDetachedFromWindow();
    }

    public ArrayList<String> getImageUrlMD5Name() {
        if (textAdapter != null) {
            return textAdapter.getLoadedHashes();
        }
        return null;
    }

    public int getWordCount() {
        // Counts rendered characters, so each image placeholder and line break counts as one.
        return textView.getText().length();
    }

    /**
     * Returns the first image bitmap larger than 100x100 with a width/height ratio strictly
     * between 0.6 and 1.65, or null. For example, 800x600 (1.33) qualifies and 1200x600 (2.0) does
     * not.
     */
    public Bitmap getShareBitmap() {
        Bitmap bitmap;
        SpannableString ss = new SpannableString(textView.getText());
        ImageSpan imageSpan[] = ss.getSpans(0, textView.getText().length(), ImageSpan.class);

        if (imageSpan != null) {

            for (ImageSpan image : imageSpan) {

                try {
                    UrlDrawable bmd = (UrlDrawable) image.getDrawable();
                    BitmapDrawable dr2 = (BitmapDrawable) bmd.drawable;

                    Bitmap bit = dr2.getBitmap();

                    if (bit.getWidth() > 100 && bit.getHeight() > 100) {

                        float scale = (float) bit.getWidth() / bit.getHeight();
                        if (scale > 0.6F && scale < 1.65F) {
                            bitmap = bit;
                            return bitmap;
                        }
                    }

                } catch (Exception e) {

                    // A failure skips this image and the scan goes on with the later ones, for
                    // example a drawable that is not a UrlDrawable holding a BitmapDrawable.
                    continue;
                }
            }

            return null;
        }

        return null;
    }

    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Only stores the size; it takes effect at the next setContent through applyTextSize.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;

    }

    @Override
    public void onLinkClick(String url, String text) {
        // url is the raw link stored with setValue in buildSpannedText; text is not used.
        if (listener != null) {
            listener.startToUSApage(url);
        }
    }
}
