/*
 * Shows one serialized subject as a scrolling list: a header view with the subject's details sits
 * above a paged list of its entries, and a title bar fades in as the header scrolls away.
 * setCategoryAndLoad starts the flow with a detail request. onDetailLoaded stores the subject,
 * fills the header and requests a list page, and onPageLoaded passes each page to setPageList,
 * which replaces or appends entries and sets the load-more footer. The more button opens a shelf
 * dialog that follows or unfollows the subject, and the share button opens a dialog whose choice
 * is routed to a per-platform share. The current subject, its id, count and page type are static,
 * so every instance of this fragment reads and overwrites the same values.
 */
package com.valdazo.tanke.ui.attention.subject.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.AttentionPageAdapter;
import app.model2.EventTracker;
import app.api.SubjectFollowApi;
import app.feed.SubjectPageInfo;
import app.follow.FollowController;
import app.follow.ShelfDialog;
import app.report.LoadMoreFooter;
import app.ui.base.SubjectHeaderView;
import app.subject.SubjectLoader;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.attention.page.view.SubjectSmallPicView;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.saowen.classify.classifyresultmorepart.SubjectNoPicView;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import subscription.SelectionCallback;
import subscription.ShelfStatusListener;
import subscription.SubjectCallback;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 连载系列
 */
public class SubjectInfoPageFgm extends FgmFather implements AbsListView.OnScrollListener, SubjectLoader.SubjectPageCallback, ShareDialog.ShareListener {

    public final String TAG = "SubjectInfoPageFgm";

    public Activity hostActivity;

    public RelativeLayout rootLayout;
    public RelativeLayout titleBar;

    public ListView listView;
    public SubjectHeaderView headerView;
    public RelativeLayout.LayoutParams headerLayoutParams;

    public AttentionPageAdapter adapter;

    public int categoryId;
    public String pageSource;

    public int lastIndex;

    /**
     * Static, so it is shared across instances; setCategoryAndLoad, reloadWithSubjectId and
     * onDetailLoaded write it, and the sort-preference checks and getSubjectId read it.
     */
    public static int currentSubjectId;
    /**
     * Holds the last sort-preference result computed in onDetailLoaded.
     */
    public boolean isSubscribed;
    public static int currentSubjectCount;
    /**
     * Last subject taken from a detail or page response; it stays null until one arrives, so the
     * menu, share and tracking code check it first.
     */
    public static SubjectModel currentSubject;
    /**
     * True for any subject whose type is not 2; it is passed with the subject id to the sort
     * preference, so requests sent before the first detail response use whatever value the
     * previous subject left (false at start).
     */
    public static boolean isSaowenPage = false;

    /**
     * The footer status drives paging: Loading while a request is out, Wait after a full page,
     * Logo after a short or empty page, Click after an error.
     */
    public LoadMoreFooter loadMoreFooter;
    public ArrayList<SubjectPageInfo> subjectPageList;

    /**
     * A response with exactly this many entries means more may follow; any fewer ends paging.
     */
    public final int pageSize = 10;

    public ShelfDialog shelfPopup;
    /**
     * Scroll distance over which the title bar fades in; for example at a screen density of 2 it
     * is 250 px.
     */
    public int titleBarHeight = CommonUtils.dpToPx(125.0f);
    public int screenHeight = 0;

    public View statusBarView;
    public TextView titleTextView;
    public ImageView backImageView;
    public ImageView moreImageView;
    public ImageView shareImageView;
    public int scrollY = 0;

