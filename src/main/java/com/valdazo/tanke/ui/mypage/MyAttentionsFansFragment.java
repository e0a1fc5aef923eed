package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.otherpage.UserInfoAdapter;
import com.valdazo.tanke.ui.otherpage.UserInfoItem;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import app.report.LoadMoreFooter;

import java.util.ArrayList;

import app.util.AppLog;
import app.util.ContentTextHelper;

import app.page.type.SortOrder;

import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItemView;

import toast.ToastUtils;

import app.listitem.AccountActionCallback;

/**
 * Offset-paged user list. In attention mode it loads the follow list; otherwise it loads fans,
 * sorted by loadState. Rows marked unread are those counted as unread by the server or the caller.
 */
public class MyAttentionsFansFragment extends FgmFather implements SwipeMenuListView.XListViewListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener{
    public AccountActionCallback actionListener;
    public Context context;
    public UserInfoAdapter adapter;
    public ArrayList<UserInfoDataModel> items;
    public SwipeMenuListView listView;
    public boolean attentionMode = false;
    public LoadMoreFooter loadMoreFooter;
    public int unreadCount;
    public SortOrder loadState = SortOrder.None;
    public RelativeLayout container;
    public boolean needsRefresh = false;
    public View rootView12;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView12 = inflater.inflate(R.layout.fragment_myattention_myfans, container, false);
        listView = (SwipeMenuListView) rootView12.findViewById(R.id.listView_attention_fans);
        this.container = (RelativeLayout) rootView12.findViewById(R.id.rl_my_attention_container);
        context = getActivity();
        loadMoreFooter = new LoadMoreFooter(context);
        loadMoreFooter.setHideTopLine(true);
        // The footer is added here, before initAdapter calls setAdapter. Older ListView versions
        // reject addFooterView after an adapter is set.
        listView.addFooterView(loadMoreFooter);
        listView.setOnScrollListener(this);
        // Built-in pull loading is off. Paging is driven by onScroll together with the footer
        // status.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
        listView.setXListViewListener(this);
        listView.setDividerHeight(1);
        listView.setDivider(ContentTextHelper.getDividerDrawable(context));

        return rootView12;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    private void initAdapter() {
        adapter = new UserInfoAdapter(context, items);
        listView.setAdapter(adapter);
        loadUsers(0);
    }

    @Override
    public void refresh() {
        // A host may call this right after adding the fragment (FragmentFollowedUser), before the
        // view exists; onCreateView calls it again once the list is there.
        if (listView == null) {
            return;
        }
        // Discards any loaded rows, builds a new adapter and loads again from offset 0. items
        // exists only after this has run, and appendUsers relies on it.
        items = new ArrayList<UserInfoDataModel>();
        initAdapter();
        refreshTheme();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads the next page once the last row is visible. The Wait status is the gate: loadUsers
        // switches it to Loading, so repeated scroll events send no duplicate request until
        // appendUsers sets Wait again.
        if(firstVisibleItem + visibleItemCount >= totalItemCount && null != items){
            if(loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait){
                // The offset is the number of rows already held. For example, with 20 loaded, the
                // next request starts at 20.
                loadUsers(items.size());
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Marks the first rows of a page as unread, and carries any remainder to the next page. For
     * example, with unreadCount 5, count 3 and a page of 2 users, unreadCount stays 5, 2 rows are
     * marked and 3 carry over. With a page of 20, 5 rows are marked and 0 carry over.
     */
    public final void appendUsers(ArrayList<UserInfoDataModel> users, boolean ifHasNext, int count) {
        if (users != null) {
            if (unreadCount > 0 || count > 0) {
                if (count > unreadCount) {
                    this.unreadCount = count;
                }
                int unReadLength = unreadCount > users.size() ? users.size() : unreadCount;
                for (int i = 0; i < unReadLength; i++) {
                    UserInfoDataModel model = users.get(i);
                    if (model != null) {
                        model.setUnRead(true);
                    }
                }
                unreadCount -= unReadLength;
            }

            items.addAll(users);
        }
        // Runs even when users is null. Wait re-enables scroll loading; Logo marks the end of the
        // list.
        loadMoreFooter.setStatus(ifHasNext ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        adapter.notifyDataSetChanged();
    }

    public final void loadUsers(final int pos) {
        // Without a network only a toast is shown, and the footer status is left unchanged.
        if (TankeApplication.getInstance().enabledNet()) {
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
            final UserInfo userInfo = UserInfo.getInstance();
            if (attentionMode) {
                AppLog.infoStack("关注列表接口");
                new FollowManager(context).loadFollowersPage(pos, userInfo.userId, 0, new FollowManager.FollowListCallback() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoDataModel> dataArr, boolean ifHasNext, int totalCount, int unreadCount) {
                        // The total count is stored on the shared UserInfo and saved:
                        // attentioncount here, fanscount in fans mode.
                        userInfo.attentioncount = totalCount;
                        userInfo.saveToDB();
                        appendUsers(dataArr, ifHasNext, unreadCount);

                    }

                    @Override
                    public void onFailure() {

                    }
                });

            } else {
                AppLog.infoStack("粉丝列表接口");
                new FollowManager(context).loadFollowListByType(pos, userInfo.userId, loadState, new FollowManager.FollowListCallback() {
                    @Override
                    public void onSuccess(ArrayList<UserInfoDataModel> dataArr, boolean ifHasNext, int totalCount, int unreadCount) {
                        userInfo.fanscount = totalCount;
                        userInfo.saveToDB();
                        appendUsers(dataArr, ifHasNext, unreadCount);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        } else {
            ToastUtils.show(context, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
        }
    }

    @Override
    public void clearState() {

    }


    @Override
    public void showError(String error) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String message) {

    }

    public void refreshTheme() {
        if (loadMoreFooter != null) {
            loadMoreFooter.applyTheme();
        }
        if (adapter != null) {
            adapter.applyTheme();
        }
        if (listView != null) {
            listView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        }
        if (container != null) {
            container.setBackgroundColor(ContentTextHelper.getInputBgColor());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list once on resume after needsRefresh was set, then clears the flag.
        if (needsRefresh) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            needsRefresh = false;
        }
    }

    public void setAttentionMode(boolean attentionMode) {
        this.attentionMode = attentionMode;
    }

    public AccountActionCallback getActionListener() {
        return actionListener;
    }

    public void setActionListener(AccountActionCallback actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 减去列表头部所占的位置
        position = position - 1;
        // Taps on positions outside items, such as the footer, are ignored.
        if (position >= 0 && items.size() > position) {
            UserInfoDataModel model = items.get(position);
            // Clears the unread mark and rebinds only the tapped row, with no full adapter
            // refresh. The rebind happens only when the row is a SwipeMenuItemView wrapping a
            // UserInfoItem.
            model.setUnRead(false);
            if (view != null && view instanceof SwipeMenuItemView) {
                SwipeMenuItemView swipelistViewItem = (SwipeMenuItemView) view;
                View itemView = swipelistViewItem.getContentView();
                if (itemView != null && itemView instanceof UserInfoItem) {
                    UserInfoItem userInfoItem = (UserInfoItem) itemView;
                    userInfoItem.bindDataModel(model);
                }
            }
            //开启其他用户页面
            if (actionListener != null) {
                actionListener.startOtherAct(model.userid, model.nickname, model.getFollowStatus().getValue());
            }
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Must be set before the first page arrives for rows to be marked; the activity sets it before
     * adding the fragment.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
