package com.valdazo.tanke.ui.mypage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.talbezo.tanke.bean.UserSession;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.otherpage.UserInfoItem;
import com.valdazo.tanke.ui.otherpage.UserListAdapter;
import app.report.LoadMoreFooter;
import app.report.LoadMoreFooter.FooterStatus;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD.SVProgressHUDMaskType;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuItemView;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import fans.SortMode;
import app.util.AppLog;

import java.util.ArrayList;

/**
 * 我的关注和我的粉丝
 */
public class MyAttentions_MyFansFragment extends FgmFather implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SwipeMenuListView.XListViewListener {

	public boolean isFollowList = false;// 是不是关注页面

	private View rootView;
	private SwipeMenuListView listView;
	private Context context;

	private ArrayList<UserInfoDataModel> userList;// 关注列表和粉丝列表
	private UserListAdapter adapter;

	private LoadMoreFooter footerView;// 列表底部加载状态

	public SortMode sortMode = SortMode.None;

	private boolean needRefresh = false;

	private SubjectInfo listener;

	private int unreadCount;// 未读消息数

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {

		rootView = inflater.inflate(R.layout.fragment_myattention_myfans, container, false);
		listView = (SwipeMenuListView) rootView.findViewById(R.id.listView_attention_fans);
		context = r();

		footerView = new LoadMoreFooter(context);
		// The footer is added before setAdapter in initAdapter, the order ListView has long needed
		// for footers to show.
		listView.addFooterView(footerView);
		listView.setOnScrollListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);

		return rootView;
	}

	@Override
	public void initData() {

		userList = new ArrayList<UserInfoDataModel>();
		initAdapter();
	}

	private void initAdapter() {

		adapter = new UserListAdapter(context, userList);
		listView.setAdapter(adapter);

		loadUsers(0);
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void scrollToTop() {
	}

	@Override
	public void onPageStart(String tabName) {

	}

	@Override
	public void onPageEnd(String tabName) {

	}

	@Override
	public void updateTheme() {
	}

	public void refreshAdapters() {
		if (footerView != null) {
			footerView.applyTheme();
		}
		if (adapter != null) {
			adapter.updateTheme();
		}
	}

	@Override
	public void release() {
		super.release();

	}

	/**
	 * 获取用户列表
	 * 
	 * @param loadCount
	 */
	private void loadUsers(final int loadCount) {

		if (TankeApplication.getInstance().isNetworkConnected()) {

			footerView.setStatus(FooterStatus.Loading);

			final UserSession session = UserSession.getInstance();
			UserListRequest listRequest;

			if (isFollowList) {
				AppLog.debug("关注列表接口");
				listRequest = new UserListRequest(context);
				listRequest.loadFollowList(loadCount, session.userId, 0, new UserListRequest.Callback() {

					@Override
					public void onSuccess(ArrayList<UserInfoDataModel> followedUserList, boolean hasMore, int followCount, int unreadFollowCount) {

						session.followCount = followCount;
						session.save();

						appendUsers(followedUserList, hasMore, unreadFollowCount);
					}

					@Override
					public void onFailure() {

					}
				});
			} else {
				AppLog.debug("粉丝列表接口");

				listRequest = new UserListRequest(context);
				listRequest.loadFanList(loadCount, session.userId, sortMode, new UserListRequest.Callback() {

					@Override
					public void onSuccess(ArrayList<UserInfoDataModel> followedUserList, boolean hasMore, int followCount, int unreadFollowCount) {

						// The fan list callback reuses the followCount parameter for the fan
						// total.
						session.fanCount = followCount;
						session.save();

						appendUsers(followedUserList, hasMore, unreadFollowCount);
					}

					@Override
					public void onFailure() {

					}
				});
			}
		} else {
			SVProgressHUD.showInfoWithStatus(context, t().getString(R.string.tip_network_not_connected), SVProgressHUDMaskType.Clear);
		}
	}

	/**
	 * 更新用户列表
	 * 
	 * @param followedUserList
	 * @param hasMore
	 * @param unreadCount
	 */
	private void appendUsers(ArrayList<UserInfoDataModel> followedUserList, boolean hasMore, int unreadCount) {

		if (followedUserList != null) {

			// The first min(unreadCount, page size) users are marked unread, and the rest carry
			// over to the next page. For example, 25 unread with a page of 20 marks 20 now and the
			// first 5 of the next page.
			if (this.unreadCount > 0 || unreadCount > 0) {

				// A count from the server can only raise the pending unread number, never lower
				// it.
				if (unreadCount > this.unreadCount) {
					this.unreadCount = unreadCount;
				}

				int mayUnRead = this.unreadCount;
				if (mayUnRead > followedUserList.size()) {
					mayUnRead = followedUserList.size();
				}

				for (int i = 0; i < mayUnRead; i++) {
					UserInfoDataModel goingRead = followedUserList.get(i);
					if (goingRead != null) {
						goingRead.setUnRead(true);
					}
				}

				this.unreadCount = this.unreadCount - mayUnRead;

			}

			userList.addAll(followedUserList);
		}

		// Wait lets onScroll request the next page. Logo ends paging for good.
		footerView.setStatus(hasMore ? FooterStatus.Wait : FooterStatus.Logo);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Paging starts when the last row, including the footer, becomes visible. A request is
		// only made while the footer shows Wait.
		if (firstVisibleItem + visibleItemCount >= totalItemCount && userList != null) {// 滑动到最底端

			if (footerView.getStatus() == FooterStatus.Wait) {// 底部条出现
				loadUsers(userList.size());// 底部条出现后加载新数据；
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// List positions are one ahead of userList indexes, so position 0 never maps to a user.
		int myposition = position - 1;

		if (myposition >= 0 && userList.size() > myposition) {

			UserInfoDataModel userInfoDataModel = userList.get(myposition);
			userInfoDataModel.setUnRead(false);// 隐藏未读小圆点

			if (view != null) {
				if (view instanceof SwipeMenuItemView) {
					SwipeMenuItemView swipeMenuItemView = (SwipeMenuItemView) view;
					if (swipeMenuItemView != null) {
						View userInfoItemView = swipeMenuItemView.getContentView();
						if (userInfoItemView != null && userInfoItemView instanceof UserInfoItem) {
							((UserInfoItem) userInfoItemView).setUserInfo(userInfoDataModel);// 更新显示未读小红点
						}
					}
				}
			}

			if (listener != null) {
				listener.onUserClick(userInfoDataModel.userid, userInfoDataModel.nickname, userInfoDataModel.getFollowStatus().getValue());
			}

		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void K() {
		super.K();

		if (needRefresh) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// This is reset after one refresh, so later K() calls skip the notify until
			// needRefresh is set again.
			needRefresh = false;// 刷新后,将needRefresh恢复为false
		}
	}

	public void setFollowList(boolean isFollowList) {
		this.isFollowList = isFollowList;
	}

	public SubjectInfo getListener() {
		return listener;
	}

	public void setListener(SubjectInfo listener) {
		this.listener = listener;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

}
