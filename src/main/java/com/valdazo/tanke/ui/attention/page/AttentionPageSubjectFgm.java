/*
 * Shows the memo list of one subject in a pull-to-refresh list and loads it in pages by offset.
 * setSubjectArgs and initData both go through refreshPage, which only clears firstLaunch on its
 * first call and requests offset 0 on later calls. More pages are requested when onScroll reaches
 * the end while the footer is in Wait, or when the footer button is tapped. Results come back
 * through onSubjectInfoLoaded, which sets the title, keeps subjectInfo for the share dialog and
 * info page, and merges the memos into pageItems. The adapter holds the same pageItems list, so
 * changing it and calling notifyDataSetChanged updates the screen.
 */
package com.valdazo.tanke.ui.attention.page;

import app.util.ViewUtils;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import app.report.LoadMoreFooter;

import model.MemoListModel;
import model.MemoModel;
import model.SubjectInfoModel;
import model.TopicInfoModel;

import dialog.ErrorPrompt;
import dialog.ShareDialog;

import callback.MoneyDialogHelper;

import java.util.ArrayList;

/**
 * T is in practice MemoModel: removeDuplicates and updateItemCounts cast pageItems to a MemoModel
 * list.
 */
public class AttentionPageSubjectFgm<T> extends FgmFather implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener2<ListView>, AttentionPageRequest.Callback, MoneyDialogHelper {

    private final String tag = "AttentionPageFragment";

    private LinearLayout rootView;

    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    private LoadMoreFooter footerView;

    private AttentionPageAdapter adapter;
    private LinearLayout titleBar;
    private ImageView backButton;
    private TextView titleView;
    private Activity activity;
    private ImageView rightButton;
    private ImageView rightButton2;

    /**
     * Page length for every request; a reply with exactly 10 items leaves the footer in Wait,
     * while a reply with fewer (say 7) sets it to Logo and ends paging.
     */
    public final int pageSize = 10;
    private ArrayList<T> pageItems;
    private AttentionPageRequest pageLoader;

    private boolean loaded = false;
    private boolean pendingRefresh = false;
    private int pageType;
    private int subjectId;
    private String subjectTitle;

    /**
     * Makes the first refreshPage call a no-op, so the first request goes out on the second call.
     */
    private boolean firstLaunch = true;
    private LinearLayout pageRootView;
    private ShareDialog shareDialog;
    /**
     * Set by onSubjectInfoLoaded; the share dialog and the info-page button do nothing while it is
     * null.
     */
    private SubjectInfoModel subjectInfo;

    public AttentionPageSubjectFgm() {
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = CommonUtils.inflateLayout(R.layout.fgm_attention_page);
        this.activity = getActivity();

        pullRefreshList = (PullToRefreshListView) findView(view, R.id.attention_page_pull_refresh_list);
        rootView = (LinearLayout) findView(view, R.id.ll_fgm_rootView);
        pageRootView = (LinearLayout) findView(view, R.id.ll_fgm_attention_page_rootView);

        titleBar = (LinearLayout) findView(view, R.id.ll_attention_page_titleBar);
        backButton = (ImageView) findView(view, R.id.iv_attention_page_backImgView);
        titleView = (TextView) findView(view, R.id.tv_attention_page_title);
        rightButton = (ImageView) findView(view, R.id.iv_attention_page_rightButton);
        rightButton2 = (ImageView) findView(view, R.id.iv_attention_page_rightButton2);

        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setOnRefreshListener(this);

        listView = pullRefreshList.getRefreshableView();
        // pageItems and adapter live on the fragment, so when the view is created again the old
        // list content is shown instead of an empty one.
        if (pageItems == null) {
            pageItems = new ArrayList<T>();
        }
        if (adapter == null) {
            adapter = new AttentionPageAdapter<T>(activity, pageItems);
        }
        listView.setAdapter(adapter);

        if (activity != null) {
            // The new footer takes over the old footer's status, so a recreated view keeps its
            // paging state; on first creation it starts in Loading, which keeps onScroll from
            // asking for more before the first page arrives.
            LoadMoreFooter.FooterStatus footerStatus = footerView != null ? footerView.getStatus() : LoadMoreFooter.FooterStatus.Loading;
            footerView = new LoadMoreFooter(TankeApplication.getAppContext());
            footerView.setStatus(footerStatus);
            footerView.setHideTopLine(true);
            // After a failed request the footer shows its load-more button, which asks again.
            footerView.setListener(new LoadMoreFooter.LoadMoreListener() {
                @Override
                public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
                    requestPage(pageItems.size());
                }
            });
            listView.addFooterView(footerView);
        }

