/*
 * Shows the signed-in user's notifications in a pull-to-refresh list and sends a tapped message to
 * the screen that matches its type. loadMessages asks NotificationApi for a page. Mode 1 uses the
 * classified call and every other mode uses the plain one. handleMessageList then parses the
 * "notices" array into messages and queues unread published Author messages in unreadMessages.
 * showMessageDialog then pops one queued message as a share prompt, which leads through
 * examineCallback either to the article or to ShareDialog and shareToMedia. The footer status, the
 * listLoaded/loadingStarted/badgeShown/needsReload flags and the two message lists are shared by
 * the lifecycle callbacks, the broadcast receivers and the loaders. The views are bound in
 * createView, and initAdapter then reads them.
 */
package com.valdazo.tanke.ui.messagepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.detailpage1.vip.DetailVoteTicketListActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.money.AdIncomeActivity;
import com.valdazo.tanke.ui.money.IncomeActivity;
import com.valdazo.tanke.ui.money.MyIncomeActivity;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;
import com.valdazo.tanke.ui.mypage.AuthorInfoActivity;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;
import com.valdazo.tanke.ui.mypage.UserProtocolActivity;
import com.valdazo.tanke.ui.mypage.myvirtualicon.MyVirtualIconActivity;
import com.valdazo.tanke.ui.mywritepage.DraftManager;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.WorksManagerActivity;
import com.valdazo.tanke.ui.mywritepage.subject.SubjectManagerActivity;
import com.valdazo.tanke.ui.rnpage.TankeRNCommonActivity;
import com.valdazo.tanke.ui.vip.VipPageActivity;
import com.valdazo.tanke.widget.badgeview.BadgeImageView;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.database.migration.AccountManager;

import api.ResponseCallback;
import api.Result;

import app.api.ArticleApi2;
import app.api.ArticleApi3;
import app.api.DialogApi;
import app.api.LoginApi;
import app.api.NotificationApi;
import app.api.ReplyApi;
import app.comment.list.CommentItem;
import app.config4.UserSession;
import app.mediabar.MediaPlayerManager2;
import app.message.LikeUserModel;
import app.message.MessageDataModel;
import app.message.MessageViewTypes;
import app.model2.EventTracker;
import app.page.type.DraftStatus;
import app.page.type.MessageType;
import app.push2.PushActions;
import app.report.BaseDialog;
import app.report.LoadMoreFooter;
import app.util.Analytics;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.StatsReporter;
import app.util.StringUtils;
import app.util.ThemeManager;

import dialog.DialogUtil;

import app.view.EmptyStateView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import toast.ToastUtils;

import wallet.VirtualCoinDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpException;

/**
 * Acts as its own listener for pull-to-refresh, list taps, scrolling, share-panel choices,
 * per-item actions and avatar badge taps, so all of these land in the methods below.
 */
