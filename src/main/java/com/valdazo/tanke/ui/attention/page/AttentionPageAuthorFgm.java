/*
 * Shows an author's articles in a pull-to-refresh list that loads pages of ten through
 * AttentionPageRequest and grows as the user scrolls to the footer. The host passes the author id
 * and name through setParams; refreshData then asks for the first page, and onAuthorLoaded sets
 * the title, stores the AuthorInfo and merges its article list through updateList. The
 * LoadMoreFooter status drives paging: Loading while a request runs, Wait when a full page
 * suggests more, Logo at the end and Click after a failure. The stored AuthorInfo feeds the more
 * menu, the reward callbacks and the profile button, and updateCounts patches one article's counts
 * returned from elsewhere.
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

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.AppLog;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import app.report.LoadMoreFooter;

import model.ArticleInfo;
import model.AuthorInfo;
import model.BookInfo;
import model.SubjectInfo;

import dialog.MoreMenu;
import dialog.RewardTip;

import listener.MoneyDialogHelper;

import java.util.ArrayList;

/**
 * 作家页面
 */
public class AttentionPageAuthorFgm<T> extends FgmFather implements AbsListView.OnScrollListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, AttentionPageRequest.Callback, MoneyDialogHelper {

    private Activity activity;

    private LinearLayout rootLayout;
    private LinearLayout fgmRootLayout;
    private LinearLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView rightButton;
    private ImageView rightButton2;

    private PullToRefreshListView refreshListView;
    private ListView listView;
    private AttentionPageAdapter adapter;
    private LoadMoreFooter footerView;

    private ArrayList<T> dataList;

    private final String logTag = "AttentionPageFragment";

    /**
     * A page shorter than this marks the end of the list in updateList.
     */
    public final int pageSize = 10;

    private int objectId;
    private String title;

    private boolean hasLoaded = false;
    private boolean needsRefresh = false;

    /**
     * The first refreshData call only clears this flag. The activity calls setParams right after
     * creating the fragment, so that call does not load; a later call, such as the one from
     * initData, requests page one.
     */
    private boolean skipFirstLoad = true;

    /**
     * Created on first use by createRequest and reused for every page.
     */
    private AttentionPageRequest request;

    private AuthorInfo authorInfo;
    private BookInfo bookInfo;
    private SubjectInfo subjectInfo;

