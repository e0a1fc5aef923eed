/*
 * Shows one book's chapter list under a zoomable cover header, loading it one page at a time
 * through AttentionPageRequest. setBookParams and initData both go through refreshData. The first
 * call through refreshData only arms it, and every later call requests page 0. The reply arrives
 * in onBookLoaded, which stores the book, tags the chapters with the saved reading status, fills
 * the list and then builds the header. The cover loads through ImageLoader with this fragment as
 * its listener, and a blurred copy is made on a worker thread. Scrolling the header fades the
 * status strip and title in.
 */
package com.valdazo.tanke.ui.attention.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FastBlur;
import app.util.ImageUrls;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.widget.PullToZoomListView;
import app.report.LoadMoreFooter;

import bv.BookManager;

import dh.BookEvent;
import dh.BookInfo;
import dh.BookResult;
import dh.ChapterItem;

import dj.ShareHelper;
import dj.ShareUtils;

import dk.MoneyDialogHelper;

import dn.BookRecord;
import dn.ChapterUpdateListener;
import dn.ChapterUpdater;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;


import java.util.ArrayList;

/**
 * T is the element type of the chapter list. Pages arrive as unchecked casts of
 * BookInfo.getChapters(), and updateChapterState reads the same list back as ChapterItem, so in
 * practice T has to be ChapterItem or that loop throws ClassCastException.
 */