    public int scrollOffset = 0;
    /**
     * Set true for type 2 subjects in onDetailLoaded and passed to the adapter's setCompact when a
     * page arrives.
     */
    public boolean isSerialType;
    public UMShareListener shareListener;
    public SubjectLoader presenter;
    public int titleBarOffset = 0;
    public ShareDialog shareDialog;
    /**
     * Passed unchanged as the first argument of ShelfDialog.show.
     */
    public int shelfSource = 3;
    /**
     * Cover image cached from the first response that has one; once it is set, later responses
     * skip loading it, and the default share branch uses it as the thumbnail.
     */
    public Bitmap coverBitmap;
    public UMWeb webShareMedia;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = CommonUtils.inflateLayout(R.layout.fgm_subject_info_page);
        hostActivity = getActivity();
        listView = (ListView) findView(view, R.id.subject_info_pull_refresh_list);
        rootLayout = (RelativeLayout) findView(view, R.id.ll_fgm_subject_info_rootView);
        titleBar = (RelativeLayout) findView(view, R.id.rl_subject_info_page_titleBar);
        statusBarView = findView(view, R.id.v_title_statusView);
        backImageView = (ImageView) findView(view, R.id.iv_subject_info_page_backImgView);
        titleTextView = (TextView) findView(view, R.id.tv_subject_info_page_title);
        moreImageView = (ImageView) findView(view, R.id.iv_subject_more_setting);
        shareImageView = (ImageView) findView(view, R.id.iv_subject_share);

        // Created only once, so entries already loaded are kept; the adapter below is built on
        // this same list object.
        if (subjectPageList == null) {
            subjectPageList = new ArrayList<SubjectPageInfo>();
        }

        // Runs before setAdapter, so the header view is added to the list before the adapter is
        // attached.
        initTitleBar();

        listView.setDivider(null);

        if (adapter == null) {
            adapter = new AttentionPageAdapter(hostActivity, subjectPageList);
            listView.setAdapter(adapter);
        }

