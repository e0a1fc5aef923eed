/*
 * Runs the home screen of one serialized book: it shows the book's data and chapter catalog in a
 * PullToZoomListView with a zooming cover header and a SeriesPageAdapter, and it handles that
 * screen's clicks, scrolling and dialogs. Loading is cache-first. AccountManager copies are bound
 * at once, then the SeriesPageLoader network callbacks overwrite them when a connection exists.
 * The shared fields seriesPageModel, items, orderBy and downloadStatus link every flow. Each
 * callback changes them and then refreshes the header, the adapter and, while it is visible, the
 * category fragment. Bookshelf, download, share, gift/ticket and chapter-reading flows start here
 * and come back through listener callbacks or onActivityResult, which patches the loaded items in
 * place.
 */
package com.valdazo.tanke.ui.mainpage.series.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.ShareDialog;
import com.valdazo.tanke.ui.detailpage.ViewpagerActivity;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsAndTicketsAcitivty;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.PullToZoomListView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.api.ArticleApi3;
import app.api.BookApi2;
import app.api.DislikeDataCallback;
import app.api.SubscriptionApi3;

import app.book.BookLoader;

import app.database.migration.AccountManager;

import dialog.ActionSheet;
import dialog.AlertDialogBuilder;

import app.series.download.SeriesDownloadControl;
import app.series.download.SeriesDownloadInfo;
import app.series.download.SeriesDownloadListener;

import api.ResponseCallback;
import api.Result;

import app.model2.EventTracker;
import app.model2.TicketInfo;

import app.config4.UserSession;

import app.follow.FollowController;
import app.follow.ShelfDialog;

import subscription.SelectionCallback;
import subscription.ShelfStatusListener;
import subscription.SubscriptionCallback;

import app.user.TicketModel;

import toast.ToastUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util.Analytics;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.FastBlur;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.bumptech.glide.request.transition.Transition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * 连载主页
 */
