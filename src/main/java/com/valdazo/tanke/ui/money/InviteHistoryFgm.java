/*
 * Shows a paged list of invited users, fetched through MyVirtualIconApi with pages of pageSize
 * entries. Results come back through onUsersLoaded or onFailed and are added to userList, whose
 * size is the offset for the next page. The ListView adapter is created on the first successful
 * page and only notified after that. A further page is requested when the list is scrolled to its
 * end while the footer is in Wait and no request is pending, or when the footer callback fires.
 */
package com.valdazo.tanke.ui.money;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;

import app.report.LoadMoreFooter;

import app.wallet.InviteHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ThemeManager;

import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconApi;

public class InviteHistoryFgm extends FgmFather implements MyVirtualIconApi.UserListCallback,AbsListView.OnScrollListener,
        LoadMoreFooter.LoadMoreListener {

    public MyVirtualIconApi api;
    public Activity activity;
    public ListView listView;
    public LoadMoreFooter footer;
    public InviteHistoryAdapter adapter;
    public List<UserInfo> userList;
    /**
     * A page shorter than this marks the end of the list.
     */
    public int pageSize = 10;
    /**
     * True from the moment a page is requested until either callback arrives, and onScroll checks
     * it so it does not request twice.
     */
    private boolean loading;

    @Override
    public void clearState() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fgm_invite_history, null);
        // loadInitial runs before the footer exists, so the callbacks depend on the footer having
        // been created by the time they arrive.
        listView = (ListView) findView(contentView,R.id.lv_invite_history);
        activity = getActivity();

        // 滑动加载更多
        listView.setOnScrollListener(this);

        // 初始化数据
        loadInitial();
        footer = new LoadMoreFooter(activity);
        footer.setListener(this);
        footer.setHideTopLine(false);
        // The footer cannot be clicked or selected (the final false passed to addFooterView), so
        // it only shows status.
        footer.setEnabled(false);
        footer.setClickable(false);

        // 底部加载更多
        footer.clearBackground();
        listView.addFooterView(footer, null, false);
        // Wait lets the scroll listener load further pages once the first results are in.
        footer.setStatus(LoadMoreFooter.FooterStatus.Wait);

        listView.setBackgroundColor(ThemeManager.underBgGray);

        return contentView;
    }

    @Override
    public void refresh() {

    }

    public void loadInitial() {
        userList = new ArrayList<>();

        // The list has just been replaced, so this offset is always 0.
        int offset = userList.size();

        loadPage(offset);
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        // The offset equals the number of users already held. For example, after two full pages
        // the next request starts at 20.
        int offset = userList.size();
        loadPage(offset);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onFailed(int code) {
        // The error code is ignored, and the footer switches to Click so the user can retry.
        loading = false;
        footer.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    @Override
    public void onUsersLoaded(List<UserInfo> users) {
        loading = false;
        // A null result clears the loading flag but leaves the footer status unchanged.
        if (users != null) {
            userList.addAll(users);
            BaseAdapter currentAdapter = adapter;
            // The adapter is built over the same userList instance, so later pages only need
            // addAll followed by notifyDataSetChanged.
            if (currentAdapter == null) {
                adapter = new InviteHistoryAdapter(activity, userList);
                listView.setAdapter(adapter);
            } else {
                currentAdapter.notifyDataSetChanged();
            }
            // 跟新footer状态
            if (users.size() < pageSize) {
                footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footer.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }

        }


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                && footer != null && footer.getStatus() == LoadMoreFooter.FooterStatus.Wait && !loading) {
            // Scrolling never starts the first page. An empty list requests nothing here.
            if (userList != null && userList.size() > 0) {
                loadPage(userList.size());
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void loadPage(int offset) {
        // The API object is created lazily on the first request and reused for every page after
        // that.
        if (api == null) {
            api = new MyVirtualIconApi();
        }
        loading = true;
        api.loadUserList(pageSize,offset,this);
    }
}