        if (loadMoreFooter == null) {
            loadMoreFooter = new LoadMoreFooter(TankeApplication.getInstance());
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
            loadMoreFooter.setHideTopLine(true);
            loadMoreFooter.setViewHeight(CommonUtils.dpToPx(50f));
            // After a failed request the footer shows its load-more button, which asks again.
            loadMoreFooter.setListener(new LoadMoreFooter.LoadMoreListener() {
                @Override
                public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
                    // The index is the number of entries already shown. With an empty list it is
                    // 0, so the page replaces the list; any other value makes setPageList append.
                    loadNextPage(subjectPageList.size());
                }
            });
            listView.addFooterView(loadMoreFooter);
        }
        //加载页面的时候初始化
        SubjectSmallPicView.setIsRepeatClick(false);
        SubjectNoPicView.setIsRepeatClick(false);

        RelativeLayout.LayoutParams statusBarViewLayoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        // The height is the 44 dp bar plus the system status bar, so the faded background covers
        // both; for example 88 px plus a 48 px status bar gives 136 px at density 2.
        statusBarViewLayoutParams.height = CommonUtils.dpToPx(44) + CommonUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(statusBarViewLayoutParams);
        return view;
    }

    @Override
    public void initListeners() {
        // Only applies theme colors and icons here; the click and scroll listeners are bound in
        // clearState.
        applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initTitleBar() {
        // Measures through hostActivity, so createView must assign it before calling this method.
        screenHeight = CommonUtils.getScreenWidth(hostActivity);
        screenWidth = CommonUtils.getStatusBarHeightOf(hostActivity);
        headerView = new SubjectHeaderView(hostActivity);
        headerView.setSubjectInfoPageFgm(SubjectInfoPageFgm.this);
        // The header is position 0 of the list, and updateScrollAlpha reads its top while it is
        // the first visible row.
        listView.addHeaderView(headerView);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        titleBarOffset = -(screenHeight - titleBarHeight);
        listView.setLayoutParams(layoutParams);

    }

    /** Binds the page's listeners; FgmFather.onCreateView calls it after refresh(). */
    @Override
    public void clearState() {

        if (backImageView != null) {
            // Back closes the whole host activity.
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                }
            });
        }

        // Scroll callbacks drive both the title fade and paging.
        listView.setOnScrollListener(this);
        moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubscribeDialog();
            }
        });

        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.logEvent(activity, "event_1098");
                AppLog.info("share", "click share");
                // The dialog is created on the first click and reused; the listener is set again
                // before each show.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(activity);
                }
                shareDialog.setShareListener(SubjectInfoPageFgm.this);
                shareDialog.show();
                shareDialog.setCanceledOnTouchOutside(true);
            }
        });

        // shareToPlatform attaches this listener to every ShareAction it starts.
        shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AppLog.info("share", "share complete");
                // QQ and QZone were reported when the share was launched.
                if (share_media != SHARE_MEDIA.QQ && share_media != SHARE_MEDIA.QZONE) {
                    trackShareResult(share_media);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                CommonUtils.showShortToast("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                CommonUtils.showShortToast("分享取消");
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                CommonUtils.showShortToast("分享");
            }

        };
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The fade is updated on every scroll callback, before the paging check.
        updateScrollAlpha(view, firstVisibleItem);
        // The counts include the header and footer rows, so this holds once the footer is on
        // screen; for example 1 header, 10 entries and the footer give a total of 12, which first
        // visible 5 plus 7 visible reaches.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Only Wait starts a request. loadNextPage sets the footer to Loading, so further
            // scroll callbacks during a request send nothing more.
            if (subjectPageList != null && loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                int index = subjectPageList.size();
                loadNextPage(index);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setCategoryAndLoad(int categoryId) {
        this.shelfSource = this.shelfSource;
        this.categoryId = categoryId;
        // Mirrors the id into the static field that the sort-preference check reads.
        currentSubjectId = categoryId;
        int index = 0;
        // The detail request starts at index 0.
        loadInitialPage(index);
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
        if (adapter != null) {
            adapter.setPageSource(pageSource);
        }
    }

    public int titleBarHeightOffset = 0;
    public int screenWidth;

    /**
     * The second parameter receives firstVisibleItem from onScroll, so the fade is computed only
     * while the header is the first visible row; once the header scrolls past, alpha keeps its
     * last value.
     */
    private void updateScrollAlpha(AbsListView view, int scrollState) {

        if (scrollState == 0) {
            ListView listView = (ListView) view;
            View itemView = listView.getChildAt(0);

            if (itemView != null) {
                int itemTop = itemView.getTop();
                // Alpha is how far the header's top has moved up divided by the fade distance; for
                // example with a 250 px distance and the top at -125 px, alpha is 0.5. The value
                // is not clamped, so it passes 1 as the header keeps moving up.
                float alpha = -itemTop / (headerLayoutParams != null ? (float) (titleBarHeight - headerLayoutParams.height) : (float) titleBarHeight);
                statusBarView.setAlpha(alpha);
                titleTextView.setAlpha(alpha);
                applyTitleScrollState(alpha);
                if (!ThemeManager.isNightTheme) {
                    // In the day theme the status bar text turns dark once alpha passes 0.75, when
                    // the bar behind it is mostly opaque.
                    ImmersionBar.with(this).statusBarDarkFont(alpha > 0.75 ? true : false, 0.2f).init();
                }
            }
        }
    }
    public boolean wasTitleOpaque = false;
    public boolean isTitleOpaque = false;

    private void applyTitleScrollState(float alpha) {
        // The title counts as opaque above 0.2, well before the 0.75 used for the status bar text.
        isTitleOpaque = alpha > 0.2f;
        updateTitleIcons();

        // While the title is transparent, the light or shadowed icons are set on every call; this
        // overrides any dark icons that updateTitleIcons set just before.
        if (!isTitleOpaque && moreImageView != null) {
            if (backImageView != null) {
                ImageView backView = backImageView;
                int backIconId = ThemeManager.isNightTheme ? R.drawable.icon_return_grey : R.drawable.icon_return_shadow;
                backView.setImageResource(backIconId);

                ImageView moreView = moreImageView;
                int moreIconId = ThemeManager.isNightTheme ? R.drawable.icon_more : R.drawable.icon_more_white;
                moreView.setImageResource(moreIconId);

                ImageView shareView = shareImageView;
                int shareIconId = ThemeManager.isNightTheme ? R.drawable.icon_share_grey : R.drawable.icon_share_white;
                shareView.setImageResource(shareIconId);
            }
        }
    }

    private void updateTitleIcons() {

        // Acts only when the opacity changed since the last call, so the icons are not reset on
        // every scroll frame. In the day theme it sets the dark icons; when the change is back to
        // transparent, applyTitleScrollState replaces them right after.
        if (wasTitleOpaque != isTitleOpaque) {
            wasTitleOpaque = isTitleOpaque;

            if (!ThemeManager.isNightTheme) {
                if (moreImageView != null) {
                    if (backImageView != null) {
                        backImageView.setImageResource(R.drawable.icon_nav_back);
                        moreImageView.setImageResource(R.drawable.icon_more);
                        shareImageView.setImageResource(R.drawable.icon_share_grey);
                    }
                }
            }
        }

    }

    /**
     * Starts with the detail request; the sort is 2 when the stored preference for this subject id
     * and page type is on, and 1 otherwise.
     */
    private void loadInitialPage(int index) {
        if (index >= 0) {
            ensurePresenter();
            if (AppPrefs.isSubjectSortEnabled(currentSubjectId, isSaowenPage)) {
                int sort = 2;
                requestSubjectInfo(index, sort);
            } else {
                int sort = 1;
                requestSubjectInfo(index, sort);
            }
            // Marking the footer Loading keeps onScroll from sending a second request.
            if (loadMoreFooter != null) {
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
            }
        }
    }

    private void ensurePresenter() {
        // Created lazily by whichever request comes first, then kept for later pages.
        if (presenter == null) {
            presenter = new SubjectLoader();
        }
    }

    /**
     * Requests only the list page, without the detail; the index is the number of entries already
     * shown.
     */
    public void loadNextPage(int index) {
        if (index >= 0) {
            ensurePresenter();
            if (AppPrefs.isSubjectSortEnabled(currentSubjectId, isSaowenPage)) {
                int sort = 2;
                requestSubjectPage(index, sort);
            } else {
                int sort = 1;
                requestSubjectPage(index, sort);
            }
            if (loadMoreFooter != null) {
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
            }
        }
    }

    /**
     * 拉取连载详情
     *
     * @param sort
     */
    public void requestSubjectInfo(int articleId, int sort) {
        // The index is passed in the articleId position, and pageSize (10) is sent as the page
        // length.
        presenter.loadSubjectDetailPage(sort, categoryId, articleId, pageSize, this, isSaowenPage);
    }

    /**
     * 刷新系列
     *
     * @param sort
     */
    public void requestSubjectPage(int articleId, int sort) {
        // Same request as above, without the page-type flag.
        presenter.loadSubjectPage(sort, categoryId, articleId, pageSize, this);
    }

    public void reloadWithSubjectId(int id) {
        // Clears the old subject's rows before the new request; the request at index 0 then fills
        // the list.
        subjectPageList.clear();
        categoryId = id;
        currentSubjectId = id;
        adapter.notifyDataSetChanged();
        // Resets the repeat-click flags as createView does, since refreshItemState may have set
        // them.
        SubjectSmallPicView.setIsRepeatClick(false);
        SubjectNoPicView.setIsRepeatClick(false);
        int index = 0;
        loadNextPage(index);
    }

    /**
     * An id of 0 means the first page, which replaces the list; any other id appends. The footer
     * is then set from the count: 10 entries give Wait, so scrolling loads more, while for example
     * 7 entries, or a null or empty page, give Logo, which stops paging. An empty result leaves
     * the list unchanged.
     */
    public final void setPageList(int id, ArrayList<SubjectPageInfo> itemData) {
        int resultCount = 0;
        if (itemData != null && itemData.size() > 0 && subjectPageList != null) {
            int count = subjectPageList.size();
            resultCount = itemData.size();
            if (id == 0) {
                //首页
                subjectPageList.clear();
                subjectPageList.addAll(itemData);
            } else {
                subjectPageList.addAll(itemData);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setStatus(resultCount == pageSize ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        }
    }

    @Override
    public void onPageLoaded(int articleId, int type, ArrayList<SubjectModel> itemDataList) {
        // Only the first subject in the response is used.
        if (itemDataList != null && itemDataList.size() > 0) {
            currentSubject = itemDataList.get(0);
            if (currentSubject != null) {
                // isSerialType comes from onDetailLoaded, so compact mode follows the last detail
                // response.
                adapter.setCompact(isSerialType);
                // articleId carries the request index here, so 0 replaces the list and any other
                // value appends.
                setPageList(articleId, currentSubject.getSubjectPageModelList());
                if (titleTextView != null) {
                    titleTextView.setText(currentSubject.getSubjectName());
                }

                // Skips the image load when a cover is already cached or the subject has none.
                if (coverBitmap != null || currentSubject.getFirstBgCover() == null) {
                    return;
                }
                // Glide ties the load to this fragment's lifecycle; the bitmap is only stored for
                // later shares.
                Glide.with(SubjectInfoPageFgm.this).asBitmap().load(currentSubject.getFirstBgCover().getUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        coverBitmap = bitmap;
                    }
                });
            }
        }
    }

    /**
     * 收藏连载成功,更新连载热度
     *
     * @param articleId
     * @param reactionNum
     * @param commentNum
     */
    public void refreshItemState(int articleId, int reactionNum, int commentNum, int isSubscribed) {
        // Ignores the call unless the id is positive and at least one count is positive; a zero
        // count never overwrites a stored one.
        if (articleId >= 1 && (reactionNum >= 1 || commentNum >= 1)) {
            if (subjectPageList != null && subjectPageList.size() > 0) {
                // Every entry with a matching id is updated, not only the first.
                for (SubjectPageInfo subjectPageInfo : subjectPageList) {
                    if (subjectPageInfo.getArticleId() == articleId) {
                        if (reactionNum > 0) {
                            subjectPageInfo.setReactionNum(reactionNum);
                        }
                        if (commentNum > 0) {
                            subjectPageInfo.setCommentCount(commentNum);
                        }
                    }
                }
            }
            // The header's subscribe status is updated even when no entry matched.
            if (headerView != null){
                headerView.updateSubscribeStatus(isSubscribed);
            }

            if (adapter != null) {
                // The flags are set to true before the redraw; createView and reloadWithSubjectId
                // set them back to false.
                SubjectSmallPicView.setIsRepeatClick(true);
                SubjectNoPicView.setIsRepeatClick(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError2(int page, int code) {
        // Code 5003 leads to the logout alert. Every other code shows a toast and turns the footer
        // into its load-more button, which requests the page again. Wait would not do: each layout
        // of the list calls onScroll, which would send the failing request again at once.
        if (5003 == code) {
            TankeApplication.instance().logoutAlert(activity);
        } else {
            CommonUtils.showShortToast("加载失败");
            if (loadMoreFooter != null) {
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        }
    }

    /**
     * 连载热度成功
     */
    @Override
    public void onDetailLoaded(int articleId, int hotCount, ArrayList<SubjectModel> itemDataList) {
        if (itemDataList != null && itemDataList.size() > 0) {
            currentSubject = itemDataList.get(0);
            if (currentSubject != null) {
                // Copies the server's subscribe flag into the status that the shelf dialog and the
                // follow callback read and write.
                currentSubject.setSubscribeStatus(currentSubject.getIsSubscribe());
                if (adapter != null) {
                    //数据加载 颜色
                    adapter.setStyle(currentSubject.getSubjectId());
                    adapter.setPageSource(pageSource);
                }
                // These static values are read through getSubjectCount and getSubjectId, and the
                // id also keys the sort preference just below.
                currentSubjectCount = currentSubject.getCount();
                currentSubjectId = currentSubject.getSubjectId();

                // Type 2 is the serial layout, and any other type is treated as the saowen page;
                // this changes the sort-preference key and the header.
                if (currentSubject.getType() == 2) {
                    isSaowenPage = false;
                    isSerialType = true;
                } else {
                    isSaowenPage = true;
                    isSerialType = false;
                }
                // The page type is set on the header before setData binds the subject.
                headerView.setSaowenPage(isSaowenPage);
                headerView.setData(currentSubject);
                headerView.bindTags();
                if (presenter == null) {
                    presenter = new SubjectLoader();
                }
                // The preference result is also stored in isSubscribed; both branches then request
                // the list page at the same articleId, so each detail response leads to exactly
                // one page request.
                if (isSubscribed = AppPrefs.isSubjectSortEnabled(currentSubjectId, isSaowenPage)) {
                    int sort = 2;
                    requestSubjectPage(articleId, sort);
                } else {
                    int sort = 1;
                    requestSubjectPage(articleId, sort);
                }

                // Same guard as in onPageLoaded: the cover is loaded at most once.
                if (coverBitmap != null || currentSubject.getFirstBgCover() == null) {
                    return;
                }
                Glide.with(SubjectInfoPageFgm.this).asBitmap().load(currentSubject.getFirstBgCover().getUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        AppLog.info("share", "load bitmap");
                        coverBitmap = bitmap;
                    }
                });
            }
        }

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void isShare(boolean isShare) {
    }

    @Override
    public void onEmpty(int articleId) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void refresh() {
    }

    /**
     * The dialog is built once; its push listener writes into whichever subject is current when it
     * fires.
     */
    private void showSubscribeDialog() {
        if (shelfPopup == null) {
            shelfPopup = new ShelfDialog(hostActivity, new ShelfStatusListener() {
                @Override
                public void onPushStatusChanged(int isPush) {
                    if (currentSubject != null) {
                        currentSubject.setIsPush(isPush);
                    }
                }
            });
        }
        if (currentSubject != null) {
            final String string;
            final boolean subscribed;
            // A status of 0 offers adding to the shelf, and any other value offers removal.
            if (currentSubject.getSubscribeStatus() == 0) {
                string = CommonUtils.getString(R.string.add_to_shelf);
                subscribed = false;
            } else {
                string = CommonUtils.getString(R.string.remove_from_shelf);
                subscribed = true;
            }
            // Nothing is shown until a subject is loaded; the shelf source and the subject's push
            // flag are passed along.
            shelfPopup.show(shelfSource, currentSubject.getSubjectId(), currentSubject.getIsPush(), true, subscribed, string, new SelectionCallback() {
                @Override
                public void onIndexSelected(int index) {
                    // The selected index is not checked, so any choice toggles the follow state.
                    if (currentSubject != null) {
                        FollowController followController = new FollowController(getHostActivity(SubjectInfoPageFgm.this));
                        SubjectCallback callback = new SubjectCallback() {
                            @Override
                            public void onSubjectSuccess(boolean followed) {
                                if (currentSubject != null) {
                                    // On success the cached status flips, so the next dialog shows
                                    // the opposite label, and the header counts are reloaded.
                                    currentSubject.setSubscribeStatus(followed ? 1 : 0);
                                }
                                if (getHeaderView(SubjectInfoPageFgm.this) != null) {
                                    getHeaderView(SubjectInfoPageFgm.this).refreshCounts();
                                }
                            }

                            // Errors and cancellation leave the cached status unchanged.
                            @Override
                            public void onSubjectError(boolean isSubscribed, int code, int articleId) {
                            }

                            @Override
                            public void onCancel() {
                            }

                        };
                        // A status of 0 or below follows, with the author id parsed to an int; a
                        // positive status removes the follow.
                        if (currentSubject.getSubscribeStatus() <= 0) {
                            followController.followSubjectRequest(currentSubject.getSubjectId(), StringUtils.parseInt(currentSubject.getAuthorId()), currentSubject.getSubjectName(), currentSubject.getAuthorName(), true, callback);
                        } else {
                            followController.removeFollow(currentSubject.getSubjectId(), false, callback);
                        }
                    }
                }
            });
        }
    }

    /**
     * These static helpers expose a given fragment's fields and actions; the last three read the
     * shared static state.
     */
    public static Activity getHostActivity(SubjectInfoPageFgm fragment) {
        return fragment.hostActivity;
    }

    public static Activity getBaseActivity(SubjectInfoPageFgm fragment) {
        return fragment.activity;
    }

    public static ShareDialog getShareDialog(SubjectInfoPageFgm fragment) {
        return fragment.shareDialog;
    }

    public static ShareDialog setShareDialog(SubjectInfoPageFgm fragment, ShareDialog shareDialog) {
        fragment.shareDialog = shareDialog;
        return shareDialog;
    }

    public static Activity getShareActivity(SubjectInfoPageFgm fragment) {
        return fragment.activity;
    }

    public static void handleShareResult(SubjectInfoPageFgm fragment, SHARE_MEDIA share_media) {
        fragment.trackShareResult(share_media);
    }

    public static SubjectHeaderView getHeaderView(SubjectInfoPageFgm fragment) {
        return fragment.headerView;
    }

    public static Bitmap setCoverBitmap(SubjectInfoPageFgm fragment, Bitmap bitmap) {
        fragment.coverBitmap = bitmap;
        return bitmap;
    }

    public static void showMoreMenu(SubjectInfoPageFgm fragment) {
        fragment.showSubscribeDialog();
    }

    public static boolean isSaowenPageSet() {
        return isSaowenPage;
    }

    public static int getSubjectCount() {
        return currentSubjectCount;
    }

    public static int getSubjectId() {
        return currentSubjectId;
    }

    private void shareToPlatform(SHARE_MEDIA share_media) {
        AppLog.info("share", "direct share");
        EventTracker.logEvent(activity, "event_320");
        if (currentSubject != null) {
            // Platforms are matched by enum name. Sina gets a text-only post that combines the
            // link, the subject name and the title.
            if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                        .withText("#好书推荐#" + currentSubject.getEncode() + "   " + currentSubject.getSubjectName() + "   " + currentSubject.getTitle())
                        .share();
            } else if (share_media.name().equals(SHARE_MEDIA.QQ.name()) || share_media.name().equals(SHARE_MEDIA.QZONE.name())) {
                // QQ and QZone get a web card whose thumbnail is the cover URL, or the bundled
                // logo when there is no cover.
                Tencent.setIsPermissionGranted(true);
                webShareMedia = new UMWeb(currentSubject.getEncode());
                if (currentSubject.getFirstBgCover() != null) {
                    webShareMedia.setThumb(new UMImage(activity, currentSubject.getFirstBgCover().getUrl()));
                } else {
                    webShareMedia.setThumb(new UMImage(activity, R.drawable.icon_share_logo));
                }
                webShareMedia.setDescription(currentSubject.getSubName());
                webShareMedia.setTitle(currentSubject.getSubjectName());
                new ShareAction(activity).setPlatform(share_media).setCallback(shareListener).withMedia(webShareMedia).share();
                // QQ and QZone report the share right after launching, and they always report it
                // as QQ. The listener's onResult leaves them out, so they are counted once.
                trackShareResult(SHARE_MEDIA.QQ);
            } else if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                // WeChat Moments gets the same card, with a fixed phrase placed before the subject
                // name in the title.
                webShareMedia = new UMWeb(currentSubject.getEncode());
                if (currentSubject.getFirstBgCover() != null) {
                    webShareMedia.setThumb(new UMImage(activity, currentSubject.getFirstBgCover().getUrl()));
                } else {
                    webShareMedia.setThumb(new UMImage(activity, R.drawable.icon_share_logo));
                }
                webShareMedia.setDescription(currentSubject.getSubName());
                webShareMedia.setTitle("最近发现一部挺好看的连载小说：" + currentSubject.getSubjectName());
                new ShareAction(activity).setPlatform(share_media).setCallback(shareListener).withMedia(webShareMedia).share();
            } else if (share_media.name().equals(SHARE_MEDIA.TWITTER.name())) {
                // Goes through shareToTwitter as a plain-text intent, so shareListener is not
                // attached and no result is reported.
                shareToTwitter(currentSubject.getSubjectName() + "\n " + currentSubject.getSubName() + "(分享自@Storic APP)");
            } else {
                // Any other platform prefers the cached cover bitmap, then the cover URL, then the
                // bundled logo.
                webShareMedia = new UMWeb(currentSubject.getEncode());
                if (coverBitmap != null){
                    webShareMedia.setThumb(new UMImage(activity, coverBitmap));
                } else if (currentSubject.getFirstBgCover() != null) {
                    webShareMedia.setThumb(new UMImage(activity, currentSubject.getFirstBgCover().getUrl()));
                } else {
                    webShareMedia.setThumb(new UMImage(activity, R.drawable.icon_share_logo));
                }
                webShareMedia.setDescription(currentSubject.getSubName());
                webShareMedia.setTitle(currentSubject.getSubjectName());
                new ShareAction(activity).setPlatform(share_media).setCallback(shareListener).withMedia(webShareMedia).share();
            }
        }
    }

    @Override
    public void onShare(SHARE_MEDIA share_media) {
        AppLog.info("share", "on share");
        // A null choice is ignored, and the dialog stays open.
        if (share_media != null) {
            if (share_media.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
                // Facebook copies the link to the clipboard instead of sharing; nothing is copied
                // while no subject is loaded.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (currentSubject != null) {
                    cmb.setText(currentSubject.getEncode());
                    CommonUtils.showShortToast(CommonUtils.getString(R.string.share_url));
                }
            } else {
                shareToPlatform(share_media);
            }
            // The dialog closes after any non-null choice.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * Builds a plain-text send intent, looks among the installed activities for one whose class
     * name is the Twitter composer, and launches the first match directly; if none is found, it
     * shows a toast. Empty or null text sends an empty string.
     */
    public final void shareToTwitter(String text) {
        String packageName;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        StringBuilder tweetText = new StringBuilder();

        if (!TextUtils.isEmpty(text)) {
            tweetText.append(text);
        }

        intent.putExtra(Intent.EXTRA_TEXT, tweetText.toString());

// 查找能处理ACTION_SEND意图的应用
        PackageManager packManager = hostActivity.getPackageManager();
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : resolvedInfoList) {
            packageName = resolveInfo.activityInfo.packageName;
            AppLog.error("share_debug", "resolveInfo.activityInfo.name--" + resolveInfo.activityInfo.name);
            AppLog.error("share_debug", "isEqual--" + TextUtils.equals(resolveInfo.activityInfo.name, "com.twitter.composer.ComposerActivity"));
            if (TextUtils.equals(resolveInfo.activityInfo.name, "com.twitter.composer.ComposerActivity")) {
// 配置要显示推特的信息
                intent.setPackage(packageName);
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                hostActivity.startActivity(intent);
                return;
            }
        }

        CommonUtils.showShortToast("未找到Twitter应用");
    }

    /**
     * Reports a share of the current subject to the server for any platform, as long as a subject
     * is loaded.
     */
    private void trackShareResult(SHARE_MEDIA share_media) {
        if (currentSubject != null) {
            SubjectFollowApi.reportSubjectShare(currentSubject.getSubjectId());
            if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {

            } else if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {

            } else if (share_media.name().equals(SHARE_MEDIA.QQ.name())) {

            } else if (share_media.name().equals(SHARE_MEDIA.WEIXIN.name())) {

            }
        }
    }

    @Override
    public void onIndexChanged(int subjectId) {
        AppLog.info(TAG, "onFragmentInvisible");
    }

    @Override
    public void onPageHidden() {
        AppLog.info(TAG, "onFragmentVisible");
    }

    /**
     * Reapplies the theme manager's current colors and icons to every view that exists, so it can
     * run before or after the views are built.
     */
    public void applyTheme() {
        if (listView != null) {
            listView.setBackgroundColor(ThemeManager.underBgGray);
            listView.setDivider(new ColorDrawable(ThemeManager.dayNightFlag));
            listView.setDividerHeight(1);
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(ThemeManager.navBg);
        }
        if (backImageView != null) {
            int backIconId = ThemeManager.isNightTheme ? R.drawable.icon_return_grey : R.drawable.icon_return_shadow;
            backImageView.setImageResource(backIconId);
        }
        if (moreImageView != null) {
            int moreIconId = ThemeManager.isNightTheme ? R.drawable.icon_more : R.drawable.icon_more_white;
            moreImageView.setImageResource(moreIconId);
        }
        if (shareImageView != null) {
            shareImageView.setImageResource(ThemeManager.iconShareId);
        }
        if (loadMoreFooter != null) loadMoreFooter.applyTheme();
        if (titleTextView != null) titleTextView.setTextColor(ThemeManager.textBlack);
        if (headerView != null) {
            headerView.refreshTheme();
        }
        if (adapter != null) adapter.releaseHolders();
    }
}