public class AttentionPageBookFgm<T> extends FgmFather
        implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        AttentionPageRequest.AttentionPageRequestAPICallback, MoneyDialogHelper, ImageLoadingListener {

    private final String logTag = "attention_bookPageFragment";

    // View
    private RelativeLayout rootView;
    private RelativeLayout titleBarLayout;
    private View statusView;
    private ImageView backImageView;
    private TextView titleView;
    private ImageView rightButton;
    private ImageView rightButton2;
    private PullToZoomListView listView;
    private LoadMoreFooter footerView;

    // Data
    private AttentionPageRequest dataLoader;
    private AttentionPageAdapter adapter;
    /**
     * Created once and handed to the adapter, so updateList changes it in place and then notifies
     * the adapter instead of replacing the reference.
     */
    private ArrayList<T> dataList;

    private boolean hasBeenVisible = false;
    /**
     * onFragmentVisible raises this while hasBeenVisible is false, and the next onResume lowers
     * it.
     */
    private boolean pendingVisibleLoad = false;

    /**
     * Holds the status read from the stored BookRecord. Only a non-zero value tags chapters and
     * starts ChapterUpdater.
     */
    private int bookStatus = 0;
    /**
     * Gates ChapterUpdater callbacks. updateBookStatus lowers it before starting the updater and
     * updateHeader raises it, so progress that arrives before the header is built is not pushed to
     * the adapter.
     */
    private boolean canUpdate = false;

    /**
     * The first refreshData call only clears this flag; every call after that loads page 0.
     */
    private boolean isFirstLoad = true;
    private int bookType, categoryId;
    private String title;
    private Activity activity;

    /**
     * Last icon state applied. It is compared with isTitleDark so that updateTitleIcons swaps
     * drawables only when the state flips.
     */
    private boolean wasTitleDark = false;
    private boolean isTitleDark = false;

    /**
     * Set only on KitKat and above when the status view exists. When present, updateTitleAlpha
     * subtracts its height from the fade range.
     */
    RelativeLayout.LayoutParams statusLayoutParams;
    private ShareHelper shareHelper;
    private BookInfo bookInfo;
    /**
     * Header height in pixels, set to the screen width in updateHeader. Until a book with an image
     * loads it stays 0, which makes the fade range zero or negative, so updateTitleAlpha returns
     * early.
     */
    private int headerHeight;
    /**
     * Blurred copy of the cover, built on a worker thread and recycled in onDestroy.
     */
    private Bitmap blurredHeader;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View viewContainer = CommonUtils.inflateLayout(R.layout.fgm_attention_book_page);

        activity = getActivity();

        listView = (PullToZoomListView) findView(viewContainer, R.id.attention_book_page_pull_zoom_list);
        listView.setActivity(activity);
        rootView = (RelativeLayout) findView(viewContainer, R.id.rl_fgm_attention_book_page_rootView);
        titleBarLayout = (RelativeLayout) findView(viewContainer, R.id.rl_attention_book_page_titleBar);
        statusView = findView(viewContainer, R.id.v_title_statusView);
        backImageView = (ImageView) findView(viewContainer, R.id.iv_attention_book_page_backImgView);
        titleView = (TextView) findView(viewContainer, R.id.tv_attention_book_page_title);
        rightButton = (ImageView) findView(viewContainer, R.id.iv_attention_book_page_rightButton);
        rightButton2 = (ImageView) findView(viewContainer, R.id.iv_attention_book_page_rightButton2);

        // 状态栏透明和间距处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusView != null) {
            // The translucent flag lets content draw under the system status bar, so the spacer
            // grows by the bar height to keep the title bar below it. For example, a 0 px spacer
            // on a 72 px status bar becomes 72 px.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusLayoutParams = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
            statusLayoutParams.height = statusLayoutParams.height + CommonUtils.getStatusBarHeight(activity);
            statusView.setLayoutParams(statusLayoutParams);
        }

        // Created only if absent, so a second createView reuses the existing list and adapter
        // instead of starting empty.
        if (dataList == null) dataList = new ArrayList<T>();

        if (adapter == null) {
            adapter = new AttentionPageAdapter<T>(activity, dataList);
            listView.setAdapter(adapter);
            if (activity != null) {
                // The footer starts in the Loading state and is switched to Wait or Logo by
                // updateList once a page arrives.
                footerView = new LoadMoreFooter(TankeApplication.getInstance());
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                footerView.setHideTopLine(true);
                listView.addFooterView(footerView);
            }
        }
        return viewContainer;
    }

    @Override
    public void initData() {
        // Goes through refreshData's first-call gate. Whichever of initData and setBookParams runs
        // second triggers the first request.
        refreshData();
    }

    private void loadPage(int page) {
        // Negative page numbers are ignored. In updateList, page 0 replaces the list and higher
        // pages append to it.
        if (page >= 0) {
            ensureDataLoader();
            if (footerView != null) footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            // The reply comes back to this fragment in onBookLoaded.
            dataLoader.requestPage(categoryId, page, this);
        }
    }

    private void ensureDataLoader() {
        // The request object is created lazily on the first load and reused after that.
        if (dataLoader == null) dataLoader = new AttentionPageRequest();
    }

    @Override
    public void refreshTheme() {
        applyTheme();
    }

    public void applyTheme() {
        // Each view is null-checked because the theme can be applied before createView has found
        // the views.
        if (backImageView != null) backImageView.setImageResource(ThemeManager.backIcon);
        if (rootView != null) rootView.setBackgroundColor(ThemeManager.pageBackgroundColor);
        if (rightButton != null) rightButton.setImageResource(ThemeManager.shareIcon);
        if (rightButton2 != null) rightButton2.setImageResource(ThemeManager.seriesIcon);
        if (listView != null) {
        }
        if (statusView != null) statusView.setBackgroundColor(ThemeManager.statusBarColor);
        if (titleView != null) titleView.setTextColor(ThemeManager.titleTextColor);
        if (footerView != null) footerView.applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingVisibleLoad) pendingVisibleLoad = false;
    }

    @Override
    public void onFragmentInvisible() {
        AppLog.debug(logTag, "onFragmentInvisible");
    }

    @Override
    public void onFragmentVisible() {
        AppLog.debug(logTag, "onFragmentVisible");
        // Raised only while hasBeenVisible is false; onResume clears it again.
        if (!hasBeenVisible) pendingVisibleLoad = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBookLoaded(int page, int pageSize, BookInfo data) {
        // A null book leaves the list, footer and header as they were, so the footer keeps showing
        // Loading.
        if (data != null) {
            if (titleView != null) titleView.setText(data.getTitle());
            bookInfo = data;
            // Runs before updateList and updateHeader. It lowers canUpdate, and updateHeader
            // raises it again at the end of this same callback.
            updateBookStatus(false);
            // Chapters are cast to T without a check, so a mismatched type only surfaces later,
            // when items are read.
            updateList(page, (ArrayList<T>) data.getChapters(), pageSize);
            updateHeader();
        }
    }

    @Override
    public void onBookEvent(int loadEvent, int loadDirection, BookEvent data) {
    }

    private void updateList(int page, ArrayList<T> nowList, int pageSize) {
        int appendAvailable = 0;
        // A null or empty page leaves the list untouched. Because appendAvailable stays 0, the
        // footer switches to Logo.
        if (nowList == null || nowList.size() <= 0) {
        } else {
            if (dataList != null) {
                int alreadyCount = dataList.size();
                // A full page means more may follow. With pageSize 20, a 20-item page sets the
                // footer to Wait, while a 7-item page sets it to Logo.
                if (nowList.size() == pageSize) appendAvailable = 1;

                // Page 0 is a refresh and replaces every item; later pages are appended after the
                // existing ones.
                if (page == 0) {
                    dataList.clear();
                    dataList.addAll(nowList);
                } else {
                    dataList.addAll(nowList);
                }
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        }
        if (footerView != null) {
            footerView.setStatus(appendAvailable != 0 ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        }
    }

    @Override
    public void onBookResult(int response, int loadDirection, BookResult data) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppLog.debug(logTag, "onPullDownToRefresh");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppLog.debug(logTag, "onPullUpToRefresh");
    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);
        if (backImageView != null) {
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishes the whole host activity rather than removing this fragment.
                    if (getActivity() != null) getActivity().finish();
                }
            });
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the button is not shown. updateHeader makes it
                    // visible once a book has loaded.
                    if(v.getVisibility() == View.VISIBLE) showShareDialog();
                }
            });
        }

        if (titleBarLayout != null) {
            // Setting a listener makes the bar clickable, so taps on it are consumed by the bar
            // itself.
            titleBarLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }

        if (rightButton2 != null) {
            rightButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until a book has loaded. The series screen receives the book id
                    // under the "bookId" extra.
                    if(bookInfo == null || activity == null) return;
                    Intent intent = new Intent(activity, SeriesPageActivity.class);
                    intent.putExtra("bookId", bookInfo.getId());
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Every scroll event recomputes the header fade.
        updateTitleAlpha(view, firstVisibleItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void clearState() {
    }

    @Override
    public void showError(String data) {
    }

    @Override
    public void showMessage(String data) {
    }

    public void onTabSwitched(int fgmId, int childIndex) {
        // Reports the switch with the child tab index; the other two arguments are fixed at 0.
        ShareUtils.report(activity,0,childIndex,0);
    }

    public void onPageSelected(int index) {
    }


    /**
     * Stores the parameters, then goes through refreshData. If this runs before initData, it only
     * arms the gate, and the request is sent when initData runs.
     */
    public void setBookParams(int bookType,int categoryId,String title) {
        this.bookType = bookType;
        this.categoryId = categoryId;
        this.title = title;
        refreshData();
    }


    public void refreshData() {
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            // Shows the given title until onBookLoaded replaces it with the book's own title.
            if (titleView != null) titleView.setText(title);
            loadPage(0);
        }
    }

    private void showShareDialog() {
        // Created lazily with this fragment as its callback and then reused. Nothing is shown
        // until a book has loaded.
        if(shareHelper == null) shareHelper = new ShareHelper(getActivity(),this);
        if(bookInfo!=null) shareHelper.show(bookType,categoryId,bookInfo.getShareTitle(),bookInfo.getShareContent(),true);
    }


    private void updateTitleAlpha(AbsListView view, int firstVisibleItem) {
        // Only the header row drives the fade. Once the header scrolls off screen, the alpha keeps
        // its last value.
        if (firstVisibleItem == 0) {
            View listFirstItemView = ((PullToZoomListView) view).getChildAt(0);

            if (listFirstItemView != null) {
                // The first child's top becomes negative as the list scrolls up, so negating it
                // gives the distance scrolled in pixels.
                float offset = -(float) listFirstItemView.getTop();
                float headerRange = (float) (headerHeight * 0.6);
                // 滚动距离与头图可滚动高度的比例作为标题栏透明度
                float range = statusLayoutParams != null
                        ? (float) (headerHeight * 0.6 - statusLayoutParams.height) : headerRange;
                // For example, headerHeight 1080 with a 72 px spacer gives a range of 1080*0.6-72
                // = 576, and a header top of -288 then gives a scale of 0.5. A range of zero or
                // less returns before the division.
                if (range <= 0) return;
                float scale = offset / range;

                // The status strip and title use the same scale, so they fade together.
                statusView.setAlpha(scale);
                titleView.setAlpha(scale);
            }
        }

    }

    @Override
    public void onLikeChanged(int reads) {
        // Keeps the cached book's like count in step with the callback. The update is dropped if
        // no book has loaded yet.
        if (bookInfo != null) bookInfo.setLikeCount(reads);
    }

    @Override
    public void onAddChanged(int addBookshelf) {
        // Keeps the cached book's bookshelf add count in step in the same way.
        if (bookInfo != null) bookInfo.setAddCount(addBookshelf);
    }

    private void onScrollFraction(float fraction) {

        // A fraction of 0.25 counts as dark, while 0.2 or below does not.
        if (fraction > 0.2f) {
            isTitleDark = true;
        } else {
            isTitleDark = false;
        }
        updateTitleIcons();
    }

    private void updateTitleIcons() {

        // 如果状态未改变，则直接返回
        if (wasTitleDark == isTitleDark) return;
        // The new state is recorded before the night-mode check. In night mode the icons are left
        // alone, but a later flip is still measured against this state.
        wasTitleDark = isTitleDark;
        if (ThemeManager.nightMode) return;
        // 没有分享按钮或返回按钮，直接返回
        if (rightButton == null || backImageView == null) return;

        if (isTitleDark) {
            // The dark state uses the plain white share and return icons; the other state uses the
            // shadowed variants.
            rightButton.setImageResource(R.drawable.icon_share_white_t);
            backImageView.setImageResource(R.drawable.icon_return);
        } else {
            rightButton.setImageResource(ThemeManager.shareShadowIcon);
            backImageView.setImageResource(R.drawable.icon_return_shadow);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
        // A null bitmap, or a list that is not there yet, leaves both header layers unchanged.
        if (loadedImage != null && listView != null) {
            if (listView.getHeaderView() != null) {
                listView.getHeaderView().setImageBitmap(loadedImage);
                listView.getHeaderView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }


            // Blurring runs on a new thread so it stays off the UI thread. The result is applied
            // back on the UI thread through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    TankeApplication.getInstance().recordEvent("fastBlur");
                    try {
                        // The result is stored in the field so that onDestroy can recycle it.
                        blurredHeader = FastBlur.blur(loadedImage, 10, false, true);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (listView != null) {

                                    // The blurred layer is set fully transparent before its bitmap
                                    // is assigned, so it starts hidden.
                                    listView.getHeaderViewGAS().setAlpha(0f);

                                    if (blurredHeader != null)
                                        listView.getHeaderViewGAS().setImageBitmap(blurredHeader);
                                }

                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onDestroy() {
        // The blurred bitmap is recycled and nulled before super.onDestroy(), so a second call skips it.
        if (blurredHeader != null && !blurredHeader.isRecycled()) {
            blurredHeader.recycle();
            blurredHeader = null;
        }
        super.onDestroy();

    }

    private String buildCoverUrl(ImageAttach image, int w, int h) {
        // The thumbnail URL is sized by width alone.
        return ImageUrls.thumbnailWidthUrl(image.getUrl(), w);
    }


    private void updateHeader() {

        // The header needs both the list and a loaded book, but canUpdate is raised at the end in
        // every case.
        if (listView != null) {
            if (bookInfo != null) {

                if(rightButton != null){
                    // The share and series buttons appear only once a book is available.
                    rightButton.setVisibility(View.VISIBLE);
                }
                if(rightButton2!=null) {
                    rightButton2.setVisibility(View.VISIBLE);
                }
                listView.setHeaderInfo(bookInfo.getHeaderInfo());
                // Both header layers use the same crop, so the blurred copy lines up with the
                // sharp image.
                listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                listView.getHeaderViewGAS().setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (bookInfo.getImages() != null && bookInfo.getImages().size() > 0) {
                    // Only the first image becomes the cover.
                    ImageAttach image = bookInfo.getImages().get(0);
                    if (image != null) {
                        // The header height equals the screen width. On a 1080 px screen,
                        // headerHeight is 1080 and the requested height is 648; the same 0.6 ratio
                        // sets the fade range in updateTitleAlpha.
                        headerHeight = CommonUtils.getScreenWidth(activity)*1;
                        String imgUrl = buildCoverUrl(image, headerHeight, (int) (headerHeight * 0.6));

                        if (!CommonUtils.isEmpty(imgUrl)) {
                            // This fragment is the listener, so the bitmap arrives in
                            // onLoadingComplete.
                            ImageLoader.getInstance().loadImage(imgUrl, TankeApplication.getInstance().getDisplayImageOptions(),AttentionPageBookFgm.this);
                        }
                    }
                }
            }
        }
        // From here on, ChapterUpdater callbacks refresh the adapter.
        canUpdate = true;
    }

    //更新章节状态
    public void updateChapterState(int readId,int buyId,int commId,int status) {
        // Requires a chapter id of at least 1 plus a positive buy or comment id. For example, (42,
        // 0, 7, 0) sets only commentId 7 on chapter 42, while (42, 0, 0, 3) returns without
        // applying status 3.
        if (readId < 1 || (buyId < 1 && commId < 1)) return;
        if (dataList != null && dataList.size() > 0) {
            // Every item with the matching id is updated, because the loop does not stop at the
            // first match.
            for (ChapterItem item : (ArrayList<ChapterItem>) dataList) {
                if (item.getId() == readId) {
                    // Zero or negative values leave the matching field unchanged.
                    if(status > 0) item.setStatus(status);
                    if(buyId > 0) item.setBuyId(buyId);
                    if(commId > 0) item.setCommentId(commId);
                }
            }
        }
        // Notifies the adapter even when no chapter matched.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void updateBookStatus(boolean updateAdapter) {
        if (bookInfo != null) {
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo.isLogin()) {
                int userId = userInfo.userId;
            }
            // The stored record for this book id decides the status; without a record, nothing
            // changes.
            BookRecord bookRecord = BookManager.getInstance().getBookRecord(bookInfo.getId());
            if (bookRecord != null) {
                bookStatus = bookRecord.getStatus();
                // A status of 0 leaves chapters untagged and starts no update.
                if (bookStatus != 0) {
                    ArrayList<ChapterItem> list = bookInfo.getChapters();
                    // Tags every chapter from getChapters() with the book status before the
                    // updater starts.
                    for (ChapterItem item : list) item.setBookStatus(bookStatus);
                    // Lowered so that callbacks are ignored until updateHeader raises it again.
                    canUpdate = false;
                    ChapterUpdater.getInstance().update(bookInfo.getId(), list.size(),
                            new ChapterUpdateListener() {
                                @Override
                                public void onComplete() {
                                    if (canUpdate) {
                                        // Both callbacks go through runOnUiThread before touching
                                        // the adapter, and both only refresh progress while
                                        // canUpdate is raised.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (adapter != null) adapter.refreshProgress();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onProgress(int progress, int total) {
                                    if (canUpdate) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (adapter != null) adapter.refreshProgress();
                                            }
                                        });
                                    }
                                }
                            }, true, false);
                }
                if (updateAdapter && adapter != null) {
                }
            }
        }
    }




}
