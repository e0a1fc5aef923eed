/*
 * Shows an article's HTML body as styled, clickable text and turns taps, selections and span
 * clicks into navigation, paragraph comments and image viewing. Content enters through
 * bindArticle, bindParagraph or bindPageContent, which apply display settings and then set text
 * built by buildClickableText. Text selection opens a two-entry menu: copy with attribution, or
 * send danpin, which opens the paragraph comment composer. Link, image and comment-bubble clicks
 * set the static suppressTap flag, and the gesture listener clears that flag on the next confirmed
 * single tap. That way a tap on a span is not also handled as a left, center or right page tap.
 */
package com.valdazo.tanke.ui.detailpage.detail;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.valdazo.tanke.widget.MyTextView;

import report.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppPrefs;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.ThemeManager;

import app.article.view.ClickableLinkMovement;

import app.spans.CommentCountSpan;
import app.spans.TagClickListener;

import ui.richtext.ClickSpan;
import ui.richtext.HtmlImageGetter;
import ui.richtext.UrlDrawable;

import app.model2.EventTracker;

import toast.ToastUtils;

import dialog.AlertDialogBuilder;

import menu.MenuItem;
import menu.CommentMenu;

public class DetailHeader extends MyTextView implements ViewTreeObserver.OnGlobalLayoutListener, DetailTagHandler.TagCallback, URLSpan_Extens.LinkClickListener<String>, ClickableLinkMovement.OnLinkClickListener {

    /**
     * Shared by every instance because it is static. Span click handlers set it, and
     * DetailGestureListener.onSingleTapConfirmed consumes it once and clears it.
     */
    public static boolean suppressTap;
    public GestureDetector gestureDetector;
    public HtmlImageGetter imageManager;
    public DetailTagHandler imageLoader;
    public Context context;
    public CommentMenu contextMenu;
    public PageTapListener pageListener;
    /**
     * Thirds of the screen width, not of the view width, used as tap-zone limits. A 1080 px screen
     * gives 360 and 720.
     */
    public int oneThirdWidth;
    public int twoThirdsWidth;
    /**
     * Added to the selection start in openParagraphComment to turn a position in the shown page
     * into a position in the full content. Only bindPageContent sets it, so it stays 0 otherwise.
     */
    public int offset;
    public TagClickListener listener;
    /**
     * Marker inserted before the first image in free mode. insertImageButton checks for the same
     * literal text, so the marker is inserted at most once.
     */
    public final String imageButtonTag = "<mybutton>显示大图</mybutton><br>";
    public boolean firstDisplayFinished = false;
    /**
     * Screen position of the last clicked image's line. If the span can't be found in the current
     * text, the previous values are sent again.
     */
    public int spanX, spanY;
    public ArticleDetailData article;
    public DetailConfig textConfig;
    public boolean isFreeMode = false;
    public int pageMode;
    public OnDoubleClickListener doubleClickListener;
    /**
     * Set by image and button clicks so that the next menu onClick in read mode 0 is swallowed
     * once instead of counting as a center click.
     */
    public boolean imageClicked = false;
    public boolean danpinEnabled = false;
    /**
     * -1 means the whole article content. Any other value selects getContentPage(paragraphIndex).
     * bindParagraph sets it, and later bindArticle calls keep reading the same page.
     */
    public int paragraphIndex = -1;
    /**
     * Handles the selection menu. Each index maps to an entry in getMenuItems, and the menu's
     * plain taps and touches are routed by read mode.
     */
    public CommentMenu.MenuActionListener menuCallback = new CommentMenu.MenuActionListener() {
        @Override
        public void onMenuItemClick(int index, MenuItem menuItem) {
            // Indexes follow the order of getMenuItems: 0 is copy, 1 is send danpin. Reordering
            // that list changes which branch runs.
            if (index == 0) {
                // Copies the selected text with the attribution built by buildCopyrightText, not
                // the bare selection.
                ClipboardManager clipboard = (ClipboardManager) DetailHeader.this.getContext().getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("dudian", DetailHeader.this.buildCopyrightText(menuItem.text));
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(DetailHeader.this.getContext(), CommonUtils.getString(R.string.copy_success), ToastUtils.ToastType.Clear);
            } else if (BlockInfoManager.getInstance().checkIsBlockedByUser(DetailHeader.this.article.authorId)) {
                DetailHeader.this.showBlockedDialog();
            } else if (DetailHeader.this.danpinEnabled) {
                String tip = CommonUtils.getString(R.string.danpin_open_tip);
                String goOnText = CommonUtils.getString(R.string.danpin_go_on_open);
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(DetailHeader.this.context);
                builder.setCancelable(true);
                builder.setNoTitle();
                builder.setMessage(tip);
                builder.setPositiveButton(goOnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The preference, the field and the rebind all change together so that
                        // applyDisplayConfig passes the new false value to the tag handler's
                        // read-only flag.
                        AppPrefs.setDanPing(false);
                        DetailHeader.this.danpinEnabled = false;
                        DetailHeader.this.bindArticle(DetailHeader.this.article, DetailHeader.this.textConfig, DetailHeader.this.pageMode);
                        // openParagraphComment rebuilds its text from the article content, so it
                        // does not depend on the rebind having finished drawing.
                        DetailHeader.this.openParagraphComment(menuItem);
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                DetailHeader.this.openParagraphComment(menuItem);
            }

        }

        @Override
        public void onSelectionChanged(MenuItem menuItem) {
        }

        @Override
        public void onMenuShowChanged(boolean selecting) {
        }

        @Override
        public void onClick() {
            // Read mode 0 handles taps here, as center clicks. In other modes onTouchEvent passes
            // events to gestureDetector, which decides left, center or right instead.
            if (AppPrefs.getReadMode() == 0) {
                if (DetailHeader.this.listener != null) {
                    if (DetailHeader.this.imageClicked) {
                        DetailHeader.this.imageClicked = false;
                        return;
                    }

                    DetailHeader.this.listener.onCenterClick();
                }
            }

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false in mode 0 leaves the event unconsumed by the gesture path.
            return AppPrefs.getReadMode() != 0 ? DetailHeader.this.gestureDetector.onTouchEvent(event) : false;
        }
    };

    /**
     * initView must run before initComponents. It sets colors and tap thresholds and registers the
     * layout listener, and initComponents then builds the helpers that later binds use.
     */
    public DetailHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.initView();
        this.initComponents();
    }

