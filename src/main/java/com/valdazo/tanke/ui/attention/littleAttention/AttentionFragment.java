/*
 * Shows the signed-in user's followed items as a pull-to-refresh list, seeded from CacheStore and
 * kept current by AttentionRequester. A request of type "0" is a full load that replaces the list
 * and the cache. A request of type "1" fetches a change set, which is merged into the list on a
 * background thread and then shown through the handler. The canRequest flag lets only one request
 * run at a time: every caller clears it before requesting, and it is reopened after a full load, a
 * failure, or the handler's merge message. Theme and login broadcasts only set flags that
 * onFragmentVisible acts on, while signed-out users see an AttentionNobodyFragment instead of
 * data.
 */
package com.valdazo.tanke.ui.attention.littleAttention;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import action.AttentionMenu;
import action.SubscribeService;

import cache.CacheStore;

import callback.FollowCallback;
import callback.MenuChangeListener;
import callback.MenuSelectListener;
import callback.SeriesSubscribeCallback;
import callback.SubjectSubscribeCallback;

import app.util.AppPrefs;
import app.util.AppLog;
import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserSession;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.attention.AttenEmptyView;
import com.valdazo.tanke.ui.attention.littleAttention.bean.AttenTopChanges;
import com.valdazo.tanke.ui.attention.littleAttention.bean.AttentionModelPushChange;
import com.valdazo.tanke.ui.attention.littleAttention.bean.AttentionModelSubInfo;
import com.valdazo.tanke.ui.attention.nobody.AttentionNobodyFragment;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import app.report.LoadMoreFooter;

import com.nostra13.universalimageloader.core.ImageLoader;