    private MoreMenu moreMenu;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = CommonUtils.inflateLayout(R.layout.fgm_attention_page);
        activity = getActivity();
        refreshListView = (PullToRefreshListView) findView(contentView, R.id.attention_page_pull_refresh_list);
        fgmRootLayout = (LinearLayout) findView(contentView, R.id.ll_fgm_rootView);
        rootLayout = (LinearLayout) findView(contentView, R.id.ll_fgm_attention_page_rootView);
        titleBar = (LinearLayout) findView(contentView, R.id.ll_attention_page_titleBar);
        backButton = (ImageView) findView(contentView, R.id.iv_attention_page_backImgView);
        titleText = (TextView) findView(contentView, R.id.tv_attention_page_title);
        rightButton = (ImageView) findView(contentView, R.id.iv_attention_page_rightButton);
        rightButton2 = (ImageView) findView(contentView, R.id.iv_attention_page_rightButton2);
        // Only pull from the start is enabled, which reloads from offset 0. Later pages come from
        // onScroll, not from a pull up.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        // dataList and the adapter are kept when the view is rebuilt, so a new list view shows the
        // rows already loaded.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new AttentionPageAdapter<T>(activity, dataList);
        }
        listView.setAdapter(adapter);

        if (activity != null) {
            // A footer is created for each new list view, only when an activity is present, and
            // keeps the status of the previous footer.
            LoadMoreFooter.FooterStatus footerStatus = footerView != null ? footerView.getStatus()
                    : LoadMoreFooter.FooterStatus.Loading;
            footerView = new LoadMoreFooter(TankeApplication.getAppContext());
            footerView.setStatus(footerStatus);
            footerView.setHideTopLine(true);
            // After a failed request the footer shows its load-more button, which asks again.
            footerView.setListener(new LoadMoreFooter.LoadMoreListener() {
                @Override
                public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
                    loadPage(dataList.size());
                }
            });
            listView.addFooterView(footerView);
        }
        return contentView;
    }

    @Override
    public void initData() {
        refreshData();
    }

    /**
     * startId is the offset of the first item wanted: 0 replaces the list and dataList.size()
     * appends to it. A negative offset is ignored. Setting the footer to Loading stops onScroll,
     * which acts only on Wait, from sending the same request again while this one runs.
     */
    private void loadPage(int startId) {
        if (startId >= 0) {
            createRequest();
            request.requestAuthorPage(objectId, startId, pageSize, this);
            if (footerView != null) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            }
        }
    }

    private void createRequest() {
        if (request == null) {
            request = new AttentionPageRequest();
        }
    }

    @Override
    public void refreshTheme() {
        applyTheme();
    }

    /**
     * Each view is checked for null because the theme can be applied before createView has run.
     */
    public void applyTheme() {
        if (activity != null) {
            ViewUtils.setStatusBarColor(activity, ThemeManager.backgroundColor, false, false);
        }
        if (fgmRootLayout != null) {
            fgmRootLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (rightButton != null) {
            rightButton.setImageResource(ThemeManager.moreIconRes);
        }
        if (rightButton2 != null) {
            rightButton2.setImageResource(ThemeManager.userIconRes);
        }
        if (titleBar != null) {
            titleBar.setBackgroundColor(ThemeManager.backgroundColor);
        }
        if (backButton != null) {
            backButton.setImageResource(ThemeManager.backIconRes);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.titleTextColor);
        }
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.contentBackgroundColor);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.titleTextColor);
        }
        if (listView != null) {
        }
        if (footerView != null) {
            footerView.applyTheme();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
        }
    }

    @Override
    public void onFragmentInvisible() {
        AppLog.debug(logTag, "onFragmentInvisible");
    }

    @Override
    public void onFragmentVisible() {
        AppLog.debug(logTag, "onFragmentVisible");
        if (!hasLoaded) {
            needsRefresh = true;
        }
    }

    /**
     * 更新列表数据
     */
    private void updateList(int startId, ArrayList<T> data) {

        // Example: startId 0 with 10 items clears and refills the list and sets the footer to
        // Wait. startId 10 with 4 items appends them and sets Logo. A null or empty page leaves
        // the list as it is and also ends with Logo, so paging stops.
        boolean hasMoreDataTemp = false;
        if (data != null && data.size() > 0) {
            if (dataList != null) {
                int beforeUpdateSize = dataList.size();

                hasMoreDataTemp = data.size() == pageSize;
                if (startId == 0) {
                    dataList.clear();
                    dataList.addAll(data);
                } else {
                    dataList.addAll(data);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // The pull-to-refresh header is closed on every result, even an empty one.
        refreshListView.onRefreshComplete();

        if (footerView != null) {
            footerView.setStatus(hasMoreDataTemp ? LoadMoreFooter.FooterStatus.Wait :
                    LoadMoreFooter.FooterStatus.Logo);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down reloads from offset 0, and the list is cleared only when that page arrives.
        AppLog.debug(logTag, "onPullDownToRefresh");
        // refresh
        loadPage(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppLog.debug(logTag, "onPullUpToRefresh");
    }

    @Override
    public void initListeners() {

        // listView is used without a check here, so this method relies on createView having run
        // first.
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
                    if (v.getVisibility() == View.VISIBLE) {
                        showMoreMenu();
                    }
                }
            });
        }

        if (rightButton2 != null) {
            rightButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visibility check ties the click to onAuthorLoaded, which stores
                    // authorInfo before showing this button.
                    if (v.getVisibility() == View.VISIBLE) {
                        Intent intent = new Intent(activity, OtherActivity2.class);
                        intent.putExtra("otherUserId", authorInfo.getUserId());
                        intent.putExtra("name", authorInfo.getName());
                        startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * ListView滑动监听，当FooterView出现在界面内时，则执行加载。
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // totalItemCount counts the footer as well as the articles, so the condition holds once
        // the footer comes into view. Example: with 10 articles loaded and the footer at Wait, the
        // next request starts at offset 10.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (dataList != null && footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
                int startId = dataList.size();
                loadPage(startId);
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
    public void onRequestFailed(String failureMessage) {
        endFailedRequest();
    }

    @Override
    public void onRequestError(String failureMessage) {
        endFailedRequest();
    }

    /**
     * Shared by both failure callbacks. It closes the pull header and leaves the list unchanged.
     */
    private void endFailedRequest() {
        if (refreshListView != null) {
            refreshListView.onRefreshComplete();
        }
        if (footerView != null) {
            // Click, not Wait: each layout of the list calls onScroll, so Wait would send the
            // failing request again at once.
            footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
        }
    }

    @Override
    public void onAuthorLoaded(int startId, int infoType, AuthorInfo authorInfo) {
        // A null result is ignored: the list, the title and the footer status stay as they were.
        if (authorInfo != null) {
            if (titleText != null) {
                titleText.setText(authorInfo.getName());
            }
            this.authorInfo = authorInfo;
            // The article list is cast to the list type T. updateCounts later reads these same
            // entries as ArticleInfo.
            updateList(startId, (ArrayList<T>) authorInfo.getArticleList());

            if (rightButton != null) {
                rightButton.setVisibility(View.VISIBLE);
            }
            if (rightButton2 != null) {
                rightButton2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This page requests only author data, so the book and subject callbacks of the shared
     * Callback interface do nothing here.
     */
    @Override
    public void onBookLoaded(int startId, int infoType, BookInfo bookInfo) {
    }

    @Override
    public void onSubjectLoaded(int startId, int infoType, SubjectInfo subjectInfo) {
    }

    @Override
    public void onRewardSuccess(int id, int tokenCount) {
        RewardTip.show(activity, 0, tokenCount, 0);
    }

    @Override
    public void onTokenCountChanged(int tokenCount) {

    }

    /**
     * pageType is not stored. Only the id and the name are kept, for the requests and the title.
     */
    public void setParams(int pageType, int authorId, String authorName) {
        objectId = authorId;
        title = authorName;
        refreshData();
    }

    public void refreshData() {
        if (skipFirstLoad) {
            skipFirstLoad = false;
            return;
        }
        // The title from the intent is shown until onAuthorLoaded replaces it with the name in the
        // loaded data.
        if (titleText != null) {
            titleText.setText(title);
        }
        loadPage(0);
    }

    private void showMoreMenu() {
        // The menu is built once, with this fragment as its MoneyDialogHelper, so its reward
        // callbacks reach the methods below. It opens only after author data has loaded.
        if (moreMenu == null) {
            moreMenu = new MoreMenu(getActivity(), this);
        }
        if (authorInfo != null) {
            moreMenu.show(1, objectId, authorInfo.getRewardCount(), authorInfo.getRewardTotal(), true);
        }
    }

    @Override
    public void onRewardCountChanged(int rewardCount) {
        // Keeping the stored counts current means the next showMoreMenu passes the new values.
        if (authorInfo != null) {
            authorInfo.setRewardCount(rewardCount);
        }
    }

    @Override
    public void onRewardTotalChanged(int rewardCount) {
        if (authorInfo != null) {
            authorInfo.setRewardTotal(rewardCount);
        }
    }

    public void updateCounts(int articleId, int reactionCount, int commentCount) {
        // An id of 0, the activity's default when no articleId came back, stops here.
        if (articleId <= 0)
            return;
        // A count of 0 means not supplied and never overwrites a value. Example: reactionCount 5
        // and commentCount 0 update only the reaction count of each entry with the matching id.
        // The loop does not stop at the first match.
        if (reactionCount >= 1 || commentCount >= 1) {
            if (dataList != null && dataList.size() > 0) {
                for (ArticleInfo articleInfo : (ArrayList<ArticleInfo>) dataList) {
                    if (articleInfo.getArticleId() == articleId) {
                        if (reactionCount > 0) {
                            articleInfo.setReactionCount(reactionCount);
                        }
                        if (commentCount > 0) {
                            articleInfo.setCommentCount(commentCount);
                        }
                    }
                }
            }
            // The adapter is notified even when no entry matched.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