        return view;
    }

    @Override
    public void initData() {
        refreshPage();
    }

    private void requestPage(int offset) {
        // A negative offset sends nothing; only pageType 3 sends a subject request. Setting the
        // footer to Loading moves it out of Wait, so further onScroll calls do not send the same
        // page again while this one is in flight.
        if (offset >= 0) {
            ensurePageLoader();

            if (pageType == 3) {
                pageLoader.requestSubject(subjectId, offset, pageSize, this);
            }
            if (footerView != null) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            }
        }
    }


    private void ensurePageLoader() {
        if (pageLoader == null) {
            pageLoader = new AttentionPageRequest();
        }
    }

    @Override
    public void refreshTheme() {
        applyTheme();
    }

    /**
     * Every view is null-checked because setSubjectArgs or a theme change can run before
     * createView has found the views.
     */
    public void applyTheme() {
        if (activity != null) {
            ViewUtils.setStatusBarColor(activity, ThemeManager.titleBarColor, false, false);
        }

        if (rootView != null) {
            rootView.setBackgroundColor(ThemeManager.titleBarColor);
        }

        if (titleBar != null) {
            titleBar.setBackgroundColor(ThemeManager.titleBarColor);
        }

        if (backButton != null) {
            backButton.setImageResource(ThemeManager.backIconRes);
        }

        if (rightButton != null) {
            rightButton.setImageResource(ThemeManager.moreIconRes);
        }
        if (rightButton2 != null) {
            rightButton2.setImageResource(ThemeManager.subjectInfoIconRes);
        }

        if (pageRootView != null) {
            pageRootView.setBackgroundColor(ThemeManager.pageBgColor);
        }

        if (listView != null) {
        }

        if (titleView != null) {
            titleView.setTextColor(ThemeManager.titleTextColor);
        }

        if (footerView != null) {
            footerView.applyTheme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
        }
    }

    @Override
    public void onFragmentInvisible() {
        AppLog.log(tag, "onFragmentInvisible");
    }

    @Override
    public void onFragmentVisible() {
        AppLog.log(tag, "onFragmentVisible");
        if (!loaded) {
            pendingRefresh = true;
        }
    }

    /**
     * Offset 0 replaces the list and any other offset appends to it. A null or empty reply keeps
     * noMoreData true, so the footer shows Logo. onRefreshComplete runs in every case to stop the
     * pull spinner.
     */
    private void showPageData(int requestOffset, ArrayList<T> arrayList) {
        boolean noMoreData = true;
        if (arrayList != null && arrayList.size() > 0) {
            if (pageItems != null) {
                int oldDataSize = pageItems.size();
                noMoreData = !(arrayList.size() == pageSize);
                if (requestOffset == 0) {
                    // refresh
                    pageItems.clear();
                    pageItems.addAll(arrayList);
                } else {
                    // load more
                    pageItems.addAll(arrayList);
                }

                if (pageItems != null) {
                    // Header flags are worked out again over the whole list after each merge, so a
                    // group that spans two pages gets no second header: if page one ends with key
                    // A and page two starts with key A, the first item of page two is not flagged.
                    removeDuplicates((ArrayList) pageItems);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        pullRefreshList.onRefreshComplete();
        if (footerView != null) {
            footerView.setStatus(noMoreData ? LoadMoreFooter.FooterStatus.Logo : LoadMoreFooter.FooterStatus.Wait);
        }
    }

    // Only the first item of each group key is flagged; later items with the same key are not
    private void removeDuplicates(ArrayList<MemoModel> list) {
        ArrayList<Object> tmpList = new ArrayList<>();
        if (list != null) {
            for (MemoModel memoModel : list) {
                if (memoModel != null) {
                    // Keys are compared with equals through a linear contains, so the work grows
                    // with the square of the list length.
                    if (tmpList.contains(memoModel.getGroupKey())) {
                        memoModel.setShowHeader(false);
                    } else {
                        memoModel.setShowHeader(true);
                        tmpList.add(memoModel.getGroupKey());
                    }
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppLog.log(tag, "onPullDownToRefresh");
        // A pull from the top always reloads from offset 0, and showPageData then replaces the
        // whole list.
        requestPage(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only PULL_FROM_START is enabled, so further pages come from onScroll and the footer
        // instead of this pull-up callback.
        AppLog.log(tag, "onPullUpToRefresh");
    }

    @Override
    public void initListeners() {
        listView.setOnScrollListener(this);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button stays hidden until onSubjectInfoLoaded makes it visible, so a tap
                    // only opens the dialog after subject data exists.
                    if (v.getVisibility() == View.VISIBLE) {
                        showMoreDialog();
                    }
                }
            });
        }

        if (rightButton2 != null) {
            rightButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The info page opens only after subject data has loaded; its id and title are
                    // passed under the two extra keys.
                    if (subjectInfo != null) {
                        Intent intent = new Intent(activity, SubjectInfoPageActivity.class);
                        intent.putExtra("subjectInfoPageObjectId", subjectInfo.getObjectId());
                        intent.putExtra("subjectInfoPageTitle", subjectInfo.getTitle());
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row reaches the end, e.g. first 5 plus 8 visible reaches a
        // total of 13. With 20 items loaded the next request uses offset 20, and the Wait check
        // keeps it to one request per page.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (pageItems != null && footerView != null && footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                requestPage(pageItems.size());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void clearState() {
    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onRequestMessage(String msg) {

    }

    @Override
    public void onTopicInfoLoaded(int requestOffset, int result, TopicInfoModel topicInfo) {
    }

    @Override
    public void onMemoListLoaded(int requestOffset, int hasMore, MemoListModel memoListModel) {
    }

    @Override
    public void onSubjectInfoLoaded(int requestOffset, int hasMore, SubjectInfoModel diaryListModel) {
        // A null model changes nothing, so the spinner and footer keep their state. A successful
        // load shows the server title in place of the passed-in one and shows both title-bar
        // buttons.
        if (diaryListModel != null) {
            if (titleView != null) {
                titleView.setText(diaryListModel.getTitle());
            }
            subjectInfo = diaryListModel;
            showPageData(requestOffset, (ArrayList<T>) diaryListModel.getMemoList());
            if (rightButton != null) {
                rightButton.setVisibility(View.VISIBLE);
            }
            if (rightButton2 != null) {
                rightButton2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestFailed(int requestOffset, int status) {
        // Stops the pull spinner as well, so a failed refresh does not leave it spinning.
        ErrorPrompt.show(activity, 0, status, 0);
        pullRefreshList.onRefreshComplete();
        if (footerView != null) {
            // Click, not Wait: each layout of the list calls onScroll, so Wait would send the
            // failing request again at once.
            footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
        }
    }

    @Override
    public void onSourceChanged(int from) {

    }

    /**
     * The stored title appears at once through refreshPage and is later replaced by the title from
     * the loaded subject.
     */
    public void setSubjectArgs(int pageType, int subjectId, String subjectTitle) {
        this.pageType = pageType;
        this.subjectId = subjectId;
        this.subjectTitle = subjectTitle;
        refreshPage();
    }

    public void refreshPage() {
        if (firstLaunch) {
            firstLaunch = false;
        } else {
            if (titleView != null) {
                titleView.setText(subjectTitle);
            }
            requestPage(0);
        }
    }

    /**
     * One dialog is made and reused. It gets this fragment as its helper, so collect and target
     * changes come back through onCollectChanged and onTargetIdChanged, and the next show passes
     * the updated values.
     */
    private void showMoreDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity(), AttentionPageSubjectFgm.this);
        }
        if (subjectInfo != null) {
            shareDialog.show(pageType, subjectId, subjectInfo.getCollected(), subjectInfo.getTargetId(), true);
        }
    }

    @Override
    public void onCollectChanged(int isCollected) {
        // Keeps the cached subject in step with the dialog, so reopening the dialog shows the new
        // collected state.
        if (subjectInfo != null) {
            subjectInfo.setCollected(isCollected);
        }
    }

    @Override
    public void onTargetIdChanged(int targetId) {
        if (subjectInfo != null) {
            subjectInfo.setTargetId(targetId);
        }
    }


    public void updateItemCounts(int targetId, int commentCount, int transitCount) {
        // Returns early when the id is below 1 or neither count is positive. Only positive counts
        // are written, so (42, 5, 0) sets commentCount to 5 on every item with articleId 42 and
        // leaves transitCount as it was.
        if (targetId < 1 || (commentCount < 1 && transitCount < 1)) {
            return;
        } else {
            if (pageItems != null && pageItems.size() > 0) {
                for (MemoModel memoModel : (ArrayList<MemoModel>) (ArrayList) pageItems) {
                    if (memoModel.getArticleId() == targetId) {
                        if (commentCount > 0) {
                            memoModel.setCommentCount(commentCount);
                        }
                        if (transitCount > 0) {
                            memoModel.setTransitCount(transitCount);
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