public class SeriesPageActivity extends SwipeBackActivity implements SubscriptionCallback, View.OnClickListener,
		AbsListView.OnScrollListener, SeriesPageHeader.SeriesActionListener, SeriesPageLoader.SeriesPageCallback, SeriesPageAdapter.SeriesPageItemClickListener,
		ShareDialog.ShareListener {
	/**
	 * Set to this activity in onCreate; several callbacks check it for null before they broadcast
	 * or persist the model.
	 */
	public Context context;
	public RelativeLayout rootLayout;
	public View navigationBar;
	public ImageView finishButton;
	public ImageView shareButton;
	public ImageView moreButton;
	public TextView titleView;

	/**
	 * Read from the "bookId" extra with a default of 0; many actions are skipped unless it is
	 * greater than 0.
	 */
	public int bookId;
	/**
	 * Sort order sent with every catalog request; onSeriseSortClick flips it between 0 and 1, and
	 * the header mirrors it through setOrderBy.
	 */
	public int orderBy = 1;
	public int previousOrderBy = 1;
	public int pageSize = 15;
	/**
	 * Starts as the "articleId" extra (-1 when absent), is replaced by "lastReadId" from the
	 * detail screen's result, and is returned as "lastReadId" in finish.
	 */
	public int articleId = -1;
	public String shelfItemName = "";
	public String lastReadTitle = "";
	/**
	 * -1 means no read time has been reported yet; finish substitutes the current time in that
	 * case.
	 */
	public long lastReadTime = -1L;
	/**
	 * Last-read chapter loaded by refreshContinueButton from the "BookInfo" preferences; 0 means
	 * no record, and openContinueRead then falls back to the first chapter.
	 */
	public int lastReadChapterId;
	public boolean fromShelf = false;
	public boolean fromNewUser = false;
	public String fromPage;
	/**
	 * Limit shown in the 5148 error toast; starts at 10 and is replaced by the count that a
	 * subscription error callback reports.
	 */
	public int maxSubscribeCount = 10;

	/**
	 * Starts true so the first refreshTheme call applies colors; the theme broadcast sets it again
	 * so the next onResume reapplies them.
	 */
	public boolean themePending = true;
	public SeriesDownloadListener downloadListener;
	public SeriesPageModel seriesPageModel;
	public SeriesDownloadInfo downloadTask;
	public String recommendSource = "";
	public PullToZoomListView listView;
	public RelativeLayout subscribeLayout, readLayout;
	public ImageView subscribeIcon;
	public TextView subscribeCount;
	public TextView readStatus;
	public SeriesPageAdapter adapter;
	public List<SeriesPageItemModel> items;
	public List<VipAreaBookInfoModel> vipBooks;

	public SeriesPageHeader header;
	public BroadcastReceiver refreshReceiver;
	public SharedPreferences prefs;
	public SeriesPageLoader seriesRequest;
	public BookLoader ticketService;
	public FollowController shelfManager;
	public ShelfDialog shelfDialog;
	/**
	 * While true, refreshHeaderAndList skips notifyDataSetChanged on the adapter.
	 */
	public boolean refreshPaused;
	/**
	 * Set by a user-started download; on completion it makes updateDownloadState show the success
	 * dialog and keep status 2 instead of moving to 3.
	 */
	public boolean downloadAfterSubscribe = false;
	/**
	 * The status 0 and 3 branches of refreshDownloadState and clearDownload use these values, and
	 * so do the header and category fragment calls.
	 */
	public int downloadStatus = 0; // 下载状态 0::未下载 1::下载中 2::下载完成 3::阅读模式
	public UMShareListener shareListener;
	public ShareDialog moreDialog;
	public UMWeb shareWeb;
	/**
	 * Screen width captured when the cover is bound; the cover height is taken as 0.6 of it. It
	 * stays 0 until bindHeader finds a cover.
	 */
	public int coverWidth;
	/**
	 * When non-null, its height is subtracted from the cover height in updateHeaderAlpha, so the
	 * navigation bar reaches full opacity sooner.
	 */
	public RelativeLayout.LayoutParams headerParams;
	/**
	 * Allows at most one success dialog per download request; initData and onSeriseDownloadClick
	 * arm it and showDownloadSuccessDialog clears it.
	 */
	public boolean downloadAlertPending;
	public FrameLayout fragmentContainer;
	public FragmentSeriesPageCategory categoryFragment;
	public FragmentTransaction fragmentTransaction;
	/**
	 * True while the list shows cached catalog rows, so the first catalog callback after that
	 * clears the adapter before it appends rows and cached and fresh rows are not both listed.
	 */
	public boolean catalogsFromCache;

	public int scrollState = 0;//listView 滚动状态
	public int lastFirstVisible = 0;//滑动过程中第一个可见的 itemView 的 position
	/**
	 * Used as the throttle timestamp for download progress updates in updateDownloadState, not for
	 * clicks.
	 */
	public long lastClickTime = 0L;

	/**
	 * Result extra key; its presence in a detail-screen result marks every loaded chapter as
	 * enabled.
	 */
	public static final String RESULT_UNLOCK_ALL_LOCK = "RESULT_UNLOCK_ALL_LOCK";
	/**
	 * Passed as the first argument of ShelfDialog.show.
	 */
	public int shelfType = 2;
	/**
	 * The icon set last applied by updateNavigationIcons; it is compared with headerScrolledDark
	 * so drawables are swapped only when the wanted state changes.
	 */
	public boolean iconDarkState = false;
	public boolean headerScrolledDark = false;
	/**
	 * Blurred copy of the cover made on a background thread for the header's second image layer;
	 * onDestroy recycles it.
	 */
	public Bitmap blurredBitmap;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		context = this;
		// initView must come first because initListener and initAdapter use the views it looks up.
		initView();
		initListener();
		// The adapter has to exist before initData, because a cached model or catalog is delivered
		// synchronously and calls adapter.notifyDataSetChanged and addItems.
		initAdapter();
		initData();
		initPendingState();
		// Applies the theme once here because themePending starts true; later calls from onResume
		// do nothing unless the theme broadcast set the flag again.
		refreshTheme();
		// Registers the theme receiver, which onDestroy unregisters.
		refreshSubscribeBroadcast();
		reportPageView();
	}

	private void initData() {
		// Arms the one-time download success dialog for this visit.
		downloadAlertPending = true;
		Intent intent = getIntent();
		bookId = intent.getIntExtra("bookId", 0);
		recommendSource = intent.getStringExtra("recommendSource");
		fromShelf = intent.getBooleanExtra("fromShelf", false);
		articleId = intent.getIntExtra("articleId", -1);

		if (intent.hasExtra("lastReadTitle")) {
			lastReadTitle = intent.getStringExtra("lastReadTitle");
		}

		if (intent.hasExtra("shelfItemName")) {
			shelfItemName = intent.getStringExtra("shelfItemName");
		}

		fromNewUser = intent.getBooleanExtra("fromNewUser", false);

		// A "rcmdSource" extra overrides the "recommendSource" extra read above, so callers may
		// send either key.
		if (intent.hasExtra("rcmdSource")) {
			recommendSource = intent.getStringExtra("rcmdSource");
		}

		// Helpers are created lazily, so a repeat run keeps the existing loader and controller.
		if (seriesRequest == null) {
			seriesRequest = new SeriesPageLoader(context);
		}
		if (shelfManager == null) {
			shelfManager = new FollowController(this);
		}
		fromPage = intent.getStringExtra("fromPage");

		// Cache-then-network: a cached model is bound at once, and a new fetch is made only if the
		// model reports that it needs a refresh and the network is up. Without a cache, the fetch
		// is the only source of data.
		SeriesPageModel cachedSeriesModel = AccountManager.getInstance().getSeriesPageModel(bookId);
		if (cachedSeriesModel == null) {
			seriesRequest.fetchSeriesPageData(bookId, recommendSource, this, false);
		} else {
			onSeriesPageDataSuccess(cachedSeriesModel, false);
			if (cachedSeriesModel.checkNeedRefresh()) {
				if (enabledNetwork()) {
					seriesRequest.fetchSeriesPageData(bookId, recommendSource, this, false);
				}
			}
		}

		// The first catalog page uses index 0 and pageSize 15. A cached catalog is shown at once
		// and still refetched whenever the network is up.
		ArrayList<SeriesPageItemModel> cachedCatalogs = AccountManager.getInstance().getSeriesCatalogs(bookId);
		if (cachedCatalogs == null) {
			requestCatalogs(bookId, orderBy, pageSize, 0, this);
		} else {
			onSeriesPageCatalogsSuccess(cachedCatalogs, orderBy);
			// Set only after the cached rows are added, so the cache display itself clears nothing
			// and the later network callback is the one that replaces those rows.
			catalogsFromCache = true;
			if (enabledNetwork()) {
				requestCatalogs(bookId, orderBy, pageSize, 0, this);
			}
		}

		// Loads related books for the recommend rows. A success with a non-empty list replaces the
		// contents of vipBooks in place; an empty or missing list keeps the old entries but still
		// refreshes.
		BookApi2.getRelatedBooks(bookId, 0, new ResponseCallback<String>() {
			@Override
			public void onError(HttpException exception, String ex) {
				CommonUtils.showShortToast(ex);
			}

			@Override
			public void onResponse(Result<String> response) {
				JSONObject resultJSON = JSON.parseObject(response.data);
				// Both a "success" key and a true value are required; a failed body or one that
				// cannot be parsed is ignored without a message.
				if (null != resultJSON && resultJSON.containsKey("success") && resultJSON.getBoolean("success")) {
					JSONArray listData = resultJSON.getJSONArray("list");

					if (null != listData && !listData.isEmpty()) {
						// vipBooks is cleared rather than replaced, so the list object given to
						// the adapter in initAdapter is the one that gets the new entries.
						if (vipBooks == null) {
							vipBooks = new ArrayList<>();
						} else {
							vipBooks.clear();
						}

						for (int i = 0; i < listData.size(); i++) {
							JSONObject jsonObject = listData.getJSONObject(i);
							VipAreaBookInfoModel bookInfoModel = new VipAreaBookInfoModel(jsonObject);
							vipBooks.add(bookInfoModel);
						}
					}

					refreshHeaderAndList();
				}
			}
		});

		// An entry from the shelf opens the last-read chapter in DetailActivity at once. It uses
		// request code 10044, so its result goes through the same onActivityResult branch as
		// chapters tapped in the list.
		if (fromShelf) {
			Intent bookIntent = new Intent();
			bookIntent.setClass(this, DetailActivity.class);
			bookIntent.putExtra("fromShelf", true);
			bookIntent.putExtra("articleId", articleId);
			bookIntent.putExtra("articleType", 2);
			bookIntent.putExtra("shelfItemName", shelfItemName);
			bookIntent.putExtra("rcmdSource", recommendSource);
			// 添加应用场景标识
			bookIntent.putExtra("appSceneType", 208);
			startActivityForResult(bookIntent, 10044);
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		listView.setOnScrollListener(this);
		finishButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		subscribeLayout.setOnClickListener(this);
		readLayout.setOnClickListener(this);
		moreButton.setOnClickListener(this);

		// Only onResult triggers forwardShare reporting; errors and cancellations only show a
		// toast, and onStart does nothing.
		shareListener = new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {
			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {
				forwardShare(share_media);
			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {
				CommonUtils.showShortToast("");// 遇到错误时的回调
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {
				CommonUtils.showShortToast("");
			}
		};
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		ThemeManager.applyActivityTheme(this);
		setContentView(R.layout.activity_series_page);

		//状态栏沉浸式
		ImmersionBar.with(this).navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)//导航栏背景色
				.fullScreen(false)
				.navigationBarColor(ThemeManager.isNightTheme ? "" : "")
				.navigationBarDarkIcon(ThemeManager.isNightTheme ? false : true, 0.2f)
				.init();

		rootLayout = (RelativeLayout) findViewById(R.id.rl_series);
		navigationBar = findViewById(R.id.series_navigation_bar);
		finishButton = (ImageView) findViewById(R.id.iv_finish);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		moreButton = (ImageView) findViewById(R.id.iv_moreSetting);
		titleView = (TextView) findViewById(R.id.tv_book_title);
		listView = (PullToZoomListView) findViewById(R.id.lv_serise);
		subscribeLayout = (RelativeLayout) findViewById(R.id.rl_subscribe);
		readLayout = (RelativeLayout) findViewById(R.id.rl_read);
		subscribeIcon = (ImageView) findViewById(R.id.iv_subscribe);
		subscribeCount = (TextView) findViewById(R.id.tv_subscribe_number);
		readStatus = (TextView) findViewById(R.id.tv_read_status);
		fragmentContainer = (FrameLayout) findViewById(R.id.fl_container);

		// The custom navigation bar is made 44dp tall plus the status bar height, so its content
		// sits below the status bar.
		RelativeLayout.LayoutParams navBarParam = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
		navBarParam.height = CommonUtils.dpToPx(44.0F) + CommonUtils.getStatusBarHeight();
		navigationBar.setLayoutParams(navBarParam);

		// Pads the root bottom by the system-bar inset so the subscribe and read buttons stay
		// above the system navigation bar; consuming the insets stops them from being applied
		// again further down.
		ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new OnApplyWindowInsetsListener() {
			@NonNull
			@Override
			public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
				view.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
				return insets.consumeSystemWindowInsets();
			}
		});

		setVerticalScrollBarEnabled(true);
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// Lists are created only when absent, so any lists already in the fields are kept and
		// passed to the adapter.
		if (items == null) {
			items = new ArrayList<>();
		}
		if (vipBooks == null) {
			vipBooks = new ArrayList<>();
		}
		adapter = new SeriesPageAdapter(context);
		// Starts the adapter in the current download status, which is 0 on a fresh screen.
		adapter.setReadingMode(downloadStatus);
		adapter.setItemClickListener(this);
		adapter.setModels(items);
		adapter.setVipBooks(vipBooks);

		if (listView != null) {
			listView.setAdapter(adapter);
		}

		// Ticket taps from rows go to this activity's onTicketClick with the row position.
		adapter.setSendTicketClickListener(new OnTicketClickListener() {
			@Override
			public void onTicketClick(int position) {
				SeriesPageActivity.this.onTicketClick(position);
			}
		});

		adapter.setRecommendClickListener(new SeriesPageRecommendItem.RecommendActionCallback() {
			@Override
			public void onCategoryMoreClick() {
				if (bookId > 0 && seriesPageModel != null) {
					// A new fragment is created on each open, so it shows the values of that
					// moment, not a stale catalog.
					categoryFragment = null;
					fragmentContainer.setVisibility(View.VISIBLE);
					Bundle bundle = new Bundle();
					bundle.putInt("bookId", bookId);
					bundle.putSerializable("categoryList", (Serializable) items);
					bundle.putString("rcmdSource", recommendSource);
					bundle.putInt("order", orderBy);
					bundle.putSerializable("seriesModel", seriesPageModel);
					bundle.putInt("downloadStatus", downloadStatus);
					categoryFragment = FragmentSeriesPageCategory.newInstance(bundle);
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.setCustomAnimations(com.ixberel.ixberel.R.anim.slide_right_in, R.anim.slide_right_out);
					transaction.add(R.id.fl_container, categoryFragment);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
					setCanBack(false);
				}
			}

			@Override
			public void onRecommendMoreClick() {
				if (bookId > 0) {
					// Logs the view-more event before opening the related-books screen for this
					// book.
					EventTracker.logEventWithParams("relatedbook_viewmore", null);
					Intent intent = new Intent(SeriesPageActivity.this, SeriesPageRelativeActivity.class);
					intent.putExtra("bookId", bookId);
					startActivity(intent);
				}
			}
		});
	}

	public final void initPendingState() {
	}

	private void reportPageView() {
		// Reports the page path with the book id appended, e.g. book 42 gives "/books,42".
		Analytics.reportEvent("1111", "/books," + bookId);
	}

	private void openLogin() {
		Navigator.openLoginOrOneTap(this);
	}

	/**
	 * 更新Header和List
	 */
	public final void refreshHeaderAndList() {
		if (header != null) {
			header.setOrderBy(orderBy);
		}

		if (adapter == null) {
			initAdapter();
		} else if (!refreshPaused) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置Header数据
	 */
	public final void bindHeader() {
		if (header == null) {
			if (seriesPageModel != null) {
				if (titleView != null) {
					titleView.setText(seriesPageModel.getBookName());
				}
				refreshSubscribeButton();

				header = new SeriesPageHeader(context);
				header.setListener(this);
				header.setData(seriesPageModel, recommendSource);
				header.setOrderBy(orderBy);
				// The list shows the model's update description as its header text.
				listView.setHeaderText(seriesPageModel.getUpdateDesc());

				if (listView.getHeaderView() != null) {
					listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
				}

				if (listView.getHeaderViewGAS() != null) {
					listView.getHeaderViewGAS().setScaleType(ImageView.ScaleType.CENTER_CROP);
				}

				// The cover is requested at screen width; a 1080 px wide screen gives coverWidth
				// 1080 and a nominal height of 648. Only the width goes into the thumbnail URL.
				ImageAttach cover = CommonUtils.getSeriesCover(seriesPageModel);
				if (cover != null) {
					coverWidth = CommonUtils.getScreenWidth(context);
					String url = buildCoverUrl(cover, coverWidth, (int) (coverWidth * 0.6));
					if (!CommonUtils.isEmpty(url)) {
						// Glide is tied to the application context, so the callback checks
						// listView for null before it touches views.
						Glide.with(TankeApplication.getInstance()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								if (listView == null) {
									return;
								}
								if (listView.getHeaderView() != null) {
									listView.getHeaderView().setImageBitmap(resource);
									// Tapping the cover opens the full-screen cover viewer; the
									// listener is attached only once an image has loaded.
									listView.getHeaderView().setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											openCoverViewer();
										}
									});
								}
								// Blurring runs on a new thread and posts its result back with
								// runOnUiThread, because views may only be changed on the main
								// thread. The blurred layer starts fully transparent, and any
								// exception from the blur leaves it empty.
								new Thread(new Runnable() {
									@Override
									public void run() {
										TankeApplication.getInstance().getBeforeMemory("fastBlur");
										try {
											blurredBitmap = FastBlur.blur(resource, 10, false, true);
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													if (listView != null && listView.getHeaderViewGAS() != null) {
														listView.getHeaderViewGAS().setAlpha(0.0f);
														if (blurredBitmap != null) {
															listView.getHeaderViewGAS().setImageBitmap(blurredBitmap);
														}
													}
												}
											});
										} catch (Exception e) {
										}
									}
								}).start();
							}
						});
					}
				}

				// After the header is built, the continue/start label and the saved download state
				// are applied to it.
				refreshContinueButton();
				refreshDownloadState();
			}

			if (listView != null) {
				listView.addHeaderView(header);
				if (adapter == null) {
					refreshHeaderAndList();
				}
			}
		} else {
			if (seriesPageModel != null) {
				header.setData(seriesPageModel, recommendSource);
			}
			refreshSubscribeButton();
		}
	}

	/**
	 * 刷新继续阅读按钮
	 */
	public final void refreshContinueButton() {
		if (null != readStatus) {
			if (bookId > 0) {
				lastReadChapterId = 0;

				if (seriesPageModel != null) {
					SharedPreferences prefs = TankeApplication.getInstance().getSharedPreferences("BookInfo", Context.MODE_PRIVATE);
					if (prefs != null) {
						lastReadChapterId = prefs.getInt(seriesPageModel.getBookId() + "", 0);
					}
				}

				if (lastReadChapterId > 0) {
					readStatus.setText(R.string.series_continue_read);
				} else {
					readStatus.setText(R.string.series_start_read);
				}
			}
		}
	}

	/**
	 * 刷新下载状态
	 */
	public final void refreshDownloadState() {
		if (seriesPageModel != null) {
			UserInfo.getInstance().isLogin();
			downloadTask = AccountManager.getInstance().getDownloadInfo(seriesPageModel.getBookId());

			if (downloadTask != null) {
				downloadStatus = downloadTask.getDownLoadStatus();
				if (adapter != null) {
					// The adapter and a visible category fragment take the raw saved status, while
					// the header gets only 0 or 3 below.
					adapter.applyReadingMode(downloadStatus);
					if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
						categoryFragment.setDownloadStatus(downloadStatus, -1);
					}
				}
				if (downloadTask.getDownLoadStatus() == 0) {
					header.setDownloadStatus(0, 0);
					if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
						categoryFragment.setDownloadStatus(0, 0);
					}
				} else {
					header.setDownloadStatus(3, 0);
					if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
						categoryFragment.setDownloadStatus(3, 0);
					}
					ensureDownloadListener();
					SeriesDownloadControl.getInstance().checkAndDownloadSeries(bookId, seriesPageModel.getChapterNum(), recommendSource, downloadListener, true, false);
				}
			} else {
				if (header != null) {
					header.setDownloadStatus(0, 0);
					if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
						// With no download record, the fragment gets a second argument of 1, while
						// the header gets 0.
						categoryFragment.setDownloadStatus(0, 1);
					}
					downloadStatus = 0;
				}
			}
		}
	}

	/**
	 * 点击响应
	 *
	 * @param v View
	 */
	@Override
	public void onClick(View v) {
		if (v == finishButton) {
			finish();
		} else if (v == shareButton) {
			showMoreDialog();
		} else if (v == readLayout) {
			openContinueRead();
		} else if (v == subscribeLayout) {
			subscribeNow();
		} else if (v == moreButton) {
			showShelfDialog();
		}
	}

	@Override
	public void finish() {
		if(seriesPageModel != null && StringUtils.isBlank(shelfItemName)) {
			Intent data = new Intent();
			data.putExtra("commentNum", "" + seriesPageModel.getCommentNum());
			data.putExtra("reactionNum", "" + seriesPageModel.getReactionNum());
			data.putExtra("clickNum", "" + seriesPageModel.getClickNum());
			setResult(10004, data);
		}

		// Shelf entries report the last-read chapter and time. removeShelfItem is true when a
		// logged-in user is no longer subscribed.
		if (!StringUtils.isBlank(shelfItemName)) {
			Intent data = new Intent();
			data.putExtra("shelfItemName", shelfItemName);
			data.putExtra("lastReadTitle", lastReadTitle);
			data.putExtra("lastReadId", articleId);
			data.putExtra("lastReadTime", lastReadTime == -1 ? System.currentTimeMillis() : lastReadTime);
			if (null != seriesPageModel && UserInfo.getInstance().isLogin()) {
				data.putExtra("removeShelfItem", seriesPageModel.getIsSub() == 0);
			}
			setResult(10062, data);
		}

		if (fromNewUser) {
			Intent data = new Intent();
			if (null != seriesPageModel && UserInfo.getInstance().isLogin()) {
				data.putExtra("isSub", seriesPageModel.getIsSub());
				data.putExtra("objectId", bookId);
				data.putExtra("type", 1);
			}
			setResult(10068, data);
		}

		super.finish();
	}

	/**
	 * Logged-out users are sent to login. The label and icon are updated before the server
	 * replies: subNum 57 shows "(58)" at once. The callbacks then redraw from the model: the
	 * server count on success, or the unchanged model on error.
	 */
	private void subscribeNow() {
		UserInfo userInfo = UserInfo.getInstance();
		if (userInfo.isLogin()) {
			if (seriesPageModel != null) {
				// Captured before the confirmation sheet opens, so the shown decrement uses the
				// count at tap time.
				final int subNum = seriesPageModel.getSubNum();
				if (seriesPageModel.getIsSub() == 0) {
					if(shelfManager != null) {
						shelfManager.subscribeSeriesRequest(bookId, true, this, true, seriesPageModel.getBookName(), seriesPageModel.getUserId(), seriesPageModel.getNickname());
					}
					String addShelf = CommonUtils.getString(R.string.added_to_shelf) + "(" + (subNum + 1) + ")";
					subscribeCount.setText(addShelf);
					subscribeCount.setTextColor(ThemeManager.darkGreen);
					subscribeIcon.setImageResource(R.drawable.icon_subscribed);
				} else if (seriesPageModel.getIsSub() == 1) {
					// Removal needs choice 1 in the action sheet; any other choice leaves the
					// subscription as it is.
					ActionSheet.show(context,
							new ActionSheet.ChoiceClickListener() {
								@Override
								public void onChoiceClick(int choiceId) {
									if (choiceId == 1) {
										if(shelfManager != null) {
											shelfManager.removeSubscription(bookId, true, SeriesPageActivity.this);
										}
										String addShelf = CommonUtils.getString(R.string.add_to_shelf) + "(" + (subNum - 1) + ")";
										subscribeCount.setText(addShelf);
										subscribeCount.setTextColor(ThemeManager.darkGreen);
										subscribeIcon.setImageResource(R.drawable.icon_subscribe);
									}
								}
							},
							new String[]{});
				}
			}
		} else {
			openLogin();
		}
	}

	/**
	 * SINA gets a text share of link, name and subtitle. Every other platform gets a web card with
	 * the square cover as thumbnail (or the app logo when none) and the subtitle. Platforms are
	 * matched by enum name.
	 */
	private void shareToPlatform(SHARE_MEDIA share_media) {
		EventTracker.logEvent(this, "event_320");
		if (null == seriesPageModel)
			return;

		if (share_media.name().equals(SHARE_MEDIA.SINA.name())) {
			new ShareAction(SeriesPageActivity.this).setPlatform(SHARE_MEDIA.SINA)
					.setCallback(shareListener)
					.withText(seriesPageModel.getEncode() + "   " + seriesPageModel.getBookName() + "   " + seriesPageModel.getSubName()).share();
		} else if (share_media.name().equals(SHARE_MEDIA.QQ.name()) || share_media.name().equals(SHARE_MEDIA.QZONE.name())) {
			// For QQ and QZONE, the share is reported as QQ through forwardShare right after it is
			// started, in addition to any onResult report.
			Tencent.setIsPermissionGranted(true);
			shareWeb = new UMWeb(seriesPageModel.getEncode());
			shareWeb.setThumb(CommonUtils.isEmpty(seriesPageModel.getSquareCover()) ?
					new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, seriesPageModel.getSquareCover()));// h5缩略图
			shareWeb.setDescription(seriesPageModel.getSubName());// h5描述
			shareWeb.setTitle("最近发现一部挺好看的连载小说：" + seriesPageModel.getBookName());// h5标题
			new ShareAction(SeriesPageActivity.this).setPlatform(share_media)
					.setCallback(shareListener)
					.withMedia(shareWeb)
					.share();
			forwardShare(SHARE_MEDIA.QQ);
		} else if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
			shareWeb = new UMWeb(seriesPageModel.getEncode());
			shareWeb.setThumb(CommonUtils.isEmpty(seriesPageModel.getSquareCover()) ?
					new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, seriesPageModel.getSquareCover()));// h5缩略图
			shareWeb.setDescription(seriesPageModel.getSubName());// h5描述
			shareWeb.setTitle("最近发现一部挺好看的连载小说：" + seriesPageModel.getBookName());// h5标题
			new ShareAction(SeriesPageActivity.this).setPlatform(share_media)
					.setCallback(shareListener)
					.withMedia(shareWeb)
					.share();
		} else {
			shareWeb = new UMWeb(seriesPageModel.getEncode());
			shareWeb.setThumb(CommonUtils.isEmpty(seriesPageModel.getSquareCover()) ?
					new UMImage(this, R.drawable.icon_share_logo) : new UMImage(this, seriesPageModel.getSquareCover()));// h5缩略图
			shareWeb.setDescription(seriesPageModel.getSubName());// h5描述
			shareWeb.setTitle("最近发现一部挺好看的连载小说：" + seriesPageModel.getBookName());// h5标题
			new ShareAction(SeriesPageActivity.this).setPlatform(share_media)
					.setCallback(shareListener)
					.withMedia(shareWeb)
					.share();
		}
	}

	/**
	 * Marks the first chapter as shared on the server, then logs a platform-specific event. SINA
	 * reports code "1", QQ "4", and both WEIXIN and WEIXIN_CIRCLE "3"; other platforms only get
	 * the server mark.
	 */
	private void forwardShare(SHARE_MEDIA share_media) {
		if (seriesPageModel != null) {
			// 分享 标记
			ArticleApi3.shareArticle(seriesPageModel.getFirstChapterId(), recommendSource, null);

			if (share_media.name().equals(SHARE_MEDIA.SINA.name())) { // 微博
				EventTracker.logEvent(this, "event_322");
				Analytics.reportShare(seriesPageModel.getFirstChapterId() + "", "1", recommendSource);

			} else if (share_media.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) { // 微信朋友圈
				EventTracker.logEvent(this, "event_321");
				Analytics.reportShare(seriesPageModel.getFirstChapterId() + "", "3", recommendSource);
			} else if (share_media.name().equals(SHARE_MEDIA.QQ.name())) { // QQ好友
				EventTracker.logEvent(this, "event_323");
				Analytics.reportShare(seriesPageModel.getFirstChapterId() + "", "4", recommendSource);
			} else if (share_media.name().equals(SHARE_MEDIA.WEIXIN.name())) { // 微信好友
				EventTracker.logEvent(this, "event_324");
				Analytics.reportShare(seriesPageModel.getFirstChapterId() + "", "3", recommendSource);
			}
		}
	}

	@Override
	public void onItemClick(SeriesPageItemModel item) {
		openDetail(item);
	}

	/**
	 * Looks up the row at the position and fetches its chapter ticket info before opening the
	 * gift/ticket screen; fetch failures are ignored.
	 */
	public void onTicketClick(int position) {//打赏
		if (items != null && position < items.size()) {
			if (seriesPageModel != null) {
				EventTracker.logAppEvent("event_2139");

				final SeriesPageItemModel item = items.get(position);
				BookApi2.getChapterTickets(seriesPageModel.getBookId(), item.getArticleId(), new DislikeDataCallback() {
					@Override
					public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
						// The ticket model is read from the result map under
						// "getChapterTicketInfo" and may be null if that key is missing.
						TicketModel chapterTicketInfo = (TicketModel) data.get("getChapterTicketInfo");
						openSendGift(item, chapterTicketInfo);
					}

					@Override
					public void onFailed(int code) {

					}
				});
			}
		}
	}

	/**
	 * Logged-out users are sent to login. The screen gets two bundles, one for gifts and one for
	 * tickets, and opens on pager position 1. Gifts are allowed only when acceptDonation is above
	 * 0.
	 */
	public final void openSendGift(SeriesPageItemModel item, TicketModel ticketModel) {
		if (item != null && seriesPageModel != null) {
			if (CommonUtils.isLoggedIn()) {
				Intent intent = new Intent(SeriesPageActivity.this, SendGiftsAndTicketsAcitivty.class);
				boolean canSendGift = seriesPageModel.getAcceptDonation() > 0;
				intent.putExtra("canSendGift", canSendGift);
				intent.putExtra("viewPagerPosition", 1);
				intent.putExtra("canSendTicket", true);
				Bundle sendGiftBundle = new Bundle();
				sendGiftBundle.putInt("articleId", item.getArticleId());
				sendGiftBundle.putInt("authorId", seriesPageModel.getUserId());
				sendGiftBundle.putString("title", item.getTitle());
				sendGiftBundle.putString("bookName", item.getTitle());
				sendGiftBundle.putString("nickName", seriesPageModel.getNickname());
				sendGiftBundle.putString("prefix", item.getPrefix());
				sendGiftBundle.putString("rcmdSource", recommendSource);
				Bundle sendTicketBundle = new Bundle();
				sendTicketBundle.putString("articleTitle", item.getTitle());
				sendTicketBundle.putString("articleAuthor", seriesPageModel.getNickname());
				sendTicketBundle.putInt("authorId", seriesPageModel.getUserId());
				sendTicketBundle.putString("bookName", seriesPageModel.getBookName());
				sendTicketBundle.putString("prefix", item.getPrefix());

				// Ticket fields are copied from the chapter row; the status is fixed at 1.
				TicketInfo ticketInfo = new TicketInfo(ticketModel);
				ticketInfo.setTicketAmount(item.getArticleId());
				ticketInfo.setDailyLimit(item.getTicket_flag());
				ticketInfo.setTimestamp(item.getEndTime());
				ticketInfo.setPageLimit(item.getVote());
				ticketInfo.setTicketStatus(1);
				sendTicketBundle.putSerializable("ticketAllParamsModel", ticketInfo);
				sendTicketBundle.putBoolean("isSubjectPage", false);
				sendTicketBundle.putString("rcmdSource", recommendSource);
				intent.putExtra("sendGiftData", sendGiftBundle);
				intent.putExtra("sendTicketData", sendTicketBundle);
				// Request code 10034 is matched in onActivityResult, where result 10074 marks the
				// voted chapter.
				SeriesPageActivity.this.startActivityForResult(intent, 10034);
				SeriesPageActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.sent_gift_dialog);
			} else {
				openLogin();
			}
		}
	}

	public final void ensureTicketService() {
		if (ticketService == null) {
			ticketService = new BookLoader();
		}
	}

	/**
	 * A single listener is made and reused, so repeated checkAndDownloadSeries calls report to the
	 * same object. Progress goes to updateDownloadState(false, ...) and completion to (true, 0,
	 * 0).
	 */
	public final void ensureDownloadListener() {
		if (downloadListener == null) {
			downloadListener = new SeriesDownloadListener() {
				@Override
				public void onDownloadProgress(int progress, int downloadCount) {
					updateDownloadState(false, progress, downloadCount);
				}

				@Override
				public void onDownloadComplete() {
					updateDownloadState(true, 0, 0);
				}
			};
		}
	}

	/**
	 * Progress updates less than 100 ms after the last accepted one are dropped, while completion
	 * is always passed. The work moves to the main thread because download callbacks may arrive on
	 * other threads.
	 */
	public final void updateDownloadState(boolean finish, int progress, int downloadCount) {
		long current = System.currentTimeMillis();
		if (finish || current - lastClickTime > 100.0) {
			lastClickTime = current;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (adapter != null) {
						adapter.applyReadingMode(downloadStatus);
						if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
							categoryFragment.setDownloadStatus(downloadStatus, -1);
						}
					}
					if (header != null) {
						int progressPercentage = 0;
						// For example, progress 30 of downloadCount 120 gives 25 percent. A count
						// of 0 is treated as completion, even when it comes from a progress
						// callback.
						if (downloadCount != 0) {//下载中
							downloadStatus = 1;
							progressPercentage = (int) (((float) progress / downloadCount) * 100);
						} else {//下载完成
							downloadStatus = 2;
							progressPercentage = 100;
							// After a user-started download, the status stays 2 and the success
							// dialog is shown; otherwise it moves straight to reading mode (3).
							if (downloadAfterSubscribe) {
								showDownloadSuccessDialog();
							} else {
								downloadStatus = 3;
							}
						}
						header.setDownloadStatus(downloadStatus, progressPercentage);
						if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
							categoryFragment.setDownloadStatus(downloadStatus, progressPercentage);
						}
					}
				}
			});
		}
	}

	/**
	 * Results come back to this activity's catalog callbacks; the page index is passed through as
	 * given.
	 */
	public final void requestCatalogs(int bookId, int orderBy, int pageSize, int pageIndex, SeriesPageActivity listener) {
		seriesRequest.fetchCatalogs(bookId, orderBy, pageSize, pageIndex, recommendSource, this);
	}

	public final String buildCoverUrl(ImageAttach img, int width, int height) {
		return ImageUrls.thumbnailWidthUrl(img.getUrl(), width);
	}

	@Override
	public void onSeriesPageDataSuccess(SeriesPageModel pageModel, boolean isFromNet) {
		if (pageModel != null) {
			seriesPageModel = pageModel;
			if (items != null) {
				PageActions.applyFreeType(pageModel, items);
				adapter.notifyDataSetChanged();
			}
			bindHeader();
		}
	}

	@Override
	public void onSeriesPageDataError(int code) {
		showErrorTip(1, code);
	}

	@Override
	public void onSeriesPageCatalogsSuccess(List<SeriesPageItemModel> models, int order) {
		if (items == null) {
			items = new ArrayList<SeriesPageItemModel>();
		}

		if (catalogsFromCache) {
			if (adapter != null) {
				adapter.clearItems();
			}
			catalogsFromCache = false;
		}

		PageActions.applyFreeType(seriesPageModel, models);
		if (models != null && models.size() > 0) {
			if (adapter != null) {
				adapter.addItems(models);
			}
		}
		refreshHeaderAndList();
	}

	@Override
	public void onSeriesPageCatalogsError(int code) {
		showErrorTip(2, code);
	}

	@Override
	public void onSubscriptionsSuccess(int type, int subNum) {
		if (null != seriesPageModel) {
			app.util.EventTracker.trackBookshelfAdd("", "");
			if (context != null) {
				LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(new Intent("com.ixberel.subscriptions"));
			}
			seriesPageModel.setIsSub(1);
			seriesPageModel.setSubNum(subNum);
			if (context != null) {
				AccountManager.getInstance().saveSeriesPage(seriesPageModel);
			}

			refreshSubscribeButton();
		}
	}

	@Override
	public void onSubscriptionsError(int type, int subNum) {
		maxSubscribeCount = subNum;
		refreshSubscribeButton();
	}

	@Override
	public void onDelSubscriptionsSuccess(int type, int subNum) {
		if (null != seriesPageModel) {
			if (context != null) {
				ToastUtils.showSuccessToast(context, CommonUtils.getString(R.string.remove_from_shelf), ToastUtils.ToastType.Clear);
				LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(new Intent("com.ixberel.subscriptions"));
			}
			seriesPageModel.setIsSub(0);
			seriesPageModel.setSubNum(subNum);
			if (context != null) {
				AccountManager.getInstance().saveSeriesPage(seriesPageModel);
			}
			refreshSubscribeButton();
		}
	}

	@Override
	public void onDelSubscriptionsError(int type, int subNum) {
		maxSubscribeCount = subNum;
		if (context != null) {
			ToastUtils.showErrorToast(context, "移出书架失败", ToastUtils.ToastType.Clear);
		}
	}

	/**
	 * 设置子订阅按钮
	 */
	private void refreshSubscribeButton() {
		if (seriesPageModel != null) {
			if (subscribeCount != null && subscribeIcon != null) {
				int subNum = seriesPageModel.getSubNum();
				AppLog.error("temp", "bookName:" + seriesPageModel.getBookName() + " IsSub:" + seriesPageModel.getIsSub() + "subNum" + subNum);
				if (seriesPageModel.getIsSub() == 1) {
					String removeShelf = CommonUtils.getString(R.string.added_to_shelf) + "(" + subNum + ")";
					subscribeCount.setText(removeShelf);
					subscribeCount.setTextColor(ThemeManager.darkGreen);
					subscribeIcon.setImageResource(R.drawable.icon_subscribed);
				} else {
					String addShelf = CommonUtils.getString(R.string.add_to_shelf) + "(" + subNum + ")";
					subscribeCount.setText(addShelf);
					subscribeCount.setTextColor(ThemeManager.darkGreen);
					subscribeIcon.setImageResource(R.drawable.icon_subscribe);
				}
			}
		}
	}

	@Override
	public void onSeriseDownloadClick() {
		downloadAlertPending = true;
		if (seriesPageModel != null) {
			if (downloadTask == null) {
				downloadTask = new SeriesDownloadInfo();
				downloadTask.setBookId(seriesPageModel.getBookId());
				downloadTask.setTitle(seriesPageModel.getBookName());
				downloadTask.setBrief(seriesPageModel.getBrief());
				downloadTask.setDownLoadStatus(downloadStatus);
				downloadTask.setHead(seriesPageModel.getPortraitCoverUrlString());
				downloadTask.setDownLoadTime(System.currentTimeMillis());
				UserInfo userInfo = UserInfo.getInstance();
				int userId = (userInfo.isLogin() ? userInfo.userId : 0);
				downloadTask.setUserId(userId);
			}

			if (downloadStatus == 0) {
				downloadStatus = 1;
				downloadAfterSubscribe = true;
				if (adapter != null) {
					adapter.setReadingMode(downloadStatus);
					if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
						categoryFragment.setDownloadStatus(downloadStatus, -1);
					}
				}
				if (header != null) {
					header.setDownloadStatus(downloadStatus, 1);
					header.setDownloadStatus(downloadStatus, 1);
					if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
						categoryFragment.setDownloadStatus(downloadStatus, 1);
					}
				}
				ensureDownloadListener();
				SeriesDownloadControl.getInstance().checkAndDownloadSeries(bookId, seriesPageModel.getChapterNum(), recommendSource, downloadListener, true, false);
				if (downloadTask != null) {
					downloadTask.setDownLoadStatus(downloadStatus);
					AccountManager.getInstance().saveDownloadInfo(downloadTask);
				}
			} else if (downloadStatus == 1) {
				clearDownload();
			} else if (downloadStatus == 2) {
				clearDownload();
			} else if (downloadStatus == 3) {
				clearDownload();
			}
		}
	}

	@Override
	public void onSeriseSortClick() {
		previousOrderBy = orderBy;
		orderBy = (orderBy == 0) ? 1 : 0;

		if (adapter != null) {
			adapter.clearItems();
		}

		reloadCatalogs();
	}

	@Override
	public void onShare(SHARE_MEDIA share_media) {
		if (null != share_media) {
			if (share_media.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				if (null != seriesPageModel) {
					cmb.setText(seriesPageModel.getEncode());// 设置文本内容
					CommonUtils.showShortToast(CommonUtils.getString(R.string.share_url));
				}
			} else {
				shareToPlatform(share_media);
			}
			if (null != moreDialog) {
				moreDialog.dismiss();
			}
		}
	}

	@Override
	public void isShare(boolean isShare) {

	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
		refreshContinueButton();
		refreshTheme();
		EventTracker.logEventWithParams("", new HashMap<String, String>() {
			{
				put("Location", "连载主页访问次数");
			}
		});
	}

	@Override
	public void onDestroy() {
		if (refreshReceiver != null && context != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
		}
		if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
			blurredBitmap.recycle();
			blurredBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public void onAuthorNameClick() {
		if (null != seriesPageModel) {
			int userId = seriesPageModel.getUserId();
			if (userId > 0) {
				Intent intent = new Intent();
				intent.putExtra("otherUserId", userId);
				intent.setClass(SeriesPageActivity.this, OtherActivity2.class);
				this.startActivity(intent);
			}
		}
	}

	/**
	 * Maps server error codes to toasts. 5150 and 5152 also add the book id to the application's
	 * delete and cancel lists. 5145 marks the model as subscribed. An unknown code prints the type
	 * and code, e.g. type 2 with 500 gives "2--errorCode:500". The subscribe button is redrawn at
	 * the end, so 5145 shows the subscribed state.
	 */
	public final void showErrorTip(int type, int errCode) {
		if (errCode == -1) {
			CommonUtils.showToastRes(R.string.network_exception);
		} else if (errCode == 0) {
			CommonUtils.showToastRes(R.string.tip_data_error);
		} else if (errCode == 5150) {
			if (bookId > 0) {
				CommonUtils.showShortToast("");
				TankeApplication.getInstance().getDeleteSeriesIdList().add(bookId);
			}
		} else if (errCode == 5152) {
			if (bookId > 0) {
				CommonUtils.showShortToast("连载被下架了");
				TankeApplication.getInstance().getCancleSeriesIdList().add(bookId);
			}
		} else if (errCode == 5148) {
			CommonUtils.showShortToast("很抱歉，目前最多只能加入" + maxSubscribeCount + "");
		} else if (errCode == 5145) {
			CommonUtils.showShortToast("连载已加入书架");
			if (seriesPageModel != null) {
				seriesPageModel.setIsSub(1);
			}
		} else {
			CommonUtils.showShortToast("" + type + "--errorCode:" + errCode);
		}
		refreshSubscribeButton();
	}

	/**
	 * Rows with a null item or article id 0 are ignored. The application-wide isDetailOpening flag
	 * stops a second detail screen from being opened while one is opening.
	 */
	public final void openDetail(SeriesPageItemModel item) {
		if (item == null || item.getArticleId() == 0) {
			return;
		}

		if (TankeApplication.getInstance().isDetailOpening) {
			return;
		}
		TankeApplication.getInstance().isDetailOpening = true;

		Intent intent = new Intent();
		intent.setClass(context, DetailActivity.class);
		intent.putExtra("articleId", item.getArticleId());
		intent.putExtra("articleType", 2);
		intent.putExtra("recommendSource", recommendSource);
		intent.putExtra("appSceneType", 209);
		if (seriesPageModel != null) {
			// Book type 3 is passed to the detail screen as isAnimPage.
			intent.putExtra("isAnimPage", seriesPageModel.getBookType() == 3);
		}
		intent.putExtra("fromPage", fromPage);
		// Request code 10044 sends bought chapters, unlocks and last-read data back through
		// onActivityResult.
		startActivityForResult(intent, 10044);
	}

	/**
	 * Collects the ids of enabled rows in list order and skips null rows; it returns an empty list
	 * when there are no items.
	 */
	public final ArrayList getEnabledArticleIds() {
		ArrayList<Integer> idArray = new ArrayList<>();
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				SeriesPageItemModel model = items.get(i);
				if (model == null) {
					continue;
				}
				if (model.isEnable()) {
					idArray.add(model.getArticleId());
				}
			}
		}
		return idArray;
	}

	/**
	 * 按标志位拼接描述文本
	 */
	public final String describeFlags(int flags) {
		StringBuffer buffer = new StringBuffer();
		if (flags != 0) {
			buffer.append("");
			if ((flags & 1) != 0) {
				buffer.append("");
			}
			if ((flags & 2) != 0) {
				buffer.append("");
			}
			if ((flags & 4) != 0) {
				buffer.append("");
			}
			if ((flags & 8) != 0) {
				buffer.append("");
			}
			if ((flags & 0x10) != 0) {
				buffer.append("");
			}
			if ((flags & 0x20) != 0) {
				buffer.append("");
			}
			if ((flags & 0x40) != 0) {
				buffer.append("");
			}
			buffer.deleteCharAt(buffer.length() - 1);
			return buffer.append("").toString();
		}
		return "";
	}

	/**
	 * Linear search that returns the first row with the id, or null when that chapter is not among
	 * the loaded rows.
	 */
	public SeriesPageItemModel getModelBaseOnId(int id) {
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				SeriesPageItemModel model = items.get(i);
				if (model != null && id == model.getArticleId()) {
					return model;
				}
			}
		}
		return null;
	}

	/**
	 * The theme broadcast only marks the theme as pending; colors are reapplied on the next
	 * refreshTheme call, which comes from onResume.
	 */
	private void refreshSubscribeBroadcast() {
		refreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (refreshReceiver != null && context != null) {
					themePending = true;
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
		LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, filter);
	}

	public final void setVerticalScrollBarEnabled(boolean enabled) {
		if (listView != null) {
			listView.setVerticalScrollBarEnabled(enabled);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// Handles the detail screen's result. Bought chapters are enabled; for example,
		// boughtChapters [1001, 1002] enables those two rows, and rows that were disabled before
		// are also flagged as bought. The category fragment is refreshed if it is showing.
		if (requestCode == 10044 && resultCode == 10002 && data != null) {
			if (data.hasExtra("boughtChapters")) {
				ArrayList<Integer> boughtIds = data.getIntegerArrayListExtra("boughtChapters");
				if (boughtIds != null) {
					int count = boughtIds.size();
					for (int i = 0; i < count; i++) {
						int articleId = boughtIds.get(i);
						if (items != null) {
							for (int j = 0; j < items.size(); j++) {
								SeriesPageItemModel model = items.get(j);
								if (model == null) {
									continue;
								}
								if (articleId == model.getArticleId()) {
									if (!model.isEnable()) {
										model.setBuy(true);
									}
									model.setEnable(true);
								}
							}
						}
					}

					if (adapter != null) {
						adapter.setModels(items);
						adapter.notifyDataSetChanged();
						if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
							categoryFragment.refreshCatalog();
						}
					}
				}
			}

			if (data.hasExtra(RESULT_UNLOCK_ALL_LOCK)) {
				if (items != null) {
					for (int i = 0; i < items.size(); i++) {
						SeriesPageItemModel model = items.get(i);
						if (model == null) {
							continue;
						}
						if (!model.isEnable()) {
							model.setBuy(true);
						}
						model.setEnable(true);
					}
				}

				if (adapter != null) {
					adapter.setModels(items);
					adapter.notifyDataSetChanged();
					if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
						categoryFragment.refreshCatalog();
					}
				}
			}

			// An attentionChange of 3 (also the default) means no change; 0 or 1 goes to
			// resetIsAttention.
			if (data.hasExtra("attentionChange")) {
				int attentionStatus = data.getIntExtra("attentionChange", 3);
				if (attentionStatus != 3) {
					resetIsAttention(attentionStatus);
				}
			}

			if (data.hasExtra("downloadMessage")) {
				boolean isDownload = data.getBooleanExtra("downloadMessage", false);
				if (isDownload) {
					refreshDownloadState();
				}
			}
			if (data.hasExtra("detailDataModelMessage")) {
				Bundle detailDataModelMessage = data.getBundleExtra("detailDataModelMessage");
				try {
					TicketModel detailDataModel = (TicketModel) detailDataModelMessage.getSerializable("detailDataModelMessage");
					if (header != null && null != detailDataModel) {
						header.setDetailPage(detailDataModel);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The last-read fields are overwritten on every result of this kind: -1 and the
			// current time when the extras are missing. finish later returns them.
			articleId = data.getIntExtra("lastReadId", -1);
			lastReadTime = data.getLongExtra("lastReadTime", System.currentTimeMillis());
			if (data.hasExtra("lastReadTitle")) {
				lastReadTitle = data.getStringExtra("lastReadTitle");
			}
		} else if (requestCode == 10034 && resultCode == 10074) {
			// Marks only the first row whose id matches the gifted chapter as voted.
			int articleId = data.getIntExtra("articleId", -1);
			for (SeriesPageItemModel spim : items) {
				if (spim.getArticleId() == articleId) {
					spim.setVote(1);
					adapter.notifyDataSetChanged();
					if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
						categoryFragment.refreshCatalog();
					}
					break;
				}
			}
		} else if (requestCode == 30000 && NotificationManagerCompat.from(TankeApplication.getInstance()).areNotificationsEnabled()) {
			EventTracker.logEventWithParams("pushopensuccess", new HashMap<String, String>() {
				{
					put("Source", "");
				}
			});
			if (AppPrefs.getNoticeOpenDonation() > 0) {
				SubscriptionApi3.donateCoins(new ResponseCallback<String>() {
					@Override
					public void onResponse(Result<String> response) {
						if (null != response && null != response.data) {
							JSONObject resultJSON = JSON.parseObject(response.data);
							if (resultJSON.containsKey("success") && resultJSON.getBooleanValue("success")) {
								CommonUtils.showShortToast("通知打开成功\n读点币+" + AppPrefs.getNoticeOpenDonation());
								AppPrefs.setNoticeOpenDonation(0);
							}
						}
					}

					@Override
					public void onError(HttpException e, String s) { }
				});
			} else {
				CommonUtils.showShortToast("通知打开成功！");
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 2) {
			if (lastFirstVisible > firstVisibleItem) {
				setVerticalScrollBarEnabled(false);
			} else if (lastFirstVisible < firstVisibleItem) {
				setVerticalScrollBarEnabled(true);
			}
		}
		lastFirstVisible = firstVisibleItem;
		updateHeaderAlpha(view, firstVisibleItem);
	}

	/**
	 * Works only while the header row is first visible. Alpha is the scrolled distance over the
	 * cover height: with coverWidth 1080 and no headerParams the height is 648, so a header top of
	 * -324 gives 0.5. In the day theme, 0.8 or more switches to grey icons and dark status-bar
	 * text.
	 */
	public final void updateHeaderAlpha(AbsListView view, int firstVisibleItem) {
		if (firstVisibleItem == 0) {
			if (navigationBar != null) {
				navigationBar.setVisibility(View.VISIBLE);
			}
			PullToZoomListView mListView = (PullToZoomListView) view;
			View headerView = mListView.getChildAt(0);
			if (headerView != null) {
				int headerTop = headerView.getTop();
				// The header top is negative once it scrolls up, so negating it gives the distance
				// scrolled.
				float height = -headerTop;
				int screenWidth = coverWidth;
				float imageHeight = (float) (screenWidth * 0.6);
				if (headerParams != null) {
					imageHeight = (float) (screenWidth * 0.6 - headerParams.height);
				}
				float alpha = height / imageHeight;
				if (navigationBar != null) {
					navigationBar.setAlpha(alpha);
				}
				if (!ThemeManager.isNightTheme) {
					if (alpha >= 0.8) {
						finishButton.setImageResource(R.drawable.icon_return_grey);
						moreButton.setImageResource(R.drawable.icon_more);
						shareButton.setImageResource(R.drawable.icon_share_grey);
						titleView.setTextColor(Color.parseColor(""));
					} else {
						moreButton.setImageResource(R.drawable.icon_more_white);
						finishButton.setImageResource(R.drawable.icon_return_shadow);
						shareButton.setImageResource(R.drawable.icon_share_white);
						titleView.setTextColor(Color.parseColor(""));
					}
				}

				if (!ThemeManager.isNightTheme) {
					ImmersionBar.with(this)
							.statusBarDarkFont(alpha > 0.8 ? true : false, 0.2f)
							.init();
				} else {
					ImmersionBar.with(this)
							.statusBarDarkFont(false, 0.2f)
							.init();
				}
				if (titleView != null) {
					titleView.setAlpha(alpha);
				}
				updateTitleAlpha(alpha);
			}
		}
	}

	/**
	 * Only acts while the container is visible. It hides the fragment, drops the reference so the
	 * status calls elsewhere stop reaching it, hides the container after 200 ms, and turns
	 * swipe-back on again.
	 */
	public void hideFragment() {
		if (fragmentContainer.getVisibility() == View.VISIBLE) {
			if (categoryFragment != null) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.hide(categoryFragment);
				transaction.commitAllowingStateLoss();
				categoryFragment = null;
			}
			CommonUtils.runDelayed(new Runnable() {
				@Override
				public void run() {
					fragmentContainer.setVisibility(View.GONE);
				}
			}, 200L);
			setCanBack(true);
		}
	}

	/**
	 * Clears the flag first so a repeat call does nothing until the next theme broadcast. The
	 * placeholder cover background is set only when the model has no landscape cover.
	 */
	public void refreshTheme() {
		if (themePending) {
			themePending = false;
			if (navigationBar != null) {
				navigationBar.setBackgroundColor(ThemeManager.navBg);
			}

			if (shareButton != null) {
				shareButton.setImageResource(ThemeManager.iconShareId);
			}

			if (finishButton != null) {
				if (ThemeManager.isNightTheme) {
					finishButton.setImageResource(R.drawable.icon_return_grey);
				} else {
					finishButton.setImageResource(R.drawable.icon_return_shadow);
				}
			}

			if (moreButton != null) {
				if (ThemeManager.isNightTheme) {
					moreButton.setImageResource(R.drawable.icon_more);
				} else {
					moreButton.setImageResource(R.drawable.icon_more_white);
				}
			}

			if (titleView != null) {
				titleView.setTextColor(ThemeManager.titleColor);
			}

			if (header != null) {
				header.applyTheme();
			}

			if (adapter != null) {
				// Adapter rows are dropped through recycleItems.
				adapter.recycleItems();
			}

			if (listView != null) {
				listView.setBackgroundColor(ThemeManager.bgWhite);
			}

			if (subscribeCount != null) {
				subscribeCount.setTextColor(ThemeManager.darkGreen);
			}

			if (readStatus != null) {
				readStatus.setTextColor(ThemeManager.textColorFFtoEE);
			}

			if (subscribeLayout != null) {
				subscribeLayout.setBackgroundColor(ThemeManager.textColorF6to37);
			}

			if (readLayout != null) {
				readLayout.setBackground(ThemeManager.createGradientBgDrawable(0.0F));
			}

			if (seriesPageModel == null || seriesPageModel.getLandscapeCoverList() == null || seriesPageModel.getLandscapeCoverList().size() <= 0) {
				if (null != listView && listView.getHeaderView() != null) {
					listView.getHeaderView().setBackgroundDrawable(ThemeManager.getCachedRoundSixDrawable());
				}
			}
		}
	}

	/**
	 * Changes the count only on a real change of state: subscribed with 58 and isSub 0 becomes 57;
	 * not subscribed with isSub 1 adds one; a matching state changes nothing.
	 */
	public void resetIsAttention(int isSub) {
		if (seriesPageModel != null) {
			if (seriesPageModel.getIsSub() == 1) {
				if (isSub == 0) {
					seriesPageModel.setIsSub(isSub);
					seriesPageModel.setSubNum(seriesPageModel.getSubNum() - 1);
				}
			} else {
				if (isSub == 1) {
					seriesPageModel.setIsSub(isSub);
					seriesPageModel.setSubNum(seriesPageModel.getSubNum() + 1);
				}
			}
			refreshSubscribeButton();
		}
	}

	/**
	 * One dialog instance is reused; the listener is set again on each show, and a tap outside
	 * closes it.
	 */
	public void showMoreDialog() {
		if (null == moreDialog) {
			moreDialog = new ShareDialog(SeriesPageActivity.this);
		}
		moreDialog.setShareListener(this);
		moreDialog.show();
		moreDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * The dialog and its push-setting listener are built once, and a new push setting is saved to
	 * the model and persisted. Each show passes the current shelf status and label; the chosen
	 * action subscribes or removes depending on isSub at that time.
	 */
	public void showShelfDialog() {
		if(shelfDialog == null) {
			shelfDialog = new ShelfDialog(SeriesPageActivity.this, new ShelfStatusListener() {
				@Override
				public void onPushStatusChanged(int isPush) {
					if(seriesPageModel != null) {
						seriesPageModel.setIsPush(isPush);
						if(context != null) {
							AccountManager.getInstance().saveSeriesPage(seriesPageModel);
						}
					}
				}
			});
		}

		if(seriesPageModel != null) {
			String desc;
			boolean shelfStatus;
			if(seriesPageModel.getIsSub() == 0) {
				desc = CommonUtils.getString(R.string.add_to_shelf);
				shelfStatus = false;
			} else {
				desc = CommonUtils.getString(R.string.remove_from_shelf);
				shelfStatus = true;
			}
			shelfDialog.show(shelfType, seriesPageModel.getBookId(), seriesPageModel.getIsPush(), true, shelfStatus, desc, new SelectionCallback() {
				@Override
				public void onIndexSelected(int typeId) {
					if(seriesPageModel != null) {
						if(seriesPageModel.getIsSub() == 0) {
							subscribeNow();
						} else {
							if(shelfManager != null) {
								shelfManager.removeSubscription(bookId, true, SeriesPageActivity.this);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Past 0.2 alpha the header counts as dark; the icon swap threshold is lower than the 0.8 used
	 * in updateHeaderAlpha.
	 */
	public final void updateTitleAlpha(float alpha) {
		headerScrolledDark = alpha > 0.2f;
		updateNavigationIcons();
	}

	public final void updateNavigationIcons() {
		// The early return avoids loading drawables again on every scroll frame; in the night
		// theme only the state is recorded.
		if (iconDarkState == headerScrolledDark) {
			return;
		}
		iconDarkState = headerScrolledDark;
		if (!ThemeManager.isNightTheme) {
			if (shareButton != null && finishButton != null) {
				if (iconDarkState) {
					shareButton.setImageResource(R.drawable.icon_share_white_t);
					finishButton.setImageResource(R.drawable.icon_return);
					moreButton.setImageResource(R.drawable.icon_more_white_t);
				} else {
					shareButton.setImageResource(ThemeManager.iconShareId);
					finishButton.setImageResource(R.drawable.icon_return_shadow);
					moreButton.setImageResource(R.drawable.icon_more_white);
				}
			}
		}
	}

	/**
	 * Scales by the larger of the two ratios so the result covers the target size. For example,
	 * 400x400 into 1080x648 gives ratios 2.7 and 1.62 and a 1080x1080 result, while 500x300 gives
	 * 1080x648. A zero target size returns null.
	 */
	public Bitmap upImageSize(Context context, Bitmap bitmap, int width, int height) {
		if (bitmap == null)
			return null;
		Bitmap bt = null;
		if (width != 0 && height != 0) {
			float sx = (float) width / bitmap.getWidth();
			float sy = (float) height / bitmap.getHeight();
			int desWith = 0;
			int desHeight = 0;
			if (sx > sy) {
				desWith = (int) (bitmap.getWidth() * sx);
				desHeight = (int) (bitmap.getHeight() * sx);
			} else if (sx <= sy) {
				desWith = (int) (bitmap.getWidth() * sy);
				desHeight = (int) (bitmap.getHeight() * sy);
			}
			bt = Bitmap.createScaledBitmap(bitmap, desWith, desHeight, true);
		}
		return bt;
	}

	/**
	 * Lists landscape covers first, then portrait covers, and opens the viewer on the first URL.
	 * Entries without a URL leave null slots in the array.
	 */
	public final void openCoverViewer() {
		if (seriesPageModel != null) {
			ArrayList<ImageAttach> images = new ArrayList<ImageAttach>();
			images.addAll(seriesPageModel.getLandscapeCoverList());
			images.addAll(seriesPageModel.getPortraitCoverList());
			if (images.size() > 0) {
				String[] imgUrls = new String[images.size()];
				for (int i = 0; i < imgUrls.length; i++) {
					ImageAttach target = images.get(i);
					if (target != null && !CommonUtils.isEmpty(target.getUrl())) {
						imgUrls[i] = target.getUrl();
					}
				}
				Intent intent = new Intent(this, ViewpagerActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("currentUrl", imgUrls[0]);
				bundle.putInt("locationX", 0);
				bundle.putInt("locationY", 0);
				bundle.putInt("width", coverWidth);
				bundle.putInt("height", (int) (coverWidth * 0.6));
				bundle.putStringArray("urls", imgUrls);
				bundle.putBoolean("isFromSeriesPage", true);
				intent.putExtras(bundle);
				context.startActivity(intent);
				// Turns off the default transition animation.
				overridePendingTransition(0, 0);
			}
		}
	}

	/**
	 * Uses the number of loaded items as the page index, so right after a sort has cleared the
	 * rows it asks for the first page.
	 */
	public final void reloadCatalogs() {
		requestCatalogs(bookId, orderBy, pageSize, items.size(), this);
	}

	/**
	 * Prefers the saved last-read chapter and otherwise the first chapter. The chapter has to be
	 * among the loaded rows; otherwise getModelBaseOnId returns null and openDetail does nothing.
	 */
	public final void openContinueRead() {
		SharedPreferences prefs = TankeApplication.getInstance().getSharedPreferences("BookInfo", Context.MODE_PRIVATE);
		int articleId = 0;
		if (seriesPageModel != null) {
			articleId = seriesPageModel.getFirstChapterId();
		}
		if (lastReadChapterId > 0) {
			openDetail(getModelBaseOnId(lastReadChapterId));
		} else if (articleId > 0) {
			openDetail(getModelBaseOnId(articleId));
		}
	}

	public final void showDownloadSuccessDialog() {
		// Skipped while the activity is finishing or destroyed, because a dialog cannot be shown
		// on a window that is going away. The flag limits it to one dialog per request.
		if (!isFinishing() && !isDestroyed()) {
			if (downloadAlertPending) {
				String downloadResult = CommonUtils.getString(R.string.book_download_success);
				String confirm = CommonUtils.getString(R.string.confirm);
				AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(SeriesPageActivity.this);
				builder.applyDefaultStyle();
				builder.setMessage(downloadResult);
				builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				downloadAlertPending = false;
			}
		}
	}

	/**
	 * After confirmation with choice 1, stops the downloader, deletes the stored chapters and
	 * record, resets status 0 everywhere, and drops downloadTask so the next download click builds
	 * a new record.
	 */
	public final void clearDownload() {
		ActionSheet.show(this, new ActionSheet.ChoiceClickListener() {
			@Override
			public void onChoiceClick(int choiceId) {
				if (choiceId == 1 && seriesPageModel != null) {
					SeriesDownloadControl.getInstance().stop();
					AccountManager.getInstance().deleteDownloadChapters(seriesPageModel.getBookId());
					AccountManager.getInstance().deleteDownloadInfo(seriesPageModel.getBookId());

					downloadStatus = 0;
					if (adapter != null) {
						adapter.applyReadingMode(downloadStatus);
					}
					if (header != null) {
						header.setDownloadStatus(downloadStatus, 0);
						if (categoryFragment != null && fragmentContainer.getVisibility() == View.VISIBLE) {
							categoryFragment.setDownloadStatus(downloadStatus, 0);
						}
					}
					downloadTask = null;
					UserSession.getInstance().loadTicketIds();
				}
			}
		}, new String[]{});
	}

	/**
	 * Lets the adapter report ticket taps by row position; initAdapter forwards them to this
	 * activity's onTicketClick.
	 */
	public interface OnTicketClickListener {
		void onTicketClick(int position);
	}
}