public class FgmMyMessage extends FgmFather
		implements
			PullToRefreshBase.OnRefreshListener2<ListViewInPullRefresh>,
			AdapterView.OnItemClickListener,
			AbsListView.OnScrollListener,
			ShareDialog.ShareListener,
			MessageCommentItemHolder.OnItemActionListener,
			HorizontalUserIconsView_Badge.BadgeClickListener {
	// 消息数据
	public ArrayList<MessageDataModel> messages;
	// 消息还没读的
	public ArrayList<MessageDataModel> unreadMessages;
	/**
	 * Bound in bindViews and recoloured in applyTheme. midContainer also hosts the empty-state
	 * view, which is inserted at child index 0 and then brought to the front so it covers the
	 * list.
	 */
	public LinearLayout rootLayout;
	public FrameLayout midContainer;// 包裹整个范围

	/**
	 * Set to the refreshable view of pullRefreshList in inflateContentView. The optional tips
	 * header and the footer are added to it, so list positions are offset by getHeaderViewsCount()
	 * before they index messages.
	 */
	public ListView listView;
	/**
	 * Its status drives paging. Loading is set while a request runs, Wait when the server reports
	 * more, Logo when there is no more, and Click after an error. onScroll only requests a page in
	 * Wait.
	 */
	public LoadMoreFooter footerView;
	public PullToRefreshListView pullRefreshList;
	/**
	 * Built over the same messages list object, so clearing or appending to messages followed by
	 * notifyDataSetChanged is how the rows change.
	 */
	public MessageListAdapter messageAdapter;

	/**
	 * Created lazily as an EmptyStateView only when the user is logged out, and removed and nulled
	 * again in refreshOnResume once the user is logged in. emptyViewShown mirrors whether it is
	 * attached.
	 */
	public View emptyView;
	/**
	 * Inflated in inflateContentView only when system notifications are off and the stored
	 * hide-until time has passed; otherwise it stays null.
	 */
	public View noticeTipsView;// 系统通知提示框

	public final int pageSize = 20;
	/**
	 * Set true once initAdapter has attached the adapter. refreshReceiver and onPageHidden both
	 * wait for it before touching the list.
	 */
	public boolean listLoaded = false;
	/**
	 * Guard for loadIfNeeded, so reloadAll runs at most once until onIndexChanged resets it to
	 * false.
	 */
	public boolean loadingStarted = false;
	public boolean emptyViewShown = false;
	/**
	 * Mode 1 selects the classified notification request and the first tips text. Mode 2 selects
	 * the second tips text. Any value other than 1 goes to listNotifications with the mode passed
	 * through.
	 */
	public int messageMode = 1;
	/**
	 * messageType and messageSubType are sent only by the mode 1 request, and setPageParams sets
	 * them.
	 */
	public int messageType;
	public int messageSubType;
	/**
	 * Set true by any handled message tap or badge tap. If it is still false when onIndexChanged
	 * runs, every loaded message is marked read locally.
	 */
	public boolean badgeShown;
	/**
	 * When false at onIndexChanged, the queued unread messages are dropped. showShareBoard and the
	 * logged-out path of refreshOnResume both reset it to false.
	 */
	public boolean needsReload;
	public boolean refreshOnShareDismiss;
	/**
	 * Stays -1 until a comment-detail response carries "articleType". The last value received is
	 * then forwarded to MoreReplyActivity, including on later calls.
	 */
	public int articleType = -1;
	/**
	 * Set when the page is hidden before the adapter exists, so the next onResume runs
	 * refreshOnResume instead.
	 */
	public boolean pendingResume = false;

	// 分享文章信息
	public ArticleDetailData shareArticle;
	// UMeng分享Web
	public UMWeb shareWeb;
	// 分享面板
	public ShareDialog shareDialog;
	/**
	 * Non-null while a share prompt is on screen, which makes showMessageDialog return without
	 * stacking a second prompt. Both dialog callbacks reset it to null.
	 */
	public BaseDialog messageDialog;

	// 分享回应
	public UMShareListener shareListener;
	// 最后一个用户id,用于切换账号时判断
	public int lastUserId;

	/**
	 * Acts only after the list is loaded. In the foreground it shows the next queued share prompt;
	 * otherwise it discards the queue so stale prompts don't appear later. It is registered for
	 * the enter-foreground push action in refreshOnResume.
	 */
	public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (listLoaded) {
				MyMessageActivity activity = (MyMessageActivity) getActivity();
				if (activity != null) {
					if (activity.isForground()) {
						showMessageDialog();
					} else {
						unreadMessages.clear();
					}
				}
			}
		}
	};

	/**
	 * Same effect as tapping the tip's close button: the header is removed and the tip is
	 * suppressed for 1000*60*60*24 = 86,400,000 ms, i.e. one day from now. It is registered in
	 * createView.
	 */
	public BroadcastReceiver tipsCloseReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && noticeTipsView != null && listView != null) {
				listView.removeHeaderView(noticeTipsView);
				AppPrefs.setNoticeTipsHideUntil(System.currentTimeMillis() + (1000 * 60 * 60 * 24));
			}
		}
	};

	/**
	 * Registered for the background-push-over action in refreshOnResume and unregistered in
	 * onDestroy and onIndexChanged. Its onReceive body is empty.
	 */
	public BroadcastReceiver commentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/**
	 * Registered for the new-message action in refreshOnResume alongside the other two push
	 * receivers, with an empty onReceive body.
	 */
	public BroadcastReceiver likeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};

	/* *********************************************************************** */
	@Override
	public void initData() {
		// Both lists are created before initAdapter because the adapter keeps a reference to this
		// messages list. Replacing the list object afterwards would detach it from the adapter.
		unreadMessages = new ArrayList<>();
		messages = new ArrayList<>();
		// 初始化列表
		initAdapter();
		applyTheme();
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		// The content view is inflated first so listView, footerView and the containers exist
		// before initAdapter runs in initData.
		View view = inflateContentView(inflater, container);
		// Only a completed share reports anything; cancel, error and start are ignored.
		shareListener = new UMShareListener() {
			@Override
			public void onCancel(SHARE_MEDIA media) {
			}

			@Override
			public void onError(SHARE_MEDIA media, Throwable throwable) {
			}

			@Override
			public void onResult(SHARE_MEDIA media) {
				recordShareEvent(media);
			}

			@Override
			public void onStart(SHARE_MEDIA media) {
			}
		};
		// Uses the inherited activity field. This receiver lets another component close the
		// notification tip through a local broadcast.
		LocalBroadcastManager.getInstance(activity).registerReceiver(tipsCloseReceiver,
				new IntentFilter("close_notification_tips"));
		return view;
	}

	private void initAdapter() {
		// The layout id of the pull-refresh list is passed as the adapter's second argument. The
		// fragment itself receives item actions and badge clicks.
		messageAdapter = new MessageListAdapter(getActivity(),
				R.id.message_pull_refresh_list, messages);
		messageAdapter.itemListener = this;
		messageAdapter.iconsListener = this;
		listView.setAdapter(messageAdapter);
		// Marked loaded as soon as the adapter is attached, before any data arrives.
		listLoaded = true;

		// For a logged-out user, the empty view is added once and the paging footer is hidden. For
		// a logged-in user, the footer is made visible again.
		if (!UserInfo.getInstance().isLogin()) {

			// 空Views
			if (emptyView == null) {
				emptyView = new EmptyStateView(getContext());
				midContainer.addView(emptyView, 0);
				midContainer.bringChildToFront(emptyView);

				emptyViewShown = true;
			}

			if (footerView != null) {
				footerView.setVisibility(View.GONE);
			}
		} else {
			if (footerView != null) {
				footerView.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getActivity().obtainStyledAttributes(
				new int[] { R.attr.navBg, R.attr.title_color });
	}

	@Override
	public void onDestroy() {
		// All four receivers are unregistered. LocalBroadcastManager returns quietly for a
		// receiver that was never registered, so receivers registered only on some paths can still
		// be unregistered here.
		super.onDestroy();
		if (getActivity() != null) {
			if (refreshReceiver != null)
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(refreshReceiver);
			if (commentReceiver != null)
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(commentReceiver);
			if (likeReceiver != null)
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(likeReceiver);
			if (tipsCloseReceiver != null)
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(tipsCloseReceiver);
		}
	}

	/**
	 * 重新加载，带清空list的列表
	 */
	public final void reloadAll() {
		// Clears first so the list is empty while the first page loads. loadMessages is
		// asynchronous, so onDataLoaded runs right after the request is sent, before its response.
		clearMessages();
		// 重新加载消息
		loadMessages(0);
		onDataLoaded();
	}

	/**
	 * 清空消息
	 */
	public void clearMessages() {
		// Each member is null-checked because this can run before initData has created the lists
		// or the adapter.
		if (messages != null) {
			messages.clear();
		}
		if (unreadMessages != null) {
			unreadMessages.clear();
		}
		if (messageAdapter != null) {
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 把消息设置为全部已读
	 */
	public final void markAllRead() {
		// Changes only the local isRead flags. Nothing is sent to the server here and the adapter
		// is not notified.
		if (messages != null && messages.size() > 0) {
			for (MessageDataModel messageData : messages) {
				messageData.isRead = true;
			}
		}
	}

	/**
	 * 弹出分享对话框
	 */
	public final void showShareBoard() {
		// Needs shareArticle to be filled, either by showMessageDialog or by the cached or loaded
		// detail. Without it, a data-error toast is shown instead of the panel.
		if (shareArticle != null) {
			refreshOnShareDismiss = false;
			needsReload = false;

			shareDialog = new ShareDialog(getActivity());
			// The chosen platform comes back through onShare on this fragment.
			shareDialog.setShareListener(FgmMyMessage.this);
			shareDialog.show();
			shareDialog.setCanceledOnTouchOutside(true);
		} else {
			ToastUtils.show(getActivity(), getActivity().getResources()
					.getString(R.string.tip_data_error), ToastUtils.Style.Clear);
		}
	}

	/**
	 * 弹出未读消息的分享弹窗
	 */
	public final void showMessageDialog() {
		// 只取最后一条未读数据
		int unreadMsgSize = unreadMessages.size();
		// Only one prompt at a time, taken from the end of the queue. With 3 unread items, index 2
		// is shown and removed; dismissing it runs dismissCallback, which shows index 1, and so on
		// until the queue is empty.
		if (unreadMsgSize > 0 && messageDialog == null) {
			MessageDataModel msgData = unreadMessages.get(unreadMsgSize - 1);
			// 用于分享的弹窗
			if (shareArticle == null) {
				// The existing share object is reused and overwritten field by field. brief is
				// blanked so parseArticleDetail can fill it when a share is requested.
				shareArticle = new ArticleDetailData();
			}
			shareArticle.articleId = msgData.objectId;
			shareArticle.setTitle(msgData.title);
			// The author shown is the current account's nickname, because the queue holds only
			// this user's own published Author messages.
			shareArticle.authorName = AccountManager.getInstance().getUserInfo().getNickname();
			shareArticle.brief = "";
			shareArticle.setArticleType(msgData.articleType);
			// Removed from the queue before the dialog is built, so the same message is never
			// prompted twice, even when the activity is gone and nothing is shown.
			unreadMessages.remove(unreadMsgSize - 1);
			if (getActivity() != null) {
				// Article type 0 uses the dialog-story text and the examine button label. Every
				// other type uses the share text and the share button label. Both dialogs wire the
				// same examine and dismiss callbacks.
				if (shareArticle.getArticleType() == 0) {
					String txtCancel = TankeApplication.getInstance()
							.getString(R.string.message_share_cache);
					String txtTitle = TankeApplication.getInstance().getString(
							R.string.message_share_title);
					String txtContent = String
							.format(TankeApplication
									.getInstance()
									.getString(
											R.string.message_share_desc_dialogs),
									shareArticle.authorName, shareArticle.getTitle());
					String txtOk = TankeApplication.getInstance().getString(
							R.string.examine);
					messageDialog = DialogUtil.createTextDialog(getActivity(),
							txtTitle, txtContent, txtOk, examineCallback, new String[]{txtCancel},
							new DialogUtil.DialogAction[]{dismissCallback});
					messageDialog.show();
				} else {
					String txtCancel = TankeApplication.getInstance()
							.getString(R.string.message_share_cache);
					String txtTitle = TankeApplication.getInstance().getString(
							R.string.message_share_title);
					String txtContent = String.format(TankeApplication
							.getInstance().getString(R.string.message_share_desc),
							shareArticle.authorName, shareArticle.getTitle());
					String txtOk = TankeApplication.getInstance().getString(
							R.string.message_share_ok);
					messageDialog = DialogUtil.createTextDialog(getActivity(),
							txtTitle, txtContent, txtOk, examineCallback, new String[]{txtCancel},
							new DialogUtil.DialogAction[]{dismissCallback});
					messageDialog.show();
				}
			}

		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
		// A pull from the top always reloads from index 0, which replaces the list in
		// handleMessageList.
		loadMessages(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {

	}

	/**
	 * 加载消息列表
	 * 
	 * @param beginIndex
	 */
	public final void loadMessages(final int beginIndex) {
		// lastUserId is recorded on every call, logged in or not, so refreshOnResume can spot an
		// account switch by comparing it with the current user id.
		UserInfo userInfo = UserInfo.getInstance();
		// 用于切换账号时用
		lastUserId = userInfo.userId;
		if (userInfo.isLogin()) {
			// 正在加载footerView
			footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
			if (messageMode == 1) {
				// beginIndex is the number of items already held. For example, a second page after
				// 20 items asks from index 20.
				NotificationApi.listNotificationsByClassification(messageSubType, messageType,
						beginIndex, new ResponseCallback<String>() {

							@Override
							public void onError(HttpException error,
									String msg) {
								// Network failures end in logMessageError, which switches the
								// footer to tap-to-retry.
								logMessageError(error, msg);
							}

							@Override
							public void onResponse(Result<String> result) {
								AppLog.info("msgdev", "messageList-> " + result.data);
								handleMessageList(beginIndex, result);
							}

						});
			} else {
				NotificationApi.listNotifications(beginIndex, messageMode,
						new ResponseCallback<String>() {

							@Override
							public void onError(HttpException error,
									String msg) {
								AppLog.info("tag3", "msg " + msg);
								logMessageError(error, msg);
							}

							@Override
							public void onResponse(Result<String> result) {
								AppLog.info("tag3", "message " + result.data);
								handleMessageList(beginIndex, result);
							}
						});
			}

		} else {
			// 清空消息
			clearMessages();
			messageAdapter.notifyDataSetChanged();
			// 空Views
			if (emptyView == null) {
				emptyView = new EmptyStateView(getContext());
				midContainer.addView(emptyView, 0);
				midContainer.bringChildToFront(emptyView);
			}
			pullRefreshList.onRefreshComplete();
		}
	}

	/**
	 * 处理消息列表的返回
	 * 
	 * @param beginIndex
	 */
	public final void handleMessageList(int beginIndex, Result<String> result) {
		// A page view is reported for every response, including failed or unparsable ones.
		reportPageView();
		AppLog.info("tag5", "消息返回成功:" + result.data);
		// The first page replaces everything. It also resets the app-wide new-message counter, so
		// refreshOnResume stops reloading for notifications that are now shown.
		if (beginIndex == 0) {
			messages.clear();
			unreadMessages.clear();
			TankeApplication.instance().newMessageNum = 0;
		}
		boolean hasMore;
		try {
			JSONObject json = JSON.parseObject(result.data);

			// Success requires a "success" key that is true. Each non-null entry of "notices" is
			// wrapped in a MessageDataModel and appended in server order.
			if (json != null && json.containsKey("success") && json.getBoolean("success")) {
				if (json.containsKey("notices")) {
					JSONArray noticeArray = json.getJSONArray("notices");
					if (noticeArray != null) {
						for (int i = 0; i < noticeArray.size(); i++) {

							JSONObject noticeObj = noticeArray.getJSONObject(i);
							if (noticeObj != null) {
								MessageDataModel messageData = new MessageDataModel(
										noticeObj);
								messages.add(messageData);
								// The returned alias is not used. A notice with a null noticeType
								// throws here, and the catch below keeps the items appended so far
								// and sets hasMore to false.
								messageData.noticeType.getAlias();
							}
						}
					}
				}
				// The server's "flag" equal to 1 means another page exists. Any other value, or a
				// missing key, ends paging.
				if (json.containsKey("flag")) {
					int flag = json.getIntValue("flag");
					hasMore = flag == 1;
				} else {
					hasMore = false;
				}
			} else {
				// Reached when the body is not marked successful. Error code 5003 raises the app's
				// logout alert and any other code builds the network-exception dialog. A null body
				// or missing error object throws and falls into the catch.
				if (json.getJSONObject("error").getIntValue("code") == 5003) {
					TankeApplication.instance().logoutAlert(getActivity());
				} else {
					DialogUtil.createDialog(getActivity(), R.string.tip, R.string.network_exception, R.string.confirm, null, null, null);
				}
				hasMore = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.logException(e, result);
			hasMore = false;
		}
		// 查找未读消息
		for (int i = 0; i < messages.size(); i++) {
			MessageDataModel messageData = messages.get(i);
			if (messageData.noticeType == MessageType.Author
					&& DraftStatus.fromValue(messageData.objectType) == DraftStatus.Published
					&& !messageData.isRead) {
				unreadMessages.add(messageData);
			}
		}

		// Wait re-arms scroll paging; Logo shows that the end of the list has been reached.
		footerView.setStatus(hasMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
		// 刷新列表
		messageAdapter.notifyDataSetChanged();
		onDataLoaded();
		// Only first-page loads pop the share prompt and stop the pull-to-refresh spinner. The
		// prompt comes after notifyDataSetChanged so it opens over the refreshed list.
		if (beginIndex == 0) {
			// 必须在最后进行弹出
			showMessageDialog();
			pullRefreshList.onRefreshComplete();
		}
	}

	/**
	 * 错误
	 * 
	 * @param error
	 * @param msg
	 */
	public final void logMessageError(HttpException error, String msg) {
		AppLog.error("" + msg);
		AppLog.error("");
		// 加载失败：底部改为点击重试，结束下拉刷新
		footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
		pullRefreshList.onRefreshComplete();
	}

	/**
	 * Runs when the page index changes. It re-arms loadIfNeeded, detaches all push receivers, and
	 * applies the read and unread-queue rules of badgeShown and needsReload.
	 */
	@Override
	public void onIndexChanged(int index) {

		loadingStarted = false;

		/* 注销消息处理器 */
		if (getActivity() != null) {
			if (refreshReceiver != null)
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(refreshReceiver);
			if (commentReceiver != null)
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(commentReceiver);
			if (likeReceiver != null)
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(likeReceiver);
			if (tipsCloseReceiver != null) {
				LocalBroadcastManager.getInstance(getActivity())
						.unregisterReceiver(tipsCloseReceiver);
			}
		}
		if (!badgeShown) {
			markAllRead();
		}

		if (!needsReload) {
			if (unreadMessages != null) {
				unreadMessages.clear();
			}
		}
	}

	/**
	 * Ensures a single full reload per activation; loadingStarted stays true until onIndexChanged
	 * clears it.
	 */
	public final void loadIfNeeded() {
		if (!loadingStarted) {
			loadingStarted = true;
			reloadAll();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Completes the refresh that onPageHidden deferred because the adapter did not exist yet.
		if (pendingResume) {
			pendingResume = false;
			refreshOnResume();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPageHidden() {
		// The kindThree flag is cleared and then applied on the user session, in that order, each
		// time this runs.
		UserSession.getInstance().clearFlag(MessageViewTypes.kindThree);
		UserSession.getInstance().applyFlag(MessageViewTypes.kindThree);

		// Refreshes at once when the adapter is attached; otherwise the refresh waits for onResume
		// through pendingResume.
		if (listLoaded) {
			refreshOnResume();
		} else {
			pendingResume = true;
		}
	}

	public final void refreshOnResume() {
		UserInfo userInfo = UserInfo.getInstance();
		// Either an account switch or pending new messages triggers a reload. If both hold, the
		// second loadIfNeeded call returns at once because the first set loadingStarted.
		if (lastUserId != UserInfo.getInstance().userId) {
			loadIfNeeded();
		}
		// 有新消息通知
		if (TankeApplication.instance().newMessageNum > 0) {
			loadIfNeeded();
		}

		boolean isLogin = userInfo.isLogin();

		// Once logged in, the empty view is detached and forgotten so the list is visible again.
		if (isLogin) {
			if (emptyView != null) {
				midContainer.removeView(emptyView);
				emptyView = null;
				emptyViewShown = false;
			}

			messageAdapter.notifyDataSetChanged();

		} else if (!emptyViewShown) {

			CommonUtils.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						// 清空消息
						clearMessages();
						messageAdapter.notifyDataSetChanged();
						// 空Views
						if (emptyView == null) {
							emptyView = new EmptyStateView(getContext());
							// The view is removed before adding so it is never a child twice, then
							// raised above the list.
							midContainer.removeView(emptyView);
							midContainer.addView(emptyView, 0);
							midContainer.bringChildToFront(emptyView);
						} else {
							midContainer.removeView(emptyView);
							midContainer.addView(emptyView, 0);
							midContainer.bringChildToFront(emptyView);
						}
						emptyViewShown = true;
						// Paging is hidden because there is nothing to page while logged out.
						if (footerView != null) {
							footerView.setVisibility(View.GONE);
						}
						// Both flags are reset so a later onIndexChanged marks all read and drops
						// the queue.
						badgeShown = false;
						needsReload = false;

						/*
						 * 注册新消息通知
						 */
						LocalBroadcastManager
								.getInstance(activity)
								.registerReceiver(
										refreshReceiver,
										new IntentFilter(
												PushActions.enterForegroundAction));
						LocalBroadcastManager
								.getInstance(activity)
								.registerReceiver(
										commentReceiver,
										new IntentFilter(
												PushActions.backgroundPushOverAction));
						LocalBroadcastManager
								.getInstance(activity)
								.registerReceiver(
										likeReceiver,
										new IntentFilter(
												PushActions.newMessageAction));

						onDataLoaded();
					} catch (Exception e) {
					}
				}
			});
		}
	}

	/**
	 * 当数据刷新后
	 */
	public final void onDataLoaded() {
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * 更改消息模式
	 * 
	 * @param index
	 */
	public void setMessageMode(int index) {
		// Should be set before the view is inflated, because inflateContentView picks the tips
		// text from it, and before loading, because it selects the request.
		messageMode = index;
	}

	/**
	 * 获取当前消息模式
	 * 
	 * @return
	 */
	public int getMessageMode() {
		return messageMode;
	}

	/**
	 * 设置当前页面参数
	 * 
	 * @param messageType
	 * @param messageSubType
	 */
	public void setPageParams(int messageType, int messageSubType) {
		// These values are sent only by the mode 1 classified request.
		this.messageType = messageType;
		this.messageSubType = messageSubType;
	}

	public void applyTheme() {

		// Every view is null-checked because initData calls this right after initAdapter, when the
		// empty view or adapter may not exist. The divider is 1 px in the theme colour.
		if (rootLayout != null)
			rootLayout.setBackgroundColor(ThemeManager.rootBackgroundColor);
		if (midContainer != null)
			midContainer.setBackgroundColor(ThemeManager.contentBackgroundColor);
		if (listView != null) {
			listView.setDivider(new ColorDrawable(ThemeManager.dividerColor));
			listView.setDividerHeight(1);
		}
		if (emptyView != null)
			((EmptyStateView) emptyView).applyTheme();
		if (footerView != null)
			footerView.applyTheme();
		if (messageAdapter != null)
			messageAdapter.applyTheme();
	}// end function applyTheme

	@Override
	public void isShare(boolean isShare) {
		if (isShare) {
			showMessageDialog();
		}
	}

	/**
	 * 使用新布局创建View ，直接加载
	 * 
	 * @param inflater
	 * @param container
	 * @return
	 */
	public final View inflateContentView(LayoutInflater inflater, ViewGroup container) {
		// The inflater is cloned with the current theme so the inflated layout takes the app theme
		// rather than the container's.
		inflater = inflater
				.cloneInContext(new ContextThemeWrapper(getActivity(),
						ThemeManager.getThemeResId()));
		View view = inflater.inflate(R.layout.activity_message, container,
				false);

		bindViews(view);

		// Only pull-down refresh is enabled; loading more is left to the footer and onScroll.
		pullRefreshList
				.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullRefreshList.setOnRefreshListener(this);
		// bindViews must run first because listView comes from the bound pull-refresh list.
		listView = pullRefreshList.getRefreshableView();

		footerView = new LoadMoreFooter(getActivity());
		footerView.setBottomSpace(10);
		footerView.setHideTopLine(true);
		// Tapping the footer appends the next page. With 40 items held, the request starts at
		// index 40.
		footerView.setListener(footer -> loadMessages(messages.size()));
		listView.addFooterView(footerView);

		boolean enabled = NotificationManagerCompat.from(
				TankeApplication.getInstance()).areNotificationsEnabled();
		// The tip is shown only when the app's notifications are disabled and the current time is
		// at or past the stored hide-until time.
		if (!enabled && System.currentTimeMillis() >= AppPrefs.getNoticeTipsHideUntil()) {
			noticeTipsView = inflater.inflate(R.layout.view_system_notice_tips,
					null);
			listView.addHeaderView(noticeTipsView);
			LinearLayout rl_tips = (LinearLayout) noticeTipsView
					.findViewById(R.id.ll_tips_root_view);
			// The tip background is drawn as a rounded shape with a 6 dp corner radius, converted
			// to pixels.
			rl_tips.setBackground(ThemeManager.createRoundDrawable(Color.parseColor(""),
					0, 0, CommonUtils.dp2px(6.0F)));

			View iv_close = noticeTipsView
					.findViewById(R.id.iv_tips_close);

			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Closing removes the header and suppresses the tip for one day, the same rule
					// as tipsCloseReceiver.
					listView.removeHeaderView(noticeTipsView);
					AppPrefs.setNoticeTipsHideUntil(System.currentTimeMillis()
							+ (1000 * 60 * 60 * 24));
				}
			});

			String message = "";
			TextView tv_tips = (TextView) noticeTipsView
					.findViewById(R.id.tv_tips);
			// The tips text depends on messageMode; for modes other than 1 and 2 it stays empty.
			if (messageMode == 1) {
				message = "\u6253\u5f00\u901a\u77e5\uff0c\u4e0d\u9519\u8fc7\u7cbe\u5f69\u8bc4\u8bba\u548c\u56de\u590d~";
			} else if (messageMode == 2) {
				message = "\u6253\u5f00\u901a\u77e5\u6743\u9650\uff0c\u4f5c\u54c1\u4e0a\u7ebf\u65e9\u77e5\u9053~";
			}
			tv_tips.setText(message);

			// Tapping the text opens the system notification settings so the user can enable
			// notifications.
			tv_tips.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StatsReporter.openNotificationSettings();
				}
			});
		}

		return view;
	}

	/**
	 * 初始化控件
	 */
	private void bindViews(View view) {
		// Finds the three container views in the inflated layout; the list adapter and footer are
		// attached afterwards in inflateContentView.
		pullRefreshList = (PullToRefreshListView) findView(view, R.id.message_pull_refresh_list);
		midContainer = (FrameLayout) findView(view,
				R.id.message_midden_viewGroup);
		rootLayout = (LinearLayout) findView(view, R.id.message_rootView);
	}

	@Override
	public void initListeners() {
		// Needs listView, so it must run after createView.
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last visible row reaches the end, header and footer included. For example,
		// first 5 plus visible 10 against total 15 loads the next page, but only while the footer
		// is in Wait.
		boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
		if (loadMore && messages != null
				&& footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
			loadMessages(messages.size());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows are subtracted. With the tips header shown, list position 1 becomes message
		// 0. The footer row becomes messages.size() and is rejected by the bounds check below.
		onMessageClicked(position - listView.getHeaderViewsCount());
	}

	public final void onMessageClicked(int pos) {

		// Out-of-range positions, such as header or footer taps, do nothing.
		if (pos >= 0 && pos < messages.size()) {
			MessageDataModel msgData = messages.get(pos);

			// Marked read before routing, so the row redraws as read after the notify at the end.
			msgData.isRead = true;
			MessageType msgType = msgData.noticeType;

			// 文章评论
			if (msgType == MessageType.CommentArt
					|| msgType == MessageType.GiftSend
					|| msgType == MessageType.ReplyCom
					|| msgType == MessageType.ATail) {
				Bundle bundle = new Bundle();
				bundle.putInt("articleId", msgData.articleId);
				bundle.putInt("commentId", msgData.objectId);
				bundle.putInt("type", 0);
				Navigator.openCommentDetail(getContext(), bundle);
			} else if (msgType == MessageType.IncomeToWallet
					|| msgType == MessageType.SeriesProfitToAdvocate
					|| msgType == MessageType.SeriesProfitToWriter) {
				CommonUtils.startActivity(MyIncomeActivity.class);
			} else if (msgType == MessageType.Author
					|| msgType == MessageType.VipArticle
					|| msgType == MessageType.VipReview) {
				int articleId = msgData.objectId;
				int version = msgData.version;
				int clientVersion = msgData.clientVersion;
				int msgParams = msgData.objectType;

				// Values outside 0..6 are reset to 0 on the model itself before the DraftStatus
				// lookup. For example, objectType 9 becomes 0 and stays 0 afterwards.
				if (msgParams > 6 || msgParams < 0) {
					msgData.objectType = 0;
				}
				DraftStatus draftStatus = DraftStatus.fromValue(msgData.objectType);

				// Published and review-state articles open for reading. Type 0 goes through
				// openArticle. Other types start DetailActivity, and the app-wide isDetailOpening
				// flag is set first so repeated taps are ignored while it is set.
				if (draftStatus == DraftStatus.Published
						|| draftStatus == DraftStatus.VipStartToReview
						|| draftStatus == DraftStatus.VipStopWaitForNormalReview) {

					if (msgData.articleType == 0) {
						// 直接进详情
						CommonUtils.openArticle(activity, articleId,
								0, new HashMap<>());

					} else {
						if (TankeApplication.getInstance().isDetailOpening) {
							return;
						}
						TankeApplication.getInstance().isDetailOpening = true;
						Intent intent = new Intent();
						intent.setClass(getActivity(), DetailActivity.class);
						intent.putExtra("articleType", 1);
						intent.putExtra("articleId", articleId);
						intent.putExtra("appSceneType", 235);

						startActivity(intent);
					}

				} else if (draftStatus == DraftStatus.Stop
						|| draftStatus == DraftStatus.Draft) {// 草稿

					// For type 0, the draft is fetched from the server, its JSON is stored in
					// preferences, and only then is the draft editor opened. A failed fetch opens
					// nothing.
					if (msgData.articleType == 0) {
						ArticleApi2.getArticleDialogs(articleId, msgData.clientVersion,
								new ResponseCallback() {

									@Override
									public void onError(HttpException error,
											String msg) {

									}

									@Override
									public void onResponse(Result result) {
										AppPrefs.setDraftJson(result.data.toString());

										HashMap paramsInfo = new HashMap<>();
										paramsInfo.put("",
												clientVersion);
										paramsInfo.put("", version);
										paramsInfo.put("isPublish", Boolean.FALSE);
										paramsInfo.put("appSceneType", 235);
										CommonUtils.openDraft(
												getActivity(),
												articleId,
												0, paramsInfo);

									}
								});
					} else {

						// For other types, the writing screen is opened directly. If the local
						// DraftManager still holds this draft, its addTime is passed too.
						Intent intent = new Intent();
						intent.setClass(getActivity(), MyWriteActivity.class);
						intent.putExtra("whereFrom", 3);
						intent.putExtra("articleid", articleId);
						intent.putExtra("", version);
						intent.putExtra("", clientVersion);

						MyDraftDataModel myDraftDataModel = new DraftManager(
								getActivity()).getDraft(articleId);
						if (myDraftDataModel != null) {
							intent.putExtra("addTime",
									myDraftDataModel.addTime);
						}

						startActivity(intent);
					}
				}
			} else if (msgType == MessageType.RewriteReview
					|| msgType == MessageType.RewriteChapterReview) {
				// Same re-entry guard as the article path. RewriteReview opens articleType 1 and
				// the chapter variant opens articleType 2.
				if (TankeApplication.getInstance().isDetailOpening) {
					return;
				}
				TankeApplication.getInstance().isDetailOpening = true;
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailActivity.class);
				if (msgData.noticeType == MessageType.RewriteReview) {
					intent.putExtra("articleType", 1);
				} else {
					intent.putExtra("articleType", 2);
				}
				intent.putExtra("articleId", msgData.objectId);
				intent.putExtra("appSceneType", 235);
				startActivity(intent);
			} else if (msgType == MessageType.SolicitArticleEvent) {
				// The guard flag is set before objectType is checked. objectType 0 opens the
				// article detail, 1 opens the series page, and any other value starts nothing.
				if (TankeApplication.getInstance().isDetailOpening) {
					return;
				}
				TankeApplication.getInstance().isDetailOpening = true;
				if (msgData.objectType == 0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailActivity.class);
				intent.putExtra("articleType", 1);
				intent.putExtra("articleId", msgData.objectId);
				intent.putExtra("appSceneType", 235);
				startActivity(intent);
				} else if (msgData.objectType == 1) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), SeriesPageActivity.class);
					intent.putExtra("bookId", msgData.objectId);
					startActivity(intent);
				}
			} else if (msgType == MessageType.FollowMe) {
				// 关注

				if (msgData.fowList != null) {
					// All follower entries of the notice are marked read before the fans list
					// opens.
					for (LikeUserModel userModel : msgData.fowList) {

						userModel.isRead = true;
					}
				}

				Intent intent = new Intent();
				intent.putExtra("isFromMyPageAttention", false);
				intent.putExtra("isFromMyPageFrans", true);
				intent.putExtra("", false);
				intent.setClass(getActivity(), MyAttentionActivity.class);
				startActivity(intent);
			} else if (msgType == MessageType.LikeArt
					|| msgType == MessageType.Book
					|| msgType == MessageType.Movie || msgType == MessageType.Tv
					|| msgType == MessageType.Game) {// 喜欢

				if (msgData.likeList != null) {
					for (LikeUserModel userModel : msgData.likeList) {

						userModel.isRead = true;
					}
				}

				// 当前消息类型
				int type = 1;
				if (msgType == MessageType.LikeArt) {
					type = 1;
				} else if (msgType == MessageType.Book) {
					type = 2;
				} else if (msgType == MessageType.Movie) {
					type = 3;
				} else if (msgType == MessageType.Tv) {
					type = 4;
				} else if (msgType == MessageType.Game) {
					type = 5;
				}
				Intent intent = new Intent();
				intent.setClass(getActivity(), ArticleLikesActivity.class);
				intent.putExtra("articleId", msgData.objectId);
				intent.putExtra("type", type);
				if (!msgData.isRead) {
					intent.putExtra("unReadCount", msgData.likeCount);
				}
				startActivity(intent);
			} else if (msgType == MessageType.MediaAuthorAlert
					|| msgType == MessageType.MediaThumbsAlert
					|| msgType == MessageType.MediaCommentAlert) {

				int audioId = msgData.objectId;
				// Audio alerts start playback directly with the audio id passed as a string; no
				// screen is opened.
				MediaPlayerManager2.getInstance().playByAudioId("" + audioId);

			} else if (msgType == MessageType.DonationAlert) {
				Intent intent = new Intent(getActivity(), IncomeActivity.class);
				startActivity(intent);
			} else if (msgType == MessageType.VipToTicket) {
				Intent intent = new Intent(getActivity(),
						DetailVoteTicketListActivity.class);
				intent.putExtra("articleId", msgData.objectId);
				startActivity(intent);
			} else if (msgType == MessageType.SeriesTicket) {
				// 从连载进入投票列表
				Intent intent = new Intent(getActivity(),
						DetailVoteTicketListActivity.class);
				intent.putExtra("isSerialPage", true);
				intent.putExtra("articleId", msgData.objectId);
				startActivity(intent);
			} else if (msgType == MessageType.TicketSend
					|| msgType == MessageType.TicketEndTime
					|| msgType == MessageType.FirstBuySeries
					|| msgType == MessageType.GorupBuySeries
					|| msgType == MessageType.BuyGiftDonateTicket) {
				Intent intent = new Intent(getActivity(),
						UserProtocolActivity.class);
				// Both extras are resource ids (ints), not resolved strings, so the receiving
				// screen must resolve them.
				intent.putExtra("title", R.string.vip_ticket_desc);
				intent.putExtra("loadUrl", R.string.use_intruduct_url);
				CommonUtils.startActivityIntent(intent);

			} else if (msgType == MessageType.VipUserWillEndTime
					|| msgType == MessageType.VipUserEnd) {
				// 续费查看会员
				CommonUtils.startActivity(VipPageActivity.class);

			} else if (msgType == MessageType.AuthorInfoNotPass) {
				CommonUtils.startActivity(AuthorInfoActivity.class);

			} else if (msgType == MessageType.AudioReplyComment) {
				openCommentReply(msgData);

			} else if (msgType == MessageType.AudioCommentAt) {
				openCommentReply(msgData);

			} else if (msgType == MessageType.AuthorPointSuccess) {
				CommonUtils.startActivity(AuthorInfoActivity.class);

			} else if (msgType == MessageType.AuthorPointFailed) {
				Intent intent = new Intent(activity,
						TankeRNCommonActivity.class);
				intent.putExtra("module", "GushiAuthorPoints");
				startActivity(intent);

			} else if (msgType == MessageType.FreeCoin) {
				CommonUtils.startActivity(MyVirtualIconActivity.class);

			} else if (msgType == MessageType.ModifySubjectInfoRejected) {
				// A rejected subject-info change opens the subject manager with the rejected flag;
				// the other subject notices open it without the flag.
				openSubjectManager(msgData.objectId, true);

			} else if (msgType == MessageType.SubjectCheckRejected
					|| msgType == MessageType.SubjectSuccess) {
				openSubjectManager(msgData.objectId, false);
			} else if (msgType == MessageType.AdvertisementProfit) {// 广告收益通知
				CommonUtils.startActivity(AdIncomeActivity.class);
			} else if (msgType == MessageType.SeriesArticleVerify) {
				Intent intent = new Intent(activity, WorksManagerActivity.class);
				intent.putExtra("INTENT_ENTER_INDEX_INT", 2);
				startActivity(intent);
			} else if (msgType == MessageType.NewUserFromVipHelp) {
				Navigator.openVipHelpInvite(activity);
			} else if (msgType == MessageType.VipHelpCompleted) {
				Navigator.openVipHelp(activity, msgData.objectId, "");
			} else if (msgType == MessageType.SeriesRemove) {
				// The removal opinion from the notice is shown in an editing coin dialog.
				VirtualCoinDialog dialog = new VirtualCoinDialog(getContext(), R.style.virtualIconDialog, null);
				dialog.setEditing(true, msgData.opinion);
				dialog.show();
			} else if (msgType == MessageType.ModifyNicknameReject || msgType == MessageType.ModifyNicknameSuccess) {
				// Nickname review results refresh the cached profile before the nickname editor
				// opens.
				refreshUserInfo();
			}
			// Runs after every routed type so the read state redraws. The isDetailOpening early
			// returns skip it, leaving the model marked read but not redrawn until the next
			// notify.
			badgeShown = true;
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Logged-out users are sent to login instead. Otherwise the profile is fetched and cached, and
	 * the nickname editor opens whether the fetch fails or succeeds.
	 */
	public final void refreshUserInfo() {
		// 获取用户信息
		final UserInfo userInfo = UserInfo.getInstance();
		if (!userInfo.isLogin()) {
			Navigator.openLoginOrOneTap(getActivity());
			return;
		}
		LoginApi.getUserInfos(304, userInfo.getUserToken(),
				new ResponseCallback<String>() {

					@Override
					public void onError(HttpException error, String msg) {
						Navigator.openEditNickname(getContext());
					}

					@Override
					public void onResponse(Result<String> result) {
						String tempStr = result.data;
						AppLog.info("getUserInfo", tempStr);
						int tempInt;
						if (!CommonUtils.isEmpty(tempStr)) {
						try {
							JSONObject json = JSON.parseObject(
									result.data);
							if (json != null && json.getBoolean("success")) {

								SharedPreferences.Editor editor = TankeApplication
										.instance().getSharedPreferences(
												"userInfo", 0).edit();
								if (json.containsKey("user")) {
									JSONObject user = json.getJSONObject("user");
									if (user != null) {
										int userId = StringUtils.getInt(user, "userId");
										// The fields are written only when the returned user id
										// matches the signed-in one, so a response for another
										// account never overwrites the cache.
										if (userInfo.userId == userId) {

											editor.putString(
													"nickname",
													StringUtils.getString(user, "nickname"));

											editor.putString(
													"signature",
													StringUtils.getString(user, "signature"));

											editor.putString(
													"head",
													StringUtils.getString(user, "head"));

											editor.putString(
													"mobilePhone",
													StringUtils.getString(user, "mobilePhone"));

											editor.putString(
													"deviceToken",
													StringUtils.getString(user, "deviceToken"));

											tempInt = StringUtils.getInt(user, "articlecount");
											editor.putInt(
													"articlecount",
													tempInt);

											tempInt = StringUtils.getInt(user, "attentioncount");
											editor.putInt(
													"attentioncount",
													tempInt);

											tempInt = StringUtils.getInt(user, "fanscount");
											editor.putInt("fanscount",
													tempInt);

											tempInt = StringUtils.getInt(user, "favoriteCount");
											editor.putInt(
													"favoriteCount",
													tempInt);

											tempInt = StringUtils.getInt(user, "likingCount");
											editor.putInt(
													"likingCount",
													tempInt);

											tempInt = StringUtils.getInt(user, "isauthor");
											editor.putInt("isauthor",
													tempInt);

											tempInt = StringUtils.getInt(user, "authorType");
											editor.putInt(
													"authorType",
													tempInt);


											// apply writes the "userInfo" preferences
											// asynchronously; an empty body or parse error writes
											// nothing.
											editor.apply();
										}
									}
								}
							}
						} catch (Exception e) {
						}
						}
						// Runs after the cache update or after a swallowed parse error, so the
						// editor always opens on a response.
						Navigator.openEditNickname(getContext());
					}

				});
	}

	/**
	 * Opens the subject manager with type 1 and the subject id; modifyRejected is added only for
	 * rejected modifications.
	 */
	public final void openSubjectManager(int subjectId, boolean isIntentRejected) {
		Intent intent = new Intent(getContext(), SubjectManagerActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("subjectId", subjectId);
		if (isIntentRejected) {
			intent.putExtra("modifyRejected", true);
		}
		startActivity(intent);
	}

	// 头像是否可用
	public final boolean isBadgeEnabled() {
		// Always false.
		return false;
	}

	// 头像点击
	@Override
	public void onBadgeClick(LikeUserModel userInfo, BadgeImageView view) {
		// Counts as user interaction, so the next onIndexChanged skips marking every message read.
		badgeShown = true;
	}

	@Override
	public void onAction(int pos) {
		// Routed like a list tap, but pos is passed unchanged, so the holder must already supply
		// an index into messages without header rows.
		onMessageClicked(pos);
	}

	// 进入消息详情的评论页面
	public final void openCommentReply(MessageDataModel msgData) {

		// The first argument here matches the commentType of 1 handed to handleCommentResponse. A
		// failure shows either a load-failed text when a network or Wi-Fi is available, or a
		// not-connected text otherwise.
		ReplyApi.getReplies(1, 0, 20, msgData.articleId, msgData.objectId, new ResponseCallback<String>() {

			@Override
			public void onError(HttpException error, String msg) {
				ActivityBase act = (ActivityBase) getActivity();
				if (act != null) {
					if (act.enabledNetwork() || act.enabledWifi()) {
						DialogUtil.createDialog(act,
								R.string.tip,
								R.string.message_load_fail_wait_reply, R.string.confirm, null, null, null);
					} else {
						DialogUtil.createDialog(act,
								R.string.tip,
								R.string.network_not_connected, R.string.confirm, null, null, null);
					}
				}
			}

			@Override
			public void onResponse(Result<String> result) {
				handleCommentResponse(1, msgData.articleId, result);
			}
		});
	}

	// 进入消息详情的评论页面
	public final void fetchCommentStatus(final int articleId, final int commentId) {
		// Same request and error handling as openCommentReply, but with comment type 0 and
		// explicit article and comment ids.
		ReplyApi.getReplies(0, 0, 20, articleId, commentId, new ResponseCallback<String>() {

			@Override
			public void onError(HttpException error, String msg) {
				ActivityBase act = (ActivityBase) getActivity();
				if (act != null) {
					if (act.enabledNetwork() || act.enabledWifi()) {
						DialogUtil.createDialog(act,
								R.string.tip,
								R.string.message_load_fail_wait_reply, R.string.confirm, null, null, null);
					} else {
						DialogUtil.createDialog(act,
								R.string.tip,
								R.string.network_not_connected, R.string.confirm, null, null, null);
					}
				}
			}

			@Override
			public void onResponse(Result<String> result) {
				handleCommentResponse(0, articleId, result);
			}
		});
	}

	// 解析评论详情并进入回复页面
	public final void handleCommentResponse(int commentType, int articleId,
			Result<String> result) {
		AppLog.debug("comment", "" + result.data);
		try {

			// Success requires a true "success" key. The comment model is built only when
			// "comment" is present, and replies open only when that model exists.
			JSONObject json = JSON.parseObject(result.data);

			if (json != null && json.containsKey("success") && json.getBoolean("success")) {

				// Stays 0 when the response has no article author id.
				int articleUserId = 0;// 文章的作者id

				if (json.containsKey("articleUserId")) {
					articleUserId = json.getIntValue("articleUserId");
				}

				CommentDataModel comDataModel = null;
				if (json.containsKey("comment")) {
					comDataModel = new CommentDataModel(
							json.getJSONObject("comment"),
							"nickname", articleId);
					// The caller's comment type is stored on the model so MoreReplyActivity can
					// tell the two request kinds apart.
					comDataModel.commentType = commentType;

				}
				String articleTitle = null;
				if (json.containsKey("articleTitle")) {
					articleTitle = StringUtils.getString(json, "articleTitle");
				}
				// An audio title, when present, replaces the article title.
				if (json.containsKey("audio")) {
					JSONObject audioInfo = json.getJSONObject("audio");
					if (audioInfo.containsKey("title")) {
						articleTitle = audioInfo.getString("title");
					}
				}

				// authorType and vip are copied only onto an existing comment model; vip equal to
				// 1 means the commenter is a VIP.
				if (json.containsKey("authorType") && comDataModel != null) {// 作者的认证类型
					comDataModel.authorType = json.getIntValue("authorType");
				}
				if (json.containsKey("vip") && comDataModel != null) {
					comDataModel.userIsVip = json.getIntValue("vip") == 1;
				}

				if (json.containsKey("articleType")) {
					// Stored in the shared articleType field, which openMoreReply reads, so it
					// carries over to later calls.
					articleType = json.getIntValue("articleType");
				}
				if (comDataModel == null) {
					DialogUtil.createDialog(getActivity(),
							R.string.tip,
							R.string.message_load_fail_wait_reply, R.string.confirm, null, null, null).show();
				} else {
					openMoreReply(commentType, articleUserId,
							comDataModel, articleTitle);
				}

			} else if (json.containsKey("error") && json.getJSONObject("error").containsKey("code")) {
				int code = json.getJSONObject("error").getIntValue("code");
				if (code == 5003) {
					TankeApplication.instance().logoutAlert(getActivity());
				} else if (code != 5183 && code != 5010) {
					DialogUtil.createDialog(getActivity(),
							R.string.tip,
							R.string.network_exception, R.string.confirm, null, null, null).show();
				} else if (getActivity() != null) {
					// 评论没有找到
					ToastUtils.show(getActivity(),
							"", ToastUtils.Style.Clear);
				}
			} else {
				DialogUtil.createDialog(getActivity(),
						R.string.tip,
						R.string.network_exception, R.string.confirm, null, null, null).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.logException(e, result);
		}
	}

	// 查看更多评论
	public final void openMoreReply(int type, int authorId,
			CommentDataModel comDataModel, String title) {

		// Always false.
		boolean hiddenTitle = false;

		if (comDataModel != null) {

			String replyListDataJson = "";

			ArrayList<CommentItem> replyInfos = comDataModel.replyInfos;

			// The reply list is serialised only when non-empty; otherwise an empty string is sent.
			if (replyInfos != null && replyInfos.size() > 0) {
				try {
					replyListDataJson = JSON.toJSONString(replyInfos);
				} catch (Exception e) {

				}
			}

			String comDataJson = "";
			try {
				comDataJson = JSON.toJSONString(comDataModel);

				// MoreReplyActivity starts only when the comment model serialises to a non-empty
				// string. Serialisation errors are swallowed and nothing opens.
				if (!StringUtils.isEmpty(comDataJson)) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), MoreReplyActivity.class);
					intent.putExtra("type", type);
					intent.putExtra("comDataJson", comDataJson);// CommentDataModel对象的Json

					intent.putExtra("authorId", authorId);
					intent.putExtra("replyListDataJson", replyListDataJson);// 数组的Json
					intent.putExtra("articleType", articleType);
					intent.putExtra("title", title);
					intent.putExtra("hiddenTitle", hiddenTitle);

					startActivity(intent);
				}
			} catch (Exception e) {

			}

		}

	}

	// 请求文章数据--分享的时候需要
	public final void loadArticleDetail(int articleId) {
		// Checks mobile data or Wi-Fi through the hosting ActivityBase and shows the network-error
		// dialog without a request when neither is available.
		boolean networkAvailable = ((ActivityBase) getActivity())
				.enabledNetwork()
				|| ((ActivityBase) getActivity()).enabledWifi();

		if (networkAvailable) {
			ArticleApi3.getArticleDetail(articleId,
					0, 0, "", 4, "0",
					new ResponseCallback<String>() {

						@Override
						public void onError(HttpException error, String msg) {
							// 请求失败
							showNetworkError();
						}

						@Override
						public void onResponse(Result<String> result) {
							parseArticleDetail(result);

						}
					});
		} else {
			showNetworkError();
		}
	}

	/**
	 * 显示网络错误弹窗
	 */
	public final void showNetworkError() {
		// A network failure shows the same retryable error dialog used for other share-detail
		// errors.
		showErrorDialog(R.string.network_exception);
	}

	/**
	 * 显示错误弹窗
	 *
	 * @param messageRId 提示
	 */
	public final void showErrorDialog(int messageRId) {
		// The single button is labelled with the reply string and bound to retryCallback, which
		// requests the article detail again.
		DialogUtil.createDialog(getActivity(),
				R.string.tip,
				messageRId, R.string.reply, retryCallback, new int[]{},
				new DialogUtil.DialogAction[]{}).show();
	}

	/**
	 * 处理文章详情
	 */
	private void parseArticleDetail(Result<String> result) {

		// The loading indicator is hidden first so it disappears on every response, including
		// failures.
		ToastUtils.hideLoading(getActivity());
		try {
			JSONObject jObject = JSON.parseObject(
					result.data);
			if (jObject != null && jObject.containsKey("success")
					&& jObject.getBoolean("success")) {
				if (jObject.containsKey("articleDetail")) {
					JSONObject articleDetailObj = jObject.getJSONObject(
							"articleDetail");
					if (articleDetailObj != null) {
						// The share link (encode) and the article brief are copied onto the
						// existing shareArticle. The panel still opens when articleDetail or
						// article is missing, with those fields unchanged.
						shareArticle.encode = StringUtils.getString(
								articleDetailObj, "encode");

						if (articleDetailObj.containsKey("article")) {
							JSONObject article = articleDetailObj.getJSONObject(
									"article");

							if (article != null) {
								shareArticle.brief = StringUtils.getString(article, "brief");
							}
						}

					}
				}
				showShareBoard();
			} else if (jObject.containsKey("error") && jObject.getJSONObject("error").containsKey("code")) {
				int errorCode = jObject.getJSONObject("error").getIntValue("code");
				// Error code 5003 raises the logout alert, 5100 shows the article-not-exists
				// dialog, and other codes show the network dialog.
				if (errorCode == 5003) {
					// 用户不存在
					TankeApplication.instance().logoutAlert(getActivity());
				} else if (errorCode == 5100) {
					// 文章不存在
					showErrorDialog(R.string.detail_article_not_exists);
				} else {
					showNetworkError();
				}
			} else {
				showNetworkError();
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppLog.logException(e, result);
		}
	}

	/**
	 * 分享给谁
	 * 
	 * @param which
	 */
	private void shareToMedia(SHARE_MEDIA which) {
		// Weibo gets plain text: the link, the title (or the book name for type 2) and the brief,
		// joined by three spaces. Every other platform gets a web card.
		EventTracker.logEvent(getActivity(), "event_310");
		if (which.name().equals(SHARE_MEDIA.SINA.name())) {
			if (shareArticle.getArticleType() == 2) {
				new ShareAction(getActivity()).setPlatform(which)
						.setCallback(shareListener)
						.withText("" + shareArticle.encode + "   " + shareArticle.getBookName() + "   "
								+ shareArticle.brief)
						.share();
			} else {
				new ShareAction(getActivity()).setPlatform(which)
						.setCallback(shareListener)
						.withText(shareArticle.encode + "   " + shareArticle.getTitle() + "   " + shareArticle.brief)
						.share();
			}
		} else if (which.name().equals(SHARE_MEDIA.QQ.name())
				|| which.name().equals(SHARE_MEDIA.QZONE.name())) {
			// QQ sharing is told that permission has been granted before the share starts.
			Tencent.setIsPermissionGranted(true);
			// 分享到QQ
			if (shareArticle.getArticleType() == 2) {
				// Type 2 uses the square cover as the thumbnail when present, otherwise the
				// bundled logo. Other types always use the logo.
				shareWeb = new UMWeb(shareArticle.encode);
				shareWeb.setThumb(CommonUtils.isEmpty(shareArticle.squareCover) ? new UMImage(
						getActivity(), R.drawable.icon_share_logo)
						: new UMImage(getActivity(), shareArticle.squareCover));
				shareWeb.setDescription(shareArticle.brief);
				shareWeb.setTitle(shareArticle.getBookName());
				new ShareAction(getActivity()).setPlatform(which).setCallback(shareListener)
						.withMedia(shareWeb)
						.share();
			} else {
				shareWeb = new UMWeb(shareArticle.encode);
				shareWeb.setThumb(new UMImage(getActivity(), R.drawable.icon_share_logo));
				shareWeb.setDescription(shareArticle.brief);
				shareWeb.setTitle(shareArticle.getTitle());
				new ShareAction(getActivity()).setPlatform(which).setCallback(shareListener)
						.withMedia(shareWeb)
						.share();
			}
			// QQ and QZone both report here as QQ, right after the share call, without waiting for
			// the share listener.
			recordShareEvent(SHARE_MEDIA.QQ);
		} else {
			// 默认图
			if (shareArticle.getArticleType() == 2) {
				// For type 2, WeChat Moments prefixes a fixed text to the book name in the title;
				// other platforms use the book name alone.
				if (which.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
					shareWeb = new UMWeb(shareArticle.encode);
					shareWeb.setThumb(CommonUtils.isEmpty(shareArticle.squareCover) ? new UMImage(
							getActivity(), R.drawable.icon_share_logo)
							: new UMImage(getActivity(), shareArticle.squareCover));
					shareWeb.setDescription(shareArticle.brief);
					shareWeb.setTitle("\u6700\u8fd1\u53d1\u73b0\u4e00\u90e8\u633a\u597d\u770b\u7684\u8fde\u8f7d\u5c0f\u8bf4\uff1a"
							+ shareArticle.getBookName());
				} else {
					shareWeb = new UMWeb(shareArticle.encode);
					shareWeb.setThumb(CommonUtils.isEmpty(shareArticle.squareCover) ? new UMImage(
							getActivity(), R.drawable.icon_share_logo)
							: new UMImage(getActivity(), shareArticle.squareCover));
					shareWeb.setDescription(shareArticle.brief);
					shareWeb.setTitle(shareArticle.getBookName());
				}
			} else {
				shareWeb = new UMWeb(shareArticle.encode);
				shareWeb.setThumb(new UMImage(getActivity(),
						R.drawable.icon_share_logo));
				shareWeb.setDescription(shareArticle.brief);
				shareWeb.setTitle(shareArticle.getTitle());
			}
			new ShareAction(getActivity()).setPlatform(which).setCallback(shareListener)
					.withMedia(shareWeb)
					.share();
		}
	}

	/**
	 * 统计分享事件
	 * 
	 * @param which
	 */
	private void recordShareEvent(SHARE_MEDIA which) {
		// The share is always reported to the server with the article's recommend source. Platform
		// analytics follow only for Weibo (1), Moments (3), QQ (4) and WeChat (3).
		ArticleApi3.shareArticle(shareArticle.articleId,
				shareArticle.getRcmdSource(), null);
		if (which.name().equals(SHARE_MEDIA.SINA.name())) {
			Analytics.reportShare(
					"" + shareArticle.articleId,
					"1", "");
			EventTracker.logEvent(getActivity(), "event_312");
		} else if (which.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
			Analytics.reportShare(
					"" + shareArticle.articleId,
					"3", "");
			EventTracker.logEvent(getActivity(), "event_311");
		} else if (which.name().equals(SHARE_MEDIA.QQ.name())) {
			Analytics.reportShare(
					"" + shareArticle.articleId,
					"4", "");
			EventTracker.logEvent(getActivity(), "event_313");
		} else if (which.name().equals(SHARE_MEDIA.WEIXIN.name())) {
			Analytics.reportShare(
					"" + shareArticle.articleId,
					"3", "");
			EventTracker.logEvent(getActivity(), "event_314");
		}
	}

	public final void reportPageView() {
		// Called at the start of every message-list response handler.
		Analytics.reportEvent("1135", "/home/messages/alerts");
	}

	/**
	 * Clears the open-prompt marker first so another prompt may open later. Type 0 opens the
	 * article, adding recommendSource and categoryId only when set. Other types go to the share
	 * panel.
	 */
	public DialogUtil.DialogAction examineCallback = new DialogUtil.DialogAction() {
		@Override
		public void onClick() {
			messageDialog = null;
			if (shareArticle == null)
				return;
			if (shareArticle.getArticleType() == 0) {
				HashMap hashMap = new HashMap<>();
				if (!StringUtils.isEmpty(shareArticle.getRcmdSource())) {
					hashMap.put("recommendSource", shareArticle.getRcmdSource());
				}
				if (shareArticle.getCategoryId() > 0) {
					hashMap.put("categoryId", "" + shareArticle.getCategoryId());
				}
				CommonUtils.openArticle(getActivity(), shareArticle.articleId, 0, hashMap);
			} else {
				// 加载分享的文章信息
				ArticleDetailData articleData = new DetailConfig()
						.getDetail(shareArticle.articleId);
				// 如果存在，直接使用缓存的数据
				if (articleData != null) {
					// The cached detail replaces the whole share object, including its encode and
					// brief, so no network request is needed.
					shareArticle = articleData;
					// 显示分享面板
					showShareBoard();
				} else {
					// 加载分享的文章信息
					loadArticleDetail(shareArticle.articleId);
				}
			}
		}
	};

	/**
	 * Retries with the id already on shareArticle, so it relies on that object still being set.
	 */
	public DialogUtil.DialogAction retryCallback = new DialogUtil.DialogAction() {
		@Override
		public void onClick() {
			// 加载分享的文章信息
			loadArticleDetail(shareArticle.articleId);
		}
	};

	/**
	 * Dismissing a prompt moves on to the next queued unread message, draining the queue from its
	 * end.
	 */
	public DialogUtil.DialogAction dismissCallback = new DialogUtil.DialogAction() {
		@Override
		public void onClick() {
			messageDialog = null;
			showMessageDialog();
		}
	};

	@Override
	public void onShare(SHARE_MEDIA share_media) {
		// Choosing Facebook copies the share link to the clipboard after a toast. Every other
		// platform goes to shareToMedia. In both cases the panel is dismissed afterwards; a null
		// platform is ignored.
		if (share_media != null) {
			if (share_media.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
				CommonUtils.showToast("");
				// 得到剪切板管理器
				ClipboardManager cmb = (ClipboardManager) getActivity()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(shareArticle.encode);
			} else {
				shareToMedia(share_media);
			}
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
		}
	}

	/**
	 * On success, passes the dialog's share link to the callback; on failure, calls onFailed. A
	 * null callback, or a null result, gets no call.
	 */
	public void fetchDialogDetail(int dialogId, DialogApi.DetailCallback callback) {
		DialogApi.getDialogDetails(dialogId, new ResponseCallback() {
			@Override
			public void onError(HttpException error, String msg) {
				if (callback != null) {
					callback.onFailed();
				}
			}

			@Override
			public void onResponse(Result result) {
				if (callback != null && result != null) {
					callback.onSuccess(parseDialogEncode(result.data.toString()));
				}
			}
		});
	}

	// 从对话详情中取出encode
	public String parseDialogEncode(String content) {
		// Returns dialogDetail.encode when present; a null input, a missing key or a parse error
		// returns an empty string.
		if (content != null) {
			try {
				JSONObject json = JSON.parseObject(content);
				if (json.containsKey("dialogDetail")) {
					JSONObject dialogDetail = json.getJSONObject("dialogDetail");
					if (dialogDetail != null && dialogDetail.containsKey("encode")) {
						return dialogDetail.getString("encode");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public void onCopyNumber(String number) {
	}

	public void onCopyQQ(String qq) {
	}

	public void initEvents() {
	}

}