import model.FollowResult;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttentionFragment extends FgmFather implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnPullEventListener<ListView>,
		AttenEmptyView.AttenEmptyListener, AttentionRequester.RequestListener, ItemMenuListener,
		AttentionNobodyFragment.NobodyListener,
		LoadMoreFooter.LoadMoreListener {

	/**
	 * Theme-change broadcast action. Its receiver only marks the background to be applied again.
	 */
	private static final String ACTION_FLASH_THEME = "com.ixberel.flashTheme.BORDCASTRESIVER";

	private PullToRefreshListView pullRefreshListView;

	private ListView listView;

	private AttentionAdapter adapter;

	private AttentionRequester attentionRequester;

	/**
	 * The list the adapter is bound to. It is only cleared and refilled, never reassigned, so the
	 * adapter keeps reading the same instance.
	 */
	private List<AttentionModelSubInfo> displayList;

	/**
	 * Master list, filled from the cache or from responses. It also serves as the lock shared by
	 * the UI thread and the merge thread.
	 */
	private List<AttentionModelSubInfo> subInfoList;

	/**
	 * This list and the next three hold the latest response. Each onDataLoaded clears and refills
	 * them, and the merge thread reads them.
	 */
	private List<AttentionModelSubInfo> newSubInfos;

	private List<AttentionModelPushChange> pushChanges;

	private List<String> removedKeys;

	private List<AttenTopChanges> topChanges;

	private CacheStore attentionCache;

	/**
	 * Set by the login broadcast on logout. The next onFragmentVisible then shows the nobody view
	 * if the user is still signed out.
	 */
	private boolean loggedOutFlag = false;

	/**
	 * Set by the login broadcast on login. The next onFragmentVisible then hides the nobody view
	 * and does a full reload.
	 */
	private boolean needReload = false;

	private LoadMoreFooter footerView;

	private AttentionNobodyFragment nobodyFragment;

	private RelativeLayout rootLayout;

	private RelativeLayout aboveTipLayout;

	private AttenEmptyView emptyView;

	/**
	 * One-shot flag: when true, applyBackground re-colours once and clears it. The theme receiver
	 * sets it again.
	 */
	private boolean needsBackground = true;

	private SharedPreferences prefs;

	/**
	 * Set by the status broadcast when no immediate refresh is asked for. onFragmentVisible
	 * consumes it as an incremental request.
	 */
	private boolean needRefresh = false;

	/**
	 * Single-flight gate for AttentionRequester. It is false while a request is outstanding.
	 */
	private boolean canRequest = true;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		// Views are bound before listeners and background are applied, because both use the bound
		// fields. The three receivers registered here are unregistered in M().
		View view = CommonUtils.inflateLayout(R.layout.frag_attention);
		bindViews(view);
		setListeners();
		applyBackground();
		registerThemeReceiver();
		registerLoginReceiver();
		registerStatusReceiver();
		return view;
	}

	private void bindViews(View view) {
		pullRefreshListView = (PullToRefreshListView) findView(view, R.id.attention_pull_refresh_listview);
		pullRefreshListView.setOnRefreshListener(this);
		pullRefreshListView.setOnPullEventListener(this);
		listView = pullRefreshListView.getRefreshableView();
		aboveTipLayout = (RelativeLayout) findView(view, R.id.attention_above_tip_layout);
		rootLayout = (RelativeLayout) findView(view, R.id.fgm_attention_rootview);
		emptyView = (AttenEmptyView) findView(view, R.id.atten_empty_main_view);

		// The footer starts in the Loading state; sortAndShow and onLoadFailed switch it to Logo.
		footerView = new LoadMoreFooter(getActivity());
		footerView.setListener(this);
		footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
		footerView.setHideTopLine(true);
		listView.addFooterView(footerView);

		displayList = new ArrayList<AttentionModelSubInfo>();
		subInfoList = new ArrayList<AttentionModelSubInfo>();
		adapter = new AttentionAdapter(getActivity(), this);
		adapter.setData(displayList);
		listView.setAdapter(adapter);

		prefs = AppPrefs.getPreferences("attenResTime");
	}

	private void setListeners() {
		listView.setOnItemClickListener(this);
		// Image loading keeps running during normal scrolls but pauses while flinging. Scroll
		// events are still passed on to this fragment.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
				false, true, this));
		emptyView.setAttenEmptyListener(this);
	}

	private void applyBackground() {
		if (needsBackground) {
			needsBackground = false;
			rootLayout.setBackgroundColor(ThemeManager.backgroundColor);
			if (adapter != null) {
				adapter.applyTheme();
			}
		}
	}

	private void registerThemeReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_FLASH_THEME);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver,
				filter);
	}

	private void registerLoginReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixberel.login");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver,
				filter);
	}

	private void registerStatusReceiver() {
		IntentFilter filter = new IntentFilter();
		TankeApplication.getAppContext();
		filter.addAction("com.ixberel.attentionstatus.BORDCASTRESIVER");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(statusReceiver,
				filter);
	}

	/** Requests changes only when the last request is older than the refresh interval. */
	private void refreshIfStale() {
		// Nothing is requested when the timestamp key is missing or its value is not positive,
		// because refreshTime then stays 0. Example: a last request at 1,000,000 ms with now at
		// 1,015,000 ms gives 15,000 > 10,000, so a "1" request is sent if the gate is open.
		if (subInfoList != null && prefs != null) {
			long refreshTime = 0;
			if (prefs.contains("attenReqTimeLast")) {
				long timeLast = prefs.getLong("attenReqTimeLast", 0);

				if (timeLast > 0) {
					refreshTime = System.currentTimeMillis() - timeLast;
				}

				if (refreshTime > refreshIntervalMs && attentionRequester != null && getActivity() != null && canRequest) {
					canRequest = false;
					attentionRequester.request(getActivity(), "1", this);
				}
			}

		}
	}

	@Override
	public void initData() {
		AppLog.log("tag5", "attentionFgm  initData");
		// onDataLoaded fills these buffers, so initData must run before any request returns.
		newSubInfos = new ArrayList<AttentionModelSubInfo>();
		pushChanges = new ArrayList<AttentionModelPushChange>();
		removedKeys = new ArrayList<String>();
		topChanges = new ArrayList<AttenTopChanges>();
		canRequest = true;
		// Marks the fragment as created and clears both reload flags, so the next
		// onFragmentVisible does not repeat the load started below.
		TankeApplication.attentionCreated = true;
		TankeApplication.needRefreshAttention = false;
		needReload = false;

		attentionCache = CacheStore.getInstance();
		attentionRequester = new AttentionRequester();
		if (UserSession.getInstance().isLogin()) {
			loadLocalOrFetch();
		} else {
			showNobody();
		}
	}

	private void loadLocalOrFetch() {
		ArrayList<AttentionModelSubInfo> subInfos = attentionCache
				.getAttentions("attention_main");

		// A cached list is shown at once, reversed first, and an incremental request follows if
		// the network is up. With no cache, a full "0" request is made.
		if (subInfos != null && subInfos.size() > 0) {
			Collections.reverse(subInfos);
			subInfoList.addAll(subInfos);
			refreshOrSort();
		} else {
			if (canRequest) {
				canRequest = false;
				footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
				attentionRequester.request(getActivity(), "0", this);
			}
		}
	}

	private void refreshOrSort() {
		if (isNetworkAvailable()) {
			if (canRequest) {
				canRequest = false;

				attentionRequester.request(getActivity(), "1", this);
			}
		}
		// Sorting runs whether or not the network is up, so cached data shows offline and while
		// the request is pending.
		sortAndShow();
	}

	private void sortAndShow() {
		List<AttentionModelSubInfo> topList = new ArrayList<AttentionModelSubInfo>();
		List<AttentionModelSubInfo> normalList = new ArrayList<AttentionModelSubInfo>();
		// Stable split: pinned items ("1") come first and all others after, each group keeping its
		// order in subInfoList. Example: [A, B pinned, C] displays as [B, A, C].
		synchronized (subInfoList) {
			for (int i = 0; i < subInfoList.size(); i++) {
				AttentionModelSubInfo subInfo = subInfoList.get(i);
				if ("1".equals(subInfo.getIsTop())) {
					topList.add(subInfo);
				} else {
					normalList.add(subInfo);
				}
			}
		}

		// Refills displayList in place on the calling thread; the merge thread reaches this code
		// only through the handler.
		displayList.clear();
		displayList.addAll(topList);
		displayList.addAll(normalList);
		adapter.notifyDataSetChanged();
		footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
	}

	@Override
	public void onFragmentVisible() {
		AppLog.log("tag5", canRequest + " attentionFgm  onFragmentVisible "
				+ needReload);
		// Pending work is handled in this order: full reload, the nobody child's visibility hook,
		// the logout view, the background, then an incremental refresh.
		if (TankeApplication.needRefreshAttention || needReload) {
			TankeApplication.needRefreshAttention = false;
			if (needReload) {
				hideNobody();
			}
			needReload = false;

			if (displayList != null) {
				displayList.clear();

				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				// Forces the gate open so the full reload is sent even if an earlier request has
				// not returned.
				canRequest = true;

				if (attentionRequester != null && UserSession.getInstance().isLogin()) {
					AppLog.log("tag5", "清除本地关注界面缓存之后 请求数据");

					footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
					if (canRequest) {
						canRequest = false;
						attentionRequester.request(getActivity(), "0", this);
					}
				}
			}
		}

		if (nobodyFragment != null) {
			nobodyFragment.onParentVisible();
		}

		if (loggedOutFlag) {
			loggedOutFlag = false;
			if (!UserSession.getInstance().isLogin()) {
				showNobody();
			}
		}

		if (rootLayout != null) {
			applyBackground();
		}

		// needRefresh is cleared even when the gate is closed or the user is signed out, so that
		// refresh is dropped rather than retried.
		if (needRefresh && attentionRequester != null) {
			needRefresh = false;
			if (canRequest && UserSession.getInstance().isLogin()) {
				canRequest = false;
				attentionRequester.request(getActivity(), "1", this);
			}

		}
	}

	@Override
	public void onFragmentInvisible() {
	}

	@Override
	public void onFragmentReselected() {
	}

	@Override
	public void onTabChanged(String info) {
	}

	@Override
	public void onTabReselected(String info) {
	}

	@Override
	public void onFragmentDestroyed() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are offset by one: position 0 is skipped, position p reads displayList index
		// p-1, and the size check excludes positions past the last item. Type "3" opens the
		// subject page, "2" the series page and "1" another user's page; any other type does
		// nothing.
		if (displayList.size() >= position && position > 0) {
			AttentionModelSubInfo subInfo = displayList.get(position - 1);
			if (subInfo != null) {
				if ("3".equals(subInfo.getType())) {
					Intent intent = new Intent(getActivity(),
							SubjectInfoPageActivity.class);
					intent.putExtra("subjectInfoPageObjectId",
							Integer.valueOf(subInfo.getObjectId()));
					intent.putExtra("subjectInfoPageTitle",
							subInfo.getObjectName());
					CommonUtils.startActivity(intent);
				} else if ("2".equals(subInfo.getType())) {
					Intent intent = new Intent(getActivity(),
							SeriesPageActivity.class);
					intent.putExtra("bookId", Integer.valueOf(subInfo.getObjectId()));
					CommonUtils.startActivity(intent);
				} else if ("1".equals(subInfo.getType())) {
					Intent intent = new Intent(getActivity(),
							OtherActivity2.class);
					intent.putExtra("otherUserId", Integer.valueOf(subInfo.getObjectId()));
					CommonUtils.startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView,
			PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (UserSession.getInstance().isLogin()) {
			// An empty list causes a cache wipe and a full reload; otherwise only changes are
			// fetched. If the gate is closed, the refresh indicator keeps running until the
			// outstanding request completes it.
			if (displayList != null && displayList.size() == 0) {
				if (canRequest) {
					canRequest = false;
					attentionCache.clearAttentions();
					attentionRequester.request(getActivity(), "0", this);
				}
			} else {
				if (canRequest) {
					canRequest = false;
					attentionRequester.request(getActivity(), "1", this);
				}
			}
		} else {
			// Signed-out users get the indicator stopped at once, because no request is made.
			pullRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
	}

	@Override
	public void onHideNobody() {
		AppLog.log("tag5", "hideNoAttentionFgm");
		// The nobody view is removed only when a request can start, so a closed gate leaves it in
		// place. Signed-out users are sent to the login screen.
		if (UserSession.getInstance().isLogin()) {
			if (canRequest) {
				canRequest = false;
				hideNobody();
				footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
				attentionRequester.request(getActivity(), "0", this);
			}
		} else {
			CommonUtils.startActivity(new Intent(getActivity(), MyLoginActivity.class));
		}
	}

	@Override
	public void onDataLoaded(List<AttentionModelSubInfo> newSubInfoList,
			List<AttentionModelPushChange> pushChangesList,
			List<String> removed, List<AttenTopChanges> topChangesList,
			String reqType) {
		// Every response stops the refresh indicator and hides the empty view before the data is
		// applied.
		pullRefreshListView.onRefreshComplete();
		emptyView.setVisibility(View.GONE);
		// The buffers are refilled while the lock on subInfoList is held. The merge thread started
		// below waits on the same lock until this block exits.
		synchronized (subInfoList) {
		newSubInfos.clear();
		pushChanges.clear();
		removedKeys.clear();
		topChanges.clear();
		newSubInfos.addAll(newSubInfoList);
		pushChanges.addAll(pushChangesList);
		removedKeys.addAll(removed);
		topChanges.addAll(topChangesList);

		// Full load: an empty result shows the nobody view; otherwise the result replaces both the
		// cache and the master list. The gate reopens here, while for change sets it reopens only
		// in the handler.
		if (("0").equals(reqType)) {
			if (newSubInfos.size() == 0) {
				showNobody();
			} else {
				attentionCache.saveAttentions(newSubInfos);
				subInfoList.clear();
				subInfoList.addAll(newSubInfos);
				sortAndShow();
			}

			canRequest = true;

		} else {
			// Change sets are merged off the UI thread; a handler message then re-sorts and
			// redisplays the list.
			new Thread(new Runnable() {
				@Override
				public void run() {
					synchronized (subInfoList) {
					for (int i = 0; i < subInfoList.size(); i++) {
						AttentionModelSubInfo subInfo = subInfoList.get(i);

						// Push and pin values from the change lists are copied onto items with
						// matching keys, using only the first match per key.
						for (int p = 0; p < pushChanges.size(); p++) {
							if (subInfo.getKey().equals(
									pushChanges.get(p).getKey())) {
								subInfo.setIsPush(pushChanges.get(p)
										.getIsPush());
								break;
							}
						}

						for (int n = 0; n < topChanges.size(); n++) {
							if (subInfo.getKey().equals(
									topChanges.get(n).getKey())) {
								subInfo.setIsTop(topChanges.get(n).getIsTop());
								break;
							}
						}

						for (int r = 0; r < removedKeys.size(); r++) {
							if (subInfo.getKey().equals(removedKeys.get(r))) {
								// Removing at i shifts the next item into slot i, so i is stepped
								// back to avoid skipping it. Example: removing index 2 of 5 moves
								// the old index 3 to index 2, which is checked next.
								subInfoList.remove(i);
								i--;
								break;
							}
						}
					}

					// For each item in the response, its older copy is dropped (first match per
					// key); the new items are then prepended in response order.
					for (int i = 0; i < newSubInfos.size(); i++) {
						AttentionModelSubInfo newSubInfo = newSubInfos.get(i);
						for (int j = 0; j < subInfoList.size(); j++) {
							AttentionModelSubInfo existSubInfo = subInfoList
									.get(j);
							if (newSubInfo.getKey().equals(
									existSubInfo.getKey())) {
								subInfoList.remove(j);
								break;
							}
						}
					}
					subInfoList.addAll(0, newSubInfos);
					if (topChanges.size() > 0) {
						// Pin changes are walked from last to first, so when several items are
						// newly pinned, the first one in the change list ends at index 0. Unpinned
						// items are reinserted at the index from insertPosition.
						for (int i = topChanges.size() - 1; i >= 0; i--) {
							String key = topChanges.get(i).getKey();
							String isTop = topChanges.get(i).getIsTop();

							for (int j = 0; j < subInfoList.size();) {
								AttentionModelSubInfo subModel = subInfoList
										.get(j);
								if (key.equals(subModel.getKey())) {
									if ("1".equals(isTop)) {
										subModel.setIsTop("1");
										subInfoList.remove(j);
										subInfoList.add(0, subModel);
									} else {
										subModel.setIsTop("0");
										subInfoList.remove(j);
										int k = insertPosition(subModel);
										if (k >= subInfoList.size()) {
											subInfoList.add(subModel);
										} else {
											subInfoList.add(k, subModel);
										}
									}
									break;
								}
								j++;
							}
						}
					}
					// The cache is rewritten only when items were added or pins changed. A copy of
					// the master list is saved, not the live list.
					if (newSubInfos.size() > 0 || topChanges.size() > 0) {
						attentionCache.clearAttentions();
						List<AttentionModelSubInfo> sList = new ArrayList<AttentionModelSubInfo>();
						sList.addAll(subInfoList);
						attentionCache.saveAttentions(sList);
					}

					}

					// The handler runs sortAndShow on the thread whose looper it was created with,
					// and reopens the gate.
					if (handler != null) {
						handler.obtainMessage(0).sendToTarget();
					}

				}
			}).start();
		}
		}
	}

	/** Position after the last pinned or newer item, scanning from the end. */
	private int insertPosition(AttentionModelSubInfo newSubInfo) {
		// Returns 0 for an empty list, and also when the scan reaches index 0 without stopping; an
		// exception leaves 0 as well. Example: for [P pinned, B at 50, C at 30] and a new item at
		// 40, the scan checks C (40 is not < 30), then B (40 < 50), and returns 2. The result is
		// clamped to 0..size.
		int indexTemp = 0;

		try {
			for (int i = subInfoList.size() - 1; i >= 0; i--) {
				AttentionModelSubInfo _sub = subInfoList.get(i);
				if ("1".equals(_sub.getIsTop())) {
					indexTemp = i + 1;
					break;
				}

				if (newSubInfo.getUpdateTime() < _sub.getUpdateTime()) {
					indexTemp = i + 1;
					break;
				} else {
					if (i == 0) {
						indexTemp = 0;
						break;
					}
				}
			}
		} catch (Exception e) {

		}
		if (indexTemp < 0) {
			indexTemp = 0;
		}

		if (indexTemp > subInfoList.size()) {
			indexTemp = subInfoList.size();
		}

		return indexTemp;
	}

	@Override
	public void onLoadFailed(int errorCode, String reqType) {
		canRequest = true;
		pullRefreshListView.onRefreshComplete();
		footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
		// Error code 5003 triggers the application's logout alert.
		if (errorCode == 5003) {
			TankeApplication.getInstance().logoutAlert(getActivity());
		}

		// The empty view with its retry button appears only after a failed full load that left
		// nothing on screen.
		if (("0").equals(reqType) && displayList != null
				&& displayList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}

	}

	private void showNobody() {
		// Any existing nobody fragment is removed first, so a new one is created and added each
		// time. Commit errors are swallowed.
		hideNobody();
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		if (nobodyFragment == null) {
			nobodyFragment = new AttentionNobodyFragment();
			nobodyFragment.setNobodyListener((AttentionNobodyFragment.NobodyListener) this);
		}

		try {
			fragmentTransaction.add(R.id.attention_above_tip_layout,
					nobodyFragment);
			if (this != null) {
				fragmentTransaction.commit();
			}
		} catch (Exception e) {

		}

	}

	private void hideNobody() {
		if (nobodyFragment != null) {
			FragmentTransaction fragmentTransaction = getChildFragmentManager()
					.beginTransaction();
			if (this != null) {
				try {
					fragmentTransaction.remove(nobodyFragment);
					fragmentTransaction.commit();
				} catch (Exception e) {
				}
			}

			// Cleared even if the commit failed, so showNobody always builds a fresh fragment.
			nobodyFragment = null;
		}
	}

	@Override
	public void M() {
		// Unregisters the three receivers registered in createView, then passes the call to the
		// superclass.
		if (themeReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity())
					.unregisterReceiver(themeReceiver);
		}

		if (statusReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity())
					.unregisterReceiver(statusReceiver);
		}

		if (loginReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity())
					.unregisterReceiver(loginReceiver);
		}

		super.M();
	}

	@Override
	public void onRetry() {
		// Without network only a toast is shown and the empty view stays. With network the empty
		// view is hidden and a full reload starts if the gate is open.
		if (isNetworkAvailable()) {
			if (canRequest) {
				canRequest = false;

				footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
				emptyView.setVisibility(View.GONE);
				attentionRequester.request(getActivity(), "0", this);
			}
		} else {
			CommonUtils.showToast("网络异常");
		}
	}

	/**
	 * Minimum age of the last request before refreshIfStale asks for changes: 10 seconds, in
	 * milliseconds.
	 */
	private long refreshIntervalMs = 10 * 1000;

	private BroadcastReceiver themeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (themeReceiver != null && context != null) {
				// Only marks the background; it is applied on the next onFragmentVisible.
				needsBackground = true;
			}
		}
	};

	/** 广播接收器，接收用户登录状态的广播 */
	BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A login broadcast without the isLoginOut extra is ignored.
			if (intent.hasExtra("isLoginOut")) {
				if (intent.getBooleanExtra("isLoginOut", false)) {
					loggedOutFlag = true;
				} else {
					needReload = true;
				}
			}
		}
	};

	/** 广播接收器，接受刷新关注页状态广播 */
	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (statusReceiver != null && context != null) {
				// A missing extra or a false value defers an incremental refresh to the next
				// onFragmentVisible. A true value calls refreshIfStale at once.
				if (intent.hasExtra("needToRefreshNow")) {
					if (intent.getBooleanExtra("needToRefreshNow", false)) {
						refreshIfStale();
					} else {
						needRefresh = true;
					}
				} else {
					needRefresh = true;
				}
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Sorting is skipped if the views were never bound, but the gate reopens either
				// way.
				if (null != adapter && null != footerView) {
					sortAndShow();
				}
				canRequest = true;
				break;
			}

		}
	};

	@Override
	public void onItemMenuAction(String objectId, String isPush, String isTop,
			String sType) {
		try {
			// The string arguments are parsed to ints. Any parse failure lands in the catch, and
			// no menu is shown.
			final int sObjectId = Integer.valueOf(objectId);
			int sPush = Integer.valueOf(isPush);
			int sTop = Integer.valueOf(isTop);
			final int type = Integer.valueOf(sType);

			AppLog.log("tag5", "sObjectId  " + sObjectId);
			// Push or pin changes made in the menu trigger an incremental request to pick up the
			// change.
			new AttentionMenu(getActivity(), new MenuChangeListener() {

				@Override
				public void onPushChanged(int isPush) {
					AppLog.log("tag5", "isPush  " + isPush);
					refreshNewer();
				}

				@Override
				public void onTopChanged(int isTop) {
					AppLog.log("tag5", "isTop  " + isTop);
					refreshNewer();
				}
			}).show(type, sObjectId, sPush, sTop, false, true, "取消订阅",
					new MenuSelectListener() {

						@Override
						public void onItemSelected(int which) {
							// The unsubscribe choice calls setSubscribed with false, using the
							// callback type for the item kind. A refresh follows onFollowResult
							// for type 1 and onUnsubscribed for types 2 and 3; the other callbacks
							// do nothing.
							if (type == 1) {
								SubscribeService agService = new SubscribeService(getActivity());
								agService.setSubscribed(sObjectId, false, new FollowCallback() {

									@Override
									public void onCancel(boolean isCancel) {
									}

									@Override
									public void onFollowResult(FollowResult artClip) {
										refreshNewer();
									}
								});
							} else if (type == 2) {
								SubscribeService agService = new SubscribeService(getActivity());
								agService.setSubscribed(sObjectId, false, new SeriesSubscribeCallback() {

									@Override
									public void onSubscribed(int count, int favorType) {

									}

									@Override
									public void onSubscribeFailed(int count, int favorType) {
									}

									@Override
									public void onUnsubscribed(int count, int favorType) {
										refreshNewer();
									}

									@Override
									public void onUnsubscribeFailed(int count, int favorType) {
									}
								});
							} else if (type == 3) {
								SubscribeService agService = new SubscribeService(getActivity());
								agService.setSubscribed(sObjectId, false, new SubjectSubscribeCallback() {

									@Override
									public void onCancel() {
									}

									@Override
									public void onSubscribed(boolean success, int newFavorNum,
											int favorType) {
									}

									@Override
									public void onUnsubscribed(boolean success) {
										refreshNewer();
									}
								});
							}
						}
					});
		} catch (Exception e) {

		}
	}

	/**
	 * Incremental refresh shared by the menu and unsubscribe results. It is dropped, not queued,
	 * when the gate is closed or the user is signed out.
	 */
	private void refreshNewer() {
		if (canRequest && UserSession.getInstance().isLogin()) {
			canRequest = false;
			attentionRequester.request(getActivity(), "1", AttentionFragment.this);
		}
	}
}
