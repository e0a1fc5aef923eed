/*
 * Splits a chapter's text into screen-sized SinglePageLayout pages shown in a ViewPager, and
 * drives paging, chapter hops, a pull-down bookmark header, ad pages and live clock and battery
 * readouts on those pages. reloadPages resets state, calls prepareDescView to set the paint and
 * width that computePageEnd measures with, builds a first batch through buildPageLayouts, then
 * posts loadMoreRunnable to paginate the rest. Pagination shares textOffset, contentText,
 * reachedEnd and pageStarts, which maps a progress key (a page start scaled to 0..10000 of the
 * text) to that page's opening snippet; seeking, progress saving and bookmarks all read those
 * keys. createView must run before onViewCreated, which uses the views it finds, and setData
 * supplies the model that triggers each rebuild.
 */
package com.valdazo.tanke.ui.detailpage.pagedetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailHorizonHeaderLayout;
import com.valdazo.tanke.ui.detailpage.detail.DetailHeader;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.detailpage1.ad.DetailAdView;
import com.valdazo.tanke.ui.detailpage1.vip.DetailVoteTicketListActivity;
import com.valdazo.tanke.widget.CatchViewPager;
import com.valdazo.tanke.widget.swipeback.SwipeBackLayout;

import app.ads.AdLoader;
import app.ads.DetailAdLoader;
import app.bookmark.BookmarkRequest;
import app.bookmark.ChapterBookmarks;
import app.comment.list.CommentInitListener;
import app.database.migration.AccountManager;
import dialog.DialogUtil;
import app.model2.EventTracker;
import app.report.CustomToast;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.PageActions;
import app.util.ThemeManager;
import bookmark.OutlineItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageDetailFragment extends FgmFather implements DetailHeader.PageTapListener, DetailHorizonHeaderLayout.DonationTicketListener,
        PageDetailLayout.PageDetailListener, BookmarkRequest.Callback, SinglePageLayout.SinglePageListener {
    private static final String TAG = "devlog";
    private static final int MAX_BATCH_SIZE = 5; // 一次性最多加载5页
    /**
     * Scale for progress keys: a page starting at character 2500 of a 10000-character text gets
     * key 2500, and the end of the text gets exactly 10000.
     */
    private static final int PROGRESS_THRESHOLD = 10000;
    /**
     * Ad page positions for ad mode 2, counted in pages: a batch that carries the page total into
     * (3, 7] gets ad slot 0 near index 3, and one that carries it into (7, 11] gets slots 1 and 2
     * near indexes 7 and 11.
     */
    private static final int PAGE_AD_1 = 3;
    private static final int PAGE_AD_2 = 7;
    private static final int PAGE_AD_3 = 11;
    private static final String EVENT_NAME_LOGIN = "登录过期";
    private static final String keyParam = "FunctionName";
    /**
     * Created on the thread that constructs the fragment; clockRunnable and loadMoreRunnable are
     * posted to it, the clock is removed in onDestroy and the pending load in reloadPages.
     */
    public final Handler handler = new Handler();

    public DetailActivity detailActivity;
    public ArticleDetailData detailModel;
    public DetailConfig detailStyle;
    public boolean titleVisible = true;
    /**
     * One-based number of the page on screen; onPageSelected keeps it in step with the pager, and
     * seekToProgress and reloadPages set it directly.
     */
    public int currentPage = 1;

    /**
     * Callbacks to the hosting screen's navigation bars and seek bar; the totalPages passed to
     * refreshSeekBar may be an estimate until the whole text has been paginated.
     */
    public interface PageNavListener {
        void toggleNavBars();

        void showNavBars();

        void hideNavBars();

        void refreshSeekBar(int totalPages, int currentPage);

        void onHandleBookmark(boolean hasBookmark);
    }

    public PageNavListener navListener;
    /**
     * Latest battery level and scale from the battery broadcast, pushed into every page; 50 of 100
     * is shown until the first broadcast arrives.
     */
    public int batteryLevel = 50, batteryScale = 100;

    public Context context;

    public TextView descView;
    public Calendar calendar;

    public PageDetailLayout detailLayout;
    public RelativeLayout pageContainer;
    public ImageView themeHeadImage, themeFootImage;
    public Drawable lightBackground, darkBackground;

    public CatchViewPager viewPager;

    public int totalTextLength;       // 总字数
    public SpannableStringBuilder contentText;
    /**
     * Layout of the text from the current chunk start to the end, rebuilt on every computePageEnd
     * call.
     */
    public StaticLayout staticLayout;
    public TextPaint textPaint;
    /**
     * textWidth is the screen width minus 32dp, set by prepareDescView; textOffset is the first
     * character not yet placed on a page, 0 before the title page is built.
     */
    public int textWidth, textOffset;
    /**
     * Height in pixels available for page content, set in onViewCreated; computePageEnd fits lines
     * and images into it.
     */
    public int pageHeightLimit = 0;
    /**
     * Page count shown to the user; while pagination is unfinished it holds an estimate scaled
     * from the progress reached, and updatePageCount replaces it with the real count.
     */
    public int totalPages = 0;
    /**
     * Set once the last character has been placed on a page, or when a purchase-only content type
     * keeps just its first page; reloadPages clears it.
     */
    public boolean reachedEnd = false;
    public DetailPageAdapter pageAdapter;
    /**
     * Pages backing the adapter in display order, including ad pages inserted between text pages.
     */
    public List<SinglePageLayout> pageLayouts = new ArrayList<>();

    public RelativeLayout bookmarkContainer;
    public ImageView bookmarkIcon, bookmarkIconOut;
    /**
     * Highest translationY the bookmark header reached during the current pull, starting at -26dp;
     * animateBookmarkHeader animates back from it and resets it.
     */
    public float navOffset = -CommonUtils.dpToPx(26.0F);
    public TextView bookmarkNoticeText;

    /**
     * Formats the time as an unpadded hour and a two-digit minute (9:05 becomes "9" and "05"),
     * pushes it to every page, and reposts itself every minute; onViewCreated starts it and
     * onDestroy removes it.
     */
    public Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            calendar = Calendar.getInstance();
            int currentMinute = calendar.get(Calendar.MINUTE);
            String minuteStr = "";
            if (currentMinute < 10) {
                minuteStr = "0" + currentMinute;
            } else {
                minuteStr = "" + currentMinute;
            }
            String todayHourStr = "" + calendar.get(Calendar.HOUR_OF_DAY);

            if (pageLayouts != null) {
                for (SinglePageLayout page : pageLayouts) {
                    if (page != null) {
                        page.updateTime(todayHourStr, minuteStr);
                    }
                }
            }

            handler.postDelayed(this, 60000L);
        }
    };

    /**
     * The two ad sources; setData picks one through adSourceType, 0 for the DetailAdLoader and 1
     * for the AdLoader, and -1 keeps ad pages out.
     */
    public DetailAdLoader adProvider;
    public int adSourceType = -1; // 正在使用的广告SourceType
    public AdLoader adModel;
    public String logTag = "pageDetail";

    /**
     * Book and chapter ids for bookmark requests; setData sets them only for article type 2,
     * otherwise they stay -1, which loadBookmarkStatus treats as no book.
     */
    public int bookId = -1, chapterId = -1;
    /**
     * This chapter's bookmarks, from the local database or the server, mapped onto pages by
     * applyRemoteBookmarks at the end of every batch.
     */
    public List<OutlineItem> remoteBookmarks = null;
    /**
     * Progress key of each text page's start mapped to up to 50 characters of its opening text.
     * SparseArray keeps keys sorted, so keyAt(i) is the start of the (i+1)-th text page as long as
     * keys differ; key 10000 with an empty value marks the end of the text.
     */
    public SparseArray<String> pageStarts = new SparseArray<>();
    /**
     * One-based page number to bookmark id; a removed bookmark is stored as -1 rather than
     * deleted, so lookups pass -1 as the default.
     */
    public SparseIntArray bookmarkMap = new SparseIntArray();
    public BookmarkRequest dataLoader = new BookmarkRequest();

    /**
     * Stops a single pull from firing the bookmark action or the login prompt more than once;
     * setTouchEnabled writes it.
     */
    public boolean promptShown = false;
    /**
     * False while a bookmark request is in flight; loadBookmarkStatus refuses to start another
     * until a callback sets it back.
     */
    public boolean bookmarkReady = true;
    /**
     * Pull-down limits: the page container moves at most 54dp, and the bookmark header rests
     * hidden at -26dp.
     */
    public int headerTranslateMax = CommonUtils.dpToPx(54.0F);
    public int headerTranslateMin = -CommonUtils.dpToPx(26.0F);
    public int topInset;
    public FrameLayout emptyView;
    /**
     * One-based page the pending bookmark request refers to, captured when the request starts so
     * the callbacks update that page even if the user has moved on.
     */
    public int bookmarkIndex = -1;

    public CommentInitListener initListener;
    /**
     * One-shot flags read by decorateLayout; each extra goes on the first page decorated after
     * reloadPages clears them, and the visibility callbacks can write them too.
     */
    public boolean tipDisplayed = false;
    public boolean rewardShown = false;
    public boolean headerAdShown = false;
    public DetailPageTitleHeader titleHeader;
    public boolean receiverRegistered = false;

    public BroadcastReceiver batteryReceiver;


    /**
     * Only the activity is stored here; model, style and inset reach the fragment through setData.
     */
    public static PageDetailFragment newInstance(DetailActivity activity, ArticleDetailData model,
                                                 DetailConfig style, int topInset) {
        PageDetailFragment fragment = new PageDetailFragment();
        fragment.detailActivity = activity;
        return fragment;
    }

    @Override
    public void onLeftTap() {
        if (viewPager != null && detailModel != null) {
            if (currentPage == 1) {
                if (detailModel.getArticleType() == 2) {
                    openPreviousChapterNow();
                } else {
                    showFirstPageToast();
                }
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        }
        if (navListener != null) {
            navListener.hideNavBars();
            navBarsShown = false;
            SwipeBackLayout.setIsPageNavShow(navBarsShown);
        }
    }

    @Override
    public void onPullDownRelease(int dy) {
        if (detailModel != null && detailModel.getArticleType() == 2) {
            if (detailModel.orderNum <= 0) {
                if (pageContainer != null && dy > 0) {
                    // The pull distance is damped to a third and capped at headerTranslateMax,
                    // matching onPullDownMove.
                    int offset = dy / 3;
                    if (offset > headerTranslateMax) {
                        offset = headerTranslateMax;
                    }
                    ObjectAnimator otherViewAnimator = ObjectAnimator.ofFloat(pageContainer, "translationY", offset, 0);
                    otherViewAnimator.setDuration(500);
                    otherViewAnimator.start();

                    // Delay traced at density 1 (min -26, max 54): offset 54 gives (-26 + 54) / 54
                    // x 500, about 259ms; offset 40 gives 175ms; offset 20 is at or below 26,
                    // becomes -54 and gives (-80 / -54) x 500, about 740, which is above 500 so
                    // the delay stays 500.
                    long delay = 500L;
                    if (offset <= -headerTranslateMin) {
                        offset = -headerTranslateMax;
                    }
                    long mv = (long) ((float) (headerTranslateMin + offset) / offset * 500);
                    if (mv < 0) {
                        delay = 0L;
                    } else if (mv <= 500) {
                        delay = mv;
                    }
                    animateBookmarkHeader(delay);
                }
            }
        }
    }

    @Override
    public void clearState() {

    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        // Writes promptShown, so passing false re-arms the pull-down bookmark action for the next
        // pull and passing true blocks it.
        promptShown = enabled;
    }

    public final void showFirstPageToast() {
        CustomToast.ToastManager manager = CustomToast.manager;
        manager.dismissAll();
        manager.createToast(context, "0/0", CommonUtils.getString(R.string.is_first_page), manager.getLightType());
    }

    /**
     * Content types 5, 6 and 8 show only their first page, so any page appended later is dropped
     * again here.
     */
    public final void trimPageLayouts() {
        if (detailModel != null && (detailModel.getContentType() == 5
                || detailModel.getContentType() == 6 || detailModel.getContentType() == 8)) {
            if (pageLayouts != null && pageLayouts.size() >= 1) {
                pageLayouts = pageLayouts.subList(0, 1);
            }
        }
    }

    public void onTagClick(String tag) {

    }

    public boolean seekShown = false;
    public boolean bookmarksFetched = false;
    public boolean pageDragging = false;
    public boolean navBarsShown = false;

    /**
     * Returns the exclusive end offset of the page starting at chunkOffset, measuring the
     * remaining text with the current textPaint and textWidth, so prepareDescView must have run
     * first. Returns 0 for an out-of-range start or missing text or style; otherwise the result
     * lies above chunkOffset and at most at totalTextLength. Sets reachedEnd when the rest of the
     * text fits.
     */
    public int computePageEnd(int chunkOffset, boolean addPageHeader) {
        if (chunkOffset < 0 || totalTextLength == 0 || chunkOffset >= totalTextLength
                || contentText == null || detailStyle == null) {
            return 0;
        }
        CharSequence tempText = contentText.subSequence(chunkOffset, totalTextLength);
        // The extra spacing per line comes from the DescSpa style value, the same spacing
        // prepareDescView puts on descView.
        staticLayout = new StaticLayout(tempText, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, detailStyle.getLayoutId(DetailConfig.DetailItemType.DescSpa), true);
        int yAnchor, xAnchor = 0, offsetAnchor = 0;

        // 布局行数
        int lineCount = staticLayout.getLineCount();

        int imageHeightOnTop = 0;
        // The first page also holds the title header, so its estimated height is taken off the
        // budget.
        yAnchor = pageHeightLimit;
        if (addPageHeader) {
            yAnchor -= computeTitleHeight(detailModel);
        }
        for (int i = 0; i < lineCount; i++) {
            int lineBottom = staticLayout.getLineBottom(i);
            if (yAnchor < lineBottom) {
                xAnchor = i;
                break;
            }
            if (i == lineCount - 1) {
                xAnchor = i + 1;
            }
        }

        // The last line that fits is xAnchor - 1; the offset at its right edge, shifted back into
        // whole-text coordinates, is the tentative end of the page.
        int xEnd = Math.max(xAnchor - 1, 0);
        offsetAnchor = staticLayout.getOffsetForHorizontal(xEnd, textWidth) + chunkOffset;
        // 查找图片的位置
        ImageSpan[] imageSpans = contentText.getSpans(chunkOffset, offsetAnchor, ImageSpan.class);
        // Image spans break the line arithmetic, so when the tentative page holds any, the end is
        // worked out again from image heights.
        if (imageSpans.length > 0) {
            // 查找图片前面的文字
            int spanStart = contentText.getSpanStart(imageSpans[0]);
            if (spanStart > 0 && spanStart > chunkOffset) {
                // Text before the first image is measured up to one character before it; its
                // height is the space already used above the images.
                CharSequence soloText = contentText.subSequence(chunkOffset, spanStart - 1);
                StaticLayout soloLayout = new StaticLayout(soloText, textPaint, textWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, detailStyle.getLayoutId(DetailConfig.DetailItemType.DescSpa), true);
                imageHeightOnTop = soloLayout.getHeight();
            }
            // 获取图片的高度
            int imageHeight = 0;
            int imageIndex = 0;
            offsetAnchor = chunkOffset;
            // Stacks images while their heights fit the space left and remembers where the last
            // fitting one starts, so the end can sit just after it. An image too tall for an
            // otherwise empty page is squeezed to textWidth by the page height, and the page holds
            // just that one character.
            for (int i = 0; i < imageSpans.length; i++) {
                ImageSpan imgSpan = imageSpans[i];
                if (imageHeight + imgSpan.getDrawable().getBounds().height() <= yAnchor - imageHeightOnTop) {
                    imageHeight += imgSpan.getDrawable().getBounds().height();
                    imageIndex = contentText.getSpanStart(imgSpan);
                } else {
                    if ((imageHeightOnTop == 0) && imageHeight == 0) {
                        // 单个图片的高度超过一页，将图片强制压缩到一页
                        imgSpan.getDrawable().setBounds(0, 0, textWidth, yAnchor);
                        imageHeight = yAnchor;
                        offsetAnchor = chunkOffset + 1;
                    } else {
                        // 不足一页的一张图片
                        if (imageIndex != 0 && (imageIndex + 1) > chunkOffset) {
                            offsetAnchor = imageIndex + 1;
                        }
                    }
                    break;
                }
            }
            // When no image boundary moved the end, the leftover room is filled by guessing 60px
            // per line, less one line. Example: 600px of text above the image and no image fitted
            // gives 600 / 60 - 1 = 9, so the end is the right edge of line index 9 of the
            // remaining text.
            if (imageHeight < yAnchor - imageHeightOnTop && offsetAnchor == chunkOffset) {
                // 按每行约60像素估算剩余可放的行数
                int lineCapacity = 0;
                if (imageHeight == 0) {
                    lineCapacity = imageHeightOnTop / 60 - 1;
                } else {
                    lineCapacity = (yAnchor - imageHeight) / 60 - 1;
                }
                int pageLines = 0;
                if (lineCapacity > 1) {
                    if (lineCapacity >= lineCount) {
                        reachedEnd = true;
                        pageLines = lineCount >= 1 ? lineCount - 1 : 0;
                    } else {
                        pageLines = lineCapacity;
                    }
                }
                if (pageLines > 0) {
                    int nextAnchor = staticLayout.getOffsetForHorizontal(Math.max(pageLines, 1), textWidth);
                    offsetAnchor = nextAnchor + chunkOffset;
                } else {
                    offsetAnchor += 1;
                }
            }
        } else {
            // Text-only page: reaching lineCount means every remaining line fit, so the text ends
            // on this page.
            if (xAnchor >= lineCount) {
                reachedEnd = true;
            }
        }

        // 章结束
        if (offsetAnchor > totalTextLength) {
            offsetAnchor = totalTextLength;
        }
        // Forces forward progress so the loops that advance textOffset by this result cannot
        // stall.
        if (offsetAnchor == chunkOffset) {
            offsetAnchor += 1;
        }
        return offsetAnchor;
    }

    /**
     * Key stored by onLayoutReady; it equals PROGRESS_THRESHOLD, the key of the end of the text.
     */
    private static final int PAGE_COUNT_KEY = 10000;

    /**
     * Rebuilds from the current model and style, then jumps to the activity's pending start
     * percent, or to the saved read progress when that is -1.
     */
    public void applyPageStart(boolean useDefault) {
        setData(detailModel, detailStyle, topInset, adModel, adProvider);
        if (detailActivity != null && detailActivity.pageStartPercent != -1) {
            seekToProgress(detailActivity.pageStartPercent);
        } else {
            seekToProgress(detailModel.readProgress);
        }
    }

    @Override
    public void onLayoutReady() {
        if (context == null || detailModel == null) {
            return;
        }
        SinglePageLayout layout = new SinglePageLayout(context);
        layout.setData(detailModel);
        layout.updateProgress(batteryLevel, batteryScale);

        decorateLayout(layout);

        if (pageLayouts != null) {
            pageLayouts.add(layout);

            trimPageLayouts();
            ++totalPages;

            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }
            if (navListener != null) {
                navListener.refreshSeekBar(totalPages, currentPage);
            }

            for (int i = 0; i < pageLayouts.size(); i++) {
                SinglePageLayout page = pageLayouts.get(i);
                if (page != null) {
                    page.updatePageCount(i + 1, totalPages);
                }
            }
        }
        if (pageStarts != null) {
            pageStarts.put(PAGE_COUNT_KEY, "");
        }
    }

    /**
     * Builds the next run of pages from textOffset onward and advances textOffset; the caller
     * appends the result to pageLayouts. Without withProgressLimit it stops after MAX_BATCH_SIZE
     * pages, the title page counted; with it, it stops after the first page whose progress key
     * exceeds limit. offset is the number of pages already present and places ad pages at
     * whole-chapter positions.
     */
    public final List<SinglePageLayout> buildPageLayouts(boolean withProgressLimit, int limit, int offset) {
        List<SinglePageLayout> newPages = new ArrayList<>();
        if (detailModel == null || context == null) {
            return newPages;
        }

        int cost = 0;
        // 第一页
        if (textOffset == 0) {
            // 章节头包括标题、作者等
            SinglePageLayout layout = new SinglePageLayout(context);
            layout.setData(detailModel);
            layout.updateProgress(batteryLevel, batteryScale);

            titleHeader = layout.setupTitleHeader(detailStyle, detailActivity);
            if (layout.getDetailHeader() != null) {
                layout.getDetailHeader().setPageListener(this);
                layout.getDetailHeader().setListener(detailActivity);

                // 段落
                String body = detailModel.getContent();
                contentText = layout.getDetailHeader().buildClickableText(body);
                totalTextLength = contentText.length();
                // 计算第一页可显示的文本
                textOffset = computePageEnd(0, true);

                // 设置第一页的内容
                if (textOffset <= totalTextLength) {
                    layout.getDetailHeader().bindPageContent(detailModel, contentText.subSequence(0, textOffset), 0, titleVisible, detailStyle, topInset, detailModel.freeType == 1);
                } else {
                    layout.getDetailHeader().bindPageContent(detailModel, contentText.subSequence(0, totalTextLength), 0, titleVisible, detailStyle, topInset, detailModel.freeType == 1);
                }

                // Page 1 gets progress key 0 and at most its first 50 characters as the bookmark
                // snippet.
                if (pageStarts != null) {
                    if (totalTextLength > 50) {
                        pageStarts.put(0, contentText.subSequence(0, 50).toString());
                    } else {
                        pageStarts.put(0, contentText.toString());
                    }
                }

                newPages.add(layout);

                if (textOffset == totalTextLength) {
                    reachedEnd = true;
                }
                ++cost;
            }
        }

        // 继续生成后续页（章节正文页）
        while (textOffset < totalTextLength && textOffset > 0) {
            if (contentText == null || context == null) {
                return newPages;
            }
            SinglePageLayout layout = new SinglePageLayout(context);
            layout.setData(detailModel);
            layout.updateProgress(batteryLevel, batteryScale);

            if (layout.getDetailHeader() != null) {
                layout.getDetailHeader().setPageListener(this);

                // 跳过换行符
                while (contentText.charAt(textOffset) == '\n') {
                    if (textOffset + 1 >= totalTextLength) {
                        break;
                    }
                    ++textOffset;
                }
                int pageEnd = -1;
                int pageStart = textOffset;
                // Key of this page start: start 3000 of 12000 characters gives (int)(0.25 x 10000)
                // = 2500.
                int keyIndex = (int) ((double) pageStart / totalTextLength * PROGRESS_THRESHOLD);
                if (textOffset >= totalTextLength) {
                    reachedEnd = true;
                    keyIndex = PROGRESS_THRESHOLD;
                    if (pageStarts != null) {
                        pageStarts.put(keyIndex, "");
                    }
                } else {
                    // Content is bound only when computePageEnd moved past the start, but the page
                    // is added either way.
                    pageEnd = computePageEnd(pageStart, false);

                    if (pageEnd > textOffset) {
                        CharSequence pageContent = contentText.subSequence(pageStart, pageEnd);
                        layout.getDetailHeader().bindPageContent(detailModel, pageContent, pageStart, false, detailStyle, topInset, detailModel.freeType == 1);
                    }

                    if (pageStarts != null) {
                        if (pageEnd - pageStart > 50) {
                            pageStarts.put(keyIndex, contentText.subSequence(pageStart, pageStart + 50).toString());
                        } else {
                            pageStarts.put(keyIndex, contentText.subSequence(pageStart, pageEnd).toString());
                        }
                    }

                    textOffset = pageEnd;
                    if (pageEnd == totalTextLength) {
                        reachedEnd = true;
                    }
                }

                newPages.add(layout);
                ++cost;

                // Ends the batch after five pages in normal loading, or after passing the target
                // key when seeking.
                if ((!withProgressLimit && cost == MAX_BATCH_SIZE) || (withProgressLimit && keyIndex > limit)) {
                    break;
                }
            }

        }
        if (detailModel != null) {
            // Purchase-only content types 5, 6 and 8 keep just the first page and count as
            // finished.
            if (detailModel.getContentType() == 5
                    || detailModel.getContentType() == 6 || detailModel.getContentType() == 8) {
                if (newPages.size() > 0) {
                    newPages = newPages.subList(0, 1);
                    reachedEnd = true;
                }
            } else {
                // Ad mode 2 places ads between text pages once an ad source was found. pos is the
                // page total after this batch: a first batch of 5 gives pos 5, which lies in (3,
                // 7], so slot 0 goes in at index min(3 - 0, 4) = 3 and becomes page 4.
                if (detailModel.getAdMode() == 2 && adSourceType >= 0) {
                    // 在正文页之间插入广告页
                    int pos = offset + newPages.size();
                    if (pos > PAGE_AD_1 && pos <= PAGE_AD_2) {
                        int targetIndex = Math.min(PAGE_AD_1 - offset, newPages.size() - 1);
                        if (targetIndex >= 0) {
                            SinglePageLayout adPageView = new SinglePageLayout(context, true);
                            adPageView.setData(detailModel);
                            adPageView.updateProgress(batteryLevel, batteryScale);
                            adPageView.addAdView(adModel, adProvider, 0);
                            adPageView.getDetailHeader().setPageListener(this);
                            newPages.add(targetIndex, adPageView);
                        }
                    } else if (pos > PAGE_AD_2 && pos <= PAGE_AD_3) {
                        if (adSourceType == 1 && adModel.getExpressAdAt(1) != null || adSourceType == 0 && adProvider.getAdView(1) != null) {
                            int targetIndex = Math.min(PAGE_AD_2 - offset, newPages.size() - 1);
                            if (targetIndex > 0) {
                                SinglePageLayout adPageView = new SinglePageLayout(context, true);
                                adPageView.setData(detailModel);
                                adPageView.updateProgress(batteryLevel, batteryScale);
                                adPageView.addAdView(adModel, adProvider, 1);
                                adPageView.getDetailHeader().setPageListener(this);
                                newPages.add(targetIndex, adPageView);
                            }
                        }
                        if (adSourceType == 1 && adModel.getExpressAdAt(2) != null || adSourceType == 0 && adProvider.getAdView(2) != null) {
                            int targetIndex = Math.min(PAGE_AD_3 - offset, newPages.size() - 1);
                            if (targetIndex > 0) {
                                SinglePageLayout adPageView = new SinglePageLayout(context, true);
                                adPageView.setData(detailModel);
                                adPageView.updateProgress(batteryLevel, batteryScale);
                                adPageView.addAdView(adModel, adProvider, 2);
                                adPageView.getDetailHeader().setPageListener(this);
                                newPages.add(targetIndex, adPageView);
                            }
                        }
                    }
                }
            }
        }

        // When the text is finished the last page gets the closing content: a VIP tip for content
        // type 1, a purchase view for 5, 8 or 6 (modes 0, 2 and 1), otherwise the decorations,
        // plus a trailing ad page in ad mode 1.
        if (reachedEnd && newPages.size() > 0) {
            SinglePageLayout lastPageView = newPages.get(newPages.size() - 1);
            if (detailModel != null && detailModel.getContentType() == 1 && detailActivity != null) {
                if (lastPageView != null) {
                    lastPageView.setVipTipView(detailActivity);
                }
            } else if (detailModel != null && (detailModel.getContentType() == 5
                    || detailModel.getContentType() == 6 || detailModel.getContentType() == 8)
                    && detailActivity != null) {
                if (lastPageView != null) {
                    if (detailModel.getContentType() == 5) {
                        lastPageView.bindPurchase(detailActivity, 0);
                    } else if (detailModel.getContentType() == 8) {
                        lastPageView.bindPurchase(detailActivity, 2);
                    } else {
                        lastPageView.bindPurchase(detailActivity, 1);
                    }
                }
            } else {
                decorateLayout(newPages.get(newPages.size() - 1));

                if (detailModel.getAdMode() == 1 && adSourceType >= 0) {
                    AppLog.error("detail_ad_log", "添加最后的广告---");
                    SinglePageLayout adPageView = new SinglePageLayout(context, true);
                    adPageView.setData(detailModel);
                    adPageView.updateProgress(batteryLevel, batteryScale);
                    adPageView.addAdView(adModel, adProvider, 0);
                    adPageView.getDetailHeader().setPageListener(this);
                    newPages.add(adPageView);

                    decorateLayout(newPages.get(newPages.size() - 1));
                }
            }
        }

        // 设置服务器书签
        applyRemoteBookmarks(remoteBookmarks);
        // Content type 7 shows a bordered custom toast, gated by PageActions.markOnce on the
        // article id.
        if (detailModel.getContentType() == 7) {
            if (detailModel != null && PageActions.markOnce(detailModel.articleId)) {
                Activity activity = this.activity;
                if (activity != null) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View toastView = inflater.inflate(R.layout.series_buy_vip_toast, null);
                    toastView.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.bgWhite, Color.parseColor("#d49f5f")
                            , 2, CommonUtils.dpToPx(3.0F)));
                    Toast toast = new Toast(this.activity);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(toastView);
                    toast.show();
                }
                return newPages;
            }
        }
        return newPages;
    }

    @Override
    public void onPullDownMove(int i) {
        if (pageContainer == null || context == null) {
            return;
        }
        int offset = i / 3;
        if (pageContainer.getTranslationY() < headerTranslateMax) {
            if (offset < headerTranslateMax) {
                pageContainer.setTranslationY(offset);
                moveBookmarkHeader(offset);
            } else {
                pageContainer.setTranslationY(headerTranslateMax);
                moveBookmarkHeader(headerTranslateMax);
            }
            pageContainer.invalidate();
        } else if (pageContainer.getTranslationY() >= headerTranslateMax && !promptShown) {
            if (UserInfo.getInstance().isLogin()) {
                loadBookmarkStatus();
                promptShown = true;
            } else {
                Map<String, String> params = new HashMap<>();
                params.put(keyParam, EVENT_NAME_LOGIN);
                EventTracker.logEventWithParams("AppError", params);
                DialogUtil.showDialog(context, R.string.tip, R.string.error_login_token_invalid, R.string.confirm, new DialogUtil.DialogAction() {
                    @Override
                    public void onConfirm() {
                        Navigator.openLoginOrOneTap(PageDetailFragment.this.context);
                    }
                }, null, null);

                promptShown = true;
            }
        }
    }

    /**
     * Acts only while the header is still above its resting place. Example at density 1: delta 10
     * puts it at -16 and records -16 in navOffset; delta 30 gives +4, so it pins at 0 and
     * navOffset becomes 0.
     */
    public void moveBookmarkHeader(int delta) {
        if (bookmarkIcon != null && bookmarkNoticeText != null &&
                detailLayout != null && bookmarkIcon.getTranslationY() < 0) {
            float offset = headerTranslateMin + delta;
            if (offset < 0) {
                bookmarkNoticeText.setTranslationY(offset);
                bookmarkIcon.setTranslationY(offset);
                if (offset > navOffset) {
                    navOffset = offset;
                }
            } else {
                bookmarkNoticeText.setTranslationY(0);
                bookmarkIcon.setTranslationY(0);
                navOffset = 0;
            }
            detailLayout.invalidate();
        }
    }


    /**
     * A next id below 1 means there is no next chapter, shown as a last-page toast; otherwise the
     * activity opens it at progress 0.
     */
    public final void openNextChapterNow() {
        if (detailModel != null && detailActivity != null && context != null) {
            if (detailModel.getNextId() < 1) {
                showLastPageToastNow();
            } else {
                detailActivity.openOtherChapter(detailModel.getNextId(), 0.0);
            }
        }
    }

    /**
     * The first chapter (orderNum 1) or a previous id of 0 gives a first-page toast; otherwise the
     * previous chapter opens at progress 1.0, its end.
     */
    public final void openPreviousChapterNow() {
        if (detailModel != null && detailActivity != null && context != null) {
            if (detailModel.orderNum == 1 || detailModel.lastId == 0) {
                showFirstPageToast();
            } else {
                detailActivity.openOtherChapter(detailModel.lastId, 1.0);
            }
        }
    }

    public final void showLastPageToastNow() {
        CustomToast.ToastManager manager = CustomToast.manager;
        manager.dismissAll();
        manager.createToast(context, "0/0", CommonUtils.getString(R.string.is_last_page), manager.getLightType());
    }

    @Override
    public void onRightTap() {
        if (viewPager != null && detailModel != null) {
            if (currentPage == totalPages) {
                if (detailModel.getArticleType() == 2) {
                    openNextChapterNow();
                } else {
                    showLastPageToastNow();
                }
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
        if (navListener != null) {
            navListener.hideNavBars();
            navBarsShown = false;
            SwipeBackLayout.setIsPageNavShow(navBarsShown);
        }
    }

    @Override
    public void onTicketVisibilityChanged(boolean shown) {
        tipDisplayed = shown;
    }

    @Override
    public void onRemoteBookmarks(List<ChapterBookmarks> bookmarks) {
        bookmarksFetched = true;
        if (AppPrefs.getBookmarkInit(bookId) == 0) {
            // 将本次服务端拉取的书签存入数据库
            AppLog.info(logTag, "当前连载的数据库没有初始化，开始插入网络请求的数据");
            List<OutlineItem> items = CommonUtils.collectItems(bookmarks, bookId);
            AccountManager.getInstance().saveAccountList(items);
            AppLog.info(logTag, "插入数据完毕，size = " + items.size());
            // 标记数据已保存过
            AppPrefs.markBookmarkInit(bookId);
        }
        List<OutlineItem> target = null;
        for (ChapterBookmarks item : bookmarks) {
            if (item.getChapterId() == chapterId) {
                target = item.getBookmarks();
            }
        }
        if (target != null) {
            remoteBookmarks = target;
        }
    }

    /**
     * Maps each bookmark's stored progress key to a one-based page by finding the page-start range
     * that holds it. Example: starts 0, 1800, 3600 and a bookmark at 2000 fall in [1800, 3600) at
     * index 1, so page 2 is marked; a key equal to the next start takes the second branch and
     * marks index + 2, the page beginning there.
     */
    public final void applyRemoteBookmarks(List<OutlineItem> items) {
        if (items == null || items.size() == 0 || pageStarts == null || bookmarkMap == null) {
            return;
        }
        for (OutlineItem item : items) {
            int pageCount = item.getPageCount();
            for (int index = 0; index < pageStarts.size() - 1; index++) {
                if (pageStarts.keyAt(index) <= pageCount && pageCount < pageStarts.keyAt(index + 1)) {
                    // 书签在同一页内
                    bookmarkMap.put(index + 1, item.getGroupId());
                    if (index + 1 == currentPage) {
                        updateBookmarkIcon(false);
                    }
                    break;
                } else if (pageCount == pageStarts.keyAt(index + 1)) {
                    // 书签恰好位于下一页的起点
                    bookmarkMap.put(index + 2, item.getGroupId());
                    if (index + 2 == currentPage) {
                        updateBookmarkIcon(false);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Text of the first page's header as a string, or null when there are no pages or no header.
     */
    public String getFirstPageText() {
        if (pageLayouts != null && pageLayouts.size() > 0) {
            SinglePageLayout page = pageLayouts.get(0);
            if (page.getDetailHeader() != null) {
                return String.valueOf(page.getDetailHeader().getText());
            }
        }
        return null;
    }


    public ImageView getThemeFootImage() {
        return themeFootImage;
    }

    public ImageView getThemeHeadImage() {
        return themeHeadImage;
    }

    @Override
    public void onBookmarkRemoved() {
        if (bookmarkMap != null) {
            AppLog.info(logTag, "bm id to delete = " + bookmarkMap.get(bookmarkIndex));
            AccountManager.getInstance().removeBookmark(bookmarkMap.get(bookmarkIndex));
            bookmarkMap.put(bookmarkIndex, -1);
        }
        if (bookmarkIconOut != null) {
            bookmarkIconOut.setVisibility(View.GONE);
        }
        if (bookmarkIcon != null) {
            bookmarkIcon.setImageResource(R.drawable.icon_bookmark_unfill);
        }
        if (navListener != null) {
            navListener.onHandleBookmark(false);
        }
        bookmarkReady = true;
    }

    /**
     * Estimates the title header height in pixels: 40dp extra for content type 1, the title laid
     * out at the Title text size across textWidth, then the author line plus 90dp for non-serial
     * articles or a flat 93dp for serial ones. Example: a 120px title on a serial chapter at
     * density 3 gives 120 + 279 = 399.
     */
    public final int computeTitleHeight(ArticleDetailData chapter) {
        if (detailStyle == null || context == null || chapter == null) {
            return 0;
        }
        int total = 0;
        int titleTextSize = detailStyle.getLayoutId(DetailConfig.DetailItemType.Title);
        int authorTextSize = detailStyle.getLayoutId(DetailConfig.DetailItemType.Author);

        if (chapter.getContentType() == 1) {
            total += CommonUtils.dpToPx(40.0F);
        }

        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        TextPaint textPaint = textView.getPaint();

        String title = chapter.getArticleType() == 2 ? chapter.getTitle() : chapter.getTitle();
        StaticLayout imageLayout = new StaticLayout(title, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
        total += imageLayout.getHeight();

        if (chapter.getArticleType() != 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, authorTextSize);
            total += (textView.getLineHeight() + CommonUtils.dpToPx(90.0F));
        } else {
            total += CommonUtils.dpToPx(93.0F);
        }

        return total;
    }

    @Override
    public void onPullUpRelease() {
        if (currentPage == 1) {
            CustomToast.ToastManager toastManager = CustomToast.manager;
            toastManager.dismissAll();
            toastManager.createToast(context, "", "左右滑动阅读故事", toastManager.getLightType());
        }
    }

    /**
     * Jumps without animation to a one-based selection that names a loaded page and shows
     * "selection/total" in the dark toast, updating an open one in place; on the last page of
     * content type 1 the toast shows the open-VIP text. seekShown records seek bar use, which lets
     * onPageSelected load more pages.
     */
    public void updatePageIndicator(int selection) {
        if (!seekShown) {
            seekShown = true;
        }
        if (viewPager != null && pageLayouts != null && detailModel != null) {
            if (selection > 0 && selection <= pageLayouts.size()) {
                viewPager.setCurrentItem(selection - 1, false);
            }

            // 显示章节进度
            String title = detailModel.getArticleType() == 2 ? detailModel.getTitle()
                    : detailModel.getTitle();
            String template = CommonUtils.getString(R.string.detail_page_count_placeholder);

            CustomToast.ToastManager manager = CustomToast.manager;
            if (manager.isDarkShowing()) {
                if (selection == pageLayouts.size() && detailModel.getContentType() == 1) {
                    manager.getCurrent().setProgress(CommonUtils.getString(R.string.detail_page_open_vip));
                } else {
                    manager.getCurrent().setProgress(String.format(template, selection, totalPages));
                }
            } else {
                manager.dismissAll();
                manager.createToast(context, String.format(template, selection, totalPages), title, manager.getDarkType());
            }
        }
    }

    /**
     * Jumps to the page holding progress (0..1). If pagination has not reached that point, pages
     * are built up to its key first and totalPages is estimated from it: 20 pages reached at 0.5
     * give (20 - 1) / 0.5 = 38.
     */
    public void seekToProgress(double progress) {
        if (viewPager != null && pageLayouts != null && pageStarts != null
                && totalTextLength != 0 && pageAdapter != null) {
            if ((double) textOffset / totalTextLength < progress + 0.0001) {
                // 补全预加载数据
                pageLayouts.addAll(buildPageLayouts(true, (int) (progress * PROGRESS_THRESHOLD), pageLayouts.size()));

                trimPageLayouts();

                totalPages = (int) ((pageLayouts.size() - 1) / progress);
                pageAdapter.notifyDataSetChanged();

                if (reachedEnd) {
                    updatePageCount();
                }
            }

            // Progress of 1 or more lands on the last loaded page, 0 or less on the first.
            if (progress >= 1) {
                // 拖拽到最后一页
                totalPages = pageLayouts.size();
                viewPager.setCurrentItem(totalPages - 1, false);
                currentPage = totalPages;
            } else if (progress <= 0) {
                // 拖拽到第一页
                viewPager.setCurrentItem(0, false);
            } else {
                boolean found = false;
                // Otherwise the page whose start range holds the key is chosen: 0.37 gives key
                // 3700, and with starts 0, 1800, 3600, 5400 the range [3600, 5400) at i = 3 gives
                // item 2, page 3. The ulp margin absorbs rounding; with no matching range the page
                // numbered totalPages is used.
                double max = Math.round(progress * PROGRESS_THRESHOLD);
                for (int i = 1; i < pageStarts.size(); i++) {
                    AppLog.info(logTag, "keyAt(i - 1) = " + pageStarts.keyAt(i - 1) +
                            ", keyAt(i) = " + pageStarts.keyAt(i));
                    if (pageStarts.keyAt(i - 1) <= max + Math.ulp(max) && pageStarts.keyAt(i) > max + Math.ulp(max)) {
                        AppLog.info(logTag, "跳转item" + i);
                        viewPager.setCurrentItem(i - 1, false);
                        currentPage = i;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    viewPager.setCurrentItem(totalPages - 1, false);
                    currentPage = totalPages;
                }
            }

            // Sync seek bar status
            for (int i = 0; i < pageLayouts.size(); i++) {
                if (navListener != null) {
                    navListener.refreshSeekBar(totalPages, currentPage);
                }
                SinglePageLayout page = pageLayouts.get(i);
                if (page != null) {
                    page.updatePageCount(i + 1, totalPages);
                }
            }
        }
    }

    /**
     * Starts the server request for the current page's bookmark. A page with a stored id other
     * than -1 is checked by that id; a page without one is added with its progress key and
     * snippet. Only one request runs at a time: bookmarkReady stays false until onBookmarkAdded,
     * onBookmarkRemoved, onBookmarkEnabled or onFailed sets it back.
     */
    public void loadBookmarkStatus() {
        if (bookmarkMap == null || !bookmarkReady) {
            return;
        }
        bookmarkReady = false;
        if (dataLoader == null) {
            dataLoader = new BookmarkRequest();
        }
        // bookmarksFetched marks that server bookmarks were already fetched for this chapter.
        // onRemoteBookmarks and loadCachedBookmarks set it, and setData clears it.
        if (!bookmarksFetched) {
            dataLoader.fetchBookmarks(bookId, 0, this);
        }

        // 首先查找本地缓存的书签
        bookmarkIndex = currentPage;
        if (bookmarkMap.get(bookmarkIndex, -1) > -1) {
            // 查询书签的服务端状态
            dataLoader.checkBookmark(bookmarkMap.get(bookmarkIndex), bookId, this);
        } else if (pageStarts != null && pageStarts.size() > bookmarkIndex - 1 && bookId != -1) {
            // 尝试标记书签
            dataLoader.addBookmark(bookId, chapterId, pageStarts.keyAt(bookmarkIndex - 1),
                    pageStarts.valueAt(bookmarkIndex - 1), this);
        }
    }


    /**
     * For a logged-in user whose chapter bookmarks are not fetched yet, loads them from the local
     * database and, when the activity reports a network, asks the server too; the flag is set
     * whenever the activity exists, even offline.
     */
    public void loadCachedBookmarks() {
        if (UserInfo.getInstance().isLogin() && !bookmarksFetched) {
            // 首先从本地数据库读取书签
            remoteBookmarks = AccountManager.getInstance().queryBookmarks(bookId, chapterId);
            if (detailActivity != null) {
                if (detailActivity.enabledNetwork() || detailActivity.enabledWifi()) {
                    if (dataLoader == null) {
                        dataLoader = new BookmarkRequest();
                    }
                    dataLoader.fetchBookmarks(bookId, 0, this);
                }
                bookmarksFetched = true;
            }
        }
    }

    /**
     * Changes the font size while keeping the reading position: the progress key of the page on
     * screen is read before the rebuild and sought afterwards.
     */
    public void onSeekBarChanged(int seekBarPosition) {
        if (detailStyle != null) {
            detailStyle.setFontSize(seekBarPosition);
        }
        // 保存当前页进度，以便重新生成页面
        double currentProgress = currentProgress();

        reloadPages();

        seekToProgress(currentProgress);
    }

    /**
     * Rebuilds every page from scratch: clears pages, progress keys, bookmark marks and counters,
     * cancels a pending background load, refreshes the paint, builds the first batch, posts
     * loadMoreRunnable after 700ms for the rest and seeks to the start percent or saved progress.
     */
    public void reloadPages() {
        if (detailModel == null) {
            return;
        }
        CustomToast.ToastManager manager = CustomToast.manager;
        if (manager.isAnyShowing()) {
            if (detailModel.getArticleType() == 2) {
                manager.getCurrent().setTitle(detailModel.getTitle());
            } else {
                manager.getCurrent().setTitle(detailModel.getTitle());
            }
        }
        // The paint and width are refreshed before building, since computePageEnd measures with
        // them and the font size may have changed.
        prepareDescView();
        if (pageLayouts != null) {
            pageLayouts.clear();
        }
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
        if (viewPager != null) {
            viewPager.clearDisappearingChildren();
        }
        if (pageStarts != null) {
            pageStarts.clear();
        }
        if (bookmarkMap != null) {
            bookmarkMap.clear();
        }
        if (bookmarkIconOut != null) {
            bookmarkIconOut.setVisibility(View.GONE);
        }
        totalPages = 0;
        currentPage = 1;
        textOffset = 0;

        rewardShown = false;
        tipDisplayed = false;
        headerAdShown = false;
        reachedEnd = false;
        handler.removeCallbacks(loadMoreRunnable);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (pageContainer != null) {
            pageContainer.setVisibility(View.VISIBLE);
        }

        // 生成新的布局
        if (pageLayouts != null) {
            pageLayouts.addAll(buildPageLayouts(false, 0, pageLayouts.size()));

            trimPageLayouts();

            if (reachedEnd) {
                updatePageCount();
            } else if (pageStarts != null && pageStarts.size() > 0) {
                // Until the end is reached totalPages is scaled from the last key: 5 pages with
                // last key 2000 give 4 x (10000 / 2000) = 20.
                int lastKey = pageStarts.keyAt(pageStarts.size() - 1);
                totalPages = (int) ((pageLayouts.size() - 1) * (PROGRESS_THRESHOLD / (float) lastKey));
            }

            if (pageAdapter != null) {
                pageAdapter.notifyDataSetChanged();
            }
        }
        handler.postDelayed(loadMoreRunnable, 700);
        if (detailActivity != null && detailActivity.pageStartPercent != -1) {
            seekToProgress(detailActivity.pageStartPercent);
        } else {
            seekToProgress(detailModel.readProgress);
        }
        applyTheme(false);
    }

    @Override
    public void onBookmarkAdded(int id) {
        if (bookmarkMap != null) {
            bookmarkMap.put(bookmarkIndex, id);
        }
        if (bookmarkIconOut != null && bookmarkIndex == currentPage) {
            bookmarkIconOut.setVisibility(View.VISIBLE);
        }
        if (navListener != null && bookmarkIndex == currentPage) {
            navListener.onHandleBookmark(true);
        }
        OutlineItem item = new OutlineItem();
        // Field mapping for the local record: volume id holds the chapter, status the book, group
        // id the server id and page count the progress key.
        item.setVolumeId(chapterId);
        item.setStatus(bookId);
        item.setGroupId(id);
        // Snippet and key come from the pageStarts entry at bookmarkIndex - 1, the same one
        // loadBookmarkStatus sent.
        if (pageStarts != null && pageStarts.size() > bookmarkIndex - 1) {
            item.setMessage(pageStarts.valueAt(bookmarkIndex - 1));
            item.setPageCount(pageStarts.keyAt(bookmarkIndex - 1));
        }
        item.setId(UserInfo.getInstance().userId);
        if (detailModel != null) {
            item.setChapterName(detailModel.getTitle());
        }
        item.setTime(System.currentTimeMillis());
        AccountManager.getInstance().addBookmark(item);
        bookmarkReady = true;
    }

    public void refreshTitleHeader() {
        if (titleHeader != null) {
            titleHeader.updateMediaPlayIcon();
        }
    }

    public void onCommentClick() {

    }


    /**
     * Paginates the rest of the text in batches on the UI thread until textOffset reaches the end,
     * fixing totalPages once reachedEnd is set, then refreshes the adapter once.
     */
    public Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            if (detailActivity == null) {
                return;
            }
            detailActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageLayouts != null) {
                        while (textOffset < totalTextLength) {
                            pageLayouts.addAll(buildPageLayouts(false, 0, pageLayouts.size()));

                            trimPageLayouts();

                            if (reachedEnd) {
                                updatePageCount();
                            }
                        }

                        if (pageAdapter != null) {
                            pageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    };

    /**
     * Recolours the bookmark header, animated when the user switched theme and set directly
     * otherwise, reapplies the stored background for the current day or night mode, then themes
     * every page and the activity background.
     */
    public void applyTheme(boolean callByUser) {
        if (callByUser) {
            ColorTransitions.fadeTextColor(bookmarkNoticeText, ThemeManager.textColor70toA0);
            ColorTransitions.fadeBackground(bookmarkContainer, ThemeManager.colorFFto66, ThemeManager.colorFFto66);
        } else {
            if (bookmarkContainer != null) {
                bookmarkContainer.setBackgroundColor(ThemeManager.colorFFto66);
            }
            if (bookmarkNoticeText != null) {
                bookmarkNoticeText.setTextColor(ThemeManager.textColor70toA0);
            }
        }
        if (ThemeManager.isNightTheme) {
            applyBackground(darkBackground);
        } else {
            applyBackground(lightBackground);
        }

        for (SinglePageLayout layout : pageLayouts) {
            if (layout != null) {
                layout.applyTheme(callByUser);
            }
        }
        if (detailActivity != null) {
            detailActivity.refreshDetialBgTheme(ThemeManager.loadCurrentTheme(false));
        }
    }

    /**
     * Registers on the application context, so onDestroyView unregisters it there;
     * receiverRegistered blocks a second registration. Battery-changed is a sticky broadcast, so
     * the current level arrives right after registering, and a missing extra reads as 0.
     */
    public final void registerBatteryReceiver() {
        if (receiverRegistered) {
            return;
        }
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (batteryReceiver == null || ctx == null) {
                    return;
                }
                if (intent != null) {
                    batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    batteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                }

                if (pageLayouts != null) {
                    for (SinglePageLayout layout : pageLayouts) {
                        if (layout != null) {
                            layout.updateProgress(batteryLevel, batteryScale);
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.getApplicationContext().registerReceiver(batteryReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    public void onBookmarkEnabled() {
        bookmarkReady = true;
    }

    /**
     * Removes an ad page. In ad mode 2, index counts ad pages in order: the matching one is
     * removed and later ad views get their position decremented; in ad mode 1 the last page is
     * removed. Counts and the seek bar are refreshed either way.
     */
    public void removeAdPage(int index) {
        int targetIndex = 0;
        if (detailModel.getAdMode() == 2) {
            for (int i = 0; i < pageLayouts.size(); i++) {
                DetailAdView adPage = pageLayouts.get(i).getDetailAdView();
                if (adPage != null) {
                    if (targetIndex == index) {
                        pageLayouts.remove(i);
                        totalPages--;
                    } else if (targetIndex > index) {
                        adPage.decrementPosition();
                    }
                    ++targetIndex;
                }
            }
        } else if (detailModel.getAdMode() == 1) {
            pageLayouts.remove(pageLayouts.size() - 1);
            --totalPages;
        }

        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
        if (navListener != null) {
            navListener.refreshSeekBar(totalPages, currentPage);
        }

        for (int i = 0; i < pageLayouts.size(); i++) {
            SinglePageLayout page = pageLayouts.get(i);
            if (page != null) {
                page.updatePageCount(i + 1, totalPages);
            }
        }
    }

    /**
     * Progress of the page on screen as its start key over 10000: item 2 with key 3600 gives 0.36.
     * An item past the recorded keys uses the last key; with no keys or no pager the result is 0.
     */
    public double currentProgress() {
        if (pageStarts != null && pageStarts.size() > 0 && viewPager != null) {
            int key = 0;
            if (pageStarts.size() > viewPager.getCurrentItem()) {
                key = pageStarts.keyAt(viewPager.getCurrentItem());
            } else {
                key = pageStarts.keyAt(pageStarts.size() - 1);
            }
            return key / (float) PROGRESS_THRESHOLD;
        }
        return 0;
    }

    /**
     * Sets totalPages to the loaded count once pagination has finished, and renumbers every page.
     */
    public final void updatePageCount() {
        if (pageLayouts != null) {
            int n = pageLayouts.size();
            totalPages = n;
            if (navListener != null) {
                navListener.refreshSeekBar(n, currentPage);
            }
            for (int i = 0; i < pageLayouts.size(); i++) {
                SinglePageLayout page = pageLayouts.get(i);
                if (page != null) {
                    page.updatePageCount(i + 1, totalPages);
                }
            }
        }
    }

    @Override
    public void onHeaderVisibilityChanged(boolean shown) {
        rewardShown = shown;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Default model and style objects let code that needs them run before setData supplies
        // the real ones.
        if (detailModel == null) {
            detailModel = new ArticleDetailData();
        }
        if (detailStyle == null) {
            detailStyle = new DetailConfig();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageContainer.setBackgroundColor(ThemeManager.detailItemBgColor);
        bookmarkNoticeText.setTranslationY(headerTranslateMin);
        bookmarkIcon.setTranslationY(headerTranslateMin);
        descView = new TextView(context);
        AppLog.error(TAG, "-----状态栏--》" + CommonUtils.getStatusBarHeightOf(context));
        pageHeightLimit = CommonUtils.getScreenHeight(context) - CommonUtils.getStatusBarHeightOf(context) - CommonUtils.getNavigationBarHeight(context)
                - CommonUtils.dpToPx(172.0F);
        AppLog.error(TAG, "-----页面可用--》" + pageHeightLimit);

        pageAdapter = new DetailPageAdapter(context, pageLayouts);
        pageAdapter.setEndListener(this);
        viewPager.setAdapter(pageAdapter);

        detailLayout.setListener(this);
        registerPageListener();

        if (context != null) {
            registerBatteryReceiver();
        }
        // Runs the clock once now; it then reposts itself every minute.
        clockRunnable.run();
        if (initListener != null) {
            initListener.onInitSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(clockRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (context != null) {
            context.getApplicationContext().unregisterReceiver(batteryReceiver);
            receiverRegistered = false;
        }
    }


    /**
     * Installs a new chapter and rebuilds its pages. The ad source is 0 when the DetailAdLoader
     * has a view in slot 0, else 1 when the AdLoader has an express ad there; otherwise
     * adSourceType keeps its previous value. Serial chapters (article type 2) reset and reload
     * bookmarks and tell the swipe-back layout whether a previous chapter exists.
     */
    public void setData(ArticleDetailData articleDetailModel, DetailConfig detailConfig, int topInset, AdLoader adData, DetailAdLoader adDataProvider) {
        AppLog.info(logTag, "setData");
        this.detailModel = articleDetailModel;
        this.adModel = adData;
        this.adProvider = adDataProvider;

        if (adDataProvider != null && adDataProvider.getAdView(0) != null) {
            adSourceType = 0;
        } else if (adData != null && adData.getExpressAdAt(0) != null) {
            adSourceType = 1;
        }

        // Publishes the current nav bar state to the swipe-back layout's static flag.
        SwipeBackLayout.setIsPageNavShow(navBarsShown);
        this.detailStyle = detailConfig;
        this.topInset = topInset;
        if (articleDetailModel != null) {
            if (detailLayout != null) {
                detailLayout.setDetailModel(articleDetailModel);
            }

            if (articleDetailModel.getArticleType() == 2) {
                bookId = articleDetailModel.getBookId();
                chapterId = articleDetailModel.articleId;
                bookmarksFetched = false;
                remoteBookmarks = null;
                loadCachedBookmarks();
                if (articleDetailModel.orderNum == 1 || articleDetailModel.lastId == 0) {
                    SwipeBackLayout.setIsFirstPage(true);
                } else {
                    SwipeBackLayout.setIsFirstPage(false);
                }
            } else {
                SwipeBackLayout.setIsFirstPage(true);
            }

            // With a null model no rebuild happens and the previous pages stay.
            reloadPages();
            if (detailActivity != null) {
                detailActivity.refreshDetialBgTheme(ThemeManager.loadCurrentTheme(false));
            }
        }
    }


    /**
     * Attaches listeners and places one-shot extras on this page: the ticket view, the book info
     * and, when chapterNum is above 0, the page switcher; each goes on the first page decorated
     * after reloadPages clears the flags.
     */
    public final void decorateLayout(SinglePageLayout layout) {
        AppLog.info(logTag, "showAddition");
        if (detailModel != null && layout != null) {
            layout.setListener(this);
            layout.observeLayout();

            if (!tipDisplayed) {
                layout.showTicket(this);
                tipDisplayed = true;
            }
            if (!rewardShown) {
                layout.updateBookInfo();
                rewardShown = true;
            }
            if (!headerAdShown && detailModel.chapterNum > 0) {
                layout.setupPageSwitcher(detailActivity);
                headerAdShown = true;
            }
        }
    }

    public void onLinkClick(String url) {

    }

    @Override
    public void onCenterTap() {
        if (navListener != null) {
            navListener.toggleNavBars();
            navBarsShown = !navBarsShown;
            if (seekShown) {
                seekShown = false;
            }
            SwipeBackLayout.setIsPageNavShow(navBarsShown);
        }
    }

    @Override
    public void onPageSwitcherVisibilityChanged(boolean shown) {
        headerAdShown = shown;
    }

    public void onShareClick() {

    }

    @Override
    public void onNextChapterClick() {
        openNextChapterNow();
    }

    @Override
    public void onDonationMoreListClick() {

    }

    @Override
    public void onDonationBtnClick() {

    }

    @Override
    public void onLastChapterClick() {
        openPreviousChapterNow();
    }

    @Override
    public void onTicketBtnClick() {
        // 投推荐票
        if (detailActivity != null) {
            detailActivity.onVoteClick();
        }
    }

    @Override
    public void onTicketMoreListClick() {
        if (detailModel != null && detailActivity != null) {
            Intent intent = new Intent(detailActivity, DetailVoteTicketListActivity.class);
            intent.putExtra("articleId", detailModel.articleId);
            detailActivity.startActivity(intent);
        }
    }

    public final void registerPageListener() {
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based; currentPage is one-based, the numbering
                // bookmarkMap uses.
                currentPage = position + 1;
                if (navListener != null && pageLayouts != null) {
                    navListener.refreshSeekBar(totalPages, currentPage);
                    if (bookmarkMap != null) {
                        // A stored id other than -1 means the newly shown page is bookmarked.
                        if (bookmarkMap.get(currentPage, -1) != -1) {
                            updateBookmarkIcon(false);
                        } else {
                            updateBookmarkIcon(true);
                        }
                    }
                    // On the last loaded page of finished text, non-serial articles other than
                    // content type 1 bring up the nav bars.
                    if (position == pageLayouts.size() - 1) { // 最后一页

                        if (reachedEnd) {
                            if (detailModel != null && detailModel.getArticleType() != 2) {
                                if (detailModel.getContentType() != 1) {
                                    navListener.showNavBars();
                                    navBarsShown = true;
                                }
                            }
                        }
                    }

                    // The swipe-back layout is told it is on a first page only on page 1, and not
                    // there when a serial chapter has a previous chapter.
                    if (currentPage == 1) {
                        if (detailModel != null && detailModel.getArticleType() == 2
                                && detailModel.lastId != 0) {
                            SwipeBackLayout.setIsFirstPage(false);
                        } else {
                            SwipeBackLayout.setIsFirstPage(true);
                        }
                    } else {
                        SwipeBackLayout.setIsFirstPage(false);
                    }

                    // After the seek bar has been used, each page change also builds the next
                    // batch while text remains.
                    if (seekShown && textOffset < totalTextLength) {
                        // 补全预加载数据
                        pageLayouts.addAll(buildPageLayouts(false, 0, pageLayouts.size()));

                        trimPageLayouts();

                        if (reachedEnd) {
                            updatePageCount();
                        }

                        if (pageAdapter != null) {
                            pageAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // state 0：空闲或setCurrentItem, 1：手指滑动, 2：手指抬起但页面尚未就绪
            @Override
            public void onPageScrollStateChanged(int state) {
                // pageDragging is false only between a drag start and settling. Reaching idle with
                // it still false means the drag ended without a page change, an over-swipe at an
                // edge: on page 1 a serial chapter opens the previous one; at or past totalPages a
                // serial chapter opens the next one and others get a last-page toast. The flag is
                // then set so later idles do not repeat this.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (navListener != null && pageLayouts != null &&
                                context != null && detailModel != null) {
                            if (!pageDragging) {
                                if (currentPage == 1) {
                                    if (detailModel.getArticleType() == 2) {
                                        openPreviousChapterNow();
                                    }

                                } else if (currentPage >= totalPages) {
                                    if (detailModel.getArticleType() == 2) {
                                        openNextChapterNow();
                                    } else {
                                        showLastPageToastNow();
                                    }
                                }
                            }
                            pageDragging = true;
                        }
                        break;

                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (navListener != null) {
                            navListener.hideNavBars();
                            navBarsShown = false;
                            SwipeBackLayout.setIsPageNavShow(navBarsShown);
                        }
                        pageDragging = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        pageDragging = true;
                        break;
                }
            }
        });
    }

    /**
     * Sets textPaint and textWidth (screen width minus 32dp) from a TextView styled with the Desc
     * text size and DescSpa line spacing; computePageEnd and computeTitleHeight measure with
     * these.
     */
    public final void prepareDescView() {
        if (detailStyle != null && context != null) {
            int fontSize = detailStyle.getLayoutId(DetailConfig.DetailItemType.Desc);
            if (descView == null) {
                descView = new TextView(context);
            }
            descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            descView.setLineSpacing(detailStyle.getLayoutId(DetailConfig.DetailItemType.DescSpa), 1.0f);
            descView.setText(contentText);
            textWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(32.0F);
            textPaint = descView.getPaint();

            //设置TextView抗锯齿性
            textPaint.setAntiAlias(true);
        }
    }

    /**
     * Slides the header from navOffset back to its hidden -26dp over 500ms minus the delay, so it
     * ends when the container's 500ms return does; navOffset is reset at once. At the end the icon
     * is refreshed from bookmarkMap for the current page.
     */
    public void animateBookmarkHeader(long startDelay) {
        if (bookmarkNoticeText != null && bookmarkIcon != null) {
            ObjectAnimator noticeAnimator = ObjectAnimator.ofFloat(bookmarkNoticeText, "translationY", navOffset, headerTranslateMin);
            ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(bookmarkIcon, "translationY", navOffset, headerTranslateMin);
            navOffset = headerTranslateMin;
            noticeAnimator.setStartDelay(startDelay);
            iconAnimator.setStartDelay(startDelay);
            noticeAnimator.setDuration(500 - startDelay);
            iconAnimator.setDuration(500 - startDelay);
            noticeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (bookmarkMap != null) {
                        if (bookmarkMap.get(currentPage, -1) > -1) {
                            updateBookmarkIcon(false);
                        } else {
                            updateBookmarkIcon(true);
                        }
                    }
                }
            });
            noticeAnimator.start();
            iconAnimator.start();
        }
    }

    /**
     * true shows the add state (outer icon hidden, unfilled icon), false the delete state (outer
     * icon shown, filled icon); the nav listener receives whether the page is marked.
     */
    public void updateBookmarkIcon(boolean add) {
        if (add) {
            if (bookmarkIconOut != null) {
                bookmarkIconOut.setVisibility(View.GONE);
            }
            if (bookmarkNoticeText != null) {
                bookmarkNoticeText.setText(R.string.add_bookmark);
            }
            if (bookmarkIcon != null) {
                bookmarkIcon.setImageResource(R.drawable.icon_bookmark_unfill);
            }
        } else {
            if (bookmarkIconOut != null) {
                bookmarkIconOut.setVisibility(View.VISIBLE);
            }
            if (bookmarkNoticeText != null) {
                bookmarkNoticeText.setText(R.string.delete_bookmark);
            }
            if (bookmarkIcon != null) {
                bookmarkIcon.setImageResource(R.drawable.icon_bookmark_fill);
            }
        }
        if (navListener != null) {
            navListener.onHandleBookmark(!add);
        }
    }

    public void setNavListener(PageNavListener listener, CommentInitListener initListener) {
        this.navListener = listener;
        this.initListener = initListener;
    }

    public void clearThemeImages() {
        if (themeFootImage != null) {
            themeFootImage.setImageDrawable(null);
        }
        if (themeHeadImage != null) {
            themeHeadImage.setImageDrawable(null);
        }
    }

    /**
     * Stores the drawable as the background of the current day or night mode and applies it; null
     * falls back to the plain item colour.
     */
    public void applyBackground(Drawable drawable) {
        if (ThemeManager.isNightTheme) {
            darkBackground = drawable;
        } else {
            lightBackground = drawable;
        }
        if (pageContainer != null) {
            if (drawable == null) {
                pageContainer.setBackgroundColor(ThemeManager.detailItemBgColor);
            } else {
                pageContainer.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Marks every page holding one of the given bookmark ids as -1 and resets the icon when that
     * page is on screen.
     */
    public void removeBookmarks(List<Integer> bookmarks) {
        if (bookmarkMap == null) {
            return;
        }
        for (Integer bookmark : bookmarks) {
            for (int i = 0; i < bookmarkMap.size(); i++) {
                if (bookmarkMap.valueAt(i) == bookmark.intValue()) {
                    bookmarkMap.put(bookmarkMap.keyAt(i), -1);
                    if (bookmarkMap.keyAt(i) == currentPage) {
                        updateBookmarkIcon(true);
                    }
                }
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        detailLayout = (PageDetailLayout) inflater.inflate(R.layout.fragment_detail_page, container, false);
        pageContainer = (RelativeLayout) findView(detailLayout, R.id.rlPageDetail);
        themeHeadImage = (ImageView) findView(detailLayout, R.id.ivPageDetailThemeHead);
        themeFootImage = (ImageView) findView(detailLayout, R.id.ivPageDetailThemeFooter);
        viewPager = (CatchViewPager) findView(detailLayout, R.id.vpDetailPage);
        bookmarkContainer = (RelativeLayout) findView(detailLayout, R.id.rlBookmark);
        bookmarkNoticeText = (TextView) findView(detailLayout, R.id.tvBookmarkNotice);
        bookmarkIcon = (ImageView) findView(detailLayout, R.id.ivBookmark);
        bookmarkIconOut = (ImageView) findView(detailLayout, R.id.ivBookmarkOut);
        return detailLayout;
    }


    @Override
    public void onFailed(int code) {
        bookmarkReady = true;
    }

    @Override
    public void onBookmarkUrl() {

    }
}