    public static boolean isSuppressTap() {
        return suppressTap;
    }

    /**
     * Returns the value it just stored.
     */
    public static boolean setSuppressTap(boolean b) {
        return suppressTap = b;
    }

    private void initView() {
        this.setTextColor(ThemeManager.textBlack);
        this.oneThirdWidth = CommonUtils.getScreenWidth(this.getContext()) / 3;
        this.twoThirdsWidth = this.oneThirdWidth * 2;
        // Sets a default line spacing of 11. applyTextConfig replaces it once a non-null config is
        // applied.
        this.configureLayout();
    }

    private void showBlockedDialog() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this.context);
        builder.setNoTitle();
        builder.setMessage(R.string.you_are_blocked_tips).setMessageColor(ContentTextHelper.getSecondaryTextColor());
        builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Adds the image button marker before the first "<img" unless the marker is already present.
     * For example, "a<img src=x>" becomes "a" + marker + "<img src=x>". Content without "<img" is
     * returned unchanged. Callers replace null content with "" before calling.
     */
    public final String insertImageButton(String content) {
        if (!content.contains("<mybutton>显示大图</mybutton><br>") && content.contains("<img")) {
            int imgIndex = content.indexOf("<img");
            content = content.substring(0, imgIndex) + "<mybutton>显示大图</mybutton><br>" + content.substring(imgIndex);
        }

        return content;
    }

    public final void onPrepareContent() {
    }

    /**
     * Keeps the non-empty URLs in their original order. An empty input or all-blank input gives an
     * empty array.
     */
    public final String[] removeBlankUrls(String[] urls) {
        ArrayList<String> nonBlankList = new ArrayList<>();
        for (String url : urls) {
            if (!CommonUtils.isEmpty(url)) {
                nonBlankList.add(url);
            }
        }

        return nonBlankList.toArray(new String[nonBlankList.size()]);
    }

    public void dismissMenu() {
        if (this.contextMenu != null) {
            this.contextMenu.dismiss();
        }

    }

    /**
     * Rebinds only when an article and a config have already been bound, so calling this before
     * the first bind only stores the flag.
     */
    public void onDanpinChanged(boolean v) {
        this.danpinEnabled = v;
        if (this.article != null && this.textConfig != null) {
            this.bindArticle(this.article, this.textConfig, this.pageMode);
        }

    }

    /**
     * Parses HTML through the image getter and tag handler, removes trailing line breaks, and
     * swaps each plain URLSpan for a URLSpan_Extens that reports clicks to this view. Positions
     * from trimmedText match compositeText because the builder is a copy of it.
     */
    public SpannableStringBuilder buildClickableText(String text) {
        Spanned source = Html.fromHtml(text, this.imageManager, this.imageLoader);
        SpannableString trimmedText = new SpannableString(source);
        int endIndex = 0;

        // Drop trailing line breaks
        for (int startIndex = trimmedText.length() - 1; startIndex > 0 && trimmedText.charAt(startIndex) == '\n'; --startIndex) {
            endIndex = startIndex;
        }
        if (endIndex > 0) {
            // SpannableString.subSequence returns a SpannableString, so this cast holds.
            trimmedText = (SpannableString) trimmedText.subSequence(0, endIndex);
        }

        URLSpan[] urls = trimmedText.getSpans(0, trimmedText.length(), URLSpan.class);
        SpannableStringBuilder compositeText = new SpannableStringBuilder(trimmedText);

        for (URLSpan urlSpan : urls) {
            // The old span is removed first so each link carries only the new span.
            compositeText.removeSpan(urlSpan);
            // endIndex is reused here as the link's start position.
            endIndex = trimmedText.getSpanStart(urlSpan);
            int spanEnd = trimmedText.getSpanEnd(urlSpan);
            String url;
            URLSpan_Extens<String> clickableSpan = new URLSpan_Extens(urlSpan.getURL(), "", Color.parseColor("#0367B2"), Color.parseColor("#014B82"), Color.parseColor("#EEEEEE"));
            url = urlSpan.getURL();
            clickableSpan.setLinkClickListener(this);
            // The URL is stored as the span's value and comes back through onLinkClick.
            clickableSpan.setValue(url);
            // The replacement span stretches over text typed at either edge.
            compositeText.setSpan(clickableSpan, endIndex, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return compositeText;
    }

    public final String buildCopyrightText(String content) {
        if (this.article == null) {
            return content;
        }
        String title = null;
        String articleType = null;
        if (this.article.getArticleType() == 2) {
            title = this.article.getBookName();
            articleType = "连载故事";
        } else {
            title = this.article.getTitle();
            articleType = "故事";
        }
        String creator = this.article.authorName;
        return content.trim() + "\n\n摘录自：读点故事App\n" + articleType + "《" + title + "》· " + creator + "\n此故事受版权保护";
    }

    public void initComponents() {
        // The danpin flag is read from preferences once here. onDanpinChanged and the menu dialog
        // update it later.
        this.danpinEnabled = AppPrefs.isDanPing();
        this.imageManager = new HtmlImageGetter(this.context, this);
        this.imageLoader = new DetailTagHandler(this.context);
        this.imageLoader.setListener(this);
        // The tag handler's read-only state follows danpin mode. applyDisplayConfig passes it on
        // again on every bind.
        this.imageLoader.setReadOnly(this.danpinEnabled);
        this.gestureDetector = new GestureDetector(this.getContext(), new DetailGestureListener());
        this.contextMenu = new CommentMenu(this);
        this.contextMenu.setMenuCallback(new CommentMenu.MenuCallback() {
            public boolean showMagnifier() {
                return false;
            }

            @Override
            public boolean showMenuIcons() {
                return true;
            }

            @Override
            public int getCursorColor() {
                return ThemeManager.darkGreen;
            }

            // Order matters here: menuCallback.onMenuItemClick treats index 0 as copy and any
            // other index as send danpin. getMenuIcons must keep the same order.
            @Override
            public List<String> getMenuItems() {
                ArrayList<String> items = new ArrayList<>();
                items.add(CommonUtils.getString(R.string.copy));
                items.add(CommonUtils.getString(R.string.send_danpin));
                return items;
            }

            @Override
            public float getMenuTextSize() {
                return 20.0F;
            }

            @Override
            public int getSelectionColor() {
                return Color.parseColor("#330ec2a7");
            }

            @Override
            public List<Integer> getMenuIcons() {
                ArrayList<Integer> icons = new ArrayList();
                icons.add(R.drawable.icon_fuzhi);
                icons.add(R.drawable.icon_fadanping);
                return icons;
            }
        });
        this.contextMenu.setMenuActionListener(this.menuCallback);
        // Double taps go to the listener set through setmDoubleClickListener. With none set, it
        // returns false and the event is not consumed.
        this.setOnDoubleClickListener(new OnDoubleClickListener() {
            @Override
            public boolean onDoubleClick(MotionEvent event) {
                return doubleClickListener != null ? doubleClickListener.onDoubleClick(event) : false;
            }
        });
    }

    /**
     * The values from getLayoutId become the text size and the extra line spacing, with a
     * line-spacing multiplier of 1.
     */
    public void applyTextConfig(DetailConfig config) {
        this.setTextSize(config.getLayoutId(DetailConfig.DetailItemType.Desc));
        this.setLineSpacing(config.getLayoutId(DetailConfig.DetailItemType.DescSpa), 1.0F);
    }

    /**
     * Finds the paragraph around the selection and opens the comment composer for it. With content
     * "ab\ncd\nef" and selection start 4, the backward scan stops at the "\n" at 2, giving start
     * 3. The forward scan stops at the "\n" at 5, giving end 5, so "cd" is sent. Any exception,
     * such as an index past the text or a missing article, shows a failure toast instead.
     */
    public final void openParagraphComment(MenuItem menuItem) {
        String content = paragraphIndex == -1 ? this.article.getContent() : this.article.getContentPage(paragraphIndex);
        SpannableStringBuilder text = this.buildClickableText(content);

        String pId;

        try {
            CommentCountSpan[] commentCount;
            int startIndex;

            // Start of the paragraph: just after the previous line break
            for (startIndex = menuItem.start + this.offset; startIndex >= 0 && !text.subSequence(startIndex, startIndex + 1).toString().equals("\n"); --startIndex) {
            }
            // -1 means no earlier line break, so the paragraph starts at 0. Otherwise it starts
            // one past the break.
            startIndex = startIndex < 0 ? 0 : startIndex + 1;

            int endIndex;
            for (endIndex = menuItem.start + this.offset; endIndex < text.length() && text.subSequence(endIndex, endIndex + 1).charAt(0) != '\n'; ++endIndex) {
            }
            // Reaching the end of the text is marked as 0 here and then turned into the full
            // length.
            endIndex = endIndex < text.length() ? endIndex : 0;

            if (endIndex == 0) {
                endIndex = text.length();
            }

            // "0" is the paragraph id sent when no comment bubble lies inside the paragraph.
            pId = "0";
            commentCount = text.getSpans(startIndex, endIndex, CommentCountSpan.class);
            if (commentCount != null && commentCount.length > 0) {
                CommentCountSpan commentCountSpan = commentCount[0];
                pId = commentCountSpan.getComment().getPId();
                // The end moves to one before the bubble span, so the bubble and the character
                // before it are left out of the quoted text.
                endIndex = text.getSpanStart(commentCountSpan) - 1;
            }

            CharSequence resultTemp = text.subSequence(startIndex, endIndex);
            this.startCommentActivity(pId, ((SpannableStringBuilder) resultTemp).toString());
        } catch (Exception e) {
            ToastUtils.showFailure(this.context, CommonUtils.getString(R.string.tip_operation_fail), ToastUtils.ToastType.Clear);
        }
    }

    /**
     * Cancels pending image loads before the mode changes, so loads started under the old mode
     * stop. A null config keeps the previous textConfig. A new link movement method is installed
     * on every call.
     */
    public void applyDisplayConfig(DetailConfig config, int pageMode, boolean isFreeMode) {
        this.pageMode = pageMode;
        this.isFreeMode = isFreeMode;
        if (this.imageManager != null) {
            this.imageManager.cancelAll();
            this.imageManager.setMode(pageMode);
        }

        if (this.imageLoader != null) {
            this.imageLoader.setDisplayMode(pageMode);
            this.imageLoader.setReadOnly(this.danpinEnabled);
        }

        this.onPrepareContent();
        if (config != null) {
            this.textConfig = config;
            this.applyTextConfig(this.textConfig);
        }

        ClickableLinkMovement movement = new ClickableLinkMovement();
        movement.setListener(this);
        this.setMovementMethod(movement);
    }

    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }

    /**
     * True fades the text to the theme color. False sets it at once and also releases images held
     * by the image getter.
     */
    public void setHighlighted(boolean v) {
        if (v) {
            ColorTransitions.fadeTextColor(this, ThemeManager.textBlack);
        } else {
            this.setTextColor(ThemeManager.textBlack);
            if (this.imageManager != null) {
                this.imageManager.releaseImages();
            }
        }

    }

    /**
     * Binds the whole article, or the page chosen by paragraphIndex, rebuilding the spans from
     * HTML. freeType 1 means free mode. In page modes 1 and 2 that adds the image button.
     * firstDisplayFinish fires at most once per view, since the flag is never cleared.
     */
    public void bindArticle(ArticleDetailData data, DetailConfig config, int pageMode) {
        this.article = data;
        boolean isFreeMode = data.freeType == 1;
        this.applyDisplayConfig(config, pageMode, isFreeMode);
        String content = paragraphIndex == -1 ? this.article.getContent() : this.article.getContentPage(paragraphIndex);
        if (content == null) {
            content = "";
        }

        if ((pageMode == 1 || pageMode == 2) && isFreeMode) {
            content = this.insertImageButton(content);
        }

        this.setText(this.buildClickableText(content));
        if (this.listener != null && !this.firstDisplayFinished) {
            this.firstDisplayFinished = true;
            this.listener.firstDisplayFinish();
        }

    }

    /**
     * Same flow as bindArticle, but it stores paraIndex first, so later rebinds from the menu,
     * danpin changes or image clicks show this page.
     */
    public void bindParagraph(ArticleDetailData data, DetailConfig config, int pageMode, int paraIndex) {
        this.article = data;
        this.paragraphIndex = paraIndex;
        boolean isFreeMode = data.freeType == 1;
        this.applyDisplayConfig(config, pageMode, isFreeMode);
        String content = data.getContentPage(paraIndex);
        if (content == null) {
            content = "";
        }

        if ((pageMode == 1 || pageMode == 2) && isFreeMode) {
            content = this.insertImageButton(content);
        }

        this.setText(this.buildClickableText(content));
        if (this.listener != null && !this.firstDisplayFinished) {
            this.firstDisplayFinished = true;
            this.listener.firstDisplayFinish();
        }

    }

    /**
     * Shows text the caller has already built and stores its offset for paragraph lookup. Unlike
     * the other binds, the first-display callback also needs notifyFirstDisplay to be true.
     */
    public void bindPageContent(ArticleDetailData data, CharSequence text, int offset, boolean notifyFirstDisplay, DetailConfig config, int pageMode, boolean isFreeMode) {
        this.applyDisplayConfig(config, pageMode, isFreeMode);
        this.article = data;
        this.offset = offset;
        this.setText(text);
        if (this.listener != null && !this.firstDisplayFinished && notifyFirstDisplay) {
            this.firstDisplayFinished = true;
            this.listener.firstDisplayFinish();
        }

    }

    @TargetApi(17)
    public final void configureLayout() {
        this.setLineSpacing(11.0F, 1.0F);
        // Registers this view for layout callbacks. onGlobalLayout is empty, so each layout pass
        // calls a no-op.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
    }

    /**
     * Logs the click, then opens the comment composer with the paragraph id, the quoted paragraph
     * text, article metadata and the saved draft from AppPrefs.getInputContent. Article type 2 is
     * labeled as serial, and any other type as short.
     */
    public final void startCommentActivity(String commentId, String content) {
        EventTracker.logEventWithParams("paragraphCommentclick", new HashMap<String, String>() {
            {
                this.put("clicknumber", "点击次数");
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", this.article.articleId);
        bundle.putString("pId", commentId);
        bundle.putString("originContent", content);
        bundle.putString("rcmdSource", this.article.getRcmdSource());
        bundle.putString("fromPage", "正文-写弹评");
        bundle.putString("articleType", this.article.getArticleType() == 2 ? "连载" : "短篇");
        bundle.putString("inputContent", AppPrefs.getInputContent());
        bundle.putBoolean("showForward", true);
        Navigator.openPublishComment(this.context, bundle);
    }

    /**
     * Consumes the next confirmed single tap and passes the stored URL to the listener. bookId is
     * ignored here.
     */
    @Override
    public void onLinkClick(String url, String bookId) {
        suppressTap = true;
        if (this.listener != null) {
            this.listener.startToUSApage(url);
        }

    }

    /**
     * Nothing happens unless both view and span are non-null. A non-empty bookId is handled like a
     * link. Otherwise the image URL and source come from the span only when its drawable is a
     * UrlDrawable, and both stay "" for other drawables.
     */
    @Override
    public void onImageClicked(View view, ClickSpan<ImageSpan> span, String[] urls, String bookId) {
        if (view != null) {
            if (span != null) {
                if (!TextUtils.isEmpty(bookId)) {
                    suppressTap = true;
                    if (this.listener != null) {
                        this.listener.startToUSApage(bookId);
                    }

                } else {
                    suppressTap = true;
                    urls = this.removeBlankUrls(urls);
                    ImageSpan imageSpan = span.getData();
                    String imageUrl = "";
                    String source = "";
                    Drawable drawable = imageSpan.getDrawable();
                    if (drawable != null && drawable instanceof UrlDrawable) {
                        imageUrl = ((UrlDrawable) drawable).getUrlString();
                        source = imageSpan.getSource();
                    }

                    String thumbnailUrl = ImageUrls.thumbnailWidthUrl(source, CommonUtils.getScreenWidth(this.context));
                    // When no image has loaded yet, the click first loads images. With fewer than
                    // 2 loads pending, the button handler runs. With 2 or more, the article is
                    // rebound with the thumbnail URL recorded and a toast is shown.
                    if (this.imageManager != null && this.imageManager.getLoadedCount() == 0) {
                        this.imageClicked = true;
                        if (this.imageManager.getLoadingCount() < 2) {
                            this.onButtonClicked();
                        } else {
                            this.imageManager.setLastLoadedUrl(thumbnailUrl);
                            this.bindArticle(this.article, this.textConfig, this.pageMode);
                            CommonUtils.showShortToast("显示大图");
                        }

                    } else {
                        if (this.listener != null) {
                            // The builder copies the current spans, so the same ImageSpan object
                            // can be located by getSpanStart. A result of -1 means the span is
                            // gone.
                            SpannableStringBuilder spannable = new SpannableStringBuilder(this.getText());
                            int spanStart = spannable.getSpanStart(imageSpan);
                            if (spanStart >= 0) {
                                Layout layout = this.getLayout();
                                int line = layout.getLineForOffset(spanStart);
                                Rect lineBounds = new Rect();
                                this.getLineBounds(line, lineBounds);
                                int[] location = new int[2];
                                this.getLocationOnScreen(location);
                                this.textConfig.getLayoutId(DetailConfig.DetailItemType.DescSpa);
                                this.spanX = lineBounds.left + CommonUtils.dpToPx(16.0F);
                                // The vertical position joins the line top, the view's y position
                                // on screen, the configured line spacing and 12 px. For example,
                                // 200 + 300 + 10 + 12 = 522.
                                this.spanY = lineBounds.top + location[1] + this.textConfig.getLayoutId(DetailConfig.DetailItemType.DescSpa) + 12;
                            }

                            // The drawable's right and bottom bounds are passed along with the
                            // cleaned URL list and the computed position.
                            this.listener.startAct(view, imageSpan, imageSpan.getDrawable().getBounds().right, imageSpan.getDrawable().getBounds().bottom, urls, this.spanX, this.spanY, imageUrl);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onButtonClicked() {
        if (this.listener != null) {
            // Set before notifying the listener, so the menu's next onClick in read mode 0 does
            // not also count as a center click.
            this.imageClicked = true;
            this.listener.onButtonTagClick();
        }

    }

    @Override
    public void onLinkClick(View view) {
    }

    public MyTextView getDetailTextView() {
        return this;
    }

    public ArrayList<String> getImageUrlMD5Name() {
        // Null when there is no image getter. Otherwise it returns the getter's list of loaded
        // hashes.
        return this.imageManager != null ? this.imageManager.getLoadedHashes() : null;
    }

    /**
     * Returns the first image bitmap larger than 100 px on both sides whose width-to-height ratio
     * lies strictly between 0.6 and 1.65. For example, 300x400 has a ratio of 0.75 and is
     * returned, while 200x400 has a ratio of 0.5 and is skipped. A span whose drawable is not a
     * UrlDrawable wrapping a BitmapDrawable throws inside the cast chain and is skipped. Returns
     * null when no image qualifies.
     */
    public Bitmap getShareBitmap() {
        SpannableString spantext = new SpannableString(this.getText());
        ImageSpan[] imageSpans = spantext.getSpans(0, this.getText().length(), ImageSpan.class);
        if (imageSpans != null) {
            ImageSpan[] spans = imageSpans;
            int count = imageSpans.length;

            // First image larger than 100px on both sides with a roughly square aspect ratio
            for (int index = 0; index < count; ++index) {
                ImageSpan span = spans[index];

                try {
                    Bitmap bitmap = ((BitmapDrawable) ((UrlDrawable) span.getDrawable()).drawable).getBitmap();
                    if (bitmap.getWidth() > 100 && bitmap.getHeight() > 100) {
                        float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                        if (ratio > 0.6F && ratio < 1.65F) {
                            return bitmap;
                        }
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }

        return null;
    }

    /**
     * Counts characters of the shown text, which includes the inserted button text and any image
     * placeholder characters, not only words.
     */
    public int getWordCount() {
        return this.getText().length();
    }

    /**
     * Consumes the next confirmed single tap, logs the event, and opens the comment list for the
     * bubble's paragraph. The quoted text is looked up by paragraph id rather than taken from the
     * view.
     */
    @Override
    public void onCommentClicked(View view, ClickSpan<CommentCountSpan> span) {
        suppressTap = true;
        EventTracker.logEventWithParams("pc-bubble-click", new HashMap<String, String>() {
            {
                this.put("clickcount", "气泡点击");
            }
        });
        CommentCountSpan commentCountSpan = span.getData();
        String commentId = commentCountSpan.getComment().getPId();
        Bundle bundle = new Bundle();
        bundle.putString("pId", commentId);
        bundle.putInt("articleId", this.article.articleId);
        bundle.putString("originContent", this.article.getParagraphText(commentId));
        bundle.putString("rcmdSource", this.article.getRcmdSource());
        bundle.putInt("authorId", this.article.authorId);
        bundle.putInt("totalPC", commentCountSpan.getComment().count);
        bundle.putString("articleType", this.article.getArticleType() == 2 ? "连载" : "短篇");
        Navigator.openParagraphComments(this.context, bundle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPageListener(PageTapListener listener) {
        this.pageListener = listener;
    }

    public void setmDoubleClickListener(OnDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    /**
     * Receives page taps from the three horizontal zones decided in DetailGestureListener.
     */
    public interface PageTapListener {
        void onLeftTap();

        void onRightTap();

        void onCenterTap();
    }

    /**
     * Used only when read mode is not 0, through the menu's onTouchEvent. Scrolls are left
     * unconsumed.
     */
    public class DetailGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A pending suppressTap from a span click eats this tap and resets the flag, so
            // exactly one tap is absorbed.
            if (DetailHeader.isSuppressTap()) {
                DetailHeader.setSuppressTap(false);
                return true;
            } else {
                float x = e.getX();
                // The x value is measured from the view's left edge and compared with the
                // screen-width thirds. With 1080 px, x below 360 is left, x strictly between 360
                // and 720 is center, and everything else is right. That includes x exactly 360,
                // which falls through to the right branch.
                if (x < (float) DetailHeader.this.oneThirdWidth) {
                    if (DetailHeader.this.pageListener != null) {
                        DetailHeader.this.pageListener.onLeftTap();
                    }
                } else if ((float) DetailHeader.this.oneThirdWidth < x && x < (float) DetailHeader.this.twoThirdsWidth) {
                    if (DetailHeader.this.listener != null) {
                        DetailHeader.this.listener.onCenterClick();
                    }

                    if (DetailHeader.this.pageListener != null) {
                        DetailHeader.this.pageListener.onCenterTap();
                    }
                } else if (DetailHeader.this.pageListener != null) {
                    DetailHeader.this.pageListener.onRightTap();
                }

                return true;
            }
        }
    }
}
